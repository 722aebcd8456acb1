/*
 * Dialog button listener that, when pressed, records contact access permission as granted in the
 * shared CommonDatas instance, then calls actionRequestAddressBook on the captured activity with
 * the two column ids it was built with.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.content.DialogInterface;

import com.syderel.cgv.movieapp.common.data.CommonDatas;

class WebContentActivity$17 implements DialogInterface.OnClickListener {
    final WebContentActivity activity;
    final String phoneNumberId;
    final String nameId;

    WebContentActivity$17(WebContentActivity activity, String phoneNumberId, String nameId) {
        this.activity = activity;
        this.phoneNumberId = phoneNumberId;
        this.nameId = nameId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CommonDatas.getInstance().setContactAccessPermission(true);
        activity.actionRequestAddressBook(phoneNumberId, nameId);
    }
}
