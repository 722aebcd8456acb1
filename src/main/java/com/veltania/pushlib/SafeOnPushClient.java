package com.veltania.pushlib;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.veltania.pushlib.util.CCSUtil;
import com.veltania.pushlib.util.SystemUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * SDK class
 */
public class SafeOnPushClient implements PushConst {
	private static final String TAG = "SafeOnPushClient";

	public static final String VERSION = "5.2.0";

	public static final String NOT_REGISTED = "NOT REGISTED";

	private Context mContext;
	private FirebaseInstanceId fcm;

	/**
     * For FCM
     */
    private String mSenderId = "";

    /**
     * Retry interval time(if fail after register request)
     */
    private int mRetryInterval = 60000;

    private boolean IS_REMOVE_NOTI = false;

	/**
     * Program Version
     */
    private static String mAppVersion = "";

    private String mAppName = "";

    private static PushClientDB dbAdapter;

	/**
     * HTTP client for requests to the SafeOn server
     */
    private PushCoreHttp mPushCoreHttp;

	private static SafeOnPushClient mInstance;

	private SafeOnPushClient(Context context) {
		mContext = context;
	}

	/**
	 * The Context from the first call is kept for the life of the process, and contexts passed
	 * later are ignored.
	 */
	public static SafeOnPushClient getInstance(Context context) {
		synchronized (SafeOnPushClient.class) {
			if (mInstance == null) {
				mInstance = new SafeOnPushClient(context);
			}
		}

		return mInstance;
	}

	/**
	 * 
	 * @param senderId
	 */
    public void initPushService(String senderId) {
        mSenderId = senderId;

		// Every request method uses mPushCoreHttp, so this method must run before any of them.
		mPushCoreHttp = new PushCoreHttp(mContext);
        registToken();

        // The flag is read only here, so setRemoveNotification must be called before
        // initPushService to take effect.
        if (IS_REMOVE_NOTI) {
        	NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        	notificationManager.cancelAll();
		}
    }

    /**
     * Register push token
     */
    private void registToken() {
		
		if (fcm == null) {
			fcm = FirebaseInstanceId.getInstance();
		}
		// regId.dat holds the latest token and is overwritten on each call. When no token is
		// available, a placeholder is written instead, so an older token is not kept.
		String regId = fcm.getToken();

		SafeOnLog.d(TAG, "-------------- regId:" + regId);
        if (regId == null || "".equals(regId)) { // no data
			FileOutputStream fos;

			try {
				fos = mContext.openFileOutput("regId.dat", Context.MODE_PRIVATE);
				fos.write(NOT_REGISTED.getBytes());

				fos.close();
			} catch (IOException e) {
				SafeOnLog.d(TAG, e.getMessage());
			}

        } else { // save device id
			try {
				SafeOnLog.d(TAG, "registToken registrationId:" + regId);
				FileOutputStream fos;
				fos = mContext.openFileOutput("regId.dat", Context.MODE_PRIVATE);
				fos.write(regId.getBytes());
				
				fos.close();

			} catch (IOException e) {
				SafeOnLog.d(TAG, e.getMessage());
			}
        }
    }

	/**
	 * Push Token bring data
	 * 
	 * @return String - push token
	 */
	public String getPushToken() {
		// Reads at most 4000 bytes in one read call, so a longer file is cut off. A missing file
		// or any read error is ignored and yields "".
		byte[] readbuffer = new byte[4000];
		String pushToken = "";
		FileInputStream fis;

		String read;
		int len;
		
		try {
			fis = mContext.openFileInput("regId.dat");
			len = fis.read(readbuffer);
			
			fis.close();
			
			if (len > 0) {
				read = new String(readbuffer, 0, len);
				
				pushToken = read;
			} else {
				pushToken = "";
			}
			
			// The NOT_REGISTED marker counts as no token.
			if (pushToken.equals(NOT_REGISTED)) {
				pushToken = "";
			}
			
		} catch (Exception e) {
			
		}

		return pushToken;
	}

