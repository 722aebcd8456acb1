/*
 * Wraps an AnchorSectionListView with an overlay frame that shows a copy of the section view
 * pinned at the top once the header has scrolled away. setSectionView adds the header and the
 * section view to the list as its first two headers, then inflates a second instance of the
 * section view's class into the overlay. On each scroll change the overlay is shifted to follow
 * the scroll and shown or hidden by whether the header is still shown. The list asks back, through
 * the draw callbacks, whether the anchor is visible, its rectangle and its background colour.
 */
package com.syderel.cgv.movieapp.movielog.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class AnchorSectionView extends FrameLayout implements AnchorSectionListView.OnScrollChangedListener, AnchorSectionListView.OnDrawAnchorSectionListener {
	
	private int BACKGROUND_COLOR;
	private FrameLayout anchorFrameView;
	private AnchorSectionListView listView;
	private View headerView;
	private View anchorView;
	
	public AnchorSectionView(Context context) {
		this(context, null);
	}
	
	public AnchorSectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView();
	}
	
	// Set Header View
	public void setHeaderView(final View headerView) {
		this.headerView = headerView;
	}
	
	// Add Anchor View
	public void setSectionView(TabBarView anchorView) {
		// BACKGROUND_COLOR is set only here, so before this call onColorAnchorSectionView returns
		// 0.
		BACKGROUND_COLOR = Color.WHITE;
		
		// Add Header View
		listView.addHeaderView(headerView);
		
		// Add Anchor View
		listView.addHeaderView(anchorView);
		// A fresh instance of the same class is created, not the one added to the list, so state
		// set on the passed view is not carried over. createView with a null prefix uses the full
		// class name and needs a (Context, AttributeSet) constructor.
		initAnchorView(anchorView.getClass().getName());
	}
	
	public View getAnchorView() {
		return this.anchorView;
	}
	
	public ListView getListView() {
		return listView;
	}
	
	public ListAdapter getAdapter() {
		return listView.getAdapter();
	}
	
	public void setAdapter(final ListAdapter adapter) {
		listView.setAdapter(adapter);
	}
	
	public void setOnScrollListener(final AbsListView.OnScrollListener l) {
		listView.setOnScrollListener(l);
	}
	
	public void setEmptyView(final View emptyView) {
		listView.setEmptyView(emptyView);
	}
	
	public void addHeaderView(final View v) {
		listView.addHeaderView(v);
	}
	
	public void setDivider(final Drawable divider) {
		listView.setDivider(divider);
	}
	
	public void setDividerHeight(final int height) {
		listView.setDividerHeight(height);
	}
	
	public void setCacheColorHint(final int color) {
		listView.setCacheColorHint(color);
	}
	
	public void setHeaderDividersEnabled(boolean headerDividersEnabled) {
		listView.setHeaderDividersEnabled(headerDividersEnabled);
	}
	
	@Override
	public void setFadingEdgeLength(final int length) {
		listView.setFadingEdgeLength(length);
	}
	
	public int getLastVisiblePosition() {
		return listView.getLastVisiblePosition();
	}
	
	public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
	
	@Override
	public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
		moveAnchor(l, t);
		setVisibleAnchor(isVisibleAnchor() ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onVisibleAnchorSectionView() {
		return isVisibleAnchor();
	}

	@Override
	public Rect onRectAnchorSectionView() {
		// Built from the overlay's layout bounds, so the translation applied by moveAnchor is not
		// included.
		return new Rect(0, 0, anchorFrameView.getRight(), anchorFrameView.getBottom());
	}

	@Override
	public int onColorAnchorSectionView() {
		return BACKGROUND_COLOR;
	}
	
	private void initView() {
		listView = new AnchorSectionListView(getContext());
		listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		listView.setOnScrollChangedListener(this);
		listView.setOnDrawAnchorSectionListener(this);
		addView(listView);
		
		anchorFrameView = new FrameLayout(getContext());
		anchorFrameView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Hidden until the first scroll change finds the header no longer shown.
		anchorFrameView.setVisibility(View.GONE);
		// Added after the list so it draws over it.
		addView(anchorFrameView);
	}
	
	private void initAnchorView(final String className) {
		final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		try {
			anchorView = layoutInflater.createView(className, null, null);
			anchorView.setBackgroundColor(Color.TRANSPARENT);
			anchorView.setVisibility(View.GONE);
			anchorFrameView.addView(anchorView);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch(InflateException e) {
			e.printStackTrace();
		}
	}
	
	private void moveAnchor(final int x, final int y) {
		if(y >= 0) {
			// A zero-length animation kept after it ends shifts where the overlay is drawn without
			// moving its layout position; for y = 30 the overlay is drawn 30 pixels higher.
			// Negative y is skipped, leaving the previous offset in place.
			final TranslateAnimation animation = new TranslateAnimation(x, x, -y, -y);
			animation.setFillAfter(true);
			animation.setDuration(0);
			anchorFrameView.startAnimation(animation);
		}
	}
	
	private void setVisibleAnchor(final int visible) {
		// Before setSectionView has created the anchor copy, scroll changes leave both views
		// untouched.
		if(anchorFrameView != null && anchorView != null) {
			anchorFrameView.setVisibility(visible);
			anchorView.setVisibility(visible);
		}
	}
	
	private boolean isVisibleAnchor() {
		if(headerView == null)
			return false;
		
		// isShown() turns false when headerView or an ancestor is not VISIBLE or it has no
		// attached parent, as when the list drops the scrolled-off header.
		return !headerView.isShown();
	}
}
