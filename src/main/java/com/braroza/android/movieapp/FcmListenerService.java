package com.braroza.android.movieapp;

import android.content.Context;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.intro.IntroActivity;
import com.syderel.cgv.movieapp.push.SafeOnFCMIntentService;
import com.syderel.cgv.movieapp.push.util.SystemUtil;
import com.google.firebase.messaging.RemoteMessage;
import com.veltania.pushlib.PushConst;
import com.veltania.pushlib.PushInfo;
import com.veltania.pushlib.SafeOnFcmListenerService;

/**
 * Safeon 푸시 라이브러리 기반 FCM 수신 서비스
 */
public class FcmListenerService extends SafeOnFcmListenerService implements PushConst
{
    private final String TAG = getClass().getSimpleName();

    public FcmListenerService() {
        // onReceive intentactivity 호출을 위해 클래스 이름 설정함
       setReceiveIntentActivityClassName(IntroActivity.class.getName());
    }

	public static String getSenderId() {
		// PRD, TB and PRJ share the production sender id. Any other deploy type gets the
		// development one.
		if (DeployType.DEPLOY_TYPE.equals(DeployType.PRD) ||
            DeployType.DEPLOY_TYPE.equals(DeployType.TB) ||
            DeployType.DEPLOY_TYPE.equals(DeployType.PRJ) ) {
			CJLog.d("FcmListenerService", "pjcLog / FcmListenerService / getSenderId / SENDER_ID : YOUR_PRD_SENDER_ID");
			return "YOUR_PRD_SENDER_ID";
		} else {
			CJLog.d("FcmListenerService", "pjcLog / FcmListenerService / getSenderId / SENDER_ID : YOUR_DEV_SENDER_ID");
			return "YOUR_DEV_SENDER_ID";
		}
	}


    @Override
    public boolean onPushMessageReceived(Context context, RemoteMessage message, PushInfo info) {

        CJLog.d("FcmListenerService", "FcmListenerService() onPushMessageReceived() called");
        // Only a non-empty data payload is forwarded. A message without data is logged and then
        // left to the library.
        if (message.getData() != null && message.getData().size() > 0) {
            SafeOnFCMIntentService.onFCMReceiveDataMessage(context, message.getData());
        }
        return false; // false : 기존 푸시서버 맵핑 처리를 처리, true : : 푸시서버 맵핑 처리를 안함
    }


	/**
	 * B. Push 사용을 위한 초기화 설정
	 */
	public static void init(Context cxt)
	{
		// A null context leaves BASE_URL, API_KEY and ALRAM_ID unchanged.
		if (cxt != null)
		{
			// BASE_URL : 푸쉬서버 BaseUrl
			// API_KEY : 클라이언트 인증 토큰
			// ALRAM_ID : Channel명
			// B-1. 푸쉬 Icon 설정
			setPushIconId(R.drawable.ic_white_noti);

			// B-2. Push 설정을 위한 초기화 설정
			BASE_URL = SystemUtil.getBaseURL(cxt);
			// The token is stored with an "auth=" prefix. For example, token "abc" gives
			// "auth=abc".
			API_KEY = "auth=" + SystemUtil.getClientAuthToken(cxt);
			ALRAM_ID = cxt.getString(R.string.cgv_notification_channel_id);

			CJLog.d("FcmListenerService", "pjcLog / FcmListenerService / init / BASE_URL : " + BASE_URL);
			CJLog.d("FcmListenerService", "pjcLog / FcmListenerService / init / ALRAM_ID : " + ALRAM_ID);
		}
	}

}
