/*
 * Applies the genre chosen in a dialog as HomeAct's song filter and saves a matching category
 * text.
 */
package unnamed;

import android.content.DialogInterface;

import com.solmevex.sufilegends.HomeAct;

public class GenreSelectListener implements DialogInterface.OnClickListener {
    final HomeAct activity;

    public GenreSelectListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        try {
            dialog.dismiss();
            dialog.cancel();
            activity.filterByGenre(activity.genreNames.get(which));
            // The saved text appends an s to the genre name, so choosing Rock saves You're
            // listening to Rocks; exceptions are swallowed.
            activity.savePreference(HomeAct.selectedCatKey, "You're listening to " + activity.genreNames.get(which) + "s");
        } catch (Exception e) {

        }
    }
}
