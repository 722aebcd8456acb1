package com.syderel.cgv.movieapp.webcontents;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.CGVApplication;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.GlobalIndicator;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.KidsScreenType;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.dto.LoginMember;
import com.syderel.cgv.movieapp.movielog.fanpage.FanPageCommentData;
import com.syderel.cgv.movieapp.movielog.fanpage.FanPageEditCommentsActivity;
import com.syderel.cgv.movieapp.movielog.fanpage.FanPageEditType;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.dto.ReservationBean;
import com.syderel.cgv.movieapp.payment.model.HotDealSeatData;
import com.syderel.cgv.movieapp.payment.model.TicketPrice;
import com.syderel.cgv.movieapp.provider.AccountResolverHelper;
import com.syderel.cgv.movieapp.reservation.seatselection.SeatSelectionActivity;
import java.util.List;

public class CGVAndroidBridge implements WebBridgeInteface, BackgroundWorker.BackgroundWorkEventListener {
	
	private final String TAG = getClass().getSimpleName();
	
	private Context context;
	
	private Activity activity;

	private Ticket hotDealTicket; 
	
	private HotDealSeatData hotDealSeatData;
		
	/**
	 * 좌석선택기 액티비티로 이동하는 함수
	 * */
	private void goToSeatSelectionActivity() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / goToSeatSelectionActivity");
		
		if(this.context != null) {
			Intent intent = new Intent(this.context, SeatSelectionActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	
	@Override
	public void onPreExecute(int transactionId) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / onPreExecute");
		
		// 로딩바 생성
		if(context != null) {
			GlobalIndicator.show(this.context);
		}
	}

	@Override
	public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {
		if(BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / onComplete / transactionId : " + transactionId + " / results : " + (results == null ? "null" : results.toString()));
			CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / onComplete / TRANSACTION_ID_LOGIN / results size : " + (results != null ? results.size() : "null"));
		}

		// 로딩바 제거
		GlobalIndicator.hide();
		
		// GNB 갱신 요청
		if(activity != null && activity instanceof BaseActivity) {
			CJLog.d(TAG, "JavascriptInterface - CGVAndroidBridge / onComplete / 로그인 성공시 메뉴 중계 요청 / go - loadNavigation(true, false)");
			
			((BaseActivity) activity).requestMyWatchMovies();
			((BaseActivity) activity).loadNavigation(true, false);
		}
		
		// 로그인
		if(transactionId == 1) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / onComplete / TRANSACTION_ID_LOGIN");
			
				LoginMember result = (LoginMember) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
				
				// 미성년자 동의 정보가 "N"이면 로그인 정보 삭제
				if(result != null && result.getUser() != null &&
					  result.getUser().getMinorAgreeInfo() != null &&
					  result.getUser().getMinorAgreeInfo().equals("N")
				) {
					CommonDatas.getInstance().deleteLoginInfo();
					
					return;
				}
				
				// 로그인 성공시 계정정보 업데이트
				AccountResolverHelper.update(context.getContentResolver(), 
						CommonDatas.getInstance().getUserId(), 
						CommonDatas.getInstance().getUserPassword(), 
						CommonDatas.getInstance().getUserPassword2());
				AccountResolverHelper.updatePref(context,
						CommonDatas.getInstance().getUserId(),
						CommonDatas.getInstance().getUserPassword(),
						CommonDatas.getInstance().getUserPassword2());
				AccountResolverHelper.updatePref(context
						, CommonDatas.getInstance().getUserId()
						, CommonDatas.getInstance().getUserIpin());
				
				if(NewMovieMainActivity.mContextNewMovieMainActivity != null )
					((NewMovieMainActivity) NewMovieMainActivity.mContextNewMovieMainActivity).startAgreementDialog();

				// 앱에서 웹뷰 로그인을 요청한 경우
				if(CommonDatas.getInstance().getAppToLoginWebviewNative() != CommonDatas.M_APP_TO_LOGIN_WEBVIEW_DEFAULT) {

					if(CommonDatas.getInstance().getAppToLoginWebviewNative() == CommonDatas.M_APP_TO_LOGIN_WEBVIEW_SETTING_NATIVE) {
						
						AnalyticsUtil.sendAction(CGVApplication.getContext().getResources().getString(R.string.ga_category_gnb)
								, CGVApplication.getContext().getResources().getString(R.string.ga_action_setting)
								, AnalyticsUtil.getCurrentScreenName());
						GA4Util.sendAction(CGVApplication.getContext().getResources().getString(R.string.ga_category_gnb)
								, CGVApplication.getContext().getResources().getString(R.string.ga_action_setting)
								, GA4Util.getCurrentScreenName());

						// 설정
						if(this.context != null)
							PageLaunchHelper.moveToActivity(this.context, CGVPageData.CGVPage.SETTING_MAIN);
					}

					CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / onComplete / M_APP_TO_LOGIN_WEBVIEW_NATIVE");

					CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_DEFAULT);

					String isRedirect = CommonDatas.getInstance().getLoginWebviewIsRedirect();
					
					if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / onComplete / isRedirect : " + isRedirect);
					
					if(!"Y".equals(isRedirect)) {
						// 웹뷰 종료
						WebContentActivity webActivity = (WebContentActivity) ((BaseActivity) activity).getContextWebContent();
						if(webActivity != null) {
							CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / onComplete / 웹뷰 종료");
							webActivity.finish();
						}
					}
				}
				else {
					// 전체 메뉴에서 로그인 요청시 
					if(CommonDatas.getInstance().getLoginFromTotalMenu() 
							&& CommonDatas.getInstance().getAppToLoginWebviewNative() == CommonDatas.M_APP_TO_LOGIN_WEBVIEW_DEFAULT) {
						// 웹뷰 종료
						WebContentActivity webActivity = (WebContentActivity) ((BaseActivity) activity).getContextWebContent();
						if(webActivity != null) {
							CJLog.d(getClass().getSimpleName(), "onComplete / 웹뷰 종료");
							webActivity.finish();
						}
					}
					
					CommonDatas.getInstance().setLoginFromTotalMenu(false);
					
					refreshMain();
				}
		}
		
