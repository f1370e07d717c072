/*
 * Handles the negative button of the new-songs dialog by starting a DataLoadTask with false, which
 * loads the bundled asset rather than using the parser.
 */
package unnamed;

import android.content.DialogInterface;

class ContinueListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;

    ContinueListener(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DataLoadTask dataLoadTask = new DataLoadTask(task.activity, false);
        dataLoadTask.execute();
    }
}
