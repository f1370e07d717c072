/*
 * Volley success callback for the device token request. It logs the raw response text under the
 * SplashAct tag and does nothing else with it.
 */
package unnamed;

import com.android.volley.Response;
import com.brabelor.musiclib.utilities.MyLog;
import com.solmevex.sufilegends.SplashAct;

public class TokenResponseListener implements Response.Listener<String> {
    final SplashAct activity;

    public TokenResponseListener(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        MyLog.d("SplashAct", "Device token response: " + response);
    }
}
