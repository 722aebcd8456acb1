/*
 * Shows a CameraKit preview with flash, capture and front/back switch controls, and reports
 * results as PhotoBus events. The camera starts in onResume and stops in onPause, and initView
 * wires the buttons once the activity exists. A capture posts a loading event and stops the
 * camera. The bitmap is then shrunk on a background dispatcher before the picture and an analytics
 * event are posted. A camera switch is hidden behind a cover view that fades out when a Handler
 * message arrives, and capture coroutines are kept so onDestroyView can cancel them.
 */
package com.braroza.movieapp.phototicket.scene.picture

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.braroza.movieapp.phototicket.PhotoBus
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.ui.Navigator
import com.braroza.movieapp.phototicket.util.Utils
import com.wonderkiln.camerakit.CameraKit
import com.wonderkiln.camerakit.CameraKitImage
import com.wonderkiln.camerakit.CameraView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CameraFragment : Fragment() {
    enum class FlashType
    {
        OFF, ON, AUTO
    }

    enum class MessageType(val what:Int)
    {
        ROTATE_CAMERA(1000)
    }

    /**
     * Each capture coroutine is added here so onDestroyView can cancel one that is still running;
     * entries are never removed.
     */
    private val jobs = arrayListOf<Job>()

    /**
     * Receives the navigator's boolean only when it is non-null, because a null value is not
     * forwarded.
     */
    var closeListener:((is800: Boolean) -> Unit)? = null
    /**
     * Assigned in onCreateView. While it is visible it also acts as a busy flag, and the switch
     * button ignores taps.
     */
    lateinit var vCameraCover:View
    /**
     * Starts at AUTO, so the first tap on the flash button moves to OFF.
     */
    private var flashType = FlashType.AUTO

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_picture_camera, container, false)
        vCameraCover = v.findViewById(R.id.vCameraCover)
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // If start throws, an alert is shown only when the fragment still has a context; otherwise
        // the failure is silent.
        try{
            requireView().findViewById<CameraView>(R.id.vCamera).start()
        }catch (e:Exception){
            context?.let { Utils.alertDialog(it, it.resources.getString(R.string.error_start_camera), {}) }
        }
    }

    override fun onPause() {
        requireView().findViewById<CameraView>(R.id.vCamera).stop()
        super.onPause()
    }

    override fun onDestroyView() {
        // Cancelling here keeps a capture that is still scaling from posting its picture after the
        // view is gone.
        jobs.forEach { it.cancel() }
        super.onDestroyView()
    }

    private fun initView()
    {
        requireView().findViewById<Navigator>(R.id.vNavigator).setView(Navigator.Type.Popup, "카메라")
        // The button type t is ignored; any click that carries a non-null flag closes through
        // closeListener.
        requireView().findViewById<Navigator>(R.id.vNavigator).buttonClickListener = { t, is800 -> is800?.let { closeListener?.invoke(it) } }

        requireView().findViewById<CameraView>(R.id.vCamera).setMethod(CameraKit.Constants.METHOD_STANDARD)
        requireView().findViewById<CameraView>(R.id.vCamera).setCropOutput(true)

        setFlash(flashType)
        requireView().findViewById<ImageButton>(R.id.btnFlash).setOnClickListener {
            // Cycles OFF, then ON, then AUTO, then back to OFF, and setFlash applies the new mode
            // and icon.
            flashType = when(flashType)
            {
                FlashType.OFF -> FlashType.ON
                FlashType.ON -> FlashType.AUTO
                FlashType.AUTO -> FlashType.OFF
            }

            setFlash(flashType)
        }

        requireView().findViewById<ImageButton>(R.id.btnCapture).setOnClickListener {
            // The loading flag goes out before the shot, and the Picture event follows later from
            // capture.
            PhotoBus.bus.post(PhotoBus.Event.PictureLoading(true))
            requireView().findViewById<CameraView>(R.id.vCamera).captureImage {
                // The preview is stopped right after the shot and restarts only on the next
                // onResume.
                requireView().findViewById<CameraView>(R.id.vCamera).stop()
                capture(it)
            }
        }

        requireView().findViewById<ImageButton>(R.id.btnSwitchCamera).setOnClickListener {
            // A visible cover means the previous switch has not finished fading, so repeated taps
            // are dropped.
            if(vCameraCover.visibility == View.VISIBLE)
            {
                return@setOnClickListener
            }

            vCameraCover.alpha = 1f
            vCameraCover.visibility = View.VISIBLE

            if(requireView().findViewById<CameraView>(R.id.vCamera).isFacingFront)
            {
                requireView().findViewById<CameraView>(R.id.vCamera).facing = CameraKit.Constants.FACING_BACK
            }
            else
            {
                requireView().findViewById<CameraView>(R.id.vCamera).facing = CameraKit.Constants.FACING_FRONT
            }

            // The fade is started through the handler message instead of calling rotateCamera
            // directly.
            handler.sendEmptyMessage(CameraFragment.MessageType.ROTATE_CAMERA.what)
        }
    }

    private fun rotateCamera() {
        // After the facing change the cover stays fully opaque for 1000 ms, then fades to alpha 0.
        vCameraCover.animate()
            .setStartDelay(1000)
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter(){
                @SuppressLint("NewApi")
                override fun onAnimationEnd(animation: Animator) {
                    try{
                        // Making the cover invisible again re-enables the switch button's guard.
                        vCameraCover.visibility = View.INVISIBLE
                    }catch (e:Exception){}
                    super.onAnimationEnd(animation)
                }
            })
            .start()
    }

    /**
     * The callback always returns true, so any message other than ROTATE_CAMERA is consumed
     * without action.
     */
    val handler = Handler { message: Message ->
        if (message.what == MessageType.ROTATE_CAMERA.what) rotateCamera()
        true
    }

    private fun setFlash(flashType: FlashType)
    {
        // Each branch sets both the camera flash mode and the button icon so the two stay in step.
        when(flashType)
        {
            FlashType.OFF ->
            {
                requireView().findViewById<CameraView>(R.id.vCamera).flash = CameraKit.Constants.FLASH_OFF
                requireView().findViewById<ImageButton>(R.id.btnFlash).setImageResource(R.drawable.ic_ca_flash_no)
            }
            FlashType.ON ->
            {
                requireView().findViewById<CameraView>(R.id.vCamera).flash = CameraKit.Constants.FLASH_ON
                requireView().findViewById<ImageButton>(R.id.btnFlash).setImageResource(R.drawable.ic_ca_flash)
            }
            FlashType.AUTO ->
            {
                requireView().findViewById<CameraView>(R.id.vCamera).flash = CameraKit.Constants.FLASH_AUTO
                requireView().findViewById<ImageButton>(R.id.btnFlash).setImageResource(R.drawable.ic_ca_flash_auto)
            }
        }
    }

    private fun capture(image:CameraKitImage)
    {
        // Launched on Main so both bus posts run there, while the scaling step is moved to
        // Default.
        jobs.add(CoroutineScope(Dispatchers.Main).launch {
            var picture = image.bitmap

            CoroutineScope(Dispatchers.Default).async {
                // When getLimitedPictureSize returns null the original bitmap is posted unchanged;
                // otherwise the pair gives the scaled width and height.
                Utils.getLimitedPictureSize(picture.width, picture.height)?.let {
                    val old = picture
                    picture = Bitmap.createScaledBitmap(picture, it.first, it.second, true)
                    // The old bitmap is recycled only after the scaled copy exists.
                    if(!old.isRecycled) old.recycle()
                }
            }.await()

            PhotoBus.bus.post(PhotoBus.Event.Picture(picture))
            PhotoBus.bus.post(PhotoBus.Event.Analytics("이미지 선택_카메라"))
        })
    }
}
