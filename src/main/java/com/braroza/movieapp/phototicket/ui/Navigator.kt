/*
 * A custom header bar inflates a shared layout into itself and, for each screen mode, shows only
 * the needed parts: a left button with title, a right button, a close button and a center title.
 * Clicks on these parts are reported through two callback properties. setView picks the mode, and
 * the other setters only change text or enabled state. The enabled flag of the center title button
 * doubles as the spread/collapsed state that the album popup toggles and reports.
 */
package com.braroza.movieapp.phototicket.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroza.movieapp.phototicket.R

class Navigator : ConstraintLayout {

    enum class Type {
        Main, FrontEdit, BackEdit, PopupAlbum, Popup
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so it becomes this
     * bar's only child. The right label's text is read after addView, because findViewById
     * searches children and would not find it before then.
     */
    private fun init(context: Context) {
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_navigator, this, false)
        addView(view)
        defaultRightText = findViewById<TextView>(R.id.btnRightText).text
    }

    /**
     * Keeps the right label's layout text so FrontEdit can restore it after BackEdit has replaced
     * it with another string. Without a primary constructor, this initializer runs before each
     * constructor body, so init's assignment is not lost.
     */
    private var defaultRightText: CharSequence? = null

    /**
     * Receives btnCenterTitle's enabled state after it changes, where true means spread.
     */
    var centerClickListener: ((spread: Boolean) -> Unit)? = null
    /**
     * Left clicks send (true, null), and right or close clicks send (null, true). No branch ever
     * passes false.
     */
    var buttonClickListener: ((left: Boolean?, right: Boolean?) -> Unit)? = null

    /**
     * Every section is hidden first and then only those the mode needs are shown, so switching
     * from, say, FrontEdit to Popup leaves no stale buttons visible.
     */
    fun setView(type: Type, title: String? = null) {
        findViewById<LinearLayout>(R.id.btnLeft).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tvLeftTitle).visibility = View.INVISIBLE

        findViewById<LinearLayout>(R.id.btnRight).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.btnRightClose).visibility = View.INVISIBLE

        findViewById<LinearLayout>(R.id.lyCenterTitle).visibility = View.INVISIBLE

        when (type) {
            Type.Main -> {
                findViewById<LinearLayout>(R.id.btnLeft).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLeftTitle).visibility = View.VISIBLE
                // A null title clears the text.
                findViewById<TextView>(R.id.tvLeftTitle).text = title
                findViewById<LinearLayout>(R.id.btnLeft).setOnClickListener {
                    buttonClickListener?.invoke(true, null)
                }
            }
            Type.FrontEdit -> {
                findViewById<LinearLayout>(R.id.btnLeft).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLeftTitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLeftTitle).text = context.resources.getString(R.string.indicator_front_title)
                findViewById<LinearLayout>(R.id.btnRight).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btnRightText).text = defaultRightText
                findViewById<LinearLayout>(R.id.btnLeft).setOnClickListener {
                    buttonClickListener?.invoke(true, null)
                }
                findViewById<LinearLayout>(R.id.btnRight).setOnClickListener {
                    buttonClickListener?.invoke(null, true)
                }
            }
            Type.BackEdit -> {
                findViewById<LinearLayout>(R.id.btnLeft).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLeftTitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLeftTitle).text = context.resources.getString(R.string.indicator_back_title)
                findViewById<LinearLayout>(R.id.btnRight).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btnRightText).text = context.resources.getString(R.string.indicator_back_right)
                findViewById<LinearLayout>(R.id.btnLeft).setOnClickListener {
                    buttonClickListener?.invoke(true, null)
                }
                findViewById<LinearLayout>(R.id.btnRight).setOnClickListener {
                    buttonClickListener?.invoke(null, true)
                }
            }
            Type.PopupAlbum -> {
                findViewById<LinearLayout>(R.id.lyCenterTitle).visibility = View.VISIBLE
                findViewById<View>(R.id.btnCenterTitle).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.btnRightClose).visibility = View.VISIBLE
                // Closing first collapses the spread center title, if it is open
                findViewById<LinearLayout>(R.id.btnRightClose).setOnClickListener {
                    // If the title is spread (enabled true), a close click only collapses it and
                    // reports false. A second close click then reaches buttonClickListener as
                    // (null, true).
                    if(findViewById<View>(R.id.btnCenterTitle).isEnabled) {
                        findViewById<View>(R.id.btnCenterTitle).isEnabled = false
                        centerClickListener?.invoke(findViewById<View>(R.id.btnCenterTitle).isEnabled)
                    } else {
                        buttonClickListener?.invoke(null, true)
                    }
                }
                // Each time this mode is entered, the title starts collapsed, whatever a previous
                // setTitle call left.
                findViewById<View>(R.id.btnCenterTitle).isEnabled = false
                findViewById<LinearLayout>(R.id.lyCenterTitle).setOnClickListener {
                    // This flips the state, for example false to true, and passes the new value to
                    // centerClickListener.
                    findViewById<View>(R.id.btnCenterTitle).isEnabled = !(findViewById<View>(R.id.btnCenterTitle).isEnabled)
                    centerClickListener?.invoke(findViewById<View>(R.id.btnCenterTitle).isEnabled)
                }
                findViewById<TextView>(R.id.tvCenterTitle).text = title
            }
            Type.Popup -> {
                findViewById<LinearLayout>(R.id.lyCenterTitle).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.btnRightClose).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.btnRightClose).setOnClickListener {
                    buttonClickListener?.invoke(null, true)
                }
                // GONE, unlike INVISIBLE, also removes the space the center button takes in the
                // layout.
                findViewById<View>(R.id.btnCenterTitle).visibility = View.GONE
                findViewById<TextView>(R.id.tvCenterTitle).text = title
            }
        }
    }

    /**
     * Spread defaults to true. This sets the state directly and never calls centerClickListener.
     */
    fun setTitle(title: String, spread: Boolean = true) {
        findViewById<TextView>(R.id.tvCenterTitle).text = title
        findViewById<View>(R.id.btnCenterTitle).isEnabled = spread
    }

    fun setLeftTitle(title: String) {
        findViewById<TextView>(R.id.tvLeftTitle).text = title
    }

    /**
     * This sets the enabled state of the right label TextView only, not of the btnRight container
     * that holds the click listener.
     */
    fun enableRightButton(enable: Boolean) {
        findViewById<TextView>(R.id.btnRightText).isEnabled = enable
    }

    /**
     * This works like setTitle but needs an explicit spread value, and it also sends no callback.
     */
    fun setCenterSpread(title: String, spread: Boolean) {
        findViewById<TextView>(R.id.tvCenterTitle).text = title
        findViewById<View>(R.id.btnCenterTitle).isEnabled = spread
    }

}
