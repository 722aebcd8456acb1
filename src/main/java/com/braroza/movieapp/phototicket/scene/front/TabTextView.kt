/*
 * Shows a fixed description panel: it inflates its layout, adds it as a child and fills the tvDesc
 * label with the front_text_desc string resource.
 */
package com.braroza.movieapp.phototicket.scene.front

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroza.movieapp.phototicket.R

class TabTextView : ConstraintLayout {
    private var tvDesc: TextView? = null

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
        (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .run {
                // Passing this view as parent with attachToRoot false gives the layout root
                // matching layout params, and the addView below attaches it.
                inflate(R.layout.layout_front_text, this@TabTextView, false)
            }
            .run {
                addView(this)
                initView(this)
            }
    }

    private fun initView(view: View) {
        tvDesc = view.findViewById(R.id.tvDesc)
        // Uses getText, so any styling in the string resource is kept.
        tvDesc?.text = context.getText(R.string.front_text_desc)
    }
}
