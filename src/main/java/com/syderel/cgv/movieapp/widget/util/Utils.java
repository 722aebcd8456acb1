/*
 * Static helpers behind the app's home-screen widgets, in three groups that share this class's
 * static fields and SharedPreferences files. Kit helpers save which of four tool tiles each widget
 * shows, add those tiles to RemoteViews with click broadcasts, toggle the torch and a
 * do-not-disturb mode, and send updates to the four kit providers. Today helpers save a chosen
 * theater as a name/code pair, fetch its timetable and events into static lists, store them in the
 * widget database and page through them. Live helpers cache a movie chart in the database, page
 * through it per widget and keep display settings. getData must succeed before setNearThearter,
 * because only getData fills the theater rows that setNearThearter searches.
 */
package com.syderel.cgv.movieapp.widget.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.reservation.common.data.ReservationTheaterRowData;
import com.syderel.cgv.movieapp.reservation.common.parser.ReservationTheaterList;
import com.syderel.cgv.movieapp.widget.database.DBOpenHelper;
import com.syderel.cgv.movieapp.widget.kit.activity.BrightnessActivity;
import com.syderel.cgv.movieapp.widget.kit.activity.WLoginActivity;
import com.syderel.cgv.movieapp.widget.kit.activity.WMyCGVReservInfoActivity;
import com.syderel.cgv.movieapp.widget.kit.provider.KitFourByOneProvider;
import com.syderel.cgv.movieapp.widget.kit.provider.KitOneByOneProvider;
import com.syderel.cgv.movieapp.widget.kit.provider.KitThreeByOneProvider;
import com.syderel.cgv.movieapp.widget.kit.provider.KitTwoByOneProvider;
import com.syderel.cgv.movieapp.widget.live.activity.LiveSettingsActivity;
import com.syderel.cgv.movieapp.widget.live.parser.CommentData;
import com.syderel.cgv.movieapp.widget.live.parser.MovieData;
import com.syderel.cgv.movieapp.widget.today.activity.TodaySettingsActivity;
import com.syderel.cgv.movieapp.widget.today.parser.EventData;
import com.syderel.cgv.movieapp.widget.today.parser.ListTimeData;
import com.syderel.cgv.movieapp.widget.today.parser.ListTimeWidgetEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static, so the fields below are shared by all widget providers, activities and
 * receivers running in the process.
 */
public class Utils {
    private static final String TAG = "Utils";

    // kit
    public static int[] mAddViewLayoutList = {
					R.layout.widget_kit_mobile_ticket
					,R.layout.widget_kit_seat
					,R.layout.widget_kit_etiquette
					,R.layout.widget_kit_flash
    									};
    public static Camera mCamera;
    private static String mCameraId;
    public static boolean[] mKitCheckedListState;

    /**
     * setFlash reads this to decide the toggle direction. It holds "on" or "off" and starts as
     * "off", so the first setFlash call in a process turns the torch on.
     */
    private static String mFlashState = "off";

    /**
     * setFlash leaves this set after switching the torch on and clears it after switching off;
     * isOnFlash and synchronizationFlashWidget read null as torch off.
     */
    public static CameraManager mCameraManager;
    /** today list */
    public static final int TODAY_CHECKED_LIST_SIZE = 3;
	/**
	 * Number of saved theater slots; the readers treat slot 0 as the theater name and slot 1 as
	 * its code.
	 */
	public static final int TODAY_SELECTED_THEATER_LIST_SIZE = 2;

	/** checked list (selected theater list) */
	public static String[] mTodayCheckedListState;
	/**
	 * saveTodayTheaterList writes this array, so its length, not TODAY_SELECTED_THEATER_LIST_SIZE,
	 * sets how many slots are saved.
	 */
	public static String[] mTodayTheaterValues;
	/**
	 * The last timetable and event lists fetched by getTodayMovieListTimeEventData. Each list is
	 * replaced only by a successful, non-empty response, so a failed fetch keeps the previous
	 * list.
	 */
	public static ArrayList<ListTimeData> mListTimeDatas;
	public static ArrayList<EventData> mEventDatas;

	/**
	 * CommonDatas instance, fetched on first use by getData or setNearThearter.
	 */
	private static CommonDatas commonDatas = null;
	/**
	 * Theater rows from the last successful getData. It stays null until then, and setNearThearter
	 * iterates it directly.
	 */
	private static ArrayList<ReservationTheaterRowData> rawDatas = null;

	/**
	 * Order matters: getMovieRatingImage maps codes "01", "02" and "03" to indices 0, 1 and 2 and
	 * every other code to 3.
	 */
	public static int[] mRatingImage = {
			R.drawable.ic_rating_age19
			,R.drawable.ic_rating_age15
			,R.drawable.ic_rating_age12
			,R.drawable.ic_rating_age_all
	};

	public static boolean isRunningTodayAccumulateTask = false;

    /**
     * The length of this resource array sets which indices getKitCheckedList checks, so its
     * entries must follow the same order as mAddViewLayoutList.
     */
    public static String[] getKitSettingList(Context context) {
        return context.getResources().getStringArray(R.array.kit_setting);
    }

    /**
     * 체크된 kit의 아이템들을 기억 시킴.(체크해제, 체크됨)
     */
    public static void saveKitCheckedList(Context context, boolean[] checkedListState, String prefListName, String prefItemName) {
        CJLog.d(TAG, "======================= saveKitCheckedItem() =======================");
        // preference에 값 저장
        SharedPreferences.Editor prefEditor = context.getSharedPreferences(prefListName, Context.MODE_PRIVATE).edit();
        // Saves one boolean per position under prefItemName plus the index. For example, prefix
        // "pref_kit_checked_item_state_42" and index 3 give key "pref_kit_checked_item_state_423",
        // the key that synchronizationFlashWidget's lookup reads for widget 42's flash tile.
        for (int i = 0; i < checkedListState.length; i++) {
            prefEditor.putBoolean(prefItemName + String.valueOf(i), checkedListState[i]);
            CJLog.d(TAG, "checkedListState[ " + i + " ] :" + checkedListState[i]);
        }
        // commit writes synchronously, so a getKitCheckedList call right after this sees the new
        // values.
        prefEditor.commit();
    }

    /**
     * Returns, in ascending order, the indices whose saved flag is true. A missing key counts as
     * unchecked, so a widget that was never set up gives an empty list; the range checked comes
     * from the kit_setting array, not from how many flags were saved.
     */
    public static List<Integer> getKitCheckedList(Context context, String prefListName, String prefItemName) {
        SharedPreferences prefs = context.getSharedPreferences(prefListName, Context.MODE_PRIVATE);
        List<Integer> checkedList = new ArrayList<Integer>();
        for (int i = 0; i < getKitSettingList(context).length; i++) {
            // 기기에 저장되있는 값을 가져옴
            if (prefs.getBoolean(prefItemName + String.valueOf(i), false)) {
                checkedList.add(i);
            }
        }
        return checkedList;
    }

    /**
     * Toggles a silent mode through the notification interruption filter, but only once two
     * special accesses are granted. A call that lacks one of them opens the matching system
     * settings screen and does not toggle.
     */
    public static void setEtiquetee(Context context) {

        CJLog.d(TAG, "======================= setEtiquetee() =======================");
        boolean isPolicyGranted = false;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		CJLog.d(TAG, "Audio getRingerMode() : " + getUserRingerMode(context));

		// Without do-not-disturb policy access, setInterruptionFilter throws SecurityException, so
		// the toggle is tried only when this access is granted.
		isPolicyGranted = notificationManager.isNotificationPolicyAccessGranted();

		if (isPolicyGranted) {
			// The toggle also needs permission to write system settings. Without it the user is
			// sent to that settings screen and the method returns without toggling.
			if (!Settings.System.canWrite(context)) {
				// 시스템 설정 쓰기 권한 설정 화면 이동
				Intent resultIntent = null;
				if (Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.M) {
					resultIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
				} else {
					resultIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
				}
				resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// When no activity can handle the intent, resolveActivity returns null and nothing
				// is shown; the toast appears only if starting the activity throws.
				if (resultIntent.resolveActivity(context.getPackageManager()) != null) {
					try {
						context.startActivity(resultIntent);
					} catch (Exception e) {
						Toast.makeText(context, context.getString(R.string.widget_not_exist_write_settings), Toast.LENGTH_LONG).show();
					}
				}
			} else {
				// Switching on: the current filter is saved through setUserRingerMode so a later
				// call can restore it, then all interruptions are blocked.
				if (notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_NONE) {
					setUserRingerMode(context, notificationManager.getCurrentInterruptionFilter());
					notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE); // 알림 무음 사전 설정.
					Toast toast = Toast.makeText(context, context.getString(R.string.widget_etiquette_on), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();
				} else {
					// Switching off: getUserRingerMode returns -1 when nothing was saved, and the
					// filter is then set to NONE again, so the device stays silent. Otherwise the
					// saved filter, for example INTERRUPTION_FILTER_ALL, is restored.
					if (getUserRingerMode(context) < 0) {
						notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);
					} else {
                        notificationManager.setInterruptionFilter(getUserRingerMode(context));
                    }
				}

				CJLog.d(TAG, "Audio setRingerMode : " + am.getRingerMode());

				// 밝기 설정 관련.
				Intent intent = new Intent("com.syderel.cgv.movieapp.widget.kit.activity.BrightnessActivity");
				// BrightnessActivity is started on both the on path and the off path, once both
				// accesses are granted.
				intent.setClass(context, BrightnessActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				context.startActivity(intent);
			}

		} else {
			// 방해 금지 접근 권한 설정 화면 이동
			Intent resultIntent = null;
			// Opens the screen where the user grants do-not-disturb access. The toggle itself
			// happens only on a later call.
			if (Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.M) {
				resultIntent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
			} else {
				resultIntent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
			}
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PackageManager packageManager = context.getPackageManager();
			if (resultIntent.resolveActivity(packageManager) != null) {
				try {
					context.startActivity(resultIntent);
				} catch (Exception e) {
					Toast.makeText(context, context.getString(R.string.widget_not_exist_notification_policy_access_settings), Toast.LENGTH_LONG).show();
				}
				return;
			}
		}
    }

