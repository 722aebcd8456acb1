/*
 * Builds GPUImage filters from an enum of filter types and maps slider or gesture input onto each
 * filter's parameters. The types fall into transform types, coded looks and adjustment tools.
 * createFilter turns a type into a new filter, decoding a bundled lookup texture for the coded
 * looks. The caller then wraps that filter in a FilterAdjuster built with the same type, because
 * the adjuster casts the filter to the class createFilter made for that type; a mismatched pair
 * throws ClassCastException. Adjusters turn a percentage into each filter's value range, and the
 * transform adjuster builds a 4x4 matrix instead.
 */
package com.braroza.movieapp.phototicket.ui.filter

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.opengl.Matrix

import com.braroza.movieapp.phototicket.R

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTiltShiftFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter

/**
 * Creates GPUImage filter instances for the filter types and adjusters for their parameters.
 * Uses Lookup (LUT) filters for the named looks and classic filters for the rest.
 */
object GPUImageFilterTools {

    /**
     * Transform and adjustment entries all carry empty code and displayName, so only the coded
     * looks and the four classic filters can be told apart by those fields. Code order does not
     * follow declaration order, for example D0005 comes after D0004, so ordinal and code order
     * differ.
     */
    enum class FilterType(val code: String, val displayName: String) {
        // Transform (crop/scale/rotate)
        TRANSFORM2D("", ""),
        SCALE2D("", ""),
        ROTATE2D("", ""),
        // Filters with codes
        NORMAL("D0001", "Normal"),
        COOKIE("D0002", "Cookie"),
        MEMORY("D0004", "Memory"),
        X_LOMO("D0011", "X-Lomo"),
        CHIC("D0005", "Chic"),
        OLD_INK("D0009", "Old ink"),
        VINTAGE("D0007", "Vintage"),
        CLASSIC("D0006", "Classic"),
        BOOST("D0020", "Boost"),
        LOMO("D0008", "Lomo"),
        CREAM("D0022", "Cream"),
        SWEET("D0024", "Sweet"),
        GAMMA("D0025", "Gamma"),
        SEPIA("D0026", "Sepia"),
        HAZE("D0027", "Haze"),
        MONOCHROME("D0028", "Mono"),
        // Adjustment tools (no code)
        CONTRAST("", ""),
        BRIGHTNESS("", ""),
        VIGNETTE("", ""),
        BLUR_SHIFT_NONE("", ""),
        BLUR_SHIFT_RADIAL("", ""),
        BLUR_SHIFT_LINEAR("", "")
    }

