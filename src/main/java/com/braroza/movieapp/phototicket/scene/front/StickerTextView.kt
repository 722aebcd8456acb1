/*
 * A text sticker built on TextFlexView. It holds the editing state (gravity, three colour values,
 * palette point and isFamousText) that round-trips through TextEditDialog.EditedText. A click on
 * the already-selected sticker packs that state and text into an EditedText for editListener. A
 * click on an unselected one goes to selectedListener. setData writes edited values back. The
 * sticker starts with the default text only when TextManager reports the text has not been
 * replaced.
 */
package com.braroza.movieapp.phototicket.scene.front

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup

import com.braroza.movieapp.phototicket.PhotoConstant
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.scene.back.TextManager
import com.braroza.movieapp.phototicket.ui.flex.TextFlexView
import com.braroza.movieapp.phototicket.ui.texteditor.TextEditDialog
import com.braroza.movieapp.phototicket.util.CJLog
import com.braroza.movieapp.phototicket.util.Utils

class StickerTextView : TextFlexView {

    /**
     * Stays null until setData copies it from an EditedText.
     */
    var isFamousText: Boolean? = null
    private var palettePoint: Point? = null

    var selectedListener: ((StickerTextView) -> Unit)? = null
    var editListener: ((TextEditDialog.EditedText) -> Unit)? = null
    /**
     * Set for 500 ms after an edit request, so rapid repeated clicks emit only one EditedText.
     */
    var hasTextEditDialog = false

    private var localGravity: PhotoConstant.Gravity = PhotoConstant.Gravity.CENTER
    private var colorBase: Int = Color.WHITE
    private var colorProgress: Int = 50
    private var colorMix: Int = Color.WHITE

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    private fun init(context: Context) {
        // Default layout of 120 by 50 dp with white 10dp text, centred.
        layoutParams = ViewGroup.LayoutParams(
            Utils.dpToPx(
                context,
                120
            ), Utils.dpToPx(
                context,
                50
            )
        )
        setTextColor(Color.WHITE)
        setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            10f
        )
        gravity = Gravity.CENTER
        localGravity = PhotoConstant.Gravity.CENTER
        includeFontPadding = false
        CJLog.d(
            javaClass.simpleName,
            "StickerTextView / init / text : " + TextManager.isTextReplace()
        )
        // 기본 문구 변경하지 않은 경우만 예약 문구를 사용
        if (!TextManager.isTextReplace()) {
            setText(context.resources.getString(R.string.front_text_default))
        }

        isSelected = true
        isEnabled = true
        mRotateDetector = null

        clickListener = { selected: Boolean ->
            if(selected){
                if (!hasTextEditDialog) {
                    hasTextEditDialog = true
                    // Packs the current text and stored style so the editor opens with them.
                    val editedText = TextEditDialog.EditedText(
                        -1,
                        this.text.toString(),
                        localGravity,
                        colorBase,
                        colorProgress,
                        colorMix,
                        palettePoint
                    )
                    editListener?.let { it(editedText) }
                    // Cleared on a timer, not by the editor closing.
                    postDelayed({
                        hasTextEditDialog = false
                    }, 500)
                }
            }else{
                //선택 클릭
                selectedListener?.let { it(this) }
            }
        }
    }

    fun setData(editedText: TextEditDialog.EditedText, isFront:Boolean = false) {
        text = editedText.text
        // Maps the stored gravity to a view gravity and keeps the stored value for the next edit.
        gravity = Utils.getViewGravity(editedText.gravity)
        localGravity = editedText.gravity
        setTextColor(editedText.colorMix)
        // The default text is always centred, and on the front it is white, overriding the colour
        // set above; the edited colours are still stored.
        if(text == context.resources.getString(R.string.front_text_default)) {
            if(isFront) {
                setTextColor(Color.WHITE)
            }
            gravity = Gravity.CENTER
        }
        colorBase = editedText.colorBase
        colorProgress = editedText.colorProgress
        colorMix = editedText.colorMix
        palettePoint = editedText.palettePoint
        isFamousText = editedText.isFamousText
    }


    /**
     * Passes the scale straight to the inherited setScaleFactor.
     */
    fun setScale(scale: Float) {
        setScaleFactor(scale)
    }

}
