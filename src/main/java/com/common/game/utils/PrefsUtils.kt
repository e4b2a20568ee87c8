/*
 * Typed put and get helpers over MMKV's default instance; each getter returns the given default
 * when the key is absent. A few app keys get named accessors built on the same helpers.
 */
package com.common.game.utils

import com.tencent.mmkv.MMKV

/**
 * 基于MMKV的本地存储；App.attachBaseContext 先调用 MMKV.initialize
 */
object PrefsUtils {
    const val KEY_FIRST_LAUNCH_TIME = "first_launch_time"
    const val KEY_SPLASH_SHOW_COUNT = "splash_show_count"
    /** 购买去广告后才会写入；应用内没有写入它的地方 */
    const val KEY_AD_FREE = "ad_free"

    /**
     * This is a getter rather than a stored field, so each access asks MMKV again for its default
     * instance.
     */
    private val mmkv: MMKV get() = MMKV.defaultMMKV()

    var firstLaunchTime: Long
        get() = getLong(KEY_FIRST_LAUNCH_TIME, 0L)
        set(value) = putLong(KEY_FIRST_LAUNCH_TIME, value)

    fun putBoolean(key: String, value: Boolean) { mmkv.encode(key, value) }
    fun putInt(key: String, value: Int) { mmkv.encode(key, value) }
    fun putLong(key: String, value: Long) { mmkv.encode(key, value) }
    fun putFloat(key: String, value: Float) { mmkv.encode(key, value) }
    fun putString(key: String, value: String) { mmkv.encode(key, value) }

    fun getBoolean(key: String, default: Boolean = false): Boolean = mmkv.decodeBool(key, default)
    fun getInt(key: String, default: Int = 0): Int = mmkv.decodeInt(key, default)
    fun getLong(key: String, default: Long = 0L): Long = mmkv.decodeLong(key, default)
    /**
     * decodeString can return null, so the result falls back to the default once more.
     */
    fun getString(key: String, default: String = ""): String = mmkv.decodeString(key, default) ?: default

    fun getSplashShowCount(): Int = getInt(KEY_SPLASH_SHOW_COUNT, 0)

    fun isAdFree(): Boolean = getBoolean(KEY_AD_FREE, false)
}
