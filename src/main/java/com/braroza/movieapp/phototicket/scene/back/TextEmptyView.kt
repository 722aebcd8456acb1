/*
 * A ConstraintLayout whose content is the layout_back_text_empty layout, added as a child by each
 * of the three constructors through init.
 */
package com.braroza.movieapp.phototicket.scene.back

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroza.movieapp.phototicket.R

class TextEmptyView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    /**
     * Passing this as root with attachToRoot false gives the inflated view layout params from this
     * ConstraintLayout, and addView then attaches it.
     */
    private fun init(context: Context) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_back_text_empty, this, false).also {
                addView(it)
            }
    }
}
