/*
 * Builds a cold flow that posts AppInfo's app id and channel and AppCore's h5Version to the
 * primary host's report/active path; nothing is sent until a collector starts it.
 */
package com.base.other.app

import com.base.AppCore
import com.base.net.NetEngine
import com.base.util.AppEnv
import com.base.util.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.Logger

class AppRepository {
    /** 激活上报：发出服务器的应答；请求失败时只记日志，不发出 */
    fun activeReport(): Flow<String> = flow {
        // postForm throws on failure; catch comes after flowOn, so it still receives errors raised
        // on the IO thread.
        emit(
            NetEngine.getInstance().postForm(
                AppEnv.primaryHost() + "report/active",
                mapOf(
                    "appId" to AppInfo.getAppId(),
                    "channel" to AppInfo.getChannel(),
                    "h5Version" to AppCore.h5Version
                )
            )
        )
    }.flowOn(Dispatchers.IO).catch { Logger.log("active report failed: $it", "AppRepository") }
}
