/*
 * Applies the artist chosen in a dialog as HomeAct's song filter and clears the saved category
 * text.
 */
package unnamed;

import android.content.DialogInterface;

import com.solmevex.sufilegends.HomeAct;

public class ArtistSelectListener implements DialogInterface.OnClickListener {
    final HomeAct activity;

    public ArtistSelectListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            dialog.cancel();
            // which indexes artistNames directly; any exception here, such as a bad index, is
            // swallowed after the dialog has closed.
            activity.filterByArtist(activity.artistNames.get(which));
            activity.savePreference(HomeAct.selectedCatKey, "");
        } catch (Exception e) {

        }
    }
}
