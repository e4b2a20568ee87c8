/*
 * Turns an ImageConfig into Glide image loads. The public load methods each pick a RequestManager
 * tied to a view, fragment, activity, context or any such target, then share one pipeline.
 * resolveModel picks the source, the placeholder, error and size settings are applied,
 * applyTransform adds the scaling and shape transforms, and the request goes into the config's
 * ImageView or, for loadBitmap, into a sized bitmap target. Results reach the config's drawable or
 * bitmap callback when one is set. The default config from ImageLoader supplies the host url and
 * placeholder ids whenever the request leaves them unset.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.base.imageloader.ImageLoader
import com.base.imageloader.core.ImageConfig
import com.base.imageloader.core.ImageEngine
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.common.game.StringDecoder

class GlideImageLoader : ImageEngine {

    /**
     * Log tag used only by resolveModel, and only when ImageLoader.isPrintUrl() is on.
     */
    private val tag = GlideImageLoader::class.java.simpleName

    /**
     * The builder's return values are not used in this method, and the annotation silences the
     * lint check for ignored results.
     */
    @SuppressLint("CheckResult")
    private fun <T> applyTransform(requestBuilder: RequestBuilder<T>, bitmapTransform: BitmapTransformation,
        imageConfig: ImageConfig) {
        // Rounding wins over blur: with isRound and isBlur both set, only the rounding transforms
        // are added. The scaling transform always comes first, so shape effects apply to the
        // already scaled bitmap.
        if (imageConfig.isRound) {
            // With isSquareRound as well, RadiusTransform runs after RoundedCorners, using
            // squareRound rather than roundingRadius.
            if (imageConfig.isSquareRound) {
                requestBuilder
                    .transform(bitmapTransform, RoundedCorners(imageConfig.roundingRadius),
                        RadiusTransform(imageConfig.squareRound))
            } else {
                requestBuilder.transform(bitmapTransform, RoundedCorners(imageConfig.roundingRadius))
            }
        } else if (imageConfig.isBlur) {
            // The blur strength is the config's blurRadius, set together with isBlur.
            requestBuilder
                .transform(bitmapTransform, BlurTransform(imageConfig.blurRadius))
        } else {
            // CircleCrop is reached only when the image is not round, not blurred and not
            // square-rounded.
            if (imageConfig.isSquareRound) {
                requestBuilder.transform(bitmapTransform, RadiusTransform(imageConfig.squareRound))
            } else if (imageConfig.isCircle) {
                requestBuilder.transform(bitmapTransform, CircleCrop())
            } else {
                requestBuilder.transform(bitmapTransform)
            }
        }
    }

    /**
     * Glide.with binds the request's lifetime to the given owner. Anything that is not one of
     * these types, including null, throws with the target's text followed by a decoded message.
     */
    private fun buildRequestManager(target: Any?): RequestManager {
        return if (target is Context) {
            Glide.with(target)
        } else if (target is Activity) {
            Glide.with(target)
        } else if (target is FragmentActivity) {
            Glide.with(target)
        } else if (target is Fragment) {
            Glide.with(target)
        } else if (target is View) {
            Glide.with(target)
        } else {
            throw RuntimeException("$target${
                StringDecoder.decode("BBgAHlACBhdBBxwfHiYWCQhbERwVDRoGQRcBCg0iRFw=")
            }")
        }
    }

    /**
     * Source precedence is url, then drawable, uri, non-zero resId and file. If none is set the
     * model stays null.
     */
    private fun resolveModel(imageConfig: ImageConfig): Any? {
        val source = imageConfig.imageUrl
        var model: Any? = null
        val url = source.url
        if (url != null) {
            // A url containing either decoded marker is loaded as given. Any other url is treated
            // as a path and prefixed with a host.
            if (url.contains(StringDecoder.decode("TA8VAEpDRg==")) || url.contains(StringDecoder.decode("TA8VAANWRkw="))) {
                model = url
            } else {
                // Otherwise the url is appended to a base image url, the default config's one first
                val defaultConfig = ImageLoader.getDefaultConfig()
                model = when {
                    // A null default config also counts as empty here, so the per-request hostUrl
                    // is used. For example, with an empty default host and a request host of "h/",
                    // the url "a.png" becomes "h/a.png".
                    TextUtils.isEmpty(defaultConfig?.hostUrl) -> imageConfig.hostUrl + url
                    else -> defaultConfig!!.hostUrl + url
                }
            }
        } else if (source.drawable != null) {
            model = source.drawable
        } else if (source.uri != null) {
            model = source.uri
        } else if (source.resId != 0) {
            model = source.resId
        } else if (source.file != null) {
            model = source.file
        }
        if (ImageLoader.isPrintUrl()) {
            Log.i(tag, model.toString())
        }
        return model
    }

    /**
     * Shared by loadView, loadFragment, loadContext and loadActivity. Only the RequestManager
     * differs between them.
     */
    private fun loadWithOptions(requestManager: RequestManager, imageConfig: ImageConfig) {
        // Fails fast because this pipeline always ends in an ImageView.
        if (imageConfig.imageView == null) {
            throw RuntimeException(StringDecoder.decode("bRYAFxUvBg0HHQ5PAzwXCQQIBARQBQQCBhE/Bgs+RAlFCQYVBExI"))
        }
        val defaultConfig = ImageLoader.getDefaultConfig()
        // The per-request id wins when non-zero, then the default config's id, then 0. For
        // example, a request id of 0 with a default of 5 gives 5. Only positive ids are applied
        // below.
        val placeholderResId =
            if (imageConfig.placeholderId != 0) imageConfig.placeholderId else defaultConfig?.placeholderId
                ?: 0
        val errorResId = if (imageConfig.errorPlaceholderId != 0) imageConfig.errorPlaceholderId else defaultConfig?.errorPlaceholderId ?: 0
        var requestBuilder: RequestBuilder<Drawable> =
            requestManager.load(resolveModel(imageConfig)).skipMemoryCache(imageConfig.skipMemoryCache)
        if (placeholderResId > 0) {
            requestBuilder = requestBuilder.placeholder(placeholderResId)
        }

        if (errorResId > 0) {
            requestBuilder = requestBuilder.error(errorResId)
        }

        // The size is overridden only when both sides are positive. A single positive side leaves
        // Glide to size from the view.
        if (imageConfig.width > 0 && imageConfig.height > 0) {
            requestBuilder = requestBuilder.override(imageConfig.width, imageConfig.height)
        }

        // Drawable loads cross-fade over 300 ms. The bitmap paths in loadTarget and loadBitmap get
        // no transition.
        requestBuilder
            .transition(
                DrawableTransitionOptions.with(
                    DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
        // Only these three scale types get a scaling transform. Any other type, including null,
        // skips applyTransform, so rounding, blur and circle settings are ignored too.
        when (imageConfig.scaleType) {
            ImageView.ScaleType.CENTER_CROP -> applyTransform(requestBuilder, CenterCrop(), imageConfig)
            ImageView.ScaleType.CENTER_INSIDE -> applyTransform(requestBuilder, CenterInside(), imageConfig)
            ImageView.ScaleType.FIT_CENTER -> applyTransform(requestBuilder, FitCenter(), imageConfig)
            else -> {
            }
        }
        intoTarget(requestBuilder, imageConfig)
    }

    private fun intoTarget(requestBuilder: RequestBuilder<Drawable>, imageConfig: ImageConfig) {
        val target = imageConfig.imageView ?: return
        // With a callback, setResource is a no-op, so the loaded drawable is not put on the view
        // by this target and is handed to the callback instead. The super calls still run the base
        // ImageViewTarget handling for start, failure and ready.
        if (imageConfig.drawableCallback != null) {
            requestBuilder.into(object : ImageViewTarget<Drawable>(target) {
                override fun setResource(resource: Drawable?) {}
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    super.onResourceReady(resource, transition)
                    imageConfig.drawableCallback?.onResourceReady(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    imageConfig.drawableCallback?.onLoadFailed(errorDrawable)
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    imageConfig.drawableCallback?.onLoadStarted(placeholder)
                }
            })
        } else {
            // Without a callback, Glide sets the image on the view itself.
            requestBuilder.into(target)
        }
    }


    /**
     * The load is tied to this view, so it is handled along with the view rather than with a whole
     * screen.
     */
    override fun loadView(view: View, imageConfig: ImageConfig) {
        val requestManager = Glide.with(view)
        loadWithOptions(requestManager, imageConfig)
    }

    override fun clearMemory(context: Context) {
        Glide.get(context).clearMemory()
    }

    /**
     * The level is passed through unchanged. It is meant to be the one the system gives to
     * onTrimMemory.
     */
    override fun trimMemory(context: Context, level: Int) {
        Glide.get(context).trimMemory(level)
    }

    override fun loadFragment(fragment: Fragment, imageConfig: ImageConfig) {
        val requestManager = Glide.with(fragment)
        loadWithOptions(requestManager, imageConfig)
    }

    /**
     * Same steps as loadWithOptions, but it decodes to a Bitmap and takes its manager from an
     * arbitrary target, which must pass buildRequestManager's type checks or it throws. It still
     * requires an ImageView.
     */
    override fun loadTarget(target: Any?, imageConfig: ImageConfig) {
        if (imageConfig.imageView == null) {
            throw RuntimeException(StringDecoder.decode("bRYAFxUvBg0HHQ5PAzwXCQQIBARQBQQCBhE/Bgs+RAlFCQYVBExI"))
        }
        val requestManager = buildRequestManager(target)
        val defaultConfig = ImageLoader.getDefaultConfig()
        val placeholderResId =
            if (imageConfig.placeholderId != 0) imageConfig.placeholderId else defaultConfig?.placeholderId
                ?: 0
        val errorResId = if (imageConfig.errorPlaceholderId != 0) imageConfig.errorPlaceholderId else defaultConfig?.errorPlaceholderId ?: 0
        var requestBuilder: RequestBuilder<Bitmap> =
            requestManager.asBitmap().load(resolveModel(imageConfig)).skipMemoryCache(imageConfig.skipMemoryCache)
        if (placeholderResId > 0) {
            requestBuilder = requestBuilder.placeholder(placeholderResId)
        }
        if (errorResId > 0) {
            requestBuilder = requestBuilder.error(errorResId)
        }
        if (imageConfig.width > 0 && imageConfig.height > 0) {
            requestBuilder = requestBuilder.override(imageConfig.width, imageConfig.height)
        }
        when (imageConfig.scaleType) {
            ImageView.ScaleType.CENTER_CROP -> applyTransform(requestBuilder, CenterCrop(), imageConfig)
            ImageView.ScaleType.CENTER_INSIDE -> applyTransform(requestBuilder, CenterInside(), imageConfig)
            ImageView.ScaleType.FIT_CENTER -> applyTransform(requestBuilder, FitCenter(), imageConfig)
            else -> {
            }
        }
        val imageView = imageConfig.imageView ?: return
        if (imageConfig.bitmapCallback != null) {
            // Mirrors intoTarget for bitmaps. The view is not given the bitmap here, and
            // bitmapCallback receives the ready, failed and started events.
            requestBuilder.into(object : ImageViewTarget<Bitmap>(imageView) {
                override fun setResource(resource: Bitmap?) {}
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    super.onResourceReady(resource, transition)
                    imageConfig.bitmapCallback?.onResourceReady(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    imageConfig.bitmapCallback?.onLoadFailed(errorDrawable)
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    imageConfig.bitmapCallback?.onLoadStarted(placeholder)
                }
            })
        } else {
            requestBuilder.into(imageView)
        }
    }

    override fun loadContext(context: Context, imageConfig: ImageConfig) {
        val requestManager = Glide.with(context)
        loadWithOptions(requestManager, imageConfig)
    }

    /**
     * Loads a bitmap with no view. No placeholder, error image, memory-cache flag, transform or
     * transition is applied.
     */
    override fun loadBitmap(target: Any?, imageConfig: ImageConfig) {
        val requestManager = buildRequestManager(target)
        val requestBuilder = requestManager.asBitmap().load(resolveModel(imageConfig))
        // SIZE_ORIGINAL keeps the source dimensions unless both configured sides are positive. For
        // example, width 200 with height 0 still loads the full size.
        var width = Target.SIZE_ORIGINAL
        var height = Target.SIZE_ORIGINAL
        if (imageConfig.width > 0 && imageConfig.height > 0) {
            width = imageConfig.width
            height = imageConfig.height
        }
        requestBuilder.into(object : SimpleTarget<Bitmap>(width, height) {
            // Only success reaches bitmapCallback. Failures and load start are not reported, and
            // with no callback the result is dropped.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                imageConfig.bitmapCallback?.onResourceReady(resource)
            }
        })
    }

    /**
     * The load is tied to this activity's lifecycle.
     */
    override fun loadActivity(activity: Activity, imageConfig: ImageConfig) {
        val requestManager = Glide.with(activity)
        loadWithOptions(requestManager, imageConfig)
    }
}
