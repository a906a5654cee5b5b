/*
 * Shows short toasts through a static application context. init must run before show, as
 * App.onCreate does.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Context context;

    /**
     * Application 启动时调用一次
     */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void show(String text) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
