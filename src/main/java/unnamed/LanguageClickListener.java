/*
 * Handles a tap on HomeAct's language control by opening the language choice dialog when language
 * names exist, or showing a data-not-available alert when the list is empty.
 */
package unnamed;

import android.view.View;

import com.solmevex.sufilegends.HomeAct;
import com.brabelor.musiclib.utilities.AppConstants;

public class LanguageClickListener implements View.OnClickListener {
    final HomeAct activity;

    public LanguageClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When languageNames is null the tap is silently ignored; only an empty list shows the
        // alert.
        if (activity.languageNames != null) {
            if (activity.languageNames.size() > 0) {
                HomeAct.invokeShowLanguageDialog(activity);
            } else {
                activity.utilities.showAlertDialog(AppConstants.DataNotAvailable, activity.context);
            }

        }
    }
}
