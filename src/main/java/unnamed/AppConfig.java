/*
 * Holds the server's base address and the relative endpoint names used with it. It also has a
 * helper that tells whether the device has a connected network.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Server address and endpoint paths; baseUrl is replaced by the remote value "abc". */
public class AppConfig {
    /**
     * Not final, so it can be reassigned at run time; the test base sets it to the test server's
     * address before any screen is built. The paths below have no leading slash, so the base keeps
     * its trailing one for base plus path to form a URL.
     */
    public static String baseUrl = "http://localhost:8080/";

    public static final String PATH_INIT = "init";
    public static final String referralPath = "referral";
    public static final String loginPath = "login";
    public static final String adsPath = "ads";
    public static final String PATH_LOGIN_STATUS = "login_status";
    public static final String SPIN_STATUS_PATH = "spin_status";
    public static final String SPIN_POINTS_PATH = "spin_points";
    public static final String STATUS_URL = "toss_status";
    public static final String BONUS_URL = "toss_bonus";
    public static final String PATH_DAILY_BONUS = "daily_bonus";
    public static final String PATH_TASK = "task";
    public static final String installPath = "install";
    public static final String lockScreenPath = "lock_bonus";
    public static final String BALANCE_PATH = "balance";
    public static final String BANK_TRANSFER_PATH = "bank_transfer";
    public static final String MESSAGES_PATH = "messages";
    public static final String SEND_MESSAGE_PATH = "send_message";

    /**
     * Returns false when there is no ConnectivityManager, when there is no active network, or when
     * the active network is not connected yet, for example while still connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
