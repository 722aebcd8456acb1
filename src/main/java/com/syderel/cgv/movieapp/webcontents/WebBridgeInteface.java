/*
 * Declares the methods marked @JavascriptInterface, which a WebView exposes to page JavaScript on
 * an object added as a JavaScript interface. Every parameter is a String, so numbers, flags, dates
 * and JSON all arrive as text, and any parsing is left to the implementation. Overloads that share
 * a name always differ in argument count, which is how the web view's bridge picks one for a given
 * script call; a call whose count matches no form reaches no method. Bridge calls run on a
 * background thread of the web view rather than the main thread, so an implementation that touches
 * views has to post that work.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.webkit.JavascriptInterface;

/**
 * 설명 : 자바스크립트 인터페이스 호출을 위한 인터페이스
 */
public interface WebBridgeInteface {

	public @JavascriptInterface void OutLink(String url);

	/**
	 * A two-argument call from script reaches this form, a one-argument call the one above.
	 */
	public @JavascriptInterface void OutLink(String isApplication, String url);

	/**
	 * Login takes four strings here and five below, and the order differs: callback comes first
	 * here but last in the five-argument form.
	 */
	public @JavascriptInterface void Login(String callback, String param, String title, String hideheader);

	public @JavascriptInterface void Login(String useBack, String title, String hideheader, String moveAfter, String callback);

	/**
	 * Takes the four values of the first Login in the same order, then hidelogin and agreeYn.
	 */
	public @JavascriptInterface void NonmemberLogin(String callback, String param, String title, String hideheader, String hidelogin,String agreeYn);

	/**
	 * Takes the same single code argument as OnJavaScriptActionListener.showQReserve.
	 */
	@JavascriptInterface
	public void ShowQReserve(final String code);

	@JavascriptInterface
	void SetNavigationBar(final String strBackbutton,final String strShareButton, final String strVoiceButton, final String strCloseButton, final String strHomeButton);

	/**
	 * Adds strOcbScanButton, matching the six button values of
	 * OnJavaScriptActionListener.actionChangeNavigation; five-argument calls reach the form above.
	 */
	@JavascriptInterface
	void SetNavigationBar(final String strBackbutton,final String strShareButton, final String strVoiceButton, final String strCloseButton, final String strHomeButton, final String strOcbScanButton);

	/**
	 * Six strings in fixed order: title font colour, text and click URL, then sub-text alignment,
	 * sub-text and its click URL.
	 */
	@JavascriptInterface
	void SetTitle(final String strHeaderTitleFontColor, final String strHeaderTitleText,final String strHeaderTitleClickUrl, final String strHeaderTitleSubTextAlign,final String strHeaderTitleSubText, final String strHeaderTitleSubClickUrl);


	@JavascriptInterface
	void SendNoticeCount(String recentNoticeId);

	@JavascriptInterface
	void showToast(String toast);

	@JavascriptInterface
	void SNS(String snsType, String title);

	/**
	 * Three-argument calls land here, two-argument ones on the form above.
	 */
	@JavascriptInterface
	void SNS(String snsType, String title, String subTitle);

	@JavascriptInterface
	void WriteComment(String strAppOrPagage, String strAge, String strCallBack, String strTitle);

	/**
	 * Begins with the same four values as WriteComment, then adds context, comment id, screen type
	 * and movie id.
	 */
	@JavascriptInterface
	void EditComment(String strAppOrPagage, String strAge, String strCallBack, String strTitle, String strContext, String strCommentID, String strScreenType, String strMovieId);

	@JavascriptInterface
	void ReloadView(String strDirection);

	@JavascriptInterface
	void PageOut_Reload(String strPageUrl);

	/**
	 * Interface methods are public whether or not they are marked, so the mixed use of public in
	 * this interface changes nothing.
	 */
	@JavascriptInterface
	public void CopyToClipBoard(String strClipBoardString);


    /**
     * Twelve positional strings, including latitude, longitude, sizes, zoom state and circle
     * radius, all as text.
     */
    @JavascriptInterface
    void ShowMiniMap(String strLat,String strLng,String strTitle,String strWidth,String strlocation,String strMapWidth,String strMapHeight,String strZoomStatus,String strMarkerImageUrl,String strMarkerImageOpt,String strCircleRadius,String strCircleStatus);

