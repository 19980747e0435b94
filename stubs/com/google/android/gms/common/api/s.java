// Stand-in for Google Play services: an API's options, empty here.
package com.google.android.gms.common.api;

public class s {
}
