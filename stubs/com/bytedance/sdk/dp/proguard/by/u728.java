/*
 * Writes go through apply() and reach disk asynchronously. Reading a missing string gives null.
 */
package com.bytedance.sdk.dp.proguard.by;

import android.content.SharedPreferences;

/**
 * Stand-in for the content SDK's key-value store (the SDK can't be had): SharedPreferences under
 * the method names that FeedConfig calls.
 */
public class u728 {
    private final SharedPreferences preferences;

    public u728(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public long ᎁ(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void འ(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String ܨ(String key) {
        return preferences.getString(key, null);
    }

    public void Ꮪ(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int ޅ(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void ᢴ(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
