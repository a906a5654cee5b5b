/*
 * Records in shared SdkState whether IdentifierProvider supports the application context. init
 * must run first, because isInit and getOuid throw a RuntimeException until it has; after that,
 * isInit returns the support flag, not the init flag.
 */
package unnamed;

import android.content.Context;

/**
 * 程序初始化工具类
 **/
public class SdkUtils {

    public static void init(Context context) {
        SdkState.supported = IdentifierProvider.Holder.INSTANCE.isSupported(context.getApplicationContext());
        SdkState.initialized = true;
    }

    public static boolean isInit() {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }

        return SdkState.supported;
    }

    public static String getOuid(Context context) {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }

        return IdentifierProvider.Holder.INSTANCE.getId(context.getApplicationContext(), "OUID");
    }
}
