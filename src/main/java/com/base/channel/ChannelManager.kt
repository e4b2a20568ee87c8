/*
 * Each switch is read from PrefsUtils on every call and never cached, so a value written to its
 * key, as the tests do, takes effect on the next read.
 */
package com.base.channel

import com.common.game.utils.PrefsUtils

/**
 * 渠道开关；应用内没有写入它们的地方，读取本地存储，缺省为下列值
 */
object ChannelManager {
    const val KEY_PRIVACY_AGREED = "privacy_agreed"
    const val KEY_SPLASH_FREQUENCY_LIMITED = "splash_frequency_limited"
    const val KEY_SPLASH_DISABLED = "splash_disabled"

    /** 用户同意隐私政策之前为 false */
    fun isPrivacyAgreed(): Boolean = PrefsUtils.getBoolean(KEY_PRIVACY_AGREED, false)

    /** 开屏按 AppCore.remoteLimit 限制次数 */
    val splashFrequencyLimited: Boolean
        get() = PrefsUtils.getBoolean(KEY_SPLASH_FREQUENCY_LIMITED, true)

    fun isSplashDisabled(): Boolean = PrefsUtils.getBoolean(KEY_SPLASH_DISABLED, false)
}
