/*
 * Holds app-wide mutable state as a singleton. setup must run first: it stores the Application,
 * which appContext needs, and restores h5Version and remoteLimit from preferences. initCommonSDK
 * and activeReport both launch work on one shared IO coroutine scope.
 */
package com.base

import android.app.Application
import android.content.Context

import com.base.channel.BaseServiceHandler
import com.base.channel.BaseServiceImpl
import com.base.channel.ChannelHelper
import com.base.other.app.AppRepository
import com.common.game.StringDecoder
import com.common.game.utils.PrefsUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 应用程序核心类
 * 负责管理应用级别的共享状态
 * 包含token管理、SDK初始化等核心功能
 */
object AppCore {
    var h5Version = ""
    
    var platformTag = ""
    
    var sourceTag = ""
    
    var dataCenter = ""
    var featureFlag = false
    var justShowStart = false
    var isSdkReady = false
    var stateFlag = false
    var modeFlag = false
    var optionFlag = false
    var stateCode = 0
    var pendingCode = -1
    var retryLimit = 10
    var remoteLimit = Int.MAX_VALUE
    var baseUrl = ""
    /** App 在首个页面启动后打开，之后才可使用需要用户在场的SDK */
    var sdkEnabled = false
        private set
    private var accessTokenOrNull: String? = null
    /**
     * Reads return an empty string until a value is first assigned.
     */
    var accessToken: String
        get() = accessTokenOrNull ?: ""
        set(value) { accessTokenOrNull = value }

    private val appRepository: AppRepository by lazy { AppRepository() }
    /**
     * This scope is never cancelled, so jobs launched here run for the whole process.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * 更新H5资源版本号
     * 同时将版本号持久化到本地存储
     */
    fun updateH5Version(version: String) {
        h5Version = version
        // Writes under the same key that setup reads back on the next start.
        PrefsUtils.putString(StringDecoder.decode("TE4+BhUeGgoOGg=="), version)
    }
    
    /**
     * 初始化渠道和基础服务
     * 5秒后将SDK标记为就绪
     */
    fun initCommonSDK(app: Application) {
        scope.launch {
            delay(5000)
            isSdkReady = true
        }
        
        ChannelHelper.init(app)
        BaseServiceHandler.setup(app, BaseServiceImpl())
    }
    
    // ========== Application 级初始化 ==========

    lateinit var application: Application
        private set

    fun setup(app: Application) {
        application = app
        h5Version = PrefsUtils.getString(StringDecoder.decode("TE4+BhUeGgoOGg=="))
        // Int.MAX_VALUE is used when nothing is stored, matching the field's initial value.
        remoteLimit = PrefsUtils.getInt(StringDecoder.decode("VwsNEQMENg8IGQAbMSoLCEoPPgMA"), Int.MAX_VALUE)
    }

    fun appContext(): Context = application.applicationContext

    fun setSdkEnabled(enabled: Boolean) {
        sdkEnabled = enabled
    }

    /** 激活上报，仅在渠道开关打开时执行 */
    fun activeReport() {
        scope.launch {
            // When reporting is switched off, the job ends without collecting anything.
            if (!ChannelHelper.isReportEnabled()) return@launch
            appRepository.activeReport().collect(ActiveReportCollector())
        }
    }
}
