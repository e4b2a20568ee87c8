/*
 * Builds a Uri for a file path and asks the system to start an activity for it, using a decoded
 * action and MIME type. openFile picks the Uri form by API level, launchViewIntent builds the
 * intent and startIntentSafely absorbs any launch failure.
 */
package com.common.game.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.common.game.StringDecoder
import java.io.File

object OpenFileUtils {

    private val authoritySuffix = StringDecoder.decode("")

    /**
    根据文件路径生成Uri并打开文件
     */
    fun openFile(filePath: String, context: Context) {
        val file = File(filePath)
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                context, context.packageName +
                        authoritySuffix, file
            )
        } else {
            uri = Uri.fromFile(file)
        }

        launchViewIntent(uri, context)
    }


    /**
    直接打开文件
     */
    private fun launchViewIntent(uri: Uri, context: Context) {
        val fileIntent = Intent()
        fileIntent.action = StringDecoder.decode("")
        fileIntent.setDataAndType(uri, StringDecoder.decode(""))
        // NEW_TASK lets startActivity succeed when context is not an Activity.
        fileIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Only content Uris need a read grant, so the flag matches the branch that made a
            // FileProvider Uri.
            fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startIntentSafely(context, fileIntent)
    }

    private fun startIntentSafely(context: Context, intent: Intent): Boolean {
        try {
            // Any exception, such as no activity handling the type, is printed and turned into
            // false; openFile ignores the result.
            context.startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }

        return true
    }

}
