/*
 * Handles a tap on HomeAct's artist control by opening the artist choice dialog when artist names
 * exist, or showing a data-not-available alert when the list is empty.
 */
package unnamed;

import android.view.View;

import com.solmevex.sufilegends.HomeAct;
import com.brabelor.musiclib.utilities.AppConstants;

public class ArtistClickListener implements View.OnClickListener {
    final HomeAct activity;

    public ArtistClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When artistNames is null the tap is silently ignored; only an empty list shows the
        // alert.
        if (activity.artistNames != null) {
            if (activity.artistNames.size() > 0) {
                HomeAct.invokeShowArtistDialog(activity);
            } else {
                activity.utilities.showAlertDialog(AppConstants.DataNotAvailable, activity.context);
            }
        }
    }
}
