/*
 * Runs a full-screen translucent dialog that edits a text sticker's wording, alignment and color
 * over a picture, then reports the result through confirmListener or cancelListener. The
 * constructor seeds state from an EditedText and treats the default placeholder string as blank
 * text. onCreate builds the views in initView and starts a KeyPadPopup, whose keyboard-height
 * callbacks resize the edit area and the bottom color panel. Palette drags and the slider keep
 * colorBase, colorProgress, colorMix and palettePoint current for confirm, and BACK dialogs hide
 * the color button and report black colors.
 */
package com.braroza.movieapp.phototicket.ui.texteditor

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.braroza.movieapp.phototicket.PhotoConstant.Gravity
import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.ui.texteditor.keypad.KeyPadPopup
import com.braroza.movieapp.phototicket.util.Utils
import kotlinx.android.synthetic.main.layout_front_text_edit.*

class TextEditDialog(
    context: Activity,
    private val parentView: View,
    private val pictureView: View,
    editedText: EditedText,
    textScale: Float,
    private var type: Type = Type.FRONT
) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar), KeyPadPopup.KeyPadInterface {

    enum class Type {
        FRONT, BACK
    }

    // Kept as the Activity because KeyPadPopup is built from it, while the Dialog's own context
    // property is not typed as an Activity.
    private val activity = context

    private var keyPadPopup: KeyPadPopup? = null

    private var text: String? = null
    private var isFamousText = false
    private var gravity: Gravity = Gravity.CENTER
    private var colorBase: Int = Color.WHITE
    // Slider position from 0 to 100 that setTextColor maps to a color; init overwrites this
    // default with 50 for empty input.
    private var colorProgress: Int = 100
    private var colorMix = Color.WHITE
    // Stays null until the user drags on the palette or the incoming EditedText carries a point.
    private var palettePoint: Point? = null

    // Holds the last zero or negative height from the keypad detector, used as the baseline that
    // later positive heights are measured from.
    private var hideKeyboardHeight = 0

    // Scale of the sticker on the picture; the edit area is drawn at this scale so its text looks
    // the same size as the sticker.
    private var defaultTextScale = 0F

    private var widthRate = 1f

    companion object {
        /**
         * Here it is only shown in the counter label as "n / 50".
         */
        const val MAX_LENGTH = 50
    }

    init {
        this.type = type
        isFamousText = false
        defaultTextScale = textScale
        widthRate =
            context.resources.getDimension(R.dimen.text_edit_default_text_size) / context.resources.getDimension(R.dimen.text_sticker_default_text_size)

        // Empty input is reset to blank, centered white text with the slider at its midpoint.
        if (isEmptyText(editedText)) {
            text = ""
            gravity = Gravity.CENTER
            colorBase = Color.WHITE
            colorProgress = 50
            colorMix = Color.WHITE
            palettePoint = null

        } else {
            // Even a non-empty sticker may still hold the placeholder, for example a FRONT one
            // with custom colors, so the placeholder is blanked while its colors are kept.
            text =
                if (context.resources.getString(R.string.front_text_default) != editedText.text) editedText.text else ""
            gravity = editedText.gravity
            colorBase = editedText.colorBase
            colorProgress = editedText.colorProgress
            colorMix = editedText.colorMix
            // Copied so that movePalettePic, which mutates the point in place, never changes the
            // caller's EditedText.
            palettePoint = editedText.palettePoint?.let { Point(it) }
        }
    }

    // FRONT counts as empty only when the text is the placeholder and both colors are white; BACK
    // only compares the text.
    private fun isEmptyText(editedText: EditedText): Boolean {
        return if (type == Type.FRONT) {
            context.resources.getString(R.string.front_text_default) == editedText.text && editedText.colorBase == Color.WHITE
                    && editedText.colorMix == Color.WHITE
        } else {
            context.resources.getString(R.string.front_text_default) == editedText.text
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val lp = WindowManager.LayoutParams()
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = 0.7f
        window?.setAttributes(lp)
        // The window is not resized for the keyboard; onKeyboardHeightChanged adjusts the layout
        // by hand instead.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        setContentView(R.layout.layout_front_text_edit)

        initView()

        // Must follow initView, because the detector start is posted onto etText.
        startKeyboardDetect()

    }

    override fun onBackPressed() {
        close()
    }

    // Detection is stopped here so every exit path, close and confirm included, unregisters this
    // dialog from the popup.
    override fun dismiss() {
        stopKeyboardDetect()
        super.dismiss()
    }

    private fun initView() {

        val editTextLayoutParams = lyEditText.layoutParams
        // For a 1000px picture and scale 2 the width becomes 450px, which scaleX turns back into
        // 900px on screen, 90% of the picture.
        editTextLayoutParams.width = (pictureView.width / defaultTextScale * 0.9f).toInt()
        lyEditText.layoutParams = editTextLayoutParams
        lyEditText.scaleX = defaultTextScale
        lyEditText.scaleY = defaultTextScale

        etText.textChangedListener = {
            tvTextCount.text = "$it / $MAX_LENGTH"
        }
        etText.backPressListener = {
            close()
        }
        etText.setTextView(tvText)

        etText.setText(text)
        etText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        etText.gravity = Utils.getViewGravity(gravity)

        // Posted so the cursor is placed at the end after the text has been set and laid out.
        etText.post {
            etText.text?.let {
                etText.setSelection(it.length)
            }
        }

        etText.setWidth((editTextLayoutParams.width * 1.2f).toInt())

        btnColor.isSelected = false
        // Opening the color panel hides the keyboard; closing it only hides the panel.
        btnColor.setOnClickListener {
            btnColor.isSelected = !btnColor.isSelected
            if (btnColor.isSelected) {
                hideKeyboard()
                enableColor()
            } else {
                disableColor()
            }
        }

        btnLeft.setOnClickListener {
            selectGravity(Gravity.START)
        }
        btnCenter.setOnClickListener {
            selectGravity(Gravity.CENTER)
        }
        btnRight.setOnClickListener {
            selectGravity(Gravity.END)
        }
        selectGravity(gravity)

        btnClose.setOnClickListener {
            close()
        }

        btnConfirm.setOnClickListener {
            confirm()
        }

        pbColorHsv.isEnabled = false

        // Set before the listener is attached, so it does not call setTextColor; FRONT applies the
        // color explicitly further down.
        sbColorHsv.progress = colorProgress

        sbColorHsv.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setTextColor(progress)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        ivPalette.selectedColor = colorBase
        // colorSelected runs first so the slider gradient and text color follow the new hue before
        // the marker moves.
        ivPalette.moveListener = { point, color ->
            colorSelected(color)
            movePalettePic(point.x, point.y)
        }

        if (type == Type.FRONT) {
            setTextColor(sbColorHsv.progress)
        } else {
            etText.setTextColor(Color.WHITE)
            btnColor.visibility = View.GONE
        }
        // Runs after the current main-thread message, once the views are laid out, to reapply the
        // alignment and raise the keyboard.
        Handler().post {
            selectGravity(gravity)
            showKeyboard()
        }
    }

    private fun close() {
        hideKeyboard()
        // The cancel callback fires before dismissal, while the dialog is still showing.
        cancelListener?.invoke()
        dismiss()
    }

    private fun confirm() {
        hideKeyboard()
        var textMaxWidth = etText.width

        // When the text field is at least as wide as its container, 7dp is taken off the reported
        // width.
        if (etText.width >= this.lyEditText.width) {
            textMaxWidth -= Utils.dpToPx(context, 7)
        }

        var text = etText.text.toString()
        // Empty input falls back to the placeholder and reports a width of 0.
        if (text.length == 0) {
            text = context.resources.getString(R.string.front_text_default)
            textMaxWidth = 0
        }


        // BACK stickers always report black for both the base and the mixed color, whatever the
        // slider shows.
        confirmListener?.invoke(
            text,
            gravity,
            if (type == Type.FRONT) colorBase else Color.BLACK,
            colorProgress,
            if (type == Type.FRONT) colorMix else Color.BLACK,
            palettePoint,
            textMaxWidth,
            isFamousText
        )

        // Records one use in PhotoValue's payment data, counting it as famous text or plain text.
        if (isFamousText) {
            PhotoValue.setPaymentData(
                famousTextUseCnt = 1
            )
        } else {
            PhotoValue.setPaymentData(
                textUseCnt = 1
            )
        }

        dismiss()

    }

    private fun enableColor() {
        btnColor.setTextColor(Color.parseColor("#ffffff"))
        lyColor.visibility = View.VISIBLE
        // Restores the palette to the current base color and marker point.
        ivPalette.setPalette(colorBase, palettePoint)
    }

    private fun disableColor() {
        btnColor.setTextColor(Color.parseColor("#4b4f56"))
        lyColor.visibility = View.INVISIBLE
    }

    // Stores the choice used by confirm and marks the matching button; any other Gravity value
    // leaves the buttons unchanged.
    private fun selectGravity(gravity: Gravity) {
        this.gravity = gravity
        etText.gravity = Utils.getViewGravity(gravity)
        when (gravity) {
            Gravity.START -> {
                btnLeft.isSelected = true
                btnRight.isSelected = false
                btnCenter.isSelected = false
            }
            Gravity.END -> {
                btnLeft.isSelected = false
                btnRight.isSelected = true
                btnCenter.isSelected = false
            }
            Gravity.CENTER -> {
                btnLeft.isSelected = false
                btnRight.isSelected = false
                btnCenter.isSelected = true
            }
            else -> {
                // ignore
            }
        }
    }

    private fun showKeyboard() {
        etText.requestFocus()
        // The 50ms delay gives the focus request time to take effect before the input method is
        // asked to show.
        etText.postDelayed({
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(etText, 0);
        }, 50)
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etText.windowToken, 0);
    }

    private fun startKeyboardDetect() {
        keyPadPopup = KeyPadPopup(activity).apply {
            setKeypadInterface(this@TextEditDialog)
        }
        // Posted so the popup starts only after etText is attached to a window.
        etText.post {
            keyPadPopup?.start()
        }
    }

    private fun stopKeyboardDetect() {
        keyPadPopup?.setKeypadInterface(null)
        keyPadPopup?.close()
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        // A positive height means the keyboard is showing and is measured from the stored
        // baseline: if -48 was reported while hidden, a later 800 gives setBottomLayout(848).
        if (height > 0) {
            setBottomLayout(height - hideKeyboardHeight)
        } else {
            hideKeyboardHeight = height
        }
    }

    // The edit area takes what is left after the keyboard, the menu and 74dp of counter and
    // divider. At density 3 with root 2000, keyboard 800 and menu 150, it becomes
    // 2000-800-150-189-33 = 828px.
    private fun setBottomLayout(height: Int) {
        val editTextLayoutParams = lyEditText.layoutParams
        val viewTextCountHeight = Utils.dpToPx(context, 44 + 19)
        val dividerHeight = Utils.dpToPx(context, 11)
        editTextLayoutParams.height =
            (lyRoot.height - height - lyMenu.height - viewTextCountHeight - dividerHeight)
        lyEditText.layoutParams = editTextLayoutParams

        val constraintSet = ConstraintSet()
        constraintSet.clone(lyRoot)
        // The bottom panel is sized to the keyboard height so the color controls fill the space
        // the keyboard used.
        constraintSet.constrainHeight(lyBottom.id, height)
        constraintSet.applyTo(lyRoot)

        // The palette bitmap is rebuilt 200ms after the next layout pass, once its new size is
        // known.
        lyRoot.post {
            ivPalette.postDelayed({
                ivPalette.setPaletteBitmap()
            }, 200)
        }
    }

    private fun colorSelected(color: Int) {
        val colorHSV = FloatArray(3)
        Color.colorToHSV(color, colorHSV)
        // The gradient runs from black through the full-brightness hue to white, matching how
        // setTextColor maps the slider from 0 to 100.
        val colors = intArrayOf(
            Color.HSVToColor(floatArrayOf(colorHSV[0], colorHSV[1], 0.0f)),
            Color.HSVToColor(floatArrayOf(colorHSV[0], colorHSV[1], 1.0f)),
            Color.WHITE
        )
        val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        gd.cornerRadius = Utils.dpToPx(context, 2).toFloat()
        gd.shape = GradientDrawable.RECTANGLE
        // The old bounds are carried over because a newly assigned drawable would not have them.
        val rectBounds = pbColorHsv.progressDrawable.bounds
        pbColorHsv.progressDrawable = gd
        pbColorHsv.progressDrawable.bounds = rectBounds
        // setTextColor reads ivPalette.selectedColor, not this method's argument, and colorBase is
        // updated only afterwards.
        setTextColor(sbColorHsv.progress)
        colorBase = color
    }

    private fun movePalettePic(x: Int, y: Int) {
        // An existing Point is mutated in place. It is a copy of EditedText.palettePoint, not the
        // caller's object.
        palettePoint?.let {
            it.x = x
            it.y = y
        } ?: run {
            palettePoint = Point(x, y)
        }

        val lp = ivPic.layoutParams as ConstraintLayout.LayoutParams
        lp.setMargins(x, y, 0, 0)
        ivPic.layoutParams = lp
    }

    // Darkens the selected palette color in the lower half of the slider and blends it toward white in the upper half
    private fun setTextColor(progress: Int) {

        // Progress 0 to 100 becomes 0.0 to 1.0.
        val hmValue = progress.toFloat() / 100
        val colorBase = ivPalette.selectedColor
        val rgbValue: Float
        val red: Int
        val green: Int
        val blue: Int

        // Progress 25 gives brightness 0.5 with rgbValue 0.9, so the result is 10% white. Progress
        // 50 gives full brightness with 20% white, 75 gives 60% white, 100 gives pure white and 0
        // gives black.
        if (hmValue <= 0.5f) {
            val value = hmValue * 2
            val colorInHSV = FloatArray(3)
            Color.colorToHSV(colorBase, colorInHSV)
            colorInHSV[2] = value
            val color = Color.HSVToColor(colorInHSV)
            rgbValue = 1f - value * 0.2f
            red = Color.red(color)
            green = Color.green(color)
            blue = Color.blue(color)
        } else {
            val colorInHSV = FloatArray(3)
            Color.colorToHSV(colorBase, colorInHSV)
            colorInHSV[2] = 1F
            val color = Color.HSVToColor(colorInHSV)
            rgbValue = 0.8f - (hmValue - 0.5f) * 2 * 0.8f
            red = Color.red(color)
            green = Color.green(color)
            blue = Color.blue(color)
        }

        val colorValue = 1 - rgbValue

        val r = (red * rgbValue + 255 * colorValue).toInt()
        val g = (green * rgbValue + 255 * colorValue).toInt()
        val b = (blue * rgbValue + 255 * colorValue).toInt()

        val updatedColor = Color.argb(255, r, g, b)

        etText.setTextColor(updatedColor)
        // The mixed color and slider position are stored for confirm and for reopening the editor.
        colorMix = updatedColor
        colorProgress = progress
    }

    // Called by confirm with the final text, alignment, base color, slider position, mixed color,
    // palette point, measured width and famous-text flag, in that order.
    var confirmListener: (
        (
        newText: String,
        newGravity: Gravity,
        newColoBase: Int,
        newColorProgress: Int,
        newColorMix: Int,
        palettePoint: Point?,
        textWidth: Int,
        isFamousLine: Boolean
    ) -> Unit
    )? = null
    var cancelListener: (() -> Unit)? = null

    // Input state for the dialog; index is carried along but not read in this class.
    data class EditedText(
        val index: Int,
        val text: String,
        val gravity: Gravity,
        val colorBase: Int,
        val colorProgress: Int,
        val colorMix: Int,
        val palettePoint: Point?,
        val isFamousText: Boolean = false
    )
}
