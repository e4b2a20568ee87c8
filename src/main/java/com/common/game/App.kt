package com.common.game

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebView

import com.base.AppCore
import com.base.channel.ChannelEntity
import com.base.channel.ChannelManager
import com.base.imageloader.ImageLoader
import com.base.imageloader.core.ImageConfig
import com.base.net.NetEngine
import com.base.util.AppEnv
import com.base.util.AppInfo
import com.base.util.HandlerUtil
import com.base.util.ProcessUtil
import com.common.game.ui.activity.MainActivity
import com.common.game.ui.activity.SecondSplashActivity
import com.common.game.utils.AppInitHelper
import com.common.game.utils.PrefsUtils
import com.telmeno.core.adcore.core.AdSdk
import com.relax.game.data.net.InitCallback
import com.relax.game.data.net.NetConfig
import com.relax.game.data.net.NetInitializer
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.utils.TbsLog
import com.blankj.utilcode.util.LogUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import unnamed.DebugConfig
import unnamed.EventMessage

/**
 * APP全局对象
 */
class App : Application() {

    private var sdkEnabled = false

    private var activityCount = 0

    private var currentActivityName: String? = null
    private var splashPending = false // 标志是否有待显示的开屏页
    var ecpm: Double = 0.0

    var runningWallpaper = false
    private var resumed = false

    //应用退到后台的时间
    private var backgroundTime: Long = 0

    private var canHideIcon = true

    //控制是否可以启动开屏页
    private var canShowStart = true

    /**
     * 协程作用域
     * */
    private val scope = CoroutineScope(Dispatchers.Main)

