/*
 * Runs one process-wide sticker editor on top of a ConstraintLayout. Text and image stickers are
 * added as child views and tracked in lists and id maps. A single StickerBoxView draws the frame
 * around the selected sticker and handles its delete and scale. Call init first: the add methods
 * return early while the context, the layout or the frame view is still null. Enabling text mode
 * disables image mode and the reverse. A new image sticker stays pending in newImageView until
 * confirmImageManager counts it in PhotoValue.paymentImageIdxs or closeImageManager removes it.
 */
package com.braroza.movieapp.phototicket.scene.front

import android.app.Activity
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.ui.texteditor.TextEditDialog
import com.braroza.movieapp.phototicket.util.CJLog
import com.braroza.movieapp.phototicket.util.Utils

/**
 * As an object, every field here lives for the whole process and is shared by all callers, so one
 * screen's stickers stay in place until init runs again.
 */
object StickerManager {

    private var context: Activity? = null
    private var parentView: View? = null
    private var pictureView: View? = null
    private var parentLayout: ConstraintLayout? = null
    /**
     * The text sticker the frame currently surrounds; the frame's delete, scale and the edit
     * dialog all act on it.
     */
    private var selectedTextView: StickerTextView? = null
    /**
     * One frame view is shared by text and image stickers, and its visibility is read by isEdit
     * and confirmImageManager as the sign that a sticker is being edited.
     */
    private var textBoxFrameView: StickerBoxView? = null
    /**
     * The list and textViewMap are kept in step: each add or remove in this object touches both.
     */
    private val textViews = ArrayList<StickerTextView>()
    private val textViewMap = LinkedHashMap<Int, StickerTextView>()

    private var selectedImageView: StickerImageView? = null
    /**
     * The image sticker added in the current image session and not yet counted; while it is set,
     * setImageView and setImageViewFix change it in place instead of adding another.
     */
    private var newImageView: StickerImageView? = null
    private val imageViews = ArrayList<StickerImageView>()
    private val imageViewMap = LinkedHashMap<Int, StickerImageView>()

    /**
     * Scale that makes a 200dp-wide text sticker fill the picture width minus both margins, set in
     * init.
     */
    private var defaultTextScale: Float = 1f

    fun init(context: Activity, layout: ConstraintLayout, parentView: View, pictureView: View, parentFrameView: View) {
        CJLog.d(javaClass.simpleName, "StickerManager / init")

        this.context = context
        this.parentView = parentView
        this.pictureView = pictureView

        val (margin, _) = Utils.getPhotoMargins(parentFrameView)
        // Example: picture width 1000px, margin 50px and 2.5px per dp give (1000 - 100) / 500 =
        // 1.8. The picture view must already be laid out, because a width of 0 makes the scale 0
        // or negative.
        this.defaultTextScale = (pictureView.width - (margin.toInt() * 2)).toFloat() / Utils.dpToPx(context, 200)

        this.parentLayout = layout
        // Tapping an empty part of the layout clears only the text selection. The tap works only
        // while the layout is clickable, which the enable methods turn on.
        this.parentLayout?.setOnClickListener {
            textBoxFrameView?.visibility = View.INVISIBLE
            selectedTextView?.isSelected = false
            selectedTextView = null
        }

        textBoxFrameView = StickerBoxView(context).apply {
            id = View.generateViewId()
        }.also {
            it.visibility = View.INVISIBLE
            // The frame is added at child index 0, behind the stickers, until the add methods move
            // it to the front with bringToFront.
            parentLayout?.addView(it, 0)
        }
        // Deletes whichever sticker is selected. For a text sticker it lowers the famous or the
        // plain text counter by one, and leaves both unchanged when isFamousText is null. For an
        // image it lowers that idx's count and drops the key at 0 or below: a count of 2 becomes
        // 1, a count of 1 is removed. Deleting the pending sticker also clears newImageView, so
        // confirmImageManager does not count it.
        textBoxFrameView?.deleteListener = {
            selectedTextView?.let {
                textViewMap.remove(it.id)
                textViews.remove(it)
                parentLayout?.removeView(it)
                textBoxFrameView?.visibility = View.INVISIBLE
                it.isFamousText?.let { isFamous ->
                    if (isFamous) {
                        PhotoValue.setPaymentData(famousTextUseCnt = -1)
                    } else {
                        PhotoValue.setPaymentData(textUseCnt = -1)
                    }
                }
            }
            selectedTextView = null

            selectedImageView?.let {
                imageViewMap.remove(it.id)
                imageViews.remove(it)
                parentLayout?.removeView(it)
                it.idx?.let { idx ->
                    if (PhotoValue.paymentImageIdxs[idx] != null) {
                        PhotoValue.paymentImageIdxs[idx] =  PhotoValue.paymentImageIdxs[idx]!!.minus(1)
                        if (PhotoValue.paymentImageIdxs[idx]!!.toInt() <= 0) {
                            PhotoValue.paymentImageIdxs.remove(idx)
                        }
                    }
                }
                textBoxFrameView?.visibility = View.INVISIBLE
                if (selectedImageView == newImageView) {
                    newImageView = null
                }
            }
            selectedImageView = null
        }
        // Scale gestures on the frame go to whichever sticker is selected; the other selection is
        // normally null.
        textBoxFrameView?.scaleListener = { scale ->
            selectedTextView?.setScale(scale)
            selectedImageView?.setScale(scale)
        }

        // Clearing the payment counts here means the counts from a previous session do not carry
        // over into a new init.
        textViews.clear()
        imageViews.clear()
        PhotoValue.paymentImageIdxs.clear()

    }

