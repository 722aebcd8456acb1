/*
 * Handles incoming FCM data messages. Each payload becomes a PushInfo, and its messageId is
 * checked against and recorded in a local PushClientDB so that repeats are dropped; the kind field
 * then picks the path. The CCS and CCS-US kinds send an upstream receipt and show the popup and
 * notification at once. Other kinds first request details from /mrc/android and notify from the
 * reply callback. Subclass hooks returning false suppress the popup or the notification, static
 * settings made by subclasses (icon, activity name, channel ID) feed setNotification, and the last
 * kind handled is recorded in kind.dat.
 */
package com.veltania.pushlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syderel.cgv.movieapp.push.PushPopup;
import com.veltania.pushlib.util.CCSUtil;
import com.veltania.pushlib.util.SystemUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class SafeOnFcmListenerService extends FirebaseMessagingService implements PushConst {
    /**
     * Callback type handed to PushCoreHttp; setMRC uses it to receive the JSON reply for a request
     * URL before notifying.
     */
    interface OnMrcListener { public void onMrc (String url, JSONObject result); }
    public static OnMrcListener mrcListener;
    private static final String TAG = SafeOnFcmListenerService.class.getSimpleName();
    public static boolean isNewPushActivityRun = false;
    private static PushClientDB dbAdapter;

    private final String MESSAGE_TYPE_SEND_ERROR = "101";
    private final String MESSAGE_TYPE_DELETED = "102";
    private final String ERROR_MAIN_THREAD = "103";
    private final String ERROR_SERVICE_NOT_AVAILABLE = "104";

    private FirebaseInstanceId fcm;
    private String mSenderId = "";
    private final String KIND_CCS = "CCS";
    private final String KIND_CCS_US = "CCS-US";
    private final String KIND_HTTP = "HTTP";

	/*각 프로젝트별 설정 PakageName, APIKEY, BaseUrl, AlramID SafeOnFcmListenerService.class를 상속받은
	 * ListenerService에서 static으로 자신의 프로젝트에 맞게 설정
	 * */
    public static String PACKAGE_NAME = "";
    public static String API_KEY = "";
    public static String BASE_URL = "";
    /**
     * ALRAM_ID is used as both the ID and the visible name of the notification channel created on
     * Android O and later.
     */
    public static String ALRAM_ID = "";

    /**
     * These are static, so the activity name, icon and run class set through any instance or
     * setter are shared by every instance and by the static setNotification.
     */
    private static String mActivityName = "";
    private static int mPushIconId = -1;
    private static Class<?> mRunClass;

	/*ListenerService에서 호출하여 푸시 아이콘 설정
	 * @param
	 *          @ancestor pushIconId:PushIconId
	 */
    public static void setPushIconId(int pushIconId){
        mPushIconId = pushIconId;
    }

    public static int getPushIconId(){
        return mPushIconId;
    }

    public static void setRunClass(Class<?> classz){
        mRunClass = classz;
    }

    public static Class<?> getRunClass(){
        return mRunClass;
    }

	/*ListenerService에서 호출하여 푸시 아이콘 설정
	 * @param
	 *          @ancestor pushIconId:PushIconId
	 */
    public SafeOnFcmListenerService(){
        super();
    }

    /**
     * Writes the shared static icon ID, so constructing an instance this way changes the icon for
     * all later notifications.
     */
    public SafeOnFcmListenerService(int pushIconId){
        super();
        mPushIconId = pushIconId;
    }

	/*SDK 기본값: 앱의 실행 Activity를 통해 푸시 수신
	 * 필요시 자신의 프로젝트에 Activity 리시버를 추가하고
	 * ListenerService.class에서 setReceiveIntentActivityClassName(String activityClassName) 호출
	 * @param
	 *          @ancestor activityClassName:패키지 명 포함된 액티비티 클래스 명
	 */
    public void setReceiveIntentActivityClassName(String activityClassName) {
        // Although this is an instance method, it sets the static field read by setNotification; a
        // null or empty name makes setNotification fall back to the package's launch intent.
        mActivityName = activityClassName;
    }

    public void onErrorReceived(String reason, String pnsType) {}

    /**
     * 푸시메세지 수신시
     * 상속받은 ListenerService에서 커스터마이징
     *
     * @param context 		Context
     * @param message 		FCM 수신 메세지
     * @param push 			수신 푸시 정보
     */
    public boolean onPushMessageReceived(Context context, RemoteMessage message, PushInfo push) {return true;}

    /**
     * 팝업 푸시 수신시
     * 상속받은 ListenerService에서 커스터마이징
     *
     * @param context 		Context
     * @param message 		FCM 수신 메세지
     * @param push 			수신 푸시 정보
     */
    public boolean onPopupPushReceived(Context context, RemoteMessage message, PushInfo push) {return true;}

    /**
     * The served firebase-iid hands a new token here. It goes on to onTokenRefresh, as the old
     * library's instance-id event took it there.
     */
    @Override
    public void onNewToken(String token) {
        // The token argument is not passed on; the started service reads the current token from
        // FirebaseInstanceId itself and writes it to regId.dat.
        startService(new Intent(this, SafeOnInstanceIDListenerService.class).setAction(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT));
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        SafeOnLog.d(TAG, "From: " + message.getFrom());
        // Only data payloads are handled; a message that carries just a notification is only
        // logged below.
        if (message.getData().size() > 0) {
            SafeOnLog.d(TAG, "Message data payload: " + message.getData());
            try {
                PushInfo push = createPushInfo(message.getData());
                String messageId = push.getPushInfo("messageId");
                // The lookup must run before regMessageId inserts the ID, or every message would
                // look like a duplicate. A null or empty messageId skips the check, and
                // regMessageId stores nothing for null, so such messages are never deduplicated.
                if (messageId != null && messageId.length()>0 && isMessageId(this, messageId)) {
                    SafeOnLog.e(TAG, "Duplicate Message ID : " + messageId);
                    return;
                } else {
                    regMessageId(this, messageId, push);
                }
                String kind = push.getPushInfo("kind");
                if(KIND_CCS.equals(kind) || KIND_CCS_US.equals(kind)) {
                    Bundle data = new Bundle();
                    // The messageId splits into a two-character table key and the rest, e.g.
                    // "01123" gives tableKey "01" and messageId "123"; an ID shorter than two
                    // characters throws here, the catch below logs it, and no notification is
                    // shown.
                    data.putString("messageId", push.getPushInfo("messageId").substring(2));
                    data.putString("tableKey", push.getPushInfo("messageId").substring(0, 2));
                    data.putString("pnsType", "receive");

                    // Sends the receipt upstream to the sender the message came from, before any
                    // UI is shown.
                    CCSUtil.sendUpStream(this, message.getFrom(), data);
                    // A subclass returning false here suppresses both the popup and the
                    // notification; a false onPopupPushReceived suppresses only the popup, and the
                    // notification is still posted.
                    if (onPushMessageReceived(this, message, push)) {
                        if("Y".equals(push.getPushInfo("POPUP_YN")) && onPopupPushReceived(this, message, push)) {
                            if(SystemUtil.getAppRunningOrder(this, SystemUtil.getPackageName(this), 1) >= 0) {
                                // Popup 발송
                                this.startActivity(new Intent(this, PushPopup.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("pushInfo", push));
                            }
                        }
                        setNotification(this, push, System.currentTimeMillis());
                    }
                } else {
                    // Any other kind, including HTTP or a missing kind, holds back the popup and
                    // notification until the MRC request answers.
                    setMRC(this, message, push);
                }
                // Runs after either branch, but is skipped when anything above throws.
                saveKindFile(kind);
            } catch (Exception e) {
                SafeOnLog.e(TAG, "onMessage:" + e.getMessage(), e);
            }
        }

        if (message.getNotification() != null) {
            SafeOnLog.d(TAG, "Message Notification Body: " + message.getNotification().getBody());
        }
    }

    /**
     * Builds and posts the system notification for one push; any failure inside is only logged and
     * nothing is posted.
     */
    public static void setNotification(Context context, PushInfo push, long whenSysTime) {
        try{
            // The whole messageId, table key included, must parse as a long, e.g. "01123" gives
            // 1123. The same ID is the notification ID and the PendingIntent request code, so a
            // repeated ID replaces the earlier notification.
            int notiId = (int)Long.parseLong(push.getPushInfo("messageId"));
            Intent intent;
            if(mPushIconId < 0) {
                mPushIconId = SystemUtil.getPushIconId(context);
            }
            if(mActivityName == null || mActivityName.length()<=0) {//기본값
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity, and the next addFlags then throws into the outer catch.
                intent = context.getPackageManager().getLaunchIntentForPackage(SystemUtil.getPackageName(context));
            } else { //개별 프로젝트에서 Activity 구성시
                intent = new Intent();
                intent.setComponent(new ComponentName(SystemUtil.getPackageName(context), mActivityName));
            }
            // CLEAR_TOP and NEW_TASK are added only when SystemUtil.getAppRunningOrder returns a
            // non-negative value; SINGLE_TOP is always added.
            if(SystemUtil.getAppRunningOrder(context, SystemUtil.getPackageName(context), 100) >= 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("pushInfo", push);
            intent.putExtra("invokeFromPush", true);
            // Catches an icon ID of zero, which the earlier negative-only check lets through.
            if (mPushIconId <= 0) {
                mPushIconId = SystemUtil.getPushIconId(context);
            }
            // Using notiId as the request code keeps each message's PendingIntent and pushInfo
            // extra apart; with the same code and an equal intent, the system would hand back the
            // existing PendingIntent with its old extras.
            PendingIntent mPendingIntent = PendingIntent.getActivity(context, notiId, intent, 0);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created for every notification; re-creating an existing channel
                // ID does not reset settings the user changed.
                NotificationChannel channel = new NotificationChannel(ALRAM_ID, ALRAM_ID, NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
                builder = new Notification.Builder(context, channel.getId());
                builder.setChannelId(ALRAM_ID);
            } else {
                builder = new Notification.Builder(context);
            }

            String title = push.getPushInfo("title");
            String alert = push.getPushInfo("alert");

            builder.setContentTitle(push.getPushInfo("title"));
            builder.setContentText(push.getPushInfo("alert"));
            builder.setTicker(push.getPushInfo("alert"));
            builder.setContentIntent(mPendingIntent);
            builder.setWhen(whenSysTime);
            String pushSound = push.getPushInfo("sound");
            if(pushSound!=null && pushSound.length()>0 && !pushSound.equals("default")) {
                //맞춤알림음
                builder.setSound(Uri.parse("android.resource://"+SystemUtil.getPackageName(context)+"/"+pushSound));
            } else {
                //디폴트 알림음
                builder.setSound(Uri.parse("/system/media/audio/notifications/20_Cloud.ogg"));
            }
            // Clears the sound bit so the defaults keep vibration and lights without overriding
            // the sound chosen above.
            builder.setDefaults(Notification.DEFAULT_ALL & ~Notification.DEFAULT_SOUND);
            builder.setAutoCancel(true);
            builder.setSmallIcon(mPushIconId);

            Notification notification = null;

            String sts_url = push.getPushInfo("STS_URL");
            String sts_yn = push.getPushInfo("STS_YN");
            // The picture style is tried only when STS_YN is "Y" and STS_URL is non-empty; if the
            // download throws or returns null, notification stays null and the plain build is
            // used.
            if("Y".equals(sts_yn) && sts_url != null && sts_url.length() > 0) {
                try {
                    Bitmap image = SystemUtil.downloadBitmapImage(sts_url);
                    if (image != null) {
                        notification = new Notification.BigPictureStyle(builder)
                                .bigPicture(image)
                                .setBigContentTitle(title)
                                .setSummaryText(alert)
                                .build();
                    }
                } catch (Exception e) {
                    SafeOnLog.d(TAG, e.getMessage());
                }
            } else {
                // Big text applies only when STS_YN is not "Y", so with STS_YN "Y" and an empty
                // URL neither style is used.
                if(!"Y".equals(sts_yn) && "Y".equals(SystemUtil.getBigTextYn(context))) {
                    notification = new Notification.BigTextStyle(builder)
                            .bigText(alert)
                            .setBigContentTitle(title)
                            .build();
                }
            }
            if (notification == null) notification = builder.build();
            manager.notify(notiId, notification);
        }catch (Exception e) {
            SafeOnLog.d(TAG, e.getMessage());
        }
    }

    private void setMRC(final Context context, final RemoteMessage message, final PushInfo push) {
        // Returns with no request and no notification when messageId or type is null.
        if(push.getPushInfo("messageId") == null
                || push.getPushInfo("messageId").length() < 0
                || push.getPushInfo("type") == null
                || push.getPushInfo("type").length() < 0) return;
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("messageId", push.getPushInfo("messageId").substring(2));
            params.put("tableKey", push.getPushInfo("messageId").substring(0, 2));
            params.put("type", push.getPushInfo("type"));
            PushCoreHttp http = new PushCoreHttp(this);
            // The notification path lives inside this listener, so it runs only once PushCoreHttp
            // invokes onMrc.
            http.setMrcListener(new OnMrcListener(){
                @Override
                public void onMrc(String strUrl, final JSONObject result) {
                    // The hooks and the notification run on a new thread, separate from the one
                    // that delivered the reply.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply JSON is attached as a string under "detail"; a null reply
                            // still leads to the notification, only without detail.
                            if(result != null) push.setPushInfo("detail", result.toString());
                            if (onPushMessageReceived(context, message, push)) {
                                if("Y".equals(push.getPushInfo("POPUP_YN")) && onPopupPushReceived(context, message, push)) {
                                    if(SystemUtil.getAppRunningOrder(context, SystemUtil.getPackageName(context), 1) >= 0) {
                                        // Popup 발송
                                        startActivity(new Intent(context, PushPopup.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("pushInfo", push));
                                    }
                                }
                                setNotification(context, push, System.currentTimeMillis());
                            }
                        }
                    }).start();
                }
            });
            http.request("/mrc/android",  params);
        } catch(Exception e) {
            SafeOnLog.d(TAG, e.getMessage());
        }
    }

    //messageId 등록
    private void regMessageId(Context context, String messageId, PushInfo push) {
        if (messageId == null) {
            return;
        }
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

        // Each call opens a fresh adapter and closes it again, replacing the shared static
        // reference.
        dbAdapter = new PushClientDB(context);
        dbAdapter.open();
        dbAdapter.insertColumnMessage(messageId, sdf.format(date));
        dbAdapter.close();
    }

    //messageId 존재 여부 체크
    private boolean isMessageId(Context context, String messageId) {
        dbAdapter = new PushClientDB(context);
        dbAdapter.open();
        boolean isExist = dbAdapter.selectColumnMessage(messageId);
        dbAdapter.close();
        SafeOnLog.d(TAG, "isMessageId:" + messageId + " [" + isExist + "]");

        return isExist;
    }

    private PushInfo createPushInfo(Map<String, String> payload) {
        PushInfo push = new PushInfo();
        for (String key : payload.keySet()) {
            // String.valueOf turns a null map value into the text "null", which is stored like any
            // other value.
            String value = String.valueOf(payload.get(key));
            if (key != null && value != null) {
                push.setPushInfo(key, value);
            }
        }
        return push;
    }

    /**
     * 수신 푸시의 종류를 파일에 기록(CCS/HTTP)
     * @param
     *          kind: 수신 푸시의 종류
     */
    private void saveKindFile(String kind) {
        // "CCS-US" and any other kind starting with "CCS" are recorded as "CCS"; null becomes
        // empty and "HTTP" is kept as is.
        if(kind != null && kind.startsWith(KIND_CCS)) kind = KIND_CCS;
        else if(kind == null) kind = "";
        try {
            SafeOnLog.d(TAG, "saveKindFile" + kind);
            // MODE_PRIVATE overwrites kind.dat, so it holds only the most recent kind; write
            // errors are silently ignored.
            FileOutputStream fos = openFileOutput("kind.dat", MODE_PRIVATE);
            fos.write(kind.getBytes());
            fos.close();
        } catch (IOException e) {}
    }
}
