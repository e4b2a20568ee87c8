/*
 * Both getters answer an empty string while channelEntity is still null.
 */
package com.base.util

import com.base.channel.ChannelEntity

/**
 * 应用与渠道信息，取自 App.onCreate 构建的 ChannelEntity
 */
object AppInfo {
    var channelEntity: ChannelEntity? = null

    fun getAppId(): String = channelEntity?.productId ?: ""

    fun getChannel(): String = channelEntity?.channel ?: ""
}
