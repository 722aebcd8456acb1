/*
 * Re-registers the device with the push server after a boot that follows an OS version change, or
 * after this app is replaced, but only when a member number is already stored. reregisterGCM picks
 * the case from the intent action. registerInBackgroundAndRegPushService fetches an FCM token off
 * the main thread, saves it to regId.dat and posts it with device details to /device/android. Two
 * file readers supply the stored member number and OS version.
 */
package com.veltania.pushlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.veltania.pushlib.util.AES256Util;
import com.veltania.pushlib.util.SystemUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * On boot and on this app's update, re-registers the device with a fresh token (reregisterGCM).
 */
public class SafeOnGCMReregisterReceiver extends BroadcastReceiver implements PushConst{
    public static final String TAG = SafeOnGCMReregisterReceiver.class.getSimpleName();
    String mMemberNo = "";
    Context mContext;
    String mSenderId = "";
    PushCoreHttp mPushCoreHttp;
    FirebaseInstanceId fcm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A fresh receiver instance still has mSenderId empty, and that is the value passed here.
        reregisterGCM(context, intent, mSenderId);
	}

public void reregisterGCM(Context context, Intent intent, String senderId){
    	String action = intent.getAction();
    	SafeOnLog.d(TAG, "action:"+action);
		// mContext must be set before getRegisteredMemberNo, which reads its file through it.
		mContext = context;
		mSenderId = senderId;
		mMemberNo = getRegisteredMemberNo();
		// With no stored member number, neither action re-registers anything.
		if(!TextUtils.isEmpty(mMemberNo)) {
            if(TextUtils.equals(action, Intent.ACTION_BOOT_COMPLETED)) {
                String OsVer = android.os.Build.VERSION.RELEASE;
                String prevOsVer = getRegisteredOsVersion();
                // A missing or empty version_Info.dat yields "", which differs from any non-empty
                // release string, so that case also re-registers.
                if(!OsVer.equals(prevOsVer)) {
                    SafeOnLog.d(TAG, "OsVersionUpgraded : "+prevOsVer+"->"+OsVer);
                    registerInBackgroundAndRegPushService();
                }
            }
            else if(TextUtils.equals(action, Intent.ACTION_PACKAGE_REPLACED)){
                try {
                    Uri packageUri = intent.getData();
                    // For PACKAGE_REPLACED the data URI has the form package:<name>, so this
                    // yields the package name, and updates of other apps are ignored.
                    String packageName = packageUri.getSchemeSpecificPart();
                    String myPackageName = SystemUtil.getPackageName(context);
                    if(myPackageName.equals(packageName)){
                        registerInBackgroundAndRegPushService();
                    }
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
		}
    }


    private void registerInBackgroundAndRegPushService() {
        SafeOnLog.d(TAG, "registerInBackgroundAndRegPushService");
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String pushToken = "";
                try {
                    if(fcm == null) {
                        fcm = FirebaseInstanceId.getInstance();
                    }
                    pushToken = fcm.getToken();
                    // A null token returns "" so onPostExecute skips the server call; a failed
                    // file write still returns the token, and the server call goes ahead.
                    if(pushToken == null) {
                        return "";
                    }
                    SafeOnLog.d(TAG, "setPushToken");
                    FileOutputStream fos = mContext.openFileOutput("regId.dat", Context.MODE_PRIVATE);
                    fos.write(pushToken.getBytes());
                    fos.close();
                } catch (IOException ex) {
                    SafeOnLog.e(TAG, "registerInBackgroundAndRegPushService:"+ ex.getMessage(), ex);
                }
                return pushToken;
            }

            @Override
            protected void onPostExecute(String pushToken) {
                // Runs on the main thread after doInBackground; package_version stays empty if the
                // package lookup fails.
                if(!TextUtils.isEmpty(pushToken)) {
                    mPushCoreHttp = new PushCoreHttp(mContext);
                    //Param
                    android.content.pm.PackageInfo info=null;
                    String package_version = "";
                    try {
                        info = mContext.getPackageManager().getPackageInfo(SystemUtil.getPackageName(mContext), 0);
                        package_version = info.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        SafeOnLog.e(TAG, "registerInBackgroundAndRegPushService:"+e.getMessage(), e);
                    }
                    String os_version = SystemUtil.getOSVersion();
                    String device_model = Build.MODEL;

                    SafeOnLog.d(TAG, "regPushService-------------------");
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("memberNo", mMemberNo);
                    params.put("pushToken", pushToken);
                    params.put("osVer", os_version);
                    params.put("applicationVer",  package_version);
                    params.put("model",  device_model);
                    mPushCoreHttp.request("/device/android",  params);
                }
            }
        }.execute();
    }

    private String getRegisteredMemberNo() {
    	String result = "";
    	String buff = "";
        int readByte;  // 바이트 단위로 읽음
        byte[] inByte = new byte[5*1024];
        FileInputStream fis;
    	try{
    		fis = mContext.openFileInput("push_Info.dat");
    		// A single read of at most 5 KB, so anything beyond that in the file is not read.
    		readByte = fis .read(inByte);
            fis.close();
    		if(readByte>0){
    			buff = new String (inByte, 0, readByte);
    			SafeOnLog.d(TAG, "Read save data (ORG): "+buff);
	            AES256Util aes = new AES256Util(SystemUtil.GetDeviceUUID(mContext));
	            // Only text that looks like Base64 is decrypted, keyed on the device UUID;
	            // otherwise the raw text is used. The member number is the first comma-separated
	            // field, e.g. "12345,abc" gives "12345", and any failure, including a missing
	            // file, yields "".
	            if(aes.isBase64(buff)) {
	            	String decrypt = aes.decrypt(buff);
	            	buff = decrypt;
	            }
    		}
    		String[] values =  buff.split(",");
    		if(values.length > 0){
    			result = values[0];// memberNo;
    		}
    	}catch(Exception e){
    	}
    	return result;
    }
    
    private String getRegisteredOsVersion() {
    	String result = "";
    	String buff = "";
        int readByte;  // 바이트 단위로 읽음
        byte[] inByte = new byte[5*1024];
        FileInputStream fis;
    	try{
    		fis = mContext.openFileInput("version_Info.dat");
    		readByte = fis .read(inByte);
            fis.close();
    		if(readByte>0){
    			buff = new String (inByte, 0, readByte);
    		}
    		// The stored OS version is the first comma-separated field; a missing file or any
    		// error returns "".
    		String[] values =  buff.split(",");
    		if(values.length > 0){
    			result = values[0];// osVersion;
    		}
    	}catch(Exception e){
    	}
    	return result;
    }
}
