/*
 * Downloads a file from a URL given in an intent, broadcasts its progress and opens the finished
 * file, skipping the download when a copy on disk still matches a digest saved earlier.
 * onHandleIntent reads the URL and path extras, looks up the digest stored under the URL key
 * through PrefsUtils, and either opens the existing file or calls startDownloadTask. On a
 * full-size completed download, the listener stores the new file's digest under that same URL key
 * so a later request can reuse the file. getMd5ByFile makes the digests for both the check and the
 * store.
 */
package com.common.game.update

import android.app.IntentService
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import com.base.AppCore
import com.common.game.StringDecoder
import com.common.game.utils.OpenFileUtils
import com.common.game.utils.PrefsUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * As an IntentService, queued intents are handled one at a time in onHandleIntent on a worker
 * thread.
 */
class AppUpdateService : IntentService {
    constructor() : super(StringDecoder.decode(""))

    constructor(name: String) : super(name)

    private fun startDownloadTask(downloadUrl: String, file: File) {
        // Callbacks arrive at most every 100 ms, and a file that is already complete is fetched
        // again rather than passed. Callbacks are not moved to the UI thread, so the broadcasts
        // below are sent from the download's own thread.
        DownloadTask.Builder(downloadUrl, file)
            .setMinIntervalMillisCallbackProcess(100)
            .setPassIfAlreadyCompleted(false)
            .setAutoCallbackToUIThread(false)
            .build()
            .execute(object : DownloadListener4WithSpeed() {
                // Set in infoReady and used both for the progress fraction and the size check in
                // taskEnd; it stays 0 until infoReady runs.
                private var totalLength: Long = 0
                private var remainLength: Long = 0
                override fun infoReady(
                    task: DownloadTask,
                    info: BreakpointInfo,
                    fromBreakpoint: Boolean,
                    model: Listener4SpeedAssistExtend.Listener4SpeedModel
                ) {
                    totalLength = info.totalLength
                    // Bytes still to fetch when resuming, e.g. a total of 1000 with an offset of
                    // 400 gives 600.
                    remainLength = totalLength - info.totalOffset
                }

                override fun progressBlock(
                    task: DownloadTask,
                    blockIndex: Int,
                    currentBlockOffset: Long,
                    blockSpeed: SpeedCalculator
                ) {
                }

                override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
                    // E.g. 250 of 1000 bytes gives 0.25; before the total length is known, the
                    // guard avoids dividing by zero and broadcasts 0.
                    val progress = if (totalLength > 0) currentOffset.toFloat() / totalLength else 0f
                    val intent = Intent(StringDecoder.decode(""))
                    intent.putExtra(StringDecoder.decode(""), progress)
                    sendBroadcast(intent)
                }

                override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
                    if (cause == EndCause.COMPLETED) {
                        val file = task.file
                        if (file != null && file.exists()) {
                            // Newlines are removed because the Base64 output carries line breaks;
                            // onHandleIntent strips them the same way before comparing.
                            val fileMD5 = getMd5ByFile(file).replace("\n", "")
                            // Only a file whose size equals the length reported in infoReady has
                            // its digest saved and is opened.
                            if (totalLength == file.length()) {
                                val key = task.url
                                // The URL is the key that onHandleIntent reads back.
                                PrefsUtils.putString(key, fileMD5)
                                val intent = Intent(StringDecoder.decode(""))
                                // 1f marks completion, the top of the progress fraction range.
                                intent.putExtra(StringDecoder.decode(""), 1f)
                                sendBroadcast(intent)
                                OpenFileUtils.openFile(file.absolutePath, AppCore.appContext())
                            } else {
                                // On a size mismatch, an intent with no extras is sent and no
                                // digest is stored, so the next request downloads again.
                                sendBroadcast(Intent(StringDecoder.decode("")))
                            }
                        }
                    } else {
                        val intent = Intent(StringDecoder.decode(""))
                        sendBroadcast(intent)
                    }
                    // Reached for every end cause, including a completed task whose file is
                    // missing, which sends no broadcast.
                    stopSelf()
                }

                override fun connectStart(
                    task: DownloadTask,
                    blockIndex: Int,
                    requestHeaderFields: Map<String, List<String>>
                ) {
                }

                override fun connectEnd(
                    task: DownloadTask,
                    blockIndex: Int,
                    responseCode: Int,
                    responseHeaderFields: Map<String, List<String>>
                ) {
                }

                override fun taskStart(task: DownloadTask) {}
                override fun blockEnd(
                    task: DownloadTask,
                    blockIndex: Int,
                    info: BlockInfo,
                    blockSpeed: SpeedCalculator
                ) {
                }
            })
    }

    /** Returns the Base64-encoded digest of the whole file, or "" on failure. */
    fun getMd5ByFile(file: File): String {
        var `in`: FileInputStream? = null
        // The buffer is sized to the whole file, which is read with a single call.
        val byteBuffer = ByteArray(file.length().toInt())
        try {
            `in` = FileInputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return ""
        }
        try {
            `in`!!.use { it.read(byteBuffer) }
            val md5 = MessageDigest.getInstance(StringDecoder.decode(""))
            md5.update(byteBuffer)
            // Base64.DEFAULT output ends with a line break, which is why callers strip newlines.
            return Base64.encodeToString(md5.digest(), Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val downloadUrl = intent.getStringExtra(StringDecoder.decode(""))
            val filePath = intent.getStringExtra(StringDecoder.decode(""))
            val file = File(filePath)
            // Empty when no download from this URL has completed and stored a digest.
            val fileMD5 = PrefsUtils.getString(downloadUrl.toString())
            // An already downloaded file whose digest matches the stored one is installed directly
            if (TextUtils.isEmpty(fileMD5) || !file.exists()) {
                startDownloadTask(downloadUrl!!, file)
            } else {
                val currentMD5 = getMd5ByFile(file)
                // The stored digest was already stripped in taskEnd, so only the fresh one needs
                // its newlines removed.
                if (TextUtils.equals(fileMD5, currentMD5.replace("\n", ""))) {
                    val intent = Intent(StringDecoder.decode(""))
                    intent.putExtra(StringDecoder.decode(""), 1f)
                    sendBroadcast(intent)
                    OpenFileUtils.openFile(filePath.toString(), AppCore.appContext())
                    // The service is stopped here because no download will call stopSelf.
                    stopSelf()
                } else {
                    startDownloadTask(downloadUrl!!, file)
                }
            }
        }
    }
}
