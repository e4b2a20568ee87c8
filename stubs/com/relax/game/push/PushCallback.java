package com.relax.game.push;

/** Stand-in for the push SDK's registration callback (see GamePushSdk). */
public interface PushCallback {
    void callback(String platform, String platformUid);
}