	/**
	 * Thirteen positional values with no shorter overload, so a script must pass all of them in
	 * this order.
	 */
	@JavascriptInterface
	public void SendPaymentData(String strMerchantNum, String strOrderNum, String strPaycoTID, String strPaycoMemberID, String strPaycoValue, String strSMSCertifyYN, String strIPINVal, String strIsBirthdayCoupon,String strUMPTGubun,String strUMPTMemPwd, String strRealCheckValue , String strAge, String strIsAgreeCoupon);

	/**
	 * Seven values; strSMSCertifyYN, strUMPTGubun and strUMPTMemPwd also appear in
	 * SendPaymentData, in the same relative order.
	 */
	@JavascriptInterface
	public void SendKakaoPayAuthData(String strAuthICheckValue, String strCardCode, String strSMSCertifyYN,String strIpinVal,String strIsCoupon,String strUMPTGubun,String strUMPTMemPwd);

	@JavascriptInterface
	public void SendPhonePayAuthData(String strAuthRetVal, String strAuthSuccessYN,String strAuthTID, String strAuthTelecom, String strPhoneVal,String strIpinVal,String strKeyVal,String strIsCoupon);

	/**
	 * Three values, the same count as OnJavaScriptActionListener.actionCheckUserAuth takes.
	 */
	@JavascriptInterface
	public void SendCheckAuthData(String strRetVal, String strRetMsg, String strIPINVal);

	@JavascriptInterface
	public void SendSMS(String telNo);

	@JavascriptInterface
	public void SendAnsimAuthData(String resultCd, String resultMessage, String privatekey, String validdt, String signCd);

	@JavascriptInterface
	public void ReserveFromTheater (String theaterCode,String apiUrl);

	@JavascriptInterface
	public void ReserveFromMovieInfo(String theaterCode,String movieCode,String amgenCode,String openDate );

	/**
	 * Takes the same values as ReserveFromMovieInfo plus relatedUrl, but in a different order, so
	 * arguments built for one cannot be passed to the other.
	 */
	@JavascriptInterface
	public void ReserveFromMovieInfoWithTheater(String movieCode,String amgenCode,String relatedUrl,String theaterCode,String openDate);

	@JavascriptInterface
	public void ReserveBySeat(String SeatIndex, String amgenCode, String openDate, String theaterCode, String movieCode);

	@JavascriptInterface
	public void ReserveFromSpecialTheater(final String movieCode, final String amgenCode, final String theaterCode);

	@JavascriptInterface
	public void ReserveFromSpecialTheaterWithType(final String movieCode, final String amgenCode, final String theaterCode, final String seatClassType);

	/**
	 * Twenty-one positional values, from the analytics action through screen, film and discount
	 * data to strAdditionalParam; a misplaced argument shifts every later field without any error.
	 */
	@JavascriptInterface
	public void ReserveFromTimeTable(final String strAnalyticsAction,final String strMovieCode,final String strAmgenCode,final String strRelatedUrl,final String strScheduleTheaterCode,final String strScreenDate,final String strScreenRoomCode,final String strScreenRoomNameCode,final String strTicketingCinemaNm,final String strScreenCode,final String strScreenSequence,final String strScreenNm,final String strScreenStartTime,final String strFilmNum,final String strMovieNm,final String strFilmRel,final String strScreenDownAmt,final String strScreenDownPercent,final String strSubCode,final String strFirstSetCode,final String strAdditionalParam);

	/**
	 * Twenty-two positional values, again ending with strAdditionalParam; date and price fields
	 * sit in the middle, so order matters as above.
	 */
	@JavascriptInterface
	void ReserveBySeatHotDeal(final String strAnalyticsAction, final String strAmgenCode,final String strRelatedUrl,final String strMovieCode,final String strFirstSetCd,final String strDoorCount,final String strStartTime,final String strTicketingCinemaCd,final String strTicketingCinemaNm,final String strScreenRoomCd,final String strScreenRoomNmCd,final String strSelectType,final String strNbrPrsn,final String strDownAmount,final String strDownPercent,final String strYngPrsnCd,final String strYngPrsnNbrPrsn,final String strYngPrsnLmt,final String strDate,final String strNoOptionYn,final String strDiscountType,final String strAdditionalParam);

	@JavascriptInterface
	public void PlayMovie(String payType);

	@JavascriptInterface
	public void AddToCalendar(String startDate,String startTime,String titleText);

	@JavascriptInterface
	public void PosterDownload(String strFileName,String strFileUrl);

	/**
	 * Adds useBack; two-argument calls reach the form above.
	 */
	@JavascriptInterface
	public void PosterDownload(String strFileName,String strFileUrl,String useBack);

