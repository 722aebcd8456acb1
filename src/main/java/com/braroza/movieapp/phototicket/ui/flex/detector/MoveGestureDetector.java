package com.braroza.movieapp.phototicket.ui.flex.detector;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Reports how far the focus point (the mean of all pointers) has moved. A listener that returns
 * false from onMove lets the delta add up until it returns true.
 */
public class MoveGestureDetector {

    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);

        boolean onMoveBegin(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }

        public boolean onMoveBegin(MoveGestureDetector detector) {
            return true;
        }

        public void onMoveEnd(MoveGestureDetector detector) {
        }
    }

    private final OnMoveGestureListener mListener;
    private final PointF mFocus = new PointF();
    private final PointF mFocusDelta = new PointF();
    private boolean mInProgress;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setFocus(event, mFocus);
                mFocusDelta.set(0f, 0f);
                mInProgress = mListener.onMoveBegin(this);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The focus jumps when a pointer comes or goes: start again from the new one.
                setFocus(event, mFocus);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mInProgress) {
                    PointF current = new PointF();
                    setFocus(event, current);
                    mFocusDelta.set(current.x - mFocus.x, current.y - mFocus.y);
                    if (mListener.onMove(this)) {
                        mFocus.set(current);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mInProgress) {
                    mListener.onMoveEnd(this);
                }
                mInProgress = false;
                break;
        }
        return true;
    }

    /** Mean of the pointers that stay down; a pointer going up is left out. */
    private static void setFocus(MotionEvent event, PointF out) {
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0f, y = 0f;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) continue;
            x += event.getX(i);
            y += event.getY(i);
            count++;
        }
        if (count > 0) {
            out.set(x / count, y / count);
        }
    }

    public PointF getFocusDelta() {
        return mFocusDelta;
    }

    public float getFocusX() {
        return mFocus.x;
    }

    public float getFocusY() {
        return mFocus.y;
    }

    public boolean isInProgress() {
        return mInProgress;
    }
}
