/*
 * Tracks the scroll position and direction of a ListView, which the platform does not report in
 * pixels. As rows scroll past, it records the height of each first visible row in a cache keyed by
 * adapter position, and it sums those heights to estimate the offset. It also measures every row
 * to get the full content height, and passes the header space on to lists that accept it. Changing
 * to a different ListView clears the cache.
 */
package com.syderel.cgv.movieapp.common.view;

import android.view.View;
import android.widget.ListView;

import java.util.Dictionary;
import java.util.Hashtable;

/**
 * ListView助手 <br/>
 * 1.封装一些基本的方法：获取滚动位置，平滑滚动到某个位置，获取滚动状态，添加高度等 <br/>
 * 2.{@link #itemHeights}保持ListView滚动出屏幕的item的信息 <br/>
 */
public class AnchorListViewHelper
{
	/** 向上滚动 **/
	public static final int SCROLL_UP_STATUE = 0;
	/** 向下滚动 **/
	public static final int SCROLL_DOWN_STATUE = 1;
	/** 停止滚动 **/
	public static final int SCROLL_STOP_STATUE = 2;

	/** ListView对象 **/
	private ListView listView;
	/** data数据对应的item高度 **/
	private Dictionary<Integer, Integer> itemHeights;
	/** 上次滚动值 **/
	private int oldScrollY;

	public AnchorListViewHelper()
	{
		this(null);
	}

	public AnchorListViewHelper(ListView listView)
	{
		this.listView = listView;
		this.itemHeights = new Hashtable<Integer, Integer>();
		this.oldScrollY = 0;
	}

	/**
	 * 获取滚动距离 <br/>
	 *
	 * @return
	 */
	public int getScrollY()
	{
		View c = listView.getChildAt(0); // this is the first visible row
		if(c == null) return 0;

		// Rows that were never first visible have no cached height and add nothing. For example,
		// with first position 2, a top of -30 and cached heights 100 and 120, the result is 30 +
		// 100 + 120 = 250.
		itemHeights.put(listView.getFirstVisiblePosition(), c.getHeight());
		int scrollY = -c.getTop();

		for(int i = 0; i < listView.getFirstVisiblePosition(); ++i)
		{
			if(itemHeights.get(i) != null)
			{
				scrollY += itemHeights.get(i);
			}
		}

		return scrollY;
	}

	/**
	 * 获取滚动状态 <br/>
	 *
	 * @return {@link #SCROLL_UP_STATUE}, {@link #SCROLL_DOWN_STATUE}, {@link #SCROLL_STOP_STATUE}
	 */
	public int getScrollStatue()
	{
		// Each call stores the new offset, so two calls with no movement in between return
		// SCROLL_STOP_STATUE for the second one.
		int scrollY = getScrollY();
		int statue;

		if(scrollY < oldScrollY)
		{
			statue = SCROLL_UP_STATUE;
		}
		else if(scrollY > oldScrollY)
		{
			statue = SCROLL_DOWN_STATUE;
		}
		else
		{
			statue = SCROLL_STOP_STATUE;
		}

		oldScrollY = scrollY;
		return statue;
	}

	/**
	 * 平滑滚动到指定位置 <br/>
	 *
	 * @param position
	 */
	public void smoothScrollToPosition(int position)
	{
		listView.smoothScrollToPosition(position);
	}

	/**
	 * 获取总共的item高度 <br/>
	 *
	 * @return
	 */
	public int getTotalItemHeight()
	{
		if(listView.getAdapter() != null && !listView.getAdapter().isEmpty())
		{
			int height = 0;

			for(int i = 0; i < listView.getAdapter().getCount(); i++)
			{
				// Every row is built from the adapter with no recycled view and measured
				// unconstrained (MeasureSpec 0 is UNSPECIFIED). Dividers are added between rows;
				// for example, 3 rows of 50 with a divider of 2 give 154.
				final View itemView = listView.getAdapter().getView(i, null, listView);
				itemView.measure(0, 0);
				height += itemView.getMeasuredHeight();
			}

			height += listView.getDividerHeight() * (listView.getAdapter().getCount() - 1);
			return height;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * 设置空白的高度 <br/>
	 *
	 * @param height
	 */
	public void setEmptyViewHeaderHeight(int height)
	{
		if(listView instanceof AnchorListViewCallback)
		{
			AnchorListViewCallback callback = (AnchorListViewCallback) listView;
			callback.addEmptySpace(height);
		}
	}

	public void setItemViewPaddingTop(int position, int paddingTop)
	{
		// position is an index among the currently attached child views, not an adapter position.
		final View view = listView.getChildAt(position);
		if(view != null)
		{
			view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
		}
	}

	public int getItemViewPaddingTop(int position)
	{
		final View view = listView.getChildAt(position);
		if(view != null)
		{
			return view.getPaddingTop();
		}
		else
		{
			return 0;
		}
	}

	public ListView getListView()
	{
		return listView;
	}

	public void setListView(ListView listView)
	{
		if(this.listView != listView)
		{
			this.itemHeights = new Hashtable<Integer, Integer>();
		}
		this.listView = listView;
	}
}
