package com.alipay.sdk.m.p0;

import android.database.ContentObserver;
import android.util.Log;

public class VivoIdObserver extends ContentObserver {
    public static final String LOG_TAG = "VMS_IDLG_SDK_Observer";
    public VivoIdClient client;
    public int type;
    public String param;

    /**
     * Creates a content observer that re-queries the identifier on change.
     *
     * @param client 收到变更时执行查询的客户端
     * @param type 标识符类型
     * @param param 查询参数
     */
    public VivoIdObserver(VivoIdClient client, int type, String param) {
        // A null handler means onChange is not posted to any particular looper.
        super(null);
        this.client = client;
        this.type = type;
        this.param = param;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (client != null) {
            // Re-queries synchronously, blocking this thread for up to the client's timeout.
            client.query(type, param);
        } else {
            Log.e(LOG_TAG, "mIdentifierIdClient is null");
        }
    }
}
