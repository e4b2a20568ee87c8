/*
 * The main-thread Handler is made on first use; removeCallbacks only drops runnables still queued
 * on this same handler.
 */
package com.base.util

import android.os.Handler
import android.os.Looper

/**
 * 主线程 Handler
 */
object HandlerUtil {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
