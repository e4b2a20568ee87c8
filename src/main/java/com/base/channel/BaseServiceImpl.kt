/*
 * Each start-up step only logs its name, with the deferred flag where there is one, under the tag
 * BaseService, so the order of calls can be read back from the log. initSdks also calls
 * BaseServiceHandler.initAd when not deferred. onAllInitialized then asks AppCore for the
 * activation report.
 */
package com.base.channel

import android.app.Application
import com.base.AppCore
import unnamed.Logger

/**
 * BaseServiceHandler 依次调用的启动步骤；deferred 为 true 时只做无需用户同意的部分
 */
open class BaseServiceImpl {
    open fun initBase(app: Application) = step("initBase")

    open fun initStatistics(app: Application, deferred: Boolean) = step("initStatistics deferred=$deferred")

    open fun initSdks(app: Application, deferred: Boolean) {
        step("initSdks deferred=$deferred")
        if (!deferred) BaseServiceHandler.initAd()
    }

    open fun initModules(app: Application) = step("initModules")

    open fun initPlugins(app: Application) = step("initPlugins")

    open fun onAllInitialized(app: Application) {
        step("onAllInitialized")
        AppCore.activeReport()
    }

    private fun step(name: String) = Logger.log(name, "BaseService")
}
