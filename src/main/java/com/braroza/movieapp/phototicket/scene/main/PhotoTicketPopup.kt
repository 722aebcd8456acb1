/*
 * Deprecated popup that pages through photo tickets in a ViewPager with a dot indicator. setData
 * copies the real tickets (index not -1) from an existing PhotoTicketAdapter, together with each
 * one's back-visible state where a page view exists. It builds a fresh adapter from them and keeps
 * the dots in step with page changes. The Save button passes the same ticket list to
 * Utils.savePhotoTicketImage and posts an analytics event. A back press on the navigator fires
 * closeListener.
 */
package com.braroza.movieapp.phototicket.scene.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.braroza.movieapp.phototicket.PhotoBus
import com.braroza.movieapp.phototicket.PhotoClass
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.ui.Navigator
import com.braroza.movieapp.phototicket.ui.overscroll.OverScrollDecoratorHelper
import com.braroza.movieapp.phototicket.util.Utils

@Deprecated("")
class PhotoTicketPopup : ConstraintLayout {
    /**
     * Filled by setData and cleared at the start of each call. It is the same list given to the
     * new adapter and to the save call.
     */
    private val tickets = ArrayList<PhotoClass.PhotoTicketData>()

    private lateinit var vNavigator: Navigator

    private lateinit var vpTicket: ViewPager
    private lateinit var btnSave: View
    private lateinit var lyIndicator: CircleIndicator

    var closeListener: (() -> Unit)? = null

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
        val view = layoutInflater.inflate(R.layout.layout_photo_dialog, this, false)
        addView(view)

        initView(view)
    }

    private fun initView(root: View) {
        vNavigator = root.findViewById(R.id.vNavigator)
        vpTicket = root.findViewById(R.id.vpTicket)
        btnSave = root.findViewById(R.id.btnSave)
        lyIndicator = root.findViewById(R.id.lyIndicator)

        vNavigator.setView(Navigator.Type.Popup, "")
        // Only a non-null backReturn counts as a close; any other navigator click is ignored.
        vNavigator.buttonClickListener = { _, backReturn ->
            if (backReturn != null) {
                closeListener?.invoke()
            }
        }

        vpTicket.clipToPadding = false
        // With density 3 this is 90 px on each side. Together with clipToPadding false, it lets
        // neighbouring tickets show at the edges.
        val paddingInPx = (30 * resources.displayMetrics.density).toInt()
        vpTicket.setPadding(paddingInPx, 0, paddingInPx, 0)
        // Integer division: 90 / -9 = -10, then -10 / 3 = -3. The pages overlap by 3 px.
        vpTicket.pageMargin = paddingInPx / -9 / 3
        OverScrollDecoratorHelper.setUpOverScroll(vpTicket)

        btnSave.setOnClickListener {
            btnSave.isEnabled = false
            Utils.savePhotoTicketImage(context, tickets)
            Toast.makeText(getContext(), "저장 완료", Toast.LENGTH_SHORT).show()
            btnSave.isEnabled = true
            PhotoBus.bus.post(PhotoBus.Event.Analytics("이미지 저장하기"))
        }
    }

    fun setData(photoTicketAdapter: PhotoTicketAdapter, position: Int) {
        tickets.clear()
        // Gets one entry per kept ticket that has a cached view in viewMapContainer. Kept tickets
        // with no cached view make it shorter than tickets.
        val items = ArrayList<Boolean>()
        photoTicketAdapter.items.forEachIndexed { index, data ->
            if (data.index != -1L) {
                tickets.add(data)
                val ticketView = photoTicketAdapter.viewMapContainer[index]
                if (ticketView != null) {
                    items.add(ticketView.backVisible)
                }
            }
        }

        // Back-visible state is carried over only when every kept ticket supplied one. For
        // example, 3 tickets with 2 cached views gives 2 ≠ 3, so the adapter uses its defaults.
        val adapter = if (tickets.size == items.size) {
            PhotoTicketAdapter(context, tickets, items)
        } else {
            PhotoTicketAdapter(context, tickets)
        }
        vpTicket.adapter = adapter

        vpTicket.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                lyIndicator.selectDot(position)
            }
        })

        // The dot panel is created before the current item is set. selectDot is then called
        // directly so the right dot is highlighted even if no page-selected callback fires for the
        // starting page.
        lyIndicator.createDotPanel(tickets.size, 0)
        vpTicket.currentItem = position
        lyIndicator.selectDot(position)

        OverScrollDecoratorHelper.setUpOverScroll(vpTicket)
    }

}
