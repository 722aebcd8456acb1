/*
 * Shows a seekbar with a progress bar that mirrors its value and a label that follows the thumb.
 * The label shows the raw progress. Inflation, view lookup, listener wiring and a posted first
 * draw all happen in init. The seekbar listener and the progress setter both redraw the label and
 * the bar.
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
import com.braroza.movieapp.phototicket.util.Utils

class SeekBarNormalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var pgProgress: ProgressBar? = null
    private var tvProgress: TextView? = null
    private var sbSeekBar: SeekBar? = null

    private var dp5: Int = 0
    private var dpLeftPadding: Int = 0

    /**
     * Receives the same value the label shows, from 0 to max.
     */
    var progressChangeListener: ((progress: Int) -> Unit)? = null

    var max: Int
        get() = if (sbSeekBar != null) sbSeekBar!!.max else 0
        set(value) {
            if (sbSeekBar != null) sbSeekBar!!.max = value
            // Keeps the mirroring bar on the same scale, so equal progress values fill both bars
            // to the same fraction.
            pgProgress?.also { it.max = value }
        }

    var progress: Int
        get() = if (sbSeekBar != null) sbSeekBar!!.progress else 0
        set(value) {
            // Redraws directly too, so the label and bar follow the value even when the seekbar
            // listener does not fire.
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
            .inflate(R.layout.seekbar_normal, this, false)
        addView(view)

        pgProgress = view.findViewById(R.id.pgProgress)
        tvProgress = view.findViewById(R.id.tvProgress)
        sbSeekBar = view.findViewById(R.id.sbSeekBar)

        dp5 = Utils.dpToPx(context, 5)
        dpLeftPadding = Utils.dpToPx(context, 10)

        // Runs the max setter with the layout's seekbar max, which copies that max onto
        // pgProgress.
        sbSeekBar?.also { max = it.max }
        pgProgress?.also { it.max = max }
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
            // Thumb bounds are only known after layout, so the first draw is posted. It shows
            // the seekbar's stored progress.
            setSeeBarText(progress)
            setSeekBarProgress(progress)
        }

    }

    private fun setSeeBarText(progress: Int) {
        if (sbSeekBar == null) return
        sbSeekBar?.apply {
            if(thumb != null && thumb.bounds != null) {
                val progressParams = tvProgress?.layoutParams as ConstraintLayout.LayoutParams
                // Requires tvProgress to sit in a ConstraintLayout. The left margin is the thumb's
                // left bound plus dpLeftPadding minus dp5, in pixels.
                progressParams.setMargins(thumb.bounds.left + dpLeftPadding - dp5, 0, 0, 0)
                tvProgress?.layoutParams = progressParams
                tvProgress?.text = progress.toString()
            }
        }
    }

    private fun setSeekBarProgress(progress: Int) {
        // The progress is passed through unchanged, which relies on the max setter keeping both
        // bars on the same scale.
        pgProgress?.also { it.progress = progress }
    }
}
