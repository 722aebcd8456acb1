/*
 * Shows a full-screen popup pager of the ticket entries taken from an existing adapter, with dot
 * indicators and a button that saves the tickets as images. onCreate inflates the layout, wires
 * the views in initView, then calls setData. setData copies the entries and their flip states into
 * a fresh adapter and jumps to the requested page. setData fills the tickets list and the save
 * button reads it, so a save covers the entries copied when the dialog opened.
 */
package com.braroza.movieapp.phototicket.scene.main

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.braroza.movieapp.phototicket.PhotoBus
import com.braroza.movieapp.phototicket.PhotoClass
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.ui.Navigator
import com.braroza.movieapp.phototicket.ui.overscroll.OverScrollDecoratorHelper
import com.braroza.movieapp.phototicket.util.Utils

class PhotoTicketDialog(context: Context,
                        private val photoTicketAdapter: PhotoTicketAdapter,
                        private val position: Int)
    : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {

    var closeListener: (() -> Unit)? = null
    private lateinit var vNavigator: Navigator
    private lateinit var vpTicket: ViewPager
    private lateinit var btnSave: View
    private lateinit var lyIndicator: CircleIndicator

    private val tickets: ArrayList<PhotoClass.PhotoTicketData> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_photo_dialog)
        initView()
        setData(photoTicketAdapter, position)
    }

    private fun initView() {
        vNavigator = findViewById(R.id.vNavigator)
        vpTicket = findViewById(R.id.vpTicket)
        btnSave = findViewById(R.id.btnSave)
        lyIndicator = findViewById(R.id.lyIndicator)

        vNavigator.setView(Navigator.Type.Popup, "")
        // The dialog closes only when the second button argument is non-null. closeListener runs
        // before dismiss.
        vNavigator.buttonClickListener = { _, button2 ->
            button2?.apply {
                closeListener?.invoke()
                dismiss()
            }
        }

        vpTicket.clipToPadding = false
        val density = context.resources.displayMetrics.density
        // Side padding with clipToPadding off lets neighbouring pages show at the edges. At
        // density 2 the padding is 60 px, and the margin below is 60 / -9 = -6, then -6 / 3 = -2
        // px, using integer division.
        val padding = (30 * density).toInt()
        vpTicket.setPadding(padding, 0, padding, 0)
        // negative margin so neighbouring pages overlap slightly
        vpTicket.pageMargin = padding / -9 / 3

        btnSave.setOnClickListener {
            // The button stays disabled while the save calls run and is enabled again after the
            // toast.
            btnSave.isEnabled = false

            // From Android Q on, the images are saved in one call. Earlier versions get back file
            // paths, and refreshGallery passes each path to the media scanner.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                Utils.savePhotoTicketImages(context, tickets)
            }else{
                val urls = Utils.savePhotoTicketImage(context, tickets)
                urls.forEach {
                    refreshGallery(it)
                }
            }

            Toast.makeText(context, "저장 완료", Toast.LENGTH_SHORT).show()

            btnSave.isEnabled = true
            PhotoBus.bus.post(PhotoBus.Event.Analytics("이미지 저장하기"))
        }

        vpTicket.post {
            OverScrollDecoratorHelper.setUpOverScroll(vpTicket)
        }
    }

    private fun setData(photoTicketAdapter: PhotoTicketAdapter, position: Int) {
        tickets.clear()
        val ticketStates: ArrayList<Boolean> = arrayListOf()
        // Entries whose index is -1 are skipped. A flip state is collected only for a kept entry
        // whose page view is already cached in the source adapter.
        photoTicketAdapter.items.forEachIndexed { index, photoTicketData ->
            if (photoTicketData.index != -1L) {
                tickets.add(photoTicketData)
                photoTicketAdapter.viewMapContainer[index]?.let {
                    ticketStates.add(it.backVisible)
                }
            }
        }

        // The flip states are used only if every kept entry had a cached view. Otherwise the
        // states would not line up with the tickets, so all pages get default data.
        val adapter = if (tickets.size == ticketStates.size)
            PhotoTicketAdapter(context, tickets, ticketStates)
        else
            PhotoTicketAdapter(context, tickets)

        vpTicket.adapter = adapter
        vpTicket.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                lyIndicator.selectDot(position)
            }
        })

        lyIndicator.createDotPanel(tickets.size, 0)
        vpTicket.currentItem = position
        lyIndicator.selectDot(position)

        OverScrollDecoratorHelper.setUpOverScroll(vpTicket)
    }

    private fun refreshGallery(filename: String) {
        context.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://$filename")
            )
        )
    }
}
