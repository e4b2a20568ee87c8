/*
 * Each creation adds one to the stored splash show count and calls finish inside onCreate, so the
 * page closes without waiting for any input.
 */
package com.common.game.ui.activity

import android.app.Activity
import android.os.Bundle
import com.common.game.R
import com.common.game.utils.PrefsUtils

/**
 * 回到前台时的开屏页：记一次展示（频率限制读取此计数）后关闭
 */
class SecondSplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_second_splash)
        PrefsUtils.putInt(PrefsUtils.KEY_SPLASH_SHOW_COUNT, PrefsUtils.getSplashShowCount() + 1)
        finish()
    }
}
