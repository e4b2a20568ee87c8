package com.vivo.vms;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the device's identifier provider (content://com.vivo.vms.IdProvider/IdentifierId/...),
 * a part of the phone, not of the app: plain. It answers one row with a "value" column: the OAID
 * status "0" (identifiers allowed), or for any other key (OAID, VAID_pkg, AAID_pkg) an identifier it
 * creates on the first query and keeps for the provider's life.
 */
public class IdProvider extends ContentProvider {
    private final Map<String, String> ids = new ConcurrentHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String key = uri.getLastPathSegment();
        if (key == null) return null;
        MatrixCursor cursor = new MatrixCursor(new String[] {"value"});
        cursor.addRow(new Object[] {"OAIDSTATUS".equals(key)
                ? "0" : ids.computeIfAbsent(key, k -> UUID.randomUUID().toString().replace("-", ""))});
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
