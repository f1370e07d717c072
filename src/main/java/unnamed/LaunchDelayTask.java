package unnamed;

import com.solmevex.sufilegends.SplashAct;

public class LaunchDelayTask implements Runnable {
    final SplashAct activity;

    public LaunchDelayTask(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Opens the home screen when the splash delay ends.
        SplashAct.launchHome(activity);
    }
}
