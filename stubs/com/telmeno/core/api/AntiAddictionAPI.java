package com.telmeno.core.api;

import android.app.Application;

/**
 * Stand-in for the anti-addiction service (not served by any registry here): plain, no sign-in
 * and no play-time limits; it only keeps that it was initialised.
 */
public class AntiAddictionAPI {
    private static final AntiAddictionAPI INSTANCE = new AntiAddictionAPI();

    private Application application;

    public static AntiAddictionAPI getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public boolean isInitialized() {
        return application != null;
    }
}
