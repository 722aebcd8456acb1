/*
 * Converts between dp and px using the context's densityDpi against the 160 dpi baseline. It also
 * reports the display size in pixels and sets a view's height from a dp value. Every member is a
 * @JvmStatic companion function, so Java callers can reach it as a static method.
 */
package com.syderel.cgv.movieapp.common.util

import android.app.Activity
import android.content.Context
import android.view.View

/**
 * 디스플레이 유틸.
 */
class DisplayUtils {

    companion object {

        /**
         * px 을 dp 로 변환.
         */
        @JvmStatic
        fun convertPixelsToDp(context: Context, px: Float): Float {
            val metrics = context.resources.displayMetrics
            // For example, 480 px at 480 dpi gives 480 / 3 = 160 dp.
            return px / (metrics.densityDpi.toFloat() / 160f)
        }

        /**
         * dp 를 px 로 변환.
         */
        @JvmStatic
        fun convertDpToPixels(context: Context, dp: Float): Float {
            val metrics = context.resources.displayMetrics
            return dp * (metrics.densityDpi.toFloat() / 160f)
        }

        /**
         * 디스플레이 폭 가져오기.
         */
        @JvmStatic
        fun getDisplayWidth(context: Context): Int {
            return context.resources.displayMetrics.widthPixels
        }

        /**
         * 디스플레이 높이 가져오기.
         */
        @JvmStatic
        fun getDisplayHeight(context: Context): Int {
            return context.resources.displayMetrics.heightPixels
        }

        /**
         * 레이아웃 설정.
         */
        @JvmStatic
        fun setLayoutSize(activity: Activity, v: View, targetHeight: Float) {
            // Fractional pixels are truncated, so 10.5dp at 240 dpi gives 15.75 and becomes 15 px.
            val toHeight = convertDpToPixels(activity, targetHeight).toInt()
            val params = v.layoutParams
            params.height = toHeight
            v.requestLayout()
        }

    }

}
