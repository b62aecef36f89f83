// Stand-in for an SDK start-up call the app makes (the SDK is not served): nothing to start.
package unnamed;

import android.content.Context;

public final class AppInitializer {
    public static void init(Context context) {
    }
}
