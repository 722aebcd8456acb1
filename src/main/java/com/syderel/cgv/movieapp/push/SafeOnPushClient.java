/*
 * Singleton client that registers the device for push delivery and keeps the server in step with
 * the user's push settings. initPushService stores the context, app name, app version and device
 * id, checks GCM support, and caches the GCM registration id in the private file regId.dat, which
 * getPushTocken later reads. regPushService and regPushServiceBySecret compare the current ipin,
 * user, token and notify flag with the record last saved in push_Info.dat. On a change they post a
 * full device registration; otherwise they compare OS and app version with version_Info.dat and
 * post a version update only if those differ, rewriting the matching file only after a successful
 * post. Other methods post sound choices and event results, record message ids in a local
 * database, manage scheduled local notifications through LocalPushBroadcastReceiver, and pass HTTP
 * callbacks on to an optional listener.
 */
package com.syderel.cgv.movieapp.push;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.push.util.SystemUtil;
import com.veltania.pushlib.PushInfo;
import com.google.android.gcm.GCMRegistrar;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements PushEventListener so it can register itself as the handler of each PushCoreHttp
 * request and relay that request's callbacks.
 */
public class SafeOnPushClient implements PushEventListener, PushConst {
    private static final String TAG = SafeOnPushClient.class.getSimpleName();
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SafeOnPushClient mInstance;
    /**
     * Null until initPushService sets it; before then getPushTocken catches the resulting
     * NullPointerException and returns an empty string, so the registration methods post nothing.
     */
    private Context mContext = null;

    private String mAppName = "";
    /**
     * Static, yet written by each initPushService call; it is sent with every registration,
     * version and sound post and is saved in version_Info.dat.
     */
    private static String mAppVersion = "";
    /**
     * Passed as the first argument of every HttpPostConnect call made here.
     */
    private String mDeviceId = "";

    /**
     * Record formats: push_Info.dat holds "ipin,userId,token,isNotify" and version_Info.dat holds
     * "osVersion,appVersion", both written with MODE_PRIVATE, which overwrites the whole file.
     */
    private static final String PUSH_INFO_FILE = "push_Info.dat";
    private static final String PUSH_VERSION_FILE = "version_Info.dat";

    /**
     * Receives the relayed OnPushError and OnTransComplete; while null those callbacks are
     * dropped.
     */
    private PushEventListener mPushEventHander = null;
    /**
     * Set by getLastPushMessage: the server list after a successful post, null after a failed one.
     */
    private List<PushInfo> mLastPushList;

    private static PushClientDB dbAdapter;

    private SafeOnPushClient()
    {

    }

    public static SafeOnPushClient getInstance()
    {
        // Locking on the class object stops two threads from both seeing null and creating two
        // instances.
        synchronized (SafeOnPushClient.class)
        {
            if (mInstance == null) {
                mInstance = new SafeOnPushClient();
            }
        }
        return mInstance;
    }

    /**
     * The context must be stored first, because the GCM checks, the device id lookup and
     * registToken all use it.
     */
    public void initPushService(Context context, String appName, String AppVersion)
    {
        mContext = context;

        //set applicaton name
        mAppName = appName;

        mAppVersion = AppVersion;

        // GCMRegistrar.checkDevice and checkManifest throw if the device or the manifest cannot
        // support GCM, and in that case the device id and token steps are not reached.
        GCMRegistrar.checkDevice(mContext);
        GCMRegistrar.checkManifest(mContext);
        TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission and can return null
        // on devices without telephony.
        mDeviceId = telManager.getDeviceId();
        registToken();
    }

    public String getAppName()
    {
        return mAppName;
    }

    public void setAppName(String name)
    {
        mAppName = name;
    }

    public void setOnPushEventHandler(PushEventListener eventlistener)
    {
        mPushEventHander = eventlistener;
    }

