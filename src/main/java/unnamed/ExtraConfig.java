/*
 * Wraps the extraConfig section; getImageToken returns an empty string when the key is missing.
 */
package unnamed;

import org.json.JSONObject;

class ExtraConfig {
    private final JSONObject json;

    ExtraConfig(JSONObject json) {
        this.json = json;
    }

    String getImageToken() {
        return json.optString("imageToken");
    }
}