	/**
	 * Register the device with the push server, or send only the version info when nothing else changed
	 * 
	 * @param ipin
	 * @param userId
	 * @param notificationYn Y, N
	 * @param notifyStatus 0:noti action , 1:app launcher
	 * @param versionYn Check version
	 */
	public void regPushService(String ipin, String userId, boolean notificationYn, int notifyStatus, boolean versionYn) {
		String pushToken = getPushToken();
		String osVersion = SystemUtil.getOSVersion();
		String appVersion = SystemUtil.getAppVersion(mContext);
		String model = Build.MODEL;

		// Returns 0 when the saved record matches, 1 when it differs or is missing, and 2 when a
		// saved record exists for another first field. A first run or a run after logout() gives
		// 1, so the full registration path is taken.
		int isChange = cmpPushInfo(ipin, userId, pushToken, notificationYn);

		// 버전 체크
		if (versionYn && isChange < 1) {
			//버전 체크가 모두 영되었을경우 실행 -- 버전이 다를경우에만 request
			int versionCmp = cmpVersionInfo(osVersion, appVersion);

			// cmpVersionInfo returns 1 also when version_Info.dat is missing or unreadable, so the
			// first check always sends.
			if (versionCmp == 1) {
				SafeOnLog.d(TAG, "regPushVersionService-------------------");
				Map<String, String> request = new HashMap<String, String>();
			   	request.put("userIpin", ipin);
			   	request.put("userId", userId);
				request.put("applicationVer", appVersion);
				request.put("osVer", osVersion);

				mPushCoreHttp.request("/device/version/android", request);
			} else {
				if (mPushEventListener != null) {
					mPushEventListener.onRegPushServiceResult("902", null);
				}
			}
		} else {
			//.dat에 푸시토큰이 없는경우 client에 알린다.
       		if (getPushToken().equals("") || getPushToken().equals(NOT_REGISTED)) {
       			if (mPushEventListener != null) {
					mPushEventListener.onRegPushServiceResult("901", null);
				}

				return;
       		}

			SafeOnLog.d(TAG, "regPushService-------------------");
			Map<String, String> request = new HashMap<String, String>();
			request.put("pushToken", getPushToken());
			request.put("osVer", osVersion);
			request.put("applicationVer", appVersion);
			request.put("model", model);
			request.put("userIpin", ipin);
			request.put("userId", userId);
			// The server expects "Y"/"N" here, and notifyStatus 0 means a notification action and
			// 1 means the app launcher.
			request.put("notificationYn", (notificationYn == true ? "Y" : "N"));
			request.put("notifyStatus", String.valueOf(notifyStatus));

			mPushCoreHttp.request("/device/android", request);
		}
	}

	/**
	 * 알림수신동의 정보
	 * 
	 * @param memberNo
	 *            사용자 member no
	 * @param notificationYn
	 *            Y : 수신동의 , N : 수신거부
	 */
	public void regNotification(String memberNo, boolean notificationYn) {
		SafeOnLog.d(TAG, "regNotification-------------------");
		
		Map<String, String> request = new HashMap<String, String>();
		request.put("memberNo", memberNo);
		request.put("notificationYn", (notificationYn == true ? "Y" : "N"));
		// notifyStatus is always sent as "0", the notification-action value.
		request.put("notifyStatus", "0");

		mPushCoreHttp.request("/device/notification/android", request);
	}

	/**
	 * 알림수신 동의(Push, SMS, EMAIL)
	 * 
	 * @param appNo
	 *            애플리케이션No
	 * @param memberNo
	 *            사용자 member no
	 * @param msgType
	 *            Push : p , SMS : s , EMAIL : e
	 * @param notificationYn
	 *            Y : 수신동의 , N : 수신거부
	 */
	public void regNotificationAgree(String appNo, String memberNo, String msgType, boolean notificationYn) {
		SafeOnLog.d(TAG, "regNotificationAgree-------------------");

		Map<String, String> request = new HashMap<String, String>();
		request.put("memberNo", memberNo);
	   	request.put("appNo", appNo);
	   	request.put("msgType", msgType);
		request.put("notificationYn", (notificationYn == true ? "Y" : "N"));

		mPushCoreHttp.request("/device/notification/agree", request);
	}

