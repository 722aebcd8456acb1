package com.braroza.movieapp.phototicket.ui.texteditor.keypad

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import com.braroza.movieapp.phototicket.ui.texteditor.KeyboardHeightObserver

/**
 * An invisible, full-height popup that resizes with the soft keypad. Its visible frame tells the
 * keypad's height: the screen height less the frame's bottom.
 */
class KeyPadPopup(private val activity: Activity) : PopupWindow(activity) {

    interface KeyPadInterface : KeyboardHeightObserver

    private var keyPadInterface: KeyPadInterface? = null
    private val popupView = View(activity)

    init {
        contentView = popupView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        popupView.viewTreeObserver.addOnGlobalLayoutListener { onLayout() }
    }

    fun setKeypadInterface(keyPadInterface: KeyPadInterface?) {
        this.keyPadInterface = keyPadInterface
    }

    fun start() {
        val parent = activity.findViewById<View>(android.R.id.content)
        if (!isShowing && parent?.windowToken != null) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    fun close() {
        keyPadInterface = null
        dismiss()
    }

    private fun onLayout() {
        val screenSize = Point()
        activity.windowManager.defaultDisplay.getSize(screenSize)
        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)
        keyPadInterface?.onKeyboardHeightChanged(screenSize.y - rect.bottom, activity.resources.configuration.orientation)
    }
}
