/*
 * Volley error callback for the device token request. It only writes the error to the log under
 * the SplashAct tag and leaves the activity alone.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brabelor.musiclib.utilities.MyLog;
import com.solmevex.sufilegends.SplashAct;

public class TokenErrorListener implements Response.ErrorListener {
    final SplashAct activity;

    public TokenErrorListener(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MyLog.w("SplashAct", "Device token request failed: " + error);
    }
}
