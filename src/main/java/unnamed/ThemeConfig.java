/*
 * Read-only view over the themeConfig section of the remote settings. The nested groups (colours,
 * font sizes and display options) are each wrapped in their own class on every call and are null
 * when absent. SettingsParser parses channels into a list of ChannelItem. Scalar getters read
 * straight from the wrapped JSONObject, so missing strings come back empty and missing numbers
 * read 0.
 */
package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * Theme section: colours, channels, font sizes and display options.
 */
class ThemeConfig {
    private final JSONObject json;

    ThemeConfig(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns null when colors is absent or is not a JSON object; getFontSizes and
     * getDisplayOptions follow the same rule.
     */
    Colors getColors() {
        JSONObject group = json.optJSONObject("colors");
        return group == null ? null : new Colors(group);
    }

    List<ChannelItem> getChannels() {
        // has() tells a missing channels key, which gives null, apart from a present one. An empty
        // or non-array channels value gives an empty list instead.
        return json.has("channels") ? SettingsParser.parseChannels(json) : null;
    }

    FontSizes getFontSizes() {
        JSONObject group = json.optJSONObject("fontSizes");
        return group == null ? null : new FontSizes(group);
    }

    DisplayOptions getDisplayOptions() {
        JSONObject group = json.optJSONObject("displayOptions");
        return group == null ? null : new DisplayOptions(group);
    }

    /**
     * Mode values are stored ints; nothing here assigns them a meaning.
     */
    int getDislikeMode() {
        return json.optInt("dislikeMode");
    }

    int getFeedMode() {
        return json.optInt("feedMode");
    }

    /**
     * Thirteen colour strings, read on each call from the colors group.
     */
    static class Colors {
        private final JSONObject json;

        Colors(JSONObject json) {
            this.json = json;
        }

        /**
         * Returned as the raw string with no conversion into a colour value here. An absent key
         * gives an empty string.
         */
        String getTabColor() {
            return json.optString("tabColor");
        }

        String getMainColor() {
            return json.optString("mainColor");
        }

        String getDefaultColor() {
            return json.optString("defaultColor");
        }

        String getLightBgColor() {
            return json.optString("lightBgColor");
        }

        String getPrimaryColor() {
            return json.optString("primaryColor");
        }

        String getTextColor() {
            return json.optString("textColor");
        }

        String getShadowColor() {
            return json.optString("shadowColor");
        }

        String getBackgroundColor() {
            return json.optString("backgroundColor");
        }

        String getHighlightColor() {
            return json.optString("highlightColor");
        }

        String getTitleColor() {
            return json.optString("titleColor");
        }

        String getHintColor() {
            return json.optString("hintColor");
        }

        String getCaptionColor() {
            return json.optString("captionColor");
        }

        String getAccentColor() {
            return json.optString("accentColor");
        }
    }

    /**
     * Nine size values read from the fontSizes group.
     */
    static class FontSizes {
        private final JSONObject json;

        FontSizes(JSONObject json) {
            this.json = json;
        }

        /**
         * Plain ints with no unit conversion here; 0 when the key is missing.
         */
        int getTabTextSize() {
            return json.optInt("tabTextSize");
        }

        int getTabSubTextSize() {
            return json.optInt("tabSubTextSize");
        }

        int getTabSelectedSize() {
            return json.optInt("tabSelectedSize");
        }

        int getTagTextSize() {
            return json.optInt("tagTextSize");
        }

        int getTagSelectedSize() {
            return json.optInt("tagSelectedSize");
        }

        int getTabSize() {
            return json.optInt("tabSize");
        }

        int getTitleSize() {
            return json.optInt("titleSize");
        }

        int getSubtitleSize() {
            return json.optInt("subtitleSize");
        }

        int getCaptionSize() {
            return json.optInt("captionSize");
        }
    }

    /**
     * Limits, a hide mode and one colour, read from the displayOptions group.
     */
    static class DisplayOptions {
        private final JSONObject json;

        DisplayOptions(JSONObject json) {
            this.json = json;
        }

        /**
         * A raw count that reads 0 when missing, the same as maxTitleLines.
         */
        int getMaxTags() {
            return json.optInt("maxTags");
        }

        int getMaxTitleLines() {
            return json.optInt("maxTitleLines");
        }

        int getHideMode() {
            return json.optInt("hideMode");
        }

        /**
         * A colour string like those in Colors, empty when missing.
         */
        String getBottomColor() {
            return json.optString("bottomColor");
        }
    }

    /**
     * Immutable name and key pair for one channel, built from one element of the channels array.
     * Both are empty strings when the element lacks them.
     */
    static class ChannelItem {
        private final String name;
        private final String key;

        ChannelItem(String name, String key) {
            this.name = name;
            this.key = key;
        }

        String getName() {
            return name;
        }

        String getKey() {
            return key;
        }
    }
}
