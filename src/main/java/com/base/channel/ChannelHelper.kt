/*
 * init only logs the package name with AppInfo's app id and channel; isReportEnabled reads the
 * flag stored under KEY_REPORT_ENABLED through PrefsUtils.
 */
package com.base.channel

import android.app.Application
import com.base.util.AppInfo
import com.common.game.utils.PrefsUtils
import unnamed.Logger

object ChannelHelper {
    const val KEY_REPORT_ENABLED = "report_enabled"

    fun init(app: Application) {
        Logger.log("${app.packageName} appId=${AppInfo.getAppId()} channel=${AppInfo.getChannel()}", "ChannelHelper")
    }

    /** 激活上报开关，缺省打开 */
    fun isReportEnabled(): Boolean = PrefsUtils.getBoolean(KEY_REPORT_ENABLED, true)
}
