// Stand-in for the Facebook Audience Network SDK's native ad template size `l`.
package com.facebook.ads;

public final class l {
    public static final l HEIGHT_300 = new l();
}
