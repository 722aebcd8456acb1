/*
 * A text view the user can drag, pinch-scale, rotate and mirror once it is selected. It keeps the
 * transform in its own fields (mFocusX/mFocusY, mScaleFactor, mRotationDegree, flipX/flipY) and
 * copies them onto the view's translation, scale and rotation in onDraw. onTouchEvent maps each
 * pointer into screen space and feeds the rebuilt event to the scale, rotate and move detectors,
 * whose listeners update those fields and forward each change to boxFrameView. computeClickEvent
 * runs first on every event: it tracks the down point, decides taps, reports them to clickListener
 * and selects the view on its first release.
 */
package com.braroza.movieapp.phototicket.ui.flex

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatTextView
import com.braroza.movieapp.phototicket.scene.front.StickerBoxView
import com.braroza.movieapp.phototicket.ui.flex.detector.FlipDirection
import com.braroza.movieapp.phototicket.ui.flex.detector.MoveGestureDetector
import com.braroza.movieapp.phototicket.ui.flex.detector.RotateGestureDetector
import com.braroza.movieapp.phototicket.util.Utils
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

open class TextFlexView : AppCompatTextView {
    protected var mRotateDetector: RotateGestureDetector? = null
    private var mScaleDetector: ScaleGestureDetector? = null
    private var mMoveDetector: MoveGestureDetector? = null
    /**
     * Set when a MOVE, UP or CANCEL has more than one pointer, and cleared only at the next
     * ACTION_DOWN, so it lasts for the rest of the gesture.
     */
    private var mIsMultiTouch = false
    /**
     * Raw screen position of the last ACTION_DOWN, the origin for every distance computed in
     * computeClickEvent.
     */
    private var mTouchPoint: PointF = PointF()

    /**
     * translation X
     */
    var mFocusX = 0f

    /**
     * translation Y
     */
    var mFocusY = 0f

    /**
     * scale factor
     */
    var mScaleFactor = 1f

    /**
     * rotate degree
     */

    protected var mRotationDegree = 0f

    var clickListener: ((Boolean) -> Unit)? = null

    var boxFrameView: StickerBoxView? = null

    /**
     * Distance from the down point at the last single-pointer MOVE, UP or CANCEL, read by
     * performClick and performLongClick.
     */
    private var mMoveDistance = 0.0
    /**
     * These starting bounds are replaced by the companion defaults in init, which every
     * constructor calls.
     */
    private var mMaxScaleFactor = 30f
    private var mMinScaleFactor = 0.3f

