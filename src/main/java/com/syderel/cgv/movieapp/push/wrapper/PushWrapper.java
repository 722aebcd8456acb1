/*
 * Static front end to SafeOnPushClient: it registers the device and the user's push settings with
 * the push server, schedules, reads and removes local notifications, reports message results and
 * fetches recent messages. initializationPushService must run first, because it stores the Context
 * that every later call hands to SafeOnPushClient.getInstance. Each method that uses the client
 * reassigns mPushClient that way. Push preferences form an integer bit mask kept in CommonDatas,
 * which isEnablePush tests and setPushStatus recomputes. Registration encrypts and URL-encodes
 * user and device details, and it tells the server whether the user id and mask changed since the
 * last registration.
 */
package com.syderel.cgv.movieapp.push.wrapper;

import android.content.Context;
import android.os.Build;

import com.braroza.android.movieapp.FcmListenerService;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.veltania.pushlib.PushInfo;
import com.veltania.pushlib.SafeOnPushClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * @ description : Push 서버 Wrapper
 **/

public class PushWrapper {
    private static final String TAG = "PushWrapper";

    //운영용
    public static final String SENDER_ID_RELEASE = "YOUR_SENDER_ID_RELEASE";


    //개발용
    public static final String SENDER_ID_DEVELOP = "YOUR_SENDER_ID_DEVELOP";


    /**
     * Key names and message type codes; every local push built here gets PUSH_TYPE_DEEPLINK and
     * PUSH_LOCAL_MENU_ID.
     */
    public static final String PUSH_TYPE = "type";
    public static final String PUSH_MESSAGE_ID = "messageId";
    public static final String PUSH_LOCAL_MENU_ID = "INMO01";

    public static final String PUSH_TYPE_SIMPLE_TEXT = "0";
    public static final String PUSH_TYPE_BROWSER_INVOKE = "1";
    public static final String PUSH_TYPE_CGVPLUS_EVENT = "2";
    public static final String PUSH_TYPE_DEEPLINK = "3";
    public static final String INVOKE_FROM_PUSH = "invokeFromPush";
    public static final String EXECUTE_INNER_PUSHDATA = "invokeFromInnerPush";
    /**
     * Holds whichever instance the most recent call fetched from
     * SafeOnPushClient.getInstance(mContext).
     */
    public static SafeOnPushClient mPushClient;
    static CommonDatas commondata;
    /**
     * Set only by initializationPushService; until then getInstance receives null, even in methods
     * that take their own Context parameter.
     */
    private static Context mContext;

    /**
     * @object : 푸시 서버 초기화
     * @param context
     **/
    public static void initializationPushService(Context context) {
        try {
            // 호출용 Context 저장
            mContext = context;

            // FcmListenerService is set up before the client, because initPushService takes its
            // sender id from it.
            FcmListenerService.init(mContext);

            // Push 서버 등록 시작
            SafeOnPushClient safeOnPushClient;
            mPushClient = safeOnPushClient = SafeOnPushClient.getInstance(mContext);

            safeOnPushClient.initPushService(FcmListenerService.getSenderId());

        } catch (Exception exception) {
            // Failures are only printed; mContext stays set even if the client never starts.
            exception.printStackTrace();
        }
    }

    /**
     * @object : Push 여부 체크
     * @param value
     **/
    public static Boolean isEnablePush(int value) {
        CommonDatas commondata = CommonDatas.getInstance();

        return isEnablePush(value, commondata.getPushValue());
    }

    /**
     * Bit test for a single-bit value: XOR clears the bit if it is set, giving a smaller number,
     * or sets it, giving a larger one. Example: mask 5 (101) with value 4 gives 1 < 5, so the flag
     * is on; with value 2 it gives 7, so the flag is off. A mask of 0 always tests false.
     */
    public static Boolean isEnablePush(int value, int pushValue) {

        return (value ^ pushValue) < pushValue;
    }

