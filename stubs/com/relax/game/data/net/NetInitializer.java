package com.relax.game.data.net;

import android.app.Application;

/**
 * Stand-in for the network module (not served by any registry here): it builds the config App gives
 * it and answers the callback with it, or with the error when no base url was given.
 */
public class NetInitializer {
    public static void init(NetConfig.Builder builder, Application application) {
        NetConfig built = new NetConfig(builder);
        Throwable error = built.baseUrl == null || built.baseUrl.isEmpty()
                ? new IllegalArgumentException("no base url") : null;
        if (builder.callback != null) builder.callback.onResult(error == null ? built : null, error);
    }
}
