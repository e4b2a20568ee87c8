package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 WebView (see QbSdk): debugging goes to the system WebView, which is the one
 * in use without an X5 core.
 */
public class WebView {
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }
}
