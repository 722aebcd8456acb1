/*
 * Builds a photo adjustment panel in which a top tab strip opens one of five tools (angle,
 * brightness, contrast, blur, vignette), each with its own control layout and a shared bottom bar
 * holding close and confirm buttons. Slider and button changes are pushed out at once through the
 * public lambda listeners, so the host can preview edits live. Opening a tool copies its current
 * value into the matching "Back" field. Close restores that value and re-invokes the listener,
 * while confirm keeps the live value and adds a callback only for blur. Both buttons end in
 * enableTabAdjust, and viewType records which tool is open.
 */
package com.braroza.movieapp.phototicket.scene.front

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.braroza.movieapp.phototicket.PhotoBus
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.ui.filter.GPUImageFilterTools
import com.braroza.movieapp.phototicket.ui.seekbar.SeekBarHalfView
import com.braroza.movieapp.phototicket.ui.seekbar.SeekBarNormalView
import com.braroza.movieapp.phototicket.util.CJLog
import com.braroza.movieapp.phototicket.util.Utils
import com.google.android.material.tabs.TabLayout

class TabAdjustView : ConstraintLayout {

    /**
     * Each position equals the tool's index in tabAdjustList and in the lyTabAdjust tabs. ADJUST
     * (-1) stands for the tab strip itself, and no tab index matches it.
     */
    enum class ViewType(val position: Int) {
        ADJUST(-1),
        ANGLE(0),
        BRIGHTNESS(1),
        CONTRAS(2),
        BLUR(3),
        VIGNETTE(4)
    }

    /**
     * The order must follow ViewType positions, because a tab index is used both for the panel
     * title and for the analytics label.
     */
    private val tabAdjustList = listOf(
        Pair("각도 조정", R.drawable.ic_pic_angle),
        Pair("밝기", R.drawable.ic_pic_brightness),
        Pair("대비", R.drawable.ic_pic_contrast),
        Pair("블러", R.drawable.ic_pic_blur),
        Pair("배경 어둡게", R.drawable.ic_pic_bignette)
    )

    private var lyTabAdjust: TabLayout? = null
    private var lyBottom: View? = null
    private var btnClose: View? = null
    private var btnConfirm: View? = null

    private var lyTabAngle: View? = null
    private var sbAngleProgress: SeekBarHalfView? = null
    private var btnAngleRotate: View? = null
    private var tvTitle: TextView? = null
    /**
     * Only ever holds 0, 90, 180 or 270, stepped by the rotate button. rotateBack is the snapshot
     * restored on close.
     */
    private var rotate = 0
    private var rotateBack = rotate
    /**
     * Offset of the angle slider from its centre, in the range -25..25.
     */
    private var angle = 0f
    private var angleBack = angle
    /**
     * Centre of the 0..50 angle slider, where progress 25 means angle 0; for example, progress 30
     * gives angle 5.
     */
    private val angleHalf = 25

    private var lyTabBright: View? = null
    private var sbBrightProgress: SeekBarHalfView? = null
    /**
     * Slider value in 0..100, starting at the centre value 50. brightBack is the snapshot used by
     * close.
     */
    private var bright = 50
    private var brightBack = 50

    private var lyTabContras: View? = null
    private var sbContrasProgress: SeekBarHalfView? = null
    /**
     * Same 0..100 scheme as bright, starting at 50, with contrasBack as the close snapshot.
     */
    private var contras = 50
    private var contrasBack = 50

