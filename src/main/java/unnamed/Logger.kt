/*
 * Writes each message via Log.d under the caller's tag.
 */
package unnamed

import android.util.Log

object Logger {
    @JvmStatic
    fun log(msg: String, tag: String) {
        Log.d(tag, msg)
    }
}
