/*
 * Gives the app one entry point for loading images. The asynchronous load methods create a default
 * GlideImageLoader engine on first use, unless setEngine already supplied one, and then pass the
 * target and ImageConfig to it. The synchronous bitmap helpers and clear call Glide directly and
 * never touch the engine. A default ImageConfig stored through setDefaultConfig supplies the host
 * that addHostUrl puts in front of relative paths. The setters return the object, so calls can be
 * chained.
 */
package com.base.imageloader

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.base.imageloader.core.ImageConfig
import com.base.imageloader.core.ImageEngine
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.common.game.StringDecoder
import unnamed.GlideImageLoader
import java.util.concurrent.ExecutionException

object ImageLoader {
    private var printUrl = false
    /**
     * 全局图片加载框架实现
     */
    private var engine: ImageEngine? = null
    // 全局默认配置
    private var defaultConfig: ImageConfig? = null

    /**
     * 初始化图片加载引擎
     */
    private fun initEngine() {
        // Creates the default only when the field is empty, so an engine given to setEngine is
        // kept.
        if (engine == null) {
            engine = GlideImageLoader()
        }
    }

    /**
     * glide同步加载获取bitmap
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadBitmap(context: Context, imageUrl: Any?, targetImageSize: Int, defaultResId: Int): Bitmap? {
        // Blocks the calling thread until Glide delivers a bitmap of targetImageSize on both
        // sides. A failed load reaches the caller as the declared ExecutionException.
        return if (imageUrl == null) {
            null
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(RequestOptions().error(defaultResId))
                    .submit(targetImageSize, targetImageSize)
                    .get()
        }
    }

    /**
     * 获取图片 url. 如果相对路径 会自动添加主机地址.
     */
    fun addHostUrl(url: String?): String? {
        if (url == null) return null
        var realUrl = url
        // A URL that starts with either decoded prefix counts as absolute and is returned
        // unchanged.
        if (!url.startsWith(StringDecoder.decode("TA8VAEpDRg=="))
                && !url.startsWith(StringDecoder.decode("TA8VAANWRkw="))) {
            val hostUrl = getDefaultConfig()?.hostUrl
            if (!TextUtils.isEmpty(hostUrl)) {
                // Plain concatenation with no separator added, so a hostUrl ending in "/" followed
                // by "img/a.png" joins cleanly. If there is no default config, or its hostUrl is
                // empty, the url is returned as given.
                realUrl = hostUrl + url
            }
        }
        return realUrl
    }

    /**
     * 同步加载指定尺寸的bitmap，加载失败时返回null
     */
    fun loadBitmapSync(context: Context, width: Int, height: Int, imageUrl: Any?): Bitmap? {
        // No transformation or animation is applied beyond Glide's sizing to the override width
        // and height. Any Exception is swallowed and yields null, including Glide refusing a
        // blocking get on the main thread.
        try {
            return Glide.with(context)
                    .asBitmap()
                    .dontAnimate()
                    .dontTransform()
                    .override(width, height)
                    .load(imageUrl)
                    .submit()
                    .get()
        } catch (e: Exception) {
            // 加载失败，返回null
        }
        return null
    }

    fun loadFragment(fragment: Fragment, config: ImageConfig) {
        // Same pattern as the other engine-backed loaders: make sure an engine exists, then
        // delegate to it.
        initEngine()
        if (engine != null) {
            engine!!.loadFragment(fragment, config)
        }
    }

    /**
     * Replaces the engine for every later load in the process.
     */
    fun setEngine(engine: ImageEngine): ImageLoader {
        this.engine = engine
        return this
    }

    fun setPrintUrl(isPrintUrl: Boolean): ImageLoader {
        this.printUrl = isPrintUrl
        return this
    }

    fun load(target: Any?, imageConfig: ImageConfig) {
        initEngine()
        if (engine != null) {
            engine!!.loadTarget(target, imageConfig)
        }
    }

    /**
     * 预加载网络图片
     */
    fun preload(target: Any?, config: ImageConfig) {
        initEngine()
        if (engine != null) {
            engine!!.loadBitmap(target, config)
        }
    }

    /**
     * False when no default config is set, or when its hostUrl is null or empty.
     */
    fun hasHostUrl(): Boolean {
        return !TextUtils.isEmpty(defaultConfig?.hostUrl)
    }

    fun loadActivity(activity: Activity, config: ImageConfig) {
        initEngine()
        if (engine != null) {
            engine!!.loadActivity(activity, config)
        }
    }

    fun getDefaultConfig(): ImageConfig? {
        return defaultConfig
    }

    fun setDefaultConfig(config: ImageConfig): ImageLoader {
        this.defaultConfig = config
        return this
    }

    fun isPrintUrl(): Boolean {
        return printUrl
    }

    fun loadIntoView(view: View, config: ImageConfig) {
        initEngine()
        if (engine != null) {
            engine!!.loadView(view, config)
        }
    }

    fun loadWithContext(context: Context, config: ImageConfig) {
        initEngine()
        if (engine != null) {
            engine!!.loadContext(context, config)
        }
    }

    fun clear(view: ImageView) {
        // Skips Glide when the view has no context. Otherwise Glide cancels any pending request on
        // the view and releases its resource.
        if (view.context == null) {
            return
        }
        Glide.with(view.context).clear(view)
    }
}
