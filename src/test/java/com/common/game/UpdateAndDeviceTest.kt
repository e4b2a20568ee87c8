/*
 * Robolectric tests for the update download service, file opening, two network helpers and the
 * vivo identifier facade. JUnit builds a new instance for each test, so each test gets its own
 * temporary downloads folder and a local server started on it, and tearDown closes that server.
 * The update tests start AppUpdateService on a url from that server and poll the main looper until
 * an activity start or a broadcast shows up. The vivo tests clear VivoIdClient's static cache and
 * observers and register a fresh IdProvider before they query.
 */
package com.common.game

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import com.alipay.sdk.m.p0.VivoIdClient
import com.alipay.sdk.m.p0.VivoIdFacade
import com.base.net.NetworkUtil
import com.base.net.SslHelper
import com.common.game.update.AppUpdateService
import com.common.game.utils.OpenFileUtils
import com.common.game.utils.PrefsUtils
import com.liulishuo.okdownload.OkDownloadProvider
import com.vivo.vms.IdProvider
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSystemProperties
import java.io.File
import java.nio.file.Files
import java.security.NoSuchAlgorithmException

@RunWith(RobolectricTestRunner::class)
class UpdateAndDeviceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val downloads = Files.createTempDirectory("downloads").toFile()
    /**
     * startServer also points the app.host property at this server.
     */
    private val server = startServer(downloads)

    @After
    fun tearDown() = server.close()

    /** Starts the update service as Android would, with both of its extras under their one hidden key. */
    private fun startUpdate(url: String): File {
        // Android creates the manifest's providers at start; Robolectric only when a uri asks for one
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "com.common.game.com.liulishuo.okdownload")
        // the device's free space, which okdownload checks before it writes (Robolectric says none)
        ShadowStatFs.registerStats(File(".").canonicalFile, 100_000, 100_000, 100_000)
        val intent = Intent(app, AppUpdateService::class.java).putExtra("", url)
        Robolectric.buildService(AppUpdateService::class.java, intent).create().startCommand(0, 1)
        return File(url)
    }

    @Test
    fun updateDownloadsFromTheServerAndOpensTheFile() {
        // Bytes vary with their position, so a misplaced range fails the comparison: byte 9 is 279
        // wrapped to 23.
        val apk = ByteArray(300_000) { (it * 31).toByte() }
        File(downloads, "app.apk").writeBytes(apk)
        val url = server.url() + "download/app.apk"
        val file = startUpdate(url)
        try {
            val shadowApp = shadowOf(app)
            // The download runs off the main thread, and opening the finished file starts an
            // activity, which ends the wait.
            waitUntil(10_000, "the file opened") { shadowApp.peekNextStartedActivity() != null }
            val opened = shadowApp.nextStartedActivity
            assertArrayEquals(apk, file.readBytes())
            assertEquals("com.common.game", opened.data!!.authority)
            assertEquals("/root" + file.canonicalPath, opened.data!!.path)
            // After success the service has stored an empty string under the url key, not left it
            // unset.
            assertEquals("", PrefsUtils.getString(url, "none"))
            // The last broadcast carries progress 1 (complete) under the empty key.
            assertEquals(1f, shadowApp.broadcastIntents.last().getFloatExtra("", 0f))
        } finally {
            File("http:").deleteRecursively()
        }
    }

    @Test
    fun aFailedDownloadBroadcastsAndOpensNothing() {
        startUpdate(server.url() + "download/missing.apk")
        val shadowApp = shadowOf(app)
        waitUntil(10_000, "the failure broadcast") { shadowApp.broadcastIntents.isNotEmpty() }
        // A failure sends one broadcast, without the progress extra.
        assertFalse(shadowApp.broadcastIntents.single().hasExtra(""))
        assertNull(shadowApp.nextStartedActivity)
        File("http:").deleteRecursively()
    }

    @Test
    fun openFileStartsAViewIntentOnAFileProviderUri() {
        val file = File(app.filesDir, "game.apk").apply { writeText("apk") }
        OpenFileUtils.openFile(file.path, app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("content://com.common.game/root" + file.canonicalPath), intent.data)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Reading through the content resolver shows the uri resolves back to the same file.
        assertEquals("apk", app.contentResolver.openInputStream(intent.data!!)!!.reader().readText())
    }

    @Test
    fun networkCheckAndSslHelperStopAtTheirHiddenNames() {
        assertFalse(NetworkUtil.isNetworkConnected(app))
        try {
            // The constructor must throw NoSuchAlgorithmException, and reaching the next line
            // fails the test.
            SslHelper(null, null)
            throw AssertionError("the protocol name is hidden")
        } catch (expected: NoSuchAlgorithmException) {
        }
    }

    /**
     * VivoIdClient keeps results, observers and the provider in static fields, which would
     * otherwise carry over between tests in the same process; the property decides what
     * isSupported reports.
     */
    private fun resetVivoClient(supported: String) {
        ShadowSystemProperties.override(VivoIdClient.SUPPORTED_PROP, supported)
        VivoIdClient.provider = null
        VivoIdClient.instance = null
        VivoIdClient.oaidResult = null
        VivoIdClient.vaidResult = null
        VivoIdClient.aaidResult = null
        VivoIdClient.oaidObserver = null
        VivoIdClient.vaidObserver = null
        VivoIdClient.aaidObserver = null
        // A new provider instance starts with an empty identifier map.
        Robolectric.setupContentProvider(IdProvider::class.java, "com.vivo.vms.IdProvider")
    }

    @Test
    fun vivoIdentifiersComeFromTheDeviceProviderWhenSupported() {
        resetVivoClient("1")
        assertTrue(VivoIdFacade.isSupported(app))
        val oaid = VivoIdFacade.getOaid(app)
        assertNotNull(oaid)
        assertEquals(oaid, VivoIdFacade.getOaid(app))
        val vaid = VivoIdFacade.getVaid(app, "com.common.game")
        assertNotNull(vaid)
        // The provider keys VAIDs by package, so an equal value for another package means the
        // client answered from its cached result.
        assertEquals(vaid, VivoIdFacade.getVaid(app, "other.package"))
        assertNotNull(VivoIdFacade.getAaid(app, "com.common.game"))
        // The provider answers the status query with a fixed "0".
        assertEquals("0", VivoIdFacade.getOaidStatus(app))
    }

    /** The device's provider, slow to answer its first OAID query. */
    class SlowIdProvider : IdProvider() {
        /**
         * Only the first OAID query is delayed; later queries answer at once.
         */
        private var slow = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? {
            if (slow && uri.lastPathSegment == "OAID") {
                slow = false
                Thread.sleep(2500)
            }
            return super.query(uri, projection, selection, args, order)
        }
    }

    @Test
    fun aLateVivoReplyIsNotTakenByTheNextQuery() {
        resetVivoClient("1")
        Robolectric.setupContentProvider(SlowIdProvider::class.java, "com.vivo.vms.IdProvider")
        // The client gives up before the 2.5 s reply arrives, and the status query that follows
        // gets "0", not that late OAID.
        assertNull(VivoIdFacade.getOaid(app))
        assertEquals("0", VivoIdFacade.getOaidStatus(app))
    }

    @Test
    fun vivoIdentifiersAreNullWhenUnsupported() {
        // With the property at "0" the facade reports no support and every identifier and the
        // status are null.
        resetVivoClient("0")
        assertFalse(VivoIdFacade.isSupported(app))
        assertNull(VivoIdFacade.getOaid(app))
        assertNull(VivoIdFacade.getVaid(app, "com.common.game"))
        assertNull(VivoIdFacade.getOaidStatus(app))
    }
}
