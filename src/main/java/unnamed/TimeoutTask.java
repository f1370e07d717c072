/*
 * A Runnable that, when run, calls runDeferredUiTask on the SplashAct it was given at
 * construction.
 */
package unnamed;

import com.solmevex.sufilegends.SplashAct;

public class TimeoutTask implements Runnable {
    final SplashAct activity;

    public TimeoutTask(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runDeferredUiTask();
    }
}
