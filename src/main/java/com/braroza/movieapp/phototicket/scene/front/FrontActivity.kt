/*
 * Runs the front-side editing screen of a photo ticket: it lays out the picture in the chosen
 * frame, and routes filter, adjust, blur, text and sticker actions from the tab panels to the GPU
 * picture view and StickerManager. On open it loads the sticker list. After layout it sizes the
 * picture so it covers the frame, storing the screen and picture corners in PhotoValue. Rotation
 * and frame-size changes rebuild the picture from the unrotated base bitmap. Moving on reserves
 * ticket info when no reserve number exists, saves a snapshot of the front and starts
 * BackActivity; a confirm event on PhotoBus closes the screen.
 */
package com.braroza.movieapp.phototicket.scene.front

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroza.movieapp.phototicket.PhotoBus
import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.restful.RestfulApi
import com.braroza.movieapp.phototicket.restful.RestfulRequest
import com.braroza.movieapp.phototicket.scene.BaseActivity
import com.braroza.movieapp.phototicket.scene.back.BackActivity
import com.braroza.movieapp.phototicket.ui.Navigator
import com.braroza.movieapp.phototicket.ui.filter.GPUImageFilterTools
import com.braroza.movieapp.phototicket.ui.flex.PhotoImageFlexView
import com.braroza.movieapp.phototicket.ui.texteditor.ExtendedEditText
import com.braroza.movieapp.phototicket.util.CJLog
import com.braroza.movieapp.phototicket.util.Utils
import com.squareup.otto.Subscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.android.synthetic.main.activity_front.*

class FrontActivity : BaseActivity(), BlurMaskView.BlurMaskCallback {

    // Assigned in initTabView, so any code that reads it must run after onCreate has called
    // initView.
    private lateinit var frontTabFragment: FrontTabFragment

    // The unrotated source picture taken from PhotoValue.picture. Each rotation is made from this
    // bitmap, so angles are never added to one another.
    private var basePicture: Bitmap? = null
    // The latest rotated copy of basePicture, kept so it can be recycled when the next rotation
    // replaces it.
    private var prevPicture: Bitmap? = null

    private val cDisposable = CompositeDisposable()
    private val givPicture: PhotoImageFlexView by lazy { findViewById<PhotoImageFlexView>(R.id.givPicture) }

    // Shared by the filter throttle (100 ms) and the rotation throttle (200 ms). A filter change
    // therefore also delays a rotation that follows it closely.
    private var lastClickTime: Long = 0L
    private val rotationDelay: Long = 200L
    private val filterDelay: Long = 100L

    // Created while the activity is built, so it posts to the main looper; used to run work after
    // the current layout pass.
    private val handler = Handler()
    // The last overlay snapshot made by setPictureView, recycled when the next snapshot replaces
    // it.
    private var prevCaptureBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CJLog.d(javaClass.simpleName, "FrontActivity / onCreate")
        setContentView(R.layout.activity_front)

        PhotoBus.bus.register(this)

        apiStickerList()

        // The spacer's percent height comes from the current frame size. setPictureView subtracts
        // vEmpty.height from the space for the picture, so this must be set before the first
        // layout.
        val layoutParams = vEmpty.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.matchConstraintPercentHeight = lyTabFrameSize.frameSizeType.size
        vEmpty.layoutParams = layoutParams

        initNavigator()

        initView()

        val type: String? = intent.extras?.getString("PictureType")
        val isPoster = type == "poster"

