/*
 * Shows a row of picture-source tabs, highlights the tapped one and reports it through
 * selectListener. It also fades a shadow view in or out on request. initView wires each button to
 * selectTab and selects the album tab once, so a listener set before onActivityCreated also gets
 * that first callback. The fragment is on PhotoBus from onActivityCreated until onDestroyView.
 */
package com.braroza.movieapp.phototicket.scene.picture

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.braroza.movieapp.phototicket.PhotoBus
import com.braroza.movieapp.phototicket.R

class PictureTabFragment : Fragment() {

    /**
     * Called with the tab type after every selection, including the album selection made by
     * initView. When null, selections are only shown and not reported.
     */
    var selectListener: ((Type) -> Unit)? = null

    enum class Type(val code: String) {
        ALBUM("0102"),
        CAMERA("0101"),
        POSTER("0105"),
        INSTAGRAM("0104")
    }

    /**
     * Buttons that selectTab recolours to clear the old highlight. The Instagram button is
     * included even though initView hides it.
     */
    private val tabs = arrayListOf<Button>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tab_picture, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        PhotoBus.bus.register(this)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PhotoBus.bus.unregister(this)
    }

    private fun initView() {
        requireView().findViewById<Button>(R.id.btnAlbum).setOnClickListener { selectTab(Type.ALBUM) }
        tabs.add(requireView().findViewById(R.id.btnAlbum))
        requireView().findViewById<Button>(R.id.btnCamera).setOnClickListener { selectTab(Type.CAMERA) }
        tabs.add(requireView().findViewById(R.id.btnCamera))
        requireView().findViewById<Button>(R.id.btnPoster).setOnClickListener { selectTab(Type.POSTER) }
        tabs.add(requireView().findViewById(R.id.btnPoster))
        requireView().findViewById<Button>(R.id.btnInstagram).setOnClickListener { selectTab(Type.INSTAGRAM) }
        tabs.add(requireView().findViewById(R.id.btnInstagram))

        requireView().findViewById<Button>(R.id.btnInstagram).visibility = View.GONE


        requireView().findViewById<View>(R.id.vAlbumBucketShadow).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.vAlbumBucketShadow).alpha = 0f
        // Passing null still marks the view clickable, so while shown the shadow takes taps meant
        // for the views under it.
        requireView().findViewById<View>(R.id.vAlbumBucketShadow).setOnClickListener( null)

        selectTab(Type.ALBUM)
    }

    /**
     * Resets all four buttons to the unselected color, then colors only the button for type, so
     * exactly one tab is highlighted.
     */
    private fun selectTab(type: Type) {
        for (item in tabs) {
            item.setTextColor(Color.parseColor("#888888"))
        }
        val select: Button = when (type) {
            Type.ALBUM -> requireView().findViewById<Button>(R.id.btnAlbum)
            Type.CAMERA -> requireView().findViewById<Button>(R.id.btnCamera)
            Type.POSTER -> requireView().findViewById<Button>(R.id.btnPoster)
            Type.INSTAGRAM -> requireView().findViewById<Button>(R.id.btnInstagram)
        }
        select.setTextColor(Color.parseColor("#fb4357"))
        selectListener?.invoke(type)
    }

    /**
     * With true, the shadow is made visible before it fades in. With false, it fades out and is
     * set INVISIBLE only when the fade ends, so it stays drawn during the animation.
     */
    fun albumBucketShadow(spreadShow: Boolean) {
        if(spreadShow){
            requireView().findViewById<View>(R.id.vAlbumBucketShadow).visibility = View.VISIBLE
            // Clearing the listener keeps a hide listener left from an earlier fade-out from
            // hiding the shadow when this fade-in ends.
            requireView().findViewById<View>(R.id.vAlbumBucketShadow).animate().alpha(1f).setListener(null).start()
        }else{
            requireView().findViewById<View>(R.id.vAlbumBucketShadow).animate().alpha(0f).setListener(object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The view may already be gone when the fade finishes, hence the safe calls.
                    view?.findViewById<View>(R.id.vAlbumBucketShadow)?.visibility = View.INVISIBLE
                }
            }).start()
        }
    }
}
