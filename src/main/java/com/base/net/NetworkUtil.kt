/*
 * Reports whether any network known to the ConnectivityManager is connected, and returns false
 * when the system service looked up by a decoded name is not a ConnectivityManager.
 */
package com.base.net

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.common.game.StringDecoder

object NetworkUtil {
    @SuppressLint("MissingPermission")
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.applicationContext.getSystemService(
            StringDecoder.decode("")
        ) as? ConnectivityManager ?: return false

        // Checks every network, not only the active one, and returns at the first CONNECTED state;
        // a null list counts as disconnected.
        connectivityManager.allNetworkInfo?.forEach {
            if (it.state == NetworkInfo.State.CONNECTED) {
                return true
            }
        }
        return false
    }

}
