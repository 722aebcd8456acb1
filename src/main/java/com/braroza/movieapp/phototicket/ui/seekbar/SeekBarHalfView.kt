/*
 * Shows a seekbar centered on half its max. A label follows the thumb and two progress bars fill
 * outward from the middle. The layout is inflated once in init, and its child views are cached
 * there. One seekbar listener redraws the label and bars, then forwards the raw progress. The
 * progress setter and a posted first draw run the same two redraw steps.
 */
package com.braroza.movieapp.phototicket.ui.seekbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.util.CJLog
import com.braroza.movieapp.phototicket.util.Utils

import kotlin.math.abs

class SeekBarHalfView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var pgProgressLeft: ProgressBar? = null
    private var pgProgressRight: ProgressBar? = null
    private var tvProgress: TextView? = null
    private var sbSeekBar: SeekBar? = null

    private var dp5: Int = 0
    private var dpLeftPadding: Int = 0

    /**
     * Receives the raw seekbar progress, from 0 to max, not the centered value shown in the label.
     */
    var progressChangeListener: ((progress: Int) -> Unit)? = null

    var max: Int
        get() = if (sbSeekBar != null) sbSeekBar!!.max else 0
        set(value) {
            if (sbSeekBar != null) sbSeekBar!!.max = value
        }

    /**
     * Setting 50 makes max 100, so the label runs from -50 to 50. Reading divides with truncation,
     * so a max of 101 gives 50.
     */
    var halfProcess: Int
        get() = max / 2
        set(value) {
            max = value * 2
        }

    var progress: Int
        get() = if (sbSeekBar != null) sbSeekBar!!.progress else 0
        set(value) {
            // The label and bars are also updated directly, so they follow the new value even when
            // the seekbar listener does not fire.
            if (sbSeekBar != null) sbSeekBar!!.progress = value
            setSeeBarText(value)
            setSeekBarProgress(value)
        }

    init {
        init(context)
    }

    private fun init(context: Context) {
        val view = (this.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.seekbar_half, this, false)
        // The layout is inflated with attachToRoot false and then added, so it becomes a child of
        // this FrameLayout.
        addView(view)

        pgProgressLeft = view.findViewById(R.id.pgProgressLeft)
        pgProgressRight = view.findViewById(R.id.pgProgressRight)
        tvProgress = view.findViewById(R.id.tvProgress)
        sbSeekBar = view.findViewById(R.id.sbSeekBar)

        dp5 = Utils.dpToPx(context, 5)
        dpLeftPadding = Utils.dpToPx(context, 10)

        sbSeekBar?.also { max = it.max }
        sbSeekBar?.also {
            it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    setSeeBarText(progress)
                    setSeekBarProgress(progress)
                    progressChangeListener?.invoke(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        }

        //강제로 그리기
        sbSeekBar?.post {
            CJLog.d(this::class.java.simpleName, "SeekBarHalfView / setSeeBarText / sbSeekBar")
            // Thumb bounds are only known after layout, so the first draw is posted. It shows the
            // seekbar's stored progress at the time it runs.
            setSeeBarText(progress)
            setSeekBarProgress(progress)
        }

    }

    private fun setSeeBarText(progress: Int) {
        if (sbSeekBar == null) return
        sbSeekBar?.apply {
            if(thumb != null && thumb.bounds != null) {
                // tvProgress must sit in a ConstraintLayout. Its left margin is the thumb's left
                // bound plus dpLeftPadding minus dp5, in pixels.
                val progressParams = tvProgress?.layoutParams as ConstraintLayout.LayoutParams
                progressParams.setMargins(
                    thumb.bounds.left + dpLeftPadding - dp5, 0, 0, 0)
                tvProgress?.layoutParams = progressParams
                // With max 200 and progress 25, the label reads -75.
                tvProgress?.text = (progress - halfProcess).toString()
            }
        }
    }

    private fun setSeekBarProgress(progress: Int) {
        // This is positive when the thumb is left of center. With halfProcess 100 and progress 25
        // it is 75, so the left bar (max 100) gets 100 - 75 = 25 and the right bar stays empty.
        // With progress 150 it is -50, so the left bar is full and the right bar gets 50.
        val normalBarVal = halfProcess - progress
        if(normalBarVal == 0) {
            pgProgressLeft?.also { it.progress = it.max }
            pgProgressRight?.also { it.progress = 0 }
        }
        else if (normalBarVal > 0) {
            pgProgressRight?.also { it.progress = 0 }
            pgProgressLeft?.also { it.progress = it.max - (it.max * (normalBarVal.toFloat() /halfProcess)).toInt() }
        }
        else if (normalBarVal < 0) {
            pgProgressLeft?.also { it.progress = it.max }
            pgProgressRight?.also { it.progress = (it.max * (abs(normalBarVal).toFloat() /halfProcess)).toInt() }
        }
    }

    public fun resize(width: Int) {
        // This has the same ConstraintLayout requirement as setSeeBarText. With width 1000 px and
        // dpLeftPadding 30 px, the label margin is 470.
        val progressParams = tvProgress?.layoutParams as ConstraintLayout.LayoutParams
        progressParams.setMargins(
            width/2 - dpLeftPadding, 0, 0, 0)
        tvProgress?.layoutParams = progressParams
        invalidate()
    }
}
