package com.syderel.cgv.movieapp.reservation.common.component.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syderel.cgv.movieapp.reservation.movieschedule.component.FloatingAnimationLayout;

/**
 * The sticky-header list of the schedule screens. The library's list does the work; this class
 * takes the area's {@link StickyListHeadersAdapter}, whose overlay header is the one that sticks,
 * tells a main scroll listener of every scroll, and shows a floating view while a header sticks.
 */
public class StickyListHeadersListView extends se.emilsjolander.stickylistheaders.StickyListHeadersListView {

	public interface OnMainScrollListener {
		void onMainScrollChanged();
	}

	public interface OnStickyHeaderChangedListener {
		void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
	}

	private StickyListHeadersAdapter mAdapter;
	private OnMainScrollListener mMainScrollListener;
	private AbsListView.OnScrollListener mOnScrollListener;
	private FloatingAnimationLayout mFloatingView;
	private boolean mAreHeadersSticky = true;

	public StickyListHeadersListView(Context context) {
		this(context, null);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int lastFirst = -1;
			private int lastTop;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				int top = view.getChildCount() > 0 ? view.getChildAt(0).getTop() : 0;
				if (firstVisibleItem != lastFirst || top != lastTop) {
					if (lastFirst != -1 && mMainScrollListener != null) {
						mMainScrollListener.onMainScrollChanged();
					}
					lastFirst = firstVisibleItem;
					lastTop = top;
				}
				updateFloatingView();
			}
		});
	}

	public void setAdapter(final StickyListHeadersAdapter adapter) {
		mAdapter = adapter;
		if (adapter == null) {
			super.setAdapter(null);
			return;
		}
		// The library's wrapper refreshes its delegate as a BaseAdapter.
		super.setAdapter(new Delegate() {
			@Override
			public View getHeaderView(int position, View convertView, ViewGroup parent) {
				// The library asks for the sticking header with this list as the parent.
				if (parent == StickyListHeadersListView.this) {
					return adapter.getOverlayHeaderView(position, convertView, parent);
				}
				return adapter.getHeaderView(position, convertView, parent);
			}

			@Override
			public long getHeaderId(int position) {
				return adapter.getHeaderId(position);
			}

			@Override
			public boolean areAllItemsEnabled() {
				return adapter.areAllItemsEnabled();
			}

			@Override
			public boolean isEnabled(int position) {
				return adapter.isEnabled(position);
			}

			@Override
			public void registerDataSetObserver(DataSetObserver observer) {
				adapter.registerDataSetObserver(observer);
			}

			@Override
			public void unregisterDataSetObserver(DataSetObserver observer) {
				adapter.unregisterDataSetObserver(observer);
			}

			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public Object getItem(int position) {
				return adapter.getItem(position);
			}

			@Override
			public long getItemId(int position) {
				return adapter.getItemId(position);
			}

			@Override
			public boolean hasStableIds() {
				return adapter.hasStableIds();
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return adapter.getView(position, convertView, parent);
			}

			@Override
			public int getItemViewType(int position) {
				return adapter.getItemViewType(position);
			}

			@Override
			public int getViewTypeCount() {
				return adapter.getViewTypeCount();
			}

			@Override
			public boolean isEmpty() {
				return adapter.isEmpty();
			}
		});
	}

	private abstract static class Delegate extends BaseAdapter implements se.emilsjolander.stickylistheaders.StickyListHeadersAdapter {
	}

	public void setOnStickyHeaderChangedListener(final OnStickyHeaderChangedListener listener) {
		if (listener == null) {
			super.setOnStickyHeaderChangedListener(null);
			return;
		}
		super.setOnStickyHeaderChangedListener(new se.emilsjolander.stickylistheaders.StickyListHeadersListView.OnStickyHeaderChangedListener() {
			@Override
			public void onStickyHeaderChanged(se.emilsjolander.stickylistheaders.StickyListHeadersListView l, View header, int itemPosition, long headerId) {
				listener.onStickyHeaderChanged(StickyListHeadersListView.this, header, itemPosition, headerId);
			}
		});
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
		mOnScrollListener = onScrollListener;
	}

	public void setMainScrollListener(OnMainScrollListener listener) {
		mMainScrollListener = listener;
	}

	@Override
	public void setAreHeadersSticky(boolean areHeadersSticky) {
		mAreHeadersSticky = areHeadersSticky;
		super.setAreHeadersSticky(areHeadersSticky);
	}

	/**
	 * True while a section header sticks at the top: the list has scrolled past its own header
	 * views into the adapter's rows.
	 */
	public boolean isStickyViewVisible() {
		ListView list = getWrappedList();
		if (!mAreHeadersSticky || mAdapter == null || list == null || list.getChildCount() == 0) {
			return false;
		}
		int headerPosition = list.getFirstVisiblePosition() - list.getHeaderViewsCount();
		if (headerPosition < 0 || headerPosition > mAdapter.getCount() - 1) {
			return false;
		}
		return !(list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() > 0);
	}

	/**
	 * The view shown while a header sticks, and hidden otherwise.
	 */
	public void setFloatingView(FloatingAnimationLayout view) {
		mFloatingView = view;
		updateFloatingView();
	}

	private void updateFloatingView() {
		if (mFloatingView == null) {
			return;
		}
		boolean shown = mFloatingView.getVisibility() == View.VISIBLE
				&& mFloatingView.getStatus() != FloatingAnimationLayout.FLOATING_STATUS.STATUS_HIDE
				&& mFloatingView.getStatus() != FloatingAnimationLayout.FLOATING_STATUS.STATUS_HIDING;
		if (isStickyViewVisible()) {
			if (!shown) {
				mFloatingView.showView();
			}
		} else if (shown) {
			mFloatingView.hideView();
		}
	}
}
