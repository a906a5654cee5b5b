/*
 * Entry point over the whole remote settings JSON, built by SettingsParser.parseSettings. Each
 * getter wraps one named top-level section in its own class.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The remote feed settings, section by section. A section that the JSON lacks is null.
 */
class RemoteSettings {
    private final JSONObject json;

    RemoteSettings(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns 0 when updateTime is missing.
     */
    long getUpdateTime() {
        return json.optLong("updateTime");
    }

    LayoutConfig getLayoutConfig() {
        // Each call creates a new wrapper around the same JSONObject, so section objects hold no
        // copied state.
        JSONObject section = json.optJSONObject("layoutConfig");
        return section == null ? null : new LayoutConfig(section);
    }

    ExtraConfig getExtraConfig() {
        JSONObject section = json.optJSONObject("extraConfig");
        return section == null ? null : new ExtraConfig(section);
    }

    ThemeConfig getThemeConfig() {
        JSONObject section = json.optJSONObject("themeConfig");
        return section == null ? null : new ThemeConfig(section);
    }

    /**
     * The JSON key is feedConfig, while the wrapper class is FeedSettings.
     */
    FeedSettings getFeedConfig() {
        JSONObject section = json.optJSONObject("feedConfig");
        return section == null ? null : new FeedSettings(section);
    }

    CommonConfig getCommonConfig() {
        JSONObject section = json.optJSONObject("commonConfig");
        return section == null ? null : new CommonConfig(section);
    }

    DrawConfig getDrawConfig() {
        JSONObject section = json.optJSONObject("drawConfig");
        return section == null ? null : new DrawConfig(section);
    }
}
