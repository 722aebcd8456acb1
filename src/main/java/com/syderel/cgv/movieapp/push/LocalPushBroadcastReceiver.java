/*
 * Schedules local push notifications and restores them after a reboot. Each PushInfo is serialized
 * into a private file named messageId + ".pus". An alarm at its getWhen time sends LOCAL_PUSH_ALAM
 * back to this receiver with the PushInfo extra, which shows the notification and deletes the
 * file. On boot every .pus file is read and re-armed. Alarms are keyed by the message id's
 * hashCode, so addAlarm and removeAlarm address the same PendingIntent.
 */
package com.syderel.cgv.movieapp.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.veltania.pushlib.PushInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class LocalPushBroadcastReceiver extends BroadcastReceiver {
	
	public static final String PUSH_FILE_EXT = ".pus";
	public static final String LOCAL_PUSH_ALAM = "com.braroza.android.movieapp.LocalPushAlarm";
	
	private static final String TAG = "LocalPushBroadcastReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			// boot completed
			String files[] = context.fileList();
			if (files == null || files.length < 1) return;
			
			// A file that fails to read or deserialize is deleted, so it is not retried on every
			// boot.
			for (String filename : files) {
            	if (filename.endsWith(PUSH_FILE_EXT)) {
            	    try {
            	    	CJLog.d(TAG, "Local Push Notification file : " + filename);
            	    	PushInfo pushInfo = readPushInfo(context, filename);
            	    	addAlarm(context, pushInfo);
                	} catch (IOException e) {
                		CJLog.d(TAG, "Boot: Local push notification file read error!");
                		context.deleteFile(filename);
                	} catch (ClassNotFoundException e) {
                		CJLog.d(TAG, "Boot: Local push notification class not found error!");
                		context.deleteFile(filename);
                	}
            	}
            }
		} else if (intent.getAction().equals(LOCAL_PUSH_ALAM)) {
            // The message id must match the one used by savePushInfo, or the file deleted below is
            // not the one that was saved.
            PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("pushInfo");
            SafeOnFCMIntentService.setNotification(context, pushInfo, System.currentTimeMillis());
            // 동일 한 로컬푸시 표시한 로컬 푸시 파일을 삭제 한다.
            context.deleteFile(pushInfo.getMessageId() + PUSH_FILE_EXT);
		}
	}
	
	/**
	 * Deserializes a single object from a private app file. ClassNotFoundException means the
	 * stored class cannot be resolved, and a file holding another type fails the cast.
	 */
	public static PushInfo readPushInfo(Context context, String filename) throws IOException, ClassNotFoundException {
		FileInputStream fileIn = context.openFileInput(filename);
 		try {
 			ObjectInputStream objectIn = new ObjectInputStream(fileIn);
 			PushInfo pushInfo = (PushInfo) objectIn.readObject();
 			objectIn.close();
 			return pushInfo;
 		} finally {
 			fileIn.close();
 		}
	}
	
	/**
	 * Only persists the PushInfo; the caller must still call addAlarm to schedule it. The object
	 * must be serializable.
	 */
	public static void savePushInfo(Context context, PushInfo pushInfo) throws IOException {
		String filename = pushInfo.getMessageId() + PUSH_FILE_EXT;
		// 로컬 푸시 정보 저장 (이미 동일 ID가 등록되어 있을 수도 있으니 파일을 먼저 삭제한다.)
		if (context.deleteFile(filename)) {
			// 파일이 등록되어 있따면 알람을 삭제한다.
			removeAlarm(context, pushInfo.getMessageId());
		}
		
		FileOutputStream fileOut = context.openFileOutput(filename, Context.MODE_PRIVATE);
        ObjectOutputStream objectOut = new ObjectOutputStream(fileOut);
        objectOut.writeObject(pushInfo);
        fileOut.close();
        objectOut.close();
	}
	
	/**
	 * RTC fires at the wall-clock time getWhen in milliseconds without waking the device.
	 * FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same request code, so the
	 * newest extras are delivered. Two ids with equal hashCode share one alarm slot.
	 */
	public static void addAlarm(Context context, PushInfo pushInfo) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent _intent = new Intent(LOCAL_PUSH_ALAM);
		_intent.setPackage(context.getPackageName());
		_intent.putExtra("pushInfo", pushInfo);
		PendingIntent sender = PendingIntent.getBroadcast(context, pushInfo.getMessageId().hashCode(), _intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		am.set(AlarmManager.RTC, pushInfo.getWhen(), sender);
	}
	
	/**
	 * Rebuilds an intent with the same action, package and request code as addAlarm. Extras play
	 * no part in PendingIntent matching, so this finds and cancels the scheduled one.
	 */
	public static void removeAlarm(Context context, String messageId) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent _intent = new Intent(LOCAL_PUSH_ALAM);
		_intent.setPackage(context.getPackageName());
		PendingIntent sender = PendingIntent.getBroadcast(context, messageId.hashCode(), _intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		am.cancel(sender);
		// 로컬푸시 알람을 제거할때 로컬푸시 파일도 삭제 한다.
		context.deleteFile(messageId + PUSH_FILE_EXT);
	}
	
	/**
	 * A null or empty userId cancels every stored alarm; otherwise only the alarms whose stored
	 * userId equals it are cancelled. Unreadable files are deleted either way.
	 */
	public static void removeAllAlarm(Context context, String userId) {
		//로컬 푸시 파일 읽어드림.
		String files[] = context.fileList();
		
		if (files == null || files.length < 1) return;

		for (String filename : files) {
        	if (filename.endsWith(PUSH_FILE_EXT)) {
        	    try {
        	    	CJLog.d(TAG, "Local Push Notification file : " + filename);
        	    	PushInfo pushInfo = readPushInfo(context, filename);
        	    	
        	    	if (userId != null && !userId.isEmpty()) {
        	    		if (pushInfo.getUserId().equals(userId)) {
        	    			removeAlarm(context, pushInfo.getMessageId());
        	    		}
        	    	} else {
        	    		removeAlarm(context, pushInfo.getMessageId());
        	    	}
            	} catch (IOException e) {
            		CJLog.d(TAG, "Remove: Local notification file access error!");
            		context.deleteFile(filename);
            	} catch (ClassNotFoundException e) {
            		CJLog.d(TAG, "Remove: Local push notification class not found error!");
            		context.deleteFile(filename);
            	}
        	}
        }
	}

}
