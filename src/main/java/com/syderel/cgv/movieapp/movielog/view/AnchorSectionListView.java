/*
 * A ListView with a blank LinearLayout header whose top padding reserves space above the rows;
 * AnchorListViewCallback callers set that space through addEmptySpace. Scroll changes are passed
 * on to an optional OnScrollChangedListener. After the children are drawn, an optional
 * OnDrawAnchorSectionListener decides whether a solid rectangle is painted over the top of the
 * list, and supplies its color and extent.
 */
package com.syderel.cgv.movieapp.movielog.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syderel.cgv.movieapp.common.view.AnchorListViewCallback;

public class AnchorSectionListView extends ListView implements AnchorListViewCallback{
    private OnScrollChangedListener onScrollChangedListener;
    private OnDrawAnchorSectionListener onDrawAnchorSectionListener;
    private LinearLayout emptyHeaderView;
    /**
     * One Paint is reused for every draw, so dispatchDraw allocates nothing per frame.
     */
    private Paint paint = new Paint();

    public AnchorSectionListView(Context context) {
        this(context, null);
    }

    public AnchorSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        emptyHeaderView = new LinearLayout(context);
        // The spacer header is added in the constructor, before any adapter can be set on this
        // list.
        addHeaderView(emptyHeaderView);
    }

    @Override
    public void addEmptySpace(int space) {

        // Padding is changed only when the value differs, since setPadding requests a new layout
        // even for an equal value.
        if(emptyHeaderView.getPaddingTop() != space) {
            emptyHeaderView.setPadding(0, space, 0, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);

        if(onScrollChangedListener != null){
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // super runs first, so the rectangle is painted on top of the rows rather than under them.
        super.dispatchDraw(canvas);

        // Color and rect are queried only when the listener reports the section as visible.
        if(onDrawAnchorSectionListener != null && onDrawAnchorSectionListener.onVisibleAnchorSectionView()){
            int color = onDrawAnchorSectionListener.onColorAnchorSectionView();
            Rect rect = onDrawAnchorSectionListener.onRectAnchorSectionView();

            paint.setColor(color);
            // Only the rect's right and bottom are used, and drawing starts at the view's origin.
            // For example, a rect of (10,20,300,80) paints 0,0 to 300,80.
            canvas.drawRect(0, 0, rect.right, rect.bottom, paint);
        }
    }

    public void setOnDrawAnchorSectionListener(OnDrawAnchorSectionListener listener) {
        this.onDrawAnchorSectionListener = listener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnDrawAnchorSectionListener {
        boolean onVisibleAnchorSectionView();
        int onColorAnchorSectionView();
        Rect onRectAnchorSectionView();
    }
}
