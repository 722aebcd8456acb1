/*
 * Callback receiving the index of a tapped tab; TabBarView passes 0, 1 or 2.
 */
package com.syderel.cgv.movieapp.movielog.view;

public interface OnClickTabListener {
    void onClickTab(int tabIndex);
}