    /**
	 * 현재 밝기 사용자 지정여부 판별
     */
    public static boolean isOnCurrentBrightness(Context context) {
		// Reads the system SCREEN_BRIGHTNESS value and returns true for anything above 1, so 0 and
		// 1 count as off. A missing setting also gives false. setRemoteViews uses this result to
		// choose the etiquette icon.
		try {
			String SCREEN_BRIGHTNESS = android.provider.Settings.System.SCREEN_BRIGHTNESS;
			int CurBrightness = android.provider.Settings.System.getInt(context.getContentResolver(), SCREEN_BRIGHTNESS);
			if(CurBrightness > 1){
				return true;
			}
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return false;
    }

    /**
	 * 로그인 여부 판별 (회원, 비회원 모두 로그인되어 있지 않으면 true)
     */
    public static boolean isLogin() {
        // Both login flags are logged first; either one being true makes the method return false.
        CommonDatas commondata = CommonDatas.getInstance(4);
        CJLog.d(TAG, "commondata.isMemberLogin()=" + commondata.isMemberLogin() + "]");
        CJLog.d(TAG, "commondata.isNonMemberLogin()=" + commondata.isNonMemberLogin() + "]");
        if(commondata.isMemberLogin() || commondata.isNonMemberLogin()){
        	return false;
        }else{
        	return true;
        }
    }

    /**
	 * 모바일 티켓 이벤트
	 * 로그인이 되있는 회원, 비회원일때 구분하여 처리.
     * @param context
     */
    public static void setMobileTicket(Context context) {
		// Both targets get the extra "from" = "ticket"; setMySeat sets the same key to "seat", so
		// the opened activity can tell which tile was tapped. FLAG_ACTIVITY_NEW_TASK lets
		// startActivity work from a context that is not an activity.
		if (isLogin()) { // 회원 비회원이 아닌 경우.

			CJLog.d(TAG, "Utils / setMobileTicket / go - WLoginActivity");
			Intent intent = new Intent(context, WLoginActivity.class);
			intent.putExtra("from", "ticket");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
	        context.startActivity(intent);
		} else { // 회원 비회원인 경우
			CJLog.d(TAG, "Utils / setMobileTicket / go - WMyCGVReservInfoActivity");
			// setClass makes this an explicit intent for WMyCGVReservInfoActivity. The action
			// string is still attached, but the component decides which activity opens.
			Intent intent = new Intent("com.syderel.cgv.movieapp.widget.kit.activity.WMyCGVReservInfoActivity");
			intent.setClass(context, WMyCGVReservInfoActivity.class);
			intent.putExtra("from", "ticket");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
	        context.startActivity(intent);
		}
    }

    /**
	 * 나의 좌석 이벤트
	 * 로그인이 되있는 회원, 비회원일때 구분하여 처리.
     * @param context
     */
    public static void setMySeat(Context context) {
		// Same routing as setMobileTicket; only the "from" value differs.
		if (isLogin()) { // 회원 비회원이 아닌 경우.
			CJLog.d(TAG, "Utils / setMySeat / go - WLoginActivity");
			Intent intent = new Intent(context, WLoginActivity.class);
			intent.putExtra("from", "seat");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        	context.startActivity(intent);

		} else { // 회원 비회원인 경우
			CJLog.d(TAG, "Utils / setMySeat / go - WMyCGVReservInfoActivity");
			Intent intent = new Intent("com.syderel.cgv.movieapp.widget.kit.activity.WMyCGVReservInfoActivity");
			intent.setClass(context, WMyCGVReservInfoActivity.class);
			intent.putExtra("from", "seat");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        	context.startActivity(intent);
		}
    }

    /** live */
    public static void openLiveSetting(Context context, String className, int appWidgetId, String provider) {
        // Starts LiveSettingsActivity with no extras, unlike startLiveSettingActivity, which also
        // passes the widget id and provider name.
        Intent settingIntent = new Intent(context.getApplicationContext(), LiveSettingsActivity.class);
		settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        context.startActivity(settingIntent);
    }

    /** 현재 클래스 명 반환 */
	public static String getClassName() {
		// Frame 0 of a new Throwable is this method, so frame 1 is its caller. A call from inside
		// Utils returns "com.syderel.cgv.movieapp.widget.util.Utils".
		String className = new Throwable().getStackTrace()[1].getClassName();
		return className;
	}

	/** 벨소리 모드 저장 */
	public static void setUserRingerMode(Context context, int mode) {
		// Mode 0 is Context.MODE_PRIVATE. setEtiquetee stores here the interruption filter it is
		// about to replace, and getUserRingerMode returns that value later.
		SharedPreferences prefs = context.getSharedPreferences("pref_kit_ringer_mode", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("pref_kit_ringer_state", mode);
		editor.commit();
	}

	/** 벨소리 모드 불러오기 */
	public static int getUserRingerMode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("pref_kit_ringer_mode", 0);
		// -1 means nothing was saved; setEtiquetee checks for a negative value before restoring.
		return prefs.getInt("pref_kit_ringer_state", -1);
	}

	/** 플래쉬 기능 설정 */
	public static void setFlash(Context context) {
		// Toggles the torch of the first camera, records the new state in mFlashState and
		// mCameraManager, then sends updates to every kit widget.
		CJLog.d(TAG, "======================= setFlash() =======================");

		// Without camera permission the method shows a toast and returns without toggling; the
		// literal argument is placed into the permission message.
		if (!CGVPermissionTool.hasCameraPermission(context)) {
			CJLog.d(TAG, "Utils / setFlash / Toast.makeText");

			Toast toast = Toast.makeText(context, context.getResources().getString(R.string.permission_toast_message_short, "카메라"), Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.show();

			return;
		}

		// On a device without a flash the method returns quietly, with no toast and no widget
		// update.
		boolean isFlashAvailable = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		CJLog.d(TAG, "setFlash() -> isFlashAvailable = " + isFlashAvailable);

		if (!isFlashAvailable) {
			return;
		}

		try {
			// A new CameraManager and camera id are fetched on every call, so any references left
			// from an earlier call are dropped first.
			if (mCameraManager != null) {
				mCameraManager = null;
			}

			if (mCameraId != null) {
				mCameraId = null;
			}

			// 카메라 매니져 불러오기
			mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
			// The first listed camera id is used. An empty id list throws
			// ArrayIndexOutOfBoundsException, which the catch below logs.
			mCameraId = mCameraManager.getCameraIdList()[0];
			CJLog.d(TAG, "setFlash() -> mCameraId = " + mCameraId);

			// The direction comes from mFlashState, not from the camera, and the flag is flipped
			// before setTorchMode is called.
			if (mFlashState.equals("on")) {

				CJLog.d(TAG, "mFlashState is WidgetConstants.ON -> To OFF");

				mFlashState = "off";

				if (mCameraManager != null && !StringUtil.isNullOrEmpty(mCameraId)) {
					mCameraManager.setTorchMode(mCameraId, false);
				}

				// Clearing mCameraManager after switching off is what isOnFlash reads as torch
				// off.
				if (mCameraManager != null) {
					mCameraManager = null;
				}

				if (mCameraId != null) {
					mCameraId = null;
				}
			} else {

				CJLog.d(TAG, "mFlashState is WidgetConstants.OFF -> To ON");

				mFlashState = "on";

				if (mCameraManager != null && !StringUtil.isNullOrEmpty(mCameraId)) {
					mCameraManager.setTorchMode(mCameraId, true);
				}

				Toast toast = Toast.makeText(context, context.getString(R.string.widget_flash_on), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.show();

			}

			// Sends update broadcasts to all four kit providers so their widgets are redrawn with
			// the new flash state.
			updateKitWidget(context);

		} catch (Exception e) {
			e.printStackTrace();
			CJLog.d(TAG, "Exception e=[" + e.getMessage() + "]");
		}
	}

	/**
	 * For each widget, reads its checked kit items. If index 3, the flash tile, is among them
	 * while mCameraManager is set, it calls setFlash, which takes the off branch while mFlashState
	 * is "on". With two flash widgets and the torch on, the first call switches it off and clears
	 * mCameraManager, so the second widget's check finds null and does nothing.
	 */
	public static void synchronizationFlashWidget(Context context, int widgetIds[]){

		for (int intCount = 0; intCount < widgetIds.length; intCount++) {
			int appWidgetId = widgetIds[intCount];
			// Per-widget preference file and key prefix, matching what saveKitCheckedList callers
			// use. Widget 42 gives file "pref_kit_checked_item_list_42" and, for index 3, key
			// "pref_kit_checked_item_state_423".
			String prefListName = "pref_kit_checked_item_list_" + String.valueOf(appWidgetId);
			String itemName = "pref_kit_checked_item_state_" + String.valueOf(appWidgetId);

			List<Integer> checkedList = Utils.getKitCheckedList(context, prefListName, itemName);
			for (int intInnerCount = 0; intInnerCount < checkedList.size(); intInnerCount++) {
				int checkedIndex = checkedList.get(intInnerCount);
				if (checkedIndex == 3) {

					CJLog.d(TAG, "This widget flash was set...............");
					if (Utils.mCameraManager != null) {
						CJLog.d(TAG, "Flash is on.......");
						Utils.setFlash(context);
					} else {
						CJLog.d(TAG, "Flash is off.......");
					}

				} else{
					CJLog.d(TAG, "This widget flash wasn't set...............");
				}
			}
		}
	}

    /**
     * Sends one ACTION_APPWIDGET_UPDATE broadcast to each kit provider size, each carrying that
     * provider's current widget ids. A provider with no placed widgets still gets a broadcast,
     * with an empty id array.
     */
    public static void updateKitWidget(Context context) {

        CJLog.d(TAG, "======================= updateWidget() =======================");

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		//1*1
		Intent oneByOneIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		// setClass makes the broadcast explicit, so only this provider receives it.
		oneByOneIntent.setClass(context, KitOneByOneProvider.class);
		int oneByOneIds[] = appWidgetManager.getAppWidgetIds(new ComponentName(context, KitOneByOneProvider.class));
		oneByOneIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, oneByOneIds);
		context.sendBroadcast(oneByOneIntent);

		//2*1
		Intent twoByOneIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		twoByOneIntent.setClass(context, KitTwoByOneProvider.class);
		int twoByOneIds[] = appWidgetManager.getAppWidgetIds(new ComponentName(context, KitTwoByOneProvider.class));
		twoByOneIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, twoByOneIds);
		context.sendBroadcast(twoByOneIntent);

		//3*1
		Intent threeByOneIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		threeByOneIntent.setClass(context, KitThreeByOneProvider.class);
		int threeByOneIds[] = appWidgetManager.getAppWidgetIds(new ComponentName(context, KitThreeByOneProvider.class));
		threeByOneIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, threeByOneIds);
		context.sendBroadcast(threeByOneIntent);

		//4*1
		Intent fourByOneIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		fourByOneIntent.setClass(context, KitFourByOneProvider.class);
		int fourByOneIds[] = appWidgetManager.getAppWidgetIds(new ComponentName(context, KitFourByOneProvider.class));
		fourByOneIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, fourByOneIds);
		context.sendBroadcast(fourByOneIntent);
    }

    /**
     * Fills a kit widget's RemoteViews. For each checked index it adds that item's layout to a
     * slot chosen by list size and position, then wires the item's click to a broadcast sent to
     * cls and sets its icon. An empty list or null views leaves everything unchanged.
     */
    public static void setRemoteViews(Context context, RemoteViews remoteViews, List<Integer> checkedList, Class<?> cls){
    	CJLog.d(TAG, "======================= setRemoteViews() =======================");

        if(checkedList.size() > 0 && remoteViews != null)
		{
			for (int i=0; i<checkedList.size(); i++) { //추가할 위젯 갯수만큼
				//remoteViews를 해당 위젯에 맞게 생성
				switch(checkedList.size()) {
				case 1: //1*1 사용
					remoteViews.addView(R.id.one_by_one, new RemoteViews(context.getPackageName(), mAddViewLayoutList[checkedList.get(0)]));
					break;
				case 2: //2*1 사용
					if(i==0){
						remoteViews.addView(R.id.two_by_one_one, new RemoteViews(context.getPackageName(), mAddViewLayoutList[checkedList.get(i)]));
					}else{
						remoteViews.addView(R.id.two_by_one_two, new RemoteViews(context.getPackageName(), mAddViewLayoutList[checkedList.get(i)]));
					}
					break;
				case 3: //3*1 사용
					if(i==0){
						remoteViews.addView(R.id.three_by_one_one, new RemoteViews(context.getPackageName(), mAddViewLayoutList[checkedList.get(i)]));
					}else if(i==1){
						remoteViews.addView(R.id.three_by_one_two, new RemoteViews(context.getPackageName(), mAddViewLayoutList[checkedList.get(i)]));
					}else{
						remoteViews.addView(R.id.three_by_one_three, new RemoteViews(context.getPackageName(), mAddViewLayoutList[checkedList.get(i)]));
					}
					break;
				default:
					break;
				}

		        // The click wiring targets view ids inside the layouts just added, so it must run
		        // after the addView calls above.
		        int addViewIndex = checkedList.get(i);
		        switch (addViewIndex) {
		        case 0:
		        	CJLog.d(TAG, "kitLog / Utils / setRemoteViews / addViewIndex - 0");
		        	// Each item has its own action string. PendingIntent matching compares the
		        	// action, so the four broadcasts stay separate even though all use request
		        	// code 0.
		        	Intent mobileTIcketIntent = new Intent("com.syderel.cgv.movieapp.widget.kit.provider.ACTION_MOBILE_TICKET_ONE");
		        	mobileTIcketIntent.setClass(context, cls);
		        	remoteViews.setOnClickPendingIntent(R.id.mobile_ticket_layout, PendingIntent.getBroadcast(context, 0, mobileTIcketIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
		        	break;
		        case 1:
		        	CJLog.d(TAG, "kitLog / Utils / setRemoteViews / addViewIndex - 1");
		        	Intent seatIntent = new Intent("com.syderel.cgv.movieapp.widget.kit.provider.ACTION_SEAT_ONE");
		        	seatIntent.setClass(context, cls);
		        	remoteViews.setOnClickPendingIntent(R.id.seat_layout, PendingIntent.getBroadcast(context, 0, seatIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
		        	break;
		        case 2:
		        	CJLog.d(TAG, "kitLog / Utils / setRemoteViews / addViewIndex - 2");
		        	Intent etiquettetIntent = new Intent("com.syderel.cgv.movieapp.widget.kit.provider.ACITON_ETIQUETTE_ONE");
		        	etiquettetIntent.setClass(context, cls);
		        	remoteViews.setOnClickPendingIntent(R.id.etiquette_layout, PendingIntent.getBroadcast(context, 0, etiquettetIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
		        	// The etiquette icon follows isOnCurrentBrightness, not the interruption
		        	// filter.
		        	boolean brightness = isOnCurrentBrightness(context);
					if (brightness) {
						remoteViews.setImageViewResource(R.id.etiquetee, R.drawable.mode_on);
					} else {
						remoteViews.setImageViewResource(R.id.etiquetee, R.drawable.mode_off);
					}
		        	break;
		        case 3:
		        	CJLog.d(TAG, "kitLog / Utils / setRemoteViews / addViewIndex - 3");
		        	Intent flashIntent = new Intent("com.syderel.cgv.movieapp.widget.kit.provider.ACTION_FLASH_ONE");
		        	flashIntent.setClass(context, cls);
		        	remoteViews.setOnClickPendingIntent(R.id.flash_layout, PendingIntent.getBroadcast(context, 0, flashIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
		        	// The flash icon follows isOnFlash, that is, whether mCameraManager is set in
		        	// this process.
		        	boolean flash = Utils.isOnFlash(context);
		        	if(flash){
		        		remoteViews.setImageViewResource(R.id.flash, R.drawable.flash_on);
		        	}else{
		        		remoteViews.setImageViewResource(R.id.flash, R.drawable.flash_off);
		        	}
		        	break;
		        default:
		        	break;
		        }
		    }
		}
    }

    public static void showToast(Context context, String msg) {
    	Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    // today

    /** 체크된 today의 아이템들을 기억 시킴.(최대 3개) */
	public static void saveTodayCheckedList(Context context, String[] checkedListState) {
		CJLog.d(TAG, "======================= saveTodayCheckedItem() =======================");
		// preference에 값 저장
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("pref_today_checked_item_list", 0).edit();
		// Writes the entries of the static Utils.mTodayCheckedListState, one string per index,
		// under "pref_today_checked_item_state" plus the index. That array must be filled before
		// this call.
		for (int i = 0; i < Utils.mTodayCheckedListState.length; i++) {
			prefEditor.putString("pref_today_checked_item_state" + i, Utils.mTodayCheckedListState[i]);
		    CJLog.d(TAG, "checkedListState[ " + i + " ] :" + Utils.mTodayCheckedListState[i]);
		}
		prefEditor.commit();
	}

	/** 기기에 저장되어있는 체크된 today의 아이템들을 불러옴.(최대 3개) */
	public static List<String> getTodayCheckedList(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("pref_today_checked_item_list", 0);
		List<String> checkedList = new ArrayList<String>();
		// getString with a non-null default never returns null here, so each of the three slots
		// adds an entry, "" when unset, and the list always has three elements.
		for (int i = 0; i < TODAY_CHECKED_LIST_SIZE; i++) {
			// 기기에 저장되있는 값을 가져옴
			if(prefs.getString("pref_today_checked_item_state" + i, "") != null){
				checkedList.add(prefs.getString("pref_today_checked_item_state" + i, ""));
			}
		}

		return checkedList;
	}

	/** 체크된 today의 아이템들을 삭제함. */
	public static void removeTodayCheckedList(Context context) {
		CJLog.d(TAG, "======================= removeTodayCheckedList() =======================");
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("pref_today_checked_item_list", 0).edit();
		// Removes the same three keys that getTodayCheckedList reads.
		for (int i = 0; i < TODAY_CHECKED_LIST_SIZE; i++) {
		    prefEditor.remove("pref_today_checked_item_state" + i);
		}
		prefEditor.commit();
	}

	/** today위젯에 연결할 위젯 설정에서 선택된 지점 리스트 저장(최대 2개) */
	public static void saveTodayTheaterList(Context context, String[] selectedTheaterValues) {
		CJLog.d(TAG, "======================= saveTodayTheaterCheckedList() =======================");
		// preference에 값 저장
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("pref_today_theater_list", 0).edit();
		// Writes the static Utils.mTodayTheaterValues under "pref_today_theater_list_value" plus
		// the index; readers treat value0 as the theater name and value1 as its code.
		for (int i = 0; i < Utils.mTodayTheaterValues.length; i++) {
			prefEditor.putString("pref_today_theater_list_value" + i, Utils.mTodayTheaterValues[i]);
		    CJLog.d(TAG, "checkedListState[ " + i + " ] :" + Utils.mTodayTheaterValues[i]);
		}
		prefEditor.commit();
	}

	/** 선택된 theater 리스트를 불러옴.(최대 2개)  */
	public static List<String> getTodayTheaterList(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("pref_today_theater_list", 0);
		List<String> selectedTheaterValuesList = new ArrayList<String>();
		// Each of the two slots adds an entry, "" when unset, so callers can read get(0) and
		// get(1) without a size check.
		for (int i = 0; i < TODAY_SELECTED_THEATER_LIST_SIZE; i++) {
			// 기기에 저장되있는 값을 가져옴
			if(prefs.getString("pref_today_theater_list_value" + i, "") != null){
				selectedTheaterValuesList.add(prefs.getString("pref_today_theater_list_value" + i, ""));
			}
		}

		return selectedTheaterValuesList;
	}

	/** today위젯에 연결할 위젯 설정에서 선택된 지점 리스트를 삭제함.(최대 2개) */
	public static void removeTodayTheaterList(Context context) {
		CJLog.d(TAG, "======================= removeTodayTheaterList() =======================");
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("pref_today_theater_list", 0).edit();
		for (int i = 0; i < TODAY_SELECTED_THEATER_LIST_SIZE; i++) {
		    prefEditor.remove("pref_today_theater_list_value" + i);
		}
		prefEditor.commit();
	}

	/** 위젯 타이머 동작 */
	public static void startTodayBroadcastAlarm(Context context, int sec) {
		CJLog.d(TAG, "=== startTodayBroadcastAlarm() ===");
		Calendar cal = Calendar.getInstance();
		// sec is added as milliseconds and also passed unchanged as the repeat interval in
		// milliseconds. With sec = 60000 the first broadcast is due one minute from now and then
		// every minute.
		cal.add(Calendar.MILLISECOND, sec);

		Intent intent = new Intent(context, TodayAlarmBroadcastReceiver.class);

		// Request code 0 and an explicit intent to TodayAlarmBroadcastReceiver identify this
		// alarm. A second start reuses the matching PendingIntent, so setRepeating replaces the
		// earlier schedule instead of adding another.
		PendingIntent todayPendingIntent = PendingIntent.getBroadcast(
				context,
				0,
				intent, // 이동할 컴포넌트
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); // 팬딩인텐트가 이미 존재하면 최신의 인텐트로 갱신

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.setRepeating(AlarmManager.RTC_WAKEUP,
						cal.getTimeInMillis(),
						sec,
						todayPendingIntent);
	}

	/** 위젯 타이머 동작 중지 */
	public static void stopTodayBroadcastAlarm(Context context) {
		CJLog.d(TAG, "=== stopTodayBroadcastAlarm() ===");

		// Rebuilds a PendingIntent equal to the one startTodayBroadcastAlarm scheduled, with the
		// same request code and component, because AlarmManager.cancel needs a match.
		Intent intent = new Intent(context, TodayAlarmBroadcastReceiver.class);

		PendingIntent sender = PendingIntent.getBroadcast(
								context,
								0,
								intent, // 이동할 컴포넌트
								PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
	}

	/** today widget setting activity 실행. */
	public static void startTodaySettingActivity(Context context, int appWidgetId, String provider, boolean isEnter, boolean ranking) {
		Intent settingIntent = new Intent(context.getApplicationContext(), TodaySettingsActivity.class);

		settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        settingIntent.putExtra("extra_today_click_widget_id", appWidgetId);
        settingIntent.putExtra("extra_today_click_widget_provider_name", provider);
        settingIntent.putExtra("extra_today_is_exist_pref", isEnter);
		settingIntent.putExtra("extra_today_enter_theater_list", ranking);
        context.startActivity(settingIntent);
	}

	/** live 위젯 설정 화면 실행 */
    public static void startLiveSettingActivity(Context context, int appWidgetId, String provider) {
        // The intent starts from the application context, which is not an activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed.
        Intent settingIntent = new Intent(context.getApplicationContext(), LiveSettingsActivity.class);
		settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        settingIntent.putExtra("live_click_widget_id", appWidgetId);
        settingIntent.putExtra("live_click_widget_provider_name", provider);
        context.startActivity(settingIntent);
    }

    /**
	 * commondata 생성, 전체 지점 리스트 정보 가져옴.
	 *
     * @param context
     * @return 성공 0, 실패 1
     */
    public static int getData(Context context) {

    	CJLog.d(TAG, "======================= getData() =======================");

    	// Returns 0 once the theater list has loaded, or 1 after the error has been reported
    	// through AppUtil.Error. On failure rawDatas keeps its earlier value, which may be null.
    	if (commonDatas == null) {
			commonDatas = CommonDatas.getInstance();
		}

		ReservationTheaterList theaterList = new ReservationTheaterList();
		try {
			theaterList.load();
		} catch (Exception e) {
			AppUtil.Error(context, theaterList.getErrorMsg(), false, false);
			return 1;

		}

		/*-----------------------AREA LIST-------------------------*/
		theaterList.getTheaterArrayData();
		// Only the raw theater rows are kept; setNearThearter searches them for the nearest
		// theater.
		rawDatas = theaterList.getTheaterArrayRawData();
		/*----------------------------------------------------------*/
		/*-----------------------THEATER LIST-------------------------*/
		theaterList.getArraySpData();
		theaterList.getArraySpRawData();
		/*----------------------------------------------------------*/

		return 0;
    }

	/**
	 * 근접 극장 정보 생성
	 *
	 * @param context
	 * @return 극장명, 극장 코드
	 */
	public static String[] setNearThearter(Context context) {

		CJLog.d(TAG, "======================= setNearThearter() =======================");

		String[] theaterValues = new String[2];
		ArrayList<String> tempValueList = new ArrayList<String>();
		String selectedTheaterName = "";
		String selectedTheaterValue = "";

		if (commonDatas == null) {
		commonDatas = CommonDatas.getInstance();
		}

		// When isOnAllLocation returns false, no distance search runs and the fixed fallback
		// theater is returned: "CGV" plus a localized area name, with code "0001".
		boolean isEmpty = LocationUtil.getInstance().isOnAllLocation(context);

		if (!isEmpty) {
			selectedTheaterName = "CGV" + context.getString(R.string.local_area_gangbyeon);
			selectedTheaterValue = "0001";

		} else {
			// These one-element arrays hold the best result so far and are passed by reference to
			// checkNearTheater: distance[0] is the best distance, with 0 meaning none yet, and
			// tempValueArray[0] is that theater's code.
			float[] distance = { 0 };
			String[] tempValueArray = { "" };

			for (int i = 0; i < rawDatas.size(); i++) {
				ReservationTheaterRowData rowData = rawDatas.get(i);

				// Rows without latitude or longitude are skipped. A parse or location error skips
				// only that row.
				if (!StringUtil.isNullOrEmpty(rowData.getLat()) && !StringUtil.isNullOrEmpty(rowData.getLon())) {
					try {
						Location destLocation = new Location("destLoc");
						destLocation.setLatitude(CommonUtil.parseDouble(rowData.getLat()));
						destLocation.setLongitude(CommonUtil.parseDouble(rowData.getLon()));

						// Each row is measured against the last known device location. If that
						// location is null, no theater is recorded and the fallback below applies.
						Location lastLocation = LocationUtil.getInstance().getLastLocation();
						if (lastLocation != null)
						{
							float distance_temp = lastLocation.distanceTo(destLocation);
							checkNearTheater(distance, tempValueArray, distance_temp, rowData.getTheaterCd());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// Only a positive best distance counts as a result.
			if (distance[0] > 0) {
				tempValueList.add(tempValueArray[0]);
			}

			// A second pass finds the full row for the chosen code. One slot is enough because
			// tempValueList holds at most one code.
			ReservationTheaterRowData[] rowData = new ReservationTheaterRowData[1];

			for (int i = 0; i < rawDatas.size(); i++) {

				ReservationTheaterRowData data = rawDatas.get(i);
				data.setTheaterName(data.getTheaterName());

				if (tempValueList.contains(data.getTheaterCd())) {
					rowData[tempValueList.indexOf(data.getTheaterCd())] = data;
				}
			}

			if (rowData[0] != null) {
				CJLog.d(TAG, "rowData[i] : " + rowData[0]);
				selectedTheaterName = rowData[0].getTheaterName();
				selectedTheaterValue = rowData[0].getTheaterCd();
			} else {
				selectedTheaterName = "";
				selectedTheaterValue = "";
			}

			// A blank name or code after the lookup falls back to the same default as the
			// no-location branch.
			if (selectedTheaterName.trim().equals("") || selectedTheaterValue.trim().equals("")) {
				selectedTheaterName = "CGV" + context.getString(R.string.local_area_gangbyeon);
				selectedTheaterValue = "0001";
			}
		}

		theaterValues[0] = selectedTheaterName;
		theaterValues[1] = selectedTheaterValue;

		return theaterValues;
	}

	/**
	 * Keeps the nearest candidates in saveRealDistace, paired by index with their codes in
	 * tempValueArray, where distance 0 marks an empty slot. Distances over 9999 metres are
	 * ignored. An empty slot takes the candidate; otherwise the slots are sorted ascending and the
	 * farthest is replaced if the candidate is nearer. With one slot, 3200 fills it, 1500 then
	 * replaces it, and 2100 is dropped.
	 */
	public static void checkNearTheater(float[] saveRealDistace, String[] tempValueArray, float distance, String theaterCd) {


		if (distance > 9999f) {
			return;
		}

		for (int i = 0; i < saveRealDistace.length; i++) {
			if (saveRealDistace[i] == 0) {
				saveRealDistace[i] = distance;
				tempValueArray[i] = theaterCd;
				return;
			}
		}

		float _temp;
		String _theaterCd;

		// This selection sort swaps distances and codes together, so index i still pairs a
		// distance with its own theater.
		for (int i = 0; i < saveRealDistace.length - 1; i++) {
			for (int j = i + 1; j < saveRealDistace.length; j++) {
				if (saveRealDistace[i] > saveRealDistace[j]) {
					_temp = saveRealDistace[i];
					_theaterCd = tempValueArray[i];

					saveRealDistace[i] = saveRealDistace[j];
					tempValueArray[i] = tempValueArray[j];

					saveRealDistace[j] = _temp;
					tempValueArray[j] = _theaterCd;
				}
			}
		}

		// After sorting, the last slot holds the largest distance, which is the one a nearer
		// candidate replaces.
		if (saveRealDistace[saveRealDistace.length - 1] > distance) {
			saveRealDistace[saveRealDistace.length - 1] = distance;
			tempValueArray[saveRealDistace.length - 1] = theaterCd;
		}
	}

	/**
	 * theater_cd로 해당 영화관 시간표 가져오기.
	 *
	 * @param context
	 * @return 오류 구분, 응답 코드, 응답 메세지, 출력 날짜
	 */
	public static synchronized String[] getTodayMovieListTimeEventData(Context context) {
		CJLog.d(TAG, "======================= getMovieListTimeEventData() =======================");

		// Returns {error type, relay result code, relay message, play date}. The method is
		// synchronized on the class because it replaces the shared static lists.
		String[] resultValues = new String[4];

		List<String> todayTheaterList = Utils.getTodayTheaterList(context);


		int errorTypeCd = 0;
		ListTimeWidgetEvent listTimeWidgetEvent = new ListTimeWidgetEvent();
		listTimeWidgetEvent.setIsNormal("Y");
		// Slot 1 of the saved theater list is used as the code; an empty slot sends an empty code.
		listTimeWidgetEvent.setTheaterCd(todayTheaterList.get(1));

		try
        {
			listTimeWidgetEvent.load();
            CJLog.d(TAG, "listTimeWidgetEvent.getErrorMsg() : " + listTimeWidgetEvent.getErrorMsg());
			// errorTypeCd becomes 1 when the error message equals one of three fixed strings and
			// stays 0 for any other message. An exception from load also sets 1, after the error
			// is reported.
			if (listTimeWidgetEvent.getErrorMsg() != null) {
				if (listTimeWidgetEvent.getErrorMsg().equals("\ub124\ud2b8\uc6cc\ud06c\uc5d0 \uc811\uc18d\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4\n\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0 \uc0c1\ud0dc\ub97c \ud655\uc778\ud558\uc2e0 \ud6c4\n\ub2e4\uc2dc \uc774\uc6a9\ud574\uc8fc\uc138\uc694.") ||
						listTimeWidgetEvent.getErrorMsg().equals("\ub124\ud2b8\uc6cc\ud06c\u00a0\uc624\ub958\uc785\ub2c8\ub2e4.\u00a0\uc7a0\uc2dc \ud6c4\u00a0\ub2e4\uc2dc \uc2e4\ud589\ud558\uc5ec \uc8fc\uc2ed\uc2dc\uc624.")) {
					errorTypeCd = 1;
				} else if (listTimeWidgetEvent.getErrorMsg().equals("\uc11c\ube44\uc2a4 \uc5f0\uacb0\uc774 \uc7a0\uc2dc \uc9c0\uc5f0\ub418\uace0 \uc788\uc2b5\ub2c8\ub2e4.\\n\uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc774\uc6a9\ud574\uc8fc\uc138\uc694.")) {
					errorTypeCd = 1;
				} else {
					errorTypeCd = 0;
				}
			}
        }
        catch (Exception e)
        {
			e.printStackTrace();
            CJLog.d(TAG, "listTimeWidgetEvent.getErrorMsg() : " + listTimeWidgetEvent.getErrorMsg());

            AppUtil.Error(context, listTimeWidgetEvent.getErrorMsg(), false, false);
			errorTypeCd = 1;
		}

        // The response fields are read even after a failed load, so they may be null, and the
        // returned array may then hold nulls in positions 1 to 3.
        String responseResCd    = listTimeWidgetEvent.getRelayResCd();          //응답 코드
        String responseResMsg   = listTimeWidgetEvent.getRelayResMsg();         //응답 메세지

        String responseLisTimetResCd   = listTimeWidgetEvent.getBMResCd();      //응답(예매 가능 영화) 코드
        String responseLisTimetResMsg  = listTimeWidgetEvent.getBMResMsg();     //응답(예매 가능 영화) 메세지

        String responeDetailResCd      = "";
        String responeDetailResMsg     = "";
        String responseDetailTheaterCd = "";

        String[] listTimeDetailData = listTimeWidgetEvent.getListTimeDetailData();
        // The detail array is read as [theater code, result code, result message]. When it is
        // missing, all three stay empty and the save step below is skipped.
        if (listTimeDetailData != null) {
            responseDetailTheaterCd = listTimeDetailData[0];
            responeDetailResCd = listTimeDetailData[1];
            responeDetailResMsg = listTimeDetailData[2];
        } else {
            CJLog.d(TAG, "detailListTime data is null!!");
		}

        String playYMD             = listTimeWidgetEvent.getPlayYMD();          //상시 이벤트 출력 날짜

        String responseEvResCd     = listTimeWidgetEvent.getEvResCd();          //응답(상시 이벤트)  코드
        String responseEvResMsg    = listTimeWidgetEvent.getEvResMsg();         //응답(상시 이벤트)  메세지

        CJLog.d(TAG, "======================================================================");
        CJLog.d(TAG, "result code : " + responseResCd);
        CJLog.d(TAG, "result message : " + responseResMsg);
        CJLog.d(TAG, "------------------------------------------------------------");
        CJLog.d(TAG, "ListTime result code : " + responseLisTimetResCd);
        CJLog.d(TAG, "ListTime result message : " + responseLisTimetResMsg);
        CJLog.d(TAG, "------------------------------------------------------------");
        CJLog.d(TAG, "detailListTime theater_cd : " + responseDetailTheaterCd);
        CJLog.d(TAG, "detailListTime res_cd : " + responeDetailResCd);
        CJLog.d(TAG, "detailListTime res_msg : " + responeDetailResMsg);
        CJLog.d(TAG, "------------------------------------------------------------");
        CJLog.d(TAG, "playYMD : " + playYMD);
        CJLog.d(TAG, "------------------------------------------------------------");
        CJLog.d(TAG, "eventlist result code : " + responseEvResCd);
        CJLog.d(TAG, "eventlist resiult message : " + responseEvResMsg);

        CJLog.d(TAG, "======================================================================");

		//상영시간표 저장.
		if (errorTypeCd == 0 && responseResCd != null && responseResCd.equals("00000") && responseDetailTheaterCd != null && !responseDetailTheaterCd.equals("")
				&& responeDetailResCd != null && responeDetailResCd.equals("00000")) {
			// Reached only when no error was flagged, the relay and detail codes are both "00000"
			// and the theater code is non-empty. Each list is then replaced only when its own code
			// is "00000" and it has at least one item; otherwise the earlier static list stays.
			if (responseLisTimetResCd != null && responseLisTimetResCd.equals("00000")) {
				if (listTimeWidgetEvent.getArrayListTimeData().size() > 0) {
					mListTimeDatas = listTimeWidgetEvent.getArrayListTimeData();
				}
			}

			if (responseEvResCd != null && responseEvResCd.equals("00000")) {
				if (listTimeWidgetEvent.getArrayEventData().size() > 0) {
					mEventDatas = listTimeWidgetEvent.getArrayEventData();
				}
			}
		}

		// Index 0 holds errorTypeCd as text, either "0" or "1".
		resultValues[0] = String.valueOf(errorTypeCd);
		resultValues[1] = responseResCd;
		resultValues[2] = responseResMsg;
		resultValues[3] = playYMD;

        return resultValues;

	}


	public static void saveTodayDBMovieListTimeData(Context context, ArrayList<ListTimeData> ListTimeDatas) {
		CJLog.d(TAG, "======================= saveTodayDBMovieListTimeData() =======================");

		DBOpenHelper dbManager = new DBOpenHelper(context);
		dbManager.open();
		// A non-null list replaces the stored timetable: everything is deleted, then the list is
		// inserted. A null list leaves the table as it was. The helper is opened and closed within
		// this call.
		if (ListTimeDatas != null) {
			//DB에 데이터 저장
			dbManager.deleteAllTodayListTime();
			dbManager.InsertColumnsTodayTheaterListTime(ListTimeDatas);
		}
		dbManager.close();

	}

	public static void saveTodayDBEventData(Context context, ArrayList<EventData> event) {
		CJLog.d(TAG, "======================= saveTodayDBEventData() =======================");
		DBOpenHelper dbManager = new DBOpenHelper(context);
		dbManager.open();
		// Unlike the timetable save, nothing is deleted before inserting, and a null list inserts
		// nothing.
		if (event != null) {
			//DB에 데이터 저장
			dbManager.insertColumnsTodayEventList(event);
		}
		dbManager.close();
	}

	/**
	 * ratingCD must be non-null, because equals is called on it. Any code other than "01" to "03",
	 * including "04" or an empty string, maps to mRatingImage[3].
	 */
	public static int getMovieRatingImage(String ratingCD){
		if(ratingCD.equals("01")){ //19이상관람가
			return mRatingImage[0];
		}else if(ratingCD.equals("02")){ //15이상 관람가
			return  mRatingImage[1];
		}else if(ratingCD.equals("03")){ //12이상 관람가
			return mRatingImage[2];
		}else{ //전체관람가
			return mRatingImage[3];
		}
	}

	/** 현재 일자 yyyyMMdd*/
	public static String getCurrentDate(Context context) {
		// Gives eight-digit yyyyMMdd text in the device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
		Date currentTime = new Date();
		String date = formatter.format(currentTime);

		return date;
	}

	/** 현재 시각 hh:mm*/
	public static String getCurrentTime() {
		// hh is the 12-hour clock with no AM/PM marker, so 14:05 and 02:05 both format as "02:05".
		SimpleDateFormat formatter = new SimpleDateFormat("hh:mm", Locale.KOREA);
		Date currentTime = new Date();
		String time = formatter.format(currentTime);

		return time;
	}

	/** 현재 일자 */
	public static String getCurrentDateStr(Context context, String currentDate) {

		// For a yyyyMMdd value, the first four characters become the year and the next two the
		// month, and both go into the widget_today_date format; the day is not used. The input
		// needs at least six characters, and null gives an empty string.
		if(currentDate != null){
			String year = currentDate.substring(0, 4);
	        String month = currentDate.substring(4, 6);

			return context.getString(R.string.widget_today_date, year, month);
		}

		return "";
	}

	/** 현재 요일*/
	public static String getCurrentDayStr(Context context) {

		Calendar cal = Calendar.getInstance();

		// DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so dayOfWeek - 1 indexes a seven-entry
		// today_date_day array that starts with Sunday; every case does the same lookup.
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		String day = "";
		String[] dayArray = null;

		dayArray = context.getResources().getStringArray(R.array.today_date_day);

		switch (dayOfWeek) {
			case Calendar.SUNDAY :
				day = dayArray[dayOfWeek - 1];
			break;

			case Calendar.MONDAY :
				day = dayArray[dayOfWeek - 1];
			break;

	 		case Calendar.TUESDAY :
	 			day = dayArray[dayOfWeek - 1];
			break;

			case Calendar.WEDNESDAY :
				day = dayArray[dayOfWeek - 1];
	 		break;

			case Calendar.THURSDAY :
				day = dayArray[dayOfWeek - 1];
	 		break;

	 		case Calendar.FRIDAY :
	 			day = dayArray[dayOfWeek - 1];
			break;

			case Calendar.SATURDAY :
				day = dayArray[dayOfWeek - 1];
			break;
		}

		String startTimeString = context.getString(R.string.widget_today_day, day);

		return startTimeString;
	}

	/** 상영시간 */
	public static String getTodayMovieTimeStr(Context context, String startTime, String endTime) {

		// startTime and endTime are HHmm strings: "1330" and "1545" give hours 13 and 15 and
		// minutes 30 and 45 for the widget_today_movie_date format. Input shorter than four
		// characters throws StringIndexOutOfBoundsException.
		String startHour = startTime.substring(0, 2);
	    String startMin = startTime.substring(2, 4);
	    String endHour = endTime.substring(0, 2);
	    String endMin = endTime.substring(2, 4);

		String timeString = context.getString(R.string.widget_today_movie_date, startHour, startMin, endHour, endMin);

		return timeString;
	}

	/**
	 * Index of the first timetable row a today widget shows, kept per provider string in
	 * "pref_today_shown_contents".
	 */
	public static void saveTodayShownContentsIndex(Context context, String provider, int index) {
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("pref_today_shown_contents", 0).edit();
		prefEditor.putInt("pref_today_shown_contents_index" + provider, index);
		prefEditor.commit();
	}

	public static int getTodayShownContentsIndex(Context context, String provider) {
		SharedPreferences prefs = context.getSharedPreferences("pref_today_shown_contents", 0);

		// Returns -1 when nothing was saved. clickTodayUpButton leaves -1 as it is, and
		// clickTodayDownButton moves it to 0 when there is at least one row, or two rows without a
		// selected ticket.
		return prefs.getInt("pref_today_shown_contents_index" + provider, -1);
	}

	/** 현재 리스트된 목록 삭제 */
	public static void removeTodayShownContentsIndex(Context context, int appWidgetId) {
		CJLog.d(TAG, "======================= removeTodayShownContentsIndex() =======================");
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("pref_today_shown_contents", 0).edit();
		// The key here is built from appWidgetId, while save and get build it from a provider
		// string, so the entry is removed only when that string is the widget id's decimal text.
		prefEditor.remove("pref_today_shown_contents_index" + appWidgetId);
		prefEditor.commit();
	}

	public static void clickTodayUpButton(Context context, String provider, String theaterCd) {
		/*상영시간표*/
		int shownContentsIndex = getTodayShownContentsIndex(context, provider);

		// Stops at 0: starting from index 2, presses give 1, then 0, then no change.
		if (shownContentsIndex > 0) {
			shownContentsIndex--;
			saveTodayShownContentsIndex(context, provider, shownContentsIndex);
		}
	}

	public static void clickTodayDownButton(Context context, boolean selectedTicket, String provider, String theaterCd) {

		/* 상영시간표 */
		DBOpenHelper dbManager = new DBOpenHelper(context);
		dbManager.open();
		// The row count of this theater's stored timetable limits the index.
		Cursor cursor = dbManager.getColumnsTodayListTime(theaterCd);
		int shownContentsIndex = getTodayShownContentsIndex(context, provider);

		if (cursor != null) {

			// With selectedTicket the highest index allowed is count - 1, otherwise count - 2.
			// With 5 rows the index stops at 4 in the first case and at 3 in the second.
			if (selectedTicket) {
				if (cursor.getCount() - 1 > shownContentsIndex) {
					shownContentsIndex++;
					saveTodayShownContentsIndex(context, provider, shownContentsIndex);
				}
			} else {
				if (cursor.getCount() - 2 > shownContentsIndex) {
					shownContentsIndex++;
					saveTodayShownContentsIndex(context, provider, shownContentsIndex);
				}
			}
		}
		cursor.close();
		dbManager.close();
	}

	public static boolean isMoveTodayDownButton(Context context, boolean selectedTicket, String provider, String theaterCd) {

		/* 상영시간표 */
		DBOpenHelper dbManager = new DBOpenHelper(context);
		dbManager.open();
		Cursor cursor = dbManager.getColumnsTodayListTime(theaterCd);
		int shownContentsIndex = getTodayShownContentsIndex(context, provider);

		// Uses the same limits as clickTodayDownButton without changing the index, so it returns
		// true exactly when a down press would move the index.
		if (cursor != null) {

			if (selectedTicket) {
				if (cursor.getCount() - 1 > shownContentsIndex) {
					cursor.close();
					dbManager.close();
					return true;
				}
			} else {
				if (cursor.getCount() - 2 > shownContentsIndex) {
					cursor.close();
					dbManager.close();
					return true;
				}
			}
		}
		cursor.close();
		dbManager.close();
		return false;
	}

	/** 네트워크 ON/OFF 확인 */
	public static boolean isConnectedNetwork(Context context) {

		CJLog.d(TAG, "Utils / isConnectedNetwork");

		boolean isConnected = false;

		// Returns true only when a context, a ConnectivityManager and an active network all exist
		// and that network is connected or connecting. Every other path returns false and logs
		// which check failed.
		if (context != null) {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager != null) {
				NetworkInfo info = manager.getActiveNetworkInfo();
				if (info != null) {
					if (info.isConnectedOrConnecting()) {
						isConnected = true;

						CJLog.d(TAG, "Utils / isConnectedNetwork / isConnectedOrConnecting / true");
					} else {
						isConnected = false;

						CJLog.d(TAG, "Utils / isConnectedNetwork / isConnectedOrConnecting / false");
					}
				} else {
					isConnected = false;

					CJLog.d(TAG, "Utils / isConnectedNetwork / isConnectedOrConnecting / false");
				}
			} else {
				isConnected = false;

				CJLog.d(TAG, "Utils / isConnectedNetwork / ConnectivityManager == null / false");
			}
		} else {
			isConnected = false;

			CJLog.d(TAG, "Utils / isConnectedNetwork / context == null / false");
		}

		return isConnected;
	}

    /** 오늘 위젯 초기화 */
	public static void deleteTodayWidgetDB(Context context) {
		CJLog.d(TAG, "======================= deleteWidgetDB() =======================");
        DBOpenHelper dbManager = new DBOpenHelper(context);
        dbManager.open();
		// Only deleteAllTodayListTime is called; this method does not touch the event rows or the
		// live chart.
		dbManager.deleteAllTodayListTime();
        dbManager.close();
    }


	/** 선택된 영화관 상영시간표로 이동 */
	public static void linkTodayTheaterTimetable(Context context){
		CJLog.d(TAG, "======================= linkTodayTheaterTimetable() =======================");
		List<String> likePrefList = Utils.getTodayTheaterList(context);
		// Slot 1 supplies the code, and slot 0 supplies the name with its first three characters
		// dropped, such as the "CGV" prefix that setNearThearter adds. A name shorter than three
		// characters throws.
		String linkTheaterCode = likePrefList.get(1);
		String linkTheaterName = likePrefList.get(0).substring(3);

		CJLog.d(TAG, "Link theaterCode : " + linkTheaterCode);
		CJLog.d(TAG, "Link theaterName : "+linkTheaterName);

		LinkManager.goMovieSchedule(context, linkTheaterCode, linkTheaterName);
	}

	/**
	 * 오늘 위젯 활성화 여부 저장
	 * 
	 * @param context
	 * @param provider
	 * @param isOnEnable
	 */
	public static void setTodayOnEnable(Context context, String provider, boolean isOnEnable) {
		CJLog.d(TAG, "======================= setTodayOnEnable() =======================");
		CJLog.d(TAG, "provider name  : " + provider);
		CJLog.d(TAG, "isOnEnable : " + isOnEnable);
		// The preferences file is named after the provider string, so each provider keeps its own
		// flag; setLiveOnEnable uses the same file with key "live_on_enable".
		SharedPreferences.Editor prefEditor = context.getSharedPreferences(provider, 0).edit();
		prefEditor.putBoolean("today_on_enable", isOnEnable);
		prefEditor.commit();
	}

	public static boolean getTodayOnEnable(Context context, String provider) {
		SharedPreferences prefs = context.getSharedPreferences(provider, 0);
		// A provider that was never enabled reads false.
		return prefs.getBoolean("today_on_enable", false);
	}

	public static void setLiveOnEnable(Context context, String provider, boolean isOnEnable) {
		CJLog.d(TAG, "======================= setLiveOnEnable() =======================");
		CJLog.d(TAG, "provider name  : " + provider);
		CJLog.d(TAG, "isOnEnable : " + isOnEnable);
		SharedPreferences.Editor prefEditor = context.getSharedPreferences(provider, 0).edit();
		prefEditor.putBoolean("live_on_enable", isOnEnable);
		prefEditor.commit();
	}

	public static boolean getLiveOnEnable(Context context, String provider) {
		SharedPreferences prefs = context.getSharedPreferences(provider, 0);
		return prefs.getBoolean("live_on_enable", false);
	}

	public static boolean isExistPrefSettedTheaterList(Context context) {
		boolean isExistPref = false;

		List<String> likePrefList = Utils.getTodayTheaterList(context);
		// Returns true when either saved slot is non-empty; getTodayTheaterList always returns two
		// entries, so both reads succeed.
		if (!likePrefList.get(0).equals("") || !likePrefList.get(1).equals("")) {
			isExistPref = true;
		}

		return isExistPref;
	}
	/** live */

	/**
	 * 영화차트 리스트 저장
	 * 
	 * @param context
	 * @param liveMovieDataList
	 */
	public static synchronized void saveLiveDBMovieDataList(Context context, ArrayList<MovieData> liveMovieDataList) {
		// This is static synchronized, like loadLiveDBMovieDataList, so both lock Utils.class and
		// a load cannot run in the middle of the delete and insert below.
		CJLog.d(TAG, "=== saveLiveDBMovieDataList() ===");
		DBOpenHelper dbManager = new DBOpenHelper(context);
		dbManager.open();
		// A null or empty list keeps the last stored chart; otherwise all rows are replaced.
		if (liveMovieDataList != null && liveMovieDataList.size() > 0) {
			dbManager.deleteAllLiveMovieDataList();
			dbManager.insertColumnsLiveMovieChart(liveMovieDataList);
		}
		dbManager.close();
	}

	/** 영화차트 DB 삭제 */
	public static void deleteLiveDBMovieDataList(Context context) {
		DBOpenHelper dbManager = new DBOpenHelper(context);
        dbManager.open();
		dbManager.deleteAllLiveMovieDataList();
        dbManager.close();
	}

	/**
	 * DB에 저장된 영화차트 리스트 가져옴.
	 * 
	 * @param context
	 * @param sortValues
	 * @return
	 */
	public static synchronized ArrayList<MovieData> loadLiveDBMovieDataList(Context context, String sortValues) {
		// Builds one MovieData per row of getAllLiveMovieList(sortValues), in cursor order. Column
		// 6 holds the poster image as bytes and is decoded into a Bitmap; a null blob stays null.
		ArrayList<MovieData> liveMovieDataList = new ArrayList<MovieData>();

		DBOpenHelper dbManager = new DBOpenHelper(context);
		dbManager.open();
		Cursor cur = dbManager.getAllLiveMovieList(sortValues);

		if (cur != null && cur.moveToFirst()) {
			do {
				MovieData movieData = new MovieData();
				movieData.setMovieIdx(cur.getString(0));
				movieData.setName(cur.getString(1));
				movieData.setOpenDate(cur.getString(2));
				movieData.setPer(cur.getString(3));
				movieData.setStarPoint(cur.getString(4));
				movieData.setPoster(cur.getString(5));
				Bitmap bmp = null;
				byte[] byteImageResource = cur.getBlob(6);
				if (byteImageResource != null) {
					bmp = BitmapFactory.decodeByteArray(byteImageResource, 0, byteImageResource.length);
				}
				movieData.setPostImg(bmp);
				movieData.setMovieDetailUrl(cur.getString(7));
				movieData.setViewDate(cur.getString(8));
				movieData.setRatingCd(cur.getString(9));

				// 코멘트 3개, 각 5개 컬럼 (10번 컬럼부터)
				ArrayList<CommentData> liveCommentDataList = new ArrayList<CommentData>();
				// Comments take three groups of five columns, with i = 10, 15 and 20, so the last
				// group reads columns 20 to 24 and the cursor needs at least 25 columns.
				for (int i = 10; i <= 20; i = i + 5) {
					CommentData commentData = new CommentData();
					commentData.setCommentIdx(cur.getString(i));
					commentData.setCommentTypeCode(cur.getString(i + 1));
					commentData.setStarPoint(cur.getString(i + 2));
					commentData.setCommentText(cur.getString(i + 3));
					commentData.setUserID(cur.getString(i + 4));

					liveCommentDataList.add(commentData);
				}

				movieData.setCommentList(liveCommentDataList);

				liveMovieDataList.add(movieData);
			} while (cur.moveToNext());
		}
		cur.close();
		dbManager.close();

		return liveMovieDataList;
	}

	/** 위젯 시작 */
	public static void startLiveBroadcastAlarm(Context context, int sec) {
		CJLog.d(TAG,"=== startAlarm() ===");
		Calendar cal = Calendar.getInstance();
		// Here sec is seconds for the interval, but it is also added once as milliseconds. With
		// sec = 30 the first broadcast is due 30 ms plus 30000 ms from now, then every 30000 ms.
		// sec * 1000 is int arithmetic, so values above 2147483 overflow.
		cal.add(Calendar.MILLISECOND, sec);
		// Request code 0 with LiveAlarmBroadcastReceiver matches the PendingIntent that
		// stopLiveBroadcastAlarm rebuilds to cancel this alarm.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0,
				new Intent(context, LiveAlarmBroadcastReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + sec * 1000, sec * 1000, sender);
	}

	/** 위젯 중지 */
	public static void stopLiveBroadcastAlarm(Context context) {
		CJLog.d(TAG,"=== stopLiveBroadcastAlarm() ===");
		PendingIntent sender = PendingIntent.getBroadcast(context, 0,
				new Intent(context, LiveAlarmBroadcastReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
	}

	/** 24시 위젯 시작 */
	public static void startLive24BroadcastAlarm(Context context) {
		CJLog.d(TAG,"=== 24 startLiveAlarm() ===");
		Calendar cal = Calendar.getInstance();
		// 86400000 ms is 24 hours, so the first broadcast comes one day from now and then repeats
		// daily; RTC_WAKEUP wakes the device when it is due.
		cal.add(Calendar.MILLISECOND, 86400000);
		
		PendingIntent sender = PendingIntent.getBroadcast(context, 0,
				new Intent(context, Live24AlarmBroadcastReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.setRepeating(AlarmManager.RTC_WAKEUP,
				cal.getTimeInMillis(), 86400000L, sender);
	}
	
	/** 24시 위젯 중지 */
	public static void stopLive24BroadcastAlarm(Context context) {
		CJLog.d(TAG,"=== 24 stopLiveAlarm() ===");
		// Cancels through an equal PendingIntent, with the same request code 0 and receiver class
		// as startLive24BroadcastAlarm.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, new Intent(context, Live24AlarmBroadcastReceiver.class),
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
	}

	/** 현재 리스트 된 index 기억 */
	public static void saveLiveShownContentsIndex(Context context, int index, int appWidgetId) {
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("pref_live", 0).edit();
		// Saved per widget id in the shared "pref_live" file, so each live widget pages on its
		// own.
		prefEditor.putInt("pref_live_shown_contents_index" + appWidgetId, index);
		prefEditor.commit();
	}

	/** 리스트 index 불러옴 */
	public static int getLiveShownContentsIndex(Context context, int appWidgetId) {
		SharedPreferences prefs = context.getSharedPreferences("pref_live", 0);
		// Defaults to 0, the first movie, while the today index defaults to -1.
		return prefs.getInt("pref_live_shown_contents_index" + appWidgetId, 0);
	}

	/** 현재 리스트된 목록 삭제 */
	public static void removeLiveShownContentsIndex(Context context, int appWidgetId) {
		CJLog.d(TAG, "======================= removeLiveShownContentsIndex() =======================");
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("pref_live", 0).edit();
		prefEditor.remove("pref_live_shown_contents_index" + appWidgetId);
		prefEditor.commit();
	}

	/** 위젯 Up Button Click */
	public static int clickLiveUpButton(Context context, int appWidgetId, String provider, int contentsNumber) {
		// Steps backwards with wrap-around: with 5 items, 0 becomes 4 and 3 becomes 2. A saved
		// index at or past the end also steps back, so 7 becomes 6, which the range check then
		// resets to 0; with 0 items the result is 0.
		int shownContentsIndex = getLiveShownContentsIndex(context, appWidgetId);
		if (shownContentsIndex <= 0) {
			shownContentsIndex = contentsNumber - 1;
		} else {
			shownContentsIndex--;
		}

		if (shownContentsIndex < 0 || shownContentsIndex >= contentsNumber) {
			shownContentsIndex = 0;
		}
		saveLiveShownContentsIndex(context, shownContentsIndex, appWidgetId);

		return shownContentsIndex;
	}

	/** 위젯 Down Button Click */
	public static int clickLiveDownButton(Context context, int appWidgetId, String provider, int contentsNumber) {
		int shownContentsIndex = getLiveShownContentsIndex(context, appWidgetId);
		// Steps forward with wrap-around: with 5 items, 4 becomes 0 and 2 becomes 3. Any result at
		// or past contentsNumber becomes 0, so 0 items always gives 0.
		shownContentsIndex++;

		if (contentsNumber <= shownContentsIndex) {
			shownContentsIndex = 0;
		}

		if (shownContentsIndex >= contentsNumber || shownContentsIndex < 0) {
			shownContentsIndex = 0;
		}
		saveLiveShownContentsIndex(context, shownContentsIndex, appWidgetId);

		return shownContentsIndex;
	}

	/** 위젯 Auto 설정 */
	public static void saveLiveAuto(Context context, boolean auto) {
		CJLog.d(TAG, "======================= saveLiveAuto() =======================");
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("pref_live", 0).edit();
		// The auto, sort, poster-period and background settings are single keys in "pref_live",
		// shared by all live widgets rather than saved per widget id.
		prefEditor.putBoolean("pref_live_auto", auto);
		CJLog.d(TAG, " auto :" + auto);
		prefEditor.commit();
	}

	/** 위젯 Auto 삭제 */
	public static void removeLiveAuto(Context context) {
		CJLog.d(TAG, "======================= removeLiveAuto() =======================");
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("pref_live", 0).edit();
		prefEditor.remove("pref_live_auto");
		prefEditor.commit();
	}

	/** 위젯 Auto 설정값 로드 */
	public static boolean getLiveAuto(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("pref_live", 0);
		return prefs.getBoolean("pref_live_auto", false);
	}

	/** 위젯 Sort 값 저장 */
	public static void saveLiveSort(Context context, String sortValue) {
		CJLog.d(TAG, "======================= saveLiveSort() :" + sortValue);
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("pref_live", 0).edit();
		prefEditor.putString("pref_live_sort_values", sortValue);
		CJLog.d(TAG, " sort :" + sortValue);
		prefEditor.commit();
	}

	/** 위젯 Sort 값 삭제 */
	public static void removeLiveSort(Context context) {
		CJLog.d(TAG, "======================= removeLiveSort() =======================");
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("pref_live", 0).edit();
		prefEditor.remove("pref_live_sort_values");
		prefEditor.commit();
	}

	/** 위젯 Sort 값 불러옴 */
	public static String getLiveSort(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("pref_live", 0);
		// Returns an empty string when unset, which isExistPrefSettedLive treats as not yet
		// configured.
		return prefs.getString("pref_live_sort_values", "");
	}

	/** 포스터 교체 주기 설정값 저장 */
	public static void savePosterChangePeriod(Context context, int sec) {
		CJLog.d(TAG, "======================= savePost() =======================");
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("pref_live", 0).edit();
		prefEditor.putInt("pref_live_post_trans_values", sec);
		CJLog.d(TAG, " sort :" + sec);
		prefEditor.commit();
	}

	/** 포스터 교체 주기 설정값 삭제 */
	public static void removePosterChangePeriod(Context context) {
		CJLog.d(TAG, "======================= removePosterChangePeriod() =======================");
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("pref_live", 0).edit();
		prefEditor.remove("pref_live_post_trans_values");
		prefEditor.commit();
	}

	/** 포스터 교체 주기 설정값 불러옴 */
	public static int getPosterChangePeriod(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("pref_live", 0);
		return prefs.getInt("pref_live_post_trans_values", 0);
	}

	public static void saveLiveWidgetBackgroundProgress(Context context, int progress) {
		CJLog.d(TAG, "======================= saveLiveWidgetBackgroundTrans() =======================");
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("pref_live", 0).edit();
		prefEditor.putInt("pref_live_background_trans_values", progress);
		CJLog.d(TAG, " trans :" + progress);
		prefEditor.commit();
	}

	public static void removeLiveWidgetBackgroundProgress(Context context) {
		CJLog.d(TAG, "======================= removeLiveWidgetBackgroundProgress() =======================");
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("pref_live", 0).edit();
		prefEditor.remove("pref_live_background_trans_values");
		prefEditor.commit();
	}

	public static int getLiveWidgetBackgroundProgress(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("pref_live", 0);
		// Defaults to 70 when unset; passed to getTransprentAlpha, 70 would give 178.
		return prefs.getInt("pref_live_background_trans_values", 70);
	}
	public static void imageWidgetBindByGrade(ImageView imageview, String ratingCd) {

		// Recognizes three spellings of the rating: text labels, codes 230 to 233 and 919, and
		// two-digit codes 01 to 04, each mapped to the matching age badge. As in
		// getMovieRatingImage, 01 maps to the 19 badge and 03 to the 12 badge; any unmatched value
		// shows badge_question.
		if(StringUtil.isNullOrEmpty(ratingCd) || StringUtil.isNullOrEmpty("미정")) {
			imageview.setImageResource(R.drawable.badge_question);
		} else if(ratingCd.equals("전체")) {				//all
			imageview.setImageResource(R.drawable.ic_rating_age_all);
		} else if (ratingCd.equals("12세이상")) {		//12
			imageview.setImageResource(R.drawable.ic_rating_age12);
		} else if (ratingCd.equals("15세이상")) {		//15
			imageview.setImageResource(R.drawable.ic_rating_age15);
		} else if (ratingCd.equals("19세이상") ||
				ratingCd.equals("청소년 관람불가")) { 	//19 or "청소년 관람불가"
			imageview.setImageResource(R.drawable.ic_rating_age19);
		} else if (ratingCd.equals("230")) { 			//12
			imageview.setImageResource(R.drawable.ic_rating_age12);
		} else if (ratingCd.equals("231")) { 		    //15
			imageview.setImageResource(R.drawable.ic_rating_age15);
		} else if (ratingCd.equals("232")) { 	        //19
			imageview.setImageResource(R.drawable.ic_rating_age19);
		} else if (ratingCd.equals("233")) { 		    //all
			imageview.setImageResource(R.drawable.ic_rating_age_all);
		} else if (ratingCd.equals("919")) {			//undefined
			imageview.setImageResource(R.drawable.badge_question);
		} else if (ratingCd.equals("01")) {             //19
			imageview.setImageResource(R.drawable.ic_rating_age19);
		} else if (ratingCd.equals("02")) {        	    //15
			imageview.setImageResource(R.drawable.ic_rating_age15);
		} else if (ratingCd.equals("03")) {             //12
			imageview.setImageResource(R.drawable.ic_rating_age12);
		} else if (ratingCd.equals("04")) {        	    //all
			imageview.setImageResource(R.drawable.ic_rating_age_all);
		} else {                                        //undefined
			imageview.setImageResource(R.drawable.badge_question);
		}

	}

	public static int imageWidgetBindByGradeLive(String ratingCd) {

		// Same mapping as imageWidgetBindByGrade, but it returns the drawable id and uses
		// icon_question where that method uses badge_question.
		if(StringUtil.isNullOrEmpty(ratingCd) || StringUtil.isNullOrEmpty("미정")) {
			return R.drawable.icon_question;
		} else if(ratingCd.equals("전체")) {				//all
			return R.drawable.ic_rating_age_all;
		} else if (ratingCd.equals("12세이상")) {		//12
			return R.drawable.ic_rating_age12;
		} else if (ratingCd.equals("15세이상")) {		//15
			return R.drawable.ic_rating_age15;
		} else if (ratingCd.equals("19세이상") ||
				ratingCd.equals("청소년 관람불가")) { 	//19 or "청소년 관람불가"
			return R.drawable.ic_rating_age19;
		} else if (ratingCd.equals("230")) { 			//12
			return R.drawable.ic_rating_age12;
		} else if (ratingCd.equals("231")) { 		    //15
			return R.drawable.ic_rating_age15;
		} else if (ratingCd.equals("232")) { 	        //19
			return R.drawable.ic_rating_age19;
		} else if (ratingCd.equals("233")) { 		    //all
			return R.drawable.ic_rating_age_all;
		} else if (ratingCd.equals("919")) {			//undefined
			return R.drawable.icon_question;
		} else if (ratingCd.equals("01")) {             //19
			return R.drawable.ic_rating_age19;
		} else if (ratingCd.equals("02")) {        	    //15
			return R.drawable.ic_rating_age15;
		} else if (ratingCd.equals("03")) {             //12
			return R.drawable.ic_rating_age12;
		} else if (ratingCd.equals("04")) {        	    //all
			return R.drawable.ic_rating_age_all;
		} else {                                        //undefined
			return R.drawable.icon_question;
		}

	}
	
	public static boolean isExistPrefSettedLive(Context context) {
		boolean isExistPref = false;
		
		String wedgetSort = getLiveSort(context);
		// A saved non-empty sort value marks the live widget as configured.
		if (wedgetSort != null && !wedgetSort.equals("")) {			
			isExistPref = true;			
		}
		
		return isExistPref;
	}

	public static boolean isOnFlash(Context context) {
		// Reports the torch state from mCameraManager alone, so it reflects what setFlash did in
		// this process rather than reading the camera hardware.
		if (mCameraManager != null) {
			return true;
		}

		return false;
	}

	private static boolean isGalaxyTab() {
		boolean result = false;
		
		// Build.MODEL is compared with these five names, ignoring case, and the first match
		// returns true; otherwise result stays false.
		String[] galaxyTabModels = new String[] {    
                "SHW-M180K",    
                "SHW-M180S",    
                "SHW-M180L",   
                "SHW-M180W",
                "GT-P1000"
        };
		
		String currentModel = android.os.Build.MODEL;
		CJLog.d(TAG, "Build.MODEL=" + "[" + android.os.Build.MODEL + "]");
		
		try {
        
	        for (int i = 0; i < galaxyTabModels.length; i++) {    
	            if (currentModel.equalsIgnoreCase(galaxyTabModels[i])) {    
	            	return true;    
	            }    
	    	}
	
		} catch(Exception e) {
			e.printStackTrace();
			
			result = false;
		}
        
    	return result;
	}

	/**
	 * Each constant holds a color resource id, which becomes an actual color only when
	 * setStatusBarColor resolves it against the activity's current resources.
	 */
	public enum StatusBarColorType {
		TRANSPARENT_DEEP_NAVI_STATUS_BAR(R.color.color_fb4357),
		TRANSPARENT_DEEP_GRAY_STATUS_BAR(R.color.color_33333333),
		TRANSPARENT_STATUS_BAR(R.color.transparency);

		private int backgroundColorId;

		StatusBarColorType(@ColorRes int backgroundColorId) {
			this.backgroundColorId = backgroundColorId;
		}

		@ColorRes
		public int getBackgroundColorId() {
			return backgroundColorId;
		}

	}

	/**
	 * 투명 상태바 색상을 설정한다.
	 * 지정된 색을 추출하여 설정한다.
	 * @param activity
	 * @param type
     */
	public static void setStatusBarColor(Activity activity, StatusBarColorType type) {
		// Window.setStatusBarColor takes effect only when the window draws the system bar
		// backgrounds.
		activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, type.getBackgroundColorId()));
	}

	public static int getTransprentAlpha(int percent) {
		// Maps a 0 to 100 percent to a 0 to 255 alpha by multiplying by 2.55 and truncating toward
		// zero, so 70 gives 178 and 50 gives 127.
		return (int)(percent * 2.55);
	}

}
