/*
 * Builds a tab strip of filter previews over the thumbnail in PhotoValue and shows one of two seek
 * bars for tuning the selected filter's strength. initFilter renders each filter with GPUImage,
 * adds one tab per filter and wires tab selection. Selecting a tab sets currentFilter, restores
 * that filter's stored progress from filterSeeks into the matching seek bar, and reports the pair
 * through filterListener. Moving either seek bar reports through adjustListener and saves the
 * progress under currentFilter. setSeekBar sizes both bars from an outside width.
 */
package com.braroza.movieapp.phototicket.scene.front

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroza.movieapp.phototicket.PhotoBus
import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.ui.filter.GPUImageFilterTools
import com.braroza.movieapp.phototicket.ui.filter.GPUImageFilterTools.FilterType
import com.braroza.movieapp.phototicket.ui.filter.GPUImageFilterTools.FilterType.*
import com.braroza.movieapp.phototicket.ui.seekbar.SeekBarHalfView
import com.braroza.movieapp.phototicket.ui.seekbar.SeekBarNormalView
import com.braroza.movieapp.phototicket.util.Utils
import com.google.android.material.tabs.TabLayout
import jp.co.cyberagent.android.gpuimage.GPUImage

class TabFilterView : ConstraintLayout {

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

    /**
     * The check mark now showing, kept so a new selection can hide it before showing the next one.
     */
    private var prevCheckView: View? = null
    private var lyFilter: TabLayout? = null
    /**
     * Order matters: tab positions index checkViews, which is filled in this order, and NORMAL at
     * index 0 is the initial selection and the only tab never marked disabled.
     */
    private val filters = arrayListOf(
        NORMAL,
        COOKIE,
        MEMORY,
        X_LOMO,
        CHIC,
        OLD_INK,
        VINTAGE,
        CLASSIC,
        BOOST,
        LOMO,
        CREAM,
        SWEET,
        GAMMA,
        SEPIA,
        HAZE,
        MONOCHROME
    )
    /**
     * NORMAL has no entry, so selecting it hides both seek bars. Here a range is only read to pick
     * a bar: a negative lower bound, which only HAZE has, picks the half bar, and any other entry
     * picks the normal bar.
     */
    private val filterAdjustRanges = mutableMapOf<FilterType, Pair<Float, Float>>().apply {
        put(COOKIE, Pair(0f, 1f))
        put(MEMORY, Pair(0f, 1f))
        put(X_LOMO, Pair(0f, 1f))
        put(CHIC, Pair(0f, 1f))
        put(OLD_INK, Pair(0f, 1f))
        put(VINTAGE, Pair(0f, 1f))
        put(CLASSIC, Pair(0f, 1f))
        put(BOOST, Pair(0f, 1f))
        put(LOMO, Pair(0f, 1f))
        put(CREAM, Pair(0f, 1f))
        put(SWEET, Pair(0f, 1f))
        put(GAMMA, Pair(0.2f, 2f))
        put(SEPIA, Pair(0.2f, 1f))
        put(HAZE, Pair(-0.3f, 0.3f))
        put(MONOCHROME, Pair(0.2f, 1f))
    }
    /**
     * Last progress per filter on the 0..100 scale, written by both seek bar listeners and read
     * back on tab selection.
     */
    private val filterSeeks = mutableMapOf<FilterType, Int>().apply {
        put(COOKIE, 100)
        put(MEMORY, 100)
        put(X_LOMO, 100)
        put(CHIC, 100)
        put(OLD_INK, 100)
        put(VINTAGE, 100)
        put(CLASSIC, 100)
        put(BOOST, 100)
        put(LOMO, 100)
        put(CREAM, 100)
        put(SWEET, 100)
        put(GAMMA, 50)
        put(SEPIA, 50)
        put(HAZE, 100)
        put(MONOCHROME, 100)
    }
    /**
     * One check ImageView per tab, in tab order, each tagged with its FilterType.
     */
    private val checkViews = ArrayList<View>()

    /**
     * Read by both seek bar listeners, so progress is always saved under the filter selected when
     * the bar moves.
     */
    var currentFilter = NORMAL

