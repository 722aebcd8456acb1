/*
 * A custom ConstraintLayout draws one row of a photo-ticket list: a front image on the left, a
 * back image on the right, a count with plus and minus buttons, and a delete button. setData puts
 * the row in one of two modes. When the data's index is -1 it becomes an "add photo" placeholder;
 * otherwise it loads both images through Picasso. The shown count lives in photoCount, which the
 * plus and minus handlers change before they call their listeners. Every listener is given the
 * position index passed to the constructor, not the data's own index. Selection works through the
 * overridden setSelected, which picks the marker to show from selectedFront.
 */
package com.braroza.movieapp.phototicket.scene.main

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroza.movieapp.phototicket.PhotoClass
import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.util.Utils
import com.squareup.picasso.Picasso
import java.util.Timer
import java.util.TimerTask

class PhotoTicketThumbView(context: Context, private val index: Int) : ConstraintLayout(context) {
    private var data: PhotoClass.PhotoTicketData? = null
    private lateinit var lyPhotoLeft: View
    private lateinit var ivPhotoLeft: ImageView
    private lateinit var ivSelLeft: ImageView
    private lateinit var lyPhotoRight: View
    private lateinit var ivPhotoRight: ImageView
    private lateinit var ivSelRight: ImageView
    private lateinit var btnAddPhoto: View
    private lateinit var btnMinus: View
    private lateinit var ivBtnMinus: View
    private lateinit var btnPlus: View
    private lateinit var ivBtnPlus: View
    private lateinit var tvCount: TextView
    private lateinit var btnDelete: View
    private lateinit var vAddLine: View
    @Volatile
    internal var isFlip = false

    private var selectedFront = true

    /**
     * Before setData has run, data is null, so this returns true. It returns false only for
     * placeholder data, whose index is -1.
     */
    fun isPhotoTicketView() = !(data != null && data!!.index == -1L)

    /**
     * Starts at 1. setData replaces it with 0 for a placeholder or with data.photoCount otherwise,
     * and plus and minus change it by one.
     */
    private var photoCount = 1

    /**
     * Holds the anim_length and anim_wait integer resources added together.
     */
    private var flipTimer = 0L

    /**
     * Optional callbacks. A null listener means the tap still changes local state but is not
     * reported.
     */
    var addPhotoListener: ((index: Int) -> Unit)? = null
    var selectListener: ((index: Int, isFront: Boolean) -> Unit)? = null
    var plusListener: ((index: Int, count: Int) -> Unit)? = null
    var minusListener: ((index: Int, count: Int) -> Unit)? = null
    var deleteListener: ((index: Int, count: Int) -> Unit)? = null


    /**
     * Both placeholder halves share this value. A tap on either half within 1000 ms of the last
     * accepted tap on either half is dropped.
     */
    private var lastClickTime: Long = 0

    init {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with attachToRoot false and then added by hand, so it becomes the
        // only child of this layout.
        val view = inflater.inflate(R.layout.item_photo_thumb, this, false)
        addView(view)

        // This must run before isSelected is set below, because the setSelected override reads the
        // lateinit selection markers.
        initView(view)

        flipTimer = (context.resources.getInteger(R.integer.anim_length) + context.resources.getInteger(R.integer.anim_wait)).toLong()

        // start with both selection markers hidden
        isSelected =false
    }

