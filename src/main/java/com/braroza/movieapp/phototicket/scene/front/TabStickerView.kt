/*
 * Builds a sticker picker with one tab per sticker group from PhotoValue.stickerList and a
 * horizontal row of sticker images for the selected group. The constructor only inflates the
 * layout and wires the close and confirm buttons to their listeners. initView must run after the
 * sticker list is loaded, to create the tabs and show the first group. Selecting a tab rebuilds
 * the row through selectGroup, which also posts an analytics event on PhotoBus, and tapping an
 * image passes its image and idx to selectUrlListener. showConfirmToast briefly shows a
 * confirmation label that then fades out.
 */
package com.braroza.movieapp.phototicket.scene.front

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroza.movieapp.phototicket.PhotoBus
import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.restful.RestfulResponse
import com.braroza.movieapp.phototicket.util.CJLog
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso

class TabStickerView : ConstraintLayout {

    /**
     * Receives a sticker's image and idx, in that order; both parameters are nullable.
     */
    var selectUrlListener: ((String?, String?) -> Unit)? = null
    var confirmListener: (() -> Unit)? = null
    var closeListener: (() -> Unit)? = null

    private val unSelectedGroupColor = Color.parseColor("#888888")
    private val selectedGroupColor = Color.parseColor("#fb4357")

    private lateinit var tabGroup: TabLayout
    private lateinit var lyStickerScroll: HorizontalScrollView
    private lateinit var lySticker: LinearLayout
    private lateinit var tvConfirm:TextView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        CJLog.d(javaClass.simpleName, "TabStickerView / init")

        (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .let { li -> li.inflate(R.layout.layout_front_sticker, this, false) }
            .also { view ->
                addView(view)
                tabGroup = view.findViewById(R.id.tabGroup)
                lyStickerScroll = view.findViewById(R.id.lyStickerScroll)
                lySticker = view.findViewById(R.id.lySticker)
                tvConfirm = view.findViewById(R.id.tvConfirm)

                // Passing null still marks the bottom area clickable, so taps on it are consumed
                // instead of reaching views behind it, and no action runs.
                view.findViewById<View>(R.id.lyBottom).setOnClickListener(null)

                view.findViewById<View>(R.id.btnClose).setOnClickListener {
                    closeListener?.invoke()
                }

                view.findViewById<View>(R.id.btnConfirm).setOnClickListener {
                    confirmListener?.invoke()
                }
            }
    }

    fun initView() {
        CJLog.d(javaClass.simpleName, "TabStickerView / initView")

        // Returns without adding tabs if the list is not loaded yet. Each call appends a full set
        // of tabs and another listener, so a second call keeps the earlier tabs and adds
        // duplicates.
        val stickerList = PhotoValue.stickerList ?: return

        var firstGroup:TextView? = null
        for ((idx, group) in stickerList.withIndex()) {
            TextView(getContext()).apply {
                gravity = Gravity.CENTER
                text = group.name
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                setTextColor(unSelectedGroupColor)
            }.also { tv ->
                if (idx == 0) {
                    firstGroup = tv
                }
                // Tabs are added in list order, so a tab's position is the index that selectGroup
                // uses in stickerList.
                tabGroup.addTab(tabGroup.newTab().setCustomView(tv))
            }
        }

        tabGroup.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    it.customView?.let { view ->
                        selectGroup(it.position, view)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    it.customView?.let { view ->
                        (view as TextView).apply {
                            // Clears the bold style that selectGroup applied.
                            setTypeface(Typeface.create(typeface, Typeface.NORMAL))
                            setTextColor(unSelectedGroupColor)
                        }
                    }
                }
            }
        })

        // The first tab becomes selected as soon as it is added, before the listener is
        // registered, so onTabSelected never fires for it. This call shows group 0 and styles its
        // tab by hand.
        firstGroup?.let {
            selectGroup(0, it)
        }
    }

    private fun selectGroup(position: Int, view:View) {
        CJLog.d(javaClass.simpleName, "TabStickerView / selectGroup")

        val stickerList = PhotoValue.stickerList ?: return

        // Guards the index: with 3 groups, a position of 3 returns here. A group with null
        // stickers also returns, which leaves its tab unstyled and the previous row in place.
        if (position >= stickerList.size) return

        val stickers = stickerList[position].sticker ?: return

        (view as TextView).apply {
            setTextColor(selectedGroupColor)
            setTypeface(typeface, Typeface.BOLD)
        }

        // Removes the previous group's stickers before adding one inflated item for each sticker
        // in this group.
        lySticker.removeAllViews()
        for (sticker in stickers) {

            LayoutInflater.from(getContext())
                .inflate(R.layout.item_front_sticker, lySticker, false)
                .also { view ->
                    val ivSticker = view.findViewById<ImageView>(R.id.ivSticker)
                    ivSticker.setOnClickListener {
                        selectUrlListener?.invoke(sticker.image, sticker.idx)
                    }
                    lySticker.addView(view)
                    // Picasso loads each image asynchronously, so items may appear before their
                    // pictures.
                    Picasso.get()
                        .load(sticker.image)
                        .into(ivSticker)
                }
        }
        lyStickerScroll.invalidate()

        // Sent for every group shown, including the initial group 0 from initView, and carries the
        // group's name.
        PhotoBus.bus.post(PhotoBus.Event.Analytics("앞면 편집_스티커", stickerList[position].name))
    }

    fun showConfirmToast() {
        CJLog.d(javaClass.simpleName, "TabStickerView / showConfirmToast")

        // Skips while the label is already showing or fading, so repeated calls do not restart the
        // 1500 ms delay.
        if (tvConfirm.visibility == View.VISIBLE) return

        tvConfirm.visibility = View.VISIBLE
        tvConfirm.animate()
            .setStartDelay(1500)
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Hides the label and restores full opacity, so the next call starts from a
                    // visible label.
                    tvConfirm.visibility = View.INVISIBLE
                    tvConfirm.alpha = 1f
                }
            })
            .start()
    }
}
