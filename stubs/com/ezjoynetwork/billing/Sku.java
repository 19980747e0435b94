// Stand-in for the store: a product id.
package com.ezjoynetwork.billing;

public class Sku {
    final String productId;

    public Sku(String productId) {
        this.productId = productId;
    }
}
