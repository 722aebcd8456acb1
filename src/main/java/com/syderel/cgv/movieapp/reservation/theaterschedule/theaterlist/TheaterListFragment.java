/*
 * Shows theaters grouped by area and routes the picks and requests that arrive by broadcast.
 * updateView supplies the filters and groups and keeps the area theaters for later filtering. A
 * SELECTED_FILTER broadcast narrows those theaters to the tapped area and opens
 * AreaTheaterListActivity. A SELECTED_THEATER broadcast, or an OK result from that activity,
 * becomes the host's result and closes it. A favorite-setting broadcast opens the favorite-theater
 * web page when logged in, otherwise the login web page. The host activity must implement
 * OnRefreshNearTheaterEventListener.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import stubs.androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListDialog;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view.TheaterListView;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view.TheaterListViewModelImpl;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class TheaterListFragment extends Fragment implements CGVMovieAppBaseBroadcastReceiver.OnReceiveListener, OnUpdateFragmentEventListener {

    final String TAG = "TheaterListFragment";

    private CGVMovieAppBaseBroadcastReceiver receiver;

    private TheaterListView theaterListView;
    /**
     * Filled only in updateView, from the AREA group. The SELECTED_FILTER branch of onReceive
     * reads it.
     */
    private Theaters areaTheaters;

    private OnRefreshNearTheaterEventListener refreshNearTheaterEventListener;

    /**
     * 즐겨찾기 극장 설정 화면에서 돌아온 뒤 극장 목록 갱신 요청
     */
    public interface OnRefreshNearTheaterEventListener {

        void refreshTheater();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that does not implement OnRefreshNearTheaterEventListener fails here with a
        // ClassCastException.
        refreshNearTheaterEventListener = (OnRefreshNearTheaterEventListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListFragment / onCreate");

        receiver = new CGVMovieAppBaseBroadcastReceiver(this);
        // Registered with RECEIVER_NOT_EXPORTED and paired with unregisterReceiver in onDestroy.
        ContextCompat.registerReceiver(getActivity(), receiver, new IntentFilter("broadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 7000 is the request code startMyCGVFavoriteCGVListWebActivity uses. The host is asked to
        // refresh whatever the result code, so backing out of the web page also triggers a
        // refresh.
        if (requestCode == 7000) {
            refreshNearTheaterEventListener.refreshTheater();
        }
        // A theater picked in the area list is handed up as this list's own pick.
        if (requestCode == AreaTheaterListActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The area list's result intent is passed upward unchanged, so the caller sees the
            // same extras.
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reservation_theaterlist_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        theaterListView = (TheaterListView) view.findViewById(R.id.list_view);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onReceive(Intent intent){

        // The intent is logged only in debug builds.
        if(BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListFragment / onReceive / intent : "+(intent==null?"null":intent.toString()));
        }

        String broadcastType = intent.getStringExtra(TheaterListDialog.BROADCAST_TYPE);

        // Broadcast types are matched in order. Types outside these three are ignored, since other
        // screens share the "broadcast" action.
        if (TheaterListDialog.SETTING_FAVORITE_THEATER.equals(broadcastType)) {

            // 즐겨찾기 극장 설정하러 가기
            startMyCGVFavoriteCGVListWebActivityProcess();

        } else if (TheaterListDialog.SELECTED_THEATER.equals(broadcastType)) {
            // 영화관 선택
            getActivity().setResult(Activity.RESULT_OK, intent);
            // The result set just above is the received broadcast intent itself, so the caller
            // gets whatever extras the sender attached.
            getActivity().finish();
        } else if (TheaterListDialog.SELECTED_FILTER.equals(broadcastType)) {
            // A tapped area (TheaterListItemView's broadcast) opens that area's theaters.
            TheaterFilter filter = (TheaterFilter) intent.getSerializableExtra(TheaterFilter.class.getName());
            // Codes are compared with exact string equality, and the original order is kept. For
            // example, with area codes "01", "02", "01" and a filter code "01", the list gets the
            // first and third theaters. areaTheaters must already have been set by updateView.
            Theaters theaters = new Theaters();
            for (Theater theater : areaTheaters) {
                if (filter.getCode().equals(theater.getArea().getCode())) {
                    theaters.add(theater);
                }
            }
            Intent list = new Intent(getActivity(), AreaTheaterListActivity.class);
            list.putExtra(TheaterFilter.class.getName(), filter);
            list.putExtra(Theaters.class.getName(), theaters);
            // The reply comes back through onActivityResult with
            // AreaTheaterListActivity.REQUEST_CODE.
            startActivityForResult(list, AreaTheaterListActivity.REQUEST_CODE);
        }
    }

    /**
     * [ Function ] : 즐겨찾기 극장을 설정 하는 프로세스를 실행한다.
     */
    private void startMyCGVFavoriteCGVListWebActivityProcess() {

        // 회원정보 가져오기
        if (CommonDatas.getInstance().isMemberLogin()) {
            // Logged-in members go straight to the favorite list. Anyone else is sent to log in
            // first.
            startMyCGVFavoriteCGVListWebActivity();
        } else {
            startSettingLoginActivity();

        }

    }

    /**
     * [ Function ] : MyCGV의 즐겨찾기 극장 화면으로 이동 한다.
     *
     * [ Return ] : void
     */
    private void startMyCGVFavoriteCGVListWebActivity() {

        // 1. 자주가는 웹뷰 url 셋팅
        // 2. WebContentActivity startActivityForResult 호출

        CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListFragment / startMyCGVFavoriteCGVListWebActivity / go - WebContentActivity");

        // 자주가는 영화관 web contents 생성
        Intent intent = new Intent(getActivity(), WebContentActivity.class);
        // The URL is built from a UrlHelper constant and passed under the key
        // "REQUEST_LOAD_WEB_URL", which WebContentActivity reads.
        String url = new WebContentsUrlBuilder(UrlHelper.MYCGV_FAVORITECGV_LIST_WEB).build();
        intent.putExtra("REQUEST_LOAD_WEB_URL", url);

        // Must match the 7000 checked in onActivityResult, or the host is never asked to refresh.
        startActivityForResult(intent, 7000);
    }

    /**
     * [ Function ] : 설정에서 login 페이지로 이동 한다.
     *
     * [ Return ] : void
     */
    private void startSettingLoginActivity() {

        CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListFragment / startSettingLoginActivity / go - WebContentActivity - LOGIN_WEB");

        Intent intent = new Intent(getActivity(), WebContentActivity.class);
        String url = new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build();
        intent.putExtra("REQUEST_LOAD_WEB_URL", url);

        // Started without a request code, so returning from the login page triggers no refresh.
        startActivity(intent);
        // The flag is set right after the login page starts, marking that login was requested from
        // within the app.
        CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_NATIVE);
    }

    @Override
    public void updateView(Object... params) {

        // An update that arrives while the fragment is not attached is dropped, leaving
        // areaTheaters and the view model unchanged.
        if (this.isAdded()) {
            // Callers must pass parameters in this order: TheaterFilters first, then
            // TheatersGroup.
            TheaterFilters theaterFilters = (TheaterFilters) params[0];
            TheatersGroup  theatersGroup  = (TheatersGroup) params[1];

            areaTheaters = theatersGroup.getTheaters(TheatersGroupType.AREA);

            // A new view model replaces the previous one on each update.
            theaterListView.setViewModel(new TheaterListViewModelImpl(getActivity(), theaterFilters, theatersGroup));
        }

    }
}
