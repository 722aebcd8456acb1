/*
 * Slides its first child up and down inside a FrameLayout by changing that child's bottom margin,
 * where 0 means fully open and minus the child's height means fully closed. onInterceptTouchEvent
 * decides whether a gesture belongs to the child's content or to the slide. onTouchEvent drags the
 * margin through manualScroll, and on release autoScroll either flings or snaps to one end with a
 * Scroller that computeScroll plays back frame by frame. Each margin change passes through
 * getLimitedMotionScrollAmount and scrollVertically, which keep the margin in range and tell the
 * listener when an end is reached. mIsOpening holds the last direction and drives toggle, close
 * and tap-outside-to-close.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

/**
 *
 * 세로방향 연출이 있는 ConatinerView
 *
 */

public class SlideVerticallyContainerView extends FrameLayout{

    /** Listener Interface */
    public interface OnActionSlideVerticallyContainerViewListener {

        /**
         * 슬라이드 완료 (true: 열림, false: 닫힘)
         */
        void onActionCompleteSlide(boolean isOpened);
    }

    /** 유효하지 않은 포인터 ID */
    private static final int INVALID_POINTER = -1;

    /** 연출시작을 위한 이동거리 */
    private static final int MIN_DISTANCE_FOR_FLING = 25;

    /** 이동영역 */
    private View mMovementArea;

    /** Y 이동 관련 값 */
    protected int mMinimumVelocity;
    /**
     * Minimum finger travel, in pixels, for a release to count as a fling: 25 dp, so 75 px at
     * density 3.0.
     */
    protected int mFlingDistance;
    private int mTouchSlop;
    /**
     * Scroller Y from the previous animation frame; computeScroll applies only the difference, so
     * this is reset to 0 before each startScroll.
     */
    private int mPrevScrollY;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * Pointer whose Y drives the drag, or INVALID_POINTER after a release.
     */
    private int mActivePointerId;
    private float mLastMotionY;
    /**
     * Y at ACTION_DOWN, used on release to measure total travel, while mLastMotionY moves with
     * every handled step.
     */
    private float mInitialMotionY;

    /** state 변수 */
    private boolean mIsOpening = true;
    /**
     * Set on ACTION_DOWN when the touch lands inside the movement area; while false, later events
     * of that gesture are not treated as a drag.
     */
    private boolean mIsTouchedMovementArea;

    /** 초기화 체크 변수 */
    private boolean mIsInitialized;

    /**
     * Reused hit rectangle, so no Rect is allocated per touch.
     */
    private Rect mOutRect;

    private OnActionSlideVerticallyContainerViewListener mOnActionSlideVerticallyContainerViewListener;

