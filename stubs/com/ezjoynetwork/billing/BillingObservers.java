// Stand-in for the store: the observers that the billing service answers.
package com.ezjoynetwork.billing;

import java.util.ArrayList;
import java.util.List;

public class BillingObservers {
    static final List<BillingObserver> observers = new ArrayList<>();

    public static void register(BillingObserver observer) {
        observers.add(observer);
    }

    public static void unregister(BillingObserver observer) {
        observers.remove(observer);
    }
}