    private var lyTabBlur: View? = null
    private var tlBlurType: TabLayout? = null
    private var blurList = listOf(
        BlurType(
            GPUImageFilterTools.FilterType.BLUR_SHIFT_NONE,
            "해제",
            R.drawable.ic_pic_blur_release_nor,
            R.drawable.ic_pic_blur_release_sel
        ),
        BlurType(
            GPUImageFilterTools.FilterType.BLUR_SHIFT_LINEAR,
            "선형",
            R.drawable.ic_pic_blur_line_nor,
            R.drawable.ic_pic_blur_line_sel
        ),
        BlurType(
            GPUImageFilterTools.FilterType.BLUR_SHIFT_RADIAL,
            "방사형",
            R.drawable.ic_pic_blur_round_nor,
            R.drawable.ic_pic_blur_round_sel
        )
    )
    /**
     * Indexes match blurList and the tlBlurType tabs, so selectTabBlur can restyle an item by
     * position.
     */
    private var blurCustomViews = ArrayList<View>()
    private var blurPosition = 0
    private var blurPositionBack = blurPosition
    /**
     * Index of the blur tab most recently unselected, set in onTabUnselected and cleared each time
     * the blur tool opens.
     */
    private var blurPositionPrev: Int? = null

    private var lyTabVignette: View? = null
    private var sbVignetteProgress: SeekBarNormalView? = null
    /**
     * Raw slider value in 0..vignetteMax. Listeners receive the inverse, so a slider at 30 reports
     * 70 and a slider at 0 reports 100.
     */
    private var vignette = 0
    private var vignetteBack = vignette
    private var vignetteMax = 100

    /**
     * ADJUST while the tab strip is shown. Otherwise it names the open tool, which decides what
     * close and confirm do.
     */
    private var viewType: ViewType = ViewType.ADJUST

    /**
     * Host callbacks. Each is invoked with a safe call, so an unset one is simply skipped.
     */
    var angleListener: ((angle: Float) -> Unit)? = null
    /**
     * rotate is null when close finds no rotation change. animation is true only for the restore
     * done by close.
     */
    var rotateListener: ((rotate: Int?, animation: Boolean) -> Unit)? = null
    var brightListener: ((bright: Int) -> Unit)? = null
    var contrasListener: ((contras: Int) -> Unit)? = null
    var blurStartListener: (() -> Unit)? = null
    var blurChangeListener: ((type: GPUImageFilterTools.FilterType) -> Unit)? = null
    var blurConfirmListener: (() -> Unit)? = null
    /**
     * Receives null when the blur type was not changed during the session, and the restored type
     * otherwise.
     */
    var blurCancelListener: ((type: GPUImageFilterTools.FilterType?) -> Unit)? = null
    var vignetteListener: ((vignette: Int) -> Unit)? = null
    var copyFlexListener: (() -> Unit)? = null

