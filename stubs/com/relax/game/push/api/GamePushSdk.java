package com.relax.game.push.api;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.relax.game.push.PushCallback;

import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the push SDK (not served by any registry here): plain. It registers the app and
 * calls back once, on the main thread, with a platform name (the device maker's) and a uid that it
 * creates on the first registration of an app id and channel and keeps in the app's own preferences.
 */
public class GamePushSdk {
    public static class Builder {
        String appId;
        String channel;
        String productId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }
    }

    public static void init(Builder builder, Application application, PushCallback callback) {
        SharedPreferences prefs = application.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        String key = "uid_" + builder.appId + "_" + builder.channel;
        String uid = prefs.getString(key, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString(key, uid).apply();
        }
        String platform = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String platformUid = uid;
        new Handler(Looper.getMainLooper()).post(() -> callback.callback(platform, platformUid));
    }
}
