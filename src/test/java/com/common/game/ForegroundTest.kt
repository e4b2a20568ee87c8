/*
 * Registers on the default EventBus around each test and records every EventMessage. It drives
 * MainActivity to the background and back, then idles the main looper to run the work App posts.
 * The tests expect App to mark a splash as pending when the app leaves the foreground, and to post
 * codes 5 then 6, with the seconds away, on return.
 */
package com.common.game

import android.os.Looper
import com.common.game.ui.activity.MainActivity
import com.common.game.ui.activity.SecondSplashActivity
import com.common.game.utils.PrefsUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import unnamed.EventMessage

@RunWith(RobolectricTestRunner::class)
class ForegroundTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val events = mutableListOf<EventMessage>()

    @Subscribe
    fun onEvent(message: EventMessage) {
        events += message
    }

    @Before
    fun setUp() = EventBus.getDefault().register(this)

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    @Test
    fun returningFromTheBackgroundPostsTheEventsWithTheSecondsAway() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(events.isEmpty())
        main.pause().stop()
        // Runs what App posted to the main thread on stop before the pending flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ReflectionHelpers.getField<Boolean>(app, "splashPending"))
        // Sleeping just over a second makes the seconds-away value at least 1; the test allows up
        // to 3.
        Thread.sleep(1100)
        main.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(5, 6), events.map { it.code })
        assertTrue(events[1].data as Int in 1..3)
    }

    @Test
    fun setCanShowStartFalseCancelsThePendingSplash() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Pausing the looper and running one task leaves the rest of the posted work queued, so
        // setCanShowStart(false) acts before that work runs.
        shadowOf(Looper.getMainLooper()).pause()
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).runOneTask()
        app.setCanShowStart(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ReflectionHelpers.getField<Boolean>(app, "splashPending"))
        assertFalse(app.getCanHideIcon())
    }

    @Test
    fun secondSplashCountsItsShowAndCloses() {
        val before = PrefsUtils.getSplashShowCount()
        val splash = Robolectric.buildActivity(SecondSplashActivity::class.java).setup().get()
        assertEquals(before + 1, PrefsUtils.getSplashShowCount())
        assertTrue(splash.isFinishing)
    }
}
