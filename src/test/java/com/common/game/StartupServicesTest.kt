/*
 * Runs start-up against a local AppServer that is opened before each test and closed after it.
 * Step order is read from the BaseService log tag, and requests from the server's received list.
 * The tests pin down how the stored privacy, ad and report switches decide what runs. They also
 * check that a push report to an unreachable host returns false instead of throwing.
 */
package com.common.game

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import com.base.AppCore
import com.base.channel.BaseServiceHandler
import com.base.channel.BaseServiceImpl
import com.base.channel.ChannelHelper
import com.base.channel.ChannelManager
import com.base.remote.source.CommonSource
import com.base.util.AdSwitch
import com.common.game.utils.PrefsUtils
import com.telmeno.core.adcore.core.AdSdk
import com.telmeno.core.api.AntiAddictionAPI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class StartupServicesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: AppServer

    private fun steps() = ShadowLog.getLogsForTag("BaseService").map { it.msg }

    private fun reports(path: String) = server.received().filter { it.startsWith(path) }

    @Before
    fun setUp() {
        server = startServer()
        ShadowLog.clear()
        // Set back by reflection because the tests expect initAd to start the ad SDK only once;
        // otherwise an earlier test's start would carry over.
        ReflectionHelpers.setField(BaseServiceHandler, "adStarted", false)
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun agreedPrivacyStartsEverythingAndReportsPushAndActivation() {
        PrefsUtils.putBoolean(ChannelManager.KEY_PRIVACY_AGREED, true)
        val adStarts = AdSdk.getStartCount()
        AppCore.initCommonSDK(app)
        assertTrue(AntiAddictionAPI.getInstance().isInitialized)
        assertFalse(AdSdk.isDeferred())
        assertEquals(adStarts + 1, AdSdk.getStartCount())
        assertEquals(
            listOf("initBase", "initStatistics deferred=false", "initSdks deferred=false", "initModules",
                "initPlugins", "onAllInitialized"), steps()
        )
        waitUntil(what = "push report") { reports("/report/push").isNotEmpty() }
        val push = reports("/report/push").single()
        // The push report must end with a platform name and a 36-character id of hex digits and
        // dashes, the shape of a UUID.
        assertTrue(push, Regex("platform=\\w+&platformUid=[0-9a-f-]{36}$").containsMatchIn(push))
        // Waits until ActiveReportCollector has logged an answer containing code 0 under AppCore,
        // then checks that exactly one activation report was sent.
        waitUntil(what = "collector") { ShadowLog.getLogsForTag("AppCore").any { it.msg.contains("\"code\":0") } }
        assertEquals(1, reports("/report/active").size)
    }

    @Test
    fun withoutPrivacyOnlyDeferredInitsRunAndStartFinishesThemLater() {
        // With no privacy agreement stored, only the two deferred steps may run and nothing may
        // reach the server.
        AppCore.initCommonSDK(app)
        assertTrue(AdSdk.isDeferred())
        assertEquals(listOf("initStatistics deferred=true", "initSdks deferred=true"), steps())
        // The pause gives any stray request time to arrive before the server is checked for
        // silence.
        Thread.sleep(300)
        ShadowLog.clear()
        assertTrue(server.received().isEmpty())

        // start must run the full chain, with statistics still deferred but initSdks now
        // undeferred.
        BaseServiceHandler.start(app)
        assertEquals(
            listOf("initBase", "initStatistics deferred=true", "initSdks deferred=false", "initModules",
                "initPlugins", "onAllInitialized"), steps()
        )
        waitUntil(what = "push report") { reports("/report/push").isNotEmpty() }
    }

    @Test
    fun anotherProcessStartsNothing() {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Lists this pid under a ':remote' process name, so ProcessUtil sees a process other than
        // the main one.
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName + ":remote"
            pid = Process.myPid()
        }))
        // Any step reached would throw, so an empty log with no error shows that setup started
        // nothing.
        val impl = object : BaseServiceImpl() {
            override fun initStatistics(app: Application, deferred: Boolean) = throw AssertionError("started")
            override fun initBase(app: Application) = throw AssertionError("started")
        }
        BaseServiceHandler.setup(app, impl)
        assertTrue(steps().isEmpty())
    }

    @Test
    fun adSdkStartsOnceAndOnlyWhileTheSwitchIsOn() {
        val adStarts = AdSdk.getStartCount()
        PrefsUtils.putBoolean(AdSwitch.KEY_AD_ENABLED, false)
        // With the stored switch off, initAd must not start the SDK; once it is on, two calls must
        // start it only once.
        BaseServiceHandler.initAd()
        assertEquals(adStarts, AdSdk.getStartCount())
        PrefsUtils.putBoolean(AdSwitch.KEY_AD_ENABLED, true)
        BaseServiceHandler.initAd()
        BaseServiceHandler.initAd()
        assertEquals(adStarts + 1, AdSdk.getStartCount())
    }

    @Test
    fun activeReportIsSkippedWhileTheSwitchIsOff() {
        PrefsUtils.putBoolean(ChannelHelper.KEY_REPORT_ENABLED, false)
        AppCore.activeReport()
        Thread.sleep(500)
        assertTrue(server.received().isEmpty())
        PrefsUtils.putBoolean(ChannelHelper.KEY_REPORT_ENABLED, true)
        AppCore.activeReport()
        waitUntil(what = "active report") { reports("/report/active").isNotEmpty() }
    }

    @Test
    fun pushReportToAnUnreachableServerFailsQuietly() {
        // Closing the server first makes postForm fail with an IOException, which
        // reportPushPlatform turns into false.
        server.close()
        assertFalse(runBlocking { CommonSource().reportPushPlatform("p", null) })
    }
}
