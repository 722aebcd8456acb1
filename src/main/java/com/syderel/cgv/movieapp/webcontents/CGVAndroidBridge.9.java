package com.syderel.cgv.movieapp.webcontents;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceInfo;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.reservation.newmain.ocr.CaptureActivity;
import com.google.android.gms.analytics.ecommerce.Product;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CGVAndroidBridge implements WebBridgeInteface, BackgroundWorker.BackgroundWorkEventListener {

	private Activity activity;
	private Context context;
	private final String TAG = getClass().getSimpleName();

	private String mExecuteBarcodeScanTitle;

	@Override
	@JavascriptInterface
	public void MovieLogRefresh(String movieIdx, String type, String wishSeq) {
		// Only logs the arguments. Nothing is refreshed here.
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MovieLogRefresh / movieIdx : " + movieIdx
				+ " / type : " + type
				+ " / wishSeq : " + wishSeq);
	}

	@Override
	@JavascriptInterface
	public void MoveWishList() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MoveWishList");
		if(activity != null) {
			// Same destination as MoveWishMovieList.
			startWebContent(UrlHelper.MENU_NAVI_MOVIELOG_WISHLIST_WEB);
		}
	}

	@Override
	@JavascriptInterface
	public void MoveRegistMovie() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MoveRegistMovie");
		if(activity != null){
			// Opens the watch list URL, not a registration page.
			startWebContent(UrlHelper.MENU_NAVI_MOVIELOG_WATCHLIST_WEB);
		}
	}

	@Override
	@JavascriptInterface
	public void MoveWatchMovieList() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MoveWatchMovieList");
		if(activity != null){
			startWebContent(UrlHelper.MENU_NAVI_MOVIELOG_MOVIEDIARY_WEB);
		}
	}

	@Override
	@JavascriptInterface
	public void MoveWishMovieList() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MoveWishMovieList");
		if(activity != null){
			startWebContent(UrlHelper.MENU_NAVI_MOVIELOG_WISHLIST_WEB);
		}
	}

	@Override
	@JavascriptInterface
	public void MoveUserProfileSetting(){
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MoveUserProfileSetting");

		if(context != null){
			// 9005 is the request code the launched profile page reports back under.
			PageLaunchHelper.moveToActivity( context, CGVPageData.CGVPage.PROFILE_EDIT, null, 9005 );
		}
	}

	@Override
	@JavascriptInterface
	public void ExecuteCreditCardRecognizer() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ExecuteCreditCardRecognizer");
		if (activity != null) {
			Intent intent = new Intent(context, CaptureActivity.class);
			// If CaptureActivity is already in the task, the activities above it are closed and it
			// is brought to front instead of a second copy being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The result comes back to the activity's onActivityResult with request code 9007, so
			// that code must match there.
			activity.startActivityForResult(intent, 9007);
		}
	}

	@Override
	@JavascriptInterface
	public void SendGoogleAnalyticsEcommerce(String jsonData) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce");

		String trackingType = "";
		String discountName = "";
		String paymentTypeName = "";
		String paymentCardName = "";
		String amount = "";

		String ticketProduct = "";
		String snackProduct = "";

		String bookingNo = "";
		String saleNo = "";
		String currency = "";

		String dimension23 = "";
		String dimension24 = "";
		String dimension25 = "";

		String id = "";
		String name = "";
		String brand = "";
		String category = "";
		String variant = "";
		String quantity = "";
		String price = "";

		if(jsonData != null && !"".equals(jsonData)){
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce / jsonData : " + jsonData);

			// Only JSONException is caught. A NumberFormatException from parsing amount, price or
			// quantity leaves this method, and nothing after it is sent.
			try{
				if(jsonData != null){
					final JSONObject retData = new JSONObject(jsonData);


					if(!"".equals(jsonData)) {

						if (retData.has("trackingType")) {
							trackingType = retData.getString("trackingType");
						}
						if (retData.has("bookingNo")) {
							bookingNo = retData.getString("bookingNo");
						}
						if (retData.has("saleNo")) {
							saleNo = retData.getString("saleNo");
						}
						if (retData.has("amount")) {
							amount = retData.getString("amount");
						}
						if (retData.has("currency")) {
							currency = retData.getString("currency");
						}
						if (retData.has("discountName")) {
							discountName = retData.getString("discountName");
						}
						if (retData.has("paymentTypeName")) {
							paymentTypeName = retData.getString("paymentTypeName");
						}
						if (retData.has("paymentCardName")) {
							paymentCardName = retData.getString("paymentCardName");
						}
						if (retData.has("ticketProduct")) {
							ticketProduct = retData.getString("ticketProduct");
						}
						if (retData.has("snackProduct")) {
							snackProduct = retData.getString("snackProduct");
						}

						CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce" +
								" / trackingType : " + trackingType +
								" / bookingNo : " + bookingNo +
								" / saleNo : " + saleNo +
								" / amount : " + amount +
								" / currency : " + currency +
								" / discountName : " + discountName +
								" / paymentTypeName : " + paymentTypeName +
								" / paymentCardName : " + paymentCardName +
								" / ticketProduct : " + ticketProduct +
								" / snackProduct : " + snackProduct);

						// Ecommerce 기본 데이터 체크
						EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();
						if (ecommerceInfo != null) {
							AnalyticsUtil.setActiveGoogleService(true);

							// Only non-empty values overwrite the shared EcommerceInfo, so values
							// set by an earlier call stay when a field is missing.
							if (bookingNo != null && !"".equals(bookingNo)) {
								ecommerceInfo.setBookingNo(StringUtil.NullOrEmptyToString(bookingNo, ""));
							}

							if (saleNo != null && !"".equals(saleNo)) {
								ecommerceInfo.setSaleNo(StringUtil.NullOrEmptyToString(saleNo, ""));
							}

							if (amount != null && !"".equals(amount)) {
								// Unlike the Double parsing below, amount must be whole-number
								// text here; "12500" works but "12500.0" throws.
								ecommerceInfo.setPrice(Integer.parseInt(amount));
							}

							if (discountName != null && !"".equals(discountName)) {
								ecommerceInfo.setDiscountPayments(StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(discountName), ""));
							}

							if (paymentTypeName != null && !"".equals(paymentTypeName)) {
								ecommerceInfo.setPayment(StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(paymentTypeName), ""));
							}

							if (paymentCardName != null && !"".equals(paymentCardName)) {
								ecommerceInfo.setCardName(StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(paymentCardName), ""));
							}
						}

						CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce / ticketProduct : " + ticketProduct);
						List<Product> ticketPproducts = null;
						List<Product> snackPproducts = null;
						JSONArray ticketJsonArray ;
						JSONArray snackJsonArray ;
						Product ticketProduct2;
						Product snackProduct2;

						if (ticketProduct != null && !"".equals(ticketProduct)) {
							// Fields are reset only once, before the loop. An element without
							// "id", "name", "price" or "quantity" reuses the previous element's
							// value. If the first element lacks "price" or "quantity", parsing ""
							// throws NumberFormatException.
							ticketJsonArray = new JSONArray(ticketProduct);
							CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce / ticketJsonArray.length : " + ticketJsonArray.length());

							// An empty array leaves ticketPproducts null, the same as missing
							// ticket data.
							if(ticketJsonArray.length() > 0) {
								CJLog.d(TAG, "pjcLog / sendProductActionCheckout / SendGoogleAnalyticsEcommerce / ticketJsonArray.length() > 0) / ticketPproducts");

								ticketPproducts = new ArrayList<Product>();
								id = "";
								name = "";
								price = "";
								quantity = "";
								for (int i = 0; i < ticketJsonArray.length(); i++) {
									final JSONObject object = ticketJsonArray.getJSONObject(i);

									if( object.has("id") ){
										id = object.getString("id");
									}

									if( object.has("name") ){
										name = object.getString("name");
									}

									if( object.has("price") ){
										price = object.getString("price");
									}

									if( object.has("quantity") ){
										quantity = object.getString("quantity");
									}

									ticketProduct2 = new Product()
											.setId(id)
											.setName(name)
											.setPrice(Double.parseDouble(price))
											.setQuantity(Integer.parseInt(quantity));

									if (ticketProduct2 != null) {
										ticketPproducts.add(ticketProduct2);
									}
								}
							}
						} else {
							id = "";
							name = "";
							price = "";
							quantity = "";

							ticketPproducts = null;
						}

						// After the loop these show the last ticket element's values, or "" when
						// there were no tickets.
						CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce"
										+ " / ticketProduct / id : " + id
										+ " / name : " + name
										+ " / price : " + price
										+ " / quantity : " + quantity);

						CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce"
										+ " / snackProduct.length : " + snackProduct.length());
						// The && short-circuits, so the JSONArray is built only for non-empty
						// text. An empty array, like missing text, leaves snackPproducts null.
						if (snackProduct != null && !"".equals(snackProduct) && (snackJsonArray = new JSONArray(snackProduct)).length() > 0) {
							CJLog.d(TAG, "pjcLog / sendProductActionCheckout / SendGoogleAnalyticsEcommerce / snackJsonArray.length() > 0) / snackPproducts");

							snackPproducts = new ArrayList<Product>();
							id = "";
							name = "";
							brand = "";
							category = "";
							variant = "";
							price = "";
							quantity = "";
							for (int i = 0; i < snackJsonArray.length(); i++) {
								final JSONObject object = snackJsonArray.getJSONObject(i);

								if (object.has("id")) {
									id = object.getString("id");
								}

								if (object.has("name")) {
									name = object.getString("name");
								}

								if (object.has("brand")) {
									brand = object.getString("brand");
								}

								if (object.has("category")) {
									category = object.getString("category");
								}

								if (object.has("variant")) {
									variant = object.getString("variant");
								}

								if (object.has("price")) {
									price = object.getString("price");
								}

								if (object.has("quantity")) {
									quantity = object.getString("quantity");
								}

								// For addToCart, the JSON "brand" is always replaced by the
								// theater name from EcommerceInfo.
								if( trackingType.equals("addToCart") ) {
									brand = ecommerceInfo.getTheaterName();
								}

								// Refund products carry only id, name, price and quantity; brand,
								// category and variant are dropped.
								if( trackingType.equals("refund") ) {
									snackProduct2 = new Product()
											.setId(id)
											.setName(name)
											.setPrice(Double.parseDouble(price))
											.setQuantity(Integer.parseInt(quantity));
								} else {
									snackProduct2 = new Product()
											.setId(id)
											.setName(name)
											.setBrand(brand)
											.setCategory(category)
											.setVariant(variant)
											.setPrice(Double.parseDouble(price))
											.setQuantity(Integer.parseInt(quantity));
								}

								if (snackProduct2 != null) {
									snackPproducts.add(snackProduct2);
								}
							}
						} else {
							id = "";
							name = "";
							brand = "";
							category = "";
							variant = "";
							quantity = "";
							price = "";

							snackPproducts = null;
						}

						CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce"
										+ " / snackProduct / id : " + id
										+ " / name : " + name
										+ " / brand : " + brand
										+ " / category : " + category
										+ " / variant : " + variant
										+ " / price : " + price
										+ " / quantity : " + quantity
										+ " / snackCurrency : ");

						// The three dimensions are URL-decoded from the raw JSON values, whether
						// or not EcommerceInfo was updated.
						dimension23 = StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(discountName), "");
						dimension24 = StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(paymentTypeName), "");
						dimension25 = StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(paymentCardName), "");

						CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce"
										+ " / dimension23 : " + dimension23
										+ " / dimension24 : " + dimension24
										+ " / dimension25 : " + dimension25);

						//    addToCart  // 장바구니 담기 - step3
						//    checkout  // 결제(구매) 완료 - step4

						//    purchase  // 결제(구매) 성공 - Purchase Event
						//    refund   // 결제(구매) 취소 - Refund Event

						if (trackingType.equals("purchase")) {
							CJLog.d(TAG, "pjcLog / CGVAndroidBridge / SendGoogleAnalyticsEcommerce / purchase / go - sendProductActionPurchase");
							// A missing amount is sent as 0.
							double amountData = 0;
							if( !"".equals(amount) ) {
								amountData = Double.parseDouble(amount);
							}

							// Purchase and checkout take ticket products from EcommerceInfo. Only
							// refund uses the tickets parsed from this JSON.
							AnalyticsUtil.sendProductActionPurchase(bookingNo, ecommerceInfo.getProducts(), snackPproducts, amountData, currency ,dimension23, dimension24, dimension25);
						} else if (trackingType.equals("refund")) {
							CJLog.d(TAG, "pjcLog / CGVAndroidBridge / SendGoogleAnalyticsEcommerce / refund / go - sendProductActionRefund");
							// Refund has no fallback for an empty amount, so a refund without
							// amount throws NumberFormatException.
							AnalyticsUtil.sendProductActionRefund(bookingNo, ticketPproducts,  snackPproducts, Double.parseDouble(amount), currency );
						} else if (trackingType.equals("addToCart")) {
							CJLog.d(TAG, "pjcLog / CGVAndroidBridge / SendGoogleAnalyticsEcommerce / addToCart / go - sendProductActionCheckout step3");

							// price holds the last snack element's price, or "" if there were no
							// snacks. For snacks priced "3000" then "5000", priceData is 5000, not
							// 8000.
							double priceData = 0;
							if( !"".equals(price) ) {
								priceData = Double.parseDouble(price);
							}

							AnalyticsUtil.sendProductActionCheckout(ecommerceInfo.getProducts(), snackPproducts, priceData, currency ,3, "", "", "");
						} else if (trackingType.equals("checkout")) {
							CJLog.d(TAG, "pjcLog / CGVAndroidBridge / SendGoogleAnalyticsEcommerce / checkout / go - sendProductActionCheckout step4");

							double amountData = 0;
							if( !"".equals(amount) ) {
								amountData = Double.parseDouble(amount);
							}

							AnalyticsUtil.sendProductActionCheckout(ecommerceInfo.getProducts(), snackPproducts, amountData, currency, 4, dimension23, dimension24, dimension25);
						}

					}
				}
			} catch(JSONException e){
				CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce" +
						" / json catch / getMessage : " + e.getMessage());
			}

		}else{
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce" +
					" / jsonData == null && jsonData 공백");
		}
	}

	@Override
	@JavascriptInterface
	public void SendGA4Ecommerce(String jsonData) {
		CJLog.d(getClass().getSimpleName()
			, "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGA4Ecommerce");

		String eventName = "";

		if(jsonData != null && !"".equals(jsonData)){
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGA4Ecommerce / jsonData : " + jsonData);

			try {
				final JSONObject retData = new JSONObject(jsonData);

				if (retData.has("eventName")) {
					eventName = retData.getString("eventName");
				}

				// A missing "eventName" is sent as "" and a missing "eventData" as null. Null or
				// empty jsonData sends nothing.
				JSONObject eventData = retData.has("eventData") ? retData.getJSONObject("eventData") : null;

				GA4Util.sendGA4Ecommerce(eventName, eventData);

			} catch (JSONException e) {
				// Unlike SendGoogleAnalyticsEcommerce, bad JSON is rethrown as an unchecked
				// exception instead of only being logged.
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	@JavascriptInterface
	public void ExecuteBarcodeScan(String title) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ExecuteBarcodeScan / title : " + title);

		if(activity != null) {
			// With the camera permission not yet granted, the scan is not started here. Only the
			// title is kept in mExecuteBarcodeScanTitle, and 4003 is the request code of the
			// permission request.
			if (!CGVPermissionTool.getCameraPermissionCheckAndRequest(activity, 4003)) {
				if (mExecuteBarcodeScanTitle != null) {
					mExecuteBarcodeScanTitle = null;
				}

				mExecuteBarcodeScanTitle = title;
			} else {
				requestBarcode(title);
			}
		}
	}

	@Override
	@JavascriptInterface
	public void CopyToClipBoard(String text){
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CopyToClipBoard / text : " + text);
		final ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// "CGV" is the clip's label, not its content.
		final ClipData clipData = ClipData.newPlainText("CGV", text);
		if(clipboardManager != null) {
			clipboardManager.setPrimaryClip(clipData);
		}
	}

	@Override
	@JavascriptInterface
	public void MoveSetting(){
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MoveSetting");

		if(context != null){
			Intent intent = new Intent();
			// Tells the settings page it was opened from the main My tab.
			intent.putExtra("CalledFromMainMyTab", true);
			PageLaunchHelper.moveToActivity( context, CGVPageData.CGVPage.SETTING_MAIN, intent);
		}
	}

	/**
	 * Callers check activity first, since the Intent is built with it. The URL passes through
	 * WebContentsUrlBuilder before it is stored under "REQUEST_LOAD_WEB_URL".
	 */
	private void startWebContent(String url){
		Intent intent = new Intent(activity, WebContentActivity.class);
		intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(url).build());
		startActivity(intent);
	}

}
