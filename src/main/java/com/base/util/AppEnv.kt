/*
 * The properties are read on each call; backupHost falls back to primaryHost, and that falls back
 * to the local default.
 */
package com.base.util

/**
 * 服务器地址，由系统属性 app.host / app.backupHost 设定（README：启动与测试指向本机的替身服务器）
 */
object AppEnv {
    private const val DEFAULT_HOST = "http://localhost:8080/"

    fun primaryHost(): String = System.getProperty("app.host") ?: DEFAULT_HOST

    fun backupHost(): String = System.getProperty("app.backupHost") ?: primaryHost()
}
