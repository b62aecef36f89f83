// Stand-in for the Facebook Audience Network SDK's native ad listener `k`: c() = loaded.
package com.facebook.ads;

public interface k {
    void c();
}