    /**
     * Creates a GPUImage filter instance for the given type.
     * For LUT filters, a new lookup filter is created on each call.
     */
    fun createFilter(context: Context, type: FilterType, rate: Int? = null): GPUImageFilter? {
        // Every call returns a new filter. For lookup types it also decodes a new texture Bitmap
        // from resources, so callers that reuse a filter avoid repeated decoding.
        return when (type) {
            // --- LUT-based lookup filters (use bundled LUT textures) ---
            FilterType.NORMAL -> GPUImageLookupFilter().apply {
                // NORMAL gets a lookup filter but has no case in FilterAdjuster, so canAdjust() is
                // false for it and its intensity cannot be changed.
                setBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.normal))
            }
            FilterType.COOKIE -> GPUImageLookupFilter().apply {
                setBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.cookie))
            }
            FilterType.MEMORY -> GPUImageLookupFilter().apply {
                setBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.memory))
            }
            FilterType.X_LOMO -> GPUImageLookupFilter().apply {
                setBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.xlomo))
            }
            FilterType.CHIC -> GPUImageLookupFilter().apply {
                setBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.chic))
            }
            FilterType.OLD_INK -> GPUImageLookupFilter().apply {
                setBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.oldink))
            }
            FilterType.VINTAGE -> GPUImageLookupFilter().apply {
                setBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.vintage))
            }
            FilterType.CLASSIC -> GPUImageLookupFilter().apply {
                setBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.classic))
            }
            FilterType.BOOST -> GPUImageLookupFilter().apply {
                setBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.boost))
            }
            FilterType.LOMO -> GPUImageLookupFilter().apply {
                setBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.lomo))
            }
            FilterType.CREAM -> GPUImageLookupFilter().apply {
                setBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.cream))
            }
            FilterType.SWEET -> GPUImageLookupFilter().apply {
                setBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.sweet))
            }

            // --- Classic OpenGL filters ---
            FilterType.GAMMA -> GPUImageGammaFilter(1.5f)
            // A sepia intensity of 1.0 equals SepiaAdjuster at 100 percent, so a slider starting
            // at 100 matches this filter. The gamma of 1.5 above is about 72 percent of
            // GammaAdjuster's 0.2 to 2.0 range.
            FilterType.SEPIA -> GPUImageSepiaToneFilter(1.0f)
            FilterType.HAZE -> GPUImageHazeFilter()
            // The four floats are the RGBA tint. An intensity of 1.0 equals MonochromeAdjuster at
            // 100 percent.
            FilterType.MONOCHROME -> GPUImageMonochromeFilter(1.0f, floatArrayOf(0.6f, 0.45f, 0.3f, 1.0f))

            // --- Adjustment tools ---
            FilterType.CONTRAST -> GPUImageContrastFilter(1.0f)
            // Brightness 0.0 is the midpoint of BrightnessAdjuster's -1 to 1 range, and contrast
            // 1.0 above is the midpoint of 0 to 2. A slider at 50 therefore reproduces these
            // starting values.
            FilterType.BRIGHTNESS -> GPUImageBrightnessFilter(0.0f)
            // Centered at (0.5, 0.5) with a black edge. Start 0.3 is about 43 percent of
            // VignetteAdjuster's 0 to 0.7 range. End stays at 0.75 because no adjuster changes it.
            FilterType.VIGNETTE -> GPUImageVignetteFilter(PointF(0.5f, 0.5f), floatArrayOf(0.0f, 0.0f, 0.0f), 0.3f, 0.75f)
            // The integer argument is the only difference between the three blur-shift types. NONE
            // has no adjuster, while radial and linear both drive the exclude circle radius.
            FilterType.BLUR_SHIFT_NONE -> GPUImageTiltShiftFilter(0)
            FilterType.BLUR_SHIFT_RADIAL -> GPUImageTiltShiftFilter(1)
            FilterType.BLUR_SHIFT_LINEAR -> GPUImageTiltShiftFilter(2)

            // --- Transform ---
            FilterType.TRANSFORM2D, FilterType.SCALE2D, FilterType.ROTATE2D -> GPUImageTransformFilter()

            else -> null
        }
    }

    /**
     * Adjusts intensity/parameter of a GPUImage filter.
     */
    class FilterAdjuster(filterType: FilterType, filter: GPUImageFilter) {

        /**
         * Does nothing when the type has no adjuster, so callers can forward slider values without
         * checking canAdjust first.
         */
        fun adjust(value: Int) {
            adjuster?.adjust(value)
        }

        /**
         * Only TranslateAdjuster overrides this. For every other adjuster it falls through to the
         * empty base method.
         */
        fun adjust(x: Float, y: Float, rotate: Float, scale: Float) {
            adjuster?.adjust(x, y, rotate, scale)
        }

        /**
         * False for NORMAL, SCALE2D, ROTATE2D and BLUR_SHIFT_NONE, the types with no case in the
         * when below.
         */
        fun canAdjust(): Boolean = adjuster != null

        /**
         * Set once during construction. Each cast assumes the filter came from createFilter with
         * the same type; any other filter class throws ClassCastException here.
         */
        private val adjuster: Adjuster<out GPUImageFilter>? = when (filterType) {
            FilterType.COOKIE,
            FilterType.MEMORY,
            FilterType.X_LOMO,
            FilterType.CHIC,
            FilterType.OLD_INK,
            FilterType.VINTAGE,
            FilterType.CLASSIC,
            FilterType.BOOST,
            FilterType.LOMO,
            FilterType.CREAM,
            FilterType.SWEET -> LookupAdjuster(filter as GPUImageLookupFilter)
            FilterType.CONTRAST -> ContrastAdjuster(filter as GPUImageContrastFilter)
            FilterType.BLUR_SHIFT_RADIAL -> GPUImageTiltShiftRadialAdjuster(filter as GPUImageTiltShiftFilter)
            FilterType.BLUR_SHIFT_LINEAR -> GPUImageTiltShiftLinearAdjuster(filter as GPUImageTiltShiftFilter)
            FilterType.TRANSFORM2D -> TranslateAdjuster(filter as GPUImageTransformFilter)
            FilterType.GAMMA -> GammaAdjuster(filter as GPUImageGammaFilter)
            FilterType.SEPIA -> SepiaAdjuster(filter as GPUImageSepiaToneFilter)
            FilterType.HAZE -> HazeAdjuster(filter as GPUImageHazeFilter)
            FilterType.MONOCHROME -> MonochromeAdjuster(filter as GPUImageMonochromeFilter)
            FilterType.BRIGHTNESS -> BrightnessAdjuster(filter as GPUImageBrightnessFilter)
            FilterType.VIGNETTE -> VignetteAdjuster(filter as GPUImageVignetteFilter)
            else -> null
        }

        /**
         * Each subclass holds the filter it changes and writes its values directly into it, so
         * later draws use the new parameters.
         */
        private abstract class Adjuster<T : GPUImageFilter>(protected val filter: T) {
            abstract fun adjust(percentage: Int)
            open fun adjust(x: Float, y: Float, rotate: Float, scale: Float) {}

            /**
             * Linear mapping from a percentage to start..end, for example 25 with -1 to 1 gives 2
             * * 25 / 100 - 1 = -0.5. Values outside 0 to 100 are not clamped and extrapolate past
             * the ends.
             */
            protected fun range(percentage: Int, start: Float, end: Float): Float =
                (end - start) * percentage / 100.0f + start

            /**
             * Integer version. The division truncates, so 33 percent of 0 to 10 gives 330 / 100 =
             * 3.
             */
            protected fun range(percentage: Int, start: Int, end: Int): Int =
                (end - start) * percentage / 100 + start
        }

        private class LookupAdjuster(filter: GPUImageLookupFilter) : Adjuster<GPUImageLookupFilter>(filter) {
            override fun adjust(percentage: Int) {
                // 0 gives an intensity of 0.0 and 100 gives 1.0, so 50 blends the lookup result
                // half way.
                filter.setIntensity(range(percentage, 0.0f, 1.0f))
            }
        }

        private class BrightnessAdjuster(filter: GPUImageBrightnessFilter) : Adjuster<GPUImageBrightnessFilter>(filter) {
            override fun adjust(percentage: Int) {
                filter.setBrightness(range(percentage, -1.0f, 1.0f))
            }
        }

        private class ContrastAdjuster(filter: GPUImageContrastFilter) : Adjuster<GPUImageContrastFilter>(filter) {
            override fun adjust(percentage: Int) {
                // 50 gives 1.0, the starting value from createFilter.
                filter.setContrast(range(percentage, 0.0f, 2.0f))
            }
        }

        private class GammaAdjuster(filter: GPUImageGammaFilter) : Adjuster<GPUImageGammaFilter>(filter) {
            override fun adjust(percentage: Int) {
                // 0 gives 0.2, 50 gives 1.1 and 100 gives 2.0.
                filter.setGamma(range(percentage, 0.2f, 2.0f))
            }
        }

        private class SepiaAdjuster(filter: GPUImageSepiaToneFilter) : Adjuster<GPUImageSepiaToneFilter>(filter) {
            override fun adjust(percentage: Int) {
                // The lower bound is 0.2, so a slider at 0 still leaves some sepia.
                filter.setIntensity(range(percentage, 0.2f, 1.0f))
            }
        }

        private class HazeAdjuster(filter: GPUImageHazeFilter) : Adjuster<GPUImageHazeFilter>(filter) {
            override fun adjust(percentage: Int) {
                // Distance and slope get the same value, so 50 sets both to 0.0 and 0 sets both to
                // -0.3.
                filter.setDistance(range(percentage, -0.3f, 0.3f))
                filter.setSlope(range(percentage, -0.3f, 0.3f))
            }
        }

        private class MonochromeAdjuster(filter: GPUImageMonochromeFilter) : Adjuster<GPUImageMonochromeFilter>(filter) {
            override fun adjust(percentage: Int) {
                // Like sepia, 0 maps to 0.2 rather than no effect.
                filter.setIntensity(range(percentage, 0.2f, 1.0f))
            }
        }

        private class VignetteAdjuster(filter: GPUImageVignetteFilter) : Adjuster<GPUImageVignetteFilter>(filter) {
            override fun adjust(percentage: Int) {
                // Only the start moves. The end stays 0.75 from createFilter, and the 0.7 upper
                // bound keeps the start below it.
                filter.setVignetteStart(range(percentage, 0.0f, 0.7f))
            }
        }

        private class GPUImageTiltShiftRadialAdjuster(filter: GPUImageTiltShiftFilter) : Adjuster<GPUImageTiltShiftFilter>(filter) {
            override fun adjust(percentage: Int) {
                // Radial and linear set the same property. The blur shape comes from the integer
                // given to the filter's constructor.
                filter.setExcludeCircleRadius(range(percentage, 0.0f, 1.0f))
            }
        }

        private class GPUImageTiltShiftLinearAdjuster(filter: GPUImageTiltShiftFilter) : Adjuster<GPUImageTiltShiftFilter>(filter) {
            override fun adjust(percentage: Int) {
                // Same mapping as the radial adjuster: 0 gives radius 0.0 and 100 gives 1.0.
                filter.setExcludeCircleRadius(range(percentage, 0.0f, 1.0f))
            }
        }

        private class TranslateAdjuster(filter: GPUImageTransformFilter) : Adjuster<GPUImageTransformFilter>(filter) {
            /**
             * The transform is driven only through the four-argument adjust, so percentage input
             * has no effect.
             */
            override fun adjust(percentage: Int) {
                // Not used for transform
            }

            /**
             * Builds T * R * S, so a vertex is scaled first, then rotated, then translated. For
             * example, x 0.5, y 0, rotate 90, scale 2 sends (1, 0) to (2, 0), then (0, 2), then
             * (0.5, 2).
             */
            override fun adjust(x: Float, y: Float, rotate: Float, scale: Float) {
                // The output matrix needs no identity setup because multiplyMM overwrites all 16
                // entries.
                val matrix = FloatArray(16)
                val translateMatrix = FloatArray(16)
                val rotateMatrix = FloatArray(16)
                val scaleMatrix = FloatArray(16)
                val resultMatrix = FloatArray(16)

                Matrix.setIdentityM(translateMatrix, 0)
                Matrix.setIdentityM(rotateMatrix, 0)
                Matrix.setIdentityM(scaleMatrix, 0)
                Matrix.setIdentityM(resultMatrix, 0)

                Matrix.translateM(translateMatrix, 0, x, y, 1.0f)
                // setRotateM takes the angle in degrees and rotates around the z axis, which turns
                // the image in its own plane.
                Matrix.setRotateM(rotateMatrix, 0, rotate, 0.0f, 0.0f, 1.0f)
                Matrix.multiplyMM(resultMatrix, 0, translateMatrix, 0, rotateMatrix, 0)
                Matrix.scaleM(scaleMatrix, 0, scale, scale, 1.0f)
                Matrix.multiplyMM(matrix, 0, resultMatrix, 0, scaleMatrix, 0)

                // Replaces the filter's whole transform on each call, so x, y, rotate and scale
                // are absolute values, not increments.
                filter.setTransform3D(matrix)
            }
        }
    }
}
