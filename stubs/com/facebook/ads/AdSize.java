// Stand-in for the Facebook Audience Network SDK's banner AdSize; `b` is the one the app uses.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize b = new AdSize();
}
