/*
 * An image view that a tap selects and that, once selected, can be dragged, pinch-scaled and
 * twist-rotated. Every touch first goes through computeClickEvent, which tracks selection and how
 * far the finger travelled. For a selected view, onTouchEvent then rewrites pointer positions into
 * screen coordinates and feeds them to the scale, rotate and move detectors. Their listeners
 * update only the focus, scale and rotation fields and mirror each change onto boxFrameView, and
 * onDraw copies those fields onto the view's translation, scale and rotation. performClick and
 * performLongClick are refused after multi-touch or when the finger moved too far.
 */
package com.braroza.movieapp.phototicket.ui.flex

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import com.braroza.movieapp.phototicket.scene.front.StickerBoxView
import com.braroza.movieapp.phototicket.ui.flex.detector.MoveGestureDetector
import com.braroza.movieapp.phototicket.ui.flex.detector.RotateGestureDetector
import com.braroza.movieapp.phototicket.util.Utils
import kotlin.math.max
import kotlin.math.min

open class ImageFlexView : AppCompatImageView {

    companion object {
        private const val MAX_SCALE_FACTOR = 10f
        private const val MIN_SCALE_FACTOR = 0.2f
        private const val MAX_CLICK_DISTANCE = 4
        private const val MAX_LONG_CLICK_DISTANCE = 16
    }

    /**
     * Accumulated drag offset in pixels, applied as translationX/translationY in onDraw; clear
     * resets it to zero.
     */
    var mFocusX = 0f
    var mFocusY = 0f
    var mScaleFactor = 1f
    /**
     * Every constructor calls init, which replaces these starting values with 10 and 0.2.
     */
    private var mMaxScaleFactor = 30f
    private var mMinScaleFactor = 0.3f

    var clickListener: ((isSelected: Boolean) -> Unit)? = null
    protected var mRotationDegree = 0f
    private var mScaleDetector: ScaleGestureDetector? = null
    private var mMoveDetector: MoveGestureDetector? = null
    protected var mRotateDetector: RotateGestureDetector? = null

    /**
     * Raw-screen distance from the ACTION_DOWN point to the latest single-pointer event, compared
     * with 4 px for clicks and 16 px for long clicks.
     */
    private var mMoveDistance: Double = 0.0
    private var mTouchPoint = PointF()
    /**
     * Recomputed on ACTION_DOWN and set by any later up, move or cancel event with more than one
     * pointer; while set it blocks clicks, long clicks and dragging.
     */
    private var mIsMultiTouch = false

    private val scaleListener = ScaleListener()
    private val moveListener = MoveListener()
    private val rotateListener = RotateListener()

    var boxFrameView: StickerBoxView? = null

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
        mMaxScaleFactor = MAX_SCALE_FACTOR
        mMinScaleFactor = MIN_SCALE_FACTOR