		// 좌석 예매 정보 처리
		else if(transactionId == 2) {
			
			CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / onComplete / TRANSACTION_ID_RESERVATIONSEAT");
			
			String playDate = DateUtil.getCurDateStrFull();
			String playEndDate = ReservationBean.getInstance().reserveDate + ReservationBean.getInstance().playStartTm.replace(":", "") + "00";
			
			// 좌석 선택제한 시간 이후 진입 하지 못하도록 확인
			boolean isAvailableInGapTime = DateUtil.isAvailableInGapTime(playDate, playEndDate, ReservationBean.getInstance().notCancelTime);
			
			// 좌석 선택 제한 시간 이내일 경우에만 좌석선택화면으로 이동
			if(isAvailableInGapTime) {
				goToSeatSelectionActivity();
			}
			else {
				showAlertTimeNotice(false);
			}
		}
		
	}

	@Override
	public void onError(int transactionId, int backgroundWorkId, Exception e) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / onError / transactionId : " + transactionId + " / backgroundWorkId : " + backgroundWorkId + " / error : " + e.getMessage());
		
		// 로딩바 제거
		GlobalIndicator.hide();
		
		// 서버 오류는 별도로 알리지 않는다.
        if(e instanceof ServerMessageException){
        }
	}
	
	/**
	 * 헤더 없는 웹뷰 화면 호출
	 * */
	@Override
	@JavascriptInterface
	public void CallWebViewNonHeader(String url) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CallWebViewNonHeader / url : " + url);
		
		url = StringUtil.getURLDecodingString(url);
		
		if(context != null && !StringUtil.isNullOrEmpty(url)) {
			
			CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / CallWebViewNonHeader / go - WebContentActivity");
			
			Intent intent = new Intent(this.context, WebContentActivity.class);
			WebContentsUrlBuilder urlBuilder = new WebContentsUrlBuilder(url);
			intent.putExtra("REQUEST_LOAD_WEB_URL", urlBuilder.build());
			intent.putExtra("REQUEST_NO_ACTION_BAR", true);
			PageLaunchHelper.moveToActivity(this.context, CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
		}
	}

	/**
	 * 헤더 없는 웹뷰 화면 호출
	 * - "ISSMARTPAY"이면 현재 화면을 종료한다.
	 * */
	@Override
	@JavascriptInterface
	public void CallWebViewNonHeader(String callWebViewNonHeaderUrl, String webLaunchType) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CallWebViewNonHeader / url : " + callWebViewNonHeaderUrl + " / url : " + webLaunchType);

		callWebViewNonHeaderUrl = StringUtil.getURLDecodingString(callWebViewNonHeaderUrl);
		if(context != null && !StringUtil.isNullOrEmpty(callWebViewNonHeaderUrl)) {

			CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / CallWebViewNonHeader / go - WebContentActivity");

			Intent intent = new Intent(this.context, WebContentActivity.class);
			WebContentsUrlBuilder urlBuilder = new WebContentsUrlBuilder(callWebViewNonHeaderUrl);
			intent.putExtra("REQUEST_LOAD_WEB_URL", urlBuilder.build());
			intent.putExtra("REQUEST_NO_ACTION_BAR", true);
			if("" == webLaunchType){
				PageLaunchHelper.moveToActivity(this.context, CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
			} else {
				if(null != webLaunchType && TextUtils.equals(webLaunchType, "ISSMARTPAY")) {
					PageLaunchHelper.moveToActivity(this.context, CGVPageData.CGVPage.WEB_CONTENT_HOLD, intent);
					((Activity) context).finish();
				} else {
					PageLaunchHelper.moveToActivity(this.context, CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
				}
			}
		}
	}
	
	/**
	 * 키즈 패밀리클럽 회원 확인시 콜백되는 함수
	 * */
	@Override
	@JavascriptInterface
	public void KidsClubMemberCheck(String isKidsFamilyClubMember) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / KidsClubMemberCheck / isKidsFamilyClubMember : " + isKidsFamilyClubMember);
		// 무비로그 영역 상태 갱신 필요 표시
		CommonDatas.setIsNeedReloadMovieLogCount(true);
		
		// 웹뷰 종료
		Intent intent = null;
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	/**
	 * 4DX 레드카드 등록시 콜백되는 함수
	 * */
	@Override
	@JavascriptInterface
	public void CGV4DXRedCardRegister(String isRedCard) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CGV4DXRedCardRegister / isRedCard : " + isRedCard);
		CommonDatas.getInstance().setIs4DXRedCard(StringUtil.getBooleanFromString(isRedCard));
	}
	
	/**
	 * 특가예매 좌석선택화면 이동
	 * */	
	@Override
	@JavascriptInterface
	public void ReserveBySeatHotDeal(String theaterCode,
							String movieCode,
							String screenCode,
							String playDate,
							String playTimeName,
							String hotDealFlag,
							String attrCode,
							String attrName,
							String groupCode,
							String engTitle,
							String movieTitle,
							String ratingCode,
							String ratingName,
							String theaterName,
							String kidsScreenType,
							String screenName,
							String screenRatingCode,
							String screenRatingName,
							String playEndTime,
							String playStartTime,
							String playTimeCode,
							String saleEndDt) {
		
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ReserveBySeatHotDeal"
				+ " / theaterCd : " + theaterCode
				+ " / movieCd : " + movieCode
				+ " / screenCd : " + screenCode
				+ " / playYmd : " + playDate
				+ " / playNum : " + playTimeName
				+ " / hotdealST : " + hotDealFlag
				+ " / attrCD : " + attrCode
				+ " / attrNM : " + attrName
				+ " / groupCD : " + groupCode
				+ " / engNM : " + engTitle
				+ " / korNM : " + movieTitle
				+ " / ratingCD : " + ratingCode
				+ " / ratingNM : " + ratingName
				+ " / theaterNM : " + theaterName
				+ " / kidsType : " + kidsScreenType
				+ " / screenNM : " + screenName
				+ " / screenRatingCD : " + screenRatingCode
				+ " / screenRatingNM : " + screenRatingName
				+ " / playEndTime : " + playEndTime
				+ " / playStartTime : " + playStartTime
				+ " / playTimeCD : " + playTimeCode
				+ " / saleEndTime : " + saleEndDt);
		
		if(StringUtil.isNullOrEmpty(theaterCode)
				|| StringUtil.isNullOrEmpty(movieCode)
				|| StringUtil.isNullOrEmpty(screenCode)
				|| StringUtil.isNullOrEmpty(playDate)
				|| StringUtil.isNullOrEmpty(playTimeName)
				|| StringUtil.isNullOrEmpty(hotDealFlag)
				|| StringUtil.isNullOrEmpty(attrCode)
				|| StringUtil.isNullOrEmpty(attrName)
				|| StringUtil.isNullOrEmpty(groupCode)
				|| StringUtil.isNullOrEmpty(engTitle)
				|| StringUtil.isNullOrEmpty(movieTitle)
				|| StringUtil.isNullOrEmpty(ratingCode)
				|| StringUtil.isNullOrEmpty(ratingName)
				|| StringUtil.isNullOrEmpty(theaterName)
				|| StringUtil.isNullOrEmpty(kidsScreenType)
				|| StringUtil.isNullOrEmpty(screenName)
				|| StringUtil.isNullOrEmpty(screenRatingCode)
				|| StringUtil.isNullOrEmpty(screenRatingName)
				|| StringUtil.isNullOrEmpty(playEndTime)
				|| StringUtil.isNullOrEmpty(playStartTime)
				|| StringUtil.isNullOrEmpty(playTimeCode)
				|| StringUtil.isNullOrEmpty(saleEndDt)) {
			AppUtil.Alert(this.context,
					"",
					this.context.getResources().getString(R.string.fail_inquiry),
					this.context.getResources().getString(R.string.button_ok),
					new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					},
					"",
					null,
					null);
			return;
		}
		
		Movie movie = new Movie();
		movie.setCode(movieCode);
		movie.setAttributeCode(attrCode);
		movie.setAttributeName(attrName);
		movie.setGroupCode(groupCode);
		movie.setEnglishTitle(engTitle);
		movie.setTitle(movieTitle);
		movie.setRating(MovieRating.from(ratingCode));
		movie.setRatingName(ratingName);
		
		Theater theater = new Theater();
		theater.setCode(theaterCode);
		theater.setName(theaterName);
		
		Screen screen = new Screen();
		screen.setMovieCode(movieCode);
		screen.setCode(screenCode);
		screen.setKidsScreenType(KidsScreenType.from(kidsScreenType));
		screen.setName(screenName);
		screen.setRating(ScreenRating.from(screenRatingCode));
		screen.setRatingName(screenRatingName);
		screen.setMovieAttributeCode(attrCode);
		screen.setMovieAttributeName(attrName);
		
		ScreenTime screenTime = new ScreenTime();
		screenTime.setTimeCode(playTimeName);
		screenTime.setPlayDate(playDate);
		screenTime.setPlayEndTime(playEndTime);
		screenTime.setTimeName(playTimeName);
		screenTime.setPlayStartTime(playStartTime);
		screenTime.setPlayTimeCode(playTimeCode);
		// 15분 (ms)
		screenTime.setNotCancelTime(900000);
		
		Ticket ticket = new Ticket();
		ticket.setMovie(movie);
		ticket.setTheater(theater);
		ticket.setScreen(screen);
		ticket.setScreenTime(screenTime);
		
		TicketPrice ticketPrice = new TicketPrice();
		
		hotDealTicket = ticket;
		
		hotDealSeatData = null;
		hotDealSeatData = new HotDealSeatData("Y".equalsIgnoreCase(hotDealFlag),
				"Y".equalsIgnoreCase(hotDealFlag),
				saleEndDt);
		
		if(context != null && hotDealTicket != null) {
			String playDate_ = DateUtil.getCurDateStrFull();
			String playEndDate_ = hotDealTicket.getScreenTime().getPlayDate() + hotDealTicket.getScreenTime().getPlayStartTime().replace(":", "") + "00";
			
			// 좌석 선택제한 시간 이후 진입 하지 못하도록 확인
			boolean isAvailableInGapTime = DateUtil.isAvailableInGapTime(playDate_, playEndDate_, hotDealTicket.getScreenTime().getNotCancelTime());
			
			// 좌석 선택 제한 시간 이내일 경우에만 좌석선택화면으로 이동
			if(isAvailableInGapTime) {
				goToSeatSelectionActivityFromHotDeal();
			}
			else {
				showAlertTimeNotice(true);
			}
		}
	}
	
	/**
	 * 좌석선택기 액티비티로 이동하는 함수 - 특가예매검색페이지에서 실행
	 * */
	private void goToSeatSelectionActivityFromHotDeal() {
		
		if(this.context != null && hotDealTicket != null && hotDealSeatData != null) {
			Intent intent = new Intent(this.context, SeatSelectionActivity.class);
			intent.putExtra(Movie.class.getName(), hotDealTicket.getMovie());
			intent.putExtra(Screen.class.getName(), hotDealTicket.getScreen());
			intent.putExtra(ScreenTime.class.getName(), hotDealTicket.getScreenTime());
			intent.putExtra(Theater.class.getName(), hotDealTicket.getTheater());
			intent.putExtra(HotDealSeatData.class.getName(), hotDealSeatData);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/**
	 * 실관람평 글쓰기 수신
	 * */
	@Override
	@JavascriptInterface
	public void FanPageRealShowWriteComment(
											String 	movieIdx_,
											String 	movieTitle_,
											String 	isRealShowView_,
											String 	nextCallBack,
											String 	isCraeraClick,
											String 	userCode)
	{
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / FanPageRealShowWriteComment / movieIdx : " + movieIdx_
																								+ " / movieName : " + movieTitle_
																								+ " / isView : "+ isRealShowView_
																								+ " / nextCallback : "+ nextCallBack
																								+ " / isCameraClick : " + isCraeraClick
																								+ " / userCode : " + userCode);

	// 실관람평 구분자 설정
	FanPageCommentData data = new FanPageCommentData();
	data.setMovieIndex(movieIdx_);
	data.setMovieTitle(StringUtil.getURLDecodingString(movieTitle_));
	if(isRealShowView_ != null && isRealShowView_.equals("Y")){


		data.setRealWatch(true);
		data.setShowView(true);
	}
	else
	{
		data.setRealWatch(false);
		data.setShowView(false);
	}

	data.setNextCallback(nextCallBack);
	data.setWriteIsCameraClick("Y".equalsIgnoreCase(isCraeraClick));
	data.setUserCode(userCode);
	data.setFanPageEditType(FanPageEditType.REAL_VIEW_COMMENTS);
	Intent intent = new Intent(context, FanPageEditCommentsActivity.class);
	intent.putExtra(FanPageCommentData.class.getName(), data);
		activity.startActivityForResult(intent, 9001);
	}

}
