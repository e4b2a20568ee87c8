/*
 * Checks under Robolectric that a load reaches the app's Glide module and how ImageLoader prefixes
 * the host from its default config. It also checks the pixels RadiusTransform and BlurTransform
 * produce on small solid bitmaps. Transforms get a BitmapPoolAdapter, which creates a new bitmap
 * on every get.
 */
package com.common.game

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.base.imageloader.ImageLoader
import com.base.imageloader.core.ImageConfig
import com.base.imageloader.core.ImageUrl
import com.base.imageloader.core.model.SquareRoundVo
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import unnamed.BlurTransform
import unnamed.RadiusTransform

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun bitmap(w: Int, h: Int, color: (Int, Int) -> Int) =
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
            for (y in 0 until h) for (x in 0 until w) setPixel(x, y, color(x, y))
        }

    @Test
    fun aLoadReachesTheAppsGlideModule() {
        val config = ImageConfig.Builder().imageView(ImageView(app)).imageUrl(ImageUrl(resId = R.mipmap.ic_launcher)).build()
        try {
            ImageLoader.loadWithContext(app, config)
            fail("the module's hidden service name is expected to stop Glide")
        } catch (e: NullPointerException) {
            // Only the throw site is checked, so the test proves the request reached
            // GlideModule.applyOptions, not that any image loaded.
            assertTrue(e.stackTrace.any { it.className == "com.base.imageloader.GlideModule" && it.methodName == "applyOptions" })
        }
    }

    @Test
    fun hostUrlComesFromTheDefaultConfig() {
        // The default config may not be set yet when the test begins, so it waits before reading
        // hostUrl.
        waitUntil(what = "App's default config") { ImageLoader.getDefaultConfig() != null }
        assertTrue(ImageLoader.hasHostUrl())
        assertEquals(ImageLoader.getDefaultConfig()!!.hostUrl + "a.png", ImageLoader.addHostUrl("a.png"))

        ImageLoader.setDefaultConfig(ImageConfig.Builder().hostUrl("").build())
        assertFalse(ImageLoader.hasHostUrl())
        assertEquals("a.png", ImageLoader.addHostUrl("a.png"))

        // With no default config at all, addHostUrl still passes the path through unchanged and
        // maps null to null.
        ReflectionHelpers.setField(ImageLoader, "defaultConfig", null)
        assertFalse(ImageLoader.hasHostUrl())
        assertEquals("a.png", ImageLoader.addHostUrl("a.png"))
        assertNull(ImageLoader.addHostUrl(null))
    }

    @Test
    fun radiusTransformClearsOnlyTheCornersAsked() {
        val source = bitmap(20, 20) { _, _ -> Color.RED }
        // Radius 6 on 20×20 puts the left-top centre at (6,6). Pixel (0,0) lies about 7.8 away and
        // clears, while (3,3) lies about 3.5 away and stays red. Right-top and left-bottom are not
        // asked, so (19,0) and (0,19) keep red.
        val out = RadiusTransform(SquareRoundVo(radius = 6, leftTop = true, rightTop = false, leftBottom = false, rightBottom = true))
            .let { transform(it, source) }
        assertEquals(0, Color.alpha(out.getPixel(0, 0)))
        // (19,19) mirrors (0,0) about the right-bottom centre (14,14), so it clears too.
        assertEquals(0, Color.alpha(out.getPixel(19, 19)))
        assertEquals(Color.RED, out.getPixel(19, 0))
        assertEquals(Color.RED, out.getPixel(0, 19))
        assertEquals(Color.RED, out.getPixel(3, 3))
        assertEquals(Color.RED, out.getPixel(10, 0))
    }

    @Test
    fun blurSoftensASharpEdgeAndKeepsTheSize() {
        val source = bitmap(20, 10) { x, _ -> if (x < 10) Color.BLACK else Color.WHITE }
        // Radius 3 averages 7 pixels. In row 5, x = 10 sees x 7..13, three black and four white,
        // giving red 4·255/7 = 145. Every row is alike, so the column pass keeps 145.
        val out = transform(BlurTransform(3), source)
        assertEquals(20, out.width)
        assertEquals(10, out.height)
        val edge = Color.red(out.getPixel(10, 5))
        assertTrue(edge in 1..254)
        // x = 9 sees four black and three white, giving 109, so the two sides of the edge stay
        // distinct.
        assertNotEquals(out.getPixel(9, 5), out.getPixel(10, 5))
        // At the ends the clamped window holds only one colour, so the far pixels keep pure black
        // and pure white.
        assertEquals(Color.BLACK, out.getPixel(0, 5))
        assertEquals(Color.WHITE, out.getPixel(19, 5))
    }

    /** BitmapTransformation's own transform; its public one would start Glide, which the module stops. */
    private fun transform(transformation: BitmapTransformation, bitmap: Bitmap): Bitmap =
        ReflectionHelpers.callInstanceMethod(
            transformation, "transform", ClassParameter.from(BitmapPool::class.java, BitmapPoolAdapter()),
            ClassParameter.from(Bitmap::class.java, bitmap), ClassParameter.from(Int::class.java, bitmap.width),
            ClassParameter.from(Int::class.java, bitmap.height)
        )
}
