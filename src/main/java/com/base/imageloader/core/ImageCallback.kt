/*
 * Only onResourceReady must be implemented; the other two default to no-ops.
 */
package com.base.imageloader.core

import android.graphics.drawable.Drawable

interface ImageCallback<T> {
    fun onResourceReady(resource: T)

    fun onLoadFailed(errorDrawable: Drawable?) {}

    fun onLoadStarted(placeholder: Drawable?) {}
}
