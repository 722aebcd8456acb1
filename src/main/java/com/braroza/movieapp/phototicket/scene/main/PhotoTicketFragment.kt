/*
 * Shows the user's photo tickets as a ViewPager of pages with a TabLayout row of thumbnails above
 * it, kept in step with each other. Both are built from `photoTickets`; while more tickets can
 * still be made, a default `PhotoTicketData()` is kept at the end as an add-photo page, recognised
 * by `index == -1L`. The number of tickets to make is stored in
 * `PhotoValue.photoTicketMakeData.makeCount` and capped by `ticketData.photoMakingCnt`. Every
 * change to it recomputes the payment button's price and posts `MakePhotoTicket` on `PhotoBus`.
 * The host must call `setTicketView` before thumbnails, pages or the payment label exist, because
 * `onActivityCreated` only empties the list.
 */
package com.braroza.movieapp.phototicket.scene.main

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.braroza.movieapp.phototicket.PhotoBus
import com.braroza.movieapp.phototicket.PhotoClass.PhotoTicketData
import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.ui.overscroll.OverScrollDecoratorHelper
import com.braroza.movieapp.phototicket.util.CJLog
import com.braroza.movieapp.phototicket.util.Utils
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_photo_ticket.*

class PhotoTicketFragment : Fragment() {
    // Replaced with a new instance whenever the list is rebuilt in `setTicketView` or
    // `deleteTicketView`; null until the first `setTicketView`, so `showPhotoDialog` does nothing
    // before then.
    private var photoTicketAdapter: PhotoTicketAdapter? = null

    // Source for both the pager adapter and the thumbnail tabs; page position and tab position
    // refer to the same element.
    val photoTickets = ArrayList<PhotoTicketData>()

    // Position of the thumbnail last marked selected, so the select listeners can clear its
    // highlight when another thumbnail is picked.
    private var prevIndex = 0
    // Becomes false for good once a second real ticket exists; after that `checkTooltip` no longer
    // touches the tooltip.
    private var tooltip = true

    private lateinit var mainView: View

    // Created lazily on the first `setTicketView` and reused after that, so `onDestroyView` can
    // cancel the pending over-scroll setup.
    private var overScrollHandler: Handler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        CJLog.d("PhotoTicketFragment / onCreateView")

