/*
 * Handles the positive button of the new-songs dialog by starting a DataLoadTask that fetches the
 * song list through the parser instead of the asset.
 */
package unnamed;

import android.content.DialogInterface;

class ViewNewSongsListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;

    ViewNewSongsListener(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
        try {
            // true routes DataLoadTask through activity.parserHelper and jsonUrl.
            DataLoadTask dataLoadTask = new DataLoadTask(task.activity, true);
            dataLoadTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
