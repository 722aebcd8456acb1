/*
 * Runs the settings screen for the "today" home-screen widgets. The user chooses between the
 * nearest theater and a theater picked from a list, between automatic updates (every 30 minutes, 1
 * hour or 2 hours) and manual updates, and a background transparency set with a seek bar. onCreate
 * loads the stored settings through Utils, copies the starting values into the mTemp* fields, and
 * initView draws them. The OK button fills the static Utils arrays and starts a worker thread that
 * may clear the widget database, then messages mHandler. mHandler saves the settings and
 * broadcasts an update to both widget providers. The activity result stays RESULT_CANCELED until
 * updateWidget replaces it with RESULT_OK.
 */
package com.syderel.cgv.movieapp.widget.today.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.widget.today.provider.TodayAccumulateTask;
import com.syderel.cgv.movieapp.widget.today.provider.TodayFourByOneProvider;
import com.syderel.cgv.movieapp.widget.today.provider.TodayFourByTwoProvider;
import com.syderel.cgv.movieapp.widget.util.Utils;
import com.syderel.cgv.movieapp.widget.util.WBaseActivity;

import java.util.List;

/**
 * Holds the whole edit session in its own fields. Nothing is written to storage until mHandler
 * calls saveTodaySettings.
 */
public class TodaySettingsActivity extends WBaseActivity{

	private final static String TAG = "TodaySettingsActivity";
	
	/**
	 * Current theater mode, either NEAR_THEATER or SET_THEATER. The two radio listeners and
	 * onActivityResult change it, and the OK handler reads it.
	 */
	private int mTheaterSetIdx = 0;
	/**
	 * Theater mode as it was when the screen opened. When the device is offline, the OK handler
	 * compares it with mTheaterSetIdx to see whether the user switched from a chosen theater to
	 * the nearest one.
	 */
	private int mTempTheaterSetIdx;
	/**
	 * Stored theater code as it was when the screen opened. When offline, the OK handler compares
	 * it with mDefaultTheaterCode to see whether a different theater was picked.
	 */
	private String mTempTheaterCode         = "";
	/**
	 * Update mode and cycle as they were when the screen opened. updateWidget compares them with
	 * the current values to set the change flags it broadcasts.
	 */
	private String mTempUpdateMode		    ;
	private String mTempUpdateCycle		    ;
	/**
	 * Last cycle button the user tapped. It is kept while manual mode is on, so that switching
	 * back to auto restores that cycle; if it holds no known cycle, auto falls back to 2 hours.
	 */
	private String mTempSelectUpdateCycle   = "";
	
	private TextView mNearTheater;
	private TextView mDirectTheater;
	
	private Button mSelectTheaterBtn;
	private TextView mTheaterNameTextView;
	
	private TextView mUpdateAuto;
	private TextView mUpdateManual;
	
	private TextView mUpdate_30;
	private TextView mUpdate_1;
	private TextView mUpdate_2;
	
	private LinearLayout mProgressBar;
	
	private ImageView mTransImage;
	private SeekBar mSeekbar;
	
	private Button mSetOkButton;
	
	/* 선택한 값 표시용 */
	private String mUpdateMode;
	/**
	 * mUpdateMode holds "update_auto" or "update_manual". In manual mode mUpdateCycle is always
	 * "update_none"; otherwise it is one of the three cycle keys.
	 */
	private String mUpdateCycle;
	
	// 결과값 저장 파일
	private List<String> mTodayCheckedList;
	/**
	 * The checked list is read by index as 0 = theater mode, 1 = update cycle, 2 = transparency.
	 * The theater list is read as 0 = theater name, 1 = theater code.
	 */
	private List<String> mSelectedTheaterList;
	
	private Context mContext;
	
	/**
	 * mAppWidgetId comes from the configuration intent and stays 0 when that extra is absent.
	 * mClickWidgetId comes from a tap on the widget. The OK handler uses whichever is set.
	 */
	private int mAppWidgetId = 0;
	private int mClickWidgetId = 0;
	/**
	 * Class name of the widget's provider. saveTodaySettings uses it to choose the 4x1 or the 4x2
	 * layout.
	 */
	private String mWidgetProviderName;
	
	private boolean mIsExistPref = true;
	private boolean mEnterTheaterList = false;
	
