package com.common.game

import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import server.AppServer
import java.io.File
import java.nio.file.Files

/** Waits, letting the main looper run, until [done] holds or [millis] pass. */
fun waitUntil(millis: Long = 5000, what: String = "condition", done: () -> Boolean) {
    // Deadline on the monotonic clock: the default 5000 ms is 5_000_000_000 ns.
    val end = System.nanoTime() + millis * 1_000_000
    while (!done()) {
        if (System.nanoTime() > end) fail("timed out waiting for $what")
        // Robolectric runs posted main-thread work only when the looper is idled, so the callbacks
        // the condition waits for need this.
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** The stand-in server on this machine, with the app's host setting pointed at it. */
fun startServer(downloads: File = Files.createTempDirectory("downloads").toFile()): AppServer =
    AppServer.start(downloads).also { System.setProperty("app.host", it.url()) }
