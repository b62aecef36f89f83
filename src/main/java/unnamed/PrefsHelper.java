/*
 * Reads and writes single values in the private preferences file app_prefs, with a getter and
 * setter pair each for strings, ints and booleans. The key constants name the stored values. Each
 * call fetches the preferences again from the given context. Writes use apply, so the value is in
 * memory at once and reaches disk later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored values, all in one SharedPreferences file. */
public class PrefsHelper {
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_UNIQUE_ID = "unique_id";
    /**
     * A separate key from REFERRAL_CODE below; the two values are stored apart.
     */
    public static final String KEY_REFERRAL = "referral";
    /**
     * Its value matches the field name in the server's user_data that the test login copies into
     * this key.
     */
    public static final String REFERRAL_CODE = "refferal_key";
    public static final String USERNAME = "username";
    public static final String EMAIL = "email";
    public static final String MOBILE = "mobile";
    public static final String PROFILE = "profile";
    public static final String KEY_LOGGED_IN = "logged_in";
    public static final String KEY_BANNER_AD = "banner";
    public static final String KEY_BANNER_AD2 = "banner2";
    public static final String KEY_BANNER_AD3 = "banner3";
    public static final String KEY_INTERSTITIAL_AD = "interstitial";
    public static final String KEY_AD_STATUS = "ad_status";
    public static final String KEY_FB_NATIVE_ID = "fb_native";
    public static final String KEY_FB_FULLSCREEN_ID = "fb_fullscreen_id";
    public static final String KEY_FB_BANNER_ID = "fb_banner_id";
    public static final String KEY_STARTAPP_VIDEO = "startapp_video";
    public static final String SPINS_LEFT = "spins_left";
    public static final String TODAY_POINTS = "today_points";
    public static final String TOTAL_INSTALL = "total_install";
    public static final String INSTALLED = "installed";
    public static final String KEY_WAIT_TIME = "wait_time";
    public static final String installCountNow = "install_count_now";
    public static final String installCountSaved = "install_count_saved";

    private static SharedPreferences prefs(Context context) {
        // Context.getSharedPreferences returns one cached instance per file name within a process,
        // so calling it on every access does not reopen the file.
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        // def is returned only when the key is absent. A value stored under the key as another
        // type throws ClassCastException instead.
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory copy before it returns, so a read right after sees the new
        // value while the disk write is still pending.
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
