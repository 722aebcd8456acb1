/*
 * Click handler for declining contacts access; it keeps the view reference, but its onClick body
 * is empty, so declining changes no state.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.content.DialogInterface;

/**
 * 주소록 액세스 권한을 사용자가 거부했을때 액션
 */
class ContactPermissionDenyListener implements DialogInterface.OnClickListener {
	final WebContentView webContentView;

	ContactPermissionDenyListener(WebContentView _frag) {
		webContentView = _frag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
