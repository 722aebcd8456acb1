/*
 * A color picker that reads colors from an image. setPaletteBitmap scales the view's drawable to
 * the current size, caches it in PhotoValue and sets a touch area inset by 2 dp. Touches inside
 * that area then take the pixel under the finger as selectedColor and report the point and color
 * to moveListener. setPalette sets a color from code and reports it the same way. Until
 * setPaletteBitmap runs after layout, rectView is empty and touches pick nothing.
 */
package com.braroza.movieapp.phototicket.ui.texteditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView

import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.util.Utils

class TextEditPaletteView : ImageView {

    private var paletteBitmap : Bitmap? = null
    private var rectView = Rect()
    /**
     * Stays white until a touch or a setPalette call changes it.
     */
    var selectedColor : Int = Color.WHITE
    var moveListener : ((focus :Point, color : Int) -> Unit)? = null

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false

        when(event.action) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                val x = event.x.toInt()
                val y = event.y.toInt()
                // contains excludes the right and bottom edges, so with width 300 and padding 6, x
                // runs from 6 to 293 and always stays a valid bitmap column.
                if(rectView.contains(x, y)) {
                    // Falls back to white when no bitmap is set.
                    val pixel = paletteBitmap?.getPixel(x, y) ?: Color.WHITE
                    selectedColor = pixel
                    moveListener?.invoke(Point(x, y), selectedColor)
                }
            }
            else -> return false
        }
        return true
    }

    fun setPaletteBitmap(){
        // Needs a laid-out view with a BitmapDrawable, since a zero width or height makes scaling
        // fail; later views reuse the cached bitmap when it matches their size.
        val cached = PhotoValue.paletteBitmap
        if(cached == null || cached.width != width || cached.height != height) {
            paletteBitmap = Bitmap.createScaledBitmap((drawable as BitmapDrawable).bitmap, width, height, true)
            PhotoValue.paletteBitmap = paletteBitmap
        }else PhotoValue.paletteBitmap.let {
            paletteBitmap = it
        }

        val padding = Utils.dpToPx(context, 2)
        rectView = Rect(
            padding,
            padding,
            width - padding,
            height - padding
        )
    }

    fun setPalette(color: Int, point: Point?) {
        // A white color is stored and reported as black.
        selectedColor = if(color == Color.WHITE) Color.BLACK else color

        val padding = Utils.dpToPx(context, 2)
        // With no point given, it reports the bottom-left inset corner, for example (6, 294) for a
        // height of 300 and padding 6.
        moveListener?.invoke(point ?: Point(padding, height - padding), selectedColor)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
    }
}
