/*
 * Turns an asynchronous content-provider lookup of OAID, VAID, AAID and OAID status into blocking
 * calls with a 2000 ms timeout. All state is static: getInstance creates the singleton and, once,
 * a worker HandlerThread, the VivoIdQuery and the support flag read from a system property. Each
 * getter checks that flag and calls query, which posts a numbered message and waits on the shared
 * lock; the worker runs VivoIdQuery.query, stores the answer in pendingResult and notifies. query
 * then copies pendingResult into the field for that type, which the OAID, VAID and AAID getters
 * reuse, and observers on the provider URIs repeat the query when the data changes.
 */
package com.alipay.sdk.m.p0;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.lang.reflect.Method;

public class VivoIdClient {
    public static final String LOG_TAG = "VMS_IDLG_SDK_Client";
    public static final String TYPE_KEY = "type";
    public static final String APPID_KEY = "appid";
    public static final int MSG_QUERY = 11;
    /**
     * Both are volatile because getInstance initialises them with double-checked locking.
     */
    public static volatile VivoIdClient instance;
    public static volatile VivoIdQuery provider;
    public static Context appContext;
    public static String oaidResult;
    public static String vaidResult;
    public static String aaidResult;
    public static String oaidStatus;
    public static HandlerThread sqlThread;
    /**
     * Hand-off slot from the worker thread to the waiting query; query clears it after copying a
     * reply into the typed field.
     */
    public static String pendingResult;
    // Serial of the last query sent; only its reply wakes the waiting caller
    public static int querySerial;
    /**
     * False until initSupported runs; while false every getter returns null without querying.
     */
    public static boolean supported = false;
    public static VivoIdObserver oaidObserver;
    public static VivoIdObserver vaidObserver;
    public static VivoIdObserver aaidObserver;
    /**
     * Monitor shared by query, which waits on it, and the worker handler, which notifies it.
     */
    public static Object lock = new Object();
    public static Handler sqlHandler;
    public static final String PROVIDER_URI = "content://com.vivo.vms.IdProvider/IdentifierId";
    public static final String SUPPORTED_PROP = "persist.sys.identifierid.supported";
    public static final String OAID_KEY = "OAID";
    public static final String VAID_KEY = "VAID";
    public static final String AAID_KEY = "AAID";
    public static final int TYPE_OAID = 0;
    public static final int TYPE_VAID = 1;
    public static final int TYPE_AAID = 2;
    public static final int TYPE_OAID_STATUS = 4;
    // 查询超时时间 ms
    public static final int TIMEOUT_MS = 2000;

    /**
     * The context must be non-null on the first call because its application context is kept.
     * initHandlerThread runs before provider is assigned, so a caller that sees a non-null
     * provider also finds sqlHandler ready.
     */
    public static VivoIdClient getInstance(Context context) {
        if (instance == null) {
            synchronized (VivoIdClient.class) {
                if (instance == null) {
                    appContext = context.getApplicationContext();
                    instance = new VivoIdClient();
                }
            }
        }

        if (provider == null) {
            synchronized (VivoIdClient.class) {
                if (provider == null) {
                    appContext = context.getApplicationContext();
                    initHandlerThread();
                    provider = new VivoIdQuery(appContext);
                    initSupported();
                }
            }
        }
        return instance;
    }

    public String getOaid() {
        if (!isSupported()) {
           return null;
        }

        // A null OAID is not cached, so after an empty reply or a timeout the next call queries
        // again.
        if (oaidResult != null) {
            return oaidResult;
        }

        query(VivoIdQuery.TYPE_OAID, null);

        // The OAID observer is registered after the first query whatever it returned, unlike VAID
        // and AAID.
        if (oaidObserver == null) {
            registerObserver(appContext, VivoIdQuery.TYPE_OAID, null);
        }

        return oaidResult;
    }

    public String getVaid(String packageName) {
        if (!isSupported()) {
            return null;
        }

        if (vaidResult != null) {
            return vaidResult;
        }
        query(VivoIdQuery.TYPE_VAID, packageName);

        // Registered only once a VAID has arrived, so a failed first lookup leaves no observer and
        // the next call retries.
        if (vaidObserver == null && vaidResult != null) {
            registerObserver(appContext, VivoIdQuery.TYPE_VAID, packageName);
        }

        return vaidResult;
    }

    public String getAaid(String packageName) {
        if (!isSupported()) {
            return null;
        }

        if (aaidResult != null) {
            return aaidResult;
        }
        query(VivoIdQuery.TYPE_AAID, packageName);

        // Same rule as VAID: no observer until an AAID is cached.
        if (aaidObserver == null && aaidResult != null) {
            registerObserver(appContext, VivoIdQuery.TYPE_AAID, packageName);
        }

        return aaidResult;
    }

    public String getOaidStatus() {
        if (!isSupported()) {
            return null;
        }

        // Not cached: every call queries the provider again.
        query(VivoIdQuery.TYPE_OAID_STATUS, null);

        return oaidStatus;
    }

    public static Object getLock() {
            return lock;
    }

    public static VivoIdQuery getVivoIdQuery() {
        return provider;
    }

