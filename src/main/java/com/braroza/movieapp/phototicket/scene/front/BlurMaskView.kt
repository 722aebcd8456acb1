/*
 * Shows a focus marker over a photo for a radial or linear blur and lets the user place it by
 * touch. Touch points are mapped into screen coordinates and passed to move, rotate and scale
 * detectors, which edit one shared BlurMaskData. Each change is sent to BlurMaskCallback as
 * fractions of the view size, and the view is redrawn. A timer fades the overlay out 1.5 s after
 * the last finger lift or move/rotate update. startBlur() saves a snapshot of the data,
 * cancelBlur() restores it and sends it to the callback again, and confirmBlur() only hides the
 * view.
 */
package com.braroza.movieapp.phototicket.scene.front

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout

import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.ui.filter.GPUImageFilterTools.FilterType
import com.braroza.movieapp.phototicket.ui.flex.detector.MoveGestureDetector
import com.braroza.movieapp.phototicket.ui.flex.detector.RotateGestureDetector
import com.braroza.movieapp.phototicket.util.Utils

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class BlurMaskView : FrameLayout {

    companion object {
        /**
         * These limits are compared with the raw-pixel distance from the down point to the latest
         * single-finger event. A drift of more than 4 px blocks a click, and more than 16 px
         * blocks a long click.
         */
        private const val MAX_CLICK_DISTANCE = 4
        private const val MAX_LONG_CLICK_DISTANCE = 16

        /**
         * Base radii in pixels. The drawn and reported radius is the base times mScaleFactor, so
         * the radial radius runs from 150 to 319.5 and the linear one from 120 to 319.2 between
         * the factor limits below.
         */
        private const val minRadialSize = 150
        private const val minLinearSize = 120

        private const val minLinearScaleFactor = 1.0f
        private const val maxLinearScaleFactor = 2.66f

        private const val minRadialScaleFactor = 1.0f
        private const val maxRadialScaleFactor = 2.13f
    }

    private var callback: BlurMaskCallback? = null

    /**
     * Bounds for the focus center during drags. While it is null, drags are not limited.
     */
    private var boundaryRect: Rect? = null

    /**
     * While true, onDraw draws nothing. It is set when the fade animation ends or when the NONE
     * type is chosen, and cleared by the apply methods.
     */
    private var fadeOut = false

    private var centerAnchor: Bitmap? = null
    /**
     * Falls back to 50 when the marker bitmap fails to decode. It is also used as the margin at
     * the right and bottom bounds.
     */
    private var centerAnchorWidth = 0

    private var data = BlurMaskData()
    /**
     * Snapshot taken by startBlur() and restored by cancelBlur(). copy() gives a separate
     * instance, so later gestures do not change the snapshot.
     */
    private var backupData = data.copy()

    private var mScaleDetector: ScaleGestureDetector? = null
    /**
     * Scale accumulated across pinches. One value serves both radial and linear modes, so
     * switching modes keeps the current factor.
     */
    private var mScaleFactor = minLinearScaleFactor

    private var mRotateDetector: RotateGestureDetector? = null

    private var mMoveDetector: MoveGestureDetector? = null

    /**
     * Stops for the linear fog: opaque-ish white at both ends, transparent at the middle, where
     * the focus line sits.
     */
    private val colors = intArrayOf(Color.parseColor("#DDFFFFFF"), Color.parseColor("#00FFFFFF"), Color.parseColor("#DDFFFFFF"))
    private val position = floatArrayOf(0.0f, 0.5f, 1.0f)

    private var mTouchPoint = PointF()
    /**
     * Straight-line distance from the down point, updated on single-pointer move, up and cancel
     * events. performClick and performLongClick read it.
     */
    private var mMoveDistance = 0.0

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so the fade
     * runs on that thread.
     */
    private val timerHandler = Handler()

    private var mIsMultiTouch = false

    constructor(context: Context) : this(context, null, 0) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    /**
     * Each resize puts the focus back at the view center and discards any earlier placement.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        data.mCenterX = w / 2f
        data.mCenterY = h / 2f
        super.onSizeChanged(w, h, oldw, oldh)
    }

    private fun init(context: Context) {
        // The layout preview skips decoding and detector setup, so in that mode the bitmap and
        // detectors stay null.
        if (isInEditMode) {
            return
        }

        centerAnchor = BitmapFactory.decodeResource(resources, R.drawable.ic_blur_focus_center)
        centerAnchorWidth = centerAnchor?.width ?: 50

        mMoveDetector = MoveGestureDetector(context, moveListener)
        mRotateDetector = RotateGestureDetector(context, rotateListener)
        mScaleDetector = ScaleGestureDetector(context, scaleListener)
        data.mLinearRadius = minLinearSize.toFloat()
        data.mRadialRadius = minRadialSize.toFloat()
        // A FrameLayout skips onDraw by default, and this call turns drawing back on for the
        // overlay.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // After the fade, or with no blur type, the view draws neither fog nor marker.
        if (fadeOut) return

        when (data.filterType) {
            // The NONE case returns before the marker is drawn.
            FilterType.BLUR_SHIFT_NONE -> return
            // Passing twice the radial radius makes the gradient reach full fog at that distance.
            // Past it, CLAMP keeps the outer color. For example, radius 150 leaves a clear center
            // that fogs out over 300 px.
            FilterType.BLUR_SHIFT_RADIAL -> drawFoggyWindowWithTransparentCircle(
                    canvas, data.mCenterX, data.mCenterY, (data.mRadialRadius * 2)
            )
            else -> drawFoggyWindowWithTransparentLine(
                    canvas, data.mCenterX, data.mCenterY, data.mRotation, (data.mLinearRadius * 2)
            )
        }

        centerAnchor?.let {
            var x = (data.mCenterX - (it.width / 2)).toFloat()
            val y = (data.mCenterY - (it.height / 2))
            // In linear mode the marker stays at the horizontal middle whatever mCenterX holds.
            if (data.filterType == FilterType.BLUR_SHIFT_LINEAR) { // 선형 고정
                x = (width / 2 - (it.width / 2)).toFloat()
            }
            canvas.drawBitmap(it, x, y.toFloat(), null)
        }
    }

    private fun drawFoggyWindowWithTransparentCircle(canvas: Canvas, circleX: Float, circleY: Float, radius: Float) {
        // Transparent at the center, 0xDD white at the edge.
        val colors = intArrayOf(0x00ffffff.toInt(), 0xddffffff.toInt())
        val gradient = RadialGradient(
            circleX, circleY, radius, colors[0], colors[1], Shader.TileMode.CLAMP
        )
        val p = Paint()
        p.isDither = true
        p.shader = gradient
        canvas.drawRect(
            0f, 0f, width.toFloat(), height.toFloat(), p
        )
    }

    /**
     * Rotates (tx, ty) about (cx, cy) by data.mRotation minus 90 degrees. At the default 90 the
     * angle is 0, and the point is returned unchanged.
     */
    private fun rotatedPoint(tx: Float, ty: Float, cx: Float, cy: Float): PointF {
        val angle = data.mRotation - 90
        val sin = sin(Math.toRadians(angle.toDouble())).toFloat()
        val cos = cos(Math.toRadians(angle.toDouble())).toFloat()
        return PointF(cos * (tx - cx) - sin * (ty - cy) + cx, sin * (tx - cx) + cos * (ty - cy) + cy)
    }

    private fun drawFoggyWindowWithTransparentLine(
        canvas: Canvas, lineCenterX: Float, lineCenterY: Float, rotation: Float, strokeWidth: Float) {
        // The gradient axis runs from strokeWidth above to strokeWidth below the center, rotated
        // by the current angle. At rotation 90 with radius 120 it goes vertically from cy-240 to
        // cy+240, which gives a clear horizontal band at cy.
        val cx = width / 2f
        val sp = rotatedPoint(cx, lineCenterY - strokeWidth, cx, lineCenterY)
        val ep = rotatedPoint(cx, lineCenterY + strokeWidth, cx, lineCenterY)
        val gradient = LinearGradient(
            sp.x,
            sp.y,
            ep.x,
            ep.y,
            colors,
                position,
            Shader.TileMode.CLAMP
        )
        val p = Paint()
        p.isDither = true
        p.shader = gradient
        canvas.drawRect(
            0f, 0f, width.toFloat(), height.toFloat(), p
        )
    }

    // 뷰의 배율과 회전을 반영한 화면 기준 좌표로 변환
    private fun getRowPoint(ev: MotionEvent, i: Int, point: PointF) {
        // 회전 시 행렬 곱해줌
        val position = IntArray(2)
        getLocationOnScreen(position)
        // Local coordinates are scaled first. They are then turned by the view's own rotation
        // about its origin in polar form and moved by the on-screen location. For example, (10, 0)
        // with rotation 90 becomes (0, 10) plus the location.
        val x = ev.getX(i) * this.scaleX
        val y = ev.getY(i) * this.scaleY
        val degree = Math.toDegrees(
            atan2(
                y.toDouble(), x.toDouble()
            )
        ) + this.rotation
        val r = PointF.length(x, y).toDouble()
        point.set(
            (r * cos(Math.toRadians(degree))).toFloat() + position[0],
            (r * sin(Math.toRadians(degree))).toFloat() + position[1]
        )
    }

    @SuppressLint("Recycle", "ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        // Builds a copy of the event with every pointer in screen coordinates. This way the
        // detectors see finger motion that does not depend on this view's scale or rotation.
        val pointerProperties = arrayOfNulls<MotionEvent.PointerProperties>(ev.pointerCount)
        val pointerCoords = arrayOfNulls<MotionEvent.PointerCoords>(ev.pointerCount)
        val p = MotionEvent.PointerCoords()
        ev.getPointerCoords(0, p)
        for (i in 0 until ev.pointerCount) {
            MotionEvent.PointerProperties().also {
                ev.getPointerProperties(i, it)
                pointerProperties[i] = it
            }
            MotionEvent.PointerCoords().also {
                ev.getPointerCoords(i, it)

                // 회전 시 행렬 곱해줌
                val point = PointF()
                getRowPoint(ev, i, point)
                it.x = point.x
                it.y = point.y
                pointerCoords[i] = it
            }
        }
        val evRow = MotionEvent.obtain(
            ev.downTime, ev.eventTime, ev.action, ev.pointerCount,
            pointerProperties,
            pointerCoords,
            ev.metaState,
            ev.buttonState,
            ev.xPrecision,
            ev.yPrecision,
            ev.deviceId,
            ev.edgeFlags,
            ev.source,
            ev.flags
        )

        mRotateDetector?.onTouchEvent(evRow)
        mMoveDetector?.onTouchEvent(evRow)
        mScaleDetector?.onTouchEvent(evRow)
        // The copy comes from obtain() and is recycled here once all three detectors have read it.
        evRow.recycle()

        // Click tracking and the superclass use the original event. rawX and rawY are already in
        // screen coordinates.
        computeClickEvent(ev)

        // The superclass handles click and long-click detection, which goes through the overridden
        // performClick and performLongClick below.
        super.onTouchEvent(ev)

        invalidate()
        // Every event is consumed while the view is enabled, so touches do not reach views
        // underneath.
        return true
    }

    private fun computeClickEvent(ev: MotionEvent) {
        // The switch uses the full action, not the masked action, so secondary-pointer down and up
        // events do not match these cases.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mIsMultiTouch = ev.pointerCount >= 2
                mTouchPoint.set(ev.rawX, ev.rawY)
                // A new touch brings the overlay back and cancels any pending fade.
                visibility = View.VISIBLE
                endTimer()
            }

            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Any event with several pointers marks the gesture as multi-touch. It also skips
                // the distance update and the fade restart.
                if (ev.pointerCount > 1) {
                    mIsMultiTouch = true
                    return
                }
                mMoveDistance = Utils.getDistance(PointF(ev.rawX, ev.rawY), mTouchPoint)
                if (ev.action == MotionEvent.ACTION_UP) {
                    // Lifting the finger restarts the 1.5 s countdown to the fade.
                    startTimer()
                }
            }
        }
    }

    override fun performClick(): Boolean {
        return when {
            // Pinch, rotate and drag gestures should not count as clicks, so a multi-touch gesture
            // or one that moved too far returns false.
            mIsMultiTouch -> false
            mMoveDistance > MAX_CLICK_DISTANCE -> false
            else -> super.performClick()
        }
    }

    override fun performLongClick(): Boolean {
        return when {
            mIsMultiTouch -> false
            mMoveDistance > MAX_LONG_CLICK_DISTANCE -> false
            else -> super.performLongClick()
        }
    }

    /**
     * Starts an edit session. It saves the current data for cancelBlur and shows the overlay
     * unless the type is NONE.
     */
    fun startBlur() {
        visibility = View.VISIBLE
        isEnabled = true
        backupData = data.copy()
        fadeOut = data.filterType == FilterType.BLUR_SHIFT_NONE
        if (!fadeOut) {
            startTimer()
        }
        invalidate()
    }

    fun startBlur(filterType: FilterType) {
        visibility = View.VISIBLE
        isEnabled = true
        // The effect is applied before filterType is assigned. The apply helpers read only the
        // center, radius and rotation, so the order does not change what the callback receives.
        when (filterType) {
            FilterType.BLUR_SHIFT_NONE -> {
                fadeOut = true
                invalidate()
            }
            FilterType.BLUR_SHIFT_RADIAL -> applyRadialBlurEffect()
            FilterType.BLUR_SHIFT_LINEAR -> {
                // Linear mode moves the center back to the horizontal middle, matching where
                // onDraw puts the marker.
                data.mCenterX = width / 2f
                applyLinearBlurEffect()
            }
            else -> {}
        }
        data.filterType = filterType
    }

    fun cancelBlur() {
        // Restores the snapshot and sends it to the callback again, so the rendered blur matches
        // the restored state. It then hides the overlay.
        data = backupData.copy()
        when (data.filterType) {
            FilterType.BLUR_SHIFT_NONE -> endTimer()
            FilterType.BLUR_SHIFT_RADIAL -> callback?.apply {
                applyRadialBlurEffect(
                    data.mCenterX / width, data.mCenterY / height, data.mRadialRadius / 640f
                )
            }
            FilterType.BLUR_SHIFT_LINEAR -> {
                var rotation = data.mRotation
                // Brings the angle back into 0 to 360 with one wrap. For example, -30 becomes 330
                // and 400 becomes 40. It is then sent in radians.
                if (rotation < 0f) {
                    rotation += 360f
                }
                if (rotation > 360f) {
                    rotation -= 360f
                }
                callback?.applyLinearBlurEffect(
                    data.mCenterX / width,
                    data.mCenterY / height,
                    data.mLinearRadius / 640f,
                    Math.toRadians(rotation.toDouble()).toFloat()
                )
            }
            else -> {}
        }
        visibility = View.INVISIBLE
    }

    fun confirmBlur() {
        visibility = View.INVISIBLE
    }

    fun setCallback(callback: BlurMaskCallback?) {
        this.callback = callback
    }

    private fun startTimer() {
        // Makes the overlay fully opaque again, so a view faded by an earlier timer becomes
        // visible. Any pending fade is dropped before a new one is posted.
        alpha = 1f
        timerHandler.removeCallbacks(timerRunnable)
        timerHandler.postDelayed(timerRunnable, 1500)
    }

    private fun endTimer() {
        timerHandler.removeCallbacks(timerRunnable)
    }

    /**
     * Fades the alpha to 0 and then sets fadeOut, so onDraw stops drawing until an apply method
     * clears it.
     */
    private val timerRunnable = Runnable {
        animate()
                .alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        fadeOut = true
                        invalidate()
                    }
                })
                .start()
    }

    private fun applyRadialBlurEffect() {
        fadeOut = false
        invalidate()
        // The center is sent as a fraction of the view size and the radius divided by 640. For
        // example, center 540 in a 1080-wide view gives 0.5, and radius 150 gives about 0.234.
        callback?.applyRadialBlurEffect(
                data.mCenterX / width,
                data.mCenterY / height,
                data.mRadialRadius / 640f
        )
        // Each update restarts the fade countdown, so the overlay stays visible while gestures
        // keep coming.
        startTimer()
    }

    private fun applyLinearBlurEffect() {
        fadeOut = false
        invalidate()
        var rotation = data.mRotation
        if (rotation < 0f) {
            rotation += 360f
        }
        if (rotation > 360f) {
            rotation -= 360f
        }
        callback?.applyLinearBlurEffect(
                data.mCenterX / width,
                data.mCenterY / height,
                data.mLinearRadius / 640f, Math.toRadians(rotation.toDouble()).toFloat()
        )
        startTimer()
    }

    private val moveListener: MoveGestureDetector.SimpleOnMoveGestureListener = object : MoveGestureDetector.SimpleOnMoveGestureListener() {

        override fun onMove(detector: MoveGestureDetector?): Boolean {
            if(detector == null) return true

            when (data.filterType) {
                FilterType.BLUR_SHIFT_NONE -> return true
                FilterType.BLUR_SHIFT_RADIAL -> {
                    // 방사형 기준 십자선 위치
                    data.mCenterX += detector.focusDelta.x
                    data.mCenterY += detector.focusDelta.y
                    // A drag that takes the center above the top edge or left of the left edge is
                    // taken back. At the right the limit is right minus the anchor width, and at
                    // the bottom it is bottom minus half that width.
                    boundaryRect?.let {
                        if (data.mCenterX < it.left) {
                            data.mCenterX -= detector.focusDelta.x
                        } else if (data.mCenterX > it.right - centerAnchorWidth) {
                            data.mCenterX -= detector.focusDelta.y
                        }

                        if (data.mCenterY < it.top) {
                            data.mCenterY -= detector.focusDelta.y
                        } else if (data.mCenterY > it.bottom - centerAnchorWidth / 2) {
                            data.mCenterY -= detector.focusDelta.y
                        }
                    }
                }
                else -> {
                    // 선형 기준 십자선은 화면 가로 중앙에 고정하고
                    // y축으로만 이동이 가능하게
                    data.mCenterX = width / 2f

                    // 각 중점 좌표 이동될 Y축 좌표에 들어감
                    data.mCenterY += detector.focusDelta.y

                    // The same bounds check is used here, but the x position was just set to the
                    // middle.
                    boundaryRect?.let {
                        if (data.mCenterX < it.left ) {
                            data.mCenterX -= detector.focusDelta.x
                        } else if (data.mCenterX > it.right - centerAnchorWidth) {
                            data.mCenterX -= detector.focusDelta.y
                        }

                        if (data.mCenterY < it.top) {
                            data.mCenterY -= detector.focusDelta.y
                        } else if (data.mCenterY > it.bottom - centerAnchorWidth / 2) {
                            data.mCenterY -= detector.focusDelta.y
                        }
                    }
                }
            }

            // The earlier else branch also covers types other than LINEAR. Only the radial and
            // linear types reach the callback here.
            when (data.filterType) {
                FilterType.BLUR_SHIFT_RADIAL -> applyRadialBlurEffect()
                FilterType.BLUR_SHIFT_LINEAR -> applyLinearBlurEffect()
                else -> {}
            }

            return true
        }
    }

    private val rotateListener: RotateGestureDetector.SimpleOnRotateGestureListener =
            object : RotateGestureDetector.SimpleOnRotateGestureListener() {
                override fun onRotate(detector: RotateGestureDetector?): Boolean {
                    if(detector == null) return true
                    // Only linear mode rotates. The angle builds up without bounds and is wrapped
                    // only when sent to the callback.
                    if (data.filterType == FilterType.BLUR_SHIFT_LINEAR) {
                        data.mRotation -= detector.rotationDegreesDelta
                        applyLinearBlurEffect()
                    }
                    return true
                }
            }

    private val scaleListener: ScaleGestureDetector.SimpleOnScaleGestureListener =
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    if (data.filterType == FilterType.BLUR_SHIFT_NONE) return true

                    // Each pinch step multiplies into the stored factor. A step that would leave
                    // the mode's range is dropped entirely, with no clamping. For example, 2.0 ×
                    // 1.1 = 2.2 is rejected in radial mode (max 2.13) but accepted in linear mode,
                    // which gives a radius of 264.
                    val scaleFactor = mScaleFactor * detector.scaleFactor
                    var min: Float
                    var max: Float
                    if (data.filterType == FilterType.BLUR_SHIFT_RADIAL) { // radial
                        min = minRadialScaleFactor
                        max = maxRadialScaleFactor
                    } else {
                        min = minLinearScaleFactor
                        max = maxLinearScaleFactor
                    }
                    if (scaleFactor > max || scaleFactor < min) return true
                    mScaleFactor = scaleFactor
                    mScaleFactor = max(min, mScaleFactor)
                    mScaleFactor = min(max, mScaleFactor)
                    if (data.filterType == FilterType.BLUR_SHIFT_RADIAL) { // radial
                        data.mRadialRadius = mScaleFactor * minRadialSize
                        callback?.applyRadialBlurEffect(
                                data.mCenterX / width,
                                data.mCenterY / height,
                                data.mRadialRadius / 640f
                        )
                    } else {
                        data.mLinearRadius = mScaleFactor * minLinearSize
                        var rotation = data.mRotation
                        if (rotation < 0f) {
                            rotation += 360f
                        }
                        if (rotation > 360f) {
                            rotation -= 360f
                        }
                        callback?.applyLinearBlurEffect(
                                data.mCenterX / width,
                                data.mCenterY / height,
                                data.mLinearRadius / 640f, Math.toRadians(rotation.toDouble()).toFloat()
                        )
                    }
                    // Scaling redraws and notifies the callback. Unlike move and rotate, it does
                    // not restart the fade timer or clear fadeOut.
                    invalidate()
                    return true
                }
            }

    /**
     * Editable state of the focus marker in view pixels and degrees. A default rotation of 90
     * makes rotatedPoint apply no turn.
     */
    data class BlurMaskData(
        var filterType : FilterType = FilterType.BLUR_SHIFT_NONE,
        var mCenterX: Float = 0f,
        var mCenterY: Float = 0f,

        var mLinearRadius: Float = 0f,
        var mRadialRadius: Float = 0f,

        var mRotation: Float = 90f
    )

    /**
     * Receives the center as fractions of the view's width and height, and the size divided by
     * 640. For the linear case, the angle is given in radians, between 0 and 2π after one wrap.
     */
    interface BlurMaskCallback {
        fun applyLinearBlurEffect(centerX: Float, centerY: Float, blurSize: Float, rotationInRadian: Float)

        fun applyRadialBlurEffect(centerX: Float, centerY: Float, radius: Float)
    }
}