    public static PushStatus setPushStatus(int value, boolean pushState) {
        CommonDatas commondata = CommonDatas.getInstance();

        boolean currentPushState = isEnablePush(value);
        boolean isCheckPush = currentPushState;
        int pushValue = commondata.getPushValue();

        // The mask changes only when the state actually flips, so for a single-bit flag adding or
        // subtracting acts as setting or clearing that bit. Example: mask 5, value 2, pushState
        // true gives 7 and isPushOn true, while asking for true again against 7 leaves it at 7.
        if (pushState) {
            if (currentPushState) {
            } else {
                pushValue = pushValue + value;
                isCheckPush = true;
            }
        } else {
            if (currentPushState) {
                pushValue = pushValue - value;
                isCheckPush = false;
            }
        }

        // The new mask is only returned; nothing here writes it to CommonDatas.
        return new PushStatus(pushValue, isCheckPush);
    }

    /**
     * @object 일반 푸시 서버 등록 및 변경
     **/
    public static boolean RegistrationPushService(String ipin, String cjwelid, String name, String birth, String sexCode, int pushValue, boolean autoLoginState, boolean isCheckPush) {
        // With an empty token, the token comparison in the full overload is skipped, so only
        // isCheckPush and the stored record decide the flag sent.
        return PushWrapper.RegistrationPushService(ipin, cjwelid, name, birth, sexCode, "", pushValue, autoLoginState, isCheckPush);
    }

    public static boolean RegistrationPushServiceNotLogin(String ipin, String cjwelid, String name, String birth, String sexCode, int pushValue, boolean autoLoginState, boolean isCheckPush) {
        SafeOnPushClient safeOnPushClient;
        // Reads the client's current token and passes it on, so the token comparison in the full
        // overload runs.
        mPushClient = safeOnPushClient = SafeOnPushClient.getInstance(mContext);
        String pushToken = safeOnPushClient.getPushToken();
        return PushWrapper.RegistrationPushService(ipin, cjwelid, name, birth, sexCode, pushToken, pushValue, autoLoginState, isCheckPush);
    }

