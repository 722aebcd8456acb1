/*
 * Callbacks that PushCoreHttp calls on the calling thread once a request finishes, one method per
 * request kind, each given the reply status and the parsed JSON, which is null when no usable
 * reply arrived.
 */
package com.veltania.pushlib;

import org.json.JSONObject;

public interface PushEventListener {
    void onRegPushServiceResult(String resultCode, JSONObject object);
    void onRegPushServiceSecrectResult(String resultCode, JSONObject object);
    void onRegNotificationResult(String resultCode, JSONObject object);
    void onRegNotificationAgreeResult(String notiCode, String resultCode, JSONObject object);
    void onRegNotificationAgreeTopicResult(
            String notiCode,String topicCode,String topicUrl,String agreeYn,String resultCode, JSONObject object);
    void onRegSoundResult(String resultCode, JSONObject object);
    void onGetTopicListResult(String resultCode, JSONObject object);
}