    /**
     * With no editedText, adds a placeholder text sticker at defaultTextScale. With editedText,
     * builds a new view that replaces the selected sticker and copies its translation, focus and
     * scale, so an edit stays where it was.
     */
    fun setTextView(editedText: TextEditDialog.EditedText? = null, editWidth: Int = 0) {
        CJLog.d(javaClass.simpleName, "StickerManager / setTextView")

        val context = context ?: return
        val parentLayout = parentLayout ?: return
        val textBoxFrameView = textBoxFrameView ?: return

        val textView = StickerTextView(context).apply {
            id = View.generateViewId()
        }
        textBoxFrameView.visibility = View.INVISIBLE

        textView.selectedListener = {
            textBoxFrameView.frameText(parentLayout, it, it.mScaleFactor, it.text.toString())
            selectedTextView?.isSelected = false
            selectedTextView = it
        }

        textView.editListener = {
            editDialog(parentView, pictureView, it)
        }

        if (editedText == null) {
            textView.mScaleFactor = defaultTextScale
            textBoxFrameView.scaleTo(defaultTextScale)
            textBoxFrameView.bringToFront()
            parentLayout.addView(textView)
        } else {
            textView.setData(editedText, true)
            // Keeps a local copy because the field is set to null below, before the new view
            // becomes the selection.
            val selectedTextView = selectedTextView

            val translationX = selectedTextView?.translationX ?: 0f
            val translationY = selectedTextView?.translationY ?: 0f
            val scale = selectedTextView?.scaleX ?: 1f
            val focusX = selectedTextView?.mFocusX ?: 0f
            val focusY = selectedTextView?.mFocusY ?: 0f

            textView.mFocusX = focusX
            textView.mFocusY = focusY
            textView.mScaleFactor = scale
            textView.translationX = translationX
            textView.translationY = translationY
            textView.scaleX = scale
            textView.scaleY = scale

            // The new view is inserted at the old view's child index before the old one is
            // removed. Example: the old view is at 3, the new one goes in at 3 and pushes the old
            // one to 4, and once the old view is removed the new one stays at 3 with the same
            // stacking order.
            parentLayout.addView(textView, editedText.index)
            // An editWidth of 0 keeps the view's default layout params.
            if (editWidth != 0) {
                textView.layoutParams = ConstraintLayout.LayoutParams(editWidth, ConstraintSet.WRAP_CONTENT)
            }
            if (selectedTextView != null) {
                textViewMap.remove(selectedTextView.id)
                textViews.remove(selectedTextView)
                parentLayout.removeView(selectedTextView)
            }

            this.selectedTextView = null
        }

        // Connecting all four sides to the parent centers the sticker; translationX and
        // translationY then move it from that center.
        ConstraintSet().apply {
            clone(parentLayout)
            connect(textView.id, ConstraintSet.LEFT, parentLayout.id, ConstraintSet.LEFT, 0)
            connect(textView.id, ConstraintSet.RIGHT, parentLayout.id, ConstraintSet.RIGHT, 0)
            connect(textView.id, ConstraintSet.TOP, parentLayout.id, ConstraintSet.TOP, 0)
            connect(textView.id, ConstraintSet.BOTTOM, parentLayout.id, ConstraintSet.BOTTOM, 0)
            applyTo(parentLayout)
        }

        // In the edit path the field is already null, so only the new-sticker path clears a
        // previous selection here.
        selectedTextView?.isSelected = false
        selectedTextView = textView
        textViews.add(textView)
        textViewMap[textView.id] = textView

        // Deferred until after layout so the frame is sized from the view's measured bounds.
        textView.post {
            textBoxFrameView.frameText(parentLayout, textView, textView.mScaleFactor, textView.text.toString())
            textView.boxFrameView = textBoxFrameView
            textBoxFrameView.visibility = View.VISIBLE
        }
    }

