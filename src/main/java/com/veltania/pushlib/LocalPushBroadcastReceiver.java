/*
 * Schedules a saved push notification to appear at a set time and keeps that schedule across
 * reboots. savePushInfo serializes a PushInfo into a file named by its message id plus .pus, and
 * addAlarm sets an AlarmManager broadcast for its time that carries that id. When the broadcast
 * arrives, onReceive reads the file, passes it to SafeOnFcmListenerService.setNotification and
 * deletes the file, so each .pus file stands for one pending notification. removeAlarm and
 * removeAllAlarm cancel alarms and delete files.
 */
package com.veltania.pushlib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class LocalPushBroadcastReceiver extends BroadcastReceiver implements PushConst {

	private static final String TAG = "LocalPushBroadcastReceiver";

	public static final String LOCAL_PUSH_ALAM = "com.braroza.android.movieapp.LocalPushAlarm";
	public static final String PUSH_FILE_EXT = ".pus";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// AlarmManager alarms do not survive a reboot, so every saved file is scheduled again
		// here; a file that cannot be read or deserialized is deleted so it is not retried on the
		// next boot.
		if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
			
			String files[] = context.fileList();
			
			if(files == null || files.length < 1) return;
			
			for(String file : files) {
				
				if(file.endsWith(PUSH_FILE_EXT)) {
				
					try {
						SafeOnLog.d(TAG, "Local Push Notification file : " + file);
						addAlarm(context, readPushInfo(context, file));
					} catch (IOException e) {
						
						SafeOnLog.d(TAG, "Boot: Local push notification file read error!");

						context.deleteFile(file);	// File Error일 경우 Push정보 삭제
					} catch (ClassNotFoundException e) {
						
						SafeOnLog.d(TAG, "Boot: Local push notification class not found error!");

						context.deleteFile(file);
					}
				}
			}
		}
		else if(intent.getAction().equals(LOCAL_PUSH_ALAM)) {
			
			String messageId = intent.getStringExtra(PUSH_MESSAGE_ID);
			
			if(messageId == null || messageId.isEmpty()) return;
			
			String file = messageId + PUSH_FILE_EXT;
			PushInfo pushInfo;
			
			try {
				pushInfo = readPushInfo(context, file);
			} catch (IOException e) {
				
				SafeOnLog.d(TAG, "Alarm: Local push notification file read error!");
				
				return;
			} catch (ClassNotFoundException e) {
				
				SafeOnLog.d(TAG, "Alarm: Local push notification class not found error!");
				
				context.deleteFile(file);
				return;
			} catch (IllegalArgumentException e) {
				
				// openFileInput rejects a name containing a path separator with
				// IllegalArgumentException, which an id such as "a/b" would cause; on the alarm
				// path, read and name errors leave the file in place, while a class error deletes
				// it.
				SafeOnLog.d(TAG, "Alarm: Local push notification file name error!");
				
				return;
			}
			
			if(pushInfo == null) return;
			
			SafeOnFcmListenerService.setNotification(context, pushInfo, System.currentTimeMillis());
			
		 	context.deleteFile(file);
		}
	}
	
	public static PushInfo readPushInfo(Context context, String file) throws IOException, ClassNotFoundException {
		
		FileInputStream fis = context.openFileInput(file);
		try {
			ObjectInputStream ois = new ObjectInputStream(fis);
			
			// The cast expects an object written by savePushInfo; fis is still closed in finally
			// when readObject throws.
			PushInfo pushInfo = (PushInfo) ois.readObject();
			
			ois.close();
			
			return pushInfo;
		} finally {
			fis.close();
		}
	}
	
	public static void savePushInfo(Context context, PushInfo pushInfo) throws IOException {
		
		String fileName = pushInfo.getMessageId() + PUSH_FILE_EXT;
		
		
		// Saving an id that already has a file first deletes it and cancels its alarm, so one id
		// keeps at most one alarm; this method does not set the new alarm, addAlarm does.
		if(context.deleteFile(fileName)) {

			removeAlarm(context, pushInfo.getMessageId());
		}
		
		FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
		ObjectOutputStream oos = new ObjectOutputStream(fos);
		
		oos.writeObject(pushInfo);
		
		fos.close(); oos.close();
	}
	
	public static void addAlarm(Context context, PushInfo pushInfo) {
		
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		
		Intent i = new Intent(LOCAL_PUSH_ALAM);
		i.setPackage(context.getPackageName());
		i.putExtra(PUSH_MESSAGE_ID, pushInfo.getMessageId());
		// The id's hashCode is the request code, which gives each id its own PendingIntent;
		// FLAG_CANCEL_CURRENT replaces an earlier one for the same id, extras included.
		PendingIntent pi = PendingIntent.getBroadcast(context, pushInfo.getMessageId().hashCode(), i, PendingIntent.FLAG_CANCEL_CURRENT);
		
		am.set(AlarmManager.RTC, pushInfo.getWhen(), pi);
	}
	
	public static void removeAlarm(Context context, String messageId) {
		
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		
		Intent i = new Intent(LOCAL_PUSH_ALAM);
		i.setPackage(context.getPackageName());
		// No extra is needed here because PendingIntent matching ignores extras; the action,
		// package and hashCode request code find the alarm that addAlarm set.
		PendingIntent pi = PendingIntent.getBroadcast(context, messageId.hashCode(), i, PendingIntent.FLAG_CANCEL_CURRENT);
		
		am.cancel(pi);
		
		context.deleteFile(messageId + PUSH_FILE_EXT);
	}
	
	public static void removeAllAlarm(Context context, String userId) {

		String files[] = context.fileList();
		
		if(files == null || files.length < 1) return;
		
		for(String file : files) {
			
			if(file.endsWith(PUSH_FILE_EXT)) {
			
				try {
					SafeOnLog.d(TAG, "Local Push Notification file : " + file);
					
					PushInfo pushInfo = readPushInfo(context, file);
					
					// A null or empty userId clears every saved notification; otherwise only files
					// whose stored user id equals it are cleared.
					if(userId != null && !userId.isEmpty()) {
						
						if(pushInfo.getUserId().equals(userId)) {
							
							removeAlarm(context, pushInfo.getMessageId());
						}
					}
					else {
						
						removeAlarm(context, pushInfo.getMessageId());
					}
				} catch (IOException e) {
					
					SafeOnLog.d(TAG, "Remove: Local notification file access error!");
					
					context.deleteFile(file);
				} catch (ClassNotFoundException e) {
					
					SafeOnLog.d(TAG, "Remove: Local push notification class not found error!");

					context.deleteFile(file);
				}
			}
		}
	}
}
