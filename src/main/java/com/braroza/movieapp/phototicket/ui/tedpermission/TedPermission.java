package com.braroza.movieapp.phototicket.ui.tedpermission;

import android.content.Context;

import com.gun0912.tedpermission.PermissionBuilder;

import java.util.List;

/**
 * Hands on to the TedPermission library, which asks for the permissions through its own activity
 * and reports to this package's PermissionListener.
 */
public class TedPermission extends PermissionBuilder<TedPermission> {

    public static TedPermission with(Context context) {
        return new TedPermission();
    }

    public TedPermission setPermissionListener(final PermissionListener listener) {
        return setPermissionListener(new com.gun0912.tedpermission.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                listener.onPermissionGranted();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                listener.onPermissionDenied(deniedPermissions);
            }
        });
    }

    public void check() {
        checkPermissions();
    }
}
