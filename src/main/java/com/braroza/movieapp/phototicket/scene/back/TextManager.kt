/*
 * Keeps one shared set of movable text stickers over a photo inside a ConstraintLayout, plus a
 * single StickerBoxView frame that outlines whichever text is selected. init stores the views,
 * works out the default text scale and wires the frame's delete and scale callbacks, so it must
 * run first; until it does, setTextView and editDialog return early. setTextView adds a new text
 * or swaps the selected one for an edited copy, and a text's edit callback opens TextEditDialog,
 * whose confirm sends the result back into setTextView. textViews, textViewMap, selectedTextView
 * and isTextReplace are shared by every method, and disableManager uses them to decide which texts
 * to drop.
 */
package com.braroza.movieapp.phototicket.scene.back

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.scene.front.StickerBoxView
import com.braroza.movieapp.phototicket.scene.front.StickerTextView
import com.braroza.movieapp.phototicket.ui.texteditor.TextEditDialog
import com.braroza.movieapp.phototicket.ui.texteditor.TextEditDialog.EditedText
import com.braroza.movieapp.phototicket.util.CJLog
import com.braroza.movieapp.phototicket.util.Utils
import java.util.ArrayList

/**
 * As an object, all of this state lives for the whole process and is shared by every caller, so
 * each new screen must call init again.
 */
object TextManager {
    private var context: Activity? = null
    private var parentView: View? = null
    private var pictureView: View? = null
    private var parentLayout: ConstraintLayout? = null
    /**
     * Every add or remove below touches both textViews and textViewMap (keyed by view id), so the
     * two stay in step.
     */
    private val textViews = ArrayList<StickerTextView>()
    private val textViewMap = mutableMapOf<Int, StickerTextView>()
    private var selectedTextView: StickerTextView? = null
    private var textBoxFrameView: StickerBoxView? = null
    /**
     * Set to true only after a confirmed edit and reset only by init; while true,
     * disableTextManager deletes nothing.
     */
    private var isTextReplace: Boolean = false
    private var defaultTextScale: Float = 1f

    fun init(context: Activity, layout: ConstraintLayout, parentView: View, pictureView: View, parentFrameView: View) {
        this.context = context
        this.parentView = parentView
        this.pictureView = pictureView

        //init default scale
        val margin = Utils.getPhotoMargins(parentFrameView).first.toInt() * 2
        // The default scale fits a 200 dp wide text to the photo width minus both side margins, so
        // pictureView must already be laid out. Example: width 1080, margin 40 gives 1000 px; 200
        // dp at density 3 is 600 px, so the scale is about 1.67.
        val photoTicketWidth = pictureView.width - margin
        val defaultWidth = 200
        val scale1 = photoTicketWidth.toFloat() / Utils.dpToPx(context, defaultWidth)
        defaultTextScale = scale1

        parentLayout = layout

        // A tap on an empty part of the layout hides the frame and clears the selection.
        layout.setOnClickListener {
            textBoxFrameView?.visibility = View.INVISIBLE
            selectedTextView?.isSelected = false
            selectedTextView = null
        }

        //init frame layout
        textBoxFrameView = StickerBoxView(context, StickerBoxView.BoxType.BACK).apply {
            id = View.generateViewId()
        }

        textBoxFrameView?.visibility = View.INVISIBLE
        // Index 0 puts the frame beneath every existing child view.
        parentLayout?.addView(textBoxFrameView, 0)

        // Removes the selected text from both collections and from the layout. If isFamousText is
        // null, no count is sent; otherwise -1 goes to the matching PhotoValue count.
        textBoxFrameView?.deleteListener = {
            selectedTextView?.let { textView ->
                textViewMap.remove(textView.id)
                textViews.remove(textView)
                parentLayout?.removeView(textView)
                textBoxFrameView?.visibility = View.INVISIBLE

                textView.isFamousText?.let { isFame ->
                    if(isFame) {
                        PhotoValue.setPaymentData(famousTextUseCnt = -1)
                    } else {
                        PhotoValue.setPaymentData(textUseCnt = -1)
                    }
                }
            }
            selectedTextView = null
        }

        textBoxFrameView?.scaleListener = { scale ->
            selectedTextView?.setScale(scale)
        }

        textViews.clear()
        isTextReplace = false

    }

