/*
 * Answers every query with a one-column cursor holding the id for the URI's last segment, which is
 * created on first query. Writes and getType do nothing.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the device's identifier service (a device part, not rebuilt): a ContentProvider that
 * hands out a random identifier per type (the last path segment) and keeps it. The app does not
 * ship it; a test or a run registers it under IdentifierProvider's authority, as a device holds it.
 */
public class IdentifierServiceStub extends ContentProvider {
    private final Map<String, String> ids = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String type = uri.getLastPathSegment();
        if (!ids.containsKey(type)) {
            ids.put(type, UUID.randomUUID().toString());
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        cursor.addRow(new Object[]{ids.get(type)});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
