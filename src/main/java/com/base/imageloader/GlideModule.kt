/*
 * Sets app-wide Glide defaults when Glide builds its singleton. Every request starts from a
 * RequestOptions that picks its pixel format by whether the device reports low RAM and refuses
 * hardware bitmaps. The memory cache is an LRU sized by Glide's calculator for two screens of
 * pixels.
 */
package com.base.imageloader

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.common.game.StringDecoder

@com.bumptech.glide.annotation.GlideModule
internal class GlideModule : AppGlideModule() {
    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        /**
         * 加载优化
         * ALPHA_8:每个像素占用1byte内存 A
         * ARGB_4444:每个像素占用2byte内存 A=4 R=4 G=4 B=4
         * ARGB_8888:每个像素占用4byte内存（默认）A=8 R=8 G=8 B=8
         * RGB_565:每个像素占用2byte内存 R G B为5 6 5
         */
        val requestOptions = RequestOptions()
        // Throws NullPointerException if the service lookup returns null; otherwise the result is
        // cast to ActivityManager on the next line.
        val am = context.getSystemService(StringDecoder.decode("RRgVGQYFHRo=")) ?: throw NullPointerException(StringDecoder.decode("Sg4NHFAPCA0PGx1PDCxEHkUIFVAEA0kNDhpEARslCF1QAhEVUA0HBxMbAAtAKBQNCjoCBBkaABcYOQgBDy4BDw=="))
        // For a 1080x1920 image, RGB_565 takes 1080*1920*2 = 4,147,200 bytes, against 8,294,400
        // for ARGB_8888.
        requestOptions.format(if ((am as ActivityManager).isLowRamDevice) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888)
        requestOptions.disallowHardwareConfig()
        builder.setDefaultRequestOptions(requestOptions)
        /**
         * 内存优化
         */
        val calculator = MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2f)
                .build()
        builder.setMemoryCache(LruResourceCache(calculator.memoryCacheSize.toLong()))
    }

    /**
     * Returning false stops Glide from scanning the manifest for old-style module entries.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