    /**
     * GCMRegistrar.getRegistrationId returns an empty string while the app has no registration id.
     * In that case a registration is requested, which completes asynchronously and is not written
     * here, and regId.dat gets a fixed marker; otherwise regId.dat gets the current id. Each call
     * overwrites regId.dat.
     */
    private void registToken() {
        String regId = GCMRegistrar.getRegistrationId(mContext);
        CJLog.d(TAG, "-------------- regId:" + regId);
        if ("".equals(regId)) {
            GCMRegistrar.register(mContext, "YOUR_GCM_SENDER_ID");
            FileOutputStream   os;
            // getPushTocken returns whatever regId.dat holds, so after this branch it returns this
            // marker, not an empty string.
            String saveData = "not!!!!";
            try {
                os = mContext.openFileOutput("regId.dat", Context.MODE_PRIVATE);
                os.write(saveData.getBytes());
                os.close();
            } catch (IOException e) {
                CJLog.d(TAG, e.getMessage());
            }
        } else {
            FileOutputStream   os;
            try {
                CJLog.d(TAG, "registToken registrationId:" + regId);

                os = mContext.openFileOutput("regId.dat", Context.MODE_PRIVATE);
                os.write(regId.getBytes());
                os.close();
            } catch (IOException e) {
                CJLog.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * Returns the cached token, or an empty string when regId.dat is missing or empty or the
     * context is not set. Every call reads the file again, and the bytes are decoded with the
     * platform default charset.
     */
    public String getPushTocken() {
        byte[] buffer = new byte[4*1000];
        FileInputStream   is;
        String strPushToken = "";
        int dataSize = 0;

        try {
            is = mContext.openFileInput("regId.dat");
            // A single read fills at most 4000 bytes of the buffer, so any file content past that
            // is not returned.
            dataSize = is.read(buffer);

            is.close();

            // read returns -1 for an empty file, so this check keeps the result an empty string.
            if(dataSize > 0) {
                strPushToken = new String(buffer, 0, dataSize);
            }
        }
        catch (Exception e) {
            CJLog.d(TAG, e.getMessage());
        }

        return strPushToken;
    }

    /**
     * Returns 0 when the saved record equals the new values, 2 when the saved ipin differs, and 1
     * for any other change or when no record exists. Example: with "A,u1,t,true" saved,
     * ("A","u1","t",false) builds "A,u1,t,false", differs, and field 0 is "A", so 1;
     * ("B","u1","t",true) gives 2.
     */
    public int cmpPushInfo(String ipin, String userId, String pushTocken, boolean isNotify) {
        String readData = "";
        String comparisonData = "";
        byte[] buffer = new byte[5 * 1024];
        FileInputStream is;
        int dataSize = 0;
        // Any failure, including a missing file on first run, leaves readData empty, and an empty
        // record counts as a change (result 1).
        try {
            is = mContext.openFileInput(PUSH_INFO_FILE);
            dataSize = is.read(buffer);

            is.close();

            if (dataSize > 0) {
                readData = new String(buffer, 0, dataSize);
            }

            CJLog.d(TAG, "Read save data : " + readData);
        } catch (Exception e) {}

        // The boolean is appended as "true" or "false", the same text regPushService saves, so an
        // unchanged flag compares equal.
        comparisonData = ipin + "," + userId + ","  + pushTocken + "," + isNotify;
        CJLog.d(TAG, "Compare data : " + comparisonData);

        //Push 설정이 변한 경우에
        if (!readData.equals(comparisonData)) {
            if (readData.length() > 0 ) {
                String[] saveFld = null;
                saveFld = readData.split(",");

                // ipin이 이전의 ipin과 다른 경우 (다른 사용자) 2 반환
                if (null != saveFld && saveFld.length > 0 ) {
                    if (!saveFld[0].equals(ipin)) {
                        return 2;
                    }
                }
            }
            return 1;
        } else {
            CJLog.d(TAG, "cmpPushInfo-----------0");
            return 0;
        }
    }

    /**
     * Returns 1 when the saved "osVersion,appVersion" differs from the arguments or no file can be
     * read, else 0.
     */
    public int cmpVersionhInfo(String osVersion, String applicationVer) {
        String readData = "";
        String comparisonData = "";
        byte[] buffer = new byte[5 * 1024];
        FileInputStream   is;
        int dataSize = 0;
        try {
            is = mContext.openFileInput(PUSH_VERSION_FILE);
            dataSize = is.read(buffer);

            is.close();

            if(dataSize > 0) {
                readData = new String(buffer, 0, dataSize);
            }

            CJLog.d(TAG, "setVersionInfo data : " + readData);
        }
        catch (Exception e) {}

        // The saver stores SystemUtil.getOSVersion(), so a 0 result needs the osVersion argument
        // to equal that value as it was at the last successful version post.
        comparisonData = osVersion + "," + applicationVer;

        CJLog.d(TAG, "setVersionInfo sendData : " + comparisonData);

        if(!readData.equals(comparisonData)) {
            CJLog.d(TAG, "setVersionInfo-----------1");
            return 1;
        } else {
            CJLog.d(TAG, "setVersionInfo-----------0");
            return 0;
        }
    }

    /**
     * Returns true only when a post was sent and succeeded. It returns false when nothing changed
     * and no post was needed, when no token is cached, when the post fails, or when a record file
     * cannot be written. The tocken argument takes part only in the comparison; the posted token
     * is read from regId.dat.
     */
    public boolean regPushService(String ipin, String userId, String tocken, String osName, String osVer, boolean isNotify, int notifyStatus, boolean isSync) {
        try {
            String url = "/device/android";
            String urlVerCheck = "/device/version/android";
            String model = Build.MODEL;
            boolean bRet = false;

            // Any settings change (1 or 2) sends a full registration; the version check runs only
            // when the settings are unchanged.
            int iResultCode = cmpPushInfo(ipin, userId, tocken, isNotify);
            if (iResultCode >= 1) {
                // With no cached token nothing is posted and the saved record stays as it was, so
                // the next call compares and tries again.
                if (getPushTocken().equals("")) {
                    bRet = false;
                } else {
                    CJLog.d(TAG, "regPushService-------------------");
                    String osver = SystemUtil.getOSVersion();
                    // The body is form-style key=value pairs joined by &; the values are appended
                    // as they are, without URL encoding.
                    StringBuffer postDataBuilder = new StringBuffer();
                    postDataBuilder.append("pushToken=" + getPushTocken());
                    postDataBuilder.append("&osVer=" + osver);
                    postDataBuilder.append("&applicationVer=" + mAppVersion);
                    postDataBuilder.append("&model=" + model);
                    postDataBuilder.append("&userIpin=" + ipin);
                    postDataBuilder.append("&userId=" + userId);
                    // The server gets Y or N, while the saved record keeps true or false.
                    postDataBuilder.append("&notificationYn=" + (isNotify == true ? "Y":"N"));
                    postDataBuilder.append("&notifyStatus=" + notifyStatus);

                    try {
                        CJLog.d(TAG, "regPushService:" + postDataBuilder.toString());

                        PushCoreHttp http = new PushCoreHttp(this.mContext);
                        // isSync is passed on unchanged, and registering this object as handler
                        // routes the request's errors and completion to mPushEventHander.
                        http.setSync(isSync);
                        http.setPushEventHandler(this);

                        // Any exception from the request is swallowed and leaves bRet false.
                        bRet = http.HttpPostConnect(mDeviceId, url, postDataBuilder);
                    } catch (Exception e) {
                    }

                    // The record is written only when the post succeeded, so the next call with
                    // the same values returns 0 from cmpPushInfo, and a failed one is sent again.
                    if (bRet) {
                        // The saved token comes from regId.dat, so the next comparison matches
                        // only if callers pass that same cached token.
                        String str_Data = ipin + "," + userId + "," + getPushTocken() + "," + isNotify;
                        FileOutputStream os;
                        // An IOException here skips the alarm removal below and makes the method
                        // return false even though the post succeeded.
                        os = mContext.openFileOutput(PUSH_INFO_FILE, Context.MODE_PRIVATE);
                        os.write(str_Data.getBytes());
                        os.close();

                        CJLog.d(TAG, "regPushService saveData:" + str_Data);
                    }

                    // 기존 사용자와 다른 사용자로 로그인하게 되면 기존의 사용자 local notification 모두 삭제
                    if (iResultCode == 2 ) {
                        // This runs whether or not the post succeeded.
                        LocalPushBroadcastReceiver.removeAllAlarm(mContext, null);
                    }
                }
            } else {
                // mAppVersion is compared here, the same value that is posted and saved.
                int iResVerCheck = cmpVersionhInfo(osVer,mAppVersion);
                if (iResVerCheck == 1) {
                    CJLog.d(TAG, "regPushVersionService-------------------");
                    String osver = SystemUtil.getOSVersion();
                    StringBuffer postDataBuilder = new StringBuffer();
                    postDataBuilder.append("userIpin=" + ipin);
                    postDataBuilder.append("&userId=" + userId);
                    postDataBuilder.append("&applicationVer=" + mAppVersion);
                    postDataBuilder.append("&osVer=" + osver);

                    try {
                        CJLog.d(TAG, "regPushVersionService:" + postDataBuilder.toString());

                        PushCoreHttp http = new PushCoreHttp(this.mContext);
                        http.setSync(isSync);
                        http.setPushEventHandler(this);

                        bRet = http.HttpPostConnect(mDeviceId, urlVerCheck, postDataBuilder);
                    } catch (Exception e) {
                    }

                    if (bRet) {
                        // The OS version saved is the SystemUtil value, not the osVer argument
                        // used in the comparison.
                        String str_Data = osver + "," + mAppVersion;
                        FileOutputStream os;
                        os = mContext.openFileOutput(PUSH_VERSION_FILE, Context.MODE_PRIVATE);
                        os.write(str_Data.getBytes());
                        os.close();

                        CJLog.d(TAG, "regPushVersionService saveData:" + str_Data);
                    }
                }
            }
            return bRet;
        }
        catch (IOException e) {
            // Only the record file writes throw IOException here; request failures are caught
            // inside.
            CJLog.d(TAG, "regPushService Error:" + e.getMessage());
            return false;
        }
    }

    /**
     * 디바이스 등록 암호화 전송
     *
     */
    public boolean regPushServiceBySecret(String ipin, String userId, String tocken, String osName, String osVer, boolean isNotify, int notifyStatus, boolean isSync) {
        // Same flow and return rules as regPushService, but it posts to the /secret endpoints and
        // sends userId, osVer, applicationVer and model AES-encrypted and URL-encoded, while
        // pushToken, userIpin, notificationYn and notifyStatus go as plain text. The saved records
        // have the same format as in regPushService, so the two methods share push_Info.dat and
        // version_Info.dat.
        try {
            String url = "/device/android/secret";
            String urlVerCheck = "/device/version/android/secret";
            String model = Build.MODEL;
            boolean bRet = false;

            int iResultCode = cmpPushInfo(ipin, userId, tocken, isNotify);
            if (iResultCode >= 1) {
                if (getPushTocken().equals("")) {
                    bRet = false;
                } else {
                    CJLog.d(TAG, "regPushService-------------------");
                    String osver = SystemUtil.getOSVersion();
                    StringBuffer postDataBuilder = new StringBuffer();
                    // If encryption throws, the fields already appended stay in the body, the rest
                    // are left out, and the post is still sent.
                    try {
                        postDataBuilder.append("pushToken=" + getPushTocken());
                        // URL encoding keeps the encrypted value from breaking the & and =
                        // separators of the body.
                        postDataBuilder.append("&osVer=" + StringUtil.getURLEncodingString(AES.encrypt(osver, "AES/CBC/PKCS5Padding")));
                        postDataBuilder.append("&applicationVer=" + StringUtil.getURLEncodingString(AES.encrypt(mAppVersion, "AES/CBC/PKCS5Padding")));
                        postDataBuilder.append("&model=" + StringUtil.getURLEncodingString(AES.encrypt(model, "AES/CBC/PKCS5Padding")));
                        postDataBuilder.append("&userIpin=" + ipin);
                        postDataBuilder.append("&userId=" + StringUtil.getURLEncodingString(AES.encrypt(userId, "AES/CBC/PKCS5Padding")));
                        postDataBuilder.append("&notificationYn=" + (isNotify == true ? "Y":"N"));
                        postDataBuilder.append("&notifyStatus=" + notifyStatus);
                    }catch(Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        CJLog.d(TAG, "regPushService:" + postDataBuilder.toString());

                        PushCoreHttp http = new PushCoreHttp(this.mContext);
                        http.setSync(isSync);
                        http.setPushEventHandler(this);

                        bRet = http.HttpPostConnect(mDeviceId, url, postDataBuilder);
                    } catch (Exception e) {
                    }

                    if (bRet) {
                        String str_Data = ipin + "," + userId + "," + getPushTocken() + "," + isNotify;
                        FileOutputStream os;
                        os = mContext.openFileOutput(PUSH_INFO_FILE, Context.MODE_PRIVATE);
                        os.write(str_Data.getBytes());
                        os.close();

                        CJLog.d(TAG, "regPushService saveData:" + str_Data);
                    }

                    // 기존 사용자와 다른 사용자로 로그인하게 되면 기존의 사용자 local notification 모두 삭제
                    if (iResultCode == 2 ) {
                        LocalPushBroadcastReceiver.removeAllAlarm(mContext, null);
                    }
                }
            } else {
                int iResVerCheck = cmpVersionhInfo(osVer,mAppVersion);
                if (iResVerCheck == 1) {
                    CJLog.d(TAG, "regPushVersionService-------------------");
                    String osver = SystemUtil.getOSVersion();
                    StringBuffer postDataBuilder = new StringBuffer();
                    try {
                        postDataBuilder.append("userIpin=" + ipin);
                        postDataBuilder.append("&userId=" + StringUtil.getURLEncodingString(AES.encrypt(userId, "AES/CBC/PKCS5Padding")));
                        postDataBuilder.append("&applicationVer=" + StringUtil.getURLEncodingString(AES.encrypt(mAppVersion, "AES/CBC/PKCS5Padding")));
                        postDataBuilder.append("&osVer=" + StringUtil.getURLEncodingString(AES.encrypt(osver, "AES/CBC/PKCS5Padding")));
                    }catch(Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        CJLog.d(TAG, "regPushVersionService:" + postDataBuilder.toString());

                        PushCoreHttp http = new PushCoreHttp(this.mContext);
                        http.setSync(isSync);
                        http.setPushEventHandler(this);

                        bRet = http.HttpPostConnect(mDeviceId, urlVerCheck, postDataBuilder);
                    } catch (Exception e) {
                    }

                    if (bRet) {
                        String str_Data = osver + "," + mAppVersion;
                        FileOutputStream os;
                        os = mContext.openFileOutput(PUSH_VERSION_FILE, Context.MODE_PRIVATE);
                        os.write(str_Data.getBytes());
                        os.close();

                        CJLog.d(TAG, "regPushVersionService saveData:" + str_Data);
                    }
                }
            }
            return bRet;
        }
        catch (IOException e) {
            CJLog.d(TAG, "regPushService Error:" + e.getMessage());
            return false;
        }
    }


    /**
     * Always synchronous, with no event handler, so failures are not relayed to the listener.
     * Nothing is saved locally, so each call posts and returns HttpPostConnect's result, or false
     * after an exception.
     */
    public boolean regPushSound(String ipin, String userId, String fileName) {
        String url = "/device/sound/android";
        boolean bRet = false;
        String osver = SystemUtil.getOSVersion();
        StringBuffer postDataBuilder = new StringBuffer();
        postDataBuilder.append("userIpin=" + ipin);
        postDataBuilder.append("&userId=" + userId);
        postDataBuilder.append("&applicationVer=" + mAppVersion);
        postDataBuilder.append("&osVer=" + osver);
        postDataBuilder.append("&sound=" + fileName);

        try {
            PushCoreHttp http = new PushCoreHttp(this.mContext);
            http.setSync(true);
            bRet = http.HttpPostConnect(mDeviceId, url, postDataBuilder);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bRet;
    }

    /**
     * The request result is discarded and exceptions are only printed, so callers cannot tell
     * whether the event was recorded.
     */
    public void setEventResult(String messageId, String event_status) {
        String url = "/event";

        StringBuffer postDataBuilder = new StringBuffer();
        postDataBuilder.append("messageId=" + messageId);
        postDataBuilder.append("&eventStatus=" + event_status);

        try {
            PushCoreHttp http = new PushCoreHttp(this.mContext);
            http.setSync(true);
            http.HttpPostConnect(mDeviceId, url, postDataBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status code strings defined on the client.
     */
    public static final String EVENT_ST_VIEW = "001";
    public static final String EVENT_ST_JOIN = "002";
    public static final String EVENT_ST_DEAL = "003";

    /**
     * Static, so it needs no initPushService call. A null id is ignored, and otherwise the id is
     * stored with today's date as yyyy-MM-dd in the default time zone, opening and closing a
     * database handle per call.
     */
    public static void regMessageId(Context context, String messageId){
        if(messageId!=null){
            Date today = new Date();
            // SimpleDateFormat is not thread-safe, so a fresh one per call keeps concurrent
            // callers from sharing it.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            PushClientDB dbAdapter = new PushClientDB(context);
            dbAdapter.open();

            dbAdapter.insertColumnMessage(messageId, df.format(today));

            dbAdapter.close();
        }
    }

    /**
     * Each call opens and closes its own database handle in a local variable.
     */
    public static boolean isMessageId(Context context, String messageId){
        // Unlike regMessageId, this does not check for null and passes messageId straight to the
        // query.
        PushClientDB dbAdapter = new PushClientDB(context);
        dbAdapter.open();

        boolean messageCheck = dbAdapter.selectColumnMessage(messageId);

        dbAdapter.close();

        CJLog.d(TAG, "isMessageId:" + messageId + " [" + messageCheck + "]");

        return messageCheck;
    }

    /**
     * Called by the PushCoreHttp requests that registered this object as handler; it does nothing
     * when no listener is set.
     */
    public void OnPushError(String code, String message) {
        if (this.mPushEventHander != null) {
            this.mPushEventHander.OnPushError(code, message);
        }
    }

    /**
     * Same relay rule as OnPushError, for the completion callback.
     */
    public void OnTransComplete() {
        if( this.mPushEventHander != null ) {
            this.mPushEventHander.OnTransComplete();
        }
    }


    /**
     * 로컬 노티 등록
     * @param Context
     * @param PushInfo
     * @return boolean
     */
    public boolean registLocalNotification(Context context, PushInfo pushInfo) {

        // Returns true only when the notification was saved and its alarm added. The info is saved
        // before the alarm is added, and an exception in either step leaves the result false,
        // though a save that already happened is not undone.
        boolean isAdd = false;

        try {
            Calendar cal = Calendar.getInstance();
            long regTime = pushInfo.getWhen();

            // when시간이 현재시간보다 뒤쳐져 있는 경우는 등록하지 않는다.
            if(regTime > cal.getTimeInMillis()){
                LocalPushBroadcastReceiver.savePushInfo(context, pushInfo);
                LocalPushBroadcastReceiver.addAlarm(context, pushInfo);

                isAdd = true;
            }
        }catch (Exception e) {
            CJLog.d(TAG, "Local notification 등록 오류.");
        }

        return isAdd;
    }

    /**
     * 푸쉬 저장 파일 유무를 판단해서 Local Push Data를 반환
     * @param Context
     * @param messageId
     * @return PushInfo
     */
    public PushInfo getLocalNotification(Context context, String msgId) {
        // Looks up the saved info by file name built from the id, for example "123" gives
        // "123.pus"; returns null if reading throws.
        PushInfo curPushInfo = null;

        try {
            // 해당 메시지에 대한 파일 이름을 만들어서 검색한다.
            String pushFileName = msgId + ".pus";
            curPushInfo = LocalPushBroadcastReceiver.readPushInfo(context, pushFileName);
        }catch (Exception ex) {
            CJLog.d(TAG, "Local Push Data 로드 실패");
            ex.printStackTrace();
        }
        return curPushInfo;
    }

    /**
     * Local Notification 제거
     * @param Context
     * @param String
     * @return void
     */
    public void removeLocalNotification(Context context, String msgId) {
        // Removes the alarm for one message id.
        LocalPushBroadcastReceiver.removeAlarm(context, msgId);
    }

    /**
     * 기존 사용자 local notification 모두 삭제에 사용
     * @param Context, String
     * @return void
     */
    public void removeLocationNotification(Context context, String currentUserId) {
        // Passes the current user id to removeAllAlarm, while the registration flows pass null.
        LocalPushBroadcastReceiver.removeAllAlarm(context, currentUserId);
    }

    /*
        ipin		String		Y		사용자 IPIN
     */
    public boolean getLastPushMessage(String ipin, boolean isSync) {
        // Posts only the ipin and, on success, copies the list parsed by that request into
        // mLastPushList. If the request throws, bRet stays false and mLastPushList keeps its
        // previous value.
        String url = "/message/last";
        boolean bRet = false;

        CJLog.d(TAG, "regPushService-------------------");

        StringBuffer postDataBuilder = new StringBuffer();
        postDataBuilder.append("userIpin=" + ipin);

        try {
            CJLog.d(TAG, "getLastPushMessage:" + postDataBuilder.toString());

            PushCoreHttp http = new PushCoreHttp(this.mContext);
            http.setSync(isSync);
            http.setPushEventHandler(this);

            bRet = http.HttpPostConnect(mDeviceId, url, postDataBuilder);
            if (!bRet) {
                mLastPushList = null;
            } else {
                mLastPushList = http.getLastPushList();
            }

        } catch (Exception e) {
        }

        return bRet;
    }

    /**
     * Null before the first getLastPushMessage call and after a failed one.
     */
    public List<PushInfo> getLastPushList() {
        return mLastPushList;
    }

    /**
     * Uses no instance state; it only passes the call on to SafeOnGCMIntentService.setMDN.
     */
    public PushInfo setMDN(Context context, PushInfo pushInfo) {
        return SafeOnGCMIntentService.setMDN(context, pushInfo);
    }
}