	/**
	 * getTopicList
	 * 
	 * @param appNo
	 * @param memberNo
	 */
	public void getTopicList(String appNo, String memberNo) {
		SafeOnLog.d(TAG, "getTopicList-------------------");

		Map<String, String> request = new HashMap<String, String>();
	   	request.put("appNo", appNo);	   	
	   	request.put("memberNo", memberNo);

	   	mPushCoreHttp.request("/device/topicList", request);
	}

	/**
	 * 토픽수신 동의(Push, SMS, EMAIL)
	 * 
	 * @param appNo : APP 번호
	 * @param memberNo : 수신자 member no
	 * @param msgType : 수신방식(SMS : s, PUSH : p)
	 * @param topicCd : topicCode (getTopicList)
	 * @param topicUrl : topicURL (getTopicList)
	 * @param notificationYn : 수신동의(yes : Y, no : N)
	 */
	public void regNotificationAgreeTopic(String appNo, String memberNo, String msgType, String topicCd, String topicUrl, boolean notificationYn) {
		SafeOnLog.d(TAG, "regNotificationAgreeTopic-------------------");

		Map<String, String> request = new HashMap<String, String>();
		request.put("memberNo", memberNo);
	   	request.put("appNo", appNo);
	   	request.put("msgType", msgType);
		request.put("topicCd", topicCd);
		request.put("topicUrl", topicUrl);
		request.put("notificationYn", (notificationYn == true ? "Y" : "N"));

		mPushCoreHttp.request("/device/notification/agree/topic", request);
	}

	/**
	 * Transfer the status of opened message to server
	 * 
	 * @param masterKey
	 *            pushId value from push library
	 */
	public void regOpen(String masterKey) {
		String kindTxt = "";

		SafeOnLog.d(TAG, "regOpen-------------------");
		byte[] readbuffer = new byte[5120];
		int len;
		FileInputStream fis;
		
		try {
			fis = mContext.openFileInput("kind.dat");
			len = fis.read(readbuffer);
			
			fis.close();
			
			if (len > 0) {
				kindTxt = new String(readbuffer, 0, len);
			}
			
			SafeOnLog.d(TAG, "Read save data : " + kindTxt);
			
		} catch (Exception e) {
			
		}
		
		// kind.dat decides the channel. Only the exact text "CCS-US" sends the open report
		// upstream through CCSUtil; anything else, including a missing file, goes over HTTP.
		if ("CCS-US".equals(kindTxt)) {
			//For CCS Push
			Bundle bundle = new Bundle();
			// masterKey is split as a two-character tableKey and the rest as messageId, for
			// example "0112345" gives "01" and "12345". A null key, or one shorter than two
			// characters, throws here.
			bundle.putString("tableKey", masterKey.substring(0, 2));
			bundle.putString("messageId", masterKey.substring(2));
			bundle.putString("pnsType", "open");
			
			CCSUtil.sendUpStream(mContext, mSenderId, bundle);
		} else {
			Map<String, String> request = new HashMap<String, String>();
			request.put("tableKey", masterKey.substring(0, 2));
			request.put("messageId", masterKey.substring(2));
			mPushCoreHttp.request("/mrc/open/android", request);
		}
	}

	/**
	 * Transfer event to server
	 * 
	 * @param masterKey
	 *            pushId value from push library
	 * @param eventStatus
	 *            event status
	 * @param eventType
	 */
	public void regEvent(String masterKey, String eventStatus, String eventType) {
		String kindTxt = "";

		SafeOnLog.d(TAG, "regEvent-------------------");
		byte[] readbuffer = new byte[5120];
		int len;
		FileInputStream fis;
		
		try {
			fis = mContext.openFileInput("kind.dat");
			len = fis.read(readbuffer);
			
			fis.close();
			
			if (len > 0) {
				kindTxt = new String(readbuffer, 0, len);
			}
			
			SafeOnLog.d(TAG, "Read save data : " + kindTxt);
			
		} catch (Exception e) {
			
		}
		
		// This check matches the exact text "CCS", not the "CCS-US" that regOpen uses, so the same
		// kind.dat can send opens and events over different channels.
		if ("CCS".equals(kindTxt)) {
			//For CCS Push
			Bundle bundle = new Bundle();
			// Same two-character split as regOpen; a masterKey shorter than two characters throws.
			bundle.putString("tableKey", masterKey.substring(0, 2));
			bundle.putString("messageId", masterKey.substring(2));
			bundle.putString("eventStatus", eventStatus);
			bundle.putString("eventType", eventType);
			bundle.putString("pnsType", "event");
			
			CCSUtil.sendUpStream(mContext, mSenderId, bundle);
		} else {
			Map<String, String> request = new HashMap<String, String>();
			request.put("tableKey", masterKey.substring(0, 2));
			request.put("messageId", masterKey.substring(2));
			request.put("eventStatus", eventStatus);
			request.put("eventType", eventType);
			
			mPushCoreHttp.request("/mrc/event", request);
		}
	}
	
