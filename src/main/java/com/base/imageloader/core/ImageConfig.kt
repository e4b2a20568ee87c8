/*
 * Describes one image request. A mutable Builder collects host, URL, target view, size,
 * placeholders, shape, blur, caching and priority settings, plus optional callbacks. build()
 * copies them field by field into an ImageConfig. Values left unset keep the Builder defaults,
 * mostly zero, false or null, and the priority and disk-cache codes are declared in the companion
 * object.
 */
package com.base.imageloader.core

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.base.imageloader.core.model.SquareRoundVo
import com.common.game.StringDecoder

/**
 * Takes a Builder and copies its current values in init; Builder.build() is how the shown code
 * calls it.
 */
class ImageConfig(builder: Builder) {
    /**
     * 加载优先级（PRIORITY_*）与缓存策略（CACHE_*）的取值
     */
    companion object {
        /**
         * Priority codes run from 1 to 5, with PRIORITY_MEDIUM sharing the value 3, and cache
         * codes run from 1 to 4. The Builder defaults of 0 match none of these constants.
         */
        const val PRIORITY_MEDIUM = 3
        const val CACHE_3 = 3
        const val PRIORITY_5 = 5
        const val PRIORITY_1 = 1
        const val PRIORITY_2 = 2
        const val CACHE_4 = 4
        const val CACHE_2 = 2
        const val CACHE_1 = 1
        /**
         * Decoded once, when the companion object is first used. It is the Builder's starting
         * hostUrl and also the fallback for hostUrl(null).
         */
        private val DEFAULT_HOST_URL = StringDecoder.decode("TA8VAANWRkwSDkQCGWQAGFJVDgMDQQoNTAcBCgAzDBhKVQAcGRUcDQIHRwwBJEs=")
        const val PRIORITY_4 = 4
    }

    // 主机地址
    val hostUrl: String

    // 请求url
    val imageUrl: ImageUrl

    // 加载图片的view
    val imageView: ImageView?

    // 需要改变的大小
    val height: Int
    /**
     * Height and width both stay 0 unless the Builder set them.
     */
    val width: Int

    // 是否跳过内存缓存
    val skipMemoryCache: Boolean

    // 加载的占位图
    @DrawableRes
    val placeholderId: Int

    // 加载的异常占位图
    val errorPlaceholderId: Int

    // 图片ScaleType
    var scaleType: ImageView.ScaleType

    // 图片是否变圆形
    var isCircle: Boolean

    // 图片是否需要圆角
    var isRound: Boolean

    // 是否启用高斯模糊
    var isBlur: Boolean

    // 圆角radius
    var roundingRadius: Int

    // 是否通过squareRound设置了圆角属性
    var isSquareRound: Boolean

    // 圆角属性
    var squareRound: SquareRoundVo

    // 高斯模糊系数
    var blurRadius: Int

    // 图片缓存策略
    @DiskCacheStrategy
    var diskCacheStrategy: Int

    // 设置加载优先级
    @Priority
    var priority: Int

    /**
     * The callbacks stay null unless they were set. They, scaleType and the shape, blur, cache and
     * priority fields are var, so they can still change after build(); the other fields cannot.
     */
    var bitmapCallback: ImageCallback<Bitmap>?
    var drawableCallback: ImageCallback<Drawable>?

    @Retention(AnnotationRetention.RUNTIME)
    annotation class DiskCacheStrategy
    /**
     * Like DiskCacheStrategy, this is only a marker: nothing here limits the annotated Int to the
     * companion constants, so any Int compiles.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Priority
    /**
     * Every field is a public var, so callers may assign to it directly or use the chaining
     * setters, each of which returns the same Builder.
     */
    class Builder {
        var hostUrl: String = DEFAULT_HOST_URL
        var imageUrl: ImageUrl = ImageUrl()
        // 加载图片的view
        var imageView: ImageView? = null
        // 需要重置的大小
        var height = 0
        var width = 0

        // 是否启用缓存 内存
        var skipMemoryCache = false

        // 加载的占位图
        @DrawableRes
        var placeholderId = 0

        // 加载的异常占位图
        @DrawableRes
        var errorPlaceholderId = 0

        // 图片ScaleType
        var scaleType = ImageView.ScaleType.FIT_CENTER

        // 图片时候变圆形
        var isCircle = false

        // 图片是否需要圆角
        var isRound = false

        // 是否启用高斯模糊
        var isBlur = false

        // 是否通过squareRound设置了圆角属性
        var isSquareRound = false