    /**
     * 생성자
     */
    public SlideVerticallyContainerView(Context context, AttributeSet attrs) {
        super(context , attrs);
        mScroller = new Scroller(context,new DecelerateInterpolator());
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // One less than the platform slop, so a move of exactly the platform slop already counts
        // as a drag; e.g. slop 24 gives 23, and a 24 px move passes.
        mTouchSlop = configuration.getScaledTouchSlop() - 1;
        mFlingDistance = (int)(MIN_DISTANCE_FOR_FLING * context.getResources().getDisplayMetrics().density);
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mOutRect = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mIsInitialized) {
            LayoutParams params = (LayoutParams) mMovementArea.getLayoutParams();
            mIsInitialized = true;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Later code reads this child's layout params directly and casts them to FrameLayout
        // params, so the container needs at least one such child.
        mMovementArea = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        final int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;

        // Events after ACTION_DOWN are only considered while the gesture started on the movement
        // area.
        if (action != MotionEvent.ACTION_DOWN && !mIsTouchedMovementArea) {
            return false;
        }

        final int activePointerIndex = motionEvent.findPointerIndex(mActivePointerId);
        // Gives up when the tracked pointer is missing from this event; with no tracked pointer,
        // index 0 is used below.
        if (activePointerIndex < 0 && mActivePointerId != INVALID_POINTER) {
            return false;
        }

        final float xPosition = motionEvent.getX(mActivePointerId == INVALID_POINTER ? 0 : activePointerIndex);
        final float ypositon = motionEvent.getY(mActivePointerId == INVALID_POINTER ? 0 : activePointerIndex);

        boolean result = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = mInitialMotionY = motionEvent.getY();
                mActivePointerId = motionEvent.getPointerId(0);
                mIsTouchedMovementArea = false;

                if (mMovementArea != null) {
                    LayoutParams lp = (LayoutParams) mMovementArea.getLayoutParams();
                    // Hit area is the child's bounds with its top offset by the current bottom
                    // margin.
                    mOutRect.set(mMovementArea.getLeft(), mMovementArea.getTop() + lp.bottomMargin, mMovementArea.getRight(), mMovementArea.getBottom());
                    if (mOutRect.contains((int)motionEvent.getX(), (int)motionEvent.getY())) {
                        mIsTouchedMovementArea = true;
                    } else {
                        // A tap outside the area while open is intercepted, so onTouchEvent sees
                        // its ACTION_UP and closes the panel.
                        if (mIsOpening) {
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final float yDiff = ypositon - mLastMotionY;
                final float yDiffAbs = Math.abs(yDiff);

                // A scrollable descendant under the finger keeps the move if it can still scroll
                // that way, so lists inside the area keep working.
                if (yDiff != 0 && canScroll(this, false, (int) yDiff, (int) xPosition, (int) ypositon)) {
                    return false;
                }

                // The gesture is taken over only once the finger has moved past the slop since the
                // last recorded Y.
                if (yDiffAbs > mTouchSlop) {
                    mLastMotionY = ypositon;
                    result = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(motionEvent);
                break;
            default:
                result = super.onInterceptTouchEvent(motionEvent);
                break;
        }

        // The tracker is created lazily here or in onTouchEvent and is recycled only on ACTION_UP
        // or ACTION_CANCEL in onTouchEvent.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(motionEvent);

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean result = true;

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }

        mVelocityTracker.addMovement(motionEvent);

        try {
            final int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;

            // A gesture that began outside the area drags nothing; its release only closes an open
            // panel by passing values beyond both fling thresholds to autoScroll.
            if (action != MotionEvent.ACTION_DOWN && !mIsTouchedMovementArea) {
                if (action == MotionEvent.ACTION_UP) {
                    if (mIsOpening) {
                        autoScroll(mFlingDistance + 1, -(mMinimumVelocity + 1));
                    }
                }
                return false;
            }

            final int activePointerIndex = motionEvent.findPointerIndex(mActivePointerId);

            final float xPosition = motionEvent.getX(mActivePointerId == INVALID_POINTER ? 0 : activePointerIndex);
            final float ypositon = motionEvent.getY(mActivePointerId == INVALID_POINTER ? 0 : activePointerIndex);
            // Previous Y minus current Y: moving the finger up 30 px gives +30, which raises the
            // bottom margin toward 0 and opens.
            final int scrollWidth = (int) (mLastMotionY - ypositon);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mLastMotionY = ypositon;
                    mInitialMotionY = ypositon;
                    result = true;
                    break;

                case MotionEvent.ACTION_MOVE:

                    mLastMotionY = ypositon;
                    manualScroll(scrollWidth);
                    result = true;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A new finger takes over the drag, and mLastMotionY is rebased to it so the
                    // margin does not jump.
                    int index = motionEvent.getActionIndex();
                    mActivePointerId = motionEvent.getPointerId(index);
                    mLastMotionY = motionEvent.getY(mActivePointerId == INVALID_POINTER ? 0 : motionEvent.findPointerIndex(mActivePointerId));
                    result = true;

                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    onSecondaryPointerUp(motionEvent);
                    mLastMotionY = ypositon;
                    result = true;
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    // Velocity is in pixels per 100 ms; distance is the whole gesture's travel and
                    // is negative when the finger ends above where it started.
                    mVelocityTracker.computeCurrentVelocity(100);
                    final float velocity = mVelocityTracker.getYVelocity();
                    final float distance = (int) (ypositon - mInitialMotionY);
                    autoScroll(distance, velocity);

                    mActivePointerId = INVALID_POINTER;

                    if (mVelocityTracker != null) {
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }

                    result = true;
                    break;

                default:
                    result = true;
                    break;
            }

        } catch (Exception e) {
            // Any failure while handling the event is printed and reported as unhandled.
            e.printStackTrace();
            result = false;
        }


        return result;
    }

    @Override
    public void computeScroll() {
        // Each frame applies only the change since the previous frame, clamped, to the margin;
        // e.g. a Scroller at -400 after -350 moves the margin by -50.
        if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            int deltaY = y - mPrevScrollY;
            mPrevScrollY = y;

            final int scrollYValue = getLimitedMotionScrollAmount(deltaY);
            scrollVertically(scrollYValue, scrollYValue);

            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mScroller.abortAnimation();
        }
    }

    /**
     * 토글
     */
    public void toggle() {
        // Values one past both thresholds force autoScroll into its fling branch, where a negative
        // distance opens and a positive one closes.
        if (!mIsOpening) {
            autoScroll(-(mFlingDistance + 1), mMinimumVelocity + 1);
        } else {
            autoScroll(mFlingDistance + 1, -(mMinimumVelocity + 1));
        }
    }

    public void close(){
        if (mIsOpening) {
            autoScroll(mFlingDistance + 1, -(mMinimumVelocity + 1));
        }
    }


    /**
     * 이동의 거리값
     * @param scrollY 이동의 거리값
     */
    protected void manualScroll(int scrollY) {

        // Direction is recorded before clamping, so a drag that hits a limit still updates
        // mIsOpening.
        if (scrollY > 0) {
            mIsOpening = true;
        } else if (scrollY < 0) {
            mIsOpening = false;
        }

        int yValue = getLimitedMotionScrollAmount(scrollY);
        scrollVertically(yValue, scrollY);
    }