	/**
	 * BadgeCount Request Response
	 */
	public interface OnBadgeCountListener {
		public void onResult(String resultCode, JSONObject jsonData);
	}

	/**
	 * OpenAll Request Response
	 */
	public interface OnOpenAllListener {
		public void onResult(String resultCode, JSONObject jsonData);
	}

	/**
	 * Get Badge count
	 * 
	 * @param appNo 애플리케이션No
	 * @param memberNo 사용자 member no
	 * @param handler Listener
	 */
	public void getRemoteBadgeCount(String appNo, String memberNo, OnBadgeCountListener handler) {
		SafeOnLog.d(TAG, "requestBadgeCount-------------------");
    	Map<String, String> request = new HashMap<String, String>();

    	request.put("memberNo", memberNo);
    	request.put("appNo", appNo);
    	
    	mPushCoreHttp.setBadgeCountListener(handler);
    	mPushCoreHttp.request("/detail/badge/android", request);
	}

	/**
	 * 수신메시지 일괄 확인
	 * 
	 * @param appNo 애플리케이션No
	 * @param memberNo 사용자 member no
	 * @param handler Listener
	 */
	public void getRemoteOpenAll(String appNo, String memberNo, OnOpenAllListener handler) {
		SafeOnLog.d(TAG, "requestOpenAll-------------------");
    	Map<String, String> request = new HashMap<String, String>();

    	request.put("memberNo", memberNo);
    	request.put("appNo", appNo);

    	mPushCoreHttp.setOpenAllListener(handler);
    	mPushCoreHttp.request("/mrc/openAll/android", request);
	}

	/**
	 * For checking including local file data compares
	 * 
	 * @param userNo 사용자 member no
	 * @param memberPhone 사용자전화번호
	 * @param pushToken
	 * @param notificationYn Y, N
	 * 
	 * @return 0: same, 1: changed, 2: different user
	 */
	public int cmpPushInfo(String userNo, String memberPhone, String pushToken, boolean notificationYn) {
		String savePushInfo = "";

		String sendPushInfo;
		byte[] readbuffer = new byte[5120];
		int len;
		FileInputStream fis;

		// Record format is "userNo,memberPhone,pushToken,notificationYn", for example
		// "A1,010,tok,true". The boolean is written as "true"/"false", while the String overload
		// below takes "Y"/"N" and adds notifyStatus. A record built by one overload therefore
		// never equals one built by the other.
		sendPushInfo = userNo + "," + memberPhone + "," + pushToken + "," + notificationYn;

		try {
			fis = mContext.openFileInput("push_Info.dat");
			len = fis.read(readbuffer);

			fis.close();

			if (len > 0) {
				savePushInfo = new String(readbuffer, 0, len);
			}

			SafeOnLog.d(TAG, "Read save data : " + savePushInfo);

		} catch (Exception e) {

		}

		SafeOnLog.d(TAG, "Compare data : " + sendPushInfo);

		if (!savePushInfo.equals(sendPushInfo)) {
			// Returns 2 only when a saved record exists and its first comma field differs from
			// userNo. An empty file skips this test and yields 1. A userNo that contains a comma
			// splits into different fields.
			if (savePushInfo.length() > 0) {
				String[] arrTemp = savePushInfo.split(",");

				// 고객번호가 다를 경우
				if (arrTemp != null && arrTemp.length > 0 && !arrTemp[0].equals(userNo)) {
					return 2;
				}
			}

			return 1;
		} else {
			SafeOnLog.d(TAG, "cmpPushInfo-----------0");
			return 0;
		}
	}
		
