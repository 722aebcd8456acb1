/*
 * Shows a two-choice frame size picker, small or large, built from an inflated layout that is
 * added as a child of this view. Clicks on either button only report the chosen FrameSizeType
 * through frameSizeListener. The highlight changes only when a caller assigns frameSizeType, whose
 * setter swaps the icons and text colors of views it finds by tag. Construction inflates the
 * layout first and then assigns Small, so the first highlight is drawn once those views exist.
 */
package com.braroza.movieapp.phototicket.scene.front

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroza.movieapp.phototicket.R

class TabFrameSizeView : ConstraintLayout {

    /**
     * Receives the tapped size; it is not called when frameSizeType is set in code.
     */
    var frameSizeListener: ((FrameSizeType) -> Unit)? = null
    var frameSizeType: FrameSizeType = FrameSizeType.Small
        set(value) {
            // The inflated layout must carry views with these four tags; if one is missing, the
            // calls on it below fail.
            val ivBtnSmall = findViewWithTag<AppCompatImageView>("550")
            val tvSmallText = findViewWithTag<AppCompatTextView>("5500")
            val ivBtnBig = findViewWithTag<AppCompatImageView>("560")
            val tvBigText = findViewWithTag<AppCompatTextView>("5600")

            if (value == FrameSizeType.Small) {
                ivBtnSmall.setImageResource(R.drawable.ic_ca_small_sel)
                tvSmallText.setTextColor(Color.parseColor("#FB4357"))
                ivBtnBig.setImageResource(R.drawable.ic_ca_big)
                tvBigText.setTextColor(Color.parseColor("#888888"))
            } else {
                ivBtnSmall.setImageResource(R.drawable.ic_ca_small)
                tvSmallText.setTextColor(Color.parseColor("#888888"))
                ivBtnBig.setImageResource(R.drawable.ic_ca_big_sel)
                tvBigText.setTextColor(Color.parseColor("#FB4357"))
            }
            field = value
        }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).also { li ->
            li.inflate(R.layout.layout_front_frame_size, this, false).also { view ->
                addView(view)
                initView(view)
                // Needed because the property initializer stores Small without running the setter,
                // so the buttons would otherwise show no selection.
                frameSizeType = FrameSizeType.Small
            }
        }
    }

    private fun initView(view: View) {

        findViewById<ConstraintLayout>(R.id.btnFrameSmall).setOnClickListener {
            frameSizeListener?.invoke(FrameSizeType.Small)
        }

        findViewById<ConstraintLayout>(R.id.btnFrameLarge).setOnClickListener {
            frameSizeListener?.invoke(FrameSizeType.Large)
        }
    }
}
