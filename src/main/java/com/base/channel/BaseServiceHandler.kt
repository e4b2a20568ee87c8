/*
 * Starts the app's services in the main process only. setup stores the Application and
 * BaseServiceImpl and picks one of two paths from LaunchConfig.canStartImmediately(). If it
 * returns true, the whole init chain runs at once. Otherwise only ads, statistics and SDKs get a
 * first init with the flag set to true, and the rest waits for start. Call setup before start or
 * initAd, because both read the lateinit properties.
 */
package com.base.channel

import android.app.Application
import android.content.Context

import com.base.remote.source.CommonSource
import com.base.util.AdSwitch
import com.base.util.AppInfo
import com.base.util.ProcessUtil
import com.common.game.StringDecoder
import com.telmeno.core.adcore.core.AdSdk
import com.telmeno.core.api.AntiAddictionAPI
import com.relax.game.push.PushCallback
import com.relax.game.push.api.GamePushSdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.Logger

object BaseServiceHandler{
    /**
     * Makes sure AdSdk.start runs at most once.
     */
    private var adStarted = false
    private var sdkInitialized = false
    private var pushStarted = false

    private lateinit var application:Application
    private lateinit var serviceImpl: BaseServiceImpl
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Built on the first push callback, not at load time.
     */
    private val request by lazy { CommonSource() }

    fun setup(application:Application, serviceImpl: BaseServiceImpl){
        BaseServiceHandler.application = application
        BaseServiceHandler.serviceImpl = serviceImpl
        checkProcessAndStart()
    }

    fun initAd(){
        // If the switch is off, adStarted stays false, so a later call can still start ads once it
        // turns on.
        if (!adStarted && AdSwitch.isEnabled()){
            AdSdk.start()
            adStarted = true
        }
    }

    @JvmStatic
    fun start(context: Context){
        serviceImpl.initBase(application)
        // The statistics flag is the inverse of canStartImmediately: false when starting now, true
        // when deferred.
        if (LaunchConfig.canStartImmediately()) {
            serviceImpl.initStatistics(application, false)
        } else {
            serviceImpl.initStatistics(application, true)
        }
        serviceImpl.initSdks(application, false)
        serviceImpl.initModules(application)
        serviceImpl.initPlugins(application)
        initPushService()
        serviceImpl.onAllInitialized(application)
    }

    private fun checkProcessAndStart(){
        // 仅在主进程初始化
        val currentProcessName: String = ProcessUtil.getProcessName(application)
        // Any process other than the main package process returns here before any SDK is touched.
        if (currentProcessName != application.getPackageName()) {
            return
        } else {
            AntiAddictionAPI.getInstance().init(application)
            sdkInitialized = false
            // The deferred path skips base, modules, plugins and push. Those run only when start
            // is called.
            if (!LaunchConfig.canStartImmediately()) {
                AdSdk.init(application, true)
                serviceImpl.initStatistics(application, true)
                serviceImpl.initSdks(application, true)
            } else {
                AdSdk.init(application, false)
                initServices()
            }
        }
    }

    private fun initServices() {
        serviceImpl.initBase(application)
        serviceImpl.initStatistics(application, false)
        serviceImpl.initSdks(application, false)
        serviceImpl.initModules(application)
        serviceImpl.initPlugins(application)
        initPushService()
        serviceImpl.onAllInitialized(application)
    }

    private fun initPushService() {
        GamePushSdk.init(
            GamePushSdk.Builder()
                .appId(AppInfo.getAppId())
                .channel(AppInfo.getChannel())
                .productId(AppInfo.getAppId()),
            application,
            object : PushCallback {
                // The callback logs the platform and its UID, then reports them to the server.
                override fun callback(platform: String, platformUid: String?) {
                    Logger.log(
                        StringDecoder.decode("VBcABBYDGw5cVA==") + platform
                                + StringDecoder.decode("BAdBABwNHQUOBgQ6By1ZXQ==") + platformUid,
                        StringDecoder.decode("TRUIBCAZGgsyERsZByoB")
                    )
                    // The report runs on the IO scope, so the callback returns without waiting for
                    // the request.
                    scope.launch { request.reportPushPlatform(platform, platformUid) }
                }
            }
        )
        // Set once GamePushSdk.init returns, whether or not the callback has fired yet.
        pushStarted = true
    }

}
