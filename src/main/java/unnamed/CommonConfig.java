/*
 * Read-only view over the commonConfig section of the remote settings JSON. Every getter reads its
 * key from the wrapped object on each call, so later changes to that JSONObject show through.
 * Missing keys give org.json's defaults: an empty string, 0, or NaN for getRatio.
 */
package unnamed;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class CommonConfig {
    private final JSONObject json;

    CommonConfig(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns an empty string, not null, when userId is missing.
     */
    String getUserId() {
        return json.optString("userId");
    }

    int getPersonalRec() {
        return json.optInt("personalRec");
    }

    int getMaxSummaryLines() {
        return json.optInt("maxSummaryLines");
    }

    int getDefaultPageSize() {
        return json.optInt("defaultPageSize");
    }

    int getCacheSize() {
        return json.optInt("cacheSize");
    }

    int getFeedCacheSize() {
        return json.optInt("feedCacheSize");
    }

    int getVideoCacheSize() {
        return json.optInt("videoCacheSize");
    }

    int getListCacheSize() {
        return json.optInt("listCacheSize");
    }

    int getDetailCacheSize() {
        return json.optInt("detailCacheSize");
    }

    int getMaxHeight() {
        return json.optInt("maxHeight");
    }

    int getCacheLimit() {
        return json.optInt("cacheLimit");
    }

    int getPageSize() {
        return json.optInt("pageSize");
    }

    double getRatio() {
        return json.optDouble("ratio");
    }

    /**
     * Returns null when channelConfig is absent or is not an object, so callers must check before
     * use.
     */
    ChannelConfig getChannelConfig() {
        JSONObject group = json.optJSONObject("channelConfig");
        return group == null ? null : new ChannelConfig(group);
    }

    static class ChannelConfig {
        private final JSONObject json;

        ChannelConfig(JSONObject json) {
            this.json = json;
        }

        /**
         * Each key's value as the JSON holds it: a channel list object for FeedConfig.getChannelItems.
         */
        Map<String, Object> getMap() {
            // A fresh HashMap on each call. Values keep their JSON types (JSONObject, JSONArray,
            // String, Number, Boolean) and are not converted.
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // opt returns the stored value as is, so a JSON null arrives as JSONObject.NULL
                // rather than Java null.
                map.put(key, json.opt(key));
            }
            return map;
        }
    }
}