    public static boolean RegistrationPushService(String ipin, String cjwelid, String name, String birth, String sexCode, String pushToken, int pushValue, boolean autoLoginState, boolean isCheckPush) {
        CJLog.d(TAG, "pjcLog / PushWrapper / RegistrationPushService / userIpin : " + ipin + " / userId : " + cjwelid);

        // Each value stays an empty string when its source is null or empty; otherwise it is
        // AES-encrypted and then URL-encoded.
        String encodeCJWelId = "";
        String encodeOsVersion = "";
        String encodeModel = "";
        String encodeVersion = "";

        try {
            mPushClient = SafeOnPushClient.getInstance(mContext);

            if( !StringUtil.isNullOrEmpty(cjwelid)) {
                encodeCJWelId = AES.encrypt(cjwelid, "AES/CBC/PKCS5Padding");
                encodeCJWelId = StringUtil.getURLEncodingString(encodeCJWelId);
            }

            if (!StringUtil.isNullOrEmpty(Build.VERSION.RELEASE)) {
                encodeOsVersion = AES.encrypt(Build.VERSION.RELEASE, "AES/CBC/PKCS5Padding");
                encodeOsVersion = StringUtil.getURLEncodingString(encodeOsVersion);
            }

            if( !StringUtil.isNullOrEmpty(Build.MODEL)) {
                encodeModel = AES.encrypt(Build.MODEL, "AES/CBC/PKCS5Padding");
                encodeModel = StringUtil.getURLEncodingString(encodeModel);
            }

            String version = CommonUtil.getProgramVer(mContext);
            if (!StringUtil.isNullOrEmpty(version)) {
                encodeVersion = AES.encrypt(version, "AES/CBC/PKCS5Padding");
                encodeVersion = StringUtil.getURLEncodingString(encodeVersion);
            }

            boolean isSameToken;

            // When isCheckPush is false, the flag is false and the stored record is neither
            // compared nor rewritten.
            if( !isCheckPush) {
                isSameToken = isCheckPush;
            } else {
                // This call is not read-only. On a mismatch it stores the new record before
                // registration runs; a failed registration clears it again.
                isSameToken = checkSameBeforePushServerRegitData(cjwelid, pushValue);
            }

            // A non-empty token must also match the client's token, ignoring case. A null token
            // throws here and ends in the catch.
            if (!pushToken.isEmpty() && isSameToken) {
                isSameToken = pushToken.equalsIgnoreCase(mPushClient.getPushToken());
            }

            mPushClient.regPushServiceBySecret(ipin, encodeCJWelId, encodeOsVersion, encodeModel, encodeVersion, autoLoginState, pushValue, isSameToken);

            // True means only that nothing threw; the server's answer is not inspected here.
            return true;

        } catch (Exception e) {
            // Emptying the record makes the next registration with isCheckPush true report a
            // change.
            CommonDatas.getInstance().setPushServerRegitData("");
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Builds the record from the user id and mask: id "abc" with mask 7 gives "abc, 7", and no id
     * gives ", 7". A match with the stored record returns true; a mismatch stores the new record
     * and returns false. Without mContext it returns true and changes nothing.
     */
    private static boolean checkSameBeforePushServerRegitData(String cjwelid, int pushValue) {
        if(mContext != null) {
            CommonDatas commonData = CommonDatas.getInstance();
            String registData = ""; // CJ ID 없을 경우 빈 문자열 사용

            if( !StringUtil.isNullOrEmpty(cjwelid)) {
                registData = cjwelid;
            }

            registData += ", " + pushValue;

            if(registData.equals(commonData.getPushServerRegitData()) ){
                return true;
            } else {
                commonData.setPushServerRegitData(registData);
                return false;
            }
        }

        return true;
    }

    /**
     * @object 푸시 사운드 등록
     * @param soundFileName 사운드 파일명
     **/
    public static boolean RegistrationPushSound(String ipin, String cjwelid, String soundFileName) {
        try {
            mPushClient = SafeOnPushClient.getInstance(mContext);
            CJLog.d(TAG, "soundFileName=[" + soundFileName + "]");
            mPushClient.regPushSound(ipin, cjwelid, soundFileName);
            // True means only that regPushSound returned without throwing.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        CJLog.d(TAG, "result=[false]");

        return false;
    }

    /**
     * @object 로컬 푸시 등록
     * @param messageId	푸시 메시지Id
     * @param title 푸시 Title
     * @param message 푸시 메시지
     * @param playerDate 푸시 발송 시점
     * @param playTime 푸시 발송 시간
     * @param when 현재 시간와 등록 시간과의 차이
     **/
    public static boolean RegistrationLocalPushService(Context context, String messageId, String title, String message, String playerDate, String playTime, long when, String invokeAlarmPriod) {
        boolean result = false;

        try {
            CJLog.d(TAG, "messageId=[" + messageId + "]");
            CJLog.d(TAG, "title=[" + title + "]");
            CJLog.d(TAG, "message=[" + message + "]");
            CJLog.d(TAG, "playYmd=[" + playerDate + "]");
            CJLog.d(TAG, "playHm=[" + playTime + "]");
            CJLog.d(TAG, "when=[" + when + "]");
            CJLog.d(TAG, "localAlarmTime=[" + invokeAlarmPriod + "]");

            Calendar calendar = Calendar.getInstance();
            long playTimeMillis = 0L;
            PushInfo info = new PushInfo();
            mPushClient = SafeOnPushClient.getInstance(mContext);

    String dateTime;
            // playerDate must supply the yyyyMMdd part and playTime the HHmm part, twelve digits
            // in all. The result is parsed in the device's default time zone, and text the pattern
            // can't parse throws, so the method returns false.
            dateTime = playerDate + playTime;

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
            calendar.setTime(simpleDateFormat.parse(dateTime));

            // when is subtracted from the parsed moment; for example, when = 600000 moves the
            // scheduled time ten minutes earlier.
            playTimeMillis = calendar.getTimeInMillis() - when;

            info.setMessageId(messageId);
            info.setTitle(title);
            info.setMessage(message);
            info.setType(PUSH_TYPE_DEEPLINK);
            info.setMenuId(PUSH_LOCAL_MENU_ID);
            info.setWhen(playTimeMillis);
            info.setlocalAlarmTime(invokeAlarmPriod);

            // PushSound
            CommonDatas commonDatas = CommonDatas.getInstance();
    String pushSound = commonDatas.getPushSound();
            // An empty or "default" stored sound leaves the local push's sound unset.
            if( !StringUtil.isNullOrEmpty(pushSound) && !pushSound.equals("default") )
                info.setSound(pushSound);

            CJLog.d(TAG, "messageId=[" + info.getMessageId() + "]");
            CJLog.d(TAG, "type=[" + info.getType() + "]");
            CJLog.d(TAG, "title=[" + info.getTitle() + "]");
            CJLog.d(TAG, "message=[" + info.getMessage() + "]");
            CJLog.d(TAG, "menuId=[" + info.getMenuId() + "]");
            CJLog.d(TAG, "pushSound=[" + info.getSound() + "]");
            CJLog.d(TAG, "time=[" + info.getWhen() + "]");
            CJLog.d(TAG, "localAlarmTime=[" + info.getlocalAlarmTime() + "]");

            // The result is the client's own answer; any exception earlier leaves it false.
            result = mPushClient.registLocalNotification(context, info);

        } catch (Exception e) {
            e.printStackTrace();
        }

        CJLog.d(TAG, "result=[" + result + "]");

        return result;
    }

    /**
     * @object 로컬 푸시 데이터 가져오기
     * @param messageId 가져 오고자 하는 푸시의 MessageId
     **/
    public static PushInfo GetLocalPushData(Context context, String messageId) {
        // Stays null when fetching the client or the notification throws.
        PushInfo pushInfo = null;

        try {
            CJLog.d(TAG, "messageId = [" + messageId + "]");
            mPushClient = SafeOnPushClient.getInstance(mContext);
            pushInfo = mPushClient.getLocalNotification(context, messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pushInfo;
    }

    /**
     * @object 로컬 푸시 삭제
     * @param messageId 삭제하고자 하는 푸시의 MessageId
     **/
    public static void RemoveLocalPushService(Context context, String messageId) {
        try {
            CJLog.d(TAG, "messageId = [" + messageId + "]");
            mPushClient = SafeOnPushClient.getInstance(mContext);
            mPushClient.removeLocalNotification(context, messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @object 푸시 수신/확인/오픈/이벤트 참여 등의 결과 전송
     **/
    public static void setPushEventResult(String messageId, String status) {
        CJLog.d(TAG, "setPushEventResult()");

        try {
            mPushClient = SafeOnPushClient.getInstance(mContext);
            CJLog.d(TAG, "msgId=[" + messageId + "]");
            CJLog.d(TAG, "status=[" + status + "]");
            // Forwards the message id and status string to the client as given.
            mPushClient.setEventResult(messageId, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @object SafeOn Push Server 정보를 요청하여 마지막 Push List를 반환.
     * @param ipin
     *      IPIN ID
     * @return
     *      PushInfo 객체의 List
     **/
    public static List<PushInfo> getLastPushList(String ipin) {
        try {
            mPushClient = SafeOnPushClient.getInstance(mContext);

            CJLog.d(TAG, "userIPin = [" + ipin + "]");
            mPushClient.getLastPushMessage(ipin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list is read from the client after the request call. A failed request is only
        // printed, and the client's list is still returned.
        return mPushClient.getLastPushList();
    }

    /**
     * Returned by setPushStatus: the recomputed mask and whether the flag ends up on.
     */
    public static class PushStatus {

        private int pushValue;
        private boolean isPushOn;

        public PushStatus(int pushValue, boolean isPushOn) {
            this.pushValue = pushValue;
            this.isPushOn = isPushOn;
        }

        @Override
        public String toString() {
            return "PushStatus{" +
                    "pushValue=" + pushValue +
                    ", isPushOn=" + isPushOn +
                    '}';
        }

        public int getPushValue() {
            return pushValue;
        }

        public boolean isPushOn() {
            return isPushOn;
        }
    }
}
