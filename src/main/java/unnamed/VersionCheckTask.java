/*
 * Starts the home screen's data flow. Under a progress dialog it creates the activity's
 * ParserHelper and asks it whether a newer song list version exists at jsonVersionUrl. If so, a
 * dialog lets the user either view the new songs or continue; otherwise an asset DataLoadTask
 * starts directly. When offline, it shows a network toast and loads the asset data in the
 * background.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.ContextThemeWrapper;

import com.solmevex.sufilegends.HomeAct;
import com.solmevex.sufilegends.R;
import com.solmevex.sufilegends.helper.ParserHelper;

public class VersionCheckTask extends AsyncTask<String, Void, Void> {
    final HomeAct activity;

    public VersionCheckTask(HomeAct activity) {
        this.activity = activity;
    }

    /**
     * Written in doInBackground and read in onPostExecute; it stays false when offline or when the
     * check throws.
     */
    boolean newSongsAvailable = false;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = ProgressDialog.show(activity,
                "", "Please wait...", true);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setCanceledOnTouchOutside(true);
        activity.progressDialog.show();
        // Created on the UI thread before doInBackground uses it; ViewNewSongsListener's parser
        // load later reuses the same instance.
        activity.parserHelper = new ParserHelper(activity.context, "Version");
    }

    @Override
    protected Void doInBackground(String... params) {
        try {
            // Check for a newer song list in background
            if (activity.utilities.isOnline(activity.context)) {
                newSongsAvailable = activity.parserHelper
                        .isNewVersionAvailable(activity.jsonVersionUrl, "Version");
            } else {
                activity.utilities.showNetworkErrotToast(activity.context);
                // Offline, the asset data is loaded here and then loaded again by the DataLoadTask
                // started in onPostExecute, since newSongsAvailable stays false.
                HomeAct.loadSongData(activity, activity.getString(R.string.json_name_in_assets));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        try {
            // Disable progress dialog
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            if (newSongsAvailable) {
                ContextThemeWrapper ctw = new ContextThemeWrapper(
                        activity, android.R.style.Theme_DeviceDefault);

                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                        ctw);
                // Not cancelable, so the user must pick a button and one of the two loads always
                // starts.
                alertDialog.setCancelable(false);
                alertDialog.setTitle("New Song List");
                alertDialog
                        .setMessage("New Songs Available!! Would you like to view the New Songs?");

                alertDialog.setPositiveButton("Yes. View", new ViewNewSongsListener(this));
                alertDialog.setNegativeButton("No. Continue", new ContinueListener(this));
                alertDialog.show();
            } else {
                // With no newer version, loading goes straight to the bundled asset data.
                DataLoadTask dataLoadTask = new DataLoadTask(activity, false);
                dataLoadTask.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
