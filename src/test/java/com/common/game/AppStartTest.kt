/*
 * Checks under Robolectric that the manifest's App sets up the shared state, and that stored
 * values come back when a fresh App is attached and created. restartApp stays in the same process,
 * so static fields persist, and only what start-up reloads or overwrites is put to the test.
 */
package com.common.game

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.base.AppCore
import com.base.util.AppInfo
import com.common.game.ui.activity.MainActivity
import com.common.game.utils.PrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /** Android's start of a process of this app: a new App attached to the base context, then created. */
    private fun attachNewApp(): App = App().also {
        // Calls the non-public Application.attach by reflection, as the framework does, so
        // attachBaseContext runs on the real app's base context.
        ReflectionHelpers.callInstanceMethod<Any>(it, "attach", ClassParameter.from(Context::class.java, app.baseContext))
    }

    private fun restartApp(): App = attachNewApp().also { it.onCreate() }

    @Test
    fun appStartsFromTheManifestAndOpensTheLauncher() {
        assertSame(app, App.getInstance())
        assertSame(app, AppCore.application)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        assertTrue(content.getChildAt(0) is FrameLayout)
    }

    @Test
    fun channelEntityBuiltAtStartIsWhatAppInfoAnswers() {
        val entity = AppInfo.channelEntity!!
        assertEquals(app.getString(R.string.app_name), entity.appName)
        assertEquals(MainActivity::class.java, entity.mainActivity)
        assertEquals(entity.productId, AppInfo.getAppId())
        assertEquals(entity.channel, AppInfo.getChannel())
    }

    @Test
    fun h5VersionAndRemoteLimitSurviveARestart() {
        // With nothing stored yet, remoteLimit is expected to be unlimited.
        assertEquals(Int.MAX_VALUE, AppCore.remoteLimit)
        AppCore.updateH5Version("2.3.1")
        // Stores 3 under the key that the test expects AppCore.remoteLimit to be read from at
        // start.
        PrefsUtils.putInt("VwsNEQMENg8IGQAbMSoLCEoPPgMA", 3)
        // Clearing the field shows that the restart reloads the stored version rather than keeping
        // the old static value.
        AppCore.h5Version = ""
        restartApp()
        assertEquals("2.3.1", AppCore.h5Version)
        assertEquals(3, AppCore.remoteLimit)
    }

    @Test
    fun oldPreferencesMoveIntoPrefsUtilsKeepingTheirTypes() {
        // Writes one value of each type to the old preferences file. The restart must move them
        // into MMKV and empty the file, and the test waits because this is not done before
        // onCreate returns.
        val old = app.getSharedPreferences("", Context.MODE_PRIVATE)
        old.edit().putBoolean("b", true).putInt("i", 7).putLong("l", 1L shl 40).putFloat("f", 1.5f)
            .putString("s", "text").commit()
        restartApp()
        waitUntil(what = "migration") { old.all.isEmpty() }
        assertTrue(PrefsUtils.getBoolean("b"))
        assertEquals(7, PrefsUtils.getInt("i"))
        assertEquals(1L shl 40, PrefsUtils.getLong("l"))
        assertEquals("text", PrefsUtils.getString("s"))
    }

    @Test
    fun firstLaunchTimeIsKeptAndTheStoredTokenBecomesTheAccessToken() {
        // The first start has already stored a launch time; the value set here must survive
        // onCreate and not be overwritten.
        assertTrue(PrefsUtils.firstLaunchTime > 0)
        PrefsUtils.firstLaunchTime = 1234L
        // The token is written before attaching and checked before onCreate, so it must be loaded
        // during attachBaseContext.
        PrefsUtils.putString("", "token-1")
        val restarted = attachNewApp()
        assertEquals("token-1", AppCore.accessToken)
        restarted.onCreate()
        assertEquals(1234L, PrefsUtils.firstLaunchTime)
    }
}
