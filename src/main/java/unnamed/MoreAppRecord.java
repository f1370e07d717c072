/*
 * Wraps one object from the "apps" array and reads its fields on each call. A missing key gives 0
 * or an empty string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One app of the list's more-apps part.
 */
public class MoreAppRecord {
    final JSONObject json;

    public MoreAppRecord(JSONObject json) {
        this.json = json;
    }

    public int getId() {
        return json.optInt("id");
    }

    public String getAppName() {
        return json.optString("app_name");
    }

    public String getAppLink() {
        return json.optString("app_link");
    }

    public String getTLink() {
        return json.optString("t_link");
    }
}