    companion object {
        /**
         * the default max scale factor.
         */
        private const val MAX_SCALE_FACTOR = 10.0f

        /**
         * the default minimum scale factor
         */
        private const val MIN_SCALE_FACTOR = 0.5f

        /**
         * Tap thresholds for performClick and performLongClick; computeClickEvent uses its own
         * limit of 8 instead.
         */
        private const val MAX_CLICK_DISTANCE = 4

        private const val MAX_LONG_CLICK_DISTANCE = 16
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

    /**
     * Builds the three detectors with this view's inner listeners, so detector callbacks write
     * straight into this view's fields.
     */
    private fun init(context: Context) {
        mMaxScaleFactor = MAX_SCALE_FACTOR
        mMinScaleFactor = MIN_SCALE_FACTOR
        val scaleListener: ScaleGestureDetector.SimpleOnScaleGestureListener = ScaleListener()
        val mMoveListener: MoveGestureDetector.SimpleOnMoveGestureListener = MoveListener()
        val mRotateListener: RotateGestureDetector.SimpleOnRotateGestureListener = RotateListener()
        mScaleDetector = ScaleGestureDetector(context, scaleListener)
        mMoveDetector = MoveGestureDetector(context, mMoveListener)
        mRotateDetector = RotateGestureDetector(context, mRotateListener)
    }

    /**
     * Mirror multipliers (1 or -1) applied to the scale on each axis.
     */
    var flipX = 1f
        protected set
    var flipY = 1f
        protected set

    private var flipDirection = FlipDirection.NONE
    fun getFlipDirection() : FlipDirection {
        return flipDirection
    }
    /**
     * HORIZONTAL and VERTICAL toggle one multiplier, so applying the same direction twice cancels
     * out. NONE resets both, and null changes neither. flipDirection is then derived from the
     * signs. When both axes are mirrored no branch matches, so it keeps its previous value.
     */
    fun setFlip(direction: FlipDirection?) {
        when(direction) {
            FlipDirection.HORIZONTAL -> flipX *= -1
            FlipDirection.VERTICAL -> flipY *= -1
            FlipDirection.NONE -> {
                flipX = 1f
                flipY = 1f
            }
            null -> {}
        }
        when {
            flipX > 0f && flipY > 0f -> {
                this.flipDirection = FlipDirection.NONE
            }
            flipX > 0f && flipY < 0f -> {
                this.flipDirection = FlipDirection.VERTICAL
            }
            flipX < 0f && flipY > 0f -> {
                this.flipDirection = FlipDirection.HORIZONTAL
            }
        }
        invalidate()
    }

    /**
     * Clamps to the bounds. With max 10, a request of 12 stores 10. A request equal to a bound
     * that is already the current value returns early and skips both boxFrameView.scaleTo and the
     * redraw.
     */
    protected fun setScaleFactor(scaleFactor: Float) {
        //相等情况不采取更新数值
        if (scaleFactor == mMaxScaleFactor && mScaleFactor == mMaxScaleFactor) {
            return
        }
        if (scaleFactor == mMinScaleFactor && mScaleFactor == mMinScaleFactor) {
            return
        }
        mScaleFactor = scaleFactor
        if (mScaleFactor > mMaxScaleFactor) {
            mScaleFactor = mMaxScaleFactor
        }
        if (mScaleFactor < mMinScaleFactor) {
            mScaleFactor = mMinScaleFactor
        }
        boxFrameView?.scaleTo(mScaleFactor)
        //invalidate
        invalidate()
    }
    protected val scaleFactor: Float
        get() = mScaleFactor

    /**
     * Taps are rejected once more than one pointer took part or the finger drifted beyond the
     * threshold, so a drag does not also fire the click handler.
     */
    override fun performClick(): Boolean {
        return if (mIsMultiTouch || mMoveDistance > MAX_CLICK_DISTANCE) {
            false
        } else super.performClick()
    }

    override fun performLongClick(): Boolean {
        return if (mIsMultiTouch || mMoveDistance > MAX_LONG_CLICK_DISTANCE) {
            false
        } else super.performLongClick()
    }

    /**
     * Converts a view-local pointer to screen space. It applies the view's scale, rotates by its
     * rotation and adds its screen location, so the detectors see positions that do not turn or
     * shrink with the view. Example: scaleX 2, rotation 90, touch (10, 0) gives length 20 at 90
     * degrees, i.e. (0, 20) plus the location.
     */
    private fun getRowPoint(ev: MotionEvent, index : Int, point: PointF) {
        val array = intArrayOf(0, 0)
        getLocationOnScreen(array)

        val x = ev.getX(index)
        val y = ev.getY(index)
        val touchX = x * scaleX
        val touchY = y * scaleY
        val angle = Math.toDegrees(atan2(touchY.toDouble(), touchX.toDouble())) + rotation
        val touchD = PointF.length(touchX, touchY)

        point.set(
            (touchD * cos(Math.toRadians(angle))).toFloat() + array[0],
            (touchD * sin(Math.toRadians(angle))).toFloat() + array[1]
        )
    }

    /**
     * Once enabled, the view returns true for every event, so it receives the whole gesture,
     * including the later MOVE and UP.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        // Copies each pointer's id and properties unchanged and replaces only x and y with their
        // screen-space values.
        val pp = arrayOfNulls<MotionEvent.PointerProperties>(ev.pointerCount)
        val pc = arrayOfNulls<MotionEvent.PointerCoords>(ev.pointerCount)
        var coords = MotionEvent.PointerCoords()
        ev.getPointerCoords(0, coords)
        for (i in (0 until ev.pointerCount)) {
            var properties = MotionEvent.PointerProperties()
            ev.getPointerProperties(i, properties)
            pp[i] = properties

            coords = MotionEvent.PointerCoords()
            ev.getPointerCoords(i, coords)
            val point = PointF()
            getRowPoint(ev, i, point)
            coords.x = point.x
            coords.y = point.y
            pc[i] = coords
        }

        // This must run before the isSelected check: on the first UP it selects the view, so that
        // same UP already reaches the detectors.
        val clickEvent = computeClickEvent(ev)

        // Small moves and taps on a selected view bypass the detectors, so jitter below 8 pixels
        // neither drags, scales nor rotates it.
        if (isSelected && !clickEvent) {
            val newEvent = MotionEvent.obtain(
                ev.downTime,
                ev.eventTime,
                ev.action,
                ev.pointerCount,
                pp,
                pc,
                ev.metaState,
                ev.buttonState,
                ev.xPrecision,
                ev.yPrecision,
                ev.deviceId,
                ev.edgeFlags,
                ev.source,
                ev.flags
            )
            if (null != mScaleDetector) {
                mScaleDetector!!.onTouchEvent(newEvent)
            }
            if (null != mRotateDetector) {
                mRotateDetector!!.onTouchEvent(newEvent)
            }
            if (null != mMoveDetector) {
                mMoveDetector!!.onTouchEvent(newEvent)
            }
            // The rebuilt event comes from MotionEvent.obtain's pool and is returned after the
            // detectors have read it. boxFrameView gets the original event.
            newEvent.recycle()
            boxFrameView?.onTouchEvent(ev)
        }

        // The superclass performs click handling, which calls the overridden performClick. The
        // redraw here applies any values the listeners changed.
        super.onTouchEvent(ev)
        invalidate()
        return true
    }

    /**
     * Returns true only for a tap on an already selected view. ev.action carries pointer-index
     * bits, so secondary pointer down/up events fall into the else branch.
     */
    private fun computeClickEvent(ev: MotionEvent): Boolean {
        val isClickEvent: Boolean
        when (ev.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> {
                val distance = Utils.getDistance(PointF(ev.rawX, ev.rawY), mTouchPoint)
                if (ev.action == MotionEvent.ACTION_UP) {
                    //already click
                    if (isSelected) {
                        // A release within 8 pixels of the down point on a selected view counts as
                        // a tap and calls the listener with true.
                        if (distance < 8) {
                            clickListener?.invoke(isSelected)
                            isClickEvent = true
                        } else {
                            isClickEvent = false
                        }
                    } else {
                        // The first release on an unselected view reports false and is never a
                        // tap, however far the finger moved.
                        clickListener?.invoke(isSelected)
                        isClickEvent = false
                    }
                    isSelected = true
                } else if (ev.action == MotionEvent.ACTION_MOVE) {
                    // While selected, moves still within 8 pixels of the down point are treated as
                    // taps and held back from the detectors.
                    if (isSelected && distance < 8) {
                        isClickEvent = true
                    } else {
                        isClickEvent = false
                    }
                } else {
                    isClickEvent = false
                }
                // Distance is recorded only for single-pointer events, because with several
                // pointers the raw position belongs to the first one only.
                if (ev.pointerCount > 1) {
                    mIsMultiTouch = true
                } else {
                    mMoveDistance = distance
                }
            }
            MotionEvent.ACTION_DOWN -> {
                // Each new gesture resets the multi-touch flag and the reference point.
                if (ev.pointerCount >= 2) {
                    mIsMultiTouch = true
                } else {
                    mIsMultiTouch = false
                }
                isClickEvent = false
                mTouchPoint = PointF(ev.rawX, ev.rawY)
            }
            else -> {
                isClickEvent = false
            }
        }
        return isClickEvent
    }

    /**
     * The stored fields are the source of truth and overwrite the view properties on every draw.
     * The flip multipliers ride on the scale sign, so a mirrored view has a negative scaleX or
     * scaleY.
     */
    override fun onDraw(canvas: Canvas) {
        /* the process of translate, scale and rotate is depended on its initialization state */
        translationX = mFocusX
        translationY = mFocusY
        scaleX = mScaleFactor * flipX
        scaleY = mScaleFactor * flipY
        rotation = mRotationDegree
        super.onDraw(canvas)
    }

    /**
     * Set max scale factor.
     *
     * @param max the max scale factor
     */
    fun setMaxScaleFactor(max: Float) {
        // The current scale is not re-clamped here, so the new bound applies from the next scale
        // change on.
        this.mMaxScaleFactor = max
    }

    /**
     * Set min scale factor.
     *
     * @param min the min scale factor
     */
    fun setMinScaleFactor(min: Float) {
        this.mMinScaleFactor = min
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * The detector factor is relative to the last accepted event, so it multiplies the current
         * scale.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scaleFactor = detector.scaleFactor
            //zoom out/zoom in
            val tempScaleFactor = mScaleFactor * scaleFactor
            // Returning false leaves the event unhandled, so ScaleGestureDetector keeps
            // accumulating the span. With a scale of 9, a max of 10 and a step of 1.2, the result
            // 10.8 is refused and the accumulated factor is tried again on the next event.
            if (tempScaleFactor > mMaxScaleFactor) {
                return false
            } else if (tempScaleFactor < mMinScaleFactor) {
                return false
            }
            mScaleFactor *= scaleFactor
            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(mMinScaleFactor, mScaleFactor)
            mScaleFactor = Math.min(mMaxScaleFactor, mScaleFactor)
            // boxFrameView gets the relative step here, while setScaleFactor passes it the
            // absolute value.
            boxFrameView?.scaleToFactor(scaleFactor)
            return true
        }
    }

    private inner class MoveListener : MoveGestureDetector.SimpleOnMoveGestureListener() {
        override fun onMove(detector: MoveGestureDetector?): Boolean {
            // With two or more fingers the gesture is a pinch or rotation, so focus movement is
            // ignored to keep the view from also sliding.
            if (mIsMultiTouch) {
                return true
            }
            if (detector != null) {
                val dPointF = detector.focusDelta
                mFocusX += dPointF.x
                mFocusY += dPointF.y
                boxFrameView?.moveTo(dPointF)
            }
            return true
        }
    }

    private inner class RotateListener : RotateGestureDetector.SimpleOnRotateGestureListener() {
        override fun onRotate(detector: RotateGestureDetector?): Boolean {
            if (detector != null) {
                // The delta is subtracted, so the view turns against the detector's reported sign,
                // and boxFrameView receives the accumulated absolute angle.
                mRotationDegree -= detector.rotationDegreesDelta
                boxFrameView?.rotateTo(mRotationDegree)
            }
            return true
        }
    }
}