	/**
	 * Request code for the theater list screen; onActivityResult only acts on a result carrying
	 * this code.
	 */
	private int REQUEST_SELECT_THEATER = 1;
	private String mDefaultTheaterCode = "";
	private String mIsNormal = "";
	private String mTheaterType = "";
	private String mSpecialName = "";
	private String mSelectedTheaterName = "";
	
    private CommonDatas common;
    
	private static final int NEAR_THEATER 		= 0;
	private static final int SET_THEATER 		= 1;
	
	/**
	 * -1 means no transparency is stored, so initView falls back to PROGRESS_DEFAULT_VALUE.
	 */
	private int mBgProgressValues = -1;
	
	private static final int PROGRESS_DEFAULT_VALUE = 70;
	
	/**
	 * What the worker thread sends to mHandler. Both codes lead to the settings being saved and
	 * the screen closing.
	 */
	public static final int MESSAGE_SUCCESS = 0;
	public static final int MESSAGE_FAIL = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.widget_today_settings);
		
		CJLog.d(TAG, "======================= onCreate() =======================");
		
		// Stops any running accumulate task before the settings are edited.
		if (null != TodayAccumulateTask.mTodayAccumulateTask) {
			TodayAccumulateTask.cancel();
		}
		
		mContext = TodaySettingsActivity.this;
		common = CommonDatas.getInstance();
		// Asks for location permission, but only if it has never been asked before.
		setGPSmode();

		// get data
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		
		if (extras != null) {				
			// Falls back to INVALID_APPWIDGET_ID (0) when the extra is absent, so the `> 0` test
			// below also handles a launch that is not a configuration.
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			
			mClickWidgetId = intent.getIntExtra("extra_today_click_widget_id", -1);
			CJLog.d(TAG, "mAppWidgetId : " + mAppWidgetId);
			CJLog.d(TAG, "mClickWidgetId : " + mClickWidgetId);
			
			// widget provider name
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext) ;
			
			// A positive id means the launcher opened this screen to configure a new widget, so
			// the provider class is read from that widget's info. Otherwise the provider name must
			// arrive as an extra.
			if (mAppWidgetId > 0) {
				mWidgetProviderName = appWidgetManager.getAppWidgetInfo(mAppWidgetId).provider.getClassName();
			} else {
				mWidgetProviderName = intent.getStringExtra("extra_today_click_widget_provider_name");
			}
			CJLog.d(TAG, "mWidgetProviderName : " + mWidgetProviderName);
			
			mIsExistPref = intent.getBooleanExtra("extra_today_is_exist_pref", false);
			CJLog.d(TAG, "mIsExistPref : " + mIsExistPref);
			
			mEnterTheaterList = intent.getBooleanExtra("extra_today_enter_theater_list", false);
			CJLog.d(TAG, "mEnterTheaterList : " + mEnterTheaterList);
			
			// The code below reads indexes 0–2 of the checked list and 0–1 of the theater list
			// without checking their size, so Utils must return lists of at least that length.
			mTodayCheckedList = Utils.getTodayCheckedList(mContext);
			mSelectedTheaterList = Utils.getTodayTheaterList(mContext);	
			
			CJLog.d(TAG, "++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
			for (int i = 0; i < mTodayCheckedList.size(); i++) {
				CJLog.d(TAG, "mTodayCheckedList[" + i + "] : " + mTodayCheckedList.get(i));
			}
			
			CJLog.d(TAG, "++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
			for  (int i = 0; i < mSelectedTheaterList.size(); i++) {
				CJLog.d(TAG, "mSelectedTheaterList[" + i + "] : " + mSelectedTheaterList.get(i));
			}
			CJLog.d(TAG, "++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
			
			// An empty transparency entry leaves mBgProgressValues at -1. A non-empty entry must
			// be an integer string, because Integer.parseInt throws on anything else.
			if(!mTodayCheckedList.get(2).equals("")) {
				mBgProgressValues = Integer.parseInt(mTodayCheckedList.get(2));
			}
			
			// A non-empty mode entry means settings were saved before. Any value other than
			// "near_theater" is treated as a chosen theater.
			if (!mTodayCheckedList.get(0).equals("")) {
				
				if (mTodayCheckedList.get(0).equals("near_theater")) {
					mTheaterSetIdx = NEAR_THEATER;
				} else {
					mTheaterSetIdx = SET_THEATER;
					
					mSelectedTheaterName = mSelectedTheaterList.get(0);
				}
				
				// The stored code is loaded even in nearest-theater mode, so the offline check in
				// the OK handler compares against whatever was saved last.
				mDefaultTheaterCode = mSelectedTheaterList.get(1);
				
				mTempTheaterCode = mDefaultTheaterCode;
				
				mUpdateCycle = mTodayCheckedList.get(1);
				 
				// "update_none" is how a saved manual mode is stored, so the mode is worked out
				// from the cycle: for example "update_1_hour" gives "update_auto".
				if ((mUpdateCycle != null) && !mUpdateCycle.equals("")) {
					if (mUpdateCycle.equals("update_none")) {
						mUpdateMode = "update_manual";
					} else {
						mUpdateMode = "update_auto";
					}
				}
				
			} else {
				// 최초 실행
				mTheaterSetIdx = NEAR_THEATER;
				// Defaults when nothing is stored: nearest theater, automatic updates every 2
				// hours.
				mUpdateMode = "update_auto";
				mUpdateCycle = "update_2_hour";
			}

		} else {
			CJLog.d(TAG, "Extras data is null!");
		}
		
		// These snapshots must be taken before initView attaches the listeners. Later comparisons
		// rely on them holding the state as it was when the screen opened.
		mTempUpdateMode = mUpdateMode;
		
		mTempUpdateCycle = mUpdateCycle;
		mTempSelectUpdateCycle = mUpdateCycle;
		
		mTempTheaterSetIdx = mTheaterSetIdx;
	
		initView();
		
		// New static arrays sized to match the slots the OK handler fills: 3 settings slots and 2
		// theater slots (name, code). saveTodaySettings passes them to Utils.
		Utils.mTodayCheckedListState = new String[3];
		Utils.mTodayTheaterValues = new String[2];
		
		// result : cancel
		Intent cancelResultValue = new Intent();
		cancelResultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		setResult(RESULT_CANCELED, cancelResultValue);
	}
	private void setGPSmode(){
        // The "asked" flag is set in onRequestPermissionsResult. Once it is set, this screen never
        // asks for location permission again.
        if(!common.getLocationPermissionAsked()){
        	CGVPermissionTool.getLocationPermissionCheckAndRequest(this, CGVPermissionTool.REQUEST_PERMISSION_LOCATION_FROM_TODAY_SETTING_ACTIVITY);
        }
	}
	
	private void initView() {
		mNearTheater = (TextView) findViewById(R.id.theater_set_button_1);
		mDirectTheater = (TextView) findViewById(R.id.theater_set_button_2);
		
		mNearTheater.setOnClickListener(mNearTheaterOnClickListener);
		mDirectTheater.setOnClickListener(mDirectTheaterOnClickListener);
		
		mTheaterNameTextView = (TextView) findViewById(R.id.theater_name);
		mSelectTheaterBtn    = (Button) findViewById(R.id.theater_select_btn);
		
		mSelectTheaterBtn.setOnClickListener(mSelectTheaterClickListener);
		
		mUpdateAuto = (TextView) findViewById(R.id.update_setting_button_1);
		mUpdateManual = (TextView) findViewById(R.id.update_setting_button_2);
		
		mUpdateAuto.setOnClickListener(mUpdateAutoOnClickListener);
		mUpdateManual.setOnClickListener(mUpdateManualOnClickListener);
		
		mUpdate_30   = (TextView) findViewById(R.id.update_cycle_button_1);
		mUpdate_1   = (TextView) findViewById(R.id.update_cycle_button_2);
		mUpdate_2   = (TextView) findViewById(R.id.update_cycle_button_3);
		
		mUpdate_30.setOnClickListener(mUpdate_30_OnClickListener);
		mUpdate_1.setOnClickListener(mUpdate_1_OnClickListener);
		mUpdate_2.setOnClickListener(mUpdate_2_OnClickListener);
		
		mProgressBar   = (LinearLayout) findViewById(R.id.progress_bar);
		
		// Shows the theater name and the "change" label when the stored mode is not
		// nearest-theater and a stored name or code exists. Otherwise it hides the name and shows
		// the dimmed "select" label.
		if (!mTodayCheckedList.get(0).equals("near_theater") && (!mSelectedTheaterList.get(0).equals("") || !mSelectedTheaterList.get(1).equals(""))) {
			mTheaterNameTextView.setVisibility(View.VISIBLE);
			
			mSelectTheaterBtn.setText(getString(R.string.widget_today_setting_change));
			mSelectTheaterBtn.setTextColor(0xffec3434);
		} else {
			mTheaterNameTextView.setVisibility(View.GONE);
			
			mSelectTheaterBtn.setText(getString(R.string.widget_today_setting_select));
			mSelectTheaterBtn.setTextColor(0x30484848);
		}
		
		// The check images act as a radio pair. The select button and name are disabled, not
		// hidden, in nearest-theater mode.
		if (mTheaterSetIdx == NEAR_THEATER) {
			mNearTheater.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
			mDirectTheater.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			
			mSelectTheaterBtn.setEnabled(false);
			mTheaterNameTextView.setEnabled(false);
		} else {
			mDirectTheater.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
			mNearTheater.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			
			mSelectTheaterBtn.setEnabled(true);
			mTheaterNameTextView.setEnabled(true);
			
			if (mSelectedTheaterName != null) {
				mTheaterNameTextView.setText(mSelectedTheaterName);
			}
		}
		
		// A null or empty mode leaves both update buttons with their layout images.
		if ((mUpdateMode != null) && !mUpdateMode.equals("")) {
			if (mUpdateMode.equals("update_manual")) {
				mUpdateManual.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
				mUpdateAuto.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
				
			} else {
				mUpdateAuto.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
				mUpdateManual.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			
			}
		}
		
		if ((mUpdateCycle != null) && !mUpdateCycle.equals("")) {
			// Manual mode disables all three cycle buttons and dims them. The 0x30 alpha in the
			// text color makes them faint.
			if(mUpdateCycle.equals("update_none")) {
				mUpdate_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
				mUpdate_1.setEnabled(false);
				mUpdate_1.setTextColor(0x30484848);
				
				mUpdate_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
				mUpdate_30.setEnabled(false);
				mUpdate_30.setTextColor(0x30484848);
				
				mUpdate_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
				mUpdate_2.setEnabled(false);
				mUpdate_2.setTextColor(0x30484848);
				
			} else {
				mUpdate_30.setEnabled(true);
				mUpdate_1.setEnabled(true);
				mUpdate_2.setEnabled(true);
				mUpdate_30.setTextColor(0xff484848);
				mUpdate_1.setTextColor(0xff484848);
				mUpdate_2.setTextColor(0xff484848);
				
				// Any cycle other than 30 minutes or 1 hour marks the 2-hour button as selected.
				if (mUpdateCycle.equals("update_30_minute")) {
					mUpdate_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
					mUpdate_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
					mUpdate_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
					
				} else if (mUpdateCycle.equals("update_1_hour")) {
					mUpdate_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
					mUpdate_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
					mUpdate_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
					
				} else {
					mUpdate_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
					mUpdate_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
					mUpdate_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
				}
			}
		}
		
		mTransImage = (ImageView) findViewById(R.id.trans_image);
		
		mSeekbar = (SeekBar) findViewById(R.id.seekbar);
		
		// The alpha follows the seek bar as `2.55 * progress`. For example, the default 70 gives
		// `(int) 178.5 = 178`, and 100 gives 255.
		if (mBgProgressValues > -1) {
			mSeekbar.setProgress(mBgProgressValues);
			mTransImage.setAlpha((int)(2.55 * mBgProgressValues));
		} else {
			mSeekbar.setProgress(PROGRESS_DEFAULT_VALUE);
			mTransImage.setAlpha((int)(2.55 * PROGRESS_DEFAULT_VALUE));
		}
		
		mSeekbar.setOnSeekBarChangeListener(mSeekBarChangeListener);
		
		mSetOkButton   = (Button) findViewById(R.id.set_ok_button);
		mSetOkButton.setOnClickListener(mSetOkButtonListener);
		
		// When the caller asked to go straight to theater selection, the list is opened at once.
		// Its result then arrives in onActivityResult.
		if (mEnterTheaterList == true) {
			Intent intent = new Intent(TodaySettingsActivity.this, TodayTheaterListActivity.class);
			startActivityForResult(intent, REQUEST_SELECT_THEATER);
		}
	}
	
	/**
	 * Opens the theater list. The chosen theater is applied in onActivityResult.
	 */
	View.OnClickListener mSelectTheaterClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(TodaySettingsActivity.this, TodayTheaterListActivity.class);
			startActivityForResult(intent, REQUEST_SELECT_THEATER);
		}
	};
	
	/**
	 * Switching to the nearest theater keeps mSelectedTheaterName and mDefaultTheaterCode.
	 * Switching back to a chosen theater therefore reuses the previous choice without opening the
	 * list again.
	 */
	View.OnClickListener mNearTheaterOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			mNearTheater.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
			mDirectTheater.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			
			mTheaterSetIdx = NEAR_THEATER;
			
			mSelectTheaterBtn.setEnabled(false);
			mTheaterNameTextView.setEnabled(false);
			
			mSelectTheaterBtn.setTextColor(0x30484848);
		}
	};
	
	/**
	 * Only changes the mode and enables the button. If no name is held yet, the OK handler rejects
	 * the save with a toast.
	 */
	View.OnClickListener mDirectTheaterOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			mDirectTheater.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
			mNearTheater.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			
			mTheaterSetIdx = SET_THEATER;
			
			mSelectTheaterBtn.setEnabled(true);
			mTheaterNameTextView.setEnabled(true);
			
			mSelectTheaterBtn.setTextColor(0xffec3434);
		}
	};
	
	/**
	 * Each cycle button records its choice in mTempSelectUpdateCycle. mUpdateCycle takes the
	 * choice only in auto mode; in manual mode it stays "update_none".
	 */
	View.OnClickListener mUpdate_30_OnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			mUpdate_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
			mUpdate_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			mUpdate_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			
			mTempSelectUpdateCycle = "update_30_minute";
						
			if (mUpdateMode.equals("update_manual")) {
				mUpdateCycle = "update_none";
				
			} else {
				mUpdateCycle = "update_30_minute";
					
			}
		}
	};
		
	View.OnClickListener mUpdate_1_OnClickListener = new View.OnClickListener() {
			
		@Override
		public void onClick(View arg0) {
			mUpdate_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
			mUpdate_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			mUpdate_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			
			mTempSelectUpdateCycle = "update_1_hour";
			
			if (mUpdateMode.equals("update_manual")) {
				mUpdateCycle = "update_none";
				
			} else {
				mUpdateCycle = "update_1_hour";
					
			}
		}
	};
		
	View.OnClickListener mUpdate_2_OnClickListener = new View.OnClickListener() {
			
		@Override
		public void onClick(View arg0) {
			mUpdate_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
			mUpdate_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			mUpdate_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
		
			mTempSelectUpdateCycle = "update_2_hour";
			
			if (mUpdateMode.equals("update_manual")) {
				mUpdateCycle = "update_none";
				
			} else {
				mUpdateCycle = "update_2_hour";
						
			}
		}
	};
	
	/**
	 * Restores the last cycle the user picked. For example, tapping 1 hour, then manual, then auto
	 * gives mUpdateCycle "update_1_hour".
	 */
	View.OnClickListener mUpdateAutoOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			CJLog.d(TAG, "mTempSelectUpdateCycle : " + mTempSelectUpdateCycle);
			
			if (mTempSelectUpdateCycle.equals("update_30_minute")) {
				mUpdate_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
				mUpdate_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
				mUpdate_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
				mUpdateCycle = "update_30_minute";
			} else if (mTempSelectUpdateCycle.equals("update_1_hour")) {
				mUpdate_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
				mUpdate_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
				mUpdate_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
				mUpdateCycle = "update_1_hour";
			} else {
				mUpdate_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
				mUpdate_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
				mUpdate_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
				mUpdateCycle = "update_2_hour";
			}
			
			mUpdateAuto.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
			mUpdateManual.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			
			mUpdateMode = "update_auto";
			
			mUpdate_30.setEnabled(true);
			mUpdate_1.setEnabled(true);
			mUpdate_2.setEnabled(true);
			mUpdate_30.setTextColor(0xff484848);
			mUpdate_1.setTextColor(0xff484848);
			mUpdate_2.setTextColor(0xff484848);
		}
	};
	
	/**
	 * Forces the cycle to "update_none" but leaves mTempSelectUpdateCycle alone, so the auto
	 * listener can restore it.
	 */
	View.OnClickListener mUpdateManualOnClickListener = new View.OnClickListener() {
			
		@Override
		public void onClick(View arg0) {
			CJLog.d(TAG, "mTempSelectUpdateCycle : " + mTempSelectUpdateCycle);
			
			mUpdate_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			mUpdate_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			mUpdate_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			
			mUpdateManual.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
			mUpdateAuto.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			
			mUpdateMode = "update_manual";
			mUpdateCycle = "update_none";
			
			mUpdate_30.setEnabled(false);
			mUpdate_1.setEnabled(false);
			mUpdate_2.setEnabled(false);
			mUpdate_30.setTextColor(0x30484848);
			mUpdate_1.setTextColor(0x30484848);
			mUpdate_2.setTextColor(0x30484848);
		
		}
	};
	
	SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Updates the preview live while the seek bar is dragged. The value is only stored
			// when OK is tapped.
			mTransImage.setAlpha((int)(2.55 * progress));
			
		}
	};
	
	View.OnClickListener mSetOkButtonListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			CJLog.d(TAG, "onClick");
			
			// A chosen-theater mode with no theater name blocks the save, and the screen stays
			// open.
			if ((mTheaterSetIdx == SET_THEATER) && (mSelectedTheaterName.equals(""))) {
				Utils.showToast(mContext, getString(R.string.widget_today_none_select_theater));
				
				return;
			}
			
			// GPS being off only shows a warning; the save still goes ahead.
			if((mTheaterSetIdx == NEAR_THEATER) && (!LocationUtil.getInstance().isDeviceGpsOn(mContext))) {
				Utils.showToast(mContext, getString(R.string.widget_today_gps_off_msg));
			}
			
			// 0: theater mode, 1: update cycle, 2: background transparency
			for (int i = 0; i < Utils.mTodayCheckedListState.length; i++){
				switch (i) {
				case 0:
					// Nearest-theater mode stores empty name and code slots. A chosen theater
					// stores the name and code from the list screen.
					if (mTheaterSetIdx == NEAR_THEATER) {
						Utils.mTodayCheckedListState[0] = "near_theater";	
						Utils.mTodayTheaterValues[0] = "";
						Utils.mTodayTheaterValues[1] = "";			
					} else {
						Utils.mTodayCheckedListState[0] = "select_theater";	
						Utils.mTodayTheaterValues[0] = mSelectedTheaterName ;
						Utils.mTodayTheaterValues[1] = mDefaultTheaterCode;
					}
					break;
					
				case 1:
					// Manual mode stores "update_none"; onCreate reads that back as manual.
					Utils.mTodayCheckedListState[1] = mUpdateCycle;
					break;
					
				case 2:
					// Stored as a string so that onCreate can parse it back into
					// mBgProgressValues.
					Utils.mTodayCheckedListState[2] = String.valueOf(mSeekbar.getProgress());
					break;
					
				default:
					break;
				}
			}
			
			int appWidgetId = 0;
			
			// Prefers the configuration id; otherwise uses the clicked widget's id. mAppWidgetId
			// is overwritten here because updateWidget reads that field.
			if (mAppWidgetId != 0) {
				appWidgetId = mAppWidgetId;
			} else {
				mAppWidgetId = mClickWidgetId;
				appWidgetId = mClickWidgetId;
			}
			
			// The progress overlay stays visible until mHandler closes the screen.
			mProgressBar.setVisibility(View.VISIBLE);
			
			// Connectivity is read once, before the worker starts, and the thread captures the
			// value as final.
			final boolean isConnectedNetwork = Utils.isConnectedNetwork(mContext);
			
			// With no positive widget id the screen closes without saving, and the canceled result
			// set in onCreate stands.
			if (appWidgetId > 0) {
				new Thread(new Runnable(){
					public void run() {
						// Gives the worker thread a Looper. Quitting it safely and then calling
						// loop() delivers the messages already queued on it, then loop() returns
						// and the thread ends.
						Looper.prepare();
						
						try{
							if(!isConnectedNetwork) {
								Utils.showToast(mContext, getString(R.string.widget_today_network_error_msg_one));
								
								// When offline, the widget database is cleared only if the theater
								// changed. That covers a chosen theater whose code differs from
								// the one at open (for example X at open, Y now), or a switch from
								// a chosen theater to the nearest one. When online, it is always
								// cleared.
								if ((mTheaterSetIdx == SET_THEATER && !mTempTheaterCode.equals(mDefaultTheaterCode)) ||
										(mTheaterSetIdx == NEAR_THEATER && mTempTheaterSetIdx == SET_THEATER)) {
									Utils.deleteTodayWidgetDB(mContext);
								} 
							} else {
								Utils.deleteTodayWidgetDB(mContext);
							}
							
							// Waits 2000 ms before signalling success, so the overlay stays up for
							// at least that long.
							Thread.sleep(2000);
							mHandler.sendEmptyMessage(MESSAGE_SUCCESS);
							
						} catch (Exception e) {
							e.printStackTrace();
							// A failure still sends MESSAGE_FAIL, and mHandler then saves and
							// closes just as it does on success.
							mHandler.sendEmptyMessage(MESSAGE_FAIL);
						}
					
						Looper.myLooper().quitSafely();
						Looper.loop();
					}
				}).start();
				
			} else {
				
				finish();
			}
			
		}
	};
	
	/**
	 * Both outcomes save and finish on the thread this Handler is bound to, not on the worker
	 * thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_SUCCESS:
				CJLog.d(TAG, "MESSAGE_SUCCESS.................");
				saveTodaySettings();
				finish();
				break;
				
			case MESSAGE_FAIL:
				CJLog.d(TAG, "MESSAGE_FAIL.................");
				saveTodaySettings();
				finish();
				break;

			default:
				CJLog.d(TAG, "default.................");
				break;
			}
		}
	};
	
	private void saveTodaySettings() {
		// Writes the static arrays filled by the OK handler.
		Utils.saveTodayCheckedList(mContext, Utils.mTodayCheckedListState);
		Utils.saveTodayTheaterList(mContext, Utils.mTodayTheaterValues); 
		
		// A null or empty provider name skips the widget update, so the result stays
		// RESULT_CANCELED. Any name other than the 4x1 provider class picks the 4x2 layout.
		if (mWidgetProviderName != null && !mWidgetProviderName.equals("")) {
			if (mWidgetProviderName.equals("com.syderel.cgv.movieapp.widget.today.provider.TodayFourByOneProvider")) {
				updateWidget(0);
			} else {
				updateWidget(1);
			}
		}
	}
	
	// widgetIdx: 0 = 4x1 widget, 1 = 4x2 widget
	private void updateWidget(int widgetIdx) {
		
		// Pushes a RemoteViews built from the layout for widgetIdx, with nothing set on it, to
		// mAppWidgetId, then reports RESULT_OK. Next it broadcasts an update to every 4x1 and 4x2
		// widget. For a widgetIdx other than 0 or 1, mWidgetView stays null.
		CJLog.d(TAG, "======================= updateWidget() =======================");
		
		boolean isMode = true;
		boolean isTime = false;
		
		// 최초 설정
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(mContext);
		
		RemoteViews mWidgetView = null;
		
		switch (widgetIdx) {
		
		case 0:
			mWidgetView = new RemoteViews(mContext.getPackageName(), R.layout.widget_today_four_by_one);
			break;
			
		case 1:
			mWidgetView = new RemoteViews(mContext.getPackageName(), R.layout.widget_today_four_by_two);
			break;
			
		default:
			break;
		}
		
		widgetManager.updateAppWidget(mAppWidgetId, mWidgetView);
		
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		setResult(RESULT_OK, resultValue);
		
		// The flags tell the providers what changed. A changed mode gives isMode true. The same
		// auto mode with a different cycle (for example 2 hours to 30 minutes) gives isMode false
		// and isTime true. Anything else gives false for both.
		if (mTempUpdateMode.equals(mUpdateMode)) {
			if (mUpdateMode.equals("update_auto") && !mTempUpdateCycle.equals(mUpdateCycle)) {
				isMode = false;
				isTime = true;
			} else {
				isMode = false;
			}
		}
		
		// 전체 위젯 업데이트
		// 4 by 1
		AppWidgetManager mAppWidgetManageForFourByOne = AppWidgetManager.getInstance(mContext);
		
		Intent mAppWidgetForFourByOneUpdate = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
		
		mAppWidgetForFourByOneUpdate.setClass(mContext, TodayFourByOneProvider.class);
		// "appWidgetIds" is the key behind AppWidgetManager.EXTRA_APPWIDGET_IDS, so the broadcast
		// covers every placed 4x1 widget and not only the one configured here.
		mAppWidgetForFourByOneUpdate.putExtra("appWidgetIds", mAppWidgetManageForFourByOne.getAppWidgetIds(new ComponentName(mContext, TodayFourByOneProvider.class)));
		
		mAppWidgetForFourByOneUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		mAppWidgetForFourByOneUpdate.putExtra("extra_update_is_change_mode", isMode);
		mAppWidgetForFourByOneUpdate.putExtra("extra_update_is_change_time", isTime);
		
		mAppWidgetForFourByOneUpdate.putExtra("extra_update_mode", mUpdateMode);
		mAppWidgetForFourByOneUpdate.putExtra("extra_update_time", mUpdateCycle);
		
		mContext.sendBroadcast(mAppWidgetForFourByOneUpdate);
		
		// 4 by 2
		Intent mAppWidgetForFourByTwoUpdate = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
		
		// The 4x2 broadcast is always sent as well, whichever widget was configured. It reuses the
		// same AppWidgetManager instance.
		mAppWidgetForFourByTwoUpdate.setClass(mContext, TodayFourByTwoProvider.class);
		mAppWidgetForFourByTwoUpdate.putExtra("appWidgetIds", mAppWidgetManageForFourByOne.getAppWidgetIds(new ComponentName(mContext, TodayFourByTwoProvider.class)));
		
		mAppWidgetForFourByTwoUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		mAppWidgetForFourByTwoUpdate.putExtra("extra_update_is_change_mode", isMode);
		mAppWidgetForFourByTwoUpdate.putExtra("extra_update_is_change_time", isTime);
		
		mAppWidgetForFourByTwoUpdate.putExtra("extra_update_mode", mUpdateMode);
		mAppWidgetForFourByTwoUpdate.putExtra("extra_update_time", mUpdateCycle);
		
		mContext.sendBroadcast(mAppWidgetForFourByTwoUpdate);	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		CJLog.d(TAG, "======================= onActivityResult() =======================");
		CJLog.d(TAG, "resultCode : " + resultCode);
		CJLog.d(TAG, "requestCode : " + requestCode);
		// Non-OK results are ignored, and super is only called for OK.
		if (resultCode == RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);

			if (requestCode == REQUEST_SELECT_THEATER) {
				// A result with an empty theater code changes nothing. On RESULT_OK, data is
				// expected to be non-null.
				if (!StringUtil.isNullOrEmpty(data.getExtras().getString("theaterCode"))) {
					mTheaterSetIdx = SET_THEATER;
					
					mDefaultTheaterCode = data.getExtras().getString("theaterCode");
					String defaultTheaterName = data.getExtras().getString("theaterName");
					mTheaterType = data.getExtras().getString("theaterType");
					mSpecialName = data.getExtras().getString("specialName");
					mIsNormal = data.getExtras().getString("isNormal");
					mSelectedTheaterName =  data.getExtras().getString("selectedTheaterName");
					
					CJLog.d(TAG, "++++++++++++++++++++++++++++++++++++++++++++++++++++");
					CJLog.d(TAG, "defaultTheaterCode : " + mDefaultTheaterCode);
					CJLog.d(TAG, "defaultTheaterName : " + defaultTheaterName);
					CJLog.d(TAG, "theaterType : " + mTheaterType);
					CJLog.d(TAG, "specialName : " + mSpecialName);
					CJLog.d(TAG, "isNormal : " + mIsNormal);
					CJLog.d(TAG, "selectedTheaterName : " + mSelectedTheaterName);
					CJLog.d(TAG, "++++++++++++++++++++++++++++++++++++++++++++++++++++");
					
					mDirectTheater.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
					mNearTheater.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
					
					mSelectTheaterBtn.setEnabled(true);
					mTheaterNameTextView.setEnabled(true);
					
					// An empty name hides the name field and shows the dimmed "select" label, even
					// though the mode is now the chosen theater.
					if (mSelectedTheaterName != null && !mSelectedTheaterName.equals("")) {
						mTheaterNameTextView.setVisibility(View.VISIBLE);
						mTheaterNameTextView.setText(mSelectedTheaterName);
						
						mSelectTheaterBtn.setText(getString(R.string.widget_today_setting_change));
						mSelectTheaterBtn.setTextColor(0xffec3434);
					} else {
						mTheaterNameTextView.setVisibility(View.GONE);
						
						mSelectTheaterBtn.setText(getString(R.string.widget_today_setting_select));
						mSelectTheaterBtn.setTextColor(0x30484848);
					}
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		CJLog.d(TAG, "======================= onDestroy() =======================");
		super.onDestroy();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		switch(requestCode) {
			case CGVPermissionTool.REQUEST_PERMISSION_LOCATION_FROM_TODAY_SETTING_ACTIVITY:

				// The platform delivers empty result arrays when the request is interrupted. Any
				// non-empty result, granted or not, marks the permission as asked.
				if(grantResults.length > 0){
					common.setLocationPermissionAsked();
				}
				break;
			default:
				break;
		}
	}

}
