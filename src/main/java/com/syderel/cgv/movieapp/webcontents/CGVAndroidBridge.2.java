package com.syderel.cgv.movieapp.webcontents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.CGVApplication;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.FacebookAnalyticsUtil;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.util.MovieUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.PlayDay;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterAttribute;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog.MobileTicketCustomMessage;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.FilterPlayTime;
import java.util.Calendar;

// JavaScript bridge that the web content calls into.
public class CGVAndroidBridge implements WebBridgeInteface, BackgroundWorker.BackgroundWorkEventListener {

	private Activity activity;
	private Context context;

	private OnJavaScriptActionListener onJavaScriptActionListener;
	private AddToCalendarData mAddToCalendarData;

	public class AddToCalendarData {
		protected String mMovieTitle;
		protected String mOpeningDate;
		protected String mContents;

		public AddToCalendarData(String mMovieTitle, String mOpeningDate, String mContents) {
			this.mMovieTitle = mMovieTitle;
			this.mOpeningDate = mOpeningDate;
			this.mContents = mContents;
		}
	}

	// web -> app (0=내장브라우져, 1=외장브라우져)
	@Override
	@JavascriptInterface
	public void OutLink(String url, String type) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / OutLink / type : " + type + " / url : " + url);

		url = StringUtil.getURLDecodingString(url);

