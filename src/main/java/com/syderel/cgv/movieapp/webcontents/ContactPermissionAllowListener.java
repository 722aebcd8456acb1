/*
 * Click handler for the contacts-consent dialog. On accept it records consent in the CommonDatas
 * singleton and reruns the address-book request with the web field ids it was built with.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.content.DialogInterface;

import com.syderel.cgv.movieapp.common.data.CommonDatas;

/**
 * 주소록 액세스 권한을 사용자가 동의했을때 액션
 */
class ContactPermissionAllowListener implements DialogInterface.OnClickListener {
	final WebContentView webContentView;
	final String phoneNumberId;
	final String nameId;

	ContactPermissionAllowListener(WebContentView _frag, String _phoneNumberId, String _nameId) {
		webContentView = _frag;
		phoneNumberId = _phoneNumberId;
		nameId = _nameId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The consent flag is set first, then the request retries with the same two ids,
		// unchanged.
		CommonDatas.getInstance().setContactAccessPermission(true);
		webContentView.actionRequestAddressBook(phoneNumberId, nameId);
	}
}