        lyTabFilter.initFilter(isPoster)
        // Sets NORMAL as the default decorate code; the filter listener overwrites it on each
        // filter that is applied.
        PhotoValue.setPaymentData(decorateCode = GPUImageFilterTools.FilterType.NORMAL.code)
    }

    override fun onDestroy() {
        // Subscriptions are disposed first so pending API callbacks no longer reach views that are
        // being torn down.
        if (cDisposable.isDisposed == false) cDisposable.dispose()
        super.onDestroy()

        basePicture?.let {
            if (it.isRecycled == false) it.recycle()
        }
        prevPicture?.let {
            if (it.isRecycled == false) it.recycle()
        }

        StickerManager.closeManager()
        PhotoBus.bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // editMode is shared static state, so it is set again on each resume, including a return
        // from BackActivity.
        ExtendedEditText.editMode = BaseActivity.PhotoPlayEditMode.Front
        // Turns the right button back on after apiReserveTickInfo disabled it on the way to
        // BackActivity.
        vNavigator.enableRightButton(true)
        PhotoBus.bus.post(PhotoBus.Event.PictureLoading(false))
    }
    override fun onBackPressed() {
        // Back does not close the screen at once; it asks first, and finishes only on the positive
        // answer.
        cancelAlertDialog()
    }

    override fun applyRadialBlurEffect(centerX: Float, centerY: Float, radius: Float) {
        // Called back by vBlurMaskView. Radial blur has no angle, so the last argument is 0.
        givPicture.filterAdjust(GPUImageFilterTools.FilterType.BLUR_SHIFT_RADIAL, centerX, centerY, radius, 0F)
    }

    override fun applyLinearBlurEffect(centerX: Float, centerY: Float, blurSize: Float, rotationInRadian: Float) {
        givPicture.filterAdjust(GPUImageFilterTools.FilterType.BLUR_SHIFT_LINEAR, centerX, centerY, blurSize, rotationInRadian)
    }

    private fun initNavigator() {
        CJLog.d(javaClass.simpleName, "FrontActivity / initNavigator")
        vNavigator.setView(Navigator.Type.FrontEdit)
        // Only whether each argument is null is checked: a non-null left asks to cancel, a
        // non-null right starts the move to the back side, whatever the Boolean value.
        vNavigator.buttonClickListener = { left: Boolean?, right: Boolean? ->
            left?.let {
                cancelAlertDialog()
            }
            right?.let {
                goBackAlertDialog()
            }
        }
    }

    private fun initView() {
        CJLog.d(javaClass.simpleName, "FrontActivity / initView")

        btnBackEdit.setOnClickListener {
            goBackAlertDialog()
        }

        vBlurMaskView.setCallback(this)

        initTabView()

        // Posted so the work runs after lyFrontPhotoTicket has been measured; the picture geometry
        // and the seek bars need its real width and height.
        lyFrontPhotoTicket.post {
            initPictureView(PhotoValue.picture)
            lyTabFilter.setSeekBar(lyFrontPhotoTicket.width)
            lyTabAdjust.postDelayed({ lyTabAdjust.setSeekBar(lyFrontPhotoTicket.width) }, 1000)
            StickerManager.init(this, lyStickerFrame, window.decorView, lyPicture, lyFrontPhotoTicket)
            // Stickers stay inert until the Text or Sticker tab turns a manager on.
            StickerManager.disableManager()
        }

        // Closing the sticker panel drops the unconfirmed sticker and goes back to the tab used
        // before.
        lyTabSticker.closeListener = {
            CJLog.d(javaClass.simpleName, "FrontActivity / initView / lyTabSticker closeListener")
            StickerManager.closeImageManager()
            frontTabFragment.moveToPrevTab()
        }

        lyTabSticker.confirmListener = {
            CJLog.d(javaClass.simpleName, "FrontActivity / initView / lyTabSticker confirmListener")

            if(StickerManager.confirmImageManager()) {
                lyTabSticker.showConfirmToast()
            }
        }

        // Places the chosen sticker, then makes a tap on the sticker frame confirm it. The tap
        // listener is removed only when confirmation succeeds, so a failed confirm leaves it in
        // place.
        lyTabSticker.selectUrlListener = { url: String?, checked: String? ->
            CJLog.d(javaClass.simpleName, "FrontActivity / initView / lyTabSticker selectUrlListener")

            url?.let {
                StickerManager.setImageViewWrap(url, checked)

                lyStickerFrame.setOnClickListener {
                    CJLog.d(javaClass.simpleName, "FrontActivity / initView / lyStickerFrame setOnClickListener")
                    if(StickerManager.confirmImageManager()) {
                        lyTabSticker.showConfirmToast()
                        lyStickerFrame.setOnClickListener(null)
                    }
                }
            }
        }
    }

    private fun cancelAlertDialog() {
        Utils.alertDialog(this, resources.getString(R.string.front_cancel_alert), {
            finish()
        }, {})
    }

    private fun goBackAlertDialog() {
        // A confirm dialog is shown only when stickers or adjust settings were changed; otherwise
        // the reservation step starts at once.
        if(isEdit()) {
            Utils.alertDialog(this, resources.getString(R.string.front_to_back_alert), {
                apiReserveTickInfo()
            }, {})
        } else {
            apiReserveTickInfo()
        }
    }

    private fun initPictureView(picture: Bitmap?) {
        // A null picture leaves the screen without a picture view and without vertices.
        if(picture == null) return
        basePicture = picture
        setPictureView(picture, true)
    }

    // Fits the picture to the frame area. If init is false, a snapshot of the current rendering
    // covers the view while the new image loads, and is hidden again after rotationDelay.
    private fun setPictureView(picture: Bitmap?, init: Boolean = false) {
        CJLog.d(javaClass.simpleName, "FrontActivity / setPictureView")

        if(picture == null) return

        if(init == false) {
            val bitmap = givPicture.capture()
            ivPictureCapture.setImageBitmap(bitmap)
            ivPictureCapture.visibility = View.VISIBLE

            // The earlier snapshot is recycled only after the new one exists, so the overlay
            // always has a live bitmap.
            if(prevCaptureBitmap != null && prevCaptureBitmap!!.isRecycled == false) prevCaptureBitmap!!.recycle()
            prevCaptureBitmap = bitmap
        }

        // The picture, the sticker frame and its background get the same margins, so sticker
        // coordinates match the picture area.
        val (leftMargin: Int, topMargin: Int) = Utils.getPhotoMargins(lyFrontPhotoTicket)

        val lpPicture = lyPicture.layoutParams as ConstraintLayout.LayoutParams
        lpPicture.setMargins(leftMargin, topMargin, leftMargin, topMargin)
        lyPicture.layoutParams = lpPicture

        val lpStickerFrame = lyStickerFrame.layoutParams as ConstraintLayout.LayoutParams
        lpStickerFrame.setMargins(leftMargin, topMargin, leftMargin, topMargin)
        lyStickerFrame.layoutParams = lpStickerFrame

        val lpStickerFrameBg = vStickerFrameBg.layoutParams as ConstraintLayout.LayoutParams
        lpStickerFrameBg.setMargins(leftMargin, topMargin, leftMargin, topMargin)
        vStickerFrameBg.layoutParams = lpStickerFrameBg

        CJLog.e("aaa", "i-width:${picture.width}, i-height:${picture.height}")
        CJLog.e("aaa", "s-width:${lyFrontPhotoTicket.width}, s-height:${lyFrontPhotoTicket.height}")
        CJLog.e("aaa", "lyPicture-width:${lyPicture.width}, lyPicture-height:${lyPicture.height}")
        CJLog.e("aaa", "sub-width:${leftMargin}, sub-height:${topMargin}")

        // Available area: the ticket width minus both side margins, and the ticket height minus
        // both top and bottom margins and the spacer.
        val newWidth = lyFrontPhotoTicket.width - 2 * leftMargin
        val newHeight = lyFrontPhotoTicket.height - 2 * topMargin - vEmpty.height

        CJLog.e("aaa", "screenHeight = ${vEmpty.height}")

        /**
         * Matrix 는 좌하단기준?로 하고 픽셀정보는 좌상단 기준
         */
        PhotoValue.screenVertex.clear()
        // All three lists are cleared and then refilled in the same corner order: left-top,
        // right-top, right-bottom, left-bottom. They are centred on the origin with y pointing up.
        PhotoValue.pictureBaseVertex.clear()
        PhotoValue.pictureVertex.clear()

        val halfWidth = newWidth.toFloat() / 2
        val halfHeight = newHeight.toFloat()/ 2
        val plt = PointF(-halfWidth, halfHeight)
        val prt = PointF(halfWidth, halfHeight)
        val plb = PointF(-halfWidth, -halfHeight)
        val prb = PointF(halfWidth, -halfHeight)

        PhotoValue.screenVertex.add(plt)
        PhotoValue.screenVertex.add(prt)
        PhotoValue.screenVertex.add(prb)
        PhotoValue.screenVertex.add(plb)

        // From here the picture is scaled to cover the area. Example: an area of 1000x1200 and a
        // picture of 800x600 give ratio 0.75 <= 1.2, so the height is matched. The offsets are
        // 600/600*400=400 and 600/600*300=300, giving 1600x1200.
        val srcHalfWidth = picture.width.toFloat() / 2
        val srcHalfHeight = picture.height.toFloat()/ 2
        val ratio = picture.height.toFloat() / picture.width
        val screenRatio = newHeight.toFloat() / newWidth
        var widthOffset: Float = 0F
        var heightOffset: Float = 0F

        // A picture that is relatively wider (a smaller height/width ratio) is scaled so its
        // height fills the area, and overflows at the sides. A taller picture is scaled so its
        // width fills the area; for example, 600x1000 in 1000x1200 becomes 1000x1666.
        if(ratio <= screenRatio) {
            widthOffset = (newHeight - picture.height).toFloat() / picture.height * srcHalfWidth
            heightOffset = (newHeight - picture.height).toFloat() / picture.height * srcHalfHeight
        } else {
            widthOffset = (newWidth - picture.width).toFloat() / picture.width * srcHalfWidth
            heightOffset = (newWidth - picture.width).toFloat() / picture.width * srcHalfHeight
        }

        val left = srcHalfWidth + widthOffset
        val top = srcHalfHeight + heightOffset
        val blt = PointF(-left, top)
        val brt = PointF(left, top)
        val blb = PointF(-left, -top)
        val brb = PointF(left, -top)

        PhotoValue.pictureBaseVertex.add(blt)
        PhotoValue.pictureBaseVertex.add(brt)
        PhotoValue.pictureBaseVertex.add(brb)
        PhotoValue.pictureBaseVertex.add(blb)

        // The working vertices start as a copy of the base vertices; the PointF objects are the
        // same instances.
        PhotoValue.pictureVertex.addAll(PhotoValue.pictureBaseVertex)

        val layoutParams = givPicture.layoutParams
        // The view gets the full scaled size, so it may be larger than the frame on one axis.
        layoutParams.width = (brt.x* 2).toInt()
        layoutParams.height = (brt.y* 2).toInt()
        givPicture.layoutParams = layoutParams

        givPicture.clearFlex()
        givPicture.setScaleType(GPUImage.ScaleType.CENTER_CROP)
        givPicture.setImage(picture)
        givPicture.postDelayed({ ivPictureCapture.visibility = View.INVISIBLE }, rotationDelay)

        givPicture.frameSizeChanged(lyTabFrameSize.frameSizeType)
    }

    private fun initTabView() {
        val transaction = supportFragmentManager.beginTransaction()
        frontTabFragment = FrontTabFragment()

        // Shows only the panel for the chosen tab and sets which StickerManager mode is on. Every
        // type not listed falls into the Sticker branch.
        frontTabFragment.selectListener = { type: FrontTabFragment.Type ->
            givPicture.frontTabFragmentType = type
            when(type) {
                FrontTabFragment.Type.FrameSize -> {
                    lyTabFrameSize.visibility = View.VISIBLE
                    lyTabFilter.visibility = View.INVISIBLE
                    lyTabAdjust.visibility = View.INVISIBLE
                    lyTabText.visibility = View.INVISIBLE
                    lyTabSticker.visibility = View.INVISIBLE

                    // FrameSize and Filter turn the adjust tab on again; Adjust itself does not.
                    lyTabAdjust.enableTabAdjust()
                    StickerManager.disableManager()
                }
                FrontTabFragment.Type.Filter -> {
                    lyTabFrameSize.visibility = View.INVISIBLE
                    lyTabFilter.visibility = View.VISIBLE
                    lyTabAdjust.visibility = View.INVISIBLE
                    lyTabText.visibility = View.INVISIBLE
                    lyTabSticker.visibility = View.INVISIBLE

                    lyTabAdjust.enableTabAdjust()
                    StickerManager.disableManager()
                }
                FrontTabFragment.Type.Adjust -> {
                    lyTabFrameSize.visibility = View.INVISIBLE
                    lyTabFilter.visibility = View.INVISIBLE
                    lyTabAdjust.visibility = View.VISIBLE
                    lyTabText.visibility = View.INVISIBLE
                    lyTabSticker.visibility = View.INVISIBLE

                    StickerManager.disableManager()
                }
                FrontTabFragment.Type.Text -> {
                    lyTabFrameSize.visibility = View.INVISIBLE
                    lyTabFilter.visibility = View.INVISIBLE
                    lyTabAdjust.visibility = View.INVISIBLE
                    lyTabText.visibility = View.VISIBLE
                    lyTabSticker.visibility = View.INVISIBLE

                    StickerManager.enableTextManager()
                    StickerManager.setTextView()

                    PhotoBus.bus.post(PhotoBus.Event.Analytics("앞면 편집_텍스트"))
                }
                else -> {
                    lyTabFrameSize.visibility = View.INVISIBLE
                    lyTabFilter.visibility = View.INVISIBLE
                    lyTabAdjust.visibility = View.INVISIBLE
                    lyTabText.visibility = View.INVISIBLE
                    lyTabSticker.visibility = View.VISIBLE

                    StickerManager.enableImageManager()
                }
            }
        }

        transaction.add(R.id.lyTab, frontTabFragment)
        transaction.commit()

        // Waits for the spacer to relayout at the new percent before reading its height. The
        // picture is rebuilt from PhotoValue.picture only when the size type really changed, so
        // picking the same size again does nothing.
        lyTabFrameSize.frameSizeListener = { frameSize: FrameSizeType ->
            val layoutParams = vEmpty.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentHeight = frameSize.size
            vEmpty.layoutParams = layoutParams
            vEmpty.post {
                CJLog.d("FrontActivity", "FrontActivity / initTabView / vEmpty.height = ${vEmpty.height}")
                if (lyTabFrameSize.frameSizeType != frameSize) {
                    lyTabFrameSize.frameSizeType = frameSize
                    initPictureView(PhotoValue.picture)
                    lyTabAdjust.updateAngleProgress()
                }
            }
        }

        // A call is applied only when more than 100 ms have passed since the previous call. The
        // timestamp is updated even on skipped calls, so a fast stream keeps being ignored until
        // there is a pause.
        lyTabFilter.filterListener = { filterType: GPUImageFilterTools.FilterType, progress: Int ->
            if(SystemClock.elapsedRealtime() - lastClickTime > filterDelay) {
                givPicture.setFilter(filterType, progress)
                when(filterType) {
                    GPUImageFilterTools.FilterType.MONOCHROME -> {
                        // For MONOCHROME the adjustment is posted to a later main-thread message
                        // instead of running straight after setFilter.
                        val handler = Handler().apply { post { givPicture.filterAdjust(filterType, progress) } }
                    }
                    else -> {
                        givPicture.filterAdjust(filterType, progress)
                    }
                }
                // The decorate code changes only when a filter is applied, not when a call is
                // throttled.
                PhotoValue.setPaymentData(decorateCode = filterType.code)
            }
            lastClickTime = SystemClock.elapsedRealtime()
        }

        lyTabFilter.adjustListener = { filterType: GPUImageFilterTools.FilterType, progress: Int ->
            givPicture.filterAdjust(filterType, progress)
        }

        lyTabAdjust.copyFlexListener = {
            givPicture.copyFlex()
        }

        lyTabAdjust.rotateListener = { rotate: Int?, resetAngle: Boolean ->
            setPictureRotation(rotate, resetAngle)
        }
        lyTabAdjust.angleListener = { value: Float ->
            givPicture.setRotate(value)
        }
        lyTabAdjust.brightListener = { value: Int ->
            givPicture.filterAdjust(GPUImageFilterTools.FilterType.BRIGHTNESS, value)
        }
        lyTabAdjust.contrasListener = { value: Int ->
            givPicture.filterAdjust(GPUImageFilterTools.FilterType.CONTRAST, value)
        }

        // The blur tab drives a mask view: start, change type, cancel (restoring the given filter)
        // and confirm. The mask reports its geometry through the apply*BlurEffect callbacks.
        lyTabAdjust.blurStartListener = {                      // 블러효과 생성 listener
            vBlurMaskView.startBlur()
        }

        lyTabAdjust.blurChangeListener = { filterType: GPUImageFilterTools.FilterType ->   // 블러효과 변경 listener
            givPicture.setFilter(filterType)
            vBlurMaskView.startBlur(filterType)
        }

        lyTabAdjust.blurCancelListener = { filterType: GPUImageFilterTools.FilterType? ->  // 블러효과 취소 listener
            filterType?.let {
                givPicture.setFilter(it)
            }
            vBlurMaskView.cancelBlur()
        }

        lyTabAdjust.blurConfirmListener = {                                // 블러효과 확정 listener
            vBlurMaskView.confirmBlur()
        }

        lyTabAdjust.vignetteListener = { value: Int ->
            givPicture.filterAdjust(GPUImageFilterTools.FilterType.VIGNETTE, value)
        }
    }

    // Calls within 200 ms of the last click time are dropped. A null rotate sets no new picture, a
    // rotate of 0 shows basePicture again, and any other value shows a new rotated copy of
    // basePicture.
    private fun setPictureRotation(rotate: Int?, resetAngle: Boolean) {
        if(SystemClock.elapsedRealtime() - lastClickTime < rotationDelay) return
        lastClickTime = SystemClock.elapsedRealtime()

        val oPicture = basePicture ?: return
        var rPicture: Bitmap? = null

        rotate?.let {
            if (it != 0) {
                val matrix = Matrix()
                matrix.postRotate(it.toFloat())
                rPicture = Bitmap.createBitmap(oPicture, 0, 0, oPicture.width, oPicture.height, matrix, false)
            }
            setPictureView(rPicture ?: oPicture)
        }

        if(resetAngle) {
            // When a new picture was just set, the rollback is posted so it runs after
            // setPictureView's layout changes; otherwise it runs at once.
            rotate?.let { handler.post { givPicture.rollbackFlex() }} ?: run { givPicture.rollbackFlex() }
        }

        // The previous rotated bitmap is recycled only after the new picture has been set on the
        // view. prevPicture then holds the new rotated copy, or null when no rotated copy was
        // made; a null rotate keeps it as it is.
        if (rotate != null) {
            prevPicture?.let {
                if(it.isRecycled == false)   it.recycle()
            }
            prevPicture = if(rotate != 0) rPicture else null
        }
    }

    private fun startBackActivity() {
        // Switching to the Filter tab and confirming any pending sticker brings the screen to a
        // final state before it is captured.
        frontTabFragment.selectTab(FrontTabFragment.Type.Filter)

        StickerManager.confirmImageManager()

        // The GPU rendering is shown as an ordinary image in the overlay, so the snapshot of
        // lyFrontPhotoTicket taken in the posted task includes it.
        val bitmap = givPicture.capture()
        ivPictureCapture.setImageBitmap(bitmap)
        ivPictureCapture.visibility = View.VISIBLE

        handler.post(Runnable {
            // A ticket without data uses the current time as the index in the saved file name.
            val idx = PhotoValue.photoTicketData?.index ?: System.currentTimeMillis()
            val photoTicketName: String? = Utils.savePictureTempImage(this, Utils.getPhotoTicketName(idx) + "_front", Utils.captureView(lyFrontPhotoTicket))
            // When saving fails, the overlay stays visible and the screen does not go to
            // BackActivity.
            if(photoTicketName == null) return@Runnable

            PhotoValue.photoTicketData?.setFront(this, photoTicketName)
            ivPictureCapture.visibility = View.INVISIBLE

            val intent = Intent(this, BackActivity::class.java)
            startActivity(intent)
        })
    }

    private fun isEdit(): Boolean {
        return StickerManager.isEdit() || lyTabAdjust.isEdit()
    }

    private fun apiStickerList() {
        val stickerList = RestfulRequest.StickerList()

        RestfulApi.stickerList(stickerList).subscribe({
            // Null data leaves the sticker list unchanged; failures are only logged.
            val stickerList = it.data ?: return@subscribe
            PhotoValue.stickerList = stickerList
            lyTabSticker.initView()
            CJLog.e("aaa", "api sticker : ${PhotoValue.stickerList?.size}")
        },{
            CJLog.e("aaa", "api fail sticker : ${it.message}")
        }).addTo(cDisposable)
    }

    private fun apiReserveTickInfo() {
        val ticketData = PhotoValue.ticketData ?: return
        // The right button is disabled so that repeated taps send one request. It is turned back
        // on after a failure, or by onResume when the user returns.
        vNavigator.enableRightButton(false)
        val reserveTickInfo = PhotoValue.reserveTickInfo

        // A reserve number already in PhotoValue is reused, so the request is sent once per
        // ticket. A response without a reserve number counts as a network error.
        if(reserveTickInfo?.reserveNo == null) {
            val request = RestfulRequest.ReserveTickInfo(ticketData.saleNo, ticketData.screenCode, ticketData.screenDate, ticketData.screenNumber, ticketData.cinemaCode, ticketData.movieCode, ticketData.mPhotoPid)
            RestfulApi.reserveTickInfo(request).subscribe({
                PhotoValue.reserveTickInfo = it.data
                if (PhotoValue.reserveTickInfo?.reserveNo == null) {
                    Utils.alertNetworkError(this, {})
                    vNavigator.enableRightButton(true)
                } else {
                    startBackActivity()
                }
            }, {
                Utils.alertNetworkError(this, {})
                vNavigator.enableRightButton(true)
                CJLog.e("aaa", "api fail ReserveTickInfo : ${it.message}")
            }).addTo(cDisposable)
        } else {
            startBackActivity()
        }
    }

    @Subscribe
    fun eventPhotoTicketConfirm(event: PhotoBus.Event.PhotoTicketConfirm) {
        // Delivered through PhotoBus, which this activity registers with in onCreate; the screen
        // closes only when confirm is true.
        if(event.confirm) finish()
    }
}
