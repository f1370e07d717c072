package unnamed;

import com.solmevex.sufilegends.SplashAct;

public class UiThreadTask implements Runnable {
    final SplashAct activity;

    public UiThreadTask(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Opens home only if the splash is still showing, since launchHome finishes it.
        if (!activity.isFinishing()) {
            SplashAct.launchHome(activity);
        }
    }
}
