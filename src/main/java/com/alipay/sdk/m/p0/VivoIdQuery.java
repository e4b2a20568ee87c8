/*
 * Runs one blocking ContentResolver lookup against the provider at PROVIDER_URI and returns the
 * value column of the first row. The type code only picks the path: OAID and OAIDSTATUS are fixed,
 * VAID and AAID append an underscore and the package name. VivoIdClient calls it on its worker
 * thread.
 */
package com.alipay.sdk.m.p0;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class VivoIdQuery {

    public static final String PROVIDER_URI = "content://com.vivo.vms.IdProvider/IdentifierId";
    public static final String OAID_KEY = "OAID";
    public static final String OAID_STATUS_KEY = "OAIDSTATUS";
    public static final String VAID_KEY = "VAID";
    public static final String AAID_KEY = "AAID";
    public static final String DB_TAG = "VMS_IDLG_SDK_DB";
    public static final String COLUMN_VALUE = "value";

    public static final int TYPE_OAID = 0;
    public static final int TYPE_VAID = 1;
    public static final int TYPE_AAID = 2;
    public static final int TYPE_OAID_STATUS = 4;

    public Context context;

    public VivoIdQuery(Context context) {
        this.context = context;
    }

    /**
     * Example: type 1 with package com.example.app reads IdentifierId/VAID_com.example.app under
     * the provider; a null package name becomes the text "null" in the path.
     */
    public String query(int type, String packageName) {
        String value = null;
        Uri uri;
        Cursor cursor;
        switch (type) {
            case TYPE_OAID:
                uri = Uri.parse(PROVIDER_URI + "/" + OAID_KEY);
                break;
            case TYPE_VAID:
                uri = Uri.parse(PROVIDER_URI + "/" + VAID_KEY + "_" + packageName);
                break;
            case TYPE_AAID:
                uri = Uri.parse(PROVIDER_URI + "/" + AAID_KEY + "_" + packageName);
                break;
            case TYPE_OAID_STATUS:
                uri = Uri.parse(PROVIDER_URI + "/" + OAID_STATUS_KEY);
                break;
            default:
                uri = null;
                break;
        }
        // A null cursor or one with no rows yields null; a cursor that was opened is closed after
        // the read.
        cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex(COLUMN_VALUE));
            }
            cursor.close();
        } else {
            Log.d(DB_TAG,"return cursor is null,return");
        }

        return value;
    }
}
