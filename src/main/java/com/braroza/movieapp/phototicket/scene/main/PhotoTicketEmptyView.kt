/*
 * Shows the empty-state panel for photo tickets: it inflates layout_main_empty into itself, caches
 * the child views in lateinit fields and forwards taps on the add button to addListener, ignoring
 * repeat taps within one second. setScale enlarges the four text views when the given width
 * exceeds a 360dp baseline. setText fills the texts, shows or hides the cinema-only line and moves
 * lyPayPhotoBack to match. Any constructor runs init, so both setters may be called once the view
 * exists.
 */
package com.braroza.movieapp.phototicket.scene.main

import android.content.Context
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.util.Utils

class PhotoTicketEmptyView : ConstraintLayout {
    var addListener: (() -> Unit)? = null
    private lateinit var tvInfoTop: TextView
    private lateinit var tvCinemaOnly: TextView
    private lateinit var tvAddInfo: TextView
    private lateinit var tvInfoBottom: TextView
    private lateinit var lyPayPhotoBack: View
    private lateinit var btnEmptyAdd: View
    private lateinit var lyPayPhotoTicketBack: View
    private lateinit var lyPicture: View

    /**
     * Updated only when a tap is accepted, so the one-second window is measured from the last tap
     * that reached addListener.
     */
    private var lastClickTime = 0L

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
        val layoutInflater =
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching so addView can add it as this layout's single child.
        val view = layoutInflater.inflate(R.layout.layout_main_empty, this, false)
        addView(view)

        initView(view)
    }

    private fun initView(root: View) {
        tvInfoTop = root.findViewById(R.id.tvInfoTop)
        tvCinemaOnly = root.findViewById(R.id.tvCinemaOnly)
        tvAddInfo = root.findViewById(R.id.tvAddInfo)
        tvInfoBottom = root.findViewById(R.id.tvInfoBottom)
        lyPayPhotoBack = root.findViewById(R.id.lyPayPhotoBack)
        btnEmptyAdd = root.findViewById(R.id.btnEmptyAdd)
        lyPayPhotoTicketBack = root.findViewById(R.id.lyPayPhotoTicketBack)
        lyPicture = root.findViewById(R.id.lyPicture)

        btnEmptyAdd.setOnClickListener {
            // Taps at 5000 ms and 5600 ms: the second is dropped (600 < 1000). A further tap at
            // 6200 ms passes, because it is 1200 ms after the accepted one.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()

            addListener?.invoke()
        }
    }

    /**
     * Scale comes from width alone and is applied on both axes. For example, width 1440 px with a
     * 360dp baseline of 1080 px gives 1.333. Widths at or below the baseline return early and
     * leave any earlier scale untouched.
     */
    fun setScale(width: Int, height: Int) {
        val widthRate = width.toFloat() / Utils.dpToPx(context, 360)
        val heightRate = height.toFloat() / Utils.dpToPx(context, 568)
        if (widthRate <= 1f) return

        tvInfoTop.scaleX = widthRate
        tvInfoTop.scaleY = widthRate
        tvCinemaOnly.scaleX = widthRate
        tvCinemaOnly.scaleY = widthRate
        tvAddInfo.scaleX = widthRate
        tvAddInfo.scaleY = widthRate
        tvInfoBottom.scaleX = widthRate
        tvInfoBottom.scaleY = widthRate
    }

    fun setText(textInfo: SpannableStringBuilder, textCinemaOnly: String, isCinemaOnly: Boolean) {
        tvInfoTop.text = textInfo
        tvCinemaOnly.text = textCinemaOnly

        // The cast assumes lyPayPhotoBack sits directly inside a ConstraintLayout, since
        // LayoutParams here resolves to ConstraintLayout.LayoutParams.
        val params = lyPayPhotoBack.layoutParams as LayoutParams
        if (isCinemaOnly) {
            tvCinemaOnly.visibility = View.VISIBLE
            params.setMargins(
                params.leftMargin,
                Utils.dpToPx(context, 21),
                params.rightMargin,
                params.bottomMargin
            )
        } else {
            tvCinemaOnly.visibility = View.GONE
            params.setMargins(
                params.leftMargin,
                Utils.dpToPx(context, 30),
                params.rightMargin,
                params.bottomMargin
            )
        }

        // Assigning the params back makes the view lay out again with the new top margin.
        lyPayPhotoBack.layoutParams = params
    }


}
