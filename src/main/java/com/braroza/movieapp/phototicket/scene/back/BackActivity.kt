/*
 * Runs the back-side editing screen of a photo ticket. A tab fragment switches between the ticket,
 * text and empty layers, and confirming uploads both sides of the ticket. The confirm step goes
 * through the Handler. confirm posts AddPhoto, which captures the back layout to a temp image,
 * records its path on the shared PhotoValue ticket data and calls apiAddPhoto. The upload result
 * returns as Success or Fail. Success stores the returned URLs and payment indexes, posts a
 * PhotoBus confirm event and finishes. Fail re-enables the confirm button and shows an error
 * dialog.
 */
package com.braroza.movieapp.phototicket.scene.back

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroza.movieapp.phototicket.PhotoBus
import com.braroza.movieapp.phototicket.PhotoClass
import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.restful.RestfulApi
import com.braroza.movieapp.phototicket.restful.RestfulRequest
import com.braroza.movieapp.phototicket.restful.RestfulResponse
import com.braroza.movieapp.phototicket.scene.BaseActivity
import com.braroza.movieapp.phototicket.ui.Navigator
import com.braroza.movieapp.phototicket.ui.texteditor.ExtendedEditText
import com.braroza.movieapp.phototicket.util.CJLog
import com.braroza.movieapp.phototicket.util.Utils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class BackActivity: BaseActivity() {

    /**
     * Codes for the handler's what field. The values only need to differ from one another.
     */
    companion object Message {
        const val AddPhoto = 1000
        const val Success = 2000
        const val Fail = 3000
    }

    /**
     * Set in confirm and cleared when the upload ends or fails. While it is set, the navigator's
     * right button starts nothing.
     */
    private var mIsPhotoConfirm = false
    /**
     * Holds the upload subscription so onDestroy can dispose it if the screen closes before a
     * response arrives.
     */
    private val cDisposable = CompositeDisposable()


    /**
     * Built without a Looper argument, so it binds to the thread that constructs the activity and
     * runs every message there. Returning true marks each message as handled.
     */
    val handler = Handler(Handler.Callback {
        when (it.what) {
            Message.AddPhoto -> {
                CJLog.d(this.javaClass.simpleName, "BackActivity / handler / AddPhoto")

                // Falls back to the current time when there is no ticket data, so the image name
                // still gets a number.
                val index = PhotoValue.photoTicketData?.index ?: System.currentTimeMillis()

                val backConstraintLayout = findViewById<ConstraintLayout>(R.id.lyBackPhotoTicket)!!
                val backBitmap = Utils.captureView(backConstraintLayout)
                val backImageName = Utils.getPhotoTicketName(index) + "_back"

                // A null save result becomes an empty path rather than stopping here.
                val backPath = Utils.savePictureTempImage(this, backImageName, backBitmap).orEmpty()

                PhotoValue.photoTicketData?.setBack(this, backPath)


                // Both paths are read back from photoTicketData. If it is null, both are null and
                // apiAddPhoto fails.
                val frontPath = PhotoValue.photoTicketData?.frontPath
                val backUrl = PhotoValue.photoTicketData?.backPath

                apiAddPhoto(frontPath, backUrl)

            }
            // Payment indexes are stored before the confirm event is posted and the screen
            // finishes.
            Message.Success -> {
                setPaymentImageIdx()
                PhotoBus.bus.post(PhotoBus.Event.PhotoTicketConfirm(true))
                finish()
            }
            // Restores the button disabled in confirm. Callers have already cleared
            // mIsPhotoConfirm.
            Message.Fail -> {
                findViewById<Navigator>(R.id.vNavigator)!!.enableRightButton(true)
                Utils.alertDialog(this, getString(R.string.photo_ticket_error_upload), {})
            }
        }
        true
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_back)
        CJLog.d(this.javaClass.simpleName, "BackActivity / onCreate")
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the shared editor mode points at the back side whenever this
        // screen is in front.
        ExtendedEditText.editMode = BaseActivity.PhotoPlayEditMode.Behind
    }

    override fun onDestroy() {
        if (!cDisposable.isDisposed) cDisposable.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        goFrontAlertDialog()
    }

    private fun initView() {

        findViewById<Navigator>(R.id.vNavigator)!!.setView(Navigator.Type.BackEdit)

        // Only the pressed side arrives non-null, so each branch runs only for its own button.
        findViewById<Navigator>(R.id.vNavigator)!!.buttonClickListener = { left, right ->

            left?.let {
                goFrontAlertDialog()
            }

            right?.let {
                CJLog.d(this.javaClass.simpleName, "BackActivity / initView / go - confirm")
                if(!mIsPhotoConfirm) confirm()
            }
        }

        val transaction = supportFragmentManager.beginTransaction()

        val ticketFragment = BackTabFragment()

        ticketFragment.selectListener = {
            when (it) {
                BackTabFragment.Type.TICKET -> ticketView()
                BackTabFragment.Type.TEXT -> textView()
                BackTabFragment.Type.EMPTY -> emptyView()

            }
        }

        transaction.add(R.id.lyTab, ticketFragment)
        transaction.commit()

        findViewById<ImageView>(R.id.btnFrontEdit)!!.setOnClickListener {
            goFrontAlertDialog()
        }

        // Posted to the layout so sizes are read after the first layout pass, when widths are
        // known.
        findViewById<ConstraintLayout>(R.id.lyBackPhotoTicket).post {
            setPictureView()
            TextManager.init(this, findViewById<ConstraintLayout>(R.id.lyTextFrame)!!, window.decorView, findViewById<ConstraintLayout>(R.id.lyPicture), findViewById<ConstraintLayout>(R.id.lyBackPhotoTicket))
        }
    }

    private fun setPictureView() {
        // first is the start margin and second is the top margin. They are mirrored to end and
        // bottom.
        val margin = Utils.getPhotoMargins(findViewById<ConstraintLayout>(R.id.lyBackPhotoTicket))
        val marginStart = margin.first
        val marginTop = margin.second

        (findViewById<ConstraintLayout>(R.id.lyPicture)!!.layoutParams as ConstraintLayout.LayoutParams).let {
            it.setMargins(marginStart, marginTop, marginStart, marginTop)
            findViewById<ConstraintLayout>(R.id.lyPicture)!!.layoutParams = it
        }


        setTicketView(marginStart)
        setTextEmptyView(marginStart)
    }

    private fun setTicketView(margin: Int) {

        // Treats 149 dp as the frame's base width. For example, a 600 px inner width with 149 dp =
        // 447 px gives a scale of about 1.34.
        val size = (findViewById<ConstraintLayout>(R.id.lyPicture).width - (margin * 2)).toFloat()
        val scale = (size / Utils.dpToPx(this, 149)).toFloat()

        findViewById<TicketView>(R.id.lyTicketFrame)!!.scaleX = scale
        findViewById<TicketView>(R.id.lyTicketFrame)!!.scaleY = scale
    }

    private fun setTextEmptyView(margin: Int) {
        // Applies the same scale as setTicketView to the empty-text placeholder.
        val size = (findViewById<ConstraintLayout>(R.id.lyPicture).width - (margin * 2)).toFloat()
        val scale = (size / Utils.dpToPx(this, 149)).toFloat()

        findViewById<LinearLayout>(R.id.lyTextEmptyView)!!.scaleX = scale
        findViewById<LinearLayout>(R.id.lyTextEmptyView)!!.scaleY = scale

    }

    private fun ticketView() {
        findViewById<TicketView>(R.id.lyTicketFrame)!!.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.lyTextEmptyView)!!.visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.lyTextFrame)!!.visibility = View.INVISIBLE
        TextManager.disableManager()

        PhotoBus.bus.post(PhotoBus.Event.Analytics("\ub4b7\uba74 \ud3b8\uc9d1_\uc608\ub9e4\uc815\ubcf4"))

    }

    private fun textView() {
        findViewById<TicketView>(R.id.lyTicketFrame)!!.visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.lyTextEmptyView)!!.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.lyTextFrame)!!.visibility = View.VISIBLE

        TextManager.enableTextManager()
        TextManager.setTextView()
        PhotoBus.bus.post(PhotoBus.Event.Analytics("\ub4b7\uba74 \ud3b8\uc9d1_\ud14d\uc2a4\ud2b8"))

    }

    /**
     * Unlike the other two tab handlers, this one leaves lyTextEmptyView's visibility as it was.
     */
    private fun emptyView() {
        findViewById<TicketView>(R.id.lyTicketFrame)!!.visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.lyTextFrame)!!.visibility = View.INVISIBLE
        TextManager.disableManager()

        PhotoBus.bus.post(PhotoBus.Event.Analytics("\ub4b7\uba74 \ud3b8\uc9d1_\ube48\ud654\uba74"))

    }

    private fun goFrontAlertDialog() {
        // Asks before leaving only when isEdit is true. The cancel callback is empty, so
        // cancelling keeps the screen open.
        if(isEdit()) Utils.alertDialog(this, resources.getString(R.string.back_to_front_alert),
            {
                finish()
            },
            {
            })
        else finish()
    }

    private fun confirm() {
        CJLog.d(this.javaClass.simpleName, "BackActivity / confirm")
        mIsPhotoConfirm = true
        // Disabling the button and setting the flag first means one confirmation yields one
        // capture and one upload.
        findViewById<Navigator>(R.id.vNavigator)!!.enableRightButton(false)
        TextManager.disableManager(true)
        handler.sendEmptyMessage(Message.AddPhoto)

    }

    private fun isEdit(): Boolean {
        // Counts as edited whenever the ticket frame is not visible, which the text and empty tabs
        // cause.
        return (findViewById<TicketView>(R.id.lyTicketFrame)!!.visibility != View.VISIBLE)
    }

    private fun setPaymentImageIdx() {
        for((key, value) in PhotoValue.paymentImageIdxs){

            // Each map entry becomes a StickerList of its key and its value as a string, and is
            // stored one at a time.
            PhotoValue.setPaymentData(stickerList = PhotoClass.PhotoTicketMakeData.StickerList(key, value.toString()))

        }

    }

    private fun failAddPhoto() {
        // Clears the flag so the user can confirm again. The handler then restores the button and
        // shows the error.
        mIsPhotoConfirm = false
        handler.sendEmptyMessage(Message.Fail)
    }

    private fun apiAddPhoto( front : String?, back : String? ) {

        CJLog.d(this.javaClass.simpleName, "BackActivity / handler / AddPhoto")

        // A missing image path, ticket data or reservation number ends the attempt without sending
        // a request.
        if(front == null) return failAddPhoto()
        if(back == null) return failAddPhoto()

        CJLog.e("aaa", "front img : $front")
        CJLog.e("aaa", "back img : $back")

        val ticketData = PhotoValue.ticketData ?: return failAddPhoto()
        val reserveNo = PhotoValue.reserveTickInfo?.reserveNo ?: return failAddPhoto()

        val body = RestfulRequest.AddPhoto(
            ticketData.saleNo,
            reserveNo,
            ticketData.cinemaCode,
            ticketData.screenCode,
            ticketData.screenDate,
            ticketData.screenNumber,
            ticketData.movieCode,
            front,
            back
        )

        // Both result callbacks report through the handler rather than touching views directly.
        RestfulApi.addPhoto(body)
            .subscribe(
                {
                    handler.sendEmptyMessage(Message.Success)
                    mIsPhotoConfirm = false
                    // Stores the server's front and back image and thumbnail URLs. Each is null
                    // when the response has no data.
                    PhotoValue.setPaymentData(
                        imageUrl = it.data?.imgUrl,
                        thumbnailUrl = it.data?.thumbnailUrl,
                        imageUrl_backside = it.data?.bsImgUrl,
                        thumbnailUrl_backside = it.data?.bsThumbnailUrl
                    )

                    // Replaces the local paths on the ticket data with the uploaded URLs.
                    PhotoValue.photoTicketData?.setFront(this, url = it.data?.imgUrl)
                    PhotoValue.photoTicketData?.setBack(this, url = it.data?.bsImgUrl)

                    CJLog.d("aaa" , "imgUrl : ${it.data?.imgUrl}")
                    CJLog.d("aaa" , "bsImgUrl : ${it.data?.bsImgUrl}")
                },
                {
                    handler.sendEmptyMessage(Message.Fail)
                    mIsPhotoConfirm = false
                    CJLog.e("aaa", "addPhoto fail : ${it.message}")
                }
            ).addTo(cDisposable)
    }
}
