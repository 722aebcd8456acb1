/*
 * Sends form-encoded POST requests to a server path built from a base URL on an AsyncTask, then
 * routes each parsed JSON reply, by its sub-path, to a listener. The constructors fill in the
 * device id, base URL, package name and, in the one-argument form, the API key; the id and key go
 * out as request headers. For the registration paths, a "000" status saves the sent values to
 * private files and notifies the push event listener, while any other status reposts the request
 * after a delay with the current push token. The "/message/last" reply rebuilds lastPushList and
 * hands it to the push client.
 */
package com.veltania.pushlib;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.veltania.pushlib.util.AES256Util;
import com.veltania.pushlib.util.SystemUtil;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushCoreHttp implements PushConst {
    private static final String TAG = "PushCoreHttp";
    private final String RES_STATUS = "status";
    /**
     * Status given to listeners whenever no JSON came back: a network error, a non-200 code, an
     * empty body, or the skipped unregistered-token call.
     */
    private final String APP_UNKNOWN_ERROR = "9999";
    private Context mContext;
    /**
     * These three are filled only through the setters at the end of the class; while one is null,
     * replies for its paths are dropped.
     */
    SafeOnPushClient.OnBadgeCountListener countListener;
    SafeOnPushClient.OnOpenAllListener openAllListener;
    SafeOnFcmListenerService.OnMrcListener mrcListener;
    private String baseURL = "";
    private String packageName = "";
    private String apiKey = "";
    String mDeviceId = "";
    /**
     * Replaced by a new list on each "/message/last" reply rather than cleared.
     */
    List<PushInfo> lastPushList = new LinkedList<PushInfo>();

    public PushCoreHttp(Context context) {
        mContext = context;
        mDeviceId = SystemUtil.getDeviceId(context);
        // An empty device id falls back to the UUID from SystemUtil, so the Spns-Udid header gets
        // a value either way.
        if(TextUtils.isEmpty(mDeviceId)){
            mDeviceId = SystemUtil.GetDeviceUUID(context);
        }
        baseURL = SystemUtil.getBaseURL(context);
        packageName = SystemUtil.getPackageName(context);
        apiKey = SystemUtil.getApiKey();
    }

    /**
     * baseURL을 직접 지정하는 생성자 (apiKey는 설정하지 않음)
     */
    public PushCoreHttp(Context context, String baseURL) {
        // This form never sets apiKey, so it stays "" and the Spns-Authorization header is sent
        // empty.
        mContext = context;
        mDeviceId = SystemUtil.getDeviceId(context);
        if(TextUtils.isEmpty(mDeviceId)){
            mDeviceId = SystemUtil.GetDeviceUUID(context);
        }
        // Joined to subUrl by plain concatenation, so a base ending in "/api" plus
        // "/device/android" gives ".../api/device/android".
        this.baseURL = baseURL;
        packageName = SystemUtil.getPackageName(context);
    }

    /**
     * TR전문 요청
     * String subUrl : 요청 경로
     * Map<String, String> params : 전문요청 데이터
     */
    public void request(final String subUrl, final Map<String, String> params) {

        // The work splits across threads: onPreExecute and onPostExecute run on the thread that
        // calls execute, and doInBackground runs off it.
        new AsyncTask<Void, Void, JSONObject>() {
            String requestUrl;
            String pushToken;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                requestUrl = baseURL+subUrl;
                // The token is read once here; it decides both the early skip below and the retry
                // delay after a failure.
                pushToken = params.get("pushToken");
                Log.d("TAG", "requestUrl:"+requestUrl);
            }

            @Override
            protected JSONObject doInBackground(Void... voids) {
                JSONObject json = null;
                // Device registration with the placeholder token "NOT REGISTED" returns null
                // without touching the network; onPostExecute then reports "9999" and schedules a
                // 10 second retry.
                if("/device/android".equals(subUrl)) {
                    if("NOT REGISTED".equals(pushToken)) {
                        return json;
                    }
                }
                HttpURLConnection conn = null;
                try {
                    String responseData = null;
                    StringBuffer response = new StringBuffer();
                    URL url = new URL(requestUrl);
                    // Both branches end with the same HttpURLConnection setup; the https branch
                    // only differs in its cast.
                    if (url.getProtocol().toLowerCase(Locale.getDefault()).equals("https")) {
                        HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
                        conn = https;
                    } else {
                        conn = (HttpURLConnection) url.openConnection();
                    }

                    // Connect and read each time out after 10 seconds, and the exception lands in
                    // the catch below.
                    conn.setReadTimeout(10000);
                    conn.setConnectTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Spns-Authorization", apiKey);
                    conn.setRequestProperty("Spns-Udid", mDeviceId);
                    conn.setRequestProperty("Connection", "close");

                    // Builds the body as key=value pairs joined by "&" in keySet order, e.g. {a=1,
                    // b=2} gives "a=1&b=2"; values are not URL-encoded, and String.valueOf turns a
                    // missing value into the text "null".
                    boolean firstFlag = true;
                    Set<String> set = params.keySet();
                    Iterator it = set.iterator();

                    StringBuilder postData = new StringBuilder();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        String value = String.valueOf(params.get(key));
                        if (firstFlag == true) {
                            firstFlag = false;
                        } else {
                            postData.append("&");
                        }
                        postData.append(key+"="+value);
                    }

                    SafeOnLog.d(TAG, "mPostData : " + postData);

                    // The body must be written and the stream closed before the response is read.
                    OutputStream os = conn.getOutputStream();
                    try {
                        os.write(postData.toString().getBytes("UTF-8"));
                    } finally {
                        os.close();
                    }

                    conn.getInputStream();
                    int responseCode = conn.getResponseCode();
                    SafeOnLog.d(TAG, "=============== TRANSACTION PUSH ====================");
                    SafeOnLog.d(TAG, "HTTP Response Code =[" + responseCode + "]");
                    SafeOnLog.d(TAG, "=====================================================");

                    // The body is read only on HTTP 200, with lines joined without newlines.
                    if(responseCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        try {
                            String temp = null;
                            while ((temp = reader.readLine()) != null) {
                                response.append(temp);
                            }
                        } finally {
                            reader.close();
                        }
                        
                        // An empty body leaves responseData null, so no JSON is built below.
                        if (response.length() > 0) {
                            responseData = response.toString().trim();
                            SafeOnLog.d(TAG, "=============== TRANSACTION PUSH ===================");
                            SafeOnLog.d(TAG, "HTTP Response Data =[" + responseData + "]");
                            SafeOnLog.d(TAG, "=====================================================");
                        }
                    }

                    if (conn != null) {
                        conn.disconnect();
                    }

                    // A body that is not a JSON object throws here; the catch logs it and json
                    // stays null.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        if(!TextUtils.isEmpty(responseData)) {
                            json = new JSONObject(responseData);
                        }
                    }

                } catch (Exception e) {
                    // Any failure ends with a null result, which onPostExecute maps to the "9999"
                    // status.
                    SafeOnLog.e(TAG, "request:" + e.getMessage(), e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                return json;
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                super.onPostExecute(json);
                // A null reply gives "9999", and a reply without "status" gives "" from optString;
                // on the registration paths both fall to the retry branch.
                String status = (json != null) ? json.optString("status") : APP_UNKNOWN_ERROR;
                PushEventListener pushEventListener = SafeOnPushClient.getInstance(mContext).getPushEventListener();
                // Only the registration paths save data and retry. Every other
                // path just forwards status and json.
                if (subUrl.equals("/device/android") || subUrl.equals("/device/android/secret") || subUrl.equals("/device/version/android")
                        || subUrl.equals("/device/version/android/secret")) {
                    // Only the exact status "000" saves data and notifies; every other value
                    // retries.
                    if(status != null && status.equals("000")) {
                        try {
                            if("/device/android/secret".equals(subUrl)) {
                                // The secret path stores five request values joined by commas,
                                // e.g. "ip,user,token,Y,1"; a missing one is written as "null".
                                String strData = params.get("userIpin")+','
                                        + params.get("userId")+','
                                        + params.get("pushToken")+','
                                        + params.get("notificationYn")+','
                                        + params.get("notifyStatus");

                                // When encryption is on, the key comes from the device UUID, so
                                // whatever reads push_Info.dat must decrypt with the same UUID.
                                if(SystemUtil.isEncryptEnabled(mContext)) {
                                    AES256Util aes256Util = new AES256Util(SystemUtil.GetDeviceUUID(mContext));
                                    strData = aes256Util.encrypt(strData);
                                }

                                if (strData != null) {
                                    // Mode 0 is Context.MODE_PRIVATE, so each success overwrites
                                    // the file with the latest values.
                                    FileOutputStream ou = mContext.openFileOutput("push_Info.dat", 0);
                                    ou.write(strData.getBytes());
                                    ou.close();
                                    SafeOnLog.d(TAG, "regPushService saveData:" + strData);
                                }
                            }

                            // Written for all four registration paths, plain, secret and
                            // both version paths, as "osVer,applicationVer".
                            String strVerData = params.get("osVer") + ','
                                    + params.get("applicationVer");
                            // String concatenation never yields null, so this file is always
                            // written; missing params appear as "null", e.g. "null,null".
                            if (strVerData != null) {
                                FileOutputStream ou = mContext.openFileOutput("version_Info.dat", 0);
                                ou.write(strVerData.getBytes());
                                ou.close();
                                SafeOnLog.d(TAG, "regPushServiceVersion saveData:" + strVerData);
                            }

                        } catch (Exception e) {
                            // A file error is only logged; the listener calls below still run.
                            SafeOnLog.e(TAG, "request:" + e.getMessage(), e);
                        }

                        // Reached only with status "000". The plain and version paths get
                        // onRegPushServiceResult and the secret path gets
                        // onRegPushServiceSecrectResult.
                        if (pushEventListener != null) {
                            if((subUrl.equals("/device/android") || subUrl.equals("/device/version/android"))
                                    && status != null && status.equals("000")) {
                                pushEventListener.onRegPushServiceResult(status, json);
                            }

                            if((subUrl.equals("/device/android/secret") || subUrl.equals("/device/version/android/secret"))
                                    && status != null && status.equals("000")) {
                                pushEventListener.onRegPushServiceSecrectResult(status, json);
                            }
                        }
                    } else {
                        // 등록 실패 시 일정 시간 후 최신 토큰으로 재요청
                        int delay;
                        // An unregistered token waits 10 seconds and every other failure waits 30
                        // seconds; each failed attempt schedules another, so retries go on until a
                        // "000" status.
                        if ("NOT REGISTED".equals(pushToken)) {
                            delay = 10000;
                        } else {
                            SafeOnPushClient.getInstance(mContext).getRetryInterval();
                            delay = 30000;
                        }
                        // The Handler is tied to the looper of the thread running onPostExecute,
                        // so the retry starts from that same thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Overwrites the caller's map with the client's current token, so
                                // the retry sends a token fetched after the failure.
                                params.remove("pushToken");
                                params.put("pushToken", SafeOnPushClient.getInstance(mContext).getPushToken());
                                request(subUrl, params);
                            }
                        }, delay);
                    }
                } else if (subUrl.equals("/device/notification/android")) {
                    // Unlike the registration paths, these forward any status, including "9999"
                    // with a null json.
                    if(pushEventListener != null) {
                        pushEventListener.onRegNotificationResult(status, json);
                    }
                } else if (subUrl.equals("/device/notification/agree")) {
                    if(pushEventListener != null) {
                        // msgType is taken from the original request, because the reply alone does
                        // not tell the listener which notification type it concerns.
                        pushEventListener.onRegNotificationAgreeResult(params.get("msgType"),status,json);
                    }
                } else if (subUrl.equals("/device/notification/agree")) {
                    if(pushEventListener != null) {
                        pushEventListener.onRegNotificationAgreeResult(params.get("msgType"),status,json);
                    }
                } else if (subUrl.equals("/mrc/android")
                        || subUrl.equals("/detail/android")) {
                    if(mrcListener != null) {
                        mrcListener.onMrc(status, json);
                    }
                } else if (subUrl.equals("/detail/badge/android")) {
                    if(countListener != null) {
                        countListener.onResult(status, json);
                    }
                } else if (subUrl.equals("/mrc/openAll/android")) {
                    if(openAllListener != null) {
                        openAllListener.onResult(status, json);
                    }
                } else if (subUrl.equals("/device/topicList")) {
                    if(pushEventListener != null) {
                        pushEventListener.onGetTopicListResult(status,json);
                    }
                } else if (subUrl.equals("/device/notification/agree/topic")) {
                    if(pushEventListener != null) {
                        // Echoes four request values back with the reply, so the listener can
                        // match it to the topic it changed.
                        pushEventListener.onRegNotificationAgreeTopicResult(
                                params.get("msgType")
                                ,params.get("topicCd")
                                ,params.get("topicUrl")
                                ,params.get("notificationYn")
                                ,status
                                , json);
                    }
                } else if (subUrl.equals("/device/sound/android")) {
                    if(pushEventListener != null) {
                        pushEventListener.onRegSoundResult(status, json);
                    }
                } else if (subUrl.equals("/message/last")) {
                    try {
                        // A null json or a missing "lastList" throws here, before the field is
                        // replaced, so the previous list survives.
                        JSONArray lastMessageList = json.getJSONArray("lastList");
                        lastPushList = new LinkedList<PushInfo>();
                        for (int i = 0; i < lastMessageList.length(); i++) {
                            JSONObject lastMessage = lastMessageList.getJSONObject(i);
                            PushInfo pushInfo = new PushInfo();
                            pushInfo.setMessageId(getString(lastMessage, "messageId"));
                            pushInfo.setType(getString(lastMessage, "type"));
                            pushInfo.setTitle(getString(lastMessage, "title"));
                            pushInfo.setMessage(getString(lastMessage, "alert"));
                            pushInfo.setEventUrl(getString(lastMessage, "eventUrl"));
                            pushInfo.setMenuId(getString(lastMessage, "menuId"));
                            pushInfo.setMovieGroupCode(getString(lastMessage, "movieGroupCode"));
                            pushInfo.setMovieIndex(getString(lastMessage, "movieIndex"));
                            pushInfo.setMenuUrl(getString(lastMessage, "menuUrl"));
                            pushInfo.setReservationNo(getString(lastMessage, "ibktNo"));
                            // If an item fails partway, the field keeps the partial new list but
                            // the client is not updated.
                            lastPushList.add(pushInfo);
                        }
                        SafeOnPushClient.getInstance(mContext).setLastPushList(lastPushList);
                    } catch (Exception e) {
                        SafeOnLog.e(TAG, e.getMessage());
                    }
                }
            }
        }.execute();
    }

    final static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };

    /**
     * Returns "" for an absent key instead of throwing, so every PushInfo field gets a non-null
     * string.
     */
    private String getString(JSONObject jo, String key) throws JSONException {
        String res = "";
        if (jo.has(key)) {
            res = jo.getString(key);
            SafeOnLog.d(TAG, key + ":" + res);
        } else {
            SafeOnLog.d(TAG, key + " dose not exist.");
        }
        return res;
    }

    /**
     * 배지 카운트 TR 전문 응답 리스너 등록
     * @param l 응답 리스너
     */
    public void setBadgeCountListener(SafeOnPushClient.OnBadgeCountListener l) {
        // Replaces any earlier listener; passing null stops badge replies from being delivered.
        countListener = l;
    }

    /**
     * OPEN_ALL TR 전문 응답 리스너 등록
     * @param l 응답 리스너
     */
    public void setOpenAllListener(SafeOnPushClient.OnOpenAllListener l) {
        // Replaces any earlier listener; with null, "/mrc/openAll/android" replies are dropped.
        openAllListener = l;
    }

    /**
     * MRC TR 전문 응답 리스너 등록
     * @param l 응답 리스너
     */
    public void setMrcListener(SafeOnFcmListenerService.OnMrcListener l) {
        // Serves both "/mrc/android" and "/detail/android" replies; null drops them.
        mrcListener = l;
    }
}
