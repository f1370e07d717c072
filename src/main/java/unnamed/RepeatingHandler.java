/*
 * Handler that answers each message by posting a new empty message to itself 1000 ms later, so one
 * initial message starts an endless one-second tick.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RepeatingHandler extends Handler {

    RepeatingHandler(final Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(final Message msg) {
        sendMessageDelayed(obtainMessage(), 1000);
    }
}
