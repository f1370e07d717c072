/*
 * Shuts the app down from an exit dialog button. It releases the shared static media player,
 * removes the playback notification, clears the saved category text, finishes HomeAct and kills
 * the process.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import com.solmevex.sufilegends.HomeAct;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.v2.BaseAct;

public class ExitListener implements DialogInterface.OnClickListener {
    final HomeAct activity;

    public ExitListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        try {
            if (BaseActivity.mediaPlayer != null) {
                // stop() runs only while playing; reset() then returns the player to idle before
                // the static reference is dropped so a new one can be created.
                if (BaseAct.mediaPlayer.isPlaying()) {
                    BaseAct.mediaPlayer.stop();
                    BaseAct.mediaPlayer.reset();
                    BaseAct.mediaPlayer = null;
                } else {
                    BaseAct.mediaPlayer.reset();
                    BaseAct.mediaPlayer = null;
                }
            }

            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(BaseActivity.iNotificationID);
            MyLog.d("HomeActivity", "removeNotification");
            activity.savePreference(HomeAct.selectedCatKey, "");
            activity.finish();
            // Killing the process normally does not return, so the dismiss below is reached mainly
            // when an earlier step threw.
            android.os.Process.killProcess(android.os.Process.myPid());

        } catch (Exception e) {
            e.printStackTrace();
        }


        dialog.dismiss();
    }
}
