/*
 * Each load method takes its request as an ImageConfig and names a different owner for it: a view,
 * a context, an activity, a fragment or an untyped target. The last two methods release cached
 * images, with trimMemory taking the system's memory level.
 */
package com.base.imageloader.core

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

/**
 * 图片加载引擎，ImageLoader 经它加载（缺省为 GlideImageLoader）
 */
interface ImageEngine {
    fun loadView(view: View, imageConfig: ImageConfig)

    fun loadContext(context: Context, imageConfig: ImageConfig)

    fun loadActivity(activity: Activity, imageConfig: ImageConfig)

    fun loadFragment(fragment: Fragment, imageConfig: ImageConfig)

    /** 以 target 的生命周期加载 Bitmap 到 imageConfig.imageView */
    fun loadTarget(target: Any?, imageConfig: ImageConfig)

    /** 只把 Bitmap 交给 imageConfig.bitmapCallback */
    fun loadBitmap(target: Any?, imageConfig: ImageConfig)

    fun clearMemory(context: Context)

    fun trimMemory(context: Context, level: Int)
}
