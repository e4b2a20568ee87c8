package com.base.imageloader.core

import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File

/**
 * 图片来源，按 url、drawable、uri、resId、file 的顺序取第一个有值的
 */
class ImageUrl(
    var url: String? = null,
    var drawable: Drawable? = null,
    var uri: Uri? = null,
    var resId: Int = 0,
    var file: File? = null
)