    private fun configureImageLoader() {
        ImageLoader
            .setDefaultConfig(
                ImageConfig.Builder().placeholderId(R.drawable.bg_default_placeholder)
                    .errorPlaceholderId(R.drawable.bg_default_placeholder).build()
            )
            .setPrintUrl(false)
    }


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance = this
        initMmkv()
        AppCore.apply {
            setup(
                this@App
            )
            accessToken =
                PrefsUtils.getString(StringDecoder.decode(""))
            if (this@App.isMainProcess()) {
                AppInitHelper.init()
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        if (PrefsUtils.firstLaunchTime <= 0) {
            PrefsUtils.firstLaunchTime = System.currentTimeMillis()
            PrefsUtils.putLong(StringDecoder.decode(""), System.currentTimeMillis())
        }
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
        //设置应用数据隔离
        setWebDataDirectory()
        if (isMainProcess()) {
            enableWebDebugging()
            initX5()
            //初始化渠道
            AppInfo.channelEntity = ChannelEntity.Builder.create()
                .icon(R.mipmap.ic_launcher)
                .productId(StringDecoder.decode(""))
                .appName(getString(R.string.app_name))
                .channel(StringDecoder.decode(""))
                .versionCode(1180)
                .versionName(StringDecoder.decode(""))
                .pVersion(BuildConfig.PVERSION.toInt())
                .mainActivity(MainActivity::class.java)
                .mainActivityName(MainActivity::class.java.canonicalName.toString())
                .appKey(StringDecoder.decode(""))
                .appSecret(StringDecoder.decode(""))
                .subChannel("")
                .shareAppId(StringDecoder.decode(""))
                .adAppId(StringDecoder.decode(""))
                .adPositionId(StringDecoder.decode(""))
                .appKey(StringDecoder.decode(""))
                .splashPositionId(StringDecoder.decode(""))
                .rewardPositionId(StringDecoder.decode(""))
                .pushAppId(StringDecoder.decode(""))
                .pushAppSecret(StringDecoder.decode(""))
                .privacyUrl("")
                .agreementUrl("")
                .build()
            DebugConfig.setDebug(false)
            initNetwork()
            initAds()
            AppCore.initCommonSDK(this)
            //异步初始化
            scope.launch {
                disableDebug()
                configureImageLoader()
            }
        }
    }

    /**
     * 初始化广告sdk
     */
    private fun initAds() {
        AdSdk.setAdListener(null) { i: Int, d: Double, l: Long ->
        }
    }

    private fun initMmkv() {
        val rootDir = MMKV.initialize(this)
        scope.launch(Dispatchers.IO) {
            migrateSharedPreferences()
        }
        Log.i(StringDecoder.decode(""), rootDir)
    }

    fun isSdkEnabled(): Boolean {
        return sdkEnabled
    }

    fun getCanHideIcon(): Boolean {
        return canHideIcon
    }

    fun getCanShowStart(): Boolean {
        return canShowStart
    }

    fun setCanHideIcon(canHideIcon: Boolean) {
        this.canHideIcon = canHideIcon
    }

    fun setCanShowStart(canShowStart: Boolean) {
        this.canShowStart = canShowStart
        if (!canShowStart) {
            //取消所有开屏任务
            HandlerUtil.removeCallbacks(restoreRunnable)
        }
        setCanHideIcon(canShowStart)
    }

    private fun initNetwork() {
        NetEngine.getInstance()
            .init(applicationContext, false)
            .setTimeout(30, 30, 30)
        val callback = object : InitCallback<String> {
            override fun onResult(data: Any?, error: Throwable?) {
            }
        }
        val builder = NetConfig.Builder()
            .baseUrl(AppEnv.primaryHost())
            .backupUrl(AppEnv.backupHost())
            .reportUrl(AppEnv.primaryHost())
            .debug(false)
            .callback(callback)
        NetInitializer.init(builder, this)
    }


    private fun initX5() {
        if (!ChannelManager.isPrivacyAgreed()) {
            QbSdk.disableSensitiveApi()
        }

        TbsLog.setWriteLogJIT(false)
        if (QbSdk.isTbsCoreInited()) return
        val map = LinkedHashMap<String, Any>()
        map[StringDecoder.decode("")] = true
        map[StringDecoder.decode("")] = true
        QbSdk.initTbsSettings(map)
        QbSdk.initX5Environment(this, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                LogUtils.eTag(StringDecoder.decode(""), StringDecoder.decode(""))
            }

            override fun onViewInitFinished(isX5: Boolean) {
                LogUtils.eTag(StringDecoder.decode(""), StringDecoder.decode("") + isX5)
            }
        })
    }

    private val restoreRunnable = Runnable {
        splashPending = true
    }

    private val lifecycleCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            currentActivityName = activity.localClassName
        }

        override fun onActivityResumed(activity: Activity) {
            scope.launch {
                if (isMainProcess()) {
                    //判断是否可以开屏
                    val showSplash = canShowSplash(activity)
                    if (showSplash) {
                        if (ChannelManager.splashFrequencyLimited) {
                            //支持频率设置
                            if (PrefsUtils.getSplashShowCount() < AppCore.remoteLimit) {
                                activity.startActivity(
                                    Intent(
                                        activity, SecondSplashActivity::class.java
                                    )
                                )
                            }
                        } else {
                            //不限制频率直接跳转
                            activity.startActivity(
                                Intent(
                                    activity, SecondSplashActivity::class.java
                                )
                            )
                        }
                    } else {
                        HandlerUtil.removeCallbacks(restoreRunnable)
                    }
                    splashPending = false
                    if (activityCount == 1) {
                        val activityName = activity.localClassName
                        if (activityName.contains(StringDecoder.decode("")) && backgroundTime > 0) {
                            EventBus.getDefault().post(EventMessage(5))
                            val timeOff =
                                ((System.currentTimeMillis() - backgroundTime) / 1000).toInt()
                            backgroundTime = 0
                            EventBus.getDefault()
                                .post(EventMessage(6, timeOff))
                        }
                    }
                }
            }
        }
        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStarted(activity: Activity) {
            scope.launch {
                if (isMainProcess()) {
                    activityCount++
                    if (!sdkEnabled) {
                        setSdkEnabled(true)
                    }
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            scope.launch {
                if (isMainProcess()) {
                    activityCount--
                    if (activityCount == 0) {
                        backgroundTime = System.currentTimeMillis()
                        HandlerUtil.post(restoreRunnable)
                    }
                }
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    private fun setSdkEnabled(enabled: Boolean) {
        AppCore.setSdkEnabled(enabled)
        this.sdkEnabled = enabled
    }

    private fun disableDebug() {
        DebugConfig.setDebug(false)
    }

    private fun enableWebDebugging() {
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG)
        com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG)
    }


    //设置应用数据隔离
    private fun setWebDataDirectory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = ProcessUtil.getProcessName(this)
            if (!ProcessUtil.isMainProcess(this)) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    private fun isMainProcess(): Boolean {
        return ProcessUtil.isMainProcess(this)
    }

    /**
     * 判断是否可以启动开屏
     */
    private fun canShowSplash(activity: Activity?): Boolean {
        if (activity == null || activity.isDestroyed || activity.isFinishing) return false
        val activityName = activity.localClassName
        return isMainProcess() && !PrefsUtils.isAdFree()
                && !ChannelManager.isSplashDisabled() //关闭开屏
                && canShowStart //是否可以启动开屏
                && splashPending //是否有待显示的开屏标志
                && activityCount == 1
                && (!activityName.contains(StringDecoder.decode(""))
                && !activityName.contains(
                StringDecoder.decode("")
            ) && !activityName.contains(
                StringDecoder.decode("")
            ))
    }

    private fun migrateSharedPreferences() {
        val oldSp = getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE) ?: return
        val all = oldSp.all ?: return
        if (all.isEmpty()) return

        for ((key, value) in all) {
            key ?: continue
            value ?: continue
            when (value) {
                is Boolean -> PrefsUtils.putBoolean(key, value)
                is Int -> PrefsUtils.putInt(key, value)
                is Long -> PrefsUtils.putLong(key, value)
                is Float -> PrefsUtils.putFloat(key, value)
                is String -> PrefsUtils.putString(key, value)
                else -> { /* 忽略其他类型数据 */
                }
            }
            oldSp.edit().remove(key).apply()
        }
    }


    companion object {

        private lateinit var instance: App

        fun getInstance(): App = instance
    }
}
