// Stand-in for Google Play services: a client's settings, empty here.
package com.google.android.gms.common.internal;

public class x {
}
