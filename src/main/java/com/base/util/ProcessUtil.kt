/*
 * Looks for this pid among ActivityManager's running processes. If none matches or the service is
 * absent, the package name is used instead, which makes isMainProcess answer true.
 */
package com.base.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessUtil {
    fun getProcessName(context: Context): String {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val pid = Process.myPid()
        return am?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName ?: context.packageName
    }

    /** 主进程的进程名即包名 */
    fun isMainProcess(context: Context): Boolean = getProcessName(context) == context.packageName
}
