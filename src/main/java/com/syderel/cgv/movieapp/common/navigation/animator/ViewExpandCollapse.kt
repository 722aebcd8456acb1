/*
 * Changes a view's height to a target given in dp, either immediately or animated from its current
 * pixel height with a decelerating curve. The dp target is turned into pixels through DisplayUtils
 * using the activity's density. On each animation frame, the height goes into the view's layout
 * params and a layout pass is requested.
 */
package com.syderel.cgv.movieapp.common.navigation.animator

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.syderel.cgv.movieapp.common.util.DisplayUtils

/**
 * 텍스트 더보기 - 펼치기/접기 애니메이션.
 */
class ViewExpandCollapse {

    companion object {
        /**
         * 레이아웃 설정.
         */
        fun setLayoutSize(activity: Activity, v: View, targetHeight: Float) {
            val fromHeight = v.height
            val toHeight = DisplayUtils.convertDpToPixels(activity, targetHeight).toInt()
            val params = v.layoutParams
            params.height = toHeight
            v.requestLayout()
        }

        /**
         * 텍스트 더보기 - 펼치기/접기 애니메이션.
         */
        fun startExpandCollapse(activity: Activity, v: View, duration: Int, targetHeight: Float) {
            // Starts from the current measured height in px, which is 0 if the view has not been
            // laid out yet. For example, a 100dp target at densityDpi 320 animates to 200 px.
            val animation = ValueAnimator.ofInt(v.height, DisplayUtils.convertDpToPixels(activity, targetHeight).toInt())
            animation?.addUpdateListener { valueAnimator ->
                val layoutParams = v.layoutParams
                // The value is an Int because the animator was built with ofInt.
                layoutParams.height = valueAnimator.animatedValue as Int
                v.requestLayout()
            }
            animation?.interpolator = DecelerateInterpolator()
            animation?.duration = duration.toLong()
            animation?.start()
        }
    }

}