    /**
     * One blur choice: the filter sent to blurChangeListener, its label, and the normal and
     * selected icons.
     */
    private data class BlurType(
        val type: GPUImageFilterTools.FilterType,
        val name: String,
        val icon: Int,
        val selectIcon: Int
    )


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    /**
     * Inflates without attaching and then adds the view by hand. Ends on the tab strip with every
     * tool panel hidden.
     */
    private fun init(context: Context) {
        val view = (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_front_adjust, this, false)
        addView(view)

        initTabAdjust(context, view)
        initTabAngle(view)
        initTabBright(view)
        initTabContras(view)
        initTabBlur(view)
        initTabVignette(view)

        enableTabAdjust()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTabAdjust(context: Context, view: View) {
        lyTabAdjust = view.findViewById(R.id.lyTabAdjust)
        lyBottom = view.findViewById(R.id.lyBottom)
        btnClose = view.findViewById(R.id.btnClose)
        btnConfirm = view.findViewById(R.id.btnConfirm)

        lyTabAdjust?.let { ly ->
            tabAdjustList.forEach {
                // Each tool tab gets a custom view made of its icon and label.
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_front_adjust, ly, false)

                itemView.findViewById<ImageView>(R.id.ivAdjust).setImageResource(it.second)
                itemView.findViewById<TextView>(R.id.tvAdjustName).text = it.first

                val adjustTab = ly.newTab().setCustomView(itemView)
                ly.addTab(adjustTab)
            }
        }

        lyTabAdjust?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // After close or confirm the last tool tab stays selected, so tapping it again only
            // reaches onTabReselected. It must reopen the tool too.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    selectTabAdjust(it.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    selectTabAdjust(it.position)
                }
            }
        })

        // Setting even a null listener makes the bar clickable, so taps on it are consumed instead
        // of reaching views beneath.
        lyBottom?.setOnClickListener(null)
        btnClose?.setOnClickListener { cancelButton() }
        btnConfirm?.setOnClickListener { confirmButton() }
    }

    //각도 조정
    private fun initTabAngle(view: View) {
        lyTabAngle = view.findViewById(R.id.lyTabAngle)
        sbAngleProgress = view.findViewById(R.id.sbAngleProgress)
        btnAngleRotate = view.findViewById(R.id.btnAngleRotate)
        tvTitle = view.findViewById(R.id.tvTitle)

        // A maximum of 50 starting at angleHalf gives a symmetric range of -25..25 around zero.
        sbAngleProgress?.max = 50
        sbAngleProgress?.progress = angleHalf
        sbAngleProgress?.progressChangeListener = {
            angle = it.toFloat() - angleHalf
            angleListener?.invoke(angle)
        }

        // Each press puts the slider back to centre and turns by a further 90 degrees.
        btnAngleRotate?.setOnClickListener {
            sbAngleProgress?.progress = angleHalf

            rotate += 90
            // Wraps 270 + 90 back to 0.
            if (rotate >= 360)
                rotate = 0

            rotateListener?.invoke(rotate, false)
        }
    }

    //밝기
    private fun initTabBright(view: View) {
        lyTabBright = view.findViewById(R.id.lyTabBright)
        sbBrightProgress = view.findViewById(R.id.sbBrightProgress)

        sbBrightProgress?.max = 100
        sbBrightProgress?.progress = 50
        sbBrightProgress?.progressChangeListener = {
            bright = it
            brightListener?.invoke(bright)
        }
    }

    //대비
    private fun initTabContras(view: View) {
        lyTabContras = view.findViewById(R.id.lyTabContras)
        sbContrasProgress = view.findViewById(R.id.sbContrasProgress)

        sbContrasProgress?.max = 100
        sbContrasProgress?.progress = 50
        sbContrasProgress?.progressChangeListener = {
            contras = it
            contrasListener?.invoke(contras)
        }
    }

    //블러
    @SuppressLint("ResourceAsColor")
    private fun initTabBlur(view: View) {
        lyTabBlur = view.findViewById(R.id.lyTabBlur)
        tlBlurType = view.findViewById(R.id.tlBlurType)
        // Cleared so the cached views line up one to one with the tabs added below.
        blurCustomViews.clear()

        tlBlurType?.let { ly ->
            blurList.forEach {
                // The item view is kept in blurCustomViews as well as set as the tab's custom
                // view.
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_front_adjust_blur, ly, false)

                itemView.findViewById<ImageView>(R.id.ivAdjustBlur).setImageResource(it.icon)
                itemView.findViewById<TextView>(R.id.tvAdjustBlurName).text = it.name

                val adjustBlurTab = ly.newTab().setCustomView(itemView)
                ly.addTab(adjustBlurTab)

                blurCustomViews.add(itemView)
            }
        }

        // The listener is attached only after the tabs exist, so the first tab's initial selection
        // is styled by selectTabBlur(0) at the end rather than here.
        tlBlurType?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            // Restores the normal icon and text colour and remembers this index in
            // blurPositionPrev.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    it.customView?.let { v ->
                        v.findViewById<ImageView>(R.id.ivAdjustBlur).setImageResource(blurList[it.position].icon)
                        v.findViewById<TextView>(R.id.tvAdjustBlurName).setTextColor(Color.parseColor("#222222"))
                    }
                    blurPositionPrev = it.position
                }
            }

            // Switches to the selected icon and colour, stores the position and reports the new
            // filter type. This also runs when close reselects the saved tab.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    it.customView?.let { v ->
                        v.findViewById<ImageView>(R.id.ivAdjustBlur).setImageResource(blurList[it.position].selectIcon)
                        v.findViewById<TextView>(R.id.tvAdjustBlurName).setTextColor(Color.parseColor("#fb4357"))
                    }

                    blurPosition = it.position
                    blurChangeListener?.invoke(blurList[blurPosition].type)
                }
            }
        })

        selectTabBlur(0)
    }

    //배경 어둡게
    private fun initTabVignette(view: View) {
        CJLog.d(this.javaClass.simpleName, "TabAdjustView / initTabVignette")
        lyTabVignette = view.findViewById(R.id.lyTabVignette)
        sbVignetteProgress = view.findViewById(R.id.sbVignetteProgress)

        // Must be set before the slider, because the listener reports vignetteMax - vignette.
        vignetteMax = 100

        sbVignetteProgress?.max = vignetteMax
        sbVignetteProgress?.progress = 0
        sbVignetteProgress?.progressChangeListener = {
            vignette = it
            vignetteListener?.invoke(vignetteMax - vignette)
        }
    }

    /**
     * Styles the item at position as selected, even if the TabLayout already has it selected. Then
     * it selects the tab, which fires the tab listener only if the selection actually changes. An
     * out-of-range position does nothing.
     */
    private fun selectTabBlur(position: Int) {
        if (blurCustomViews.size <= position)
            return

        // Non-null only once the user has switched blur tabs since the tool opened; that item is
        // set back to normal styling.
        blurPositionPrev?.let {
            blurCustomViews[it].findViewById<ImageView>(R.id.ivAdjustBlur).setImageResource(blurList[it].icon)
            blurCustomViews[it].findViewById<TextView>(R.id.tvAdjustBlurName).setTextColor(Color.parseColor("#222222"))
        }

        blurCustomViews[position].findViewById<ImageView>(R.id.ivAdjustBlur).setImageResource(blurList[position].selectIcon)
        blurCustomViews[position].findViewById<TextView>(R.id.tvAdjustBlurName).setTextColor(Color.parseColor("#fb4357"))

        tlBlurType?.let {
            val tab = it.getTabAt(position)
            tab?.select()
        }
    }

    /**
     * Unmatched positions return early, so no analytics event is posted for them.
     */
    private fun selectTabAdjust(position: Int) {
        when (position) {
            ViewType.ANGLE.position -> {
                enableAngleView()
            }
            ViewType.BRIGHTNESS.position -> {
                enableBrightView()
            }
            ViewType.CONTRAS.position -> {
                enableContrasView()
            }
            ViewType.BLUR.position -> {
                enableBlurView()
            }
            ViewType.VIGNETTE.position -> {
                enableVignetteView()
            }
            else -> {
                return
            }
        }

        if (position >= 0) {
            // Posts an analytics event carrying the chosen tool's label from tabAdjustList.
            PhotoBus.bus.post(PhotoBus.Event.Analytics("앞면 편집_조정", tabAdjustList[position].first))
        }
    }

    /**
     * Public, so the host can return to the strip directly. Called that way it restores no values
     * and fires no listeners.
     */
    fun enableTabAdjust() {
        CJLog.d(this.javaClass.simpleName, "TabAdjustView / enableTabAdjust")

        viewType = ViewType.ADJUST

        lyTabAdjust?.visibility = View.VISIBLE
        lyTabAngle?.visibility = View.INVISIBLE
        lyTabBright?.visibility = View.INVISIBLE
        lyTabContras?.visibility = View.INVISIBLE
        lyTabBlur?.visibility = View.INVISIBLE
        lyTabVignette?.visibility = View.INVISIBLE
        lyBottom?.visibility = View.INVISIBLE
    }

    private fun enableAngleView() {
        CJLog.d(this.javaClass.simpleName, "TabAdjustView / enableAngleView")

        viewType = ViewType.ANGLE

        lyTabAdjust?.visibility = View.INVISIBLE
        lyTabAngle?.visibility = View.VISIBLE
        lyTabBright?.visibility = View.INVISIBLE
        lyTabContras?.visibility = View.INVISIBLE
        lyTabBlur?.visibility = View.INVISIBLE
        lyTabVignette?.visibility = View.INVISIBLE
        lyBottom?.visibility = View.VISIBLE

        // The position of the open tool indexes tabAdjustList for the panel title.
        tvTitle?.text = tabAdjustList[viewType.position].first

        // Snapshots taken on entry are the values close will restore.
        rotateBack = rotate
        angleBack = angle

        // Of all the tools, only opening angle fires this callback.
        copyFlexListener?.invoke()
    }

    private fun enableBrightView() {
        CJLog.d(this.javaClass.simpleName, "TabAdjustView / enableBrightView")

        viewType = ViewType.BRIGHTNESS

        lyTabAdjust?.visibility = View.INVISIBLE
        lyTabAngle?.visibility = View.INVISIBLE
        lyTabBright?.visibility = View.VISIBLE
        lyTabContras?.visibility = View.INVISIBLE
        lyTabBlur?.visibility = View.INVISIBLE
        lyTabVignette?.visibility = View.INVISIBLE
        lyBottom?.visibility = View.VISIBLE

        tvTitle?.text = tabAdjustList[viewType.position].first

        brightBack = bright
        // Puts the slider back to the current value, in case it drifted while the panel was
        // hidden.
        sbBrightProgress?.progress = brightBack
    }

    private fun enableContrasView() {
        CJLog.d(this.javaClass.simpleName, "TabAdjustView / enableContrasView")

        viewType = ViewType.CONTRAS

        lyTabAdjust?.visibility = View.INVISIBLE
        lyTabAngle?.visibility = View.INVISIBLE
        lyTabBright?.visibility = View.INVISIBLE
        lyTabContras?.visibility = View.VISIBLE
        lyTabBlur?.visibility = View.INVISIBLE
        lyTabVignette?.visibility = View.INVISIBLE
        lyBottom?.visibility = View.VISIBLE

        tvTitle?.text = tabAdjustList[viewType.position].first

        contrasBack = contras
        sbContrasProgress?.progress = contrasBack
    }

    private fun enableBlurView() {
        CJLog.d(this.javaClass.simpleName, "TabAdjustView / enableBlurView")

        viewType = ViewType.BLUR

        lyTabAdjust?.visibility = View.INVISIBLE
        lyTabAngle?.visibility = View.INVISIBLE
        lyTabBright?.visibility = View.INVISIBLE
        lyTabContras?.visibility = View.INVISIBLE
        lyTabBlur?.visibility = View.VISIBLE
        lyTabVignette?.visibility = View.INVISIBLE
        lyBottom?.visibility = View.VISIBLE

        tvTitle?.text = tabAdjustList[viewType.position].first

        // Takes the snapshot and notifies the start of a blur session only when the blur tab
        // layout exists.
        if( tlBlurType != null ) {
            blurPositionBack = blurPosition
            blurStartListener?.invoke()
        }

        blurPositionPrev = null
    }

    private fun enableVignetteView() {
        CJLog.d(this.javaClass.simpleName, "TabAdjustView / enableVignetteView")

        viewType = ViewType.VIGNETTE

        lyTabAdjust?.visibility = View.INVISIBLE
        lyTabAngle?.visibility = View.INVISIBLE
        lyTabBright?.visibility = View.INVISIBLE
        lyTabContras?.visibility = View.INVISIBLE
        lyTabBlur?.visibility = View.INVISIBLE
        lyTabVignette?.visibility = View.VISIBLE
        lyBottom?.visibility = View.VISIBLE

        tvTitle?.text = tabAdjustList[viewType.position].first

        vignetteBack = vignette
        sbVignetteProgress?.progress = vignetteBack
    }

    /**
     * Rolls the open tool back to its entry snapshot, tells the host the restored value and
     * returns to the strip.
     */
    private fun cancelButton() {

        when (viewType) {
            ViewType.ANGLE -> {
                // Stays null when rotation is unchanged, so the host is told nothing needs
                // rotating back.
                var reRotate: Int? = null
                if (rotate != rotateBack) {
                    reRotate = rotateBack
                }
                rotate = rotateBack
                angle = angleBack
                // The angle is mapped back to slider progress; for example, an angleBack of -5
                // gives progress 20.
                sbAngleProgress?.progress = angle.toInt() + angleHalf
                rotateListener?.invoke(reRotate, true)
            }
            ViewType.BRIGHTNESS -> {
                bright = brightBack
                sbBrightProgress?.progress = bright
                brightListener?.invoke(bright)
            }
            ViewType.CONTRAS -> {
                contras = contrasBack
                sbContrasProgress?.progress = contras
                contrasListener?.invoke(contras)
            }
            ViewType.BLUR -> {
                var type: GPUImageFilterTools.FilterType? = null
                // Reselecting the saved tab also fires blurChangeListener through onTabSelected
                // before blurCancelListener runs.
                if( blurPosition != blurPositionBack ) {
                    selectTabBlur(blurPositionBack)
                    type = blurList[blurPositionBack].type
                }

                blurCancelListener?.invoke(type)
            }
            ViewType.VIGNETTE -> {
                vignette = vignetteBack
                sbVignetteProgress?.progress = vignette
                vignetteListener?.invoke(vignetteMax - vignette)
            }
            else -> {
            }
        }

        enableTabAdjust()
    }

    /**
     * The other tools were already applied live, so confirm keeps the current values without
     * firing anything. Their next opening snapshots them again.
     */
    private fun confirmButton() {

        when (viewType) {
            ViewType.BLUR -> {
                blurConfirmListener?.invoke()
            }
            else -> {
            }
        }

        enableTabAdjust()
    }

    /**
     * Sizes the sliders from cameraWidth. If 20dp equals 60px and cameraWidth is 900, the width is
     * (60 + 900) * 0.8 = 768.
     */
    fun setSeekBar(cameraWidth: Int) {
        val interval = Utils.dpToPx(context, 20)
        val width = ((interval + cameraWidth) * 0.8f).toInt()

        sbAngleProgress?.let {
            // Screen width minus 61dp on each side, plus the 20dp interval. This is the upper
            // limit for the angle slider only.
            val maxWidth = resources.displayMetrics.widthPixels - (Utils.dpToPx(context, 61) * 2) + interval
            var angleWidth = width
            if( angleWidth > maxWidth ) {
                // Caps angleWidth at maxWidth.
                angleWidth -= (angleWidth - maxWidth)
            }

            val params = it.layoutParams
            params.width = angleWidth
            it.layoutParams = params

            it.resize(angleWidth)
        }

        sbBrightProgress?.let {
            val params = it.layoutParams
            params.width = width
            it.layoutParams = params

            it.resize(width)
        }

        sbContrasProgress?.let {
            val params = it.layoutParams
            params.width = width
            it.layoutParams = params

            it.resize(width)
        }

        // The vignette slider only gets the new layout width and is not resized.
        sbVignetteProgress?.let {
            val params = it.layoutParams
            params.width = width
            it.layoutParams = params
        }
    }

    /**
     * True while any tool panel is open.
     */
    fun isEdit() = viewType != ViewType.ADJUST

    /**
     * Zeroes the angle and centres the slider. angleBack is left as it is, and angleListener is
     * not called directly here.
     */
    fun updateAngleProgress() {
        angle = 0f
        sbAngleProgress?.progress = angle.toInt() + angleHalf
    }

}
