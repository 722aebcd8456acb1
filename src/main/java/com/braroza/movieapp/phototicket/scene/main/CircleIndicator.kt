/*
 * Draws a row of dot views, one per page, and marks a single dot as current by enabling it and
 * disabling the rest. createDotPanel rebuilds the row and must run before selectDot, which only
 * acts on the dots that createDotPanel collected.
 */
package com.braroza.movieapp.phototicket.scene.main

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.braroza.movieapp.phototicket.R

class CircleIndicator : LinearLayout {

    private lateinit var mContext: Context
    private val dots: MutableList<View> = mutableListOf()

    constructor(context: Context): super(context){
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        mContext = context
    }

    /**
     * Clears the old dots first, so repeated calls don't stack rows. A count of zero leaves the
     * panel empty.
     */
    fun createDotPanel(count: Int, position: Int) {
        removeAllViews()
        dots.clear()

        val margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1.5f,
            resources.displayMetrics
        )

        for(i in 0 until count){
            var view = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.item_photo_popup_dot, this, false)
                .apply {
                    setPadding(margin.toInt(), 0, margin.toInt(), 0)
                    addView(this)
                    var dot = findViewById<View>(R.id.vDot)
                    dots.add(dot)
                }
        }

        selectDot(position)
    }

    fun selectDot(position: Int) {
        val size = dots.size
        for (i in 0 until size) {
            // A position outside 0 until count disables every dot.
            dots[i].isEnabled = i == position
        }
    }
}
