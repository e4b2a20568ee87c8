/*
 * Blurs the whole bitmap by calling one box-blur helper twice, first over rows into a scratch
 * array and then over columns back into the source array. The result is copied into a pooled
 * ARGB_8888 bitmap. Glide tells instances apart by radius alone.
 */
package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * 模糊：横、竖两遍均值模糊，radius 为像素半径，尺寸不变
 */
class BlurTransform(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A radius of 0 or less returns the input bitmap itself, with no pool allocation.
        if (radius <= 0) return toTransform
        val w = toTransform.width
        val h = toTransform.height
        val pixels = IntArray(w * h)
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h)
        val temp = IntArray(w * h)
        blur(pixels, temp, w, h, 1, w)
        // Rows, then columns. For a 20×10 bitmap the first pass walks 10 rows of 20 pixels (step
        // 1, line step 20), and this pass walks 20 columns of 10 (step 20, line step 1).
        blur(temp, pixels, h, w, w, 1)
        val result = pool.get(w, h, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(toTransform.hasAlpha())
        result.setPixels(pixels, 0, w, 0, 0, w, h)
        return result
    }

    /**
     * 沿一个方向的均值模糊：共 lines 行，每行 length 个像素，step 为行内相邻像素的下标差，
     * lineStep 为相邻两行起点的下标差；边缘按最近的像素补齐
     */
    private fun blur(src: IntArray, dst: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        // Radius 3 gives a window of 7. At i = 0 the indices -3..3 clamp to 0,0,0,0,1,2,3, so the
        // edge pixel counts four times; integer division rounds each average down.
        val count = 2 * radius + 1
        for (line in 0 until lines) {
            val start = line * lineStep
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0
                for (k in i - radius..i + radius) {
                    val c = src[start + k.coerceIn(0, length - 1) * step]
                    a += c ushr 24; r += c shr 16 and 0xff; g += c shr 8 and 0xff; b += c and 0xff
                }
                dst[start + i * step] = (a / count shl 24) or (r / count shl 16) or (g / count shl 8) or (b / count)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + radius).toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is BlurTransform && other.radius == radius

    override fun hashCode() = (ID + radius).hashCode()

    private companion object {
        const val ID = "unnamed.BlurTransform"
    }
}
