/*
 * The flag is volatile, so a write from any thread is visible.
 */
package unnamed

object DebugConfig {
    @Volatile
    private var debug = false

    @JvmStatic
    fun setDebug(debug: Boolean) {
        this.debug = debug
    }
}