    /**
     * With no editedText this adds a fresh text at defaultTextScale; with one, it replaces
     * selectedTextView by a copy that keeps its position and scale.
     */
    fun setTextView(editedText: EditedText? = null, editWidth: Int = 0) {
        val context = context ?: return
        val parentLayout = parentLayout ?: return
        val styleFrameView = textBoxFrameView ?: return

        val textView = StickerTextView(context).apply {
            id = View.generateViewId()
            setTextColor(Color.BLACK)
        }

        styleFrameView.visibility = View.INVISIBLE
        // Tapping a text moves the frame onto it and hands the selection over from the old text.
        textView.selectedListener = {
            styleFrameView.frameText(parentLayout, it, it.mScaleFactor, it.text.toString())
            selectedTextView?.isSelected = false
            selectedTextView = it
        }

        // The editor is seeded with black base and mix colours and no palette point, so those
        // settings are not carried over from the text.
        textView.editListener = {
            val data = EditedText(it.index, it.text, it.gravity, colorBase = Color.BLACK, colorProgress = it.colorProgress, colorMix = Color.BLACK, palettePoint = null)
            editDialog(parentView, pictureView, data)
        }

        if (editedText == null) {
            textView.mScaleFactor = defaultTextScale
            styleFrameView.scaleTo(defaultTextScale)
            styleFrameView.bringToFront()
            parentLayout.addView(textView)
        } else {
            textView.setData(editedText)
            // The transform comes from the text being replaced; scaleX is used for both axes and
            // for mScaleFactor. With nothing selected these fall back to 0 offsets and scale 1.
            val textTranslationX = selectedTextView?.translationX ?: 0f
            val textTranslationY = selectedTextView?.translationY ?: 0f
            val textScaleX = selectedTextView?.scaleX ?: 1f
            val textDegree = selectedTextView?.mFocusX ?: 0f
            val textDegreeX = selectedTextView?.mFocusY ?: 0f

            textView.apply {
                mFocusX = textDegree
                mFocusY = textDegreeX
                mScaleFactor = textScaleX
                translationX = textTranslationX
                translationY = textTranslationY
                scaleX = textScaleX
                scaleY = textScaleX
            }

            // The new text goes in before the old one is taken out. Example: old at index 3, new
            // inserted at 3 pushes old to 4, old is removed, new stays at 3 and keeps the old
            // stacking order.
            parentLayout.addView(textView, editedText.index)

            // An editWidth of 0 leaves the default layout params, which wrap the text.
            if (editWidth != 0) {
                val layoutParams = ConstraintLayout.LayoutParams(editWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                textView.layoutParams = layoutParams
            }

            selectedTextView?.let { selectionTextView ->
                textViewMap.remove(selectionTextView.id)
                textViews.remove(selectionTextView)
                parentLayout.removeView(selectionTextView)
            }
            selectedTextView = null
        }

        // Linking all four sides to the parent centres the text; offsets then come only from
        // translationX and translationY.
        ConstraintSet().apply {
            clone(parentLayout)
            connect(textView.id, ConstraintSet.LEFT, parentLayout.id, ConstraintSet.LEFT, 0)
            connect(textView.id, ConstraintSet.RIGHT, parentLayout.id, ConstraintSet.RIGHT, 0)
            connect(textView.id, ConstraintSet.TOP, parentLayout.id, ConstraintSet.TOP, 0)
            connect(textView.id, ConstraintSet.BOTTOM, parentLayout.id, ConstraintSet.BOTTOM, 0)
            applyTo(parentLayout)
        }

        // Whatever text was just added or swapped in becomes the selected one.
        selectedTextView?.isSelected = false
        selectedTextView = textView
        textViews.add(textView)
        textViewMap[textView.id] = textView

        // Deferred until after layout so the frame can be sized from the text view's measured
        // size.
        textView.post {
            styleFrameView.frameText(parentLayout, textView, textView.mScaleFactor, textView.text.toString())
            textView.boxFrameView = styleFrameView
            styleFrameView.visibility = View.VISIBLE
        }
    }

    fun enableTextManager() {
        textViews.forEach {
            it.isEnabled = true
        }
        parentLayout?.isClickable = true
    }

    fun disableManager(confirm: Boolean = false) {
        disableTextManager(confirm)
    }

    /**
     * With confirm true, texts still showing the default string are collected; with confirm false,
     * every text is collected. In both cases nothing is removed once isTextReplace is true.
     */
    private fun disableTextManager(confirm: Boolean) {
        CJLog.d(this::class.java.simpleName, "TextManager / disableTextManager / confirm : $confirm")
        parentLayout?.let { parentLayout ->
            val deleteViews = mutableListOf<StickerTextView>()
            context?.let { context ->
                textViews.forEach { textView->
                    if (confirm) {
                        if (textView.text.toString() == context.resources.getString(R.string.front_text_default)) {
                            deleteViews.add(textView)
                        }
                    } else {
                        CJLog.d(this::class.java.simpleName, "TextManager / disableTextManager / textViews / isTextReplace : $isTextReplace")
                        if (isTextReplace == false) {
                            deleteViews.add(textView)
                        }
                    }
                }

                CJLog.d(this::class.java.simpleName, "TextManager / disableTextManager / deleteViews / isTextReplace : $isTextReplace")
                if (isTextReplace == false) {
                    deleteViews.forEach { view ->
                        textViewMap.remove(view.id)
                        textViews.remove(view)
                        parentLayout.removeView(view)
                    }
                }
            }
        }

        // The texts left over are turned off and deselected, and the layout stops taking taps,
        // until enableTextManager.
        textViews.forEach {
            it.isEnabled = false
            it.isSelected = false
        }

        textBoxFrameView?.visibility = View.INVISIBLE
        parentLayout?.isClickable = false

        selectedTextView = null
    }

    /**
     * The selected text and its frame stay hidden while the dialog is open; confirm or cancel
     * shows them again.
     */
    private fun editDialog(parentView: View?, pictureView: View?, editedText: EditedText) {
        CJLog.d(this::class.java.simpleName, "TextManager / editDialog")
        val context = context ?: return
        parentView ?: return
        pictureView ?: return

        val textEditDialog = TextEditDialog(context, parentView, pictureView, editedText, defaultTextScale, TextEditDialog.Type.BACK)
        textEditDialog.setCancelable(true)
        textEditDialog.window?.setGravity(Gravity.CENTER)

        textEditDialog.confirmListener = confirmListener@{ text, gravity, color, colorProgress, shadowColor, point, editWidth, isBold ->
            enableSelectedTextView()
            // Only spaces are stripped here, so a text of just spaces keeps the old text in place.
            if (text.replace(" ", "").isEmpty()) {
                return@confirmListener
            }

            selectedTextView?.let { textView ->
                CJLog.d(this::class.java.simpleName, "TextManager / editDialog / text : $text")
                // The current child index is passed on so setTextView can put the replacement in
                // the same place.
                val viewGroup = textView.parent as ViewGroup
                val index = viewGroup.indexOfChild(textView)
                val newEditText = EditedText(index, text, gravity, color, colorProgress, shadowColor, point, isBold)
                setTextView(newEditText, editWidth)
                isTextReplace = true
            }
        }
        textEditDialog.cancelListener = {
            enableSelectedTextView()
        }

        textEditDialog.show()

        // Hidden after show() so the dialog appears while the text is already off screen.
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

    fun isTextReplace(): Boolean {
        return isTextReplace
    }
}
