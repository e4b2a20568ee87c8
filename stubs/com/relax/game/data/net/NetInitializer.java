package com.relax.game.data.net;

import android.app.Application;

/**
 * Stand-in for the network module (not served by any registry here): it answers the callback with
 * the base url App gives it, or with the error when no base url was given.
 */
public class NetInitializer {
    public static void init(NetConfig.Builder builder, Application application) {
        Throwable error = builder.baseUrl == null || builder.baseUrl.isEmpty()
                ? new IllegalArgumentException("no base url") : null;
        if (builder.callback != null) builder.callback.onResult(error == null ? builder.baseUrl : null, error);
    }
}
