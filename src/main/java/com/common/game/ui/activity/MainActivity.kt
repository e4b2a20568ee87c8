/*
 * Only inflates activity_main, whose root view AppStartTest expects to be a FrameLayout.
 */
package com.common.game.ui.activity

import android.app.Activity
import android.os.Bundle
import com.common.game.R

/**
 * 启动页面
 */
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
