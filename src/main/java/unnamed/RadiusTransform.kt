/*
 * Copies the pixels and makes the area outside a quarter circle transparent in each chosen corner.
 * It writes the result to a pooled ARGB_8888 bitmap that always has alpha. Instances compare, hash
 * and cache alike when radius and all four corner flags match.
 */
package unnamed

import android.graphics.Bitmap
import com.base.imageloader.core.model.SquareRoundVo
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * 分角圆角：只把 SquareRoundVo 选中的角按 radius 裁成圆弧，其余角保持直角
 */
class RadiusTransform(private val squareRound: SquareRoundVo) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = toTransform.width
        val h = toTransform.height
        // The radius is capped at half the shorter side, so opposite corner squares never overlap;
        // for example, 30 on a 20×20 bitmap becomes 10.
        val r = minOf(squareRound.radius, w / 2, h / 2)
        val pixels = IntArray(w * h)
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h)
        if (r > 0) {
            if (squareRound.leftTop) clearCorner(pixels, w, r, 0, 0, r, r)
            if (squareRound.rightTop) clearCorner(pixels, w, r, w - r, 0, w - r, r)
            if (squareRound.leftBottom) clearCorner(pixels, w, r, 0, h - r, r, h - r)
            if (squareRound.rightBottom) clearCorner(pixels, w, r, w - r, h - r, w - r, h - r)
        }
        val result = pool.get(w, h, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        result.setPixels(pixels, 0, w, 0, 0, w, h)
        return result
    }

    /** 角上 r×r 的方块里，圆心 (cx, cy) 半径 r 之外的像素变透明 */
    private fun clearCorner(pixels: IntArray, w: Int, r: Int, x0: Int, y0: Int, cx: Int, cy: Int) {
        for (y in y0 until y0 + r) {
            for (x in x0 until x0 + r) {
                // Pixel centres are tested. With r = 6 at the left-top, pixel (0,0) lies 5.5 from
                // (6,6) on both axes, and 60.5 > 36, so it clears. Pixel (3,3) gives 2·2.5² =
                // 12.5, so it stays.
                val dx = x + 0.5f - cx
                val dy = y + 0.5f - cy
                if (dx * dx + dy * dy > r * r) pixels[y * w + x] = 0
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + key()).toByteArray(CHARSET))
    }

    private fun key() = with(squareRound) { "$radius$leftTop$rightTop$leftBottom$rightBottom" }

    override fun equals(other: Any?) = other is RadiusTransform && other.key() == key()

    override fun hashCode() = (ID + key()).hashCode()

    private companion object {
        const val ID = "unnamed.RadiusTransform"
    }
}
