/*
 * Draws a dashed frame around a sticker, with a circle at each corner and a close icon at the top
 * right. It also turns drags on three corners into scale requests. frameText or frameImage sizes
 * and places the box from the sticker view through the parent's ConstraintSet, and records the
 * sticker's unscaled size and a focus offset. moveTo, scaleTo and scaleToFactor change that offset
 * and the layout size. onDraw applies the offset as translation. A touch on a corner reports an
 * absolute scale through scaleListener, and a tap released on the close icon calls deleteListener.
 * One of the frame methods must run first, because every scale is computed against the sticker
 * size it stores.
 */
package com.braroza.movieapp.phototicket.scene.front

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.braroza.movieapp.phototicket.R
import com.braroza.movieapp.phototicket.util.Utils

/**
 * 스티커 테두리를 표시하는 클래스
 */
class StickerBoxView : View {

    /**
     * Picks the colour set and close icon in init. Only the programmatic constructor sets it, so a
     * box inflated from XML stays FRONT.
     */
    enum class BoxType {
        FRONT,
        BACK,
    }

    /**
     * Set by touchDown from the area hit on ACTION_DOWN. touchMove and touchUp act on it, and
     * touchUp sets it back to NONE.
     */
    enum class TouchType {
        NONE,
        SCALE_TOP,
        SCALE_LEFT,
        SCALE_RIGHT,
        DELETE,
        ;
    }

    // 타입
    private var boxType: BoxType = BoxType.FRONT
    // 숫자
    private var dp1: Int = 0
    private var dp2: Int = 0
    private var dp4: Int = 0
    private var dp5: Int = 0
    private var dp10: Int = 0
    private var dp13: Int = 0
    private var dp15: Int = 0
    /**
     * Side of the square hit areas at three corners: 5dp plus four times the 5.5dp small radius.
     */
    private var dpCorner: Int = 0
    private var radiusSmall: Int = 0
    private var radiusBig: Int = 0
    /**
     * Added to the scaled sticker size on every layout update, so the corner circles and close
     * icon fit outside the sticker outline.
     */
    private var widthPadding: Int = 0
    private var heightPadding: Int = 0
    // state
    private var mFocusX: Float = 0f
    private var mFocusY: Float = 0f
    /**
     * Unscaled sticker size captured in frame(). Both scale methods multiply it, and touchMove
     * divides by frameWidth, so it must be non-zero before any drag.
     */
    private var frameWidth: Int = 0
    private var frameHeight: Int = 0
    /**
     * Scaled size at the start of the current drag. touchMove measures from it; touchUp,
     * scaleToFactor and frame() update it.
     */
    private var paramBaseWidth: Int = 0
    private var paramBaseHeight: Int = 0
    private var paramWidth: Int = 0
    private var paramHeight: Int = 0
    /**
     * Current scale. scaleTo replaces it, while scaleToFactor multiplies it.
     */
    private var mScaleFactor: Float = 1f
    private var isDim: Boolean = false
    // drawable
    private val paintCircle = Paint()
    private val paintLine = Paint()
    private val paintDim = Paint()
    private var lineDashPath: DashPathEffect? = null
    private var closeBitmap: Bitmap? = null
    // touch
    private var mTouchPoint = PointF()
    /**
     * Raw screen position at touch down. touchMove compares the raw move position against it.
     */
    private var mTouchRawPoint = PointF()
    private var touchType: TouchType = TouchType.NONE
    // rect
    private val closeBitmapRect = RectF()
    // callback
    var scaleListener: ((Float) -> Unit)? = null
    var deleteListener: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    @JvmOverloads
    constructor(context: Context, boxType: BoxType = BoxType.FRONT) : super(context) {
        this.boxType = boxType
        init(context)
    }

