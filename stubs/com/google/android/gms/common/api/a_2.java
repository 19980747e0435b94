// Stand-in for Google Play services: an API, by name.
package com.google.android.gms.common.api;

public final class a_2<O> {
    private final String name;

    public a_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
