package com.syderel.cgv.movieapp.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * Fired when a fragment closes; passes that fragment so the listener can tell callers apart.
 */
public interface OnCloseFragmentEventListener {
	/**
	 * Fragment 종료 이벤트
	 * @param fragment 현재 Call Fragment
	 */
	void onClose(Fragment fragment);
}
