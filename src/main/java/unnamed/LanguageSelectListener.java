/*
 * Applies the language chosen in a dialog as HomeAct's song filter and saves a matching category
 * text.
 */
package unnamed;

import android.content.DialogInterface;

import com.solmevex.sufilegends.HomeAct;

public class LanguageSelectListener implements DialogInterface.OnClickListener {
    final HomeAct activity;

    public LanguageSelectListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        try {
            dialog.dismiss();
            dialog.cancel();
            activity.filterByLanguage(activity.languageNames.get(which));
            // Choosing Urdu, for example, saves You're listening to hits in Urdu; any exception,
            // such as a bad index, is swallowed.
            activity.savePreference(HomeAct.selectedCatKey, "You're listening to hits in " + activity.languageNames.get(which));
        } catch (Exception e) {

        }
    }
}