    /**
     * 자동으로 이동되는 scroll 값
     * @param distance 거리
     * @param velocity 속도
     */
    protected void autoScroll(float distance, float velocity) {
        int movedDistance = 0;
        int height = mMovementArea.getHeight();

        final int currentBottomMargin = ((LayoutParams)mMovementArea.getLayoutParams()).bottomMargin;

        // A long, fast release goes to the end it points at; otherwise the panel snaps to the
        // nearer end, e.g. with height 600 a margin of -350 closes and -250 opens.
        if (Math.abs(distance) > mFlingDistance && Math.abs(velocity) > mMinimumVelocity) {
            if (distance < 0) {
                movedDistance = -currentBottomMargin;
                mIsOpening = true;
            } else {
                // movedDistance is the margin change needed to reach the target: -(margin +
                // height) reaches -height, and -margin reaches 0.
                movedDistance = -(currentBottomMargin + height);
                mIsOpening = false;
            }
        } else {
            if (Math.abs(currentBottomMargin) > height / 2) {
                movedDistance = -(currentBottomMargin + height);
            } else {
                movedDistance = -currentBottomMargin;
            }
        }

        if(movedDistance != 0) {

            mPrevScrollY = 0;

            float moveDistance = ((float) mMovementArea.getHeight() * 0.7f);
            // Duration grows with distance, 100 ms plus 100 ms per 70% of the height; e.g. height
            // 1000 and distance 1000 gives 100 * (1 + 1000 / 700.0), about 242 ms.
            int duration = (int) (100 * (1 + Math.abs(movedDistance) / moveDistance));

            // Any running animation is stopped first; the Scroller starts at 0 and computeScroll
            // consumes its Y as deltas.
            mScroller.forceFinished(true);
            mScroller.startScroll(0, 0, 0, movedDistance, duration);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Trims a margin change so bottomMargin stays between -height and 0; e.g. with height 600,
     * margin -550 and change -100, the change becomes -50.
     */
    private int getLimitedMotionScrollAmount(int scrollY){
        LayoutParams lp = (LayoutParams) mMovementArea.getLayoutParams();
        if (scrollY < 0) {
            if (lp.bottomMargin + scrollY < -mMovementArea.getHeight()) {
                scrollY = -mMovementArea.getHeight() - lp.bottomMargin;
            }

        } else {
            if (lp.bottomMargin + scrollY > 0) {
                scrollY = -lp.bottomMargin;
            }
        }

        return scrollY;
    }


    /**
     * Searches the children under (x, y) top-most first, shifting coordinates into each child's
     * space, for any descendant that can scroll vertically against dy; checkV is false for the
     * root so the container itself never counts.
     */
    private boolean canScroll(View v, boolean checkV, int dy, int x, int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup grouop = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = grouop.getChildCount();

            for (int i = count - 1; i >= 0; i--) {
                final View child = grouop.getChildAt(i);
                if (y + scrollY >= child.getTop() && y + scrollY < child.getBottom() && x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && canScroll(child, true, dy, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }

        return checkV && ViewCompat.canScrollVertically(v, -dy);
    }

    private void scrollVertically(int scrollY, int yPosition) {
        LayoutParams minLeyoutParmas = (LayoutParams) mMovementArea.getLayoutParams();

        // The margin change is applied through setLayoutParams so the child is laid out again at
        // its new position.
        minLeyoutParmas.bottomMargin += scrollY;
        mMovementArea.setLayoutParams(minLeyoutParmas);

        if (mOnActionSlideVerticallyContainerViewListener != null) {
            // The listener is told on each update that lands exactly on an end: closed at -height,
            // open at 0.
            if (Math.abs(minLeyoutParmas.bottomMargin) == mMovementArea.getHeight()) {
                mOnActionSlideVerticallyContainerViewListener.onActionCompleteSlide(false);

            } else if (minLeyoutParmas.bottomMargin == 0) {
                mOnActionSlideVerticallyContainerViewListener.onActionCompleteSlide(true);
            }
        }
    }

    private void onSecondaryPointerUp(MotionEvent motionEvent) {
        final int pointerIndex = motionEvent.getActionIndex();
        final int pointerId = motionEvent.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId) {
            // When the active finger lifts, tracking moves to the other of the first two pointers
            // and velocity restarts, because the old samples belong to the lifted finger.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mLastMotionY = motionEvent.getY(newPointerIndex);
            mActivePointerId = motionEvent.getPointerId(newPointerIndex);

            if (mVelocityTracker != null) {
                mVelocityTracker.clear();
            }
        }
    }

    /** Getter */
    public boolean isOpening() {
        return mIsOpening;
    }

    /**
     *
     * 액션리스너 셋팅
     */
    public void setOnActionSlideVerticallyContainerViewListener(OnActionSlideVerticallyContainerViewListener listener) {
        mOnActionSlideVerticallyContainerViewListener = listener;
    }
}