        // Inflate the layout for this fragment
        mainView = inflater.inflate(R.layout.fragment_photo_ticket, container, false)
        return mainView
    }

    override fun onDestroyView() {
        // Drops the delayed `setUpOverScroll` call so it cannot run against a pager whose view is
        // already gone.
        overScrollHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Starts from an empty list each time the activity is created; content arrives only
        // through `setTicketView` and `addTicketView`.
        photoTickets.clear()

        initView()
    }

    private fun initView() {
        CJLog.d("PhotoTicketFragment / initView")

        vpTicket.clipToPadding = false
        // The padding is 50dp in pixels; at density 3 that is 150px, which shows the neighbouring
        // pages at the sides because `clipToPadding` is off.
        var pad = (50 * resources.displayMetrics.density).toInt()
        vpTicket.setPadding(pad, 0, pad, 0)
        // Integer division truncates toward zero: 150 / -9 = -16, then -16 / 3 = -5, giving a
        // small negative margin so the pages overlap slightly.
        vpTicket.pageMargin = pad/-9/3
        vpTicket.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Swiping the pager selects the matching tab. The tab listener below moves the pager
            // back to the same item, and the loop stops there.
            override fun onPageSelected(position: Int) {
                tlTicketThumb.getTabAt(position)?.select()
            }
        })

        tlTicketThumb.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    vpTicket.setCurrentItem(it.position)
                }
            }
        })

        PhotoValue.ticketData?.let { ticketData ->
            tvCinemaOnly.text = String.format(resources.getString(R.string.main_print_this_cinema_only), ticketData.cinemaName)
            // The cinema-only notice is visible only when the flag is exactly "Y"; with no ticket
            // data it keeps its layout default.
            tvCinemaOnly.visibility =
                if(ticketData.printAvailableThisCinemaOnly == "Y") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        btnPayment.setOnClickListener {
            // Payment is only announced on the bus; the fragment does no further payment work
            // itself.
            PhotoBus.bus.post( PhotoBus.Event.PaymentPhotoTicket(true) )
        }
    }

    // Returns quietly if the fragment is detached or no adapter exists yet; the dialog is given
    // the same adapter, so it shows the same pages.
    private fun showPhotoDialog(page: Int) {
        val context = this.context ?: return
        val photoTicketAdapter = this.photoTicketAdapter ?: return

        PhotoTicketDialog(context, photoTicketAdapter, page).apply {
            closeListener = {

            }
            setCancelable(true)

            window?.setGravity(Gravity.CENTER)

            show()
        }
    }

    // With `initial`, the list is replaced and an add-photo page is appended if the count is below
    // the limit. Without it, the current list is kept. The adapter and thumbnails are then
    // rebuilt, and `photoMakingCount` is added to the global count.
    fun setTicketView(context: Context, photoMakingCount: Int, initial: ArrayList<PhotoTicketData>? = null) {
        initial?.let {
            photoTickets.clear()
            photoTickets.addAll(it)

            PhotoValue.ticketData?.let {
                if (PhotoValue.photoTicketMakeData.makeCount < it.photoMakingCnt) {
                    photoTickets.add(PhotoTicketData())
                }
            }
        }

        photoTicketAdapter = PhotoTicketAdapter(context, photoTickets).apply {
            addPhotoListener = {
                PhotoBus.bus.post( PhotoBus.Event.AddPhotoTicket( System.currentTimeMillis() ) )
            }

            flipListener = { page, flip ->
                tlTicketThumb.getTabAt(page)?.let {
                    (it.customView as? PhotoTicketThumbView)?.setSelect(flip)
                }
            }

            popupListener = { page, _ ->
                showPhotoDialog(page)
            }
        }

        vpTicket.adapter = photoTicketAdapter

        createThumb(context, initial != null)

        // Passing a null position changes only the global count, not any ticket's own
        // `photoCount`.
        plusTicket(context, photoMakingCount, null)

        checkTooltip()
        // Over-scroll is attached 500 ms later, after the pager has had a chance to lay out its
        // new adapter.
        val handler = overScrollHandler ?: Handler().also { overScrollHandler = it }
        handler.postDelayed({
            OverScrollDecoratorHelper.setUpOverScroll(vpTicket)
        }, 500)
    }

    // Replaces the trailing entry with the new ticket, giving it a count of 1, and then rebuilds
    // everything through `setTicketView`, which adds that 1 to the global count.
    fun addTicketView(context: Context, data: PhotoTicketData) {
        if (photoTickets.lastIndex >= 0) {
            photoTickets.removeAt(photoTickets.lastIndex)   // add photo유지
        }
        data.photoCount = 1
        photoTickets.add(data)

        PhotoValue.ticketData?.let {
            // The limit is checked one lower because `setTicketView` is about to add 1. With limit
            // 4 and count 2 the add page is kept (2 < 3, then count 3). With count 3 it is not,
            // and the count reaches the limit of 4.
            if (PhotoValue.photoTicketMakeData.makeCount < it.photoMakingCnt - 1) {
                photoTickets.add(PhotoTicketData())
            }
        }

        setTicketView(context, 1)
    }

    // Removes the ticket, rebuilds the pager and thumbnails, then subtracts `photoMakingCount`
    // from the global count; `minusTicket` always re-inserts the add page.
    private fun deleteTicketView(position: Int, photoMakingCount: Int) {
        val context = this.context ?: return

        photoTickets.removeAt(position)

        photoTicketAdapter = PhotoTicketAdapter(context, photoTickets).apply {
            addPhotoListener = {
                PhotoBus.bus.post( PhotoBus.Event.AddPhotoTicket( System.currentTimeMillis() ) )
            }

            flipListener = { page, flip ->
                tlTicketThumb.getTabAt(page)?.let {
                    (it.customView as? PhotoTicketThumbView)?.setSelect(flip)
                }
            }

            popupListener = { page, _ ->
                showPhotoDialog(page)
            }
        }

        vpTicket.adapter = photoTicketAdapter
        // Forces a redraw so the pager shows the replacement adapter at once.
        vpTicket.invalidate()

        createThumb(context, false)

        minusTicket(context, photoMakingCount, null)
    }

    // Rebuilds every tab from `photoTickets`, one `PhotoTicketThumbView` per element, with
    // listeners that send selection, flip, delete and count changes back into this fragment.
    private fun createThumb(context: Context, initial: Boolean) {
        tlTicketThumb.removeAllTabs()

        photoTickets.forEachIndexed { index, photoTicket ->
            val thumb = PhotoTicketThumbView(context, index)

            thumb.apply {
                setData(photoTicket)

                // Selects the tab, flips the matching pager page and clears the highlight on the
                // previous thumbnail. `prevIndex` moves only if the previous tab holds a thumbnail
                // view.
                selectListener = { page, flip ->
                    tlTicketThumb.getTabAt(page)?.select()

                    photoTicketAdapter?.run {
                        setFlip(page, flip)
                    }

                    if (this@PhotoTicketFragment.prevIndex != page) {
                        val previousPage = this@PhotoTicketFragment.prevIndex
                        tlTicketThumb.getTabAt(previousPage)?.let {
                            val previousThumb = (it.customView as? PhotoTicketThumbView)

                            previousThumb?.run {
                                setSelected(false)
                                this@PhotoTicketFragment.prevIndex = page
                            }
                        }
                    }
                }

                // The delete runs only after the user confirms the alert; the cancel action does
                // nothing.
                deleteListener = { p, m ->
                    val title = context.resources.getString(R.string.main_delete_alert)

                    Utils.alertDialog(
                        context, title,
                        { deleteTicketView(p, m) },
                        {})
                }

                plusListener = { p, m ->
                    plusTicket(context, m, p)
                }

                minusListener = { p, m ->
                    minusTicket(context, m, p)
                }

                addPhotoListener = { page ->
                    tlTicketThumb.getTabAt(page)?.select()

                    photoTicketAdapter?.run {
                        setFlip(page, true)
                    }

                    if (this@PhotoTicketFragment.prevIndex != page) {
                        val previousPage = this@PhotoTicketFragment.prevIndex
                        tlTicketThumb.getTabAt(previousPage)?.let {
                            val previousThumb = (it.customView as? PhotoTicketThumbView)

                            previousThumb?.run {
                                setSelected(false)

                                this@PhotoTicketFragment.prevIndex = page
                            }
                        }
                    }

                    PhotoBus.bus.post( PhotoBus.Event.AddPhotoTicket( System.currentTimeMillis() ) )
                }
            }

            tlTicketThumb.addTab(tlTicketThumb.newTab().setCustomView(thumb))

            if (index == 0) {
                thumb.setSelect(true)
            }
        }

        // Outside the initial setup, select the last ticket, skipping the add photo page
        if (!initial) {
            if (photoTickets.size > 0) {
                // For three entries whose last is the add page, this selects index 1, the last
                // real ticket; otherwise it selects index 2.
                prevIndex = if (photoTickets[photoTickets.lastIndex].index == -1L) photoTickets.lastIndex - 1 else  photoTickets.lastIndex

                tlTicketThumb.getTabAt(prevIndex)?.select()

                // Moves the pager to whichever tab ended up selected, so both show the same item.
                vpTicket.currentItem = tlTicketThumb.selectedTabPosition
            }
        }
    }

    // The tooltip is considered only while there is one real ticket (size 1, or size 2 ending in
    // the add page). It stays visible only while the count is below the limit. The first call that
    // finds more tickets hides it permanently.
    private fun checkTooltip() {
        if (photoTickets.size == 0) {
            return

        } else {
            if (tooltip) {
                if (photoTickets.size == 1 || (photoTickets.size == 2 && photoTickets.last().index == -1L)) {
                    PhotoValue.ticketData?.run {
                        lyTooltip.visibility =
                            if (PhotoValue.photoTicketMakeData.makeCount < this.photoMakingCnt) View.VISIBLE else View.INVISIBLE
                    }

                } else {
                    lyTooltip.visibility = View.INVISIBLE

                    tooltip = false
                }
            }
        }
    }

    // The count grows only while it is below the limit. The label still refreshes every time: a
    // count of 3 at 5000 per ticket shows 3 and 15000. Reaching the limit then disables the plus
    // buttons.
    private fun plusTicket(context: Context, count: Int, position: Int?) {
        PhotoValue.ticketData?.let {
            if (PhotoValue.photoTicketMakeData.makeCount < it.photoMakingCnt) {
                PhotoValue.photoTicketMakeData.makeCount += count
                PhotoBus.bus.post( PhotoBus.Event.MakePhotoTicket(0) )

                // A thumbnail's plus button passes its own position, so that ticket's `photoCount`
                // moves by the same amount as the global count.
                position?.let { photoTickets[it].photoCount += count }
            }

            val amount = PhotoValue.photoTicketMakeData.makeCount * it.ticketMoney

            btnPayment.text = String.format(context.resources.getString(R.string.main_payment_button),
                PhotoValue.photoTicketMakeData.makeCount.toString(), Utils.getMoneyString(amount))

            disablePlusButton()
        }
    }

    private fun minusTicket(context: Context, count: Int, position: Int?) {
        PhotoValue.ticketData?.let {
            // The count is lowered only while it is above zero. The plus buttons are re-enabled
            // and the add page restored even if nothing was subtracted.
            if (PhotoValue.photoTicketMakeData.makeCount > 0) {
                PhotoValue.photoTicketMakeData.makeCount -= count

                val amount = PhotoValue.photoTicketMakeData.makeCount * it.ticketMoney

                btnPayment.text = String.format(context.resources.getString(R.string.main_payment_button),
                    PhotoValue.photoTicketMakeData.makeCount.toString(), Utils.getMoneyString(amount))

                PhotoBus.bus.post( PhotoBus.Event.MakePhotoTicket(0) )

                position?.let { photoTickets[it].photoCount -= count }
            }

            enablePlusButton()
        }
    }

    private fun enablePlusButton() {
        for (i in 0 until tlTicketThumb.tabCount) {
            tlTicketThumb.getTabAt(i)?.let {
                if (it.customView is PhotoTicketThumbView) {
                    val thumb = (it.customView as PhotoTicketThumbView)

                    // Only thumbnails that report being photo ticket views have a plus button to
                    // toggle; the add-page thumbnail is skipped.
                    if (thumb.isPhotoTicketView()) {
                        thumb.enablePlusButton(true)
                    }
                }
            }
        }

        insertAddPage()
        checkTooltip()
    }

    private fun disablePlusButton() {
        PhotoValue.ticketData?.let {
            // Plus buttons are disabled and the add page removed only when the count equals the
            // limit exactly.
            if (PhotoValue.photoTicketMakeData.makeCount == it.photoMakingCnt) {
                for (i in 0 until tlTicketThumb.tabCount) {
                    tlTicketThumb.getTabAt(i)?.let {
                        if (it.customView is PhotoTicketThumbView) {
                            val thumb = (it.customView as PhotoTicketThumbView)

                            if (thumb.isPhotoTicketView()) {
                                thumb.enablePlusButton(false)
                            }
                        }
                    }
                }

                removeAddPage()
            }

            checkTooltip()
        }
    }

    // Does nothing if the list is empty or already ends with the add page. Otherwise it appends
    // one add page to the list, the adapter and the tabs together.
    private fun insertAddPage() {
        if (photoTickets.size > 0) {
            if (photoTickets.last().index == -1L) {
                return // add photo 페이지가 추가되어 있으므로 skip
            }
        } else {
            return // 아직 photo ticket 이 생성되지 않음.
        }

        val context = this.context ?: return

        PhotoTicketData().let { data ->
            photoTickets.add(data)
            photoTicketAdapter?.insertAddPage()
            // Re-assigning the adapter makes the pager pick up the newly inserted page.
            vpTicket.adapter = photoTicketAdapter

            val thumb = PhotoTicketThumbView(context, photoTickets.lastIndex)
            thumb.apply {
                setData(data)

                // The add-page thumbnail gets only the add-photo listener; selecting it also
                // selects and flips its page before asking for a new photo on the bus.
                addPhotoListener = { page ->
                    tlTicketThumb.getTabAt(page)?.select()

                    photoTicketAdapter?.run {
                        setFlip(page, true)
                    }

                    if (this@PhotoTicketFragment.prevIndex != page) {
                        val previousPage = this@PhotoTicketFragment.prevIndex
                        tlTicketThumb.getTabAt(previousPage)?.let {
                            val previousThumb = (it.customView as? PhotoTicketThumbView)

                            previousThumb?.run {
                                setSelected(false)

                                this@PhotoTicketFragment.prevIndex = page
                            }
                        }
                    }

                    PhotoBus.bus.post( PhotoBus.Event.AddPhotoTicket( System.currentTimeMillis() ) )
                }
            }

            tlTicketThumb.addTab(tlTicketThumb.newTab().setCustomView(thumb))
            // Keeps the pager on the selected tab, which adding a tab does not change.
            vpTicket.currentItem = tlTicketThumb.selectedTabPosition
        }
    }

    // Does the reverse of `insertAddPage`: it acts only when the last entry is the add page, and
    // removes it from the list, the adapter and the tabs at the same index.
    private fun removeAddPage() {
        if (photoTickets.size > 0) {
            if (photoTickets.last().index != -1L) {
                return // add photo 페이지가 추가되어 있지 않은 상태
            }
        } else {
            return  // 아직 photo ticket 이 생성되지 않음.
        }

        val index = photoTickets.lastIndex

        photoTickets.removeAt(index)
        photoTicketAdapter?.removeAddPage(index)
        vpTicket.adapter = photoTicketAdapter
        tlTicketThumb.removeTabAt(index)
        // Removing a tab can change the selected tab, so the pager is moved to follow it.
        vpTicket.currentItem = tlTicketThumb.selectedTabPosition
    }
}