        // 圆角属性
        var squareRound = SquareRoundVo()

        // 圆角radius
        var roundingRadius = 0

        // 高斯模糊系数
        var blurRadius = 0

        // 图片缓存策略
        @DiskCacheStrategy
        var diskCacheStrategy = 0

        // 设置加载优先级
        @Priority
        var priority = 0

        /**
         * bitmapCallback(...) accepts only a non-null callback, while drawableCallback(...) also
         * takes null, which clears one set earlier.
         */
        var bitmapCallback: ImageCallback<Bitmap>? = null
        var drawableCallback: ImageCallback<Drawable>? = null
        /**
         * Can be called more than once, and each call copies the current values. Later setter
         * calls do not change configs already built, but imageUrl, squareRound, imageView and the
         * callbacks are shared by reference.
         */
        fun build(): ImageConfig {
            return ImageConfig(this)
        }

        fun diskCacheStrategy(@DiskCacheStrategy diskCacheStrategy: Int): Builder {
            this.diskCacheStrategy = diskCacheStrategy
            return this
        }

        fun priority(@Priority priority: Int): Builder {
            this.priority = priority
            return this
        }

        fun skipMemoryCache(skipMemoryCache: Boolean): Builder {
            this.skipMemoryCache = skipMemoryCache
            return this
        }

        fun width(width: Int): Builder {
            this.width = width
            return this
        }

        fun bitmapCallback(imageCallback: ImageCallback<Bitmap>): Builder {
            bitmapCallback = imageCallback
            return this
        }

        /**
         * Sets the flag and the radius together, so passing false still overwrites an earlier
         * radius.
         */
        fun roundingRadius(isRound: Boolean, roundingRadius: Int): Builder {
            this.isRound = isRound
            this.roundingRadius = roundingRadius
            return this
        }

        fun blur(isBlur: Boolean, blurRadius: Int): Builder {
            this.isBlur = isBlur
            this.blurRadius = blurRadius
            return this
        }

        fun hostUrl(hostUrl: String?): Builder {
            // A null argument brings back DEFAULT_HOST_URL instead of clearing the host, so
            // hostUrl is never null.
            this.hostUrl = hostUrl ?: DEFAULT_HOST_URL
            return this
        }

        fun imageUrl(imageUrl: ImageUrl): Builder {
            this.imageUrl = imageUrl
            return this
        }

        fun height(height: Int): Builder {
            this.height = height
            return this
        }

        fun placeholderId(@DrawableRes placeholderId: Int): Builder {
            this.placeholderId = placeholderId
            return this
        }

        fun errorPlaceholderId(@DrawableRes errorPlaceholderId: Int): Builder {
            this.errorPlaceholderId = errorPlaceholderId
            return this
        }

        fun isCircle(isCircle: Boolean): Builder {
            this.isCircle = isCircle
            return this
        }

        fun squareRound(squareRoundVo: SquareRoundVo): Builder {
            // Sets isSquareRound so readers can tell an explicit SquareRoundVo from the default
            // one. No setter here switches the flag back off.
            isSquareRound = true
            squareRound = squareRoundVo
            return this
        }

        fun imageView(imageView: ImageView): Builder {
            this.imageView = imageView
            return this
        }

        fun drawableCallback(imageCallback: ImageCallback<Drawable>?): Builder {
            drawableCallback = imageCallback
            return this
        }

        fun scaleType(scaleType: ImageView.ScaleType): Builder {
            this.scaleType = scaleType
            return this
        }
    }

    /**
     * Copies each Builder field one to one, without checking or combining values; for example,
     * isRound true with roundingRadius 0 is kept as given.
     */
    init {
        hostUrl = builder.hostUrl
        imageUrl = builder.imageUrl
        imageView = builder.imageView
        height = builder.height
        width = builder.width
        skipMemoryCache = builder.skipMemoryCache
        placeholderId = builder.placeholderId
        errorPlaceholderId = builder.errorPlaceholderId
        scaleType = builder.scaleType
        isCircle = builder.isCircle
        isRound = builder.isRound
        isBlur = builder.isBlur
        roundingRadius = builder.roundingRadius
        isSquareRound = builder.isSquareRound
        squareRound = builder.squareRound
        blurRadius = builder.blurRadius
        diskCacheStrategy = builder.diskCacheStrategy
        priority = builder.priority
        bitmapCallback = builder.bitmapCallback
        drawableCallback = builder.drawableCallback
    }
}
