/*
 * Passes the tapped dialog row index to HomeAct.setQualityByIndex and then closes the dialog;
 * unlike the filter listeners, it catches no exceptions.
 */
package unnamed;

import android.content.DialogInterface;

import com.solmevex.sufilegends.HomeAct;

public class ItemSelectListener implements DialogInterface.OnClickListener {
    final HomeAct activity;

    public ItemSelectListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedIndex) {
        activity.setQualityByIndex(selectedIndex);
        dialog.dismiss();
        dialog.cancel();
    }
}
