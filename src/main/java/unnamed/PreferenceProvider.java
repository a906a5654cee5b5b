/*
 * Keeps the application context in a static field and opens two private SharedPreferences files,
 * feed_user and feed_settings, each wrapped in a u728. init must run first, or store dereferences
 * a null context.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.by.u728;

/**
 * 信息流的两个本地存储: 用户选择和远程设置的缓存
 */
public class PreferenceProvider {
    private static Context context;

    /**
     * Application 启动时调用一次
     */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static u728 userPreferences() {
        return store("feed_user");
    }

    public static u728 settingsPreferences() {
        return store("feed_settings");
    }

    private static u728 store(String name) {
        // Builds a new wrapper on every call, around the preferences file of the given name.
        return new u728(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
