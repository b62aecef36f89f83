// Stand-in for the Facebook Audience Network SDK's interstitial listener `h`: c() = loaded.
package com.facebook.ads;

public interface h {
    void c();
}
