/*
 * Shows one photo ticket as a card with a front and a back face, flipped by paired 3D animator
 * sets, or shows an add-photo placeholder when the data index is -1. Construction inflates the
 * layout, binds the child views, loads four animators and sets the camera distance, in that order,
 * because the later steps use the bound views. Taps on the flip buttons, the placeholder and the
 * popup area go to listener lambdas along with this card's index. The fields backVisible and
 * bAnimation are shared by flipPhoto, setData and setFlip: the first tracks which face shows, the
 * second blocks overlapping flips.
 */
package com.braroza.movieapp.phototicket.scene.main

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroza.movieapp.phototicket.PhotoClass
import com.braroza.movieapp.phototicket.R
import com.squareup.picasso.Picasso

class PhotoTicketView(context: Context, private val index: Int) : ConstraintLayout(context) {

    /**
     * The Boolean passed is !backVisible, so it is true while the front face is showing.
     */
    var popupListener: ((Int, Boolean) -> Unit)? = null // idx, front
    /**
     * Called after flipPhoto on each tap, with false from the front button and true from the back
     * button.
     */
    var flipListener : ((Int, Boolean) -> Unit)? = null // idx, front
    var addPhotoListener: (() -> Unit)? = null

    private lateinit var lyFrontPhoto: View
    private lateinit var ivFrontPhoto: ImageView
    private lateinit var btnFrontFlip: View

    private lateinit var lyBackPhoto: View
    private lateinit var ivBackPhoto: ImageView
    private lateinit var btnBackFlip: View

    private lateinit var lyAddPhoto: View
    private lateinit var vAddPhoto: View
    private lateinit var btnAddPhoto: View

    @get:JvmName("isBackVisible")
    var backVisible = false
        private set
    /**
     * Set true when a flip starts and cleared only when the incoming animator set ends, so
     * flipPhoto returns early while it is true.
     */
    private var bAnimation = false
    /**
     * The elapsedRealtime in milliseconds of the last accepted add tap; the start value of 0 lets
     * the first tap through.
     */
    private var lastClickTime: Long = 0

    private var data: PhotoClass.PhotoTicketData? = null

    private lateinit var backInSet: AnimatorSet
    private lateinit var backOutSet: AnimatorSet
    private lateinit var frontInSet: AnimatorSet
    private lateinit var frontOutSet: AnimatorSet

    init {
        init(context)
    }

    private fun init(context: Context) {
        val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        // attachToRoot is false, so the inflated view is attached explicitly by the addView call
        // that follows.
        val view = (systemService as LayoutInflater).inflate(R.layout.item_photo, this, false)
        addView(view)

        initView(view)
        loadAnimations()
        changeCameraDistance()
    }

    private fun initView(view: View) {
        lyFrontPhoto = view.findViewById(R.id.lyFrontPhoto)
        ivFrontPhoto = view.findViewById(R.id.ivFrontPhoto)
        btnFrontFlip = view.findViewById(R.id.btnFrontFlip)

        lyBackPhoto = view.findViewById(R.id.lyBackPhoto)
        ivBackPhoto =  view.findViewById(R.id.ivBackPhoto)
        btnBackFlip = view.findViewById(R.id.btnBackFlip)

        lyAddPhoto = view.findViewById(R.id.lyAddPhoto)
        vAddPhoto = view.findViewById(R.id.vAddPhotoSub)
        btnAddPhoto = view.findViewById(R.id.btnAddPhoto)

        btnFrontFlip.setOnClickListener {
            flipPhoto()
            flipListener?.invoke(index, false)
        }

    	btnBackFlip.setOnClickListener {
            flipPhoto()
            flipListener?.invoke(index, true)
    	}

        lyAddPhoto.setOnClickListener {
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return@setOnClickListener
            // For example, with lastClickTime at 5000, a tap at 5800 is dropped and a tap at 6000
            // is accepted and stored.
            lastClickTime = SystemClock.elapsedRealtime()

            addPhotoListener?.invoke()
    	}

    	// This search runs from this view, which already holds the inflated layout through
    	// addView.
    	val lyPhotoPopup = findViewById<ConstraintLayout>(R.id.lyPhotoPopup)

        lyPhotoPopup.setOnClickListener {
        	popupListener?.invoke(index, !backVisible)
        }
    }

    private fun loadAnimations() {
        backInSet = AnimatorInflater.loadAnimator(context, R.animator.back_in_animation) as AnimatorSet
        frontOutSet = AnimatorInflater.loadAnimator(context, R.animator.front_out_animation) as AnimatorSet
        frontInSet = AnimatorInflater.loadAnimator(context, R.animator.front_in_animation) as AnimatorSet
        backOutSet = AnimatorInflater.loadAnimator(context, R.animator.back_out_animation) as AnimatorSet
    }

    private fun changeCameraDistance() {
        val distance = 8000
        // The distance is scaled by screen density, so a density of 2.0 gives 16000, which keeps
        // the rotation perspective similar across screens.
        val scale = resources.displayMetrics.density * distance
        lyFrontPhoto.cameraDistance = scale
        lyBackPhoto.cameraDistance = scale
    }

    /**
     * Each branch aims the outgoing set at the visible face and the incoming set at the hidden
     * one, then starts both together. backVisible changes as the flip starts, not when it ends.
     */
    private fun flipPhoto() {
        if (bAnimation)
            return
        bAnimation = true

        if (!backVisible) {
            frontOutSet.setTarget(lyFrontPhoto)
            backInSet.setTarget(lyBackPhoto)

            // The sets are reused on every flip, so old listeners are cleared first to keep end
            // callbacks from piling up.
            backInSet.removeAllListeners()
            backInSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    bAnimation = false
                }
            })

            frontOutSet.start()
            backInSet.start()
            backVisible = true
        } else {
            backOutSet.setTarget(lyBackPhoto)
            frontInSet.setTarget(lyFrontPhoto)

            frontInSet.removeAllListeners()
            frontInSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    bAnimation = false
                }
            })

            backOutSet.start()
            frontInSet.start()
            backVisible = false
        }
    }

    fun setData(data: PhotoClass.PhotoTicketData, back: Boolean = false) {
        this.data = data
        // An index of -1L marks the placeholder: the add layout is shown and both photo faces are
        // hidden.
        if (data.index == -1L) {
            lyAddPhoto.visibility = View.VISIBLE
            lyFrontPhoto.visibility = View.INVISIBLE
            lyBackPhoto.visibility = View.INVISIBLE
        } else {
            lyAddPhoto.visibility = View.INVISIBLE
            Picasso.get()
                .load(data.frontUri)
                .into(ivFrontPhoto)
            Picasso.get()
                .load(data.backUri)
                .into(ivBackPhoto)

            // The back face is shown without animation by making the front transparent, and
            // backVisible is set so the next flip runs from back to front.
            if (back) {
                lyFrontPhoto.alpha = 0f
                backVisible = true
            }
        }
    }

    fun setFlip(front: Boolean) {
        // A flip is needed when the requested face is hidden: for example, front=true with
        // backVisible=true flips. If the faces already match, or a flip is still running, nothing
        // changes.
        if (backVisible == front)
            flipPhoto()
    }
}