    private fun initView(view: View) {
        lyPhotoLeft = view.findViewById(R.id.lyPhotoLeft)
        ivPhotoLeft = view.findViewById(R.id.ivPhotoLeft)
        ivSelLeft = view.findViewById(R.id.ivSelLeft)
        lyPhotoRight = view.findViewById(R.id.lyPhotoRight)
        ivPhotoRight = view.findViewById(R.id.ivPhotoRight)
        ivSelRight = view.findViewById(R.id.ivSelRight)
        btnAddPhoto = view.findViewById(R.id.btnAddPhoto)
        btnMinus = view.findViewById(R.id.btnMinus)
        ivBtnMinus = view.findViewById(R.id.ivBtnMinus)
        btnPlus = view.findViewById(R.id.btnPlus)
        ivBtnPlus = view.findViewById(R.id.ivBtnPlus)
        tvCount = view.findViewById(R.id.tvCount)
        btnDelete = view.findViewById(R.id.btnDelete)
        vAddLine = view.findViewById(R.id.vAddLine)

        ivPhotoLeft.setOnClickListener {
            // selectedFront is set before isSelected so that the override shows the left marker.
            // The flip lock then blocks repeat taps for one second.
            if (!isFlip) {
                selectedFront = true
                isSelected = true
                selectListener?.invoke(index, true)
                isFlip = true

                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        isFlip = false
                    }
                }, 1000)
            }
        }

        ivPhotoRight.setOnClickListener {
            if (!isFlip) {
                selectedFront = false
                isSelected = true
                selectListener?.invoke(index, false)
                isFlip = true

                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        isFlip = false
                    }
                }, 1000)
            }
        }

        btnMinus.setOnClickListener {
            // The count cannot go below 1. For example, 2 becomes 1, which disables minus. The
            // listener gets the change (1), not the new total.
            if (photoCount >= 2) {
                photoCount -= 1
                tvCount.text = photoCount.toString()
                if (photoCount == 1)
                    enableMinusButton(false)
                minusListener?.invoke(index, 1)
            }
        }
        btnPlus.setOnClickListener {
            val t = PhotoValue.ticketData
            if (t != null) {
                // Plus works only when PhotoValue.ticketData exists and makeCount is below
                // photoMakingCnt. This handler does not change makeCount itself. It passes the
                // change of 1 to plusListener and re-enables minus.
                if (PhotoValue.photoTicketMakeData.makeCount < t.photoMakingCnt) {
                    photoCount += 1
                    tvCount.text = photoCount.toString()
                    enableMinusButton(true)
                    plusListener?.invoke(index, 1)
                }
            }
        }
        btnDelete.setOnClickListener {
            // Delete reports the row's whole current count, not a change of one.
            deleteListener?.invoke(index, photoCount)
        }
    }

    fun enableMinusButton(enable: Boolean) {
        btnMinus.isEnabled = enable
        ivBtnMinus.isEnabled = enable
    }

    fun enablePlusButton(enable: Boolean) {
        btnPlus.isEnabled = enable
        ivBtnPlus.isEnabled = enable
    }

    fun setData(data: PhotoClass.PhotoTicketData) {
        this.data = data

        val index = data.index

        // In placeholder mode the images and markers are hidden, both count buttons are disabled
        // and the count reads 0. Tapping either half asks the owner to add a photo.
        if (index == -1L) {
            ivPhotoLeft.visibility = View.INVISIBLE
            ivSelLeft.visibility = View.INVISIBLE
            ivPhotoRight.visibility = View.INVISIBLE
            ivSelRight.visibility = View.INVISIBLE
            btnDelete.visibility = View.INVISIBLE
            vAddLine.visibility = View.VISIBLE
            btnAddPhoto.visibility = View.VISIBLE
            enableMinusButton(false)
            enablePlusButton(false)
            tvCount.setTextColor(Color.parseColor("#dddddd"))
            photoCount = 0

            lyPhotoLeft.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return@setOnClickListener
                lastClickTime = SystemClock.elapsedRealtime()
                addPhotoListener?.invoke(this@PhotoTicketThumbView.index)
            }
            lyPhotoRight.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return@setOnClickListener
                lastClickTime = SystemClock.elapsedRealtime()
                addPhotoListener?.invoke(this@PhotoTicketThumbView.index)
            }
        } else {
            // Both images are resized to 50x76 dp and center-cropped before they are shown.
            val width = Utils.dpToPx(context, 50)
            val height = Utils.dpToPx(context, 76)

            Picasso.get().load(data.frontUri).resize(width, height).centerCrop().into(ivPhotoLeft)
            Picasso.get().load(data.backUri).resize(width, height).centerCrop().into(ivPhotoRight)

            // The front marker is shown directly. This leaves isSelected and selectedFront as they
            // were.
            ivSelLeft.visibility = View.VISIBLE
            ivSelRight.visibility = View.INVISIBLE

            photoCount = data.photoCount
            vAddLine.visibility = View.VISIBLE

            if (data.index > 0) {
                vAddLine.visibility = View.VISIBLE
            }

            // Minus is enabled only when the count is above 1, which matches the floor of 1 in the
            // minus handler. The plus button's state is not touched here.
            enableMinusButton(photoCount > 1)

            btnAddPhoto.visibility = View.INVISIBLE
        }

        tvCount.text = photoCount.toString()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // When the row is selected, exactly one marker shows, chosen by selectedFront. When it is
        // not selected, both are hidden.
        if (selected) {
            ivSelLeft.visibility = if (selectedFront) View.VISIBLE else View.INVISIBLE
            ivSelRight.visibility = if (!selectedFront) View.VISIBLE else View.INVISIBLE
        } else {
            ivSelLeft.visibility = View.INVISIBLE
            ivSelRight.visibility = View.INVISIBLE
        }
    }

    /**
     * Selects a side from code. Unlike an image tap, it neither calls selectListener nor starts
     * the flip lock.
     */
    fun setSelect(front: Boolean) {
        selectedFront = front
        isSelected = true
    }
}