    /**
     * Call only with the lock held, as query does: the serial is bumped and the wait begins under
     * one lock, so the worker cannot notify before the caller is waiting. The app id goes in the
     * bundle only for VAID and AAID; for other types the worker reads null.
     */
    private void sendQueryMessage(int type, String param) {
        Message msg =  sqlHandler.obtainMessage();
        msg.what = MSG_QUERY;
        msg.arg1 = ++querySerial;
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        if (type == VivoIdQuery.TYPE_VAID || type == VivoIdQuery.TYPE_AAID) {
            bundle.putString(APPID_KEY, param);
        }
        msg.setData(bundle);
        sqlHandler.sendMessage(msg);
    }

    /**
     * Reads the value by reflection on the hidden android.os.SystemProperties.get; if reflection
     * throws, the defaultValue argument is returned.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // get is static, so the receiver handed to invoke is ignored.
            value = (String)get.invoke(c, key, "unknown");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {

        }
        return value;
    }

    public static String setPendingResult(String result) {
        pendingResult = result;
        return pendingResult;
    }

    /**
     * Blocks the caller; it must not run on sqlThread, whose looper would be stuck in this wait
     * and could not answer before the timeout.
     */
    public void query(int type, String param) {
        synchronized (getLock()) {
            sendQueryMessage(type, param);
            long timeInQuery = SystemClock.uptimeMillis();
            try {
                getLock().wait(TIMEOUT_MS);
            } catch ( InterruptedException e){
                e.printStackTrace();
            }
            // Elapsed time decides whether a reply came: notified after 300 ms gives 300 < 2000
            // and pendingResult is taken; a wait that runs out measures at least 2000 and the
            // cached fields stay as they were.
            if (SystemClock.uptimeMillis() - timeInQuery < TIMEOUT_MS) {
                switch (type) {
                    case VivoIdQuery.TYPE_OAID:
                        // Copied even when null, which keeps oaidResult null so getOaid retries.
                        oaidResult = pendingResult;
                        pendingResult = null;
                        break;

                    case VivoIdQuery.TYPE_VAID:
                        if (pendingResult != null) {
                            vaidResult = pendingResult;
                            pendingResult = null;
                        } else {
                            Log.e(LOG_TAG, "get vaid failed");
                        }
                        break;

                    case VivoIdQuery.TYPE_AAID:
                        if (pendingResult != null) {
                            aaidResult = pendingResult;
                            pendingResult = null;
                        } else {
                            Log.e(LOG_TAG, "get aaid failed");
                        }
                        break;
                    case VivoIdQuery.TYPE_OAID_STATUS:
                        oaidStatus = pendingResult;
                        pendingResult = null;
                    default:
                        break;
                }
            } else {
                Log.d(LOG_TAG, "query timeout");
            }
        }
    }

    public boolean isSupported() {
        return supported;
    }

    public static void initSupported() {
        // Only the exact string "1" sets support; any other value leaves it false.
        supported = "1".equals(getSystemProperty(SUPPORTED_PROP, "0"));
    }

    public static void initHandlerThread() {
            // One worker thread runs every provider lookup; its handler is the only consumer of
            // MSG_QUERY messages.
            sqlThread = new HandlerThread("SqlWorkThread");
            sqlThread.start();
            sqlHandler = new Handler( sqlThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch(msg.what){
                        case MSG_QUERY:
                            int type = msg.getData().getInt(TYPE_KEY);
                            String packageName = msg.getData().getString(APPID_KEY);
                            String queryResult = getVivoIdQuery().query(type, packageName);
                            setPendingResult(queryResult);
                            synchronized ( getLock()) {
                                    // notify wakes a single waiter. Each query() holds the lock
                                    // until its own wait, so only one caller waits at a time. A late
                                    // reply to an earlier, timed-out query wakes no one.
                                    if (msg.arg1 == querySerial) {
                                        getLock().notify();
                                    }
                            }
                            break;

                        default:
                            Log.e(LOG_TAG, "message type valid");
                            break;
                    }
                }
            };
    }

    /**
     * Watches the same URIs VivoIdQuery reads, passing the singleton as the client so a change
     * re-runs query. The OAID observer also listens to descendant URIs; the VAID and AAID ones
     * watch only their exact per-package URI. OAID status gets no observer.
     */
    public static void registerObserver(Context context, int type, String param) {
        switch(type) {
            case VivoIdQuery.TYPE_OAID:
                oaidObserver = new VivoIdObserver(instance, VivoIdQuery.TYPE_OAID, null);
                context.getContentResolver().registerContentObserver(Uri.parse(PROVIDER_URI + "/" + OAID_KEY), true, oaidObserver);
                break;

            case VivoIdQuery.TYPE_VAID:
                vaidObserver = new VivoIdObserver(instance, VivoIdQuery.TYPE_VAID, param);
                context.getContentResolver().registerContentObserver(Uri.parse(PROVIDER_URI + "/" + VAID_KEY + "_" + param), false, vaidObserver);
                break;
            case VivoIdQuery.TYPE_AAID:
                aaidObserver = new VivoIdObserver(instance, VivoIdQuery.TYPE_AAID, param);
                context.getContentResolver().registerContentObserver(Uri.parse(PROVIDER_URI + "/" + AAID_KEY + "_" + param), false, aaidObserver);
                break;

            default:
                break;
            }
    }
}
