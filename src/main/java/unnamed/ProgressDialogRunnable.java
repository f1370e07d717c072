package unnamed;

import com.solmevex.sufilegends.HomeAct;

public class ProgressDialogRunnable implements Runnable {
    final HomeAct activity;

    public ProgressDialogRunnable(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This must run on the UI thread, since it hides a dialog.
        activity.utilities.hideProgressDialog();
    }
}