	@JavascriptInterface
	public void goBack();

	@JavascriptInterface
	public void Logout();

	@JavascriptInterface
	public void MoveWishList();

	@JavascriptInterface
	public void MoveWatchMovieList();

	@JavascriptInterface
	public void MoveWishMovieList();

	@JavascriptInterface
	public void KidsClubMemberCheck(String callback);

	@JavascriptInterface
	public void NoblesseClubMemberCheck(String callback);

	@JavascriptInterface
	public void CouplingClubMemberCheck(String callback);

	@JavascriptInterface
	public void MoveUserProfileSetting();

	@JavascriptInterface
	public void GetVideoAutoPlayType();

	@JavascriptInterface
	public void SetVideoAutoPlayType(String strType);

	@JavascriptInterface
	public void GetNetworkState();

	@JavascriptInterface
	void CheckDeviceNoticeSetting();

	@JavascriptInterface
	void MoveNoticeSetting();

	@JavascriptInterface
	void MoveSetting();

	/**
	 * The form is chosen by count: no argument reaches the one above, a url reaches this one.
	 */
	@JavascriptInterface
	void MoveSetting(String url);

	@JavascriptInterface
	void RequestAppInfo();

	@JavascriptInterface
	public void ExecuteBarcodeScan(String callBack);


	@JavascriptInterface
	public void ExecuteCreditCardRecognizer();

	@JavascriptInterface
	public void RequestCurrentLocation();

	/**
	 * Takes the same two column ids as OnJavaScriptActionListener.actionRequestAddressBook.
	 */
	@JavascriptInterface
	public void RequestAddressbook(String phoneNumberColumnId, String nameNumberColumnId);

	@JavascriptInterface
	public void SendAppShareData(String strReqCode , String strTitle , String strSubTitle , String strVoiceImgURL, String strVoiceType , String strContentsURL, String strImgFileName );

	/**
	 * Eight values, with targetSns in second place.
	 */
	@JavascriptInterface
	public void SendAppDirectShareData(String strReqCode, String targetSns, String strTitle, String strSubTitle, String strVoiceImgURL, String strVoiceType, String strContentsURL, String strImgFileName );

	/**
	 * Thirteen values; targetSns moves to eighth place here, so a script cannot reuse the
	 * eight-argument order with extra items appended.
	 */
	@JavascriptInterface
	public void SendAppDirectShareData(String strReqCode, String strTitle, String strSubTitle, String strVoiceImgURL, String strVoiceType, String strContentsURL, String targetPackageUrl, String targetSns
			, String targetClassName, String targetImge, String targetAction, String strImgFileName, String strShareTitle);

	@JavascriptInterface
	void CallWebViewNonHeader(String url);

	/**
	 * Adds startTime; one-argument calls reach the form above.
	 */
	@JavascriptInterface
	void CallWebViewNonHeader(String url, String startTime);


	@JavascriptInterface
	void GoMainAndSelectTab(String Idx);

	@JavascriptInterface
	void GoMainAndSelectTabFromKey(String tabIdx, String keyvalue);

	@JavascriptInterface
	void SendGoogleAnalyticsLog(String pageType, String movieCode, String showTimeCode, String tabType, String pageIndex);

	@JavascriptInterface
	void MoveAppLogin();

	@JavascriptInterface
	void MoveQuickResult(String strParam1, String strParam2, String strParam3, String strParam4, String strParam5, String strParam6);

	@JavascriptInterface
	void MovieLogRefresh(String strDate, String strTheather, String strMovieNo);

	@JavascriptInterface
	void SendGA4Ecommerce(String ecommer);

	@JavascriptInterface
	void EventBannerCall(final String strJsonParam, final String strJsonArray);

	@JavascriptInterface
	void SetScheldulePlayDayZoneFixed(String strZone);

	@JavascriptInterface
	void SendGoogleAnalyticsEcommerce(String ecommer);

	@JavascriptInterface
	void SetScreenBrightness(String sBrightness);


	@JavascriptInterface
	void SetStoreBasketCount(String rpcCallBackName, String rpcCallProcName);

	/**
	 * On/off arrives as a String, whereas OnJavaScriptActionListener.actionSwipeRefreshOnOff takes
	 * a Boolean.
	 */
	@JavascriptInterface
	void SetSwipeRefreshOnOff(String strOnOff);

	@JavascriptInterface
	void ClosingWeb(String strJsonParam);

	@JavascriptInterface
	void ClosingWebSetUp(String strJsonParam);

