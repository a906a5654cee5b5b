/*
 * A null value also gives the fallback.
 */
package com.bytedance.sdk.dp.proguard.by;

import android.text.TextUtils;

/**
 * Stand-in for the content SDK's string helper (the SDK can't be had), under the name and method
 * name that FeedConfig calls.
 */
public class u1412 {

    /**
     * The value, or the fallback when the value is empty.
     */
    public static String ݻ(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
