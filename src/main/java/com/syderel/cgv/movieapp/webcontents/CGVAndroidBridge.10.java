package com.syderel.cgv.movieapp.webcontents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.CGVApplication;
import com.braroza.android.movieapp.R;
import com.braroza.movieapp.phototicket.scene.main.PhotoTicketActivity;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.ActionBarManager;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.CgvCustomToast;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.dto.VersionCheck;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.legacy.VersionCheckBackgroundWork;
import com.syderel.cgv.movieapp.newmain.EFrequencyStickerBarcodeActivity;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.veltania.pushlib.PushInfo;
import java.util.List;
import java.util.regex.Pattern;

public class CGVAndroidBridge implements WebBridgeInteface, BackgroundWorker.BackgroundWorkEventListener {

    private final String TAG = getClass().getSimpleName();
    private Context context;
    private Activity activity;

    private PosterDownloadData mPosterDownloadData;
    private AddToCalendarData mAddToCalendarData;
    private String mExecuteBarcodeScanTitle;

    private OnJavaScriptActionListener onJavaScriptActionListener;

    @Override
    @JavascriptInterface
    public void MoveSetting(String param) {
        CJLog.d(getClass().getSimpleName() ,"pjcLog / JavascriptInterface - CGVAndroidBridge / MoveSetting / param : " + param);
        if(null!= context)
        {
            // The toast appears only for "photoplay". The settings screen opens for every value
            // once context is set.
            if("photoplay".equals(param)){
                CgvCustomToast.createToast(CGVApplication.getContext(),context.getString(R.string.config_photoplay_msg_move_setting));
            }
            Intent intent = new Intent();
            // Both flags tell the settings screen it was opened from outside the main tab.
            intent.putExtra("CalledFromMainMyTab", true);
            intent.putExtra("CalledFromNotMain", true);
            PageLaunchHelper.moveToActivity(context, CGVPageData.CGVPage.SETTING_MAIN, intent);
        }
    }


