/*
 * Reads ChannelManager's stored privacy flag afresh on each call.
 */
package com.base.channel

object LaunchConfig {
    /** 同意隐私政策后才可完整启动各项服务 */
    fun canStartImmediately(): Boolean = ChannelManager.isPrivacyAgreed()
}
