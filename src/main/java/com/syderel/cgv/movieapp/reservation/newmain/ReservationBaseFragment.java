/*
 * Abstract base for reservation fragments that gates a location request behind three checks in a
 * fixed order: the in-app location-service agreement, then the device GPS switch, then the runtime
 * location permission. The first check that fails shows its own remedy and stops there. Those
 * remedies are an alert leading to the agreement web page, an alert leading to the system location
 * settings, or a permission request. Only when all three pass does it call the subclass's
 * requestCurrentLocation with true. Subclasses also share a request helper and two public GPS
 * flags.
 */
package com.syderel.cgv.movieapp.reservation.newmain;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.domain.reservation.ReservationBaseRequestHelper;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

/**
 * <PRE>
 * 예매 기본 fragment
 * </PRE>
 */
public abstract class ReservationBaseFragment extends Fragment {
    /**
     * Request code passed to the page launcher when the agreement web page is opened.
     */
    private final static int REQ_CODE_LOCATION_AGREEMENT_PAGE = 2009;
    protected ReservationBaseRequestHelper mRequestHelper;

    public boolean isPreGpsStatus = false;
    public boolean isClickGpsBtn = false; //내 위치 주입 버튼 클릭 여부

    /**
     * The flag is set before any check, so it stays true even when a popup interrupts the flow;
     * each later check is reached only if every earlier one passed.
     */
    public void onClickLocationBtn() {
        isClickGpsBtn = true;

        if (!LocationUtil.getInstance().isLocationServiceAgreementOn()) {
            showLocationServiceAgreementAllowPopup();
        } else if (!LocationUtil.getInstance().isDeviceGpsOn(getContext())) {
            showDeviceGpsAllowPopup();
        } else if (!LocationUtil.getInstance().isLocationPermissionOn(getContext())) {
            showLocationPermissionAllowPopup();
        } else {
            requestCurrentLocation(true);
        }
    }

    private void showLocationServiceAgreementAllowPopup() {
        AppUtil.Alert(getActivity(), null,
            getResources().getString(R.string.reservation_popup_location_service_agreement_allow),
            getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    // The URL carries the agreement status stored in CommonDatas, and the page is
                    // opened with REQ_CODE_LOCATION_AGREEMENT_PAGE as its request code.
                    intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder().setWeatherRecommendAgreementLocationGuide(CommonDatas.getInstance().getLocationServiceAgreeStatus()).build());
                    PageLaunchHelper.moveToActivity(getActivity(), CGVPageData.CGVPage.WEB_CONTENT, intent, REQ_CODE_LOCATION_AGREEMENT_PAGE);
                }
            },
            getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            },
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            }
        );
    }

    private void showDeviceGpsAllowPopup() {
        AppUtil.Alert(getActivity(), null,
            getResources().getString(R.string.reservation_popup_gps_allow),
            getResources().getString(R.string.reservation_popup_setting), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the system location-source settings with a plain startActivity, so no
                    // result comes back to this fragment.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(intent);
                }
            },
            getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            },
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            }
        );
    }

    private void showLocationPermissionAllowPopup() {
        // Delegates to the permission tool with request code 9001; this class does not handle the
        // permission result itself.
        CGVPermissionTool.getLocationPermissionCheckAndRequest(getActivity(), 9001);
    }

    /**
     * Called with true only after every check in onClickLocationBtn passes; the flag lets
     * implementations tell button taps apart from other callers.
     */
    public abstract void requestCurrentLocation(boolean isUserClick);
}