    @Override
    @JavascriptInterface
    public void MoveAppLogin() {
        CJLog.d(getClass().getSimpleName(),"pjcLog / JavascriptInterface - CGVAndroidBridge / MoveAppLogin");
        CJLog.d(getClass().getSimpleName(),"pjcLog / CGVAndroidBridge / MoveAppLogin / go - WebContentActivity - LOGIN_WEB");
        final Intent intent = new Intent(activity, WebContentActivity.class);
        intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build());
        startActivity(intent);
        // The login-webview flag is set after the activity launch is requested.
        CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_NATIVE);
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to its bridge.
     */
    public class PosterDownloadData {
        protected String mUrl;
        protected String mShowDialog;
        protected String mType;
        public PosterDownloadData(String url, String showDialog, String type) {
            mUrl = url;
            mShowDialog = showDialog;
            mType = type;
        }

    }
    /**
     * This replays a barcode scan with the saved title and does nothing when no title is saved.
     */
    public void ExecuteBarcodeScan() {
        if (!StringUtil.isNullOrEmpty(mExecuteBarcodeScanTitle)) {
            ExecuteBarcodeScan(mExecuteBarcodeScanTitle);
        }

    }

    /**
     * This is a non-static inner class, so each instance holds a reference to its bridge.
     */
    public class AddToCalendarData {
        protected String mMovieTitle;
        protected String mOpeningDate;
        protected String mContents;

        public AddToCalendarData(String MovieTitle, String OpeningDate, String Contents) {
            mMovieTitle = MovieTitle;
            mOpeningDate = OpeningDate;
            mContents = Contents;
        }
    }

    /**
     * This replays a saved calendar request and does nothing when none is saved.
     */
    public void AddToCalendar() {
        if (mAddToCalendarData != null) {
            AddToCalendar(mAddToCalendarData.mMovieTitle, mAddToCalendarData.mOpeningDate, mAddToCalendarData.mContents);
        }
    }

    /**
     * This replays a saved poster download and does nothing when none is saved.
     */
    public void PosterDownload() {
        if (mPosterDownloadData != null) {
            PosterDownload(mPosterDownloadData.mUrl, mPosterDownloadData.mShowDialog, mPosterDownloadData.mType);
        }
    }

    final void requestBarcode(String titleContents) {

        Intent intent = new Intent(context, EFrequencyStickerBarcodeActivity.class);
        // The title is URL-decoded, and a null or empty result becomes "". Request code 9004
        // identifies the barcode result.
        intent.putExtra("TitleContents", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(titleContents), ""));
        activity.startActivityForResult(intent, 9004);

    }

    @Override
    @JavascriptInterface
    public void SetStoreBasketCount(final String btnPos, final String ItemCount)
    {
        CJLog.d(getClass().getSimpleName() ,"pjcLog / JavascriptInterface - CGVAndroidBridge / SetStoreBasketCount / btnPos : " + btnPos + " / itemCount : " + ItemCount);
        CommonDatas.getInstance();
        CommonDatas.setIsNeedReloadStoreBasketCount(true);
        setResult(2561,null);
        // The reload flag and result code 2561 are set before any validation, so they still take
        // effect when the arguments are rejected below.
        boolean isNumeric = Pattern.matches("^[0-9]*$", ItemCount);

        // The pattern also matches an empty string, so the empty check here is what rejects "" for
        // the count.
        if(StringUtil.isNullOrEmpty(btnPos) ||
                StringUtil.isNullOrEmpty(ItemCount) ||
                !isNumeric)
        {
            return;
        }

        if(null!=activity){
            // The change is posted to the UI thread because the action bar is a view.
            // JavascriptInterface calls do not arrive on the UI thread.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The activity is checked again inside the runnable because it runs later than
                    // the call that posted it.
                    if(null!=CGVAndroidBridge.this.activity && CGVAndroidBridge.this.activity instanceof BaseActivity) {
                        ActionBarManager i = ActionBarManager.getInstance(CGVAndroidBridge.this.activity.getApplication());
                        // Only positions "0" to "3" map to an action bar slot. Any other value
                        // leaves the bar unchanged.
                        switch (btnPos) {
                            case "0":
                                i.changeItem(CGVAndroidBridge.this.activity, ActionBarEventHandler.ActionBarEvent.CHANGE_LEFT_TEXT, ItemCount);
                                break;
                            case "1":
                                i.changeItem(CGVAndroidBridge.this.activity, ActionBarEventHandler.ActionBarEvent.CHANGE_RIGHT_FIRST_TEXT, ItemCount);
                                break;
                            case "2":
                                i.changeItem(CGVAndroidBridge.this.activity, ActionBarEventHandler.ActionBarEvent.CHANGE_RIGHT_SECOND_TEXT, ItemCount);
                                break;
                            case "3":
                                i.changeItem(CGVAndroidBridge.this.activity, ActionBarEventHandler.ActionBarEvent.CHANGE_RIGHT_THIRD_TEXT, ItemCount);
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * 앱버전 체크함수
     */
    @Override
    @JavascriptInterface
    public void RequestAppUpdate(){
        CJLog.d(getClass().getSimpleName() ,"pjcLog / JavascriptInterface - CGVAndroidBridge / RequestAppUpdate");

        // 버전 정보를 Background 로 조회한 뒤 업데이트 URL이 있으면 이동
        BackgroundWorker backgroundWorker = new BackgroundWorker();
        backgroundWorker.execute(new VersionCheckBackgroundWork(),
                new BackgroundWorkEventListenerIndicatorProxy(new BackgroundWorker.BackgroundWorkEventListener() {

                    @Override
                    public void onPreExecute(int requestCode) {

                    }

                    @Override
                    public void onComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> results) {

                        // Only the first result is read. The message is only logged.
                        HttpBackgroundWorkResult versionCheckBackgroundWorkResult = (HttpBackgroundWorkResult) results.get(0).getResult();
                        VersionCheck response = (VersionCheck) versionCheckBackgroundWorkResult.getResponseDto();

                        String sMsg = StringUtil.NullOrEmptyToString(response.getMessage(),"").trim();
                        String sUrl = response.getUrl();

                        CJLog.d(TAG,sMsg);


                        // The browser is opened only when the server returns a non-empty URL.
                        // Otherwise the request ends silently, and errors are ignored.
                        if(sUrl!=null && sUrl.length() > 0){

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(sUrl));
                            startActivity(intent);

                        }


                    }

                    @Override
                    public void onError(int requestCode, int errorCode, Exception exception) {

                    }
                }, context));
    }


    @Override
    @JavascriptInterface
    public void SetSwipeRefreshOnOff(String isUse) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SetSwipeRefreshOnOff / isUse : " + isUse);
        if(onJavaScriptActionListener != null) {
            // true is passed as the fallback argument for strings that are not recognised.
            Boolean b = StringUtil.getBooleanFromString(isUse, true);
            onJavaScriptActionListener.actionSwipeRefreshOnOff(b);
        }
    }

    // 예매 내역 티켓 화면을 푸시 데이터 형태로 실행
    @Override
    @JavascriptInterface
    public void showReservedMovieTicket(String menuId, String bokdNo, String movieNo, String bokdTime) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / showReservedMovieTicket / menuId : " + menuId + " / saleNo : " + bokdNo + " / movieCd : " + movieNo + " / playNum : " + bokdTime );
        PushInfo pi = new PushInfo();
        pi.setMenuId(menuId);
        // Type "3" with these keys makes the reservation look like an incoming push, so
        // executePushData opens the ticket screen through its push path.
        pi.setType("3");
        pi.setPushInfo("customData",bokdNo);
        pi.setPushInfo("movieCd",movieNo);
        pi.setPushInfo("PlayNum",bokdTime);
        executePushData(pi);
    }


    @Override
    @JavascriptInterface
    public void ShowQReserve(String showYN) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ShowQReserve / showYN : " + showYN);

        // Nothing happens unless the host activity is a BaseActivity.
        if (activity instanceof BaseActivity) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any value other than "Y" hides the ticket button.
                    if( showYN.equals("Y") ) {
                        CGVAndroidBridge.this.activity.findViewById(R.id.btn_ticket).setVisibility(View.VISIBLE);
                        // Bottom padding is cleared only when the button is shown and some padding
                        // is set. Here context is cast to BaseActivity, so it must be the same
                        // activity that was checked above.
                        if(((BaseActivity) context).getPaddingBottom() > 0 ) {
                            ((BaseActivity) context).setPaddingBottom(false);
                        }
                    } else {
                        CGVAndroidBridge.this.activity.findViewById(R.id.btn_ticket).setVisibility(View.GONE);
                    }

                    if(onJavaScriptActionListener != null) {
                        onJavaScriptActionListener.showQReserve(showYN);
                    }
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void SetScheldulePlayDayZoneFixed(String fixYn) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SetScheldulePlayDayZoneFixed / fixYn : " + fixYn);

        // An empty value sends nothing. Any value other than "Y", such as "N", unfixes the zone.
        if(TextUtils.isEmpty(fixYn)) return;

        Intent intent = new Intent("broadcast");

        if(TextUtils.equals(fixYn, "Y")) {   //	고정
            intent.putExtra("BROADCAST_TYPE", "SCROLL_UP");
            intent.putExtra("STICKY_VISIBLE", "Y");
        } else {	//	고정 해제
            intent.putExtra("BROADCAST_TYPE", "SCROLL_DOWN");
            intent.putExtra("STICKY_VISIBLE", "N");
        }

        CGVApplication.getContext().sendBroadcast(intent);
    }

    @Override
    @JavascriptInterface
    public void ShowMiniMap(String theaterCd, String screenCd, String playYMD, String playStartTime, String playNum,
                            String movieGroupCd, String movieCd, String movieAttrCd, String movieAttrNm, String movieRatingCd, String screenRatingCd, String TimeNotice) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ShowMiniMap / theaterCd : " + theaterCd + " / screenCd : " + screenCd
                + " / playYMD : " + playYMD + " / playStartTime : " + playStartTime + " / playNum : " + playNum
                + " / movieGroupCd : " + movieGroupCd + " / movieCd : " + movieCd + " / movieAttrCd : " + movieAttrCd
                + " / movieAttrNm : " + movieAttrNm + " / movieRatingCd : " + movieRatingCd + " / screenRatingCd : " + screenRatingCd + " / TimeNotice : " + TimeNotice);
        Intent intent = new Intent("broadcast");

        // Nothing is broadcast without a theater code. The intent built above is then simply
        // dropped.
        if(TextUtils.isEmpty(theaterCd)) return;
        Theater theater = new Theater();
        Screen screen = new Screen();
        ScreenTime screenTime = new ScreenTime();
        Movie movie = new Movie();

        theater.setCode(theaterCd);

        screenTime.setPlayDate(playYMD);
        screenTime.setPlayStartTime(playStartTime);
        // playNum is stored as the screen time's name, not as a number.
        screenTime.setTimeName(playNum);
        screenTime.setScreenCode(screenCd);

        screen.setCode(screenCd);
        screen.setMovieGroupCode(movieGroupCd);
        screen.setMovieCode(movieCd);
        screen.setMovieAttributeCode(movieAttrCd);
        screen.setMovieAttributeName(movieAttrNm);

        movie.setRating(MovieRating.from(movieRatingCd));
        movie.setGroupCode(movieGroupCd);
        movie.setCode(movieCd);
        movie.setAttributeCode(movieAttrCd);
        movie.setAttributeName(movieAttrNm);

        screen.setRating(ScreenRating.from(screenRatingCd));

        // Each object is keyed by its class name, so receivers must use the same class-name keys.
        intent.putExtra(Theater.class.getName(), theater);
        intent.putExtra(Screen.class.getName(), screen);
        intent.putExtra(ScreenTime.class.getName(), screenTime);
        intent.putExtra(Movie.class.getName(), movie);
        intent.putExtra("timeNotice", TimeNotice);

        intent.putExtra("BROADCAST_TYPE", "COMPARATIVE_RESERVATION");
        CGVApplication.getContext().sendBroadcast(intent);
    }
    @Override
    @JavascriptInterface
    public void MoveQuickResult(String movieGroupCd, String theaterCd, String playYMD, String playStartTime,
                                String playEndTime, String fromMainYN) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MoveQuickResult / movieGroupCd : " + movieGroupCd + " / theaterCd : " + theaterCd + " / playYMD : " + playYMD + " / playStartTime : " + playStartTime + " / playEndTime : " + playEndTime + " / fromMainYN : " + fromMainYN);
        if (null != context) {

            final Intent intent = new Intent(context, ReservationMainActivity.class);
            intent.putExtra("GROUP_CODE", movieGroupCd);
            intent.putExtra("THEATER_CODE", theaterCd);
            intent.putExtra("PLAY_YMD", playYMD);
            // The start and end times go under keys named PLAY_START_YMD and PLAY_END_YMD. The
            // receiving screen must read them under those names.
            intent.putExtra("PLAY_START_YMD", playStartTime);
            intent.putExtra("PLAY_END_YMD", playEndTime);
            intent.putExtra("FROM_MAIN", fromMainYN);
            intent.putExtra("TAB_POSITION", 2);
            // CLEAR_TOP brings an existing ReservationMainActivity to the front and removes the
            // screens above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent,true);


            // The dismiss broadcast goes out after navigation has started.
            Intent brIntent = new Intent("broadcast");
            brIntent.putExtra("BROADCAST_TYPE", "FAST_COMPARE_DISMISS");

            // A failing broadcast is caught, so the reservation screen already started stays open.
            try {
                CGVApplication.getContext().sendBroadcast(brIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @JavascriptInterface
    public void MphotoEditorAdd(String bokdNo, String cinemaNm, String cinemaCd, String screenCd,
                                String playYMD, String playStartTime, String movieCd, String cinemaCdChk, String optionCnt, String option, String htype) {
        // An empty sessionData is passed, so this overload never replaces stored session data.
        mphotoEditorAdd(bokdNo, cinemaNm, cinemaCd, screenCd, playYMD, playStartTime, movieCd, cinemaCdChk, optionCnt, option, htype, "");
    }

    /**
     * M포토 에디터 실행을 위한 함수.
     * sessionData User에서 모바일로 내려 오는 세션 Data. 빈값이면 저장하지 않음.
     */
    @Override
    @JavascriptInterface
    public void MphotoEditorAdd(String bokdNo, String cinemaNm, String cinemaCd, String screenCd,
                                String playYMD, String playStartTime, String movieCd, String cinemaCdChk, String optionCnt, String option, String htype, String sessionData) {
        mphotoEditorAdd(bokdNo, cinemaNm, cinemaCd, screenCd, playYMD, playStartTime, movieCd, cinemaCdChk, optionCnt, option, htype, sessionData);
    }

    private void mphotoEditorAdd(String bokdNo, String cinemaNm, String cinemaCd, String screenCd,
                                 String playYMD, String playStartTime, String movieCd, String cinemaCdChk, String optionCnt, String option, String htype, String sessionData) {
        // Session data is logged only as present or empty, which keeps its contents out of the
        // log.
        CJLog.d(getClass().getSimpleName(),
                "pjcLog / JavascriptInterface - CGVAndroidBridge / mphotoEditorAdd"
                        + " / saleNo : " + bokdNo
                        + " / cinemaName : " + cinemaNm
                        + " / screenCode : " + screenCd
                        + " / screenDate : " + playYMD
                        + " / screenNumber : " + playStartTime
                        + " / movieCode : " + movieCd
                        + " / printAvailableThisCinemaOnly : " + cinemaCdChk
                        + " / photoMakingCnt : " + optionCnt
                        + " / mPhotoPid : " + option
                        + " / ticketMoney : " + htype
                        + " / sessionData : " + ((null == sessionData || sessionData.isEmpty()) ? "empty" : "present"));

        if (null == context) {
            return;
        }

        PhotoTicketActivity webViewContext = PhotoTicketActivity.getMContextPhotoTicketActivity();

        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / mphotoEditorAdd"
                    + " / webViewContext : " + ((null == webViewContext) ? "null" : webViewContext.toString()));
        }

        // When a PhotoTicketActivity instance already exists, no second editor is started. Its
        // session data is not stored either, because this return comes before that step.
        if (null != webViewContext) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / mphotoEditorAdd / 포토플레이가 살아 있기 때문에 포토플레이를 시작 안한다.");
            return;
        }
        //세션 값이 넘어온 화면에서만 아래의 로직을 수행해야 한다.
        if (null != sessionData && !sessionData.isEmpty()) {
            CommonDatas.getInstance().setPhoplaySessionData(sessionData);
        }

        Intent i = new Intent(context, PhotoTicketActivity.class);

        i.putExtra(PhotoTicketActivity.Share.getSaleNo(), bokdNo);   //SaleNo
        i.putExtra(PhotoTicketActivity.Share.getCinemaName(), cinemaNm);
        i.putExtra(PhotoTicketActivity.Share.getCinemaCode(), cinemaCd);//CinemaCode
        i.putExtra(PhotoTicketActivity.Share.getScreenCode(), screenCd);//ScreenCode
        i.putExtra(PhotoTicketActivity.Share.getScreenDate(), playYMD);
        // The start time goes under the screen-number key, and htype goes under the ticket-money
        // key. The receiver reads them by these keys.
        i.putExtra(PhotoTicketActivity.Share.getScreenNumber(), playStartTime);
        i.putExtra(PhotoTicketActivity.Share.getMovieCode(), movieCd);//MovieCode
        i.putExtra(PhotoTicketActivity.Share.getPrintAvailableThisCinemaOnly(), cinemaCdChk);
        i.putExtra(PhotoTicketActivity.Share.getPhotoMakingCnt(), optionCnt);
        i.putExtra(PhotoTicketActivity.Share.getMPhotoPid(), option);//pid
        i.putExtra(PhotoTicketActivity.Share.getTicketMoney(), htype);

        i.putExtra("UserID", CommonDatas.getInstance().getId());

        i.putExtra(Constants.HTTP_HEADER_X_CGV_APP_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_APP_TYPE_VALUE);
        i.putExtra(Constants.HTTP_HEADER_X_CGV_APP_NAME_ver, "5.0.6");
        i.putExtra(Constants.HTTP_HEADER_X_CGV_DEVICE_ID, CommonUtil.getIdentifierID());
        i.putExtra(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_VALUE);
        i.putExtra(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_VER_NAME, Build.VERSION.RELEASE);
        i.putExtra(Constants.HTTP_HEADER_X_CGV_DEVICE_NAME_NAME, Build.MODEL);
        // The caller's result handler tells this launch apart from others by request code 9100.
        startActivityForResult(i, 9100);

    }

}
