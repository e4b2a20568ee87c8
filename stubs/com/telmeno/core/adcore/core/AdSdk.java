package com.telmeno.core.adcore.core;

import android.content.Context;

/**
 * Stand-in for the ad SDK (not served by any registry here): plain, no ads are shown and no
 * revenue is reported. It keeps what the app asked of it.
 */
public class AdSdk {
    /** Called with the ad type, its eCPM and the time of the show. */
    public interface RevenueCallback {
        void onRevenue(int type, double ecpm, long time);
    }

    public interface AdListener {
    }

    private static boolean deferred;
    private static int starts;

    public static void setAdListener(AdListener listener, RevenueCallback callback) {
    }

    public static void init(Context context, boolean deferredInit) {
        deferred = deferredInit;
    }

    public static void start() {
        starts++;
    }

    public static boolean isDeferred() {
        return deferred;
    }

    public static int getStartCount() {
        return starts;
    }
}
