/*
 * Receives GCM messages and turns each one into a PushInfo. A message id seen before is dropped.
 * Otherwise, when push is usable, the message is enriched by a synchronous POST and shown as a
 * notification. setNotification builds a big-text notification. When popupYn is present and there
 * is an image URL, it downloads the image and, for "Y", launches PushPopup, or, for "N", swaps in
 * a big-picture notification. Registration ids are written to a private file. The icon id and run
 * class are static and shared across calls.
 */
package com.syderel.cgv.movieapp.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.push.util.PushWakeLock;
import com.veltania.pushlib.PushInfo;
import com.syderel.cgv.movieapp.push.wrapper.BigPictureNotificationBuilder;
import com.syderel.cgv.movieapp.push.wrapper.BigTextNotificationBuilder;
import com.google.android.gcm.GCMBaseIntentService;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class SafeOnGCMIntentService extends GCMBaseIntentService implements PushConst{
	private static String TAG = "SafeOnGCMIntentService";
	public static boolean isNewPushActivityRun = false;
	private static Class<?> mRunClass = null;

    /**
     * setNotification overwrites this with R.drawable.icon on every call, so a value from
     * setPushIconId lasts only until the next notification.
     */
    private static int mPushIconId = 0;
    
    public static int getPushIconId() {
        return mPushIconId;
    }

    public static void setPushIconId(int pushIconId) {
        SafeOnGCMIntentService.mPushIconId = pushIconId;
    }
    
	public SafeOnGCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}
	
	public SafeOnGCMIntentService(String senderId) {
		super(senderId);
	}

	public static Class<?> getRunClass() {
		return mRunClass;
	}

	public static void setRunClass(Class<?> runClass) {
		mRunClass = runClass;
	}

	/**
	 * Any exception, including a non-numeric message id, is logged and no notification is posted.
	 */
	public static void setNotification(Context context, PushInfo pushInfo, long date) {
		long[] vPattern = { 500, 100, 500, 100 };

		try {
			CJLog.d(TAG, pushInfo.toString());

			// The id is parsed as a long and cast to int, keeping the low 32 bits; for example,
			// 4294967297 becomes 1. It serves as both the notification id and the PendingIntent
			// request code.
			int id = (int) Long.parseLong(pushInfo.getMessageId());

			final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			intent.putExtra("invokeFromPush", true);
			intent.putExtra("pushInfo", pushInfo);
			// NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP
			// reuses an existing instance of the launch activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);

			if (StringUtil.isNullOrEmpty(pushInfo.getTitle())) {
				pushInfo.setTitle(context.getResources().getString(R.string.app_icon));
			}

			// Intents that differ only in extras match the same PendingIntent, so the per-message
			// request code keeps each message's pushInfo apart.
			final PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent, 0);
			NotificationManager notiManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);


            mPushIconId = R.drawable.icon;

			Notification notification = null;

            BigTextNotificationBuilder notiBuilder = new BigTextNotificationBuilder(context);
            notiBuilder.setTitle(pushInfo.getTitle())
                    .setContents(pushInfo.getMessage())
                    .setTicker(pushInfo.getMessage())
                    .setPendingIntent(contentIntent)
                    .setTime(date)
                    .setSound(pushInfo.getSound())
                    .setSmallIcon(mPushIconId);
            notification = notiBuilder.create();

            CJLog.d(TAG, "setNotification:"+notiBuilder.toString());

			String popupYn = pushInfo.getPopupYn();
			String imgUrl = pushInfo.getImgUrl();

			// Any popupYn value other than "Y" or "N" still downloads the image, but the
			// notification stays unchanged.
			if (popupYn != null && imgUrl != null && !imgUrl.equals("")) {
				Bitmap bitmap = null;
				HttpURLConnection conn = null;
				BufferedInputStream bis = null;

				try {
					URL imageUrl = new URL(pushInfo.getImgUrl());
					conn = (HttpURLConnection) imageUrl.openConnection();
					// A download or decode failure leaves bitmap null, so the plain big-text
					// notification is shown.
					bis = new BufferedInputStream(conn.getInputStream(), 10*1024);
					bitmap = BitmapFactory.decodeStream(bis);
				} catch (Exception e1) {
					e1.printStackTrace();
				} finally {
					if (bis != null) {
						try {
							bis.close();
						} catch (IOException e2) {
							e2.printStackTrace();
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
				}

				if (bitmap != null){
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos) ;
                        byte[] imageByteArray = baos.toByteArray();
                        pushInfo.setImageByteArray(imageByteArray);

                        // For "Y" the popup starts at once, and the big-text notification is still
                        // posted below.
                        if (popupYn.equals("Y")) {
                            Intent popupIntent = new Intent(context, PushPopup.class);
                            popupIntent.putExtra("pushInfo", pushInfo);
                            popupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                            final PendingIntent popIntent = PendingIntent.getActivity(context, 0, popupIntent, PendingIntent.FLAG_ONE_SHOT);
                            popIntent.send();
                        } else if (popupYn.equals("N")) {
                            BigPictureNotificationBuilder notiBigPictureBuilder = new BigPictureNotificationBuilder(context);
                            notiBigPictureBuilder.setTitle(pushInfo.getTitle())
                                    .setContents(pushInfo.getMessage())
                                    .setTicker(pushInfo.getMessage())
                                    .setPendingIntent(contentIntent)
                                    .setTime(date)
                                    .setSound(pushInfo.getSound())
                                    .setSmallIcon(mPushIconId)
                                    .setBitmap(bitmap);
                            notification =  notiBigPictureBuilder.create();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
			}

			try {
				// A wake-lock failure is only logged, so the notification is still posted.
				PushWakeLock.acquireCpuWakeLock(context, 3000);
			} catch (Exception e) {
				e.printStackTrace();
			}

			notiManager.notify(id, notification);
		} catch (Exception e) {
			CJLog.d(TAG, e.getMessage());
		}
	}

	/**
	 * Posts the message id and event type to "/mdn/android" with the device id as the udid header,
	 * and blocks until the reply arrives or the 10-second timeouts expire. Because info is passed
	 * in as the object to fill, a "000" reply returns that same instance with its navigation
	 * fields set; any other outcome returns it untouched.
	 */
	public static PushInfo setMDN(Context context, PushInfo info) {
		String url = "/mdn/android";

		String uId = "";
		StringBuffer sb = new StringBuffer();
		// The body is key=value pairs joined by "&", with values appended exactly as they are.
		sb.append("messageId=" + info.getMessageId());
		sb.append("&eventType=" + info.getType());

		try {
			TelephonyManager mTelephonyMgr;
			mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// If reading the device id throws, the catch returns info unchanged and no post is
			// made.
			uId = mTelephonyMgr.getDeviceId();

			PushCoreHttp cgv = new PushCoreHttp(context);
			cgv.setSync(true);
			cgv.setPushInfo(info);
			cgv.HttpPostConnect(uId, url, sb);
            if (cgv.getStatus().equals("000")) info = cgv.getPushInfo();
		} catch (Exception e) {
			CJLog.d(TAG, e.getMessage());
		}
		return info;
	}

	@Override
	protected void onError(Context context, String errorId) {
		CJLog.d(TAG, "GCM Received error: " + errorId);
	}

	/**
	 * Runs inside the intent service's background handling, so setMDN's blocking post stays off
	 * the main thread.
	 */
	@Override
	protected void onMessage(Context context, Intent intent) {
		PushInfo pai;
		try {
			pai = new PushInfo();
			pai.setMessageId(intent.getStringExtra("messageId"));
			pai.setType(intent.getStringExtra("type"));
			pai.setEventCode(intent.getStringExtra("eventCode"));
			pai.setTitle(intent.getStringExtra("title"));
			pai.setMessage(intent.getStringExtra("alert"));
			pai.setImgUrl(intent.getStringExtra("imageUrl"));
			pai.setPopupYn(intent.getStringExtra("popupYn"));
			pai.setSound(intent.getStringExtra("sound"));

			// The push sound is stored only while a member is logged in.
			if (CommonDatas.getInstance().isMemberLogin()) {
				CommonDatas.getInstance().setPushSound(pai.getSound());
			}

			CJLog.d(TAG, "onMessage:"+ pai.getTitle() +":"+ pai.getMessage());
			// The id is registered before the usability check, so a repeat delivery is skipped
			// even when this copy was never shown.
			if (!SafeOnPushClient.isMessageId(context, pai.getMessageId())) {
				SafeOnPushClient.regMessageId(context, pai.getMessageId());

				// Only a value of exactly 1 allows enrichment and notification.
				if (CommonDatas.getInstance().isPushUsable() == 1) {
					pai = setMDN(context, pai);
					setNotification(context, pai, System.currentTimeMillis());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the id to "regId.dat" in private mode, replacing any earlier id, encoded with the
	 * platform default charset.
	 */
	@Override
	protected void onRegistered(Context context, String regId) {
		FileOutputStream fos;
		try {
			CJLog.d(TAG, "GCM registrationId:" + regId);
			fos = context.openFileOutput("regId.dat", Context.MODE_PRIVATE);
			fos.write(regId.getBytes());
			fos.close();
		} catch (IOException e) {
			CJLog.d(TAG, e.getMessage());
		}
		
	}

	@Override
	protected void onUnregistered(Context context, String regId) {
		// Unregistration is ignored, and "regId.dat" keeps the old id.
		return;
	}
	
	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		return super.onRecoverableError(context, errorId);
	}
	
}
