/*
 * Wraps the drawConfig section of the remote settings. Its one group, imageSize, is handed out as
 * an ImageSize that reads width, height and avatarSize on demand, each 0 when missing.
 */
package unnamed;

import org.json.JSONObject;

class DrawConfig {
    private final JSONObject json;

    DrawConfig(JSONObject json) {
        this.json = json;
    }

    ImageSize getImageSize() {
        JSONObject group = json.optJSONObject("imageSize");
        // Returns null when imageSize is absent or is not a JSON object.
        return group == null ? null : new ImageSize(group);
    }

    static class ImageSize {
        private final JSONObject json;

        ImageSize(JSONObject json) {
            this.json = json;
        }

        int getWidth() {
            return json.optInt("width");
        }

        int getHeight() {
            return json.optInt("height");
        }

        int getAvatarSize() {
            return json.optInt("avatarSize");
        }
    }
}
