/*
 * Looks up device identifiers from a ContentProvider registered under AUTHORITY. isSupported
 * checks that the provider exists, and getId queries the path named by the type.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 设备标识服务: 设备上 AUTHORITY 下的 ContentProvider, 按类型 (路径) 返回标识
 */
public class IdentifierProvider {
    static final String AUTHORITY = "com.device.identifier";

    public static class Holder {
        /**
         * Created when Holder is first loaded, which happens on the first access to
         * Holder.INSTANCE.
         */
        public static final IdentifierProvider INSTANCE = new IdentifierProvider();
    }

    /**
     * 设备是否有标识服务
     */
    public boolean isSupported(Context context) {
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(AUTHORITY);
        if (client == null) {
            return false;
        }
        // The client is only probed for existence, so it is released straight away.
        client.release();
        return true;
    }

    /**
     * 该类型 (例如 "OUID") 的标识, 没有时为 null
     */
    public String getId(Context context, String type) {
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + type);
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // Reads column 0 of the first row; a null cursor or an empty result gives null.
            // Try-with-resources closes the cursor.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
