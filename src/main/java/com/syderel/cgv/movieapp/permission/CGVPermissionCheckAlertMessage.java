/*
 * Gates a feature on one permission. Each method returns true when the permission is already in
 * place. Otherwise it shows a two-button MobileTicketCustomMessage popup with the given string
 * resource and returns false right away, before the user answers. The confirm button leads into
 * CGVPermissionTool, either to a settings screen or to a new runtime request. The caller must
 * therefore pick up the final outcome later, through its own result callbacks, and not from the
 * return value.
 */
package com.syderel.cgv.movieapp.permission;

import android.app.Activity;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog.MobileTicketCustomMessage;

public class CGVPermissionCheckAlertMessage {
    /**
     * Tests whether notifications are enabled for the app
     * (NotificationManagerCompat.areNotificationsEnabled), not the POST_NOTIFICATIONS runtime
     * permission, so a user who switched notifications off is also caught.
     */
    public static boolean displayAnErrorMessageAfterCheckingPermissionNotification(Activity activity, int resId) {
        if(!CGVPermissionTool.hasNotificationsPermission(activity)) {
            MobileTicketCustomMessage popup = new MobileTicketCustomMessage(activity);
            popup.setCustomMessageAndType(activity.getString(resId), true);
            popup.setCustomButtonText(activity.getString(R.string.close), activity.getString(R.string.reservation_popup_setting));
            popup.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
                // Only the notification settings screen is offered here. No runtime request is
                // made, and cancel does nothing.
                @Override public void confirm() {
                    CGVPermissionTool.goToNotificationSettings(activity);
                }
                @Override public void cancel() {}
            });
            popup.show();
            return false;
        } else {
            return true;
        }
    }

    public static boolean displayAnErrorMessageAfterCheckingPermissionPhone(Activity activity, int resId, int requestValue) {
        if(!CGVPermissionTool.hasReadPhoneStatePermission(activity)) {
            MobileTicketCustomMessage popup = new MobileTicketCustomMessage(activity);
            popup.setCustomMessageAndType(activity.getString(resId), true);
            popup.setCustomButtonText(activity.getString(R.string.close), activity.getString(R.string.reservation_popup_setting));
            popup.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
                @Override
                public void confirm() {
                    // When the system would show no rationale, the user goes to the app settings
                    // screen. requestValue then returns through onActivityResult and not
                    // onRequestPermissionsResult, so callers must handle the same code in both
                    // places.
                    if (CGVPermissionTool.checkRejectedReadPhoneStatePermission(activity)) {
                        CGVPermissionTool.goToPermissionSetting(activity, requestValue);
                    } else {
                        CGVPermissionTool.getReadPhoneStatePermissionCheckAndRequest(activity, requestValue);
                    }
                }
                @Override public void cancel() {}
            });
            popup.show();
            return false;
        } else {
            return true;
        }
    }

    public static boolean displayAnErrorMessageAfterCheckingPermissionGps(Activity activity, int msg, int requestValue) {
        if(!LocationUtil.getInstance().isLocationPermissionOn(activity)) {
            MobileTicketCustomMessage popup = new MobileTicketCustomMessage(activity);
            popup.setCustomMessageAndType(activity.getString(msg), true);
            // Unlike the other two popups, the left button uses the fast-order "not allow" label
            // rather than close.
            popup.setCustomButtonText(activity.getString(R.string.mobileticket_fast_order_not_allow), activity.getString(R.string.reservation_popup_setting));
            popup.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
                @Override
                public void confirm() {
                    // Same branching as the phone popup, applied to the coarse/fine location pair.
                    if (CGVPermissionTool.checkRejectedLocationPermission(activity)) {
                        CGVPermissionTool.goToPermissionSetting(activity, requestValue);
                    } else {
                        CGVPermissionTool.getLocationPermissionCheckAndRequest(activity, requestValue);
                    }
                }
                @Override
                public void cancel() {
                    // Declining sets LocationUtil's GPS-usable state to 2. This is the only popup
                    // whose cancel changes any state.
                    LocationUtil.getInstance().setGPSUsable(2);
                }
            });
            popup.show();
            return false;
        } else {
            return true;
        }
    }
}
