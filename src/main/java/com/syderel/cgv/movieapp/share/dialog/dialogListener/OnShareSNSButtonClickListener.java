/*
 * Callback that a share row invokes on click, receiving that row's tag string.
 */
package com.syderel.cgv.movieapp.share.dialog.dialogListener;

public interface OnShareSNSButtonClickListener {
	void onClickSns(String tag);
}