		switch (type) {
		case "0":
			PageLaunchHelper.startWebContent(context, url);
			break;
		case "1":
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			intent.setSelector(null);
			if (context != null) {
				startActivity(intent);
			}
			break;
		default:
			PageLaunchHelper.startWebContent(context, url);
			break;
		}
	}

	// 1.예매하기
	@Override
	@JavascriptInterface
	public void ReserveFromMovieInfo(String moviegroupCd, String movieNameKOR, String ratingCd, String rKind) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ReserveFromMovieInfo / moviegroupCd : " + moviegroupCd + " / movieNameKOR : "
				+ StringUtil.getURLDecodingString(movieNameKOR) + " / ratingCd : " + ratingCd + " / rKind : " + rKind);

		if (context != null) {

			// Facebook 장바구니 추가 이벤트 전송
			String Value_CartCheckout = CGVApplication.getContext().getString(R.string.fb_type_booking);
			String conpent_id = StringUtil.getURLDecodingString(movieNameKOR) + "_" + CGVApplication.getContext().getString(R.string.fb_content_id_booking);
			String ContentName = StringUtil.getURLDecodingString(movieNameKOR);
			FacebookAnalyticsUtil.sendProductActionAddToCart(this.activity, Value_CartCheckout, conpent_id, "", ContentName);

			Intent intent = new Intent(this.context, ReservationMainActivity.class);
			Movie movie = new Movie();
			movie.setGroupCode(StringUtil.getURLDecodingString(moviegroupCd));
			movie.setCode(StringUtil.getURLDecodingString(moviegroupCd));
			movie.setTitle(StringUtil.getURLDecodingString(movieNameKOR));
			movie.setAttributeCode(StringUtil.getURLDecodingString(rKind));
			movie.setRating(MovieRating.from(StringUtil.getURLDecodingString(ratingCd)));
			MovieAttribute attribute = new MovieAttribute();
			attribute.setCode(StringUtil.getURLDecodingString(rKind));
			intent.putExtra(Movie.class.getName(), movie);
			intent.putExtra(MovieAttribute.class.getName(), attribute);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	// 2.현장예매하기
	@Override
	@JavascriptInterface
	public void ReserveFromMovieInfoWithTheater(String moviegroupCd, String movieNameKOR, String ratingCd, String rKind, String theaterCode) {
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ReserveFromMovieInfo / moviegroupCd : " + moviegroupCd + " / movieNameKOR : "
					+ StringUtil.getURLDecodingString(movieNameKOR) + " / ratingCd : " + ratingCd + " / theaterCode : " + theaterCode);
		}

		if (context != null) {
			// Facebook 장바구니 추가 이벤트 전송
			String Value_CartCheckout = CGVApplication.getContext().getString(R.string.fb_type_booking);
			String conpent_id = StringUtil.getURLDecodingString(movieNameKOR) + "_" + CGVApplication.getContext().getString(R.string.fb_content_id_booking);
			String ContentName = StringUtil.getURLDecodingString(movieNameKOR);
			FacebookAnalyticsUtil.sendProductActionAddToCart(this.activity, Value_CartCheckout, conpent_id, "", ContentName);

			Intent intent = new Intent(this.context, ReservationMainActivity.class);
			Movie movie = new Movie();
			movie.setGroupCode(StringUtil.getURLDecodingString(moviegroupCd));
			movie.setCode(StringUtil.getURLDecodingString(moviegroupCd));
			movie.setTitle(StringUtil.getURLDecodingString(movieNameKOR));
			movie.setAttributeCode(StringUtil.getURLDecodingString(rKind));
			movie.setRating(MovieRating.from(StringUtil.getURLDecodingString(ratingCd)));
			MovieAttribute attribute = new MovieAttribute();
			attribute.setCode(StringUtil.getURLDecodingString(rKind));
			intent.putExtra(Movie.class.getName(), movie);
			intent.putExtra(MovieAttribute.class.getName(), attribute);
			intent.putExtra("MOVIE_SCHEDULE_THEATER_CODE", theaterCode);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	// 3.일반극장 예매하기
	@Override
	@JavascriptInterface
	public void ReserveFromTheater(String theaterCd, String theaterNameKOR) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ReserveFromTheater / theaterCode : " + theaterCd + " / theaterName : " + theaterNameKOR);
		Theater theater = new Theater();
		theater.setCode(theaterCd);
		theater.setName(StringUtil.getURLDecodingString(theaterNameKOR));
		doReservationFromTheater(theater, null, null, null);
	}

	// 4.특화극장 예매하기
	@Override
	@JavascriptInterface
	public void ReserveFromSpecialTheater(String theaterCd, String theaterNameKOR, String screenRatingCd) {
		CJLog.d(this.getClass().getSimpleName(),
				"pjcLog / JavascriptInterface - CGVAndroidBridge / ReserveFromSpecialTheater / theaterCode : " + theaterCd + " / theaterName : " + theaterNameKOR + " / screenRatingCd : "
						+ screenRatingCd);
		Theater theater = new Theater();
		theater.setCode(theaterCd);
		String theaterAttributeCode = "";
		String theaterName = StringUtil.getURLDecodingString(theaterNameKOR);
		if (theaterName.contains(" ")) {
			String[] nameArray = theaterName.split(" ");
			theaterAttributeCode = nameArray[0];

			if (nameArray.length > 1) {
				theaterName = nameArray[1];
			}
		}
		theater.setName(theaterName);
		doReservationFromTheater(theater, new TheaterAttribute(screenRatingCd, theaterAttributeCode), null, null);
	}

	// 5.특화극장_NEW 예매하기
	@Override
	@JavascriptInterface
	public void ReserveFromSpecialTheaterWithType(String theaterCd, String theaterNameKOR, String screenRatingCd, String isSpecialType) {
		CJLog.d(this.getClass().getSimpleName(),
				"pjcLog / JavascriptInterface - CGVAndroidBridge / ReserveFromSpecialTheaterWithType / theaterCode : " + theaterCd + " / theaterName : " + theaterNameKOR + " / screenRatingCd : "
						+ screenRatingCd + " / isSpecialType : " + isSpecialType);

		Theater theater = new Theater();
		theater.setCode(theaterCd);
		String theaterAttributeCode = "";
		String theaterName = StringUtil.getURLDecodingString(theaterNameKOR);

		if (theaterName.contains(" ")) {
			String[] nameArray = theaterName.split(" ");
			theaterAttributeCode = nameArray[0];

			if (nameArray.length > 1) {
				theaterName = nameArray[1];
			}
		}
		theater.setName(theaterName);
		doReservationFromTheater(theater, new TheaterAttribute(screenRatingCd, theaterAttributeCode), null, null);
	}

	// 6.현장예매하기 2 상영일, 시간대 필터 세팅
	@Override
	@JavascriptInterface
	public void ReserveFromTheaterWithFilter(String theaterCd, String playYMD, String playStartTime, String playEndTime, String fromMainYN) {
		CJLog.d(this.getClass().getSimpleName(),
				"pjcLog / JavascriptInterface - CGVAndroidBridge / ReserveFromTheaterWithFilter / theaterCode : " + theaterCd + " / playYMD : " + playYMD + " / playStartTime : " + playStartTime
						+ " / playEndTime : " + playEndTime + " / fromMainYN : " + fromMainYN);

		if (context != null) {
			Theater theater = new Theater();
			theater.setCode(theaterCd);
			PlayDay playDay = new PlayDay(playYMD);

			String startTime = playStartTime.substring(0, 2) + "." + playStartTime.substring(2, 4);
			double filterStartHour = Double.parseDouble(startTime);

			String endTime = playEndTime.substring(0, 2) + "." + playEndTime.substring(2, 4);
			double filterEndHour = Double.parseDouble(endTime);

			FilterPlayTime filterPlayTime = new FilterPlayTime("", filterStartHour, filterEndHour);
			doReservationFromTheater(theater, null, playDay, filterPlayTime);

			if (StringUtil.getBooleanFromString(fromMainYN)) {
				Intent intent = new Intent("broadcast");
				intent.putExtra("BROADCAST_TYPE", "FAST_COMPARE_DISMISS");
				try {
					CGVApplication.getContext().sendBroadcast(intent);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 7.SNS연동
	@Override
	@JavascriptInterface
	public void SNS(String type, String web) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SNS / type : " + type + " / url : " + web);
		sendSNS(type, web);
	}

	// 7-1.SNS연동_타이틀 포함
	@Override
	@JavascriptInterface
	public void SNS(String type, String web, String pkgname) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SNS / type : " + type + " / url : " + web + " / title : " + pkgname);
		sendSNS(type, web, pkgname);
	}

	// 8.상영예정일, 3개 파라메터
	@Override
	@JavascriptInterface
	public void AddToCalendar(String movieTitle, String OpeningDate, String Contents) {
		CJLog.d(this.getClass().getSimpleName(),
				"pjcLog / JavascriptInterface - CGVAndroidBridge / AddToCalendar / movieTitle : " + movieTitle + " / openingDate : " + OpeningDate + " / contents : " + Contents);

		if (activity != null) {

			if (!CGVPermissionTool.getCalendarPermissionCheckAndRequest(activity)) {

				if (mAddToCalendarData != null) {
					mAddToCalendarData = null;
				}
				mAddToCalendarData = new AddToCalendarData(movieTitle,OpeningDate , Contents);

			} else {
				String title = StringUtil.getURLDecodingString(movieTitle);
				int y = CommonUtil.parseInt(DateUtil.getDateString(OpeningDate, "yyyy.MM.dd", "yyyy"));
                int m = CommonUtil.parseInt(DateUtil.getDateString(OpeningDate, "yyyy.MM.dd", "MM"));
                int d = CommonUtil.parseInt(DateUtil.getDateString(OpeningDate, "yyyy.MM.dd", "dd"));

                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, y);
                c.set(Calendar.MONTH, m - 1);
                c.set(Calendar.DAY_OF_MONTH, d);

                long startTime = c.getTimeInMillis();

                Contents = title + " " + "상영예정일" + "\n" + StringUtil.getURLDecodingString(Contents);

                Intent intent = AppUtil.addSchedule(title, startTime, startTime + 60 * 60 * 24, Contents, activity.getResources().getString(R.string.cgv), true);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
		}
	}

	// 9.SMS 전송
	@Override
	@JavascriptInterface
	public void SendSMS(String message) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendSMS / message : " + message);

		message = StringUtil.getURLDecodingString(message);
		MovieUtil.sendMessage(this.activity, message);
	}

	// 10.현재 위치 정보 요청
	@Override
	@JavascriptInterface
	public void RequestCurrentLocation() {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / RequestCurrentLocation");
		if (onJavaScriptActionListener != null) {
			onJavaScriptActionListener.actionRequestLocation();

		}
	}

	// 11.푸시 상태 전송
	@Override
	@JavascriptInterface
	public void CheckNotificationPermission() {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CheckNotificationPermission");

		if (activity == null) {
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			if (!CGVPermissionTool.hasNotificationsPermission(activity)) {
				showNotificationPermissionAllowPopup(activity);
			}
		} else {
			if (!CGVPermissionTool.hasNotificationsPermission(activity)) {
				showNotificationPermissionAllowPopup(activity);
			} else {
				if (!CGVPermissionTool.hasReadPhoneStatePermission(activity)) {
					showReadPhoneStatePermissionAllowPopup(activity);
				}
			}
		}
	}

	@Override
	@JavascriptInterface
	public void CheckLocationPermission() {
		if (activity == null) {
			return;
		}

		if (!LocationUtil.getInstance().isDeviceGpsOn(activity)) {
			showDeviceGpsAllowPopup(activity);
		} else {
			if (!LocationUtil.getInstance().isLocationPermissionOn(activity)) {
				showLocationPermissionAllowPopup(activity);
			}
		}
	}

	@Override
	@JavascriptInterface
	public void ReserveFromTimeTable(String areaCd, String theaterCd, String theaterNameKor, String movie_idx, String playYMD, String startTime, String endTime, String screenCd,
			String screenNameKor, String moviegroupCd, String movieNameKOR, String ratingCd, String rKind, String seatCount, String price, String payType, String couponCode,
			String sessionId, String ExtraData1, String ExtraData2, String ExtraData3) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ReserveFromTimeTable / areaCd : " + areaCd + " / theaterCd : " + theaterCd + " / movieIdx : "
				+ movie_idx + " / playYMD : " + playYMD + " / startHHMM : " + startTime);
	}

	@Override
	@JavascriptInterface
	public void RequestAddressbook(String onLable, String offLable) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / RequestAddressbook / phoneNumberId : " + onLable + " / nameId : " + offLable);
		if (onJavaScriptActionListener != null) {
			onJavaScriptActionListener.actionRequestAddressBook(onLable, offLable);

		}
	}

	@Override
	@JavascriptInterface
	public void PushReport(String PushMessageId, String ConfirmValue) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / PushReport / msgId : " + PushMessageId + " / status : " + ConfirmValue);
		PushWrapper.setPushEventResult(PushMessageId, ConfirmValue);
	}

	@Override
	@JavascriptInterface
	public void SetTitle(String s1, String s2, String s3, String s4, String s5, String s6) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SetTitle / s1 : " + s1 + " / s2 : " + s2 + " / s3 : " + s3 + " / s4 : " + s4 + " / s5 : "
				+ s5 + " / s6 : " + s6);
	}

	private void showNotificationPermissionAllowPopup(Activity activity) {
		MobileTicketCustomMessage customMessage = new MobileTicketCustomMessage(activity);
		customMessage.setCustomMessageAndType(CGVApplication.getContext().getString(R.string.alarm_permission_off_message), true);
		customMessage.setCustomButtonText("취소", "설정으로 이동");
		customMessage.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
			@Override
			public void cancel() {
			}

			@Override
			public void confirm() {
				CGVPermissionTool.goToNotificationSettings(activity);

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
					if (!CGVPermissionTool.hasReadPhoneStatePermission(activity)) {
						showReadPhoneStatePermissionAllowPopup(activity);
					}
				}
			}
		});
		customMessage.show();
	}

	private void showDeviceGpsAllowPopup(final Activity activity) {
		MobileTicketCustomMessage customMessage = new MobileTicketCustomMessage(activity);
		customMessage.setCustomMessageAndType(CGVApplication.getContext().getString(R.string.gps_off_message), true);
		customMessage.setCustomButtonText("취소", "설정으로 이동");
		customMessage.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
			@Override
			public void cancel() {
			}

			@Override
			public void confirm() {
				LocationUtil.getInstance().goToDeviceGPSSetting(activity, -1);

				if (!LocationUtil.getInstance().isLocationPermissionOn(activity)) {
					showLocationPermissionAllowPopup(activity);
				}
			}
		});
		customMessage.show();
	}

	private void showReadPhoneStatePermissionAllowPopup(Activity activity) {
		MobileTicketCustomMessage customMessage = new MobileTicketCustomMessage(activity);
		customMessage.setCustomMessageAndType(CGVApplication.getContext().getString(R.string.read_phone_state_permission_off_message), true);
		customMessage.setCustomButtonText("취소", "확인");
		customMessage.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
			@Override
			public void cancel() {
			}

			@Override
			public void confirm() {
				if (CGVPermissionTool.checkRejectedReadPhoneStatePermission(activity)) {
					CGVPermissionTool.goToPermissionSetting(activity, -1);
				} else {
					CGVPermissionTool.getReadPhoneStatePermissionCheckAndRequest(activity, 9003);
				}
			}
		});
		customMessage.show();
	}

	public static void showLocationPermissionAllowPopup(Activity activity) {
		MobileTicketCustomMessage customMessage = new MobileTicketCustomMessage(activity);

		customMessage.setCustomMessageAndType(CGVApplication.getContext().getString(R.string.location_permission_off_message), true);
		customMessage.setCustomButtonText("취소", "확인");
		customMessage.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
			@Override
			public void cancel() {
				LocationUtil.getInstance().setGPSUsable(2);
			}

			@Override
			public void confirm() {
				if (CGVPermissionTool.checkRejectedLocationPermission(activity)) {
					CGVPermissionTool.goToPermissionSetting(activity, -1);
				} else {
					CGVPermissionTool.getLocationPermissionCheckAndRequest(activity, 9003);
				}
			}
		});
		customMessage.show();
	}
}
