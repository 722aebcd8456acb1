/*
 * Lets a ListView reserve blank space at its top for an overlaid header.
 */
package com.syderel.cgv.movieapp.common.view;

public interface AnchorListViewCallback
{
	/**
	 * 添加ListView头的空白
	 *
	 * @param height
	 */
	public void addEmptySpace(int height);
}
