/*
 * Frame layout that stacks a header, an anchor strip and a content area holding a ListView, and
 * keeps the anchor pinned once the header scrolls away. The first three children added become
 * header, anchor and content, in that order. On each global layout it finds the ListView,
 * registers itself as pre-draw and scroll listener on it, and has the helper measure rows and
 * reserve blank space for the header. Before each draw it reads the list's scroll offset and moves
 * the header, the anchor and a drawn-only scrollbar to match.
 */
package com.syderel.cgv.movieapp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * 标题Header和标签Anchor的处理类 <br/>
 * 使用方法：依次添加header、anchor和包含ListView的content三个view <br/>
 *
 */
public class AnchorListView extends FrameLayout implements ViewTreeObserver.OnPreDrawListener,
		ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener
{
	/** Header容器 **/
	private LinearLayout headerLayout;
	/** Anchor容器 **/
	private LinearLayout anchorLayout;
	/** content容器 **/
	private LinearLayout contentLayout;
	/** 用于滚动的容器 **/
	private ScrollBar scrollBar;
	/** listview助手 **/
	private AnchorListViewHelper listViewHelper;
	/** 滚动listView **/
	private ListView listView;

	private OnScrollAnchorListViewListener onScrollAnchorListViewListener;

	public AnchorListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.headerLayout = new LinearLayout(context);
		this.anchorLayout = new LinearLayout(context);
		this.contentLayout = new LinearLayout(context);

		this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);

		this.scrollBar = new ScrollBar(context);
		this.listViewHelper = new AnchorListViewHelper();

		// super.addView is used here to bypass the overridden addView methods, which would route
		// these containers through addContentView. Later children draw on top, so the header, the
		// anchor and then the scrollbar all overlay the content.
		super.addView(this.contentLayout, -1, new FrameLayout.LayoutParams(-1, -1));
		super.addView(this.headerLayout, -1, new FrameLayout.LayoutParams(-1, -1));
		super.addView(this.anchorLayout, -1, new FrameLayout.LayoutParams(-1, -1));
		super.addView(this.scrollBar, -1, new FrameLayout.LayoutParams(-1, -1));
	}

	/** 获取HeaderView **/
	public View getHeaderView()
	{
		return headerLayout.getChildCount() > 0 ? headerLayout.getChildAt(0) : null;
	}

	/** 设置HeaderView **/
	public void setHeaderView(View view, ViewGroup.LayoutParams layoutParams)
	{
		headerLayout.removeAllViews();
		headerLayout.addView(view, layoutParams);
	}

	/** 获取AnchorView **/
	public View getAnchorView()
	{
		return anchorLayout.getChildCount() > 0 ? anchorLayout.getChildAt(0) : null;
	}

	/** 设置AnchorView **/
	public void setAnchorView(View view)
	{
		anchorLayout.removeAllViews();
		anchorLayout.addView(view);
	}

	/** 设置AnchorView **/
	public void setAnchorView(View view, ViewGroup.LayoutParams layoutParams)
	{
		anchorLayout.removeAllViews();
		anchorLayout.addView(view, layoutParams);
	}

	/** 获取ContentView **/
	public View getContentView()
	{
		return contentLayout.getChildCount() > 0 ? contentLayout.getChildAt(0) : null;
	}

	/** 设置ContentView **/
	public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
	{
		contentLayout.removeAllViews();
		contentLayout.addView(view, layoutParams);
	}

	@Override
	public void addView(View child)
	{
		// Every addView overload, including the ones used when inflating layout XML, goes to
		// addContentView. Any index argument is ignored.
		addContentView(child, generateDefaultLayoutParams());
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params)
	{
		addContentView(child, params);
	}

	@Override
	public void addView(View child, int width, int height)
	{
		addContentView(child, new ViewGroup.LayoutParams(width, height));
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params)
	{
		addContentView(child, params);
	}

	@Override
	public void onScrollChanged()
	{
		// getScrollStatue is called before the listener check, so the helper's previous offset
		// stays current even while no listener is set.
		final int scrollY = listViewHelper.getScrollY();
		final int statue = listViewHelper.getScrollStatue();
		if(onScrollAnchorListViewListener == null)
		{
			return;
		}
		onScrollAnchorListViewListener.onScrollChanged(scrollY);

		if(statue == AnchorListViewHelper.SCROLL_UP_STATUE)
		{
			onScrollAnchorListViewListener.onScrollUp(scrollY);
		}
		else if(statue == AnchorListViewHelper.SCROLL_DOWN_STATUE)
		{
			onScrollAnchorListViewListener.onScrollDown(scrollY);
		}
	}

	public void smoothScrollToPosition(int position)
	{
		listViewHelper.smoothScrollToPosition(position);
	}

	@Override
	public boolean onPreDraw()
	{
		// The header scrolls up by the list offset. The anchor sits just below the header's
		// visible bottom until the header is fully gone, and then stays at 0. For example, with a
		// header bottom of 300 and scrollY 120, anchorTop is 180; with scrollY 400, it is 0. A
		// header view and an anchor view must already be set.
		int scrollY = listViewHelper.getScrollY();
		scrollBar.scrollTo(0, scrollY);

		headerLayout.scrollTo(0, scrollY);
		int anchorTop = 0;
		if(scrollY < getHeaderView().getBottom())
		{
			anchorTop = getHeaderView().getBottom() - scrollY;
		}

		getAnchorView().layout(getAnchorView().getLeft(), anchorTop,
				getAnchorView().getRight(), anchorTop + getAnchorView().getHeight());
		// Returning true lets the current draw proceed.
		return true;
	}

	@Override
	public void onGlobalLayout()
	{
		initListView();
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// The listener is removed before it is added so that it is never registered twice after a
		// reattach. This restores what onDetachedFromWindow took off.
		this.contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Children are detached before this runs, so only this view still reaches the window's observer.
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
		getViewTreeObserver().removeOnPreDrawListener(this);
		getViewTreeObserver().removeOnScrollChangedListener(this);
		super.onDetachedFromWindow();
	}

	public void initListView()
	{
		listView = getListView();
		if(listView != null)
		{
			// Runs on every layout pass, so each listener is removed before it is added again to
			// keep exactly one registration per observer.
			listView.getViewTreeObserver().removeOnPreDrawListener(this);
			listView.getViewTreeObserver().addOnPreDrawListener(this);
			listView.getViewTreeObserver().removeOnScrollChangedListener(this);
			listView.getViewTreeObserver().addOnScrollChangedListener(this);
			// The list's own scrollbar is turned off because ScrollBar draws one instead, with a
			// range that covers every row.
			listView.setVerticalScrollBarEnabled(false);

			listViewHelper.setListView(listView);
			// The header height plus the anchor height becomes blank space at the top of the list,
			// if the list implements AnchorListViewCallback, so the first row starts below the
			// overlay.
			listViewHelper.setEmptyViewHeaderHeight(getHeaderHeight());

			scrollBar.setTotalHeight(listViewHelper.getTotalItemHeight());
		}
	}

	protected void addContentView(View child, ViewGroup.LayoutParams params)
	{
		// Children fill the slots in a fixed order: header, then anchor, then content. Once all
		// three are set, any further child throws.
		if(!isSetHeaderView())
		{
			setHeaderView(child, params);
		}
		else if(!isSetAnchorView())
		{
			setAnchorView(child, params);
		}
		else if(!isSetContentView())
		{
			setContentView(child, params);
		}
		else
		{
			throw new IllegalArgumentException("do not add childView!!!");
		}
	}

	/** 是否已经添加header **/
	protected boolean isSetHeaderView()
	{
		return headerLayout.getChildCount() == 1;
	}

	/** 是否已经添加anchor **/
	protected boolean isSetAnchorView()
	{
		return anchorLayout.getChildCount() == 1;
	}

	/** 是否已经添加content **/
	protected boolean isSetContentView()
	{
		return contentLayout.getChildCount() == 1;
	}

	/** 获取HeaderView高度 **/
	protected int getHeaderHeight()
	{
		return getHeaderView().getHeight() + getAnchorView().getHeight();
	}

	/** 获取ListView **/
	protected ListView getListView()
	{
		return findListView(contentLayout);
	}

	protected ListView findListView(ViewGroup parent)
	{
		if(parent == null)
		{
			return null;
		}

		// Depth-first search that returns the first ListView found, checking each child before
		// descending into it.
		for(int i = 0; i < parent.getChildCount(); i++)
		{
			final View childView = parent.getChildAt(i);
			if(childView instanceof ListView)
			{
				return (ListView) childView;
			}
			else if(childView instanceof ViewGroup)
			{
				final ListView listView = findListView((ViewGroup) childView);
				if(listView != null)
				{
					return listView;
				}
			}
		}
		return null;
	}

	/**
	 * Scroll view used only to draw a scrollbar. Its inner layout is padded to the list's total
	 * row height, so scrolling it to the list's offset shows a bar in the right place.
	 */
	private class ScrollBar extends ScrollView
	{
		private LinearLayout contentView;

		public ScrollBar(Context context)
		{
			super(context);

			contentView = new LinearLayout(context);
			this.addView(contentView);
		}

		public void setTotalHeight(int totalHeight)
		{
			contentView.setPadding(0, totalHeight, 0, 0);
		}

		/**
		 * Returning false leaves every touch to the views underneath, so only the list receives
		 * scroll gestures.
		 */
		@Override
		public boolean dispatchTouchEvent(MotionEvent ev)
		{
			// 不分发事件
			return false;
		}
	}

	public OnScrollAnchorListViewListener getOnScrollAnchorListViewListener()
	{
		return onScrollAnchorListViewListener;
	}

	public void setOnScrollAnchorListViewListener(OnScrollAnchorListViewListener onScrollAnchorListViewListener)
	{
		this.onScrollAnchorListViewListener = onScrollAnchorListViewListener;
	}

	public interface OnScrollAnchorListViewListener
	{
		/**
		 * 滚动变化
		 *
		 * @param scrollY
		 */
		public void onScrollChanged(int scrollY);

		/**
		 * 向上滚动
		 *
		 * @param scrollY
		 */
		public void onScrollUp(int scrollY);

		/**
		 * 向下滚动
		 *
		 * @param scrollY
		 */
		public void onScrollDown(int scrollY);
	}
}
