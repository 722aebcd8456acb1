/*
 * Declares the callbacks an activity implements to receive payment and identity-check results and
 * requests for location, contacts, navigation bar changes, swipe refresh, closing, app info and
 * similar actions; PayAuthWebPageActivity overrides the payment and auth callbacks, and
 * WebContentActivity$17 calls actionRequestAddressBook.
 */
package com.syderel.cgv.movieapp.webcontents;

public interface OnJavaScriptActionListener {
	public void actionPayMobileAuth(String resultCode, String resultMessage, String number, String timeout, String tid, String resultCd, String mobileId, String authCallback);
	public void actionPaySafetyAuth(String resultCode, String jajak, String cavv, String xid, String eci);
	public void actionCheckUserAuth(String resultCode, String resultMessage, String encodeValue);
	public void actionPayco(String resultCode, String message, String payteamount, String sellerfee1, String ccardpaymentfee1, String merchantnum, String orderno, String token);
	/**
	 * Arguments bind by position only: PayAuthWebPageActivity names these slots tid, cardCode,
	 * orderId and transactionId, so the value called transactionid here arrives there as orderId.
	 */
	public void actionPayKakao(String resultCode, String message, String code, String tid, String transactionid, String cardCode, String mPayKey);
	public void actionRequestLocation();
	public void actionRequestAddressBook(String phoneNumberColumnId, String nameNumberColumnId);
	public void actionSwipeRefreshOnOff(Boolean onoff);
	public void actionCallPrevPage();
	public void actionWebClose(String exitUrl);
	public void actionCallAppInfo();
	public void actionSendNetworkState();
	public void actionSendVideoAutoPlayType();
	public void actionChangeNavigation(String backButton, String shareButton, String voiceButton, String closeButton, String homeButton, String ocbScanButton);
	public void actionChangePageViewName(String pageViewName);
	public void showQReserve(String code);
}
