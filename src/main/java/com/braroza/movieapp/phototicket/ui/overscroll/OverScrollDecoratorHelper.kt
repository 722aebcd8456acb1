package com.braroza.movieapp.phototicket.ui.overscroll

import androidx.viewpager.widget.ViewPager

import me.everything.android.ui.overscroll.IOverScrollDecor

/**
 * Hands on to the overscroll-decor library: the pager bounces at its first and last page.
 */
object OverScrollDecoratorHelper {

    @JvmStatic
    fun setUpOverScroll(viewPager: ViewPager): IOverScrollDecor =
            me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(viewPager)
}
