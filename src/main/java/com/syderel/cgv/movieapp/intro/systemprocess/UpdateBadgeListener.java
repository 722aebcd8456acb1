/*
 * Single-method callback that receives an int type for a badge update.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

public interface UpdateBadgeListener {
	
	public void updateBadge(int type);
	
}
