/*
 * Reads the stored flag on each call, so a new value applies at once.
 */
package com.base.util

import com.common.game.utils.PrefsUtils

/**
 * 广告总开关；应用内没有写入它的地方，读取本地存储，缺省打开
 */
object AdSwitch {
    const val KEY_AD_ENABLED = "ad_enabled"

    fun isEnabled(): Boolean = PrefsUtils.getBoolean(KEY_AD_ENABLED, true)
}
