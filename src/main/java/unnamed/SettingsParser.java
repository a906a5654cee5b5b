/*
 * Static entry points for the feed settings JSON. parseSettings wraps the root; parseChannels and
 * parseStrings turn arrays into lists for ThemeConfig and FeedSettings.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the feed settings JSON (see README). A section or group that the JSON lacks stays null.
 */
class SettingsParser {

    static RemoteSettings parseSettings(JSONObject json) {
        // No parsing happens here; fields are read lazily when the getters are called.
        return new RemoteSettings(json);
    }

    /**
     * {"channels": [{"name": "推荐", "key": "__all__"}, ...]}
     */
    static List<ThemeConfig.ChannelItem> parseChannels(JSONObject json) {
        List<ThemeConfig.ChannelItem> channels = new ArrayList<>();
        JSONArray array = json.optJSONArray("channels");
        // A missing or non-array channels value yields an empty list. The null check in the loop
        // condition stops before any index is read.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            channels.add(new ThemeConfig.ChannelItem(item.optString("name"), item.optString("key")));
        }
        return channels;
    }

    static List<String> parseStrings(JSONArray array) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // optString turns each element into text, numbers included.
            strings.add(array.optString(i));
        }
        return strings;
    }
}
