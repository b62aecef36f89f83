// Stand-in for a support-library permission helper the app calls: hands on to ContextCompatHelper.
package unnamed;

import android.content.Context;

public final class PermissionHelper {
    public static int checkPermission(Context context, String permission) {
        return ContextCompatHelper.checkPermission(context, permission);
    }
}