    /**
     * Converts the dp sizes once and picks colours and icon by boxType. The programmatic
     * constructor assigns boxType before calling this for that reason.
     */
    private fun init(context: Context) {
        // 소프트웨어 레이어로 그린다.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        dp1 = Utils.dpToPx(context, 1)
        dp2 = Utils.dpToPx(context, 1.5f)
        dp5 = Utils.dpToPx(context, 5)
        dp4 = Utils.dpToPx(context, 4)
        dp10 = Utils.dpToPx(context, 10)
        dp13 = Utils.dpToPx(context, 12.5f)
        dp15 = Utils.dpToPx(context, 15)
        dpCorner = dp5 + Utils.dpToPx(context, 5.5f) * 4
        radiusSmall = Utils.dpToPx(context, 5.5f)
        radiusBig = Utils.dpToPx(context, 10)
        widthPadding = Utils.dpToPx(context, 30)
        heightPadding = Utils.dpToPx(context, 25)

        if (boxType == BoxType.FRONT) {
            paintCircle.color = Color.WHITE
        } else {
            paintCircle.color = Color.parseColor("#a7a7a7")
        }
        // Dashes 10dp long with 5dp gaps, starting 1 pixel into the pattern.
        lineDashPath = DashPathEffect(floatArrayOf(dp10.toFloat(), dp5.toFloat()), 1F)
        paintLine.style = Paint.Style.STROKE
        paintLine.pathEffect = lineDashPath
        paintLine.strokeWidth = dp1.toFloat()
        if (boxType == BoxType.FRONT) {
            paintLine.color = Color.WHITE
        } else {
            paintLine.color = Color.parseColor("#c5c5c5")
        }
        paintDim.color = Color.BLACK
        // 51 of 255 gives black at about 20% opacity.
        paintDim.alpha = 51
        // 닫기 버튼 이미지
        if (boxType == BoxType.FRONT) {
            closeBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_close_02)
        } else {
            closeBitmap = BitmapFactory.decodeResource(resources, R.drawable.btn_close_editer_02)
        }

