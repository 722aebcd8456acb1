/*
 * Toggles the screen brightness between the system minimum and a remembered level, then closes
 * itself. onCreate reads the system brightness and mode and saves both to shared preferences only
 * when the screen is not already at the minimum. It then calls setBrightness, which applies the
 * new level to this window and to the system setting, refreshes the kit widget and schedules
 * finish. The saved values persist between launches, so one launch dims the screen and the next
 * one restores the level it replaced.
 */
package com.syderel.cgv.movieapp.widget.kit.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.widget.util.Utils;
import com.syderel.cgv.movieapp.widget.util.WBaseActivity;

public class BrightnessActivity extends WBaseActivity {
	
	private static final String TAG = "BrightnessActivity";
	/**
	 * A system reading equal to this value means the previous launch dimmed the screen, so the
	 * saved level is restored instead of dimming again.
	 */
	private static final int SYSTEM_MINIMUM_BRIGHTNESS_VALUE = 1;
	
	private Context mContext;
	
	private Handler mHandler;
	/**
	 * Stays 0 if the settings lookup fails; 0 matches neither branch in setBrightness, so no level
	 * is changed then, although the mode is still forced to manual.
	 */
	private int mCurrentBrightness = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		mHandler = new Handler();
		mContext = this;

		CJLog.d(TAG, "======================= onCreate() =======================");
		
		int mode = 0;
		
		try {
		    mCurrentBrightness = Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		    mode = Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);

		} catch (Settings.SettingNotFoundException e) {
		    e.printStackTrace();
		}
		
		CJLog.d(TAG, "Current brightness : " + mCurrentBrightness);
		
		// Only a level above the minimum is saved, so the remembered value is never overwritten by
		// the minimum itself.
		if (mCurrentBrightness > SYSTEM_MINIMUM_BRIGHTNESS_VALUE) {
			setUserBrightness(mCurrentBrightness);
			setBrightnessMode(mode);
		}

		setBrightness();
	}
	
	private void setBrightness() {
		CJLog.d(TAG, "======================= setBrightness() =======================");
		
		// Manual mode is set first, so the explicit brightness written below is the level that is
		// applied.
		Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		int userBrightness = getUserBrightness();
		
		if (mCurrentBrightness > SYSTEM_MINIMUM_BRIGHTNESS_VALUE) { 
			layoutParams.screenBrightness = 0.1f;
		} else if (mCurrentBrightness == SYSTEM_MINIMUM_BRIGHTNESS_VALUE) {
			// The saved level is scaled to the 0..1 window fraction: a saved 200 gives 200/250.0 =
			// 0.8, and the default of 1 gives 0.004.
			layoutParams.screenBrightness = userBrightness/250.0f;
		}
	    
		window.setAttributes(layoutParams);
		
		if (mCurrentBrightness > SYSTEM_MINIMUM_BRIGHTNESS_VALUE) { 
			Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, SYSTEM_MINIMUM_BRIGHTNESS_VALUE);
		} else if (mCurrentBrightness == SYSTEM_MINIMUM_BRIGHTNESS_VALUE) {
			Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, userBrightness);
			
			int currentMode = getBrightnessMode();
			
		    // getBrightnessMode defaults to 1, the value of SCREEN_BRIGHTNESS_MODE_AUTOMATIC, so
		    // automatic mode is also restored when no mode was ever saved.
		    if (currentMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
				Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			}
		}
		
		Utils.updateKitWidget(mContext);
		
	    // Closing is deferred 10 ms through the handler created in onCreate, so the activity ends
	    // shortly after the new level is applied.
	    mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 10);
	}
	
	private void setUserBrightness(int newBrightness) {
		CJLog.d(TAG, "======================= setUserBrightness() =======================");
		
		// commit writes synchronously, so the stored level is already readable when setBrightness
		// calls getUserBrightness later in the same onCreate.
		SharedPreferences preferences = mContext.getSharedPreferences("pref_brightness", 0);
		SharedPreferences.Editor editor = preferences.edit();
		
		CJLog.d(TAG, "Set user Brightness : " + newBrightness);
		editor.putInt("pref_brightness_value", newBrightness);
		editor.commit();
	}
	
	private int getUserBrightness() {
		CJLog.d(TAG, "======================= getUserBrightness() =======================");
		
		SharedPreferences preferences = mContext.getSharedPreferences("pref_brightness", 0);
		CJLog.d(TAG, "Get user brightness : " + preferences.getInt("pref_brightness_value", SYSTEM_MINIMUM_BRIGHTNESS_VALUE));
		return preferences.getInt("pref_brightness_value", SYSTEM_MINIMUM_BRIGHTNESS_VALUE);
	}
	
	private void setBrightnessMode(int newMode) {
		CJLog.d(TAG, "======================= setBrightnessMode() =======================");
		
		SharedPreferences preferences = mContext.getSharedPreferences("pref_brightness_mode", 0);
		SharedPreferences.Editor editor = preferences.edit();
		
		CJLog.d(TAG, "Set mode : " + newMode);
		editor.putInt("pref_brightness_mode_value", newMode);
		editor.commit();
	}
	
	private int getBrightnessMode() {
		CJLog.d(TAG, "======================= getBrightnessMode() =======================");
		
		SharedPreferences preferences = mContext.getSharedPreferences("pref_brightness_mode", 0);
		CJLog.d(TAG, "Get mode : " + preferences.getInt("pref_brightness_mode_value", 1));
		return preferences.getInt("pref_brightness_mode_value", 1);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CJLog.d(TAG, "======================= onDestroy() =======================");
	}
}
