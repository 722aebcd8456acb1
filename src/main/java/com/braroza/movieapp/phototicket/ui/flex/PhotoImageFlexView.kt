/*
 * A zoomable, draggable picture view that keeps its pan offset (mFocusX, mFocusY), scale and
 * rotation such that a polygon built from PhotoValue.pictureBaseVertex still contains every point
 * of PhotoValue.screenVertex. onTouchEvent turns each touch into screen coordinates and feeds
 * copies to a ScaleGestureDetector and a MoveGestureDetector. Their listeners update the shared
 * transform fields and pass them to the inherited translateAdjuster, with the offsets divided by
 * half the view width, then call requestRender. setRotate searches for fitting scales in 0.01
 * steps, copyFlex and rollbackFlex snapshot and restore the transform, and the click overrides
 * drop clicks after multi-touch or too much finger travel.
 */
package com.braroza.movieapp.phototicket.ui.flex

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.scene.front.FrameSizeType
import com.braroza.movieapp.phototicket.scene.front.FrontTabFragment
import com.braroza.movieapp.phototicket.scene.front.PhotoImageView
import com.braroza.movieapp.phototicket.ui.flex.detector.MoveGestureDetector
import com.braroza.movieapp.phototicket.ui.flex.detector.RotateGestureDetector
import com.braroza.movieapp.phototicket.util.CJLog
import com.braroza.movieapp.phototicket.util.Utils
import java.util.Vector
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PhotoImageFlexView : PhotoImageView {

	companion object {
		/**
		 * Raw screen-pixel limits on mMoveDistance: a 5 px drift cancels a click but still allows
		 * a long click, which tolerates up to 16 px.
		 */
		private const val MAX_CLICK_DISTANCE = 4
		private const val MAX_LONG_CLICK_DISTANCE = 16
		/**
		 * Pinch bounds; mMinScaleFactor starts at MIN_SCALE_FACTOR but setRotate can raise it so a
		 * rotated picture still covers the screen polygon.
		 */
		private const val MAX_SCALE_FACTOR = 4.0f
		private const val MIN_SCALE_FACTOR = 1.0f
		/**
		 * Corner indexes used on both PhotoValue.screenVertex and the vectors from
		 * getPictureVertex, so both must list corners in this order.
		 */
		private const val LEFT_TOP = 0
		private const val RIGHT_TOP = 1
		private const val RIGHT_BOTTOM = 2
		private const val LEFT_BOTTOM = 3
	}

	private var mScaleDetector: ScaleGestureDetector? = null
	private var mMoveDetector: MoveGestureDetector? = null

	/**
	 * Pan offset in view pixels; getPictureVertex negates the Y value, so vertex space has Y
	 * pointing the other way.
	 */
	private var mFocusX: Float = 0f
	private var mFocusY: Float = 0f
	private var mScaleFactor: Float = 1f
	private var mRotationDegree: Float = 0f
	/**
	 * Anchor offset captured on zoom-in or drag; zoom-out scales it toward zero once
	 * mLastScaleFactor is set.
	 */
	private var mLastFocusX: Float = 0f
	private var mLastFocusY: Float = 0f
	/**
	 * Zero means no clamped zoom-out scale has been recorded; any other value is the scale at
	 * which the picture stopped covering the screen.
	 */
	private var mLastScaleFactor: Float = 0f
	private var mMaxScaleFactor: Float = MAX_SCALE_FACTOR		// 최대 확대
	private var mMinScaleFactor: Float = MIN_SCALE_FACTOR		// 최소 축소


	// 이동시 백업용
	private var backFocusX: Float = 0f
	/**
	 * Written only by copyFlex and read only by rollbackFlex.
	 */
	private var backFocusY: Float = 0f
	private var backScale: Float = 1f
	private var backRotate: Float = 0f

	/**
	 * Raw distance of the last single-pointer event from the ACTION_DOWN point; read by
	 * performClick and performLongClick.
	 */
	private var mMoveDistance: Double = 0.0
	private var mTouchPoint: PointF = PointF()

	private var mIsMultiTouch: Boolean = false


	/**
	 * Created during property initialization, before init runs, so init can hand them to the
	 * detectors.
	 */
	private val scaleListener = ScaleListener()
	private val moveListener = MoveListener()

	// front tab type
	var frontTabFragmentType: FrontTabFragment.Type = FrontTabFragment.Type.FrameSize

	constructor(context: Context) : super(context) {
		init(context)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		init(context)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs) {
		init(context)
	}

	/**
	 * Every constructor ends here; the detectors must exist before the first onTouchEvent, whose
	 * safe calls would otherwise skip them.
	 */
	private fun init(context: Context) {
		CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / init / context : ${context.toString()}")

		mMaxScaleFactor = MAX_SCALE_FACTOR
		mMinScaleFactor = MIN_SCALE_FACTOR
		mScaleDetector = ScaleGestureDetector(context, scaleListener)
		mMoveDetector = MoveGestureDetector(context, moveListener)
	}

	/**
	 * 일체의 설정값을 초기화 한다.
	 */
	fun clearFlex() {
		CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / clearFlex")
		// Clears the pan, scale, rotation and zoom anchors but leaves mMinScaleFactor and the
		// copyFlex backup as they are, and requests no render itself.
		mFocusX = 0f
		mFocusY = 0f
		mScaleFactor = 1f
		mRotationDegree = 0f
		mLastFocusX = 0f
		mLastFocusY = 0f
		mLastScaleFactor = 0f

		val adjuster = translateAdjuster
		adjuster?.let { it.adjust(0f, 0f, mRotationDegree, mScaleFactor) }
	}

	fun copyFlex() {
		CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / copyFlex")
		// Snapshot for rollbackFlex; calling it again overwrites the previous snapshot.
		backFocusX = mFocusX
		backFocusY = mFocusY
		backScale = mScaleFactor
		backRotate = mRotationDegree
	}

	fun rollbackFlex() {
		CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / rollbackFlex")
		mFocusX = backFocusX
		val originX = backFocusX

		mFocusY = backFocusY
		mScaleFactor = backScale
		mRotationDegree = backRotate

		// Both axes are divided by width, as in every adjust call here: width 1000 and offset 250
		// give 0.5.
		val px = originX * 2 / this.width
		val py = mFocusY * 2 / this.width

		val adjuster = translateAdjuster
		adjuster?.let { it.adjust(px, py, mRotationDegree, mScaleFactor) }

		requestRender()
	}

	override fun performClick(): Boolean {
		// Suppressed when the gesture used two fingers or drifted past the limit;
		// super.onTouchEvent in onTouchEvent is what triggers these calls.
		return if (!mIsMultiTouch && !(mMoveDistance > MAX_CLICK_DISTANCE)) {
			super.performClick()
		} else {
			false
		}
	}

	override fun performLongClick(): Boolean {
		return if (!mIsMultiTouch && !(mMoveDistance > MAX_LONG_CLICK_DISTANCE)) {
			super.performLongClick()
		} else {
			false
		}
	}

	/**
	 * Maps a pointer from the view's local space to screen space: it scales by scaleX and scaleY,
	 * rotates by the view's rotation, then adds the on-screen location. For example, (10, 0) with
	 * rotation 90 becomes (0, 10) before the offset.
	 */
	private fun getRowPoint(event: MotionEvent, pointerIndex: Int, prevPoint: PointF) {
		CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / getRowPoint")
		val loc: IntArray = intArrayOf(0, 0)
		this.getLocationOnScreen(loc)
		val x: Float = event.getX(pointerIndex)
		val y: Float = event.getY(pointerIndex)

		val subX = x * this.scaleX
		val subY = y * this.scaleY

		// 회전에 따른 각도 계산
		val newAngle = Math.toDegrees(Math.atan2(subY.toDouble(), subX.toDouble())) + rotation
		val newDistance = PointF.length(subX, subY)

		// 새로 회전된 만큼 생성
		val newX = newDistance * Math.cos(Math.toRadians(newAngle))
		val newY = newDistance * Math.sin(Math.toRadians(newAngle))

		// 뷰포지션의 보정
		val adjustX = newX.toFloat() + loc[0]
		val adjustY = newY.toFloat() + loc[1]
		prevPoint.set(adjustX, adjustY)
	}

	override fun onTouchEvent(sourceEvent: MotionEvent): Boolean {
		CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / onTouchEvent")
		// enabled 상태 검증
		if (!isEnabled) {
			return false
		}

		// Rebuilds the event with the same pointers but screen-space coordinates, so the detectors
		// measure moves and spans apart from the view's own scale and rotation.
		val pointerProps: Array<MotionEvent.PointerProperties?> = arrayOfNulls(sourceEvent.pointerCount)
		val pointerCoords: Array<MotionEvent.PointerCoords?> = arrayOfNulls(sourceEvent.pointerCount)
		val coordDemo = MotionEvent.PointerCoords()
		sourceEvent.getPointerCoords(0, coordDemo)
		for (i in 0 until sourceEvent.pointerCount) {
			// pointer 생성 ( gesture detector 를 위함 )
			val tempPointer = MotionEvent.PointerProperties()
			sourceEvent.getPointerProperties(i, tempPointer)
			pointerProps[i] = tempPointer

			// 가공된 좌표 생성 ( 뷰포지션 )
			val tempPointerCoords = MotionEvent.PointerCoords()
			sourceEvent.getPointerCoords(i, tempPointerCoords)
			val prevPoint: PointF = PointF()
			getRowPoint(sourceEvent, i, prevPoint)
			tempPointerCoords.x = prevPoint.x
			tempPointerCoords.y = prevPoint.y
			pointerCoords[i] = tempPointerCoords
		}
		val event: MotionEvent =
			MotionEvent.obtain(sourceEvent.downTime, sourceEvent.eventTime, sourceEvent.action, sourceEvent.pointerCount,
				pointerProps, pointerCoords, sourceEvent.metaState, sourceEvent.buttonState, sourceEvent.xPrecision,
				sourceEvent.yPrecision, sourceEvent.deviceId, sourceEvent.edgeFlags, sourceEvent.source, sourceEvent.flags)

		// Both detectors see the same copy; it is obtained from the pool, so it is recycled right
		// after they finish.
		mScaleDetector?.onTouchEvent(event)
		mMoveDetector?.onTouchEvent(event)
		event.recycle()

		// click event 처리
		computeClickEvent(sourceEvent)

		// Lets the base view run its click and long-click logic, which reaches the overrides
		// above; the event is always consumed.
		super.onTouchEvent(sourceEvent)
		invalidate()

		return true

	}

	/**
	 * Tracks whether the gesture counts as a click. Once a MOVE, UP or CANCEL event carries more
	 * than one pointer, mIsMultiTouch stays true until the next ACTION_DOWN, and mMoveDistance
	 * keeps its last single-pointer value.
	 */
	private fun computeClickEvent(event: MotionEvent) {
		CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / computeClickEvent")
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				// ACTION_POINTER_DOWN 액션 사용 불가
				mIsMultiTouch = event.pointerCount >= 2
				// 시작 지점 체크하여 click 체크
				mTouchPoint = PointF(event.rawX, event.rawY)
				mMoveDistance = 0.0
            }
			MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
				if (event.pointerCount > 1) {
					mIsMultiTouch = true
					return
				}

				// 평가 지점 체크하여 click 체크
                val point = PointF(event.rawX, event.rawY)
                val distance = Utils.getDistance(point, mTouchPoint).toDouble()
				mMoveDistance = distance
            }
		}
	}

	/**
	 * Skips work when the angle is unchanged or no adjuster exists. The order matters: the minimum
	 * scale is found first because rotateTo clamps with it, and rotateTo compares the new angle
	 * with the old mRotationDegree, so that field is updated only afterwards.
	 */
	fun setRotate(rotate: Float) {
		CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / setRotate")
		if ( mRotationDegree == rotate ) return

		val adjuster = translateAdjuster
		adjuster?.let {
			mMinScaleFactor = getMinScale(rotate)
			mScaleFactor = rotateTo(rotate)
			mRotationDegree = rotate
			it.adjust(2 * this.mFocusX / this.width, 2 * this.mFocusY / this.width, mRotationDegree, mScaleFactor)
			requestRender()
		}
    }

    /**
     * 이미지의 분석용 vertex를 추출한다.
     */
	private fun getPictureBaseVertex(scale: Float, rotate: Float): Vector<PointF>? {
        try {
			var point: PointF = PointF()

            // With no base vertices the point stays (0, 0), which gives a zero-size rectangle.
            if (PhotoValue.pictureBaseVertex.size > 0) {
                point = PhotoValue.pictureBaseVertex.get(1) as PointF
            }

            val matrix = Matrix()
            matrix.preTranslate(-point.x, -point.y)
            matrix.postScale(scale, scale)
            matrix.postRotate(-rotate)

            return Utils.getVertexFromMatrix(matrix, (point.x * 2).toInt(), (point.y * 2).toInt())

        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 이미지 플렉스 활용시 개별 이미지의 vertex를 추출한다.
     */
	private fun getPictureVertex(move: PointF = PointF(0f, 0f), scale: Float = mScaleFactor, rotate: Float = mRotationDegree): Vector<PointF> {
		var point: PointF = PointF()

        if (PhotoValue.pictureBaseVertex.size > 0) {
            point = PhotoValue.pictureBaseVertex.get(1) as PointF
        }

        val matrix = Matrix()
        matrix.preTranslate(-point.x, -point.y)
        matrix.postScale(scale, scale)
        matrix.postRotate(-rotate)
        matrix.postTranslate(mFocusX + move.x, -(mFocusY + move.y))

        return Utils.getVertexFromMatrix(matrix, (point.x * 2).toInt(), (point.y * 2).toInt())
    }

    /**
     * 인자로 들어온 회전각에 대한 플렉스 영역 중 가장 최소 크기의 영역값을 리턴한다.
     */
    private fun getMinScale(rotate: Float): Float {
		CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / getMinScale")
        var result = 1f
        if (rotate != 0f) {
            var scale = 1f
            try {
                do {
                    val vertex = getPictureBaseVertex(scale, abs(rotate)) ?: return result
                    var flag = true
                    for (item in PhotoValue.screenVertex) {
                        if (!Utils.isInnerPolygon(item, vertex)) {
                            flag = false
                        }
                    }
                    if (!flag) {
                        scale += 0.01f
                    }
                } while (!flag)

                result = scale

            } catch (npe: Exception) {
            }
        }

        return result
    }

    private fun rotateTo(rotate: Float): Float {
		CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / rotateTo")
		var changeValue = 0.01f
        var newFactor = mScaleFactor
        // True when the angle grows in magnitude, which sets the step to +0.01; otherwise the step
        // is -0.01.
        var changeRotateDirection = abs(rotate) > abs(mRotationDegree)

        changeValue = if ( changeRotateDirection ) 0.01f else -0.01f

        // With a step of ±0.01 this holds only when the angle shrinks and there is no pan. In that
        // case the scale shrinks while the picture still covers: from 1.20, if 1.13 fits but 1.12
        // does not, the loop exits at 1.12 and one step back gives 1.13, floored at
        // mMinScaleFactor.
        if (!(changeValue > 0.0f) && ((mFocusX == 0f && mFocusY == 0f) || !(changeValue < 0.0f))) {
            do {
				var isFlex = true
				var _vector = getPictureVertex(scale = newFactor, rotate = rotate)
				for(v in PhotoValue.screenVertex){
					if(!Utils.isInnerPolygon( v, _vector )) isFlex = false
				}

                if (isFlex) {
                    newFactor += changeValue
                }

            } while ( isFlex )
            newFactor = max(newFactor - changeValue, mMinScaleFactor)
		} else {
			// Any other case grows the scale by 0.01 until the panned, rotated picture covers the
			// screen; if it already covers, the scale is kept.
			do {
				var isFlex = true
				var _vector = getPictureVertex(scale = newFactor, rotate = rotate)
				for(v in PhotoValue.screenVertex){
					if(!Utils.isInnerPolygon( v, _vector )) isFlex = false
				}

				if (!isFlex) {
					newFactor += abs(changeValue)
				}

			} while ( !isFlex )
        }

        return newFactor
    }

	/**
	 * If the current transform no longer covers the screen, raises mScaleFactor in place in 0.01
	 * steps until it does. The returned flag tells whether it covered before stepping, and the
	 * factor is the argument unchanged.
	 */
	private fun scaleTo(newFactor: Float): Pair<Boolean, Float> {
		CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / scaleTo")
		var isFlex = true

		var _vector = getPictureVertex()
		for ( v in PhotoValue.screenVertex ){
			if( !Utils.isInnerPolygon(v, _vector) ) isFlex = false
		}

		if (!isFlex) {
			do {
				var isGo = true

				mScaleFactor += 0.01f
				val _vector = getPictureVertex()

				for(v in PhotoValue.screenVertex){
					if(!Utils.isInnerPolygon( v, _vector )) isGo = false
				}

			} while (!isGo)
		}

		return Pair(isFlex, newFactor)
	}

	/**
	 * Move check for an unrotated picture. If the moved picture covers the screen, returns true
	 * and a zero move. Otherwise, each axis takes the smaller of the requested step and the gap
	 * between matching corners at the moved position, e.g. step 10 with gap 4 gives 4. An axis
	 * whose corner test fails stays 0.
	 */
	private fun moveTo( move: PointF ): Pair<Boolean, PointF> {
		CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / moveTo")
		var isFlex = true

		val _vector = getPictureVertex( move )
		for ( v in PhotoValue.screenVertex) {
			if( !Utils.isInnerPolygon(v, _vector) && isFlex ) isFlex = false
		}

		var newMove: PointF = PointF(0f, 0f)
		if( !isFlex ) {
			// 방향에 따라 x 값 체크
			// 우 축에 대한 체크
			if(move.x > 0) {
				if (PhotoValue.screenVertex[ LEFT_TOP ].x > _vector[ LEFT_TOP ].x ) {
					newMove.x = min( abs( PhotoValue.screenVertex[ LEFT_TOP ].x - _vector[ LEFT_TOP ].x ), move.x )
				}
				// 좌 축에 대한 체크
			} else {
				if ( PhotoValue.screenVertex[ RIGHT_TOP ].x < _vector[ RIGHT_TOP ].x ) {
					newMove.x = -min( abs( _vector[ RIGHT_TOP ].x - PhotoValue.screenVertex[ RIGHT_TOP ].x ), abs(move.x) )
				}
			}

			// 방향에 따른 y 값 체크
			// 상 축에 대한 체크
			if( move.y < 0 ) {
				if( PhotoValue.screenVertex[ LEFT_BOTTOM ].y > _vector[ LEFT_BOTTOM ].y ) {
					newMove.y = -min( abs( PhotoValue.screenVertex[ LEFT_BOTTOM ].y - _vector[ LEFT_BOTTOM ].y ), abs(move.y) )
				}
				// 하 축에 대한 체크
			} else {
				if( PhotoValue.screenVertex[ LEFT_TOP ].y < _vector[ LEFT_TOP ].y ){
					newMove.y = min ( abs( _vector[ LEFT_TOP ].y - PhotoValue.screenVertex[ LEFT_TOP ].y ), move.y )
				}
			}
		}

		return Pair(isFlex, newMove)
	}

	/**
	 * Move check for a rotated picture that collects the screen vertices falling outside the moved
	 * picture. With two or more outside it returns a zero move, which stops the drag. With exactly
	 * one, it picks a picture corner by rotation sign and move direction and lets
	 * Utils.getMovePoint give a reduced move.
	 */
	private fun moveToAngle( move: PointF ): Pair<Boolean, PointF> {
		CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / moveToAngle")
		// 한쪽축 이상일 경우 이동중지

		// 새로운 이동포지션 저장
		var newMove: PointF = PointF(0f, 0f)
		var disPoints: MutableList<Int> = ArrayList()

		val _vector = getPictureVertex( move )
		// 이동 안되면 플래그 처리
		var isFlex = true
		for ( (index, point) in PhotoValue.screenVertex.withIndex()) {
			if( !Utils.isInnerPolygon( point, _vector ) ) {
				// 유격이 있는 축 저장
				disPoints.add(index)
				isFlex = false
			}
		}

		if( disPoints.size < 2 ) {

			// Rotated cases move by the larger component, e.g. (-3, 7) gives 7; unrotated cases
			// use only abs(move.y).
			val maxMove = max(abs(move.x), abs(move.y))
			var point: PointF = PointF()

			for ( side in disPoints ){
				when(side) {
					LEFT_BOTTOM -> {
						if(mRotationDegree > 0 ) {
							if ( move.x < 0 ) {
								point = Utils.getMovePoint(PhotoValue.screenVertex[side], _vector[RIGHT_BOTTOM], maxMove)
							} else {
								point = Utils.getMovePoint(PhotoValue.screenVertex[side], _vector[LEFT_BOTTOM], maxMove)
							}
						}else {
							if(move.y > 0 ) {
								point = Utils.getMovePoint(PhotoValue.screenVertex[side], _vector[LEFT_TOP], abs(move.y))
							} else {
								point = Utils.getMovePoint(PhotoValue.screenVertex[side], _vector[LEFT_BOTTOM], abs(move.y))
							}
						}


					}
					LEFT_TOP -> {
						if(mRotationDegree < 0 ) {
							if ( move.x < 0  ) {
								point = Utils.getMovePoint(PhotoValue.screenVertex[side], _vector[RIGHT_TOP], maxMove)
							} else {
								point = Utils.getMovePoint(PhotoValue.screenVertex[side], _vector[LEFT_TOP], maxMove)
							}
						} else {
							if(move.y > 0 ) {
								point = Utils.getMovePoint(PhotoValue.screenVertex[side], _vector[LEFT_TOP], abs(move.y))
							} else {
								point = Utils.getMovePoint(PhotoValue.screenVertex[side], _vector[LEFT_BOTTOM], abs(move.y))
							}
						}
					}
					RIGHT_TOP -> {
						if(mRotationDegree > 0) {
							if ( move.x < 0  ) {
								point = Utils.getMovePoint(PhotoValue.screenVertex[side], _vector[RIGHT_TOP], maxMove)
							} else {
								point = Utils.getMovePoint(PhotoValue.screenVertex[side], _vector[LEFT_TOP], maxMove)
							}
						}else {
							if(move.y > 0) {
								point = Utils.getMovePoint(PhotoValue.screenVertex[side], _vector[RIGHT_TOP], abs(move.y))
							} else {
								point =Utils.getMovePoint(PhotoValue.screenVertex[side], _vector[RIGHT_BOTTOM], abs(move.y))
							}
						}

					}
					RIGHT_BOTTOM ->{
						if(mRotationDegree < 0) {
							if ( move.x < 0  ) {
								point = Utils.getMovePoint(PhotoValue.screenVertex[side], _vector[RIGHT_BOTTOM], maxMove)
							} else {
								point = Utils.getMovePoint(PhotoValue.screenVertex[side], _vector[LEFT_BOTTOM], maxMove)
							}
						}else{
							if(move.y > 0) {
								point = Utils.getMovePoint(PhotoValue.screenVertex[side], _vector[RIGHT_TOP], abs(move.y))
							} else {
								point = Utils.getMovePoint(PhotoValue.screenVertex[side], _vector[RIGHT_BOTTOM], abs(move.y))
							}
						}
					}

				}

				// 새로운 이동거리 산출
				newMove.x = PhotoValue.screenVertex[side].x - point.x
				newMove.y = point.y - PhotoValue.screenVertex[side].y
			}
		}

		return Pair(isFlex, newMove)
	}

	/**
	 * Both frame sizes reset to scale 1 and floor 1, keeping the rotation and sending a zero
	 * offset to the adjuster.
	 */
	fun frameSizeChanged( it: FrameSizeType ) {
		CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / frameSizeChanged")
		if(it == FrameSizeType.Small) {
			CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / frameSizeChanged / Small")
			mMinScaleFactor = 1f
			mScaleFactor = 1f
		} else {
			CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / frameSizeChanged / Large")
			mMinScaleFactor = 1f
			mScaleFactor = 1f
		}

		val adjuster = translateAdjuster
		adjuster?.let { it.adjust(0f, 0f, mRotationDegree, mScaleFactor) }

		requestRender()
	}

	private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

		override fun onScale(detector: ScaleGestureDetector): Boolean {
			CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / onScale")

			// Only the FrameSize and Filter tabs react; returning false lets the detector keep
			// accumulating the span change instead of consuming it.
			if (frontTabFragmentType == FrontTabFragment.Type.FrameSize || frontTabFragmentType == FrontTabFragment.Type.Filter) {
				// 아래 값의 변수에 scaleFactor 값이 순차적으로 저장됨
				// 기본 값은 1.0
				// 0 ~ 1 은 축소( 1 보다 클경우 확대 )
				val scaleFactor = detector.scaleFactor
				// The detector reports the ratio since the last handled event: scale 2 with a
				// ratio of 0.9 gives 1.8, before clamping to the min and max.
				var newScaleFactor = mScaleFactor * scaleFactor

				// 최대, 최소 확대율 미만 또는 초과시 새로운 factor를 제한
				if (newScaleFactor < mMinScaleFactor) {
					newScaleFactor = mMinScaleFactor
				}

				if (newScaleFactor > mMaxScaleFactor) {
					newScaleFactor = mMaxScaleFactor
				}

				// Hitting the floor snaps the pan back to centre once; further pinching in at the
				// floor changes nothing.
				if ( newScaleFactor == mMinScaleFactor ) {
					if(mScaleFactor > mMinScaleFactor) {
						// 스케일 초기화
						mScaleFactor = newScaleFactor

						// flex 좌표 초기화
						mLastFocusX = 0f
						mLastFocusY = 0f
						mFocusX = 0f
						mFocusY = 0f

						val adjuster = translateAdjuster
						adjuster?.let { it.adjust(0f, 0f, mRotationDegree, mScaleFactor) }

						// 최대 축소시 zoom 초기화
						requestRender()
					}

					return true

				} else {
					val deltaPF = newScaleFactor - mScaleFactor

					mScaleFactor = newScaleFactor
					mScaleFactor = mScaleFactor.coerceAtLeast(mMinScaleFactor)
					mScaleFactor = mScaleFactor.coerceAtMost(mMaxScaleFactor)

					// Zooming in makes the current pan the new anchor and forgets any recorded
					// clamp scale.
					if( deltaPF > 0 ) {
						// 확대
						mLastScaleFactor = 0f

						mLastFocusX = mFocusX
						mLastFocusY = mFocusY
					} else {
						// 다음 플렉스는 flex 적용 전 mLastScaleFactor 가 0 인 상태이다.
						if(mLastScaleFactor == 0.0f) {

							val pair = scaleTo(newScaleFactor)
							val isFlex = pair.first
							val returnScaleFactor = pair.second

							if (!isFlex) {
								// 최대 확대 값 저장
								mLastScaleFactor = mScaleFactor
							}
						} else {
							// flex 영역 내에 존재하면 포커스 이동을 위한 율화 (기본 flex 율 기본값 활용)
							val updateScaleDeltaRatio = (mScaleFactor - mMinScaleFactor) / (mLastScaleFactor - mMinScaleFactor)

							// 포커서 좌표계산
							mFocusX = mLastFocusX * updateScaleDeltaRatio
							mFocusY = mLastFocusY * updateScaleDeltaRatio
						}
					}
				}

				val px = mFocusX * 2 / width
				val py = mFocusY * 2 / width

				val adjuster = translateAdjuster
				adjuster?.let { it.adjust(px, py, mRotationDegree, mScaleFactor) }

				requestRender()
			} else {
				return false
			}
			return true
		}
	}

	// 움직임 체크
	private inner class MoveListener : MoveGestureDetector.SimpleOnMoveGestureListener() {
		override fun onMove(detector: MoveGestureDetector?): Boolean {
			CJLog.d("${javaClass.simpleName}", "PhotoImageFlexView / onMove")

			if (frontTabFragmentType == FrontTabFragment.Type.FrameSize || frontTabFragmentType == FrontTabFragment.Type.Filter) {
				// Dragging is ignored during multi-touch gestures so a pinch does not also pan.
				if ( detector == null || mIsMultiTouch ) return true

				val dir = detector.focusDelta

				// 이동 범주 제한
				dir.x = dir.x * 0.7f
				dir.y = dir.y * 0.7f
				var newMove: PointF = PointF()
				var isFlex: Boolean = true

				// Unrotated pictures use the axis-based check; rotated ones use the corner-based
				// check.
				if( mRotationDegree == 0f ) {
					val pair = moveTo(dir)
					isFlex = pair.first
					newMove = pair.second
				} else {
					val pair = moveToAngle(dir)
					isFlex = pair.first
					newMove = pair.second
				}

				// Applies the full step when the picture still covers, otherwise the reduced step;
				// when both components are zero, nothing changes and no render is requested.
				if( isFlex || newMove.x != 0f || newMove.y != 0f ) {
					if( isFlex ) {
						mFocusX += dir.x
						mFocusY += dir.y
					} else {
						mFocusX += newMove.x
						mFocusY += newMove.y
					}

					// Dragging resets the zoom-out anchor so a later pinch scales the pan down
					// from this position.
					mLastFocusX = mFocusX
					mLastFocusY = mFocusY

					val px = mFocusX * 2 / width
					val py = mFocusY * 2 / width

					val adjuster = translateAdjuster
					adjuster?.let { it.adjust(px, py, mRotationDegree, mScaleFactor) }
					requestRender()
				}
			} else {
				return false
			}

			return true
		}
	}

	// 회전제스쳐 처리
	private inner class RotateListener : RotateGestureDetector.SimpleOnRotateGestureListener() {
		/**
		 * Changes only mRotationDegree, with no scale search, adjust call or render.
		 */
		override fun onRotate(detector: RotateGestureDetector?): Boolean {
			if (detector != null) {
				mRotationDegree -= detector.rotationDegreesDelta
			}

			return true
		}
	}

}
