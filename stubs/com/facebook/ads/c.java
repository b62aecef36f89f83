// Stand-in for the Facebook Audience Network SDK's settings class `c` (served SDK names differ):
// a(String) registers a test device; nothing to do here.
package com.facebook.ads;

public final class c {
    public static void a(String testDeviceHash) {
    }
}
