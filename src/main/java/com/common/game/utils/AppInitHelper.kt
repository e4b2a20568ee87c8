/*
 * Installs the default EventBus at most once per process. The initialized flag makes later calls
 * return early, since installDefaultEventBus throws when a default instance already exists.
 */
package com.common.game.utils

import org.greenrobot.eventbus.EventBus

/**
 * 主进程的早期初始化（App.attachBaseContext）
 */
object AppInitHelper {
    private var initialized = false

    fun init() {
        if (initialized) return
        initialized = true
        // 前后台事件（EventMessage）常常无人订阅，不为此记日志或再发事件
        EventBus.builder()
            .logNoSubscriberMessages(false)
            .sendNoSubscriberEvent(false)
            .installDefaultEventBus()
    }
}
