/*
 * Dialog button listener that keeps the bridge listener passed to its constructor in a final
 * field.
 */
package com.syderel.cgv.movieapp.newmain;

import android.content.DialogInterface;

class ContactPermissionCancelListener implements DialogInterface.OnClickListener{
    final NewMainCGVAndroidBridgeListener bridgeListener;

    ContactPermissionCancelListener(NewMainCGVAndroidBridgeListener bridgeListener) {
        this.bridgeListener = bridgeListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