    private fun init(context: Context) {
        // The layout is inflated without attaching and then added by hand, before initView looks
        // up its children.
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_front_filter, this, false)
        addView(view)
        initView(view)
    }

    private fun initView(view: View) {
        lyFilter = view.findViewById(R.id.lyFilter)
        // Both bars use max 100, matching the scale stored in filterSeeks.
        findViewById<SeekBarNormalView>(R.id.sbNormalSeekBar).max = 100
        // The listener is told first, then the value is saved. If adjustListener is unset the
        // event is dropped but filterSeeks is still updated.
        findViewById<SeekBarNormalView>(R.id.sbNormalSeekBar).progressChangeListener = { progress ->
            adjustListener?.invoke(currentFilter, progress) //SetAdjust
            filterSeeks[currentFilter] = progress
        }
        findViewById<SeekBarHalfView>(R.id.sbHalfSeekBar).max = 100
        findViewById<SeekBarHalfView>(R.id.sbHalfSeekBar).progressChangeListener = { progress ->
            adjustListener?.invoke(currentFilter, progress) //SetAdjust
            filterSeeks[currentFilter] = progress
        }
    }

    fun initFilter(disable: Boolean) {
        // Without a thumbnail this returns before adding tabs or the selection listener, and the
        // disable state is not applied either.
        val imageThumb = PhotoValue.pictureThumb ?: return
        val gpuImage = GPUImage(context)
        gpuImage.setImage(imageThumb)
        // One GPUImage is reused: each pass swaps in a new filter and reads a fresh bitmap from
        // the same source image.
        for ((index, f) in filters.withIndex()) {
            gpuImage.setFilter(GPUImageFilterTools.createFilter(context, f))
            // If lyFilter is null no tabs are made and checkViews stays empty.
            lyFilter?.let {
                val tabView = LayoutInflater.from(context)
                    .inflate(R.layout.item_front_filter, it, false)
                tabView.findViewById<ImageView>(R.id.ivFilter).setImageBitmap(gpuImage.bitmapWithFilterApplied)
                tabView.findViewById<TextView>(R.id.tvFilterName).text = f.displayName
                tabView.findViewById<ImageView>(R.id.ivCheck).tag = f
                // When disable is true, every tab except NORMAL at index 0 shows the disabled
                // overlay.
                tabView.findViewById<ImageView>(R.id.ivDisable).visibility = if (disable && index > 0) VISIBLE else INVISIBLE
                checkViews.add(tabView.findViewById<ImageView>(R.id.ivCheck))
                it.addTab(it.newTab().setCustomView(tabView))
            }
        }
        // The first check mark is shown directly without firing any listener, so filterListener is
        // not called for the initial NORMAL selection.
        if (checkViews.isNotEmpty()) {
            prevCheckView = checkViews[0]
            prevCheckView?.visibility = VISIBLE
        }
        lyFilter?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val position = tab.position
                    prevCheckView?.visibility = INVISIBLE
                    // The tab position is used as an index into checkViews, which lines up because
                    // tabs are added in the same loop that fills it.
                    prevCheckView = checkViews[position]
                    prevCheckView?.visibility = VISIBLE
                    currentFilter = prevCheckView?.tag as FilterType
                    val range = filterAdjustRanges[currentFilter]
                    var progress = 0                                                            //default
                    if (range == null) {                                                        //disabled
                        findViewById<SeekBarHalfView>(R.id.sbHalfSeekBar).visibility = INVISIBLE
                        findViewById<SeekBarNormalView>(R.id.sbNormalSeekBar).visibility = INVISIBLE
                    } else {
                        if (range.first < 0f) {                                                 //half
                            findViewById<SeekBarHalfView>(R.id.sbHalfSeekBar).visibility = VISIBLE
                            findViewById<SeekBarNormalView>(R.id.sbNormalSeekBar).visibility = INVISIBLE
                            // The fallbacks only apply to a filter with a range but no stored
                            // progress. Example: selecting GAMMA shows the normal bar at 50 and
                            // sends (GAMMA, 50), while selecting NORMAL sends (NORMAL, 0).
                            progress = filterSeeks[currentFilter] ?: 50
                            findViewById<SeekBarHalfView>(R.id.sbHalfSeekBar).progress = progress
                        } else {                                                                //normal
                            findViewById<SeekBarHalfView>(R.id.sbHalfSeekBar).visibility = INVISIBLE
                            findViewById<SeekBarNormalView>(R.id.sbNormalSeekBar).visibility = VISIBLE
                            progress = filterSeeks[currentFilter] ?: 0
                            findViewById<SeekBarNormalView>(R.id.sbNormalSeekBar).progress = progress
                        }
                    }
                    filterListener?.invoke(currentFilter, progress)    //SetFilter

                    // An analytics event carrying the filter's display name is posted on every
                    // selection.
                    PhotoBus.bus.post(PhotoBus.Event.Analytics("앞면 편집_필터", currentFilter.displayName))
                }
            }
        })

        // Only views that are touchable at this moment are affected.
        lyFilter?.touchables?.forEach { it.isClickable = !disable }
        findViewById<TextView>(R.id.tvPosterNot).visibility = if (disable) VISIBLE else INVISIBLE
    }

    fun setSeekBar(width: Int) {
        // Example: if 20dp is 40px and width is 300, pwidth is 340 and fwidth is 272. Only the
        // half bar also gets resize.
        val pwidth = width + Utils.dpToPx(context, 20)
        val fwidth = (pwidth * 0.8f).toInt()
        val lp1 = findViewById<SeekBarHalfView>(R.id.sbHalfSeekBar).layoutParams
        lp1.width = fwidth
        findViewById<SeekBarHalfView>(R.id.sbHalfSeekBar).layoutParams = lp1
        findViewById<SeekBarHalfView>(R.id.sbHalfSeekBar).resize(fwidth)

        val lp2 = findViewById<SeekBarNormalView>(R.id.sbNormalSeekBar).layoutParams
        lp2.width = fwidth
        findViewById<SeekBarNormalView>(R.id.sbNormalSeekBar).layoutParams = lp2
    }

    /**
     * Both callbacks get the filter and a 0..100 progress. adjustListener fires on seek bar moves
     * and filterListener on tab selection.
     */
    var adjustListener: ((type: FilterType, adjust: Int) -> Unit)? = null
    var filterListener: ((type: FilterType, adjust: Int) -> Unit)? = null
}
