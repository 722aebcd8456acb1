/*
 * Dialog button listener that first records contact access as allowed in the shared CommonDatas
 * singleton, then asks the bridge listener to open the address book picker for the phone-number
 * and name ids it was built with.
 */
package com.syderel.cgv.movieapp.newmain;

import android.content.DialogInterface;

import com.syderel.cgv.movieapp.common.data.CommonDatas;

class ContactPermissionOnClickListener implements DialogInterface.OnClickListener{

    final NewMainCGVAndroidBridgeListener bridgeListener;
    final String phoneNumberId;
    final String nameId;

    ContactPermissionOnClickListener(NewMainCGVAndroidBridgeListener bridgeListener, String phoneNumberId, String nameId) {
        this.bridgeListener = bridgeListener;
        this.phoneNumberId = phoneNumberId;
        this.nameId = nameId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommonDatas.getInstance().setContactAccessPermission(true);
        bridgeListener.actionRequestAddressBook(phoneNumberId,nameId);
    }

}
