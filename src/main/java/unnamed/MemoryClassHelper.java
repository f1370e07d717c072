/*
 * Wraps ActivityManager.getLargeMemoryClass, an API 11 method that returns megabytes, in a
 * non-instantiable holder marked for that API level.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class MemoryClassHelper {

    private MemoryClassHelper() {
    }

    static int getLargeMemoryClass(final ActivityManager am) {
        return am.getLargeMemoryClass();
    }
}
