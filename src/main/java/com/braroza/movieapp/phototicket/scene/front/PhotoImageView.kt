/*
 * Renders a picture through a fixed chain of GPUImage filters: a plain pass-through filter first,
 * then effect, contrast, brightness, vignette, 2D transform and tilt-shift slots, merged into one
 * GPUImageFilterGroup. Construction builds every slot with GPUImageFilterTools and pairs each with
 * a FilterAdjuster. setFilter(type, rate) then swaps out a single slot for a new instance and
 * rebuilds the group in the same order, while the other slots keep their instances. The
 * filterAdjust overloads push values into the adjusters or the tilt-shift parameters and then ask
 * the view to redraw.
 */
package com.braroza.movieapp.phototicket.scene.front

import android.content.Context
import android.util.AttributeSet
import com.braroza.movieapp.phototicket.ui.filter.GPUImageFilterTools
import com.braroza.movieapp.phototicket.util.CJLog
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTiltShiftFilter

/**
 * 이미지 필터 적용을 위한 GPUImage 커스터마이징 클래스
 */
open class PhotoImageView : GPUImageView {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs) {
        init(context)
    }

    /**
     * All three constructors end here, so every slot exists before any caller can reach setFilter
     * or filterAdjust.
     */
    private fun init(context: Context) {
        initFilter(context)
    }

    /**
     * Public and mutable; the list order is the order in which the group applies the filters, and
     * setFilter rebuilds it from the slot fields each time.
     */
    var filters: ArrayList<GPUImageFilter> = arrayListOf()
    /**
     * One shared pass-through instance that is always re-added as the first entry of the group.
     */
    private val emptyFilter = GPUImageFilter()

    private var effectFilter: GPUImageFilter? = null
    private var contrastFilter: GPUImageFilter? = null
    private var brightnessFilter: GPUImageFilter? = null
    private var vignetteFilter: GPUImageFilter? = null
    private var tiltShiftFilter: GPUImageTiltShiftFilter? = null
    private var translateFilter: GPUImageFilter? = null

    private var effectAdjuster: GPUImageFilterTools.FilterAdjuster? = null
    private var contrastAdjuster: GPUImageFilterTools.FilterAdjuster? = null
    private var brightnessAdjuster: GPUImageFilterTools.FilterAdjuster? = null
    private var vignetteAdjuster: GPUImageFilterTools.FilterAdjuster? = null
    private var tiltShiftAdjuster: GPUImageFilterTools.FilterAdjuster? = null
    /**
     * Unlike the other adjusters this one is public, because neither filterAdjust overload routes
     * TRANSFORM2D to it; that type falls into the effect branch there.
     */
    var translateAdjuster: GPUImageFilterTools.FilterAdjuster? = null

    /**
     * Only written by setFilter; nothing in this class reads it back.
     */
    private var filterType: GPUImageFilterTools.FilterType = GPUImageFilterTools.FilterType.NORMAL

    private fun initFilter(context: Context) {
        CJLog.d(javaClass.simpleName, "PhotoImageView / initFilter")

        filters.add(emptyFilter)

        // The effect slot starts as NORMAL, so the group is usable before any effect is chosen.
        effectFilter = GPUImageFilterTools.createFilter(context, GPUImageFilterTools.FilterType.NORMAL)
        if (effectFilter != null) {
            effectAdjuster = GPUImageFilterTools.FilterAdjuster(GPUImageFilterTools.FilterType.NORMAL, effectFilter!!)
            filters.add(effectFilter!!)
        }

        contrastFilter = GPUImageFilterTools.createFilter(context, GPUImageFilterTools.FilterType.CONTRAST)
        if (contrastFilter != null) {
            contrastAdjuster = GPUImageFilterTools.FilterAdjuster(GPUImageFilterTools.FilterType.CONTRAST, contrastFilter!!)
            filters.add(contrastFilter!!)
        }

        brightnessFilter = GPUImageFilterTools.createFilter(context, GPUImageFilterTools.FilterType.BRIGHTNESS)
        if (brightnessFilter != null) {
            brightnessAdjuster = GPUImageFilterTools.FilterAdjuster(GPUImageFilterTools.FilterType.BRIGHTNESS, brightnessFilter!!)
            filters.add(brightnessFilter!!)
        }

        vignetteFilter = GPUImageFilterTools.createFilter(context, GPUImageFilterTools.FilterType.VIGNETTE)
        if (vignetteFilter != null) {
            vignetteAdjuster = GPUImageFilterTools.FilterAdjuster(GPUImageFilterTools.FilterType.VIGNETTE, vignetteFilter!!)
            filters.add(vignetteFilter!!)
            // The vignette gets the adjuster value 100 at build time; the other slots keep
            // whatever defaults createFilter gives them.
            vignetteAdjuster?.adjust(100)
        }

        translateFilter = GPUImageFilterTools.createFilter(context, GPUImageFilterTools.FilterType.TRANSFORM2D)
        if (translateFilter != null) {
            translateAdjuster = GPUImageFilterTools.FilterAdjuster(GPUImageFilterTools.FilterType.TRANSFORM2D, translateFilter!!)
            filters.add(translateFilter!!)
        }

        // Cast to the tilt-shift type so the second filterAdjust overload can call its circle and
        // rotation setters.
        tiltShiftFilter = GPUImageFilterTools.createFilter(context, GPUImageFilterTools.FilterType.BLUR_SHIFT_NONE) as GPUImageTiltShiftFilter

        if (tiltShiftFilter != null) {
            tiltShiftAdjuster = GPUImageFilterTools.FilterAdjuster(GPUImageFilterTools.FilterType.BLUR_SHIFT_NONE, tiltShiftFilter!!)
            filters.add(tiltShiftFilter!!)
        }

        // The argument is a filter, so this calls GPUImageView's own setFilter, not the overload
        // declared below.
        setFilter(GPUImageFilterGroup(filters))
    }

    /**
     * Replaces one slot with a freshly created filter, so values applied to the old instance are
     * lost. For example, setFilter(CONTRAST) discards the tuned contrast filter for a default one,
     * and effect, brightness and the others stay as they were.
     */
    fun setFilter(type: GPUImageFilterTools.FilterType, rate: Int? = null) {
        filterType = type
        // The list is emptied and refilled instead of patched, so the replaced instance cannot
        // stay in the group next to its successor.
        filters.clear()
        filters.add(emptyFilter)

        when (filterType) {
            GPUImageFilterTools.FilterType.CONTRAST -> {
                CJLog.d(javaClass.simpleName, "PhotoImageView / setFilter / when / FilterType.CONTRAST")
                contrastFilter = GPUImageFilterTools.createFilter(context, type)
                if (contrastFilter != null) {
                    contrastAdjuster = GPUImageFilterTools.FilterAdjuster(type, contrastFilter!!)
                }
            }
            GPUImageFilterTools.FilterType.BLUR_SHIFT_NONE, GPUImageFilterTools.FilterType.BLUR_SHIFT_RADIAL, GPUImageFilterTools.FilterType.BLUR_SHIFT_LINEAR -> {
                CJLog.d(javaClass.simpleName, "PhotoImageView / setFilter / when / FilterType.BLUR_SHIFT_NONE, FilterType.BLUR_SHIFT_RADIAL, FilterType.BLUR_SHIFT_LINEAR")
                tiltShiftFilter = GPUImageFilterTools.createFilter(context, type) as GPUImageTiltShiftFilter
                if (tiltShiftFilter != null) {
                    tiltShiftAdjuster = GPUImageFilterTools.FilterAdjuster(type, tiltShiftFilter!!)
                }
            }
            else -> {
                CJLog.d(javaClass.simpleName, "PhotoImageView / setFilter / when / else")
                // Every type other than CONTRAST and the three blur types, including BRIGHTNESS,
                // VIGNETTE and TRANSFORM2D, replaces the effect slot; rate is passed on only here.
                effectFilter = GPUImageFilterTools.createFilter(context, type, rate)
                if (effectFilter != null) {
                    effectAdjuster = GPUImageFilterTools.FilterAdjuster(type, effectFilter!!)
                }
            }
        }

        // Re-added in the same order as initFilter, so changing one slot never reorders the chain.
        effectFilter?.let { filters.add(it) }
        contrastFilter?.let { filters.add(it) }
        brightnessFilter?.let { filters.add(it) }
        vignetteFilter?.let { filters.add(it) }
        translateFilter?.let { filters.add(it) }
        tiltShiftFilter?.let { filters.add(it) }

        setFilter(GPUImageFilterGroup(filters))
    }

    /**
     * How value maps to a filter parameter is left to each FilterAdjuster; a type with no branch
     * of its own drives effectAdjuster.
     */
    fun filterAdjust(filterType: GPUImageFilterTools.FilterType, value: Int) {
        when (filterType) {
            GPUImageFilterTools.FilterType.CONTRAST -> {
                contrastAdjuster?.adjust(value)
            }
            GPUImageFilterTools.FilterType.BRIGHTNESS -> {
                brightnessAdjuster?.adjust(value)
            }
            GPUImageFilterTools.FilterType.VIGNETTE -> {
                vignetteAdjuster?.adjust(value)
            }
            else -> {
                effectAdjuster?.adjust(value)
            }
        }
        // The adjusters only change parameters on existing filters, so a redraw is needed for the
        // change to show.
        requestRender()
    }

    /**
     * RADIAL sets the unblurred circle's radius and centre; LINEAR sets the same two and also the
     * rotation. Any other type returns early without a redraw. Which mode is live depends on the
     * type last given to setFilter.
     */
    fun filterAdjust(filterType: GPUImageFilterTools.FilterType,
                     cx: Float, cy: Float, blurSize: Float, rotationInRadian: Float) {
        CJLog.d(javaClass.simpleName, "PhotoImageView / filterAdjust2")
        when (filterType) {
            GPUImageFilterTools.FilterType.BLUR_SHIFT_RADIAL -> {
                tiltShiftFilter?.setExcludeCircleRadius(blurSize)
                tiltShiftFilter?.setExcludeCirclePoint(floatArrayOf(cx, cy))
            }
            GPUImageFilterTools.FilterType.BLUR_SHIFT_LINEAR -> {
                tiltShiftFilter?.setExcludeCircleRadius(blurSize)
                tiltShiftFilter?.setExcludeCirclePoint(floatArrayOf(cx, cy))
                tiltShiftFilter?.setRotation(rotationInRadian)
            }
            else -> return
        }

        requestRender()
    }
}
