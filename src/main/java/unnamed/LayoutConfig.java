/*
 * Read-only view over the layoutConfig section: top-level integer counters and modes, plus a
 * paddings group holding seven named Padding objects, each with top, bottom and side values.
 * Groups are wrapped anew on every call. A group that is missing, or is not an object, comes back
 * null, while a missing integer reads 0.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Layout section: seven padding groups (top, bottom, side each) and the list counters.
 */
class LayoutConfig {
    private final JSONObject json;

    LayoutConfig(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns null when paddings is absent, so callers check this before asking for any single
     * padding.
     */
    Paddings getPaddings() {
        JSONObject group = json.optJSONObject("paddings");
        return group == null ? null : new Paddings(group);
    }

    int getRefreshInterval() {
        return json.optInt("refreshInterval");
    }

    int getSelectedChannel() {
        return json.optInt("selectedChannel");
    }

    int getTabIndex() {
        return json.optInt("tabIndex");
    }

    int getLoadCount() {
        return json.optInt("loadCount");
    }

    int getLayoutMode() {
        return json.optInt("layoutMode");
    }

    int getMaxCacheCount() {
        return json.optInt("maxCacheCount");
    }

    int getMaxItems() {
        return json.optInt("maxItems");
    }

    int getPreloadCount() {
        return json.optInt("preloadCount");
    }

    /**
     * Both retry values are passed through unchanged; their units are whatever the JSON holds.
     */
    int getMaxRetry() {
        return json.optInt("maxRetry");
    }

    int getRetryInterval() {
        return json.optInt("retryInterval");
    }

    static class Paddings {
        private final JSONObject json;

        Paddings(JSONObject json) {
            this.json = json;
        }

        Padding getTitlePadding() {
            return padding("titlePadding");
        }

        Padding getSubtitlePadding() {
            return padding("subtitlePadding");
        }

        Padding getContentPadding() {
            return padding("contentPadding");
        }

        Padding getBottomPadding() {
            return padding("bottomPadding");
        }

        Padding getTagPadding() {
            return padding("tagPadding");
        }

        Padding getDotPadding() {
            return padding("dotPadding");
        }

        Padding getCountPadding() {
            return padding("countPadding");
        }

        /**
         * Shared by the seven getters. Each padding key is looked up inside the paddings object,
         * not at the section's top level.
         */
        private Padding padding(String key) {
            JSONObject group = json.optJSONObject(key);
            return group == null ? null : new Padding(group);
        }
    }

    static class Padding {
        private final JSONObject json;

        Padding(JSONObject json) {
            this.json = json;
        }

        /**
         * Returns 0 when top is missing; getBottom and getSide do the same.
         */
        int getTop() {
            return json.optInt("top");
        }

        int getBottom() {
            return json.optInt("bottom");
        }

        int getSide() {
            return json.optInt("side");
        }
    }
}
