/*
 * Handles a tap on HomeAct's genre control by opening the genre choice dialog when genre names
 * exist, or showing a data-not-available alert when the list is empty.
 */
package unnamed;

import android.view.View;

import com.solmevex.sufilegends.HomeAct;
import com.brabelor.musiclib.utilities.AppConstants;

public class GenreClickListener implements View.OnClickListener {
    final HomeAct activity;

    public GenreClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When genreNames is null the tap is silently ignored; only an empty list shows the alert.
        if (activity.genreNames != null) {
            if (activity.genreNames.size() > 0) {
                HomeAct.invokeShowGenreDialog(activity);
            } else {
                activity.utilities.showAlertDialog(AppConstants.DataNotAvailable, activity.context);
            }
        }
    }
}