	/**
	 * For checking including local file data compares
	 * 
	 * @param userNo 사용자 member no
	 * @param memberPhone 사용자전화번호
	 * @param pushToken
	 * @param notificationYn Y, N
	 * @param notifyStatus 0:noti action , 1:app launcher
	 * 
	 * @return 0: same, 1: changed, 2: different user
	 */
	public int cmpPushInfo(String userNo, String memberPhone, String pushToken, String notificationYn, int notifyStatus) {
		String savePushInfo = "";

		String sendPushInfo;
		byte[] readbuffer = new byte[5120];
		int len;
		FileInputStream fis;

		sendPushInfo = userNo + "," + memberPhone + "," + pushToken + "," + notificationYn + "," + notifyStatus;

		try {
			fis = mContext.openFileInput("push_Info.dat");
			len = fis.read(readbuffer);

			fis.close();

			if (len > 0) {
				savePushInfo = new String(readbuffer, 0, len);
			}

			SafeOnLog.d(TAG, "Read save data : " + savePushInfo);

		} catch (Exception e) {

		}

		SafeOnLog.d(TAG, "Compare data : " + sendPushInfo);

		if (!savePushInfo.equals(sendPushInfo)) {
			if (savePushInfo.length() > 0) {
				String[] arrTemp = savePushInfo.split(",");

				// 고객번호가 다를 경우
				if (arrTemp != null && arrTemp.length > 0 && !arrTemp[0].equals(userNo)) {
					return 2;
				}
			}
			return 1;
		} else {
			SafeOnLog.d(TAG, "cmpPushInfo-----------0");
			return 0;
		}
	}

