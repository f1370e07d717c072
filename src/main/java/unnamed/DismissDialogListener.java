/*
 * Dialog button handler that only closes the dialog; onClick never uses the stored activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.solmevex.sufilegends.HomeAct;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    final HomeAct activity;

    public DismissDialogListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
