/*
 * Shows the theater list for one special-theater filter, with the filter's name as the action bar
 * title. The filter and a previous process name come in as serializable intent extras and are read
 * in onCreate before the title is set. The nearby-theater list is asked to refresh in two cases: a
 * granted result for request 9002, or a return from one of three location settings pages. In both
 * cases the refresh goes out as a "broadcast" intent, and only when the location check passes. A
 * restored instance closes at once with result code 0.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.braroza.android.movieapp.CGVApplication;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListDialog;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view.TheaterListItemView;

public class SpecialTheaterListActivity extends BaseActivity implements OnCloseFragmentEventListener {

    /**
     * Request code that callers pass when starting this activity. SpecialTypeListFragment matches
     * results against it.
     */
    public static final  int    REQUEST_CODE            = 3000;

    // 특별관 탭 콘텐츠 프래그먼트에 대한 Request 코드

    public static String SELECTED_SPECIAL_THEATER = "SELECTED_SPECIAL_THEATER";

    private TheaterFilter theaterFilter; // 선택된 특별관 타입

    private String prevProcessName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reservation_specialtheaterlist_activity);

        // handleIntent has to run before initLayout, because initLayout reads
        // theaterFilter.getName(). Callers must therefore supply a TheaterFilter extra.
        handleIntent(getIntent());
        initLayout();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Result code 0 equals Activity.RESULT_CANCELED, so a recreated instance is never shown
        // and the caller receives a cancel rather than a pick.
        setResult(0);
        finish();
    }

    /**
     * 이전 액티비티에서 넘어온 인텐트로부터 필요한 정보 파싱
     */
    private void handleIntent(final Intent intent) {

        // Extras are keyed by class names. When an extra is absent, the hasExtra guards leave the
        // matching field null.
        if (intent.hasExtra(TheaterFilter.class.getName())) {
            theaterFilter = (TheaterFilter) intent.getSerializableExtra(TheaterFilter.class.getName());
        }

        if (intent.hasExtra(Activity.class.getName())) {
            prevProcessName = (String) intent.getSerializableExtra(Activity.class.getName());
        }
    }

    /**
     * 레이아웃을 초기화
     */
    private void initLayout() {
        changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, theaterFilter.getName());
    }

    /**
     * 위치 권한 결과를 브로드캐스트로 프래그먼트에 전달
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Results for any other request code, or with an empty grant array, are ignored.
        if (requestCode == 9002 && grantResults.length > 0) {

            // The asked flag is recorded before the grant is checked, so it is set whether the
            // user allowed or denied.
            CommonDatas.getInstance().setLocationPermissionAsked();
            if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
                // A granted permission alone is not enough: the refresh broadcast is sent only
                // when isOnAllLocation reports true for the application context.
                if (LocationUtil.getInstance().isOnAllLocation(CGVApplication.getContext())) {
                    // The "broadcast" action matches the IntentFilter that the list fragments
                    // register. The REFRESH_NEAR_THEATER type makes SpecialTheaterListFragment
                    // reload nearby theaters.
                    Intent intent = new Intent("broadcast");
                    intent.putExtra(TheaterListDialog.BROADCAST_TYPE, TheaterListDialog.REFRESH_NEAR_THEATER);

                    sendBroadcast(intent);
                }
            } else {
                // On denial, the rejection dialog appears only when
                // checkRejectedLocationPermission reports that the permission was rejected.
                if (CGVPermissionTool.checkRejectedLocationPermission(this)) {
                    CGVPermissionTool.makePermissionRejectedDialog(this);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The three TheaterListItemView settings pages share one path, and resultCode is not
        // inspected. Returning from any of them re-checks location and may broadcast a refresh.
        // Other request codes fall through with no effect.
        switch (requestCode) {
            case TheaterListItemView.REQ_CODE_LOCATION_SERVICE_AGREEMENT_PAGE:
            case TheaterListItemView.REQ_CODE_DEVICE_GPS_SETTING_PAGE:
            case TheaterListItemView.REQ_CODE_PERMISSION_SETTING_PAGE:

                if (LocationUtil.getInstance().isOnAllLocation(CGVApplication.getContext())) {
                    Intent intent = new Intent("broadcast");
                    intent.putExtra(TheaterListDialog.BROADCAST_TYPE, TheaterListDialog.REFRESH_NEAR_THEATER);
                    sendBroadcast(intent);
                }

                break;
        }
    }

    /**
     * Closing a fragment has no effect on this activity.
     */
    @Override
    public void onClose(Fragment fragment) {
        // NOT-DO
    }
}