	/**
	 * compare with previous data and current data
	 * 
	 * @param osVersion
	 * @param appVersion
	 */
	private int cmpVersionInfo(String osVersion, String appVersion) {
		String saveVersion = "";
		String sendVersion = "";
		byte[] readbuffer = new byte[5120];
		int len;
		FileInputStream fis;
		
		// Record format is "osVersion,appVersion", compared as a whole string with no version
		// ordering. Any difference, including a downgrade, returns 1.
		sendVersion = osVersion + "," + appVersion;
		
		try {
			fis = mContext.openFileInput("version_Info.dat");
			len = fis.read(readbuffer);
			
			fis.close();

			if (len > 0) {
				saveVersion = new String(readbuffer, 0, len);
			}
			
			SafeOnLog.d(TAG, "setVersionInfo data : " + saveVersion);

		} catch (Exception e) {

		}
		
		SafeOnLog.d(TAG, "setVersionInfo sendData : " + sendVersion);

		if (!saveVersion.equals(sendVersion)) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * registLocalNotification
	 * 
	 *@param info 
	 */
	public boolean registLocalNotification(Context context, PushInfo info) {
		try {
			long nowMillis = Calendar.getInstance().getTimeInMillis();
			long setMillis = info.getWhen();

			// A time at or before now is refused with false, and nothing is saved or scheduled.
			if (setMillis <= nowMillis) {
				return false;
			}

			// The info is saved before the alarm is added. Any exception in either step returns
			// false.
			LocalPushBroadcastReceiver.savePushInfo(context, info);
			LocalPushBroadcastReceiver.addAlarm(context, info);
			
			return true;

		} catch (Exception e) {
			SafeOnLog.e(TAG, "registLocalNotification:" + e.getMessage(), e);
		}

		return false;
	}

	/**
	 * 지역푸시 삭제
	 * 
	 *@param pushKey 지역푸시 메세지 키 
	 */
	public void removeLocalNotification(Context context, String pushKey) {
		LocalPushBroadcastReceiver.removeAlarm(context, pushKey);
	}

	/**
	 * 지역푸시 내용 리턴
	 * 
	 *@param pushKey 지역푸시 메세지 키 
	 */
	public PushInfo getLocalNotification(Context context, String pushKey) {
		try {
			// Local push data is stored per key in a file named pushKey + ".pus". Any load failure
			// returns null.
			return LocalPushBroadcastReceiver.readPushInfo(context, pushKey + ".pus");
		} catch (Exception e) {
			SafeOnLog.d(TAG, "Local Push Data 로드 실패");
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 로그아웃시 수행
	 */
	public void logout() {
		
		try {
			FileOutputStream fos;

			// Writing an empty push_Info.dat makes the next cmpPushInfo return 1 rather than 2,
			// because an empty record skips the user check.
			fos = mContext.openFileOutput("push_Info.dat", Context.MODE_PRIVATE);
			fos.write("".getBytes());
			
			fos.close();

			SafeOnLog.d(TAG, "logout success");

		} catch (Exception e) {
			SafeOnLog.e(TAG, "logout fail:" + e.getMessage(), e);
		}
	}

	/**
	 * 푸시 서비스에 등록 하는 함수(암호화)
	 * 최초 앱 사용시나 사용자가 앱 삭제/재설치 시 스마트기기를 서버에 등록한다.
	 * 
	 * @param ipin
	 * @param userId
	 * @param osVersion
	 * @param model
	 * @param appVersion
	 * @param notificationYn	Y : 수신동의 , N : 수신거부
	 * @param notifyStatus
	 * @param versionYn
	 */
	public void regPushServiceBySecret(String ipin, String userId, String osVersion, String model, String appVersion, boolean notificationYn, int notifyStatus, boolean versionYn) {
		try {
			String pushToken = getPushToken();

			// notificationYn is turned into "Y"/"N" and notifyStatus is included, so this compares
			// against the five-field record format.
			int isChange = cmpPushInfo(ipin, userId, pushToken, (notificationYn == true ? "Y" : "N"), notifyStatus);

			if (versionYn && isChange < 1) {
				// 버전 체크가 모두 영되었을경우 실행 -- 버전이 다를경우에만 request
				int versionCmp = cmpVersionInfo(osVersion, appVersion);

				if (versionCmp == 1) {
					SafeOnLog.d(TAG, "regPushVersionService-------------------");
					try {
						Map<String, String> request = new HashMap<String, String>();
						request.put("userIpin", ipin);
						request.put("userId", userId);
						request.put("applicationVer", appVersion);
						request.put("osVer", osVersion);

						mPushCoreHttp.request("/device/version/android/secret", request);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					if (mPushEventListener != null) {
						mPushEventListener.onRegPushServiceSecrectResult("902", null);
					}
				}
			} else {
				// .dat에 푸시토큰이 없는경우 client에 알린다.
				if (getPushToken().equals("") || getPushToken().equals(NOT_REGISTED)) {
					if (mPushEventListener != null) {
						// The missing-token code 901 goes to onRegPushServiceSecrectResult here,
						// as does the 902 code above.
						mPushEventListener.onRegPushServiceSecrectResult("901", null);
					}

					return;
				}
				
				SafeOnLog.d(TAG, "regPushServiceSecret-------------------");
				try {
					Map<String, String> request = new HashMap<String, String>();
					request.put("pushToken", getPushToken());
					request.put("osVer", osVersion);
					request.put("applicationVer", appVersion);
					request.put("model", model);
					request.put("userIpin", ipin);
					request.put("userId", userId);
					request.put("notificationYn", (notificationYn == true ? "Y" : "N"));
					request.put("notifyStatus", String.valueOf(notifyStatus));

					mPushCoreHttp.request("/device/android/secret", request);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// A changed user also removes every scheduled local push, after the registration
				// request is sent. This happens only on the full-registration path, never when
				// only the version is checked.
				if (isChange == 2) {// 사용자 변경, 지역 푸시 삭제
					LocalPushBroadcastReceiver.removeAllAlarm(mContext, null);
				}
			}
		} catch (Exception e) {
			SafeOnLog.d(TAG, "regPushService Error:" + e.getMessage());
		}
	}

	/**
	 * 사용자설치 푸시 사운드 설정, 앱에서 설치파일에 해당하는 사운드를 전달한다.
	 * 
	 * @param ipin		사용자 IPIN
	 * @param userId	사용자 ID
	 * @param sound		사용자설치 푸시 사운드
	 */
	public void regPushSound(String ipin, String userId, String sound) {
		try {
			String osVersion = SystemUtil.getOSVersion();
			String appVersion = SystemUtil.getAppVersion(mContext);

			Map<String, String> request = new HashMap<String, String>();
			request.put("userIpin", ipin);
			request.put("userId", userId);
			request.put("applicationVer", appVersion);
			request.put("osVer", osVersion);
			request.put("sound", sound);

			mPushCoreHttp.request("/device/sound/android", request);
		} catch (Exception e) {
			SafeOnLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * 사용자가 message 수신후 edit한 history(데이터 변경되었다는 정보) pushserver에 event 에 전달한다.
	 * 
	 * @param messageId
	 * @param eventStatus
	 */
	public void setEventResult(String messageId, String eventStatus) {
		try {
			Map<String, String> request = new HashMap<String, String>();
			request.put("messageId", messageId);
			request.put("eventStatus", eventStatus);
			mPushCoreHttp.request("/event", request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getAppName() {
		return mAppName;
	}

	public List<PushInfo> getLastPushList() {
		return mLastPushList;
	}

	public PushEventListener getPushEventListener() {
		return mPushEventListener;
	}

	/**
	 * Get retry interval time
	 * 
	 * @return millisecond
	 */
	public int getRetryInterval() {
		return mRetryInterval;
	}

	/**
	 * @param appName The appName to set.
	 */
	public void setAppName(String appName) {
		this.mAppName = appName;
	}

	/**
	 * @param lastPushList The last pushList to set.
	 */
	public void setLastPushList(List<PushInfo> lastPushList) {
		this.mLastPushList = lastPushList;
	}

	/**
	 * Set push event handler
	 * 
	 * @param handler
	 *            PushEventListener implementation
	 */
	public void setOnPushEventHandler(PushEventListener handler) {
		// This handler goes into mPushEventListener, which getPushEventListener and the result
		// callbacks in this class use.
		setPushEventListener(handler);
	}

	/**
	 * Set client handler(For library internal, global) (system service Context)
	 * 
	 * @param handler
	 *            PushEventListener implementation
	 */
	public void setPushEventListener(PushEventListener handler) {
		this.mPushEventListener = handler;
	}

	public void setRemoveNotification(boolean isRemove) {
		this.IS_REMOVE_NOTI = isRemove;
	}

	/**
	 * Set retry interval time(if fail after register request)
	 * 
	 * @param ms millisecond
	 */
	public void setRetryInterval(int ms) {
		this.mRetryInterval = ms;
	}
	
	private List<PushInfo> mLastPushList;
	
	private PushEventListener mPushEventListener;
	
	/**
	 * 최근 푸시 메시지 요청
	 * @param ipin 사용자 ipin
	 */
	public void getLastPushMessage(String ipin) {
		SafeOnLog.d(TAG, "getLastPushMessage-------------------");

		try {
			Map<String, String> request = new HashMap<String, String>();
			request.put("userIpin", ipin);

			mPushCoreHttp.request("/message/last", request);
		} catch (Exception e) {
			SafeOnLog.e(TAG, e.getMessage());
		}
	}
	
	/**
	 * 메시지 id 저장 (app 사용시 특정 메시지 구분)
	 * 
	 * @param context
	 * @param message_id
	 */
	public static void regMessageId(Context context, String message_id) {
		// A null id is ignored. The date is stored as yyyy-MM-dd in the default locale.
		if (message_id != null) {
			Date nowDate = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// The static dbAdapter is replaced and opened on every call and closed before
			// returning. Concurrent calls share the field.
			dbAdapter = new PushClientDB(context);
			dbAdapter.open();
			
			dbAdapter.insertColumnMessage(message_id, dateFormat.format(nowDate));
			dbAdapter.close();
		}
	}
	
	/**
	 * 메시지 id 조회 (app 사용시 특정 메시지 구분)
	 * 
	 * @param context
	 * @param message_id
	 * 
	 * @return boolean
	 */
	public static boolean isMessageId(Context context, String message_id) {
		// Unlike regMessageId, there is no null check on message_id here.
		dbAdapter = new PushClientDB(context);
		dbAdapter.open();
		boolean result = dbAdapter.selectColumnMessage(message_id);
		dbAdapter.close();
		
		return result;
	}
	
}
