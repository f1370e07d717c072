/*
 * Loads song data off the UI thread and publishes it into HomeAct's shared fields. A progress
 * dialog is shown first. The background step fills activity.parsedData, either by fetching from
 * jsonUrl through activity.parserHelper, which VersionCheckTask creates, or by calling
 * HomeAct.loadSongData with the asset file name. Back on the UI thread, the result is copied into
 * parsedSongs and appRecords, the filter lists are rebuilt, and the dialog is closed.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.solmevex.sufilegends.HomeAct;
import com.solmevex.sufilegends.R;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;

public class DataLoadTask extends AsyncTask<String, Void, Void> {
    final HomeAct activity;
    /**
     * true fetches through the parser from jsonUrl; false loads the bundled asset.
     */
    boolean fromParser = false;

    public DataLoadTask(HomeAct activity, boolean loadFromParser) {
        this.activity = activity;
        this.fromParser = loadFromParser;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is stored on the activity so onPostExecute can close it; cancelling it by
        // back or outside touch does not stop the task.
        activity.progressDialog = ProgressDialog.show(activity,
                "", "Please wait...", true);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setCanceledOnTouchOutside(true);
        activity.progressDialog.show();
    }

    @Override
    protected Void doInBackground(String... params) {
        // Parse data in background
        if (fromParser) {
            try {
                // A failed fetch is only logged, so parsedData keeps its earlier value and
                // onPostExecute decides from that.
                activity.parsedData = activity.parserHelper
                        .fetchSongData(activity.jsonUrl, activity.getResources().getString(
                                R.string.json_name_in_assets));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Otherwise load from asset
            HomeAct.loadSongData(activity, activity.getResources().getString(
                    R.string.json_name_in_assets));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // This reads the shared field rather than a task result, so a value left from an earlier
        // load also counts as success.
        if (activity.parsedData != null) {
            // Update program data records and song data records
            if (activity.parsedData.getSongs() != null) {
                // A null song list keeps the previous parsedSongs instead of clearing them.
                activity.parsedSongs = activity.parsedData.getSongs();
            }
            activity.appRecords = activity.parsedData.getAppRecords();
            // Collect and store filters information
            activity.collectFilterOptions();

            // collectFilterOptions must leave all three name lists non-null, since size() is
            // called on each.
            MyLog.d(activity.logTag, "Size of All Lang : " + activity.languageNames.size());
            MyLog.d(activity.logTag, "Size of All Artist : " + activity.artistNames.size());
            MyLog.d(activity.logTag, "Size of All Genre : " + activity.genreNames.size());

            // Disable progress dialog
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } else {
            // With no data, the user gets a toast and the filter lists stay as they were.
            activity.progressDialog.dismiss();
            activity.utilities.showToast(AppConstants.DataNotAvailable);
        }
    }
}
