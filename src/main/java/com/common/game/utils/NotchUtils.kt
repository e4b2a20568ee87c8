package com.common.game.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.DisplayCutout
import android.view.View

import com.base.util.ScreenUtils
import com.common.game.StringDecoder
import com.gyf.immersionbar.xiaoman
import com.qmuiteam.qmui.util.mangzhong

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object NotchUtils {
    @JvmField
    val PROPERTY_READER_CLASS_NAME = StringDecoder.decode("")
    @JvmField
    val NOTCH_PROPERTY_KEY = StringDecoder.decode("")

    @JvmField
    val NOTCH_FEATURE_CLASS_NAME =
        StringDecoder.decode("")

    @JvmField
    val FEATURE_FLAG_CLASS_NAME = StringDecoder.decode("")

    @JvmField
    val NOTCH_FEATURE_NAME =
        StringDecoder.decode("")

    fun hasNotch(activity: Activity?): Boolean = if (activity != null) {
        hasPropertyNotch(activity) || hasReflectedNotch(activity) || hasSystemNotchFeature(
            activity,
        ) || hasFeatureFlagNotch(activity) || hasDisplayCutout(activity)
    } else {
        false
    }

    private fun hasSystemNotchFeature(context: Context): Boolean {
        return try {
            context.packageManager.hasSystemFeature(NOTCH_FEATURE_NAME)
        } catch (e: Exception) {
            false
        }
    }

    private fun hasFeatureFlagNotch(context: Context): Boolean {
        try {
            val notch = context.classLoader.loadClass(FEATURE_FLAG_CLASS_NAME)
            val method: Method = notch.getMethod(
                StringDecoder.decode(""),
                Int::class.javaPrimitiveType!!,
            )
            return method.invoke(notch, 0x00000020) as Boolean
        } catch (e: Exception) {
        }
        return false
    }

    private fun hasDisplayCutout(activity: Activity): Boolean {
        return getDisplayCutout(activity) != null
    }

    private fun getDisplayCutout(activity: Activity?): DisplayCutout? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activity != null) {
            val window = activity.window ?: return null
            val decorView = window.decorView
            val windowInsets = decorView.rootWindowInsets ?: return null
            return windowInsets.displayCutout
        }
        return null
    }

    private fun hasReflectedNotch(context: Context): Boolean {
        try {
            val notch = context.classLoader.loadClass(NOTCH_FEATURE_CLASS_NAME)
            val method: Method = notch.getMethod(
                StringDecoder.decode(""),
            )
            return method.invoke(notch) as Boolean
        } catch (e: Exception) {
        }
        return false
    }

    private fun getReflectedNotchSize(context: Context): IntArray {
        try {
            val notch = context.classLoader.loadClass(NOTCH_FEATURE_CLASS_NAME)
            val method: Method = notch.getMethod(
                StringDecoder.decode(""),
            )
            return method.invoke(notch) as IntArray
        } catch (e: Exception) {
        }
        return intArrayOf(0, 0)
    }

    private fun hasPropertyNotch(context: Context): Boolean {
        var ret = 0
        if (StringDecoder.decode("") == Build.MANUFACTURER) {
            try {
                val notch = context.classLoader.loadClass(PROPERTY_READER_CLASS_NAME)
                val method: Method = notch.getMethod(
                    StringDecoder.decode(""),
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                )
                ret = method.invoke(notch, NOTCH_PROPERTY_KEY, 0) as Int
            } catch (e: NoSuchMethodException) {
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            } catch (e: ClassNotFoundException) {
            }
        }
        return ret == 1
    }

    /**
     * 获取刘海高度
     * @param activity 页面
     * @return 刘海高度，如果没有刘海则为0
     */
    fun getNotchHeight(activity: Activity): Int {
        var notchHeight = xiaoman.f0(activity)
        val cutout = getDisplayCutout(activity)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && cutout != null) {
            notchHeight = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏
                cutout.safeInsetTop
            } else {
                // 横屏
                if (cutout.safeInsetLeft == 0) {
                    cutout.safeInsetRight
                } else {
                    cutout.safeInsetLeft
                }
            }
        } else {
            // 无标准 DisplayCutout 时按厂商方式获取
            var vendorHeight = if (hasPropertyNotch(activity)) {
                getStatusBarHeight(activity)
            } else {
                0
            }

            if (hasReflectedNotch(activity)) {
                vendorHeight = getReflectedNotchSize(activity)[1]
            }

            if (hasFeatureFlagNotch(activity)) {
                vendorHeight = ScreenUtils.dp2px(activity, 32)
                if (vendorHeight < notchHeight) {
                    vendorHeight = notchHeight
                }
            }

            if (hasSystemNotchFeature(activity)) {
                if (80 >= notchHeight) {
                    notchHeight = 80
                }
            } else {
                notchHeight = vendorHeight
            }
        }

        return notchHeight
    }

    /**
     * 获取状态栏高度
     */
    private fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier(
            StringDecoder.decode(""), 
            StringDecoder.decode(""), 
            StringDecoder.decode("")
        )
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    // === 缓存状态栏高度，避免重复计算 ===
    private var cachedStatusBarHeight: Int = -1

    /**
     * 获取状态栏高度（缓存）
     */
    fun getStatusBarHeightCached(activity: Activity?): Int {
        if (activity == null) return 0
        if (cachedStatusBarHeight == -1) {
            cachedStatusBarHeight = mangzhong.d(activity)

        }
        return cachedStatusBarHeight
    }

    /**
     * 判断是否是刘海环境下的 View
     * 兼容 Android P 以下厂商自定义判断 + Android P 及以上标准 DisplayCutout
     */
    fun isNotchView(view: View?): Boolean {
        if (view == null) return false

        val ctx = view.context
        // 1. 厂商特定判断（不依赖 View，直接 context 判断）
        if (hasPropertyNotch(ctx)
            || hasReflectedNotch(ctx)
            || hasSystemNotchFeature(ctx)
            || hasFeatureFlagNotch(ctx)) {
            return true
        }

        // 2. Android P+ 标准 DisplayCutout 检测
        return hasViewCutout(view)
    }

    /**
     * 判断 view 是否存在刘海（Android P+）
     */
    private fun hasViewCutout(view: View): Boolean {
        return getViewCutout(view) != null
    }

    /**
     * 获取 view 所在窗口的 DisplayCutout（Android P+）
     */
    private fun getViewCutout(view: View?): DisplayCutout? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && view != null) {
            return view.rootWindowInsets?.displayCutout
        }
        return null
    }
}