	@JavascriptInterface
	void MovieChartInEventDetailCall(String strJsonParam, String strJsonArray);


	@JavascriptInterface
	void CheckNotificationPermission();

	/**
	 * Nine positional values, the first being a callback name.
	 */
	@JavascriptInterface
	void ExecutePushMessage(String strCallBack, String strSOSTitle, String strSOSMessage, String strEventStartDate, String strEventEndDate, String strSender, String strPlayTitle, String strPlayMessage, String strPreMessage);
	@JavascriptInterface
	void CheckInstallApp(String strAppInfo);

	@JavascriptInterface
	void CGV4DXRedCardRegister(final String strAmgenCode);

	@JavascriptInterface
	void CJONEJoin();

	@JavascriptInterface
	void MoveGiftshop();

	@JavascriptInterface
	void MphotoPayBuyCancel();

	@JavascriptInterface
	void MoveRegistMovie();

	@JavascriptInterface
	void FanPageRealShowWriteComment(String strCallback, String strAge, String strHeadTitle, String strNumber, String strScreenTy, String strMovieID);
	@JavascriptInterface
	void FanPageRealShowModifyComment(String strCallback, String strAge, String strHeadTitle, String strMessage, String strCommentIdx, String strNumber, String strOrderby, String strScreenTy, String strMovieID, String strUrl);
	@JavascriptInterface
	void FanPageEditContentsComment(String strCallback, String strAge, String strHeadTitle, String strMessage,String strContentsIdx, String strCommentIdx, String strNumber, String strOrderby, String strScreenTy, String strMovieID,String strCategoryId, String strUrl);
	@JavascriptInterface
	void FanPageRequestSystemShare(String strText, String strImageURL,String strUrl);

	@JavascriptInterface
	public void SendLocationAgreeState(String strAgreeValue);

	@JavascriptInterface
	public void SetTrailerImg(String strAgreeValue, String rpcCallbackFunction);

	@JavascriptInterface
	public void UpdateUserProfile(String strValue);

	@JavascriptInterface
	public void CheckMarketingNotice(String strName, String strCallback);

	@JavascriptInterface
	public void CheckMarketingNotice_New(String strName, String strCallback);

	@JavascriptInterface
	public void CheckMarketingNotice_NotLogin(String strCallback);

	@JavascriptInterface
	public void CheckLocationPermission();

	@JavascriptInterface
	public void PushReport(String pushId, String rpcCallBackFunction);

	@JavascriptInterface
	public void PermissionCheckAndRequest(String permissionName);

	@JavascriptInterface
	public void CheckDeviceNoticeYn();

	@JavascriptInterface
	public void setAlarmSound(String status);

	@JavascriptInterface
	public void RequestAppUpdate();

	@JavascriptInterface
	public void SetStillCutImg(String rpcCallBackFunctionName);

	@JavascriptInterface
	public void showReservedMovieTicket(String reservedTheatreCode, String reservedTicketNo, String reservedOrderNo, String callBackFunction);

	@JavascriptInterface
	void RegisterTicketCalendar(String playDateTime, String playTheaterName, String playAmgenCode, String playScreenCode, String playMovieCode, String callBackFunction);

	@JavascriptInterface
	void SubmitPaymentSucces(String merchantNum, String orderNum, String mPayKey, String totalAmount, String callBackFunction);

	@JavascriptInterface
	public void MphotoEditorAdd(String strScrnCd, String strScrnNmCd, String strSceneNo, String strGuidRegYN, String strAmgenCode, String strMovieCd,
								String strPlayDate, String strTicketCompleteYn, String strTicketingCinemaCd, String strReservNoGrpNo, String strKey);

	/**
	 * Adds strPlyCount; eleven-argument calls reach the form above.
	 */
	@JavascriptInterface
	public void MphotoEditorAdd(String strScrnCd, String strScrnNmCd, String strSceneNo, String strGuidRegYN, String strAmgenCode, String strMovieCd,
								String strPlayDate, String strTicketCompleteYn, String strTicketingCinemaCd, String strReservNoGrpNo, String strKey, String strPlyCount);

	@JavascriptInterface
	void ShowKeyboardWebView();

	/**
	 * Same first two values as ReserveFromTheater, followed by region, class and special codes.
	 */
	@JavascriptInterface
	void ReserveFromTheaterWithFilter(String theaterCode,String apiUrl,String theaterRegionCode,String theaterClassCode,String theaterSpecialCode);
}