    /**
     * Only one pending image exists per session: a second pick before confirm or close replaces
     * its bitmap and idx.
     */
    fun setImageView(bitmap: Bitmap, idx: String?) {
        CJLog.d(javaClass.simpleName, "StickerManager / setImageView / idx : $idx")

        val newImageView = newImageView
        if (newImageView != null) {
            newImageView.idx = idx
            newImageView.setImageBitmap(bitmap)
            return
        }

        val context = context ?: return
        val parentLayout = parentLayout ?: return
        val textBoxFrameView = textBoxFrameView ?: return

        // New image stickers start as a 50dp square, and FIT_CENTER keeps the bitmap's aspect
        // ratio inside it.
        val stickerImageView = StickerImageView(context, idx).apply {
            layoutParams = ConstraintLayout.LayoutParams(Utils.dpToPx(context, 50), Utils.dpToPx(context, 50))
            id = View.generateViewId()
            setImageBitmap(bitmap)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        textBoxFrameView.visibility = View.INVISIBLE

        stickerImageView.selectedListener = {
            textBoxFrameView.frameImage(parentLayout, it, it.mScaleFactor)
            selectedImageView?.isSelected = false
            selectedImageView = it
        }

        // bringToFront moves the frame above the existing stickers, and the new sticker is then
        // added above the frame.
        textBoxFrameView.bringToFront()
        parentLayout.addView(stickerImageView)

        ConstraintSet().apply {
            clone(parentLayout)
            connect(stickerImageView.id, ConstraintSet.LEFT, parentLayout.id, ConstraintSet.LEFT, 0)
            connect(stickerImageView.id, ConstraintSet.RIGHT, parentLayout.id, ConstraintSet.RIGHT, 0)
            connect(stickerImageView.id, ConstraintSet.TOP, parentLayout.id, ConstraintSet.TOP, 0)
            connect(stickerImageView.id, ConstraintSet.BOTTOM, parentLayout.id, ConstraintSet.BOTTOM, 0)
            applyTo(parentLayout)
        }

        selectedImageView?.isSelected = false
        selectedImageView = stickerImageView

        // Marks the sticker as pending, so a later confirmImageManager counts its idx and
        // closeImageManager removes it.
        this.newImageView = stickerImageView
        imageViews.add(stickerImageView)
        imageViewMap[stickerImageView.id] = stickerImageView

        stickerImageView.post {
            textBoxFrameView.frameImage(parentLayout, stickerImageView, stickerImageView.mScaleFactor)
            stickerImageView.boxFrameView = textBoxFrameView
            textBoxFrameView.visibility = View.VISIBLE
        }
    }

    /**
     * Same flow as setImageView, but the picture is loaded from a URL.
     */
    fun setImageViewFix(url: String, idx: String?) {
        CJLog.d(javaClass.simpleName, "StickerManager / setImageViewFix / idx : $idx, / url : $url")

        val newImageView = newImageView
        if (newImageView != null) {
            newImageView.idx = idx
            newImageView.setImageUrl(url)
            return
        }

        val context = context ?: return
        val parentLayout = parentLayout ?: return
        val textBoxFrameView = textBoxFrameView ?: return

        val stickerImageView = StickerImageView(context, idx).apply {
            layoutParams = ConstraintLayout.LayoutParams(Utils.dpToPx(context, 50), Utils.dpToPx(context, 50))
            id = View.generateViewId()
            setImageUrl(url)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        textBoxFrameView.visibility = View.INVISIBLE

        stickerImageView.selectedListener = {
            textBoxFrameView.frameImage(parentLayout, it, it.mScaleFactor)
            selectedImageView?.isSelected = false
            selectedImageView = it
        }

        textBoxFrameView.bringToFront()
        parentLayout.addView(stickerImageView)

        ConstraintSet().apply {
            clone(parentLayout)
            connect(stickerImageView.id, ConstraintSet.LEFT, parentLayout.id, ConstraintSet.LEFT, 0)
            connect(stickerImageView.id, ConstraintSet.RIGHT, parentLayout.id, ConstraintSet.RIGHT, 0)
            connect(stickerImageView.id, ConstraintSet.TOP, parentLayout.id, ConstraintSet.TOP, 0)
            connect(stickerImageView.id, ConstraintSet.BOTTOM, parentLayout.id, ConstraintSet.BOTTOM, 0)
            applyTo(parentLayout)
        }

        selectedImageView?.isSelected = false
        selectedImageView = stickerImageView

        this.newImageView = stickerImageView
        imageViews.add(stickerImageView)
        imageViewMap[stickerImageView.id] = stickerImageView

        stickerImageView.post {
            textBoxFrameView.frameImage(parentLayout, stickerImageView, stickerImageView.mScaleFactor)
            stickerImageView.boxFrameView = textBoxFrameView
            textBoxFrameView.visibility = View.VISIBLE
        }
    }

    // Replaces the current new sticker with a wrap-content one, keeping its position and scale
    fun setImageViewWrap(url: String, idx: String?) {
        CJLog.d(javaClass.simpleName, "StickerManager / setImageViewWrap / idx : $idx, / url : $url")

        // Unlike the two methods above, this always builds a new view. With no pending sticker, it
        // simply adds a centered one with the default transform.
        val context = context ?: return
        val parentLayout = parentLayout ?: return
        val textBoxFrameView = textBoxFrameView ?: return

        val stickerImageView = StickerImageView(context, idx).apply {
            // Wrap-content size lets the loaded image set the sticker's own size instead of the
            // fixed 50dp square.
            layoutParams = ConstraintLayout.LayoutParams(ConstraintSet.WRAP_CONTENT, ConstraintSet.WRAP_CONTENT)
            id = View.generateViewId()
            setImageUrl(url)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        stickerImageView.selectedListener = {
            textBoxFrameView.frameImage(parentLayout, it, it.mScaleFactor)
            selectedImageView?.isSelected = false
            selectedImageView = it
        }

        // The pending sticker's transform is copied before it is removed from the lists, the map
        // and the layout, so the replacement appears in the same place at the same scale.
        newImageView?.let {
            val translationX = it.translationX
            val translationY = it.translationY
            val scale = it.scaleX
            val focusX = it.mFocusX
            val focusY = it.mFocusY

            stickerImageView.mFocusX = focusX
            stickerImageView.mFocusY = focusY
            stickerImageView.mScaleFactor = scale
            stickerImageView.translationX = translationX
            stickerImageView.translationY = translationY
            stickerImageView.scaleX = scale
            stickerImageView.scaleY = scale

            imageViewMap.remove(it.id)
            imageViews.remove(it)
            parentLayout.removeView(it)
        }

        textBoxFrameView.bringToFront()
        parentLayout.addView(stickerImageView)

        ConstraintSet().apply {
            clone(parentLayout)
            connect(stickerImageView.id, ConstraintSet.LEFT, parentLayout.id, ConstraintSet.LEFT, 0)
            connect(stickerImageView.id, ConstraintSet.RIGHT, parentLayout.id, ConstraintSet.RIGHT, 0)
            connect(stickerImageView.id, ConstraintSet.TOP, parentLayout.id, ConstraintSet.TOP, 0)
            connect(stickerImageView.id, ConstraintSet.BOTTOM, parentLayout.id, ConstraintSet.BOTTOM, 0)

            applyTo(parentLayout)
        }

        selectedImageView?.isSelected = false
        selectedImageView = stickerImageView

        this.newImageView = stickerImageView
        imageViews.add(stickerImageView)
        imageViewMap[stickerImageView.id] = stickerImageView

        stickerImageView.post {
            textBoxFrameView.frameImage(parentLayout, stickerImageView, stickerImageView.mScaleFactor)
            stickerImageView.boxFrameView = textBoxFrameView
            textBoxFrameView.visibility = View.VISIBLE
        }
    }

    /**
     * Disabling image mode first hides the frame and clears the image selection. The layout is
     * then made clickable again so that a tap on empty space deselects text.
     */
    fun enableTextManager() {
        disableImageManager()

        textViews.forEach {
            it.isEnabled = true
        }

        parentLayout?.isClickable = true
    }

    fun enableImageManager() {
        disableTextManager()

        imageViews.forEach {
            it.isEnabled = true
        }

        parentLayout?.isClickable = true
    }

    /**
     * Removes text stickers whose text still equals the default placeholder string. They are
     * collected first so that textViews is not changed while it is being iterated.
     */
    private fun disableTextManager() {
        parentLayout?.let { parentLayout ->
            val removeView = ArrayList<StickerTextView>()
            context?.let { context ->
                textViews.forEach {
                    if (it.text.toString() == context.resources.getString(R.string.front_text_default)) {
                        removeView.add(it)
                    }
                }
                removeView.forEach {
                    textViewMap.remove(it.id)
                    textViews.remove(it)
                    parentLayout.removeView(it)
                }
            }
        }

        textViews.forEach {
            it.isEnabled = false
            it.isSelected = false
        }
        textBoxFrameView?.visibility = View.INVISIBLE
        parentLayout?.isClickable = false
        selectedTextView = null
    }

    /**
     * Image stickers are only disabled, not removed, so a pending sticker survives until it is
     * confirmed or closed.
     */
    private fun disableImageManager() {
        imageViews.forEach {
            it.isEnabled = false
            it.isSelected = false
        }
        textBoxFrameView?.visibility = View.INVISIBLE
        parentLayout?.isClickable = false
        selectedImageView = null
    }

    /**
     * Removes the pending sticker without touching the payment counts; stickers that were already
     * confirmed stay.
     */
    fun closeImageManager() {
        newImageView?.let {
            imageViewMap.remove(it.id)
            imageViews.remove(it)
            parentLayout?.removeView(it)
        }

        textBoxFrameView?.visibility = View.INVISIBLE
        selectedImageView = null
        newImageView = null
    }

    /**
     * Returns true if a sticker is pending or the frame is still shown. The pending sticker's idx
     * count starts at 1 when absent and otherwise goes up by one, for example 1 to 2.
     */
    fun confirmImageManager(): Boolean {
        val isChanged = newImageView != null || textBoxFrameView?.visibility == View.VISIBLE

        newImageView?.let {
            it.idx?.let { idx ->
                if (PhotoValue.paymentImageIdxs[idx] != null) {
                    PhotoValue.paymentImageIdxs[idx] = PhotoValue.paymentImageIdxs[idx]!!.plus(1)
                } else {
                    PhotoValue.paymentImageIdxs[idx] = 1
                }
            }
        }
        imageViews.forEach {
            it.isSelected = false
        }
        textBoxFrameView?.visibility = View.INVISIBLE
        selectedImageView = null
        newImageView = null

        return isChanged
    }

    /**
     * Runs both disable paths, so any placeholder text stickers are removed and every sticker ends
     * up unselected and not enabled.
     */
    fun disableManager() {
        disableTextManager()
        disableImageManager()
    }

    /**
     * Currently only discards a pending image sticker.
     */
    fun closeManager() {
        closeImageManager()
    }

    /**
     * While the dialog is open, the selected sticker and the frame are hidden. Confirm shows them
     * again and then rebuilds the sticker through setTextView; cancel only shows them again. The
     * hiding runs after show.
     */
    private fun editDialog(parentView: View?, pictureView: View?, editedText: TextEditDialog.EditedText) {
        val context = context ?: return
        if (parentView == null) return
        if (pictureView == null) return
        val dialog = TextEditDialog(context, parentView, pictureView, editedText, defaultTextScale)
        dialog.setCancelable(true)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.confirmListener = { text, gravity, color, font, bgColor, position, editWidth, isOneLine ->
            // 해당위치에 추가
            enableSelectedTextView()
            selectedTextView?.let { selectedTextView ->
                (selectedTextView.parent as ViewGroup).let { viewGroup ->
                    val targetIndex = viewGroup.indexOfChild(selectedTextView)
                    // Passing the old view's child index lets setTextView put the edited sticker
                    // at the same stacking position.
                    val data = TextEditDialog.EditedText(targetIndex, text, gravity, color, font, bgColor, position, isOneLine)
                    setTextView(data, editWidth)
                }
            }
        }
        dialog.cancelListener = {
            enableSelectedTextView()
        }
        dialog.show()
        disableSelectedTextView()
    }

    private fun enableSelectedTextView() {
        selectedTextView?.visibility = View.VISIBLE
        textBoxFrameView?.visibility = View.VISIBLE
    }

    private fun disableSelectedTextView() {
        selectedTextView?.visibility = View.INVISIBLE
        textBoxFrameView?.visibility = View.INVISIBLE
    }

    /**
     * True while the frame is shown, that is, while a sticker is selected or has just been added.
     */
    fun isEdit() : Boolean{
        return  textBoxFrameView?.visibility == View.VISIBLE
    }
}
