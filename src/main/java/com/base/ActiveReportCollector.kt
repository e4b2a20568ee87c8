/*
 * Logs each server answer to the activation report under the tag AppCore.
 */
package com.base

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Logger

/**
 * 收到激活上报的应答
 */
class ActiveReportCollector : FlowCollector<String> {
    override suspend fun emit(value: String) {
        Logger.log("active report answered: $value", "AppCore")
    }
}
