// Stand-in for a support-library permission helper the app calls: hands on to ContextCompat.
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public final class PermissionHelper {
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
