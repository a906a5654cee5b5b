/*
 * Declares only the Image accessors.
 */
package com.bytedance.sdk.dp;

/**
 * Stand-in for the content SDK's native data type (the SDK can't be had): only the image type that
 * ImageInfo implements.
 */
public interface IDPNativeData {

    interface Image {
        int getWidth();

        int getHeight();

        String getUrl();

        String getUri();
    }
}