        mScaleDetector = ScaleGestureDetector(context, scaleListener)
        mMoveDetector = MoveGestureDetector(context, moveListener)
        mRotateDetector = RotateGestureDetector(context, rotateListener)
    }

    fun clear() {
        mFocusX = 0f
        mFocusY = 0f
        mScaleFactor = 1f
        mRotationDegree = 0f

        translationX = 0f
        translationY = mFocusY
        scaleX = mScaleFactor
        scaleY = mScaleFactor
        rotation = mRotationDegree
    }

    fun getScaleFactor(): Float {
        return mScaleFactor
    }

    fun setScaleFactor(scale: Float) {
        // A limit value already held is ignored. Anything else is clamped into [0.2, 10].
        if (scale == mScaleFactor && (scale == mMaxScaleFactor || scale == mMinScaleFactor)) return

        mScaleFactor = scale
        // Don't let the object get too small or too large.
        if (mScaleFactor > mMaxScaleFactor) mScaleFactor = mMaxScaleFactor
        if (mScaleFactor < mMinScaleFactor) mScaleFactor = mMinScaleFactor

        // Passes the clamped absolute scale, whereas the pinch listener passes each incremental
        // factor to scaleToFactor; invalidate then lets onDraw apply the new value.
        boxFrameView?.run {
            scaleTo(mScaleFactor)
        }

        invalidate()
    }

    override fun performClick(): Boolean {
        // Example: a finger that drifted 6 px still long-clicks (within 16) but does not click
        // (over 4).
        return if (!mIsMultiTouch && !(mMoveDistance > MAX_CLICK_DISTANCE))
            super.performClick()
        else
            false
    }

    override fun performLongClick(): Boolean {
        return if (!mIsMultiTouch && !(mMoveDistance > MAX_LONG_CLICK_DISTANCE))
            super.performLongClick()
        else
            false
    }

    // Maps a pointer position to screen coordinates, applying the view's scale and rotation.
    private fun getRowPoint(event: MotionEvent, index: Int, out: PointF) {
        val parentCoord = intArrayOf(0, 0)
        getLocationOnScreen(parentCoord)
        var x: Float = event.getX(index)
        var y: Float = event.getY(index)
        x *= scaleX
        y *= scaleY
        // Rotates the scaled offset by the view's rotation. With scale 2, rotation 90 and a
        // pointer at (10, 0), the offset becomes (20, 0), the angle 90 and the length 20, giving
        // about (0, 20) before the screen origin is added.
        var angle =
                Math.toDegrees(Math.atan2(y.toDouble(), x.toDouble())) + rotation
        val length = PointF.length(x, y).toDouble()
        x = (length * Math.cos(Math.toRadians(angle))).toFloat()
        y = (length * Math.sin(Math.toRadians(angle))).toFloat()
        x = parentCoord[0] + x
        y = parentCoord[1] + y
        // Kotlin indexed assignment calls PointF.set(x, y), so this writes both coordinates.
        out[x] = y
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!this.isEnabled) return false

        // One properties/coords pair per pointer, in ev's pointer order, so the synthetic event
        // keeps pointer ids while its positions are replaced.
        val event = Array<MotionEvent.PointerProperties?>(ev.pointerCount) { null }
        val coord = Array<MotionEvent.PointerCoords?>(ev.pointerCount) { null }
        ev.getPointerCoords(0, MotionEvent.PointerCoords())
        for (index in 0 until ev.pointerCount) {
            var evpp = MotionEvent.PointerProperties()
            ev.getPointerProperties(index, evpp)
            event[index] = evpp

            var evpc = MotionEvent.PointerCoords()
            ev.getPointerCoords(index, evpc)

            // point in screen coordinates
            var out = PointF()
            getRowPoint(ev, index, out)
            evpc.x = (out.x)
            evpc.y = (out.y)
            coord[index] = evpc
        }


        // Must run before the detectors because it updates selection and the touch-down point. A
        // true result, meaning a short tap or a move under 8 px on a selected view, keeps that
        // event away from the detectors.
        val touchUpEvent = computeClickEvent(ev)
        if (isSelected && !touchUpEvent) {
            // Gesture detectors get the event in screen coordinates
            val fakeEvent = MotionEvent.obtain(ev.downTime, ev.eventTime,
                    ev.action, ev.pointerCount, event, coord,
                    ev.metaState, ev.buttonState, ev.xPrecision,
                    ev.yPrecision, ev.deviceId, ev.edgeFlags,
                    ev.source, ev.flags);


            mScaleDetector?.onTouchEvent(fakeEvent)
            mRotateDetector?.onTouchEvent(fakeEvent)
            mMoveDetector?.onTouchEvent(fakeEvent)
            // Recycled because it was obtained here; the original ev is left to the framework.
            fakeEvent.recycle()

            boxFrameView?.onTouchEvent(ev)
        }

        // super sees every event, so its click and long-click handling still reaches the
        // overridden performClick and performLongClick. Returning true keeps receiving the gesture
        // while the view is enabled.
        super.onTouchEvent(ev)
        invalidate()
        return true
    }

    private fun computeClickEvent(ev: MotionEvent): Boolean {
        var itemClick = false
        // Matches ev.action rather than the masked action, so pointer-down and pointer-up actions
        // for extra fingers take no branch and return false.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mIsMultiTouch = ev.pointerCount >= 2
                mTouchPoint = PointF(ev.rawX, ev.rawY)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> {
                val touchUpDistance = Utils.getDistance(PointF(ev.rawX, ev.rawY), mTouchPoint)
                if (ev.action == MotionEvent.ACTION_UP) {
                    // A tap on an unselected view reports false and selects it whatever the
                    // travel. Later taps report true only if the finger ended under 8 px from the
                    // down point.
                    if (isSelected) {
                        if (touchUpDistance < 8) {
                            clickListener?.invoke(isSelected)
                            itemClick = true
                        }
                    } else {
                        clickListener?.invoke(isSelected)
                    }
                    isSelected = true
                } else if (ev.action == MotionEvent.ACTION_MOVE) {
                    if (isSelected) {
                        if (touchUpDistance < 8) {
                            itemClick = true
                        }
                    }
                }
                if (ev.pointerCount > 1) {
                    mIsMultiTouch = true
                } else {
                    mMoveDistance = Utils.getDistance(PointF(ev.rawX, ev.rawY), mTouchPoint)
                }
            }
        }
        return itemClick
    }

    /**
     * The listeners change only fields and each touch ends in invalidate, so this draw pass pushes
     * those fields onto the view's transform properties.
     */
    override fun onDraw(canvas: Canvas) {
        translationX = mFocusX
        translationY = mFocusY
        scaleX = mScaleFactor
        scaleY = mScaleFactor
        rotation = mRotationDegree

        super.onDraw(canvas)
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scale = detector.scaleFactor

            var mScale = mScaleFactor * scale
            // A step that would leave [0.2, 10] is rejected rather than clamped, so at 9.5 a step
            // of 1.1 (giving 10.45) is dropped. Returning false makes ScaleGestureDetector keep
            // measuring from the last accepted span.
            if (mScale > mMaxScaleFactor || mScale < mMinScaleFactor)
                return false

            mScaleFactor = mScale

            mScaleFactor = max(mMinScaleFactor, mScaleFactor)
            mScaleFactor = min(mMaxScaleFactor, mScaleFactor)

            // Forwards the step factor, not the total scale.
            boxFrameView?.scaleToFactor(scale)

            return true
        }
    }

    private inner class MoveListener : MoveGestureDetector.SimpleOnMoveGestureListener() {
        override fun onMove(detector: MoveGestureDetector?): Boolean {
            // Dragging is skipped while mIsMultiTouch is set, so two-finger gestures scale and
            // rotate without moving the focus.
            if (mIsMultiTouch) return true

            detector?.let {
                val d: PointF = it.focusDelta
                mFocusX += d.x
                mFocusY += d.y

                boxFrameView?.moveTo(d)
            }
            return true
        }
    }

    private inner class RotateListener : RotateGestureDetector.SimpleOnRotateGestureListener() {
        override fun onRotate(detector: RotateGestureDetector?): Boolean {
            detector?.let {
                // Accumulates by subtraction and hands the resulting absolute angle to rotateTo,
                // whereas moveTo receives each drag delta.
                mRotationDegree -= it.rotationDegreesDelta

                boxFrameView?.rotateTo(mRotationDegree)
            }
            return true
        }
    }
}
