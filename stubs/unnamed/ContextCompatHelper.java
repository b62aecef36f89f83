// Stand-in for a support-library helper the app calls: hands on to ContextCompat.
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public final class ContextCompatHelper {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
