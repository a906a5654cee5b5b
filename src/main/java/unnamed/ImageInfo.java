/*
 * Mutable holder for an image's width, height, url and uri that satisfies IDPNativeData.Image; the
 * setters fill the values, and until then the getters return 0 for the sizes and null for the
 * strings.
 */
package unnamed;

import com.bytedance.sdk.dp.IDPNativeData;

class ImageInfo implements IDPNativeData.Image {
    private int width;
    private int height;
    private String url;
    private String uri;

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
