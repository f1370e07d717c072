/*
 * Wraps Bitmap.getByteCount, an API 12 method, in a non-instantiable holder marked for that API
 * level.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
class BitmapSizeHelper {
    private BitmapSizeHelper() {
    }

    static int getByteCount(final Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
