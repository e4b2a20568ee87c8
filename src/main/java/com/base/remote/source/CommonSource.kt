/*
 * Posts the push platform and its user id to the primary host's report/push path on
 * Dispatchers.IO; a null id is sent as an empty string.
 */
package com.base.remote.source

import com.base.net.NetEngine
import com.base.util.AppEnv
import com.base.util.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger
import java.io.IOException

class CommonSource {
    /** 把推送平台与其用户id报给服务器；成功返回 true */
    suspend fun reportPushPlatform(platform: String, platformUid: String?): Boolean = withContext(Dispatchers.IO) {
        try {
            NetEngine.getInstance().postForm(
                AppEnv.primaryHost() + "report/push",
                mapOf(
                    "appId" to AppInfo.getAppId(),
                    "channel" to AppInfo.getChannel(),
                    "platform" to platform,
                    "platformUid" to (platformUid ?: "")
                )
            )
            true
        } catch (e: IOException) {
            Logger.log("push report failed: $e", "CommonSource")
            false
        }
    }
}