        // Every touch goes through onTouchListener, whose result decides whether the event is
        // consumed.
        setOnTouchListener { _, event ->
            return@setOnTouchListener onTouchListener(event)
        }
    }

    /**
     * Multiplies the accumulated scale, so two calls with 1.5 give 2.25. With frameWidth 200 at
     * factor 1, a call with 1.5 makes paramWidth 300 and moves mFocusX by (200 - 300) / 2 = -50,
     * keeping the centre in place.
     */
    fun scaleToFactor(scaleFactor: Float) {
        mScaleFactor *= scaleFactor
        // 레이아웃 크기를 스케일에 맞춰 갱신한다.
        val layoutParams1 = layoutParams
        val previousWidth = paramWidth
        val previousHeight = paramHeight
        paramWidth = (frameWidth.toFloat() * mScaleFactor).toInt()
        paramHeight = (frameHeight.toFloat() * mScaleFactor).toInt()
        // Stores the new size as the drag base right away, unlike scaleTo.
        paramBaseWidth = paramWidth
        paramBaseHeight = paramHeight
        layoutParams1.width = paramWidth + widthPadding
        layoutParams1.height = paramHeight + heightPadding
        mFocusX += ((previousWidth - paramWidth) / 2.0f)
        mFocusY += ((previousHeight - paramHeight) / 2.0f)
        layoutParams = layoutParams1
        invalidate()
    }

    /**
     * Sets the scale outright. It leaves paramBaseWidth and paramBaseHeight alone, so touchMove
     * keeps measuring from the touch-down size until touchUp stores the result.
     */
    fun scaleTo(scale: Float) {
        mScaleFactor = scale
        // 레이아웃 크기를 스케일에 맞춰 갱신한다.
        val layoutParams1 = layoutParams
        val previousWidth = paramWidth
        val previousHeight = paramHeight
        paramWidth = (frameWidth.toFloat() * mScaleFactor).toInt()
        paramHeight = (frameHeight.toFloat() * mScaleFactor).toInt()
        layoutParams1.width = paramWidth + widthPadding
        layoutParams1.height = paramHeight + heightPadding

        mFocusX += ((previousWidth - paramWidth) / 2.0f)
        mFocusY += ((previousHeight - paramHeight) / 2.0f)
        layoutParams = layoutParams1
        invalidate()
    }

    /**
     * Only shifts the offset; the next onDraw turns it into translation.
     */
    fun moveTo(delta: PointF) {
        mFocusX += delta.x
        mFocusY += delta.y
        invalidate()
    }

    fun rotateTo(rotate: Float) {
        setRotation(rotate)
        invalidate()
    }

    /**
     * Dims when the text equals the default string, but onDraw draws the dim only for FRONT boxes.
     */
    fun frameText(parentLayout: ConstraintLayout, flexView: View, scale: Float, text: String) {
        // 텍스트 스티커인 경우 기본 문구이면 딤 처리한다.
        isDim = text == this.context.resources.getString(R.string.front_text_default)
        frame(parentLayout, flexView, scale)
    }

    fun frameImage(parentLayout: ConstraintLayout, flexView: View, scale: Float) {
        // 이미지 스티커는 딤 처리하지 않는다.
        isDim = false
        frame(parentLayout, flexView, scale)
    }

    /**
     * 스티커에 맞춰서 테두리를 표시하는 메서드
     */
    private fun frame(parentLayout: ConstraintLayout, flexView: View, scale: Float) {
        // Cloning keeps the parent's other constraints. The box is then anchored to the parent's
        // start and top, with the sticker's x and y as margins.
        val constraintSet = ConstraintSet()
        constraintSet.clone(parentLayout)
        constraintSet.connect(
            this@StickerBoxView.id,
            ConstraintSet.START,
            parentLayout.id,
            ConstraintSet.START,
            flexView.x.toInt()
        )
        constraintSet.connect(
            this@StickerBoxView.id,
            ConstraintSet.TOP,
            parentLayout.id,
            ConstraintSet.TOP,
            flexView.y.toInt()
        )
        // Box size is the sticker's scaled size plus the padding for handles.
        constraintSet.constrainWidth(this@StickerBoxView.id, ((flexView.width) * scale).toInt() + widthPadding)
        constraintSet.constrainHeight(this@StickerBoxView.id, ((flexView.height) * scale).toInt() + heightPadding)
        constraintSet.applyTo(parentLayout)

        // 기준 좌표 계산
        mFocusX = 0f
        mFocusY = 0f
        // When the sticker sits partly off the parent's left or top, the negative part goes into
        // the focus offset instead.
        if(flexView.x < 0){
            mFocusX += flexView.x
        }
        if(flexView.y < 0){
            mFocusY += flexView.y
        }

        frameWidth = flexView.width
        frameHeight = flexView.height
        paramWidth = ((flexView.width) * scale).toInt()
        paramHeight = ((flexView.height) * scale).toInt()
        paramBaseWidth = paramWidth
        paramBaseHeight = paramHeight

        // Moves the box onto the scaled sticker around its centre. A 200px sticker at scale 1.5
        // gives paramBaseWidth 300 and a 50px shift left.
        mFocusX += ((frameWidth - paramBaseWidth) / 2.0f)
        mFocusY += ((frameHeight - paramBaseHeight) / 2.0f)

        mScaleFactor = scale

        // Copies the sticker's rotation and shows the box enabled.
        setRotation(flexView.rotation)
        visibility = View.VISIBLE
        isEnabled = true

        invalidate()
    }

    /**
     * The rectangle is inset: radiusSmall (held in top) on the left and bottom, and radiusBig on
     * the top and right, leaving room for the circles and close icon.
     */
    override fun onDraw(canvas: Canvas) {
        // 표시될 사각형의 좌측 상단 우측 하단 위치를 정의한다.
        val top = radiusSmall
        val right = width - radiusBig
        val bottom = height - radiusSmall

        val rL : Float = top.toFloat()
        val rT : Float = radiusBig.toFloat()
        val rR : Float = right.toFloat()
        val rB : Float = bottom.toFloat()

        // 텍스트 스티커의 경우 Dim을 넣기위한 코드.
        if (boxType == BoxType.FRONT && isDim) {
            canvas.drawRect(
                rL,
                rT,
                rR,
                rB,
                paintDim
            )
        }

        // BOX 점선 생성
        canvas.drawLine(rL, rT, rL, rB, paintLine)
        canvas.drawLine(rL, rT, rR, rT, paintLine)
        canvas.drawLine(rR, rT, rR, rB, paintLine)
        canvas.drawLine(rL, rB, rR, rB, paintLine)

        // 원 생성
        canvas.drawCircle(rL, rT, rL, paintCircle)
        // The top-right circle uses radiusBig (rT) as its radius to sit under the close icon. The
        // other three use radiusSmall (rL). Each is centred on a rectangle corner.
        canvas.drawCircle(rR, rT, rT, paintCircle)
        canvas.drawCircle(rR, rB, rL, paintCircle)
        canvas.drawCircle(rL, rB, rL, paintCircle)

        // offset 조정
        this.translationX = (mFocusX - dp13)
        // Translation is reapplied on every draw from the focus offset, minus dp13 and dp15. That
        // is why moveTo and the scale methods only invalidate.
        this.translationY = (mFocusY - dp15)

        // close 생성
        if (closeBitmap != null) {
            // A square of twice radiusBig in the top-right corner. touchDown and touchUp also use
            // it as the close target, so it stays empty until the first draw.
            closeBitmapRect.left = width.toFloat() - radiusBig * 2
            closeBitmapRect.top = 0f
            closeBitmapRect.right = width.toFloat()
            closeBitmapRect.bottom = radiusBig * 2f
            canvas.drawBitmap(closeBitmap!!, null, closeBitmapRect, null)
        }

        super.onDraw(canvas)
    }

    /**
     * 스티커 영역에서의 터치 리스너
     */
    private fun onTouchListener(ev: MotionEvent): Boolean {
        // Only DOWN, UP and MOVE are handled. Other actions, such as ACTION_CANCEL, return false
        // and leave touchType as it is until the next DOWN resets it.
        var result = false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Down Event
                result = touchDown(ev)
            }
            MotionEvent.ACTION_UP -> {
                // Up Event
                touchUp(PointF(ev.x, ev.y))
            }
            MotionEvent.ACTION_MOVE -> {
                // Move Event
                result = touchMove(PointF(ev.rawX, ev.rawY))
            }
        }
        return result
    }

    /**
     * 어떤 영역을 눌렀는가.
     */
    private fun touchDown(ev: MotionEvent): Boolean {
        // Uses view-local coordinates for hit testing; the raw point is kept for touchMove.
        touchType = TouchType.NONE
        mTouchPoint.x = ev.x
        mTouchPoint.y = ev.y
        mTouchRawPoint.x = ev.rawX
        mTouchRawPoint.y = ev.rawY
        var result = false

        // rtTop covers the top-left corner, rtLeft the bottom-left and rtRight the bottom-right.
        // The top-right corner belongs to the close icon.
        val rtTop = Rect(0, 0, dpCorner, dpCorner)
        val rtLeft = Rect(0, height - dpCorner, dpCorner, height)
        val rtRight = Rect(width - dpCorner, height - dpCorner, width, height)

        val x = ev.x.toInt()
        val y = ev.y.toInt()

        // close
        if (closeBitmapRect.contains(ev.x, ev.y)) {
            // Close is tested first, so it wins over any corner square it overlaps on a narrow
            // box.
            touchType = TouchType.DELETE
        } else if (rtTop.contains(
                x,
                y
            )
        ) {
            touchType = TouchType.SCALE_TOP
        } else if (rtLeft.contains(
                x,
                y
            )
        ) {
            touchType = TouchType.SCALE_LEFT
        } else if (rtRight.contains(
                x,
                y
            )
        ) {
            touchType = TouchType.SCALE_RIGHT
        }
        // Returns false when no handle is hit, so the listener does not consume the touch.
        if (touchType != TouchType.NONE) {
            result = true
        }

        return result
    }

    private fun touchUp(point: PointF) {
        when (touchType) {
            TouchType.DELETE -> {
                // Deletes only if the finger lifts inside the close icon, so sliding off cancels.
                if (closeBitmapRect.contains(point.x, point.y)) {
                    deleteListener?.let { it() }
                }
            }

            TouchType.SCALE_TOP,
            TouchType.SCALE_LEFT,
            TouchType.SCALE_RIGHT-> {
                // 스케일링을 조절한 후에 값을 저장하기 위한 코드.
                paramBaseWidth = paramWidth
                paramBaseHeight = paramHeight
            }
            else -> {
                // not used
            }
        }
        touchType = TouchType.NONE
    }

    private fun touchMove(point: PointF): Boolean {
        when (touchType) {
            TouchType.DELETE -> {
                // not used
            }
            TouchType.SCALE_TOP, TouchType.SCALE_LEFT -> {
                // Moving left grows the box and the change is doubled because it grows on both
                // sides. With paramBaseWidth 300 and frameWidth 200, a 25px drag left reports (300
                // + 50) / 200 = 1.75.
                val delta = (point.x - mTouchRawPoint.x) * -1 * 2
                scaleListener?.let { it((paramBaseWidth + delta) / frameWidth) }
            }
            TouchType.SCALE_RIGHT -> {
                // Same as the left handles, but a drag to the right grows the box.
                val delta = (point.x - mTouchRawPoint.x) * 2
                scaleListener?.let { it((paramBaseWidth + delta) / frameWidth) }
            }
            else -> {
                // not used
            }
        }
        // Consumes the move only while a handle is active.
        return touchType != TouchType.NONE
    }

}
