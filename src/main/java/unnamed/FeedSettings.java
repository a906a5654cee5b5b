/*
 * Read-only accessors over the feedConfig section of the remote settings: integer flags and
 * styles, a cache timeout and two string lists. Every call reads the wrapped JSONObject afresh.
 * Absent numeric keys read as 0, so a stored 0 cannot be told apart from a missing key.
 */
package unnamed;

import org.json.JSONObject;

import java.util.List;

class FeedSettings {
    private final JSONObject json;

    FeedSettings(JSONObject json) {
        this.json = json;
    }

    int getCardStyle() {
        return json.optInt("cardStyle");
    }

    int getVideoMode() {
        return json.optInt("videoMode");
    }

    int getAutoplayMode() {
        return json.optInt("autoplayMode");
    }

    /**
     * The show* values are plain ints as stored; nothing here gives particular numbers a meaning.
     */
    int getShowLike() {
        return json.optInt("showLike");
    }

    int getShowComment() {
        return json.optInt("showComment");
    }

    int getShowShare() {
        return json.optInt("showShare");
    }

    int getShowAuthor() {
        return json.optInt("showAuthor");
    }

    int getShowCount() {
        return json.optInt("showCount");
    }

    int getShowFollow() {
        return json.optInt("showFollow");
    }

    int getShowDivider() {
        return json.optInt("showDivider");
    }

    int getShowTopic() {
        return json.optInt("showTopic");
    }

    int getShowTag() {
        return json.optInt("showTag");
    }

    int getShowRank() {
        return json.optInt("showRank");
    }

    int getShowSource() {
        return json.optInt("showSource");
    }

    List<String> getTagList() {
        // Never null: a missing or non-array tagList gives an empty list. Each element is turned
        // into text by optString; getChannelList works the same way.
        return SettingsParser.parseStrings(json.optJSONArray("tagList"));
    }

    int getListStyle() {
        return json.optInt("listStyle");
    }

    List<String> getChannelList() {
        return SettingsParser.parseStrings(json.optJSONArray("channelList"));
    }

    int getGridStyle() {
        return json.optInt("gridStyle");
    }

    long getCacheTimeout() {
        // Read as a long, so values beyond int range stay intact. The unit is whatever the JSON
        // carries.
        return json.optLong("cacheTimeout");
    }

    int getFontSize() {
        return json.optInt("fontSize");
    }

    int getCardSpacing() {
        return json.optInt("cardSpacing");
    }

    int getCardRadius() {
        return json.optInt("cardRadius");
    }
}
