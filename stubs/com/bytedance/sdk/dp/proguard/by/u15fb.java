/*
 * Null text returns null here instead of throwing.
 */
package com.bytedance.sdk.dp.proguard.by;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the content SDK's JSON helper (the SDK can't be had), under the name and method
 * name that FeedConfig calls.
 */
public class u15fb {

    /**
     * The parsed object, or null when the text does not parse.
     */
    public static JSONObject ᘔ(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
