/*
 * Lets the user configure the live widget: sort order (chart or new), automatic or manual updates
 * with a 10, 30 or 60 second cycle, and background transparency. onCreate stops any running
 * accumulate task and works out which widget id and provider launched the screen. It then loads
 * saved preferences into fields, and initView replays clicks so the check marks match those
 * values. Clicks change only the fields. The OK button writes them to preferences and posts
 * MESSAGE_SUCCESS to a handler, which calls updateWidget to broadcast an update to both the 4x1
 * and 4x2 providers with flags saying whether the mode or the cycle changed, then finishes.
 */
package com.syderel.cgv.movieapp.widget.live.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.widget.live.provider.LiveAccumulateTask;
import com.syderel.cgv.movieapp.widget.live.provider.LiveFourByOneProvider;
import com.syderel.cgv.movieapp.widget.live.provider.LiveFourByTwoProvider;
import com.syderel.cgv.movieapp.widget.util.Utils;
import com.syderel.cgv.movieapp.widget.util.WBaseActivity;

/**
 * The activity is its own click listener for the sort and update-option labels; the OK button and
 * the seek bar have separate listeners.
 */
public class LiveSettingsActivity extends WBaseActivity implements OnClickListener{
	
	private static final String TAG = "LiveSettingsActivity";
	
	
	private Context mContext = null;
	private SeekBar mTransSeekbar = null;
	private ImageView mTransImage = null;
	private TextView mSortChartButton=null;
	private TextView mSortNewButton=null;
	private Button mSetOkButton=null;
	private TextView mUpdateAuto=null;
	private TextView mUpdateManual=null;
	private TextView mUpdateSecond_10=null;
	private TextView mUpdateSecond_30=null;
	private TextView mUpdateSecond_60=null;
	private LinearLayout mProgressBar=null;
	
	/**
	 * Starts invalid; onCreate replaces it with the EXTRA_APPWIDGET_ID value or, when that is
	 * invalid, the click widget id, so it can end as -1 when neither extra is present.
	 */
	private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	/**
	 * Seconds between automatic poster changes; only 10, 30 and 60 have a matching label, and
	 * loadPreferencesData replaces this initial value with the stored period or 30.
	 */
	private int mAutoTime = 10;
	private boolean mIsAuto = true;
	
	/**
	 * Id read from the live_click_widget_id extra; -1 when that extra is absent.
	 */
	private int mClickWidgetId = 0;
	/**
	 * Provider class name; the handler compares it with the 4x1 provider's name to pick the
	 * argument for updateWidget.
	 */
	private String mWidgetProviderName; 
	
	public static String provideTo="";
	/**
	 * Message codes handled by mHandler.
	 */
	public static final int MESSAGE_SUCCESS = 0;
	public static final int MESSAGE_FAIL = 1;

	private String mLiveSort = null;
	/**
	 * Id chosen in onCreate; the OK listener only logs it and declares its own local widgetId.
	 */
	private int widgetId = 0;

	/**
	 * Mode and cycle as loaded from preferences, kept so updateWidget can tell which of them the
	 * user changed.
	 */
	private boolean mTempUpdateMode;
	private int mTempUpdateCycle;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.widget_live_settings);

		// Stops the accumulate task held in LiveAccumulateTask's static field before the settings
		// screen takes over.
		if (LiveAccumulateTask.mLiveAccumulateTask != null) {
			LiveAccumulateTask.cancel();
		}
		
		
		mContext = this;
		Intent intent = this.getIntent();
		Bundle extras = intent.getExtras();
		
		if(extras != null){
			// An id from EXTRA_APPWIDGET_ID takes priority; the live_click_widget_id extra is the
			// fallback.
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			mClickWidgetId = intent.getIntExtra("live_click_widget_id", -1);

			CJLog.d(TAG, "mAppWidgetId  : "+ mAppWidgetId);
			CJLog.d(TAG, "mClickWidgetId : "+ mClickWidgetId);
			
			AppWidgetManager widgetManager = AppWidgetManager.getInstance(mContext);
			
			// For a positive id the provider class is read from the installed widget's info;
			// otherwise the caller must pass it in live_click_widget_provider_name.
			if(mAppWidgetId > 0){
				mWidgetProviderName =  widgetManager.getAppWidgetInfo(mAppWidgetId).provider.getClassName();
			}else{
				mWidgetProviderName = intent.getStringExtra("live_click_widget_provider_name");
			}
			
			// Example: EXTRA_APPWIDGET_ID missing (0, the invalid id) and live_click_widget_id 57
			// gives mAppWidgetId = widgetId = 57.
			if (mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
				widgetId = mAppWidgetId;
			} else {
				mAppWidgetId = mClickWidgetId;
				widgetId = mClickWidgetId;
			}
			
			CJLog.d(TAG, "mWidgetProviderName : "+ mWidgetProviderName);
			
		}else{
			CJLog.d(TAG, " onCreate Extras data is null!");
		}
		
		// Preferences must load before initView, because initView decides which labels to click
		// from mLiveSort, mIsAuto and mAutoTime.
		loadPreferencesData();
		
		initView();
		
		// Sets a cancelled result up front so leaving without OK reports cancel; updateWidget
		// later replaces it with RESULT_OK.
		Intent data = new Intent();
		data.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		setResult(RESULT_CANCELED, data);
		
	}
	
	
	private void initView() { 
		mSortChartButton = (TextView) findViewById(R.id.sort_button_chart);        
		mSortChartButton.setClickable(true);
		mSortChartButton.setOnClickListener(this);
		
		mSortNewButton = (TextView) findViewById(R.id.sort_button_new);        
		mSortNewButton.setClickable(true);
		mSortNewButton.setOnClickListener(this);

		mUpdateAuto =(TextView) findViewById(R.id.updateAuto);
		mUpdateAuto.setOnClickListener(this);
		mUpdateAuto.setClickable(true);

		mUpdateManual = (TextView) findViewById(R.id.updateWork);
		mUpdateManual.setClickable(true);
		mUpdateManual.setOnClickListener(this);
		
		mUpdateSecond_10 = (TextView) findViewById(R.id.update10);
		mUpdateSecond_10.setClickable(true);
		mUpdateSecond_10.setOnClickListener(this);
		
		mUpdateSecond_30 = (TextView) findViewById(R.id.update30);
		mUpdateSecond_30.setClickable(true);
		mUpdateSecond_30.setOnClickListener(this);
		
		mUpdateSecond_60 = (TextView) findViewById(R.id.update60);
		mUpdateSecond_60.setClickable(true);
		mUpdateSecond_60.setOnClickListener(this);
		
		mTransImage = (ImageView) findViewById(R.id.transIV);

		mTransSeekbar = (SeekBar) findViewById(R.id.seekbarT);
		mTransSeekbar.setOnSeekBarChangeListener(mSeekBarTChangeListener);
		
		mSetOkButton = (Button) findViewById(R.id.set_ok_button);        
		mSetOkButton.setOnClickListener(mSetOkButtonListener);
		
		mProgressBar=(LinearLayout)this.findViewById(R.id.progress_bar);
		
		// Replaying clicks runs onClick, so the fields and check drawables go through the same
		// path as a user tap; any stored sort other than the chart string selects new.
		if(getString(R.string.widget_live_chart).equals(mLiveSort)) {
			mSortChartButton.performClick();
		} else {
			mSortNewButton.performClick();
		}
		
		// The auto click calls setTimeDim, which re-enables the cycle labels before one of them is
		// clicked; a cycle other than 10, 30 or 60 leaves none checked.
		if(mIsAuto) {
			mUpdateAuto.performClick();
			
			if(mAutoTime==10) { 
				mUpdateSecond_10.performClick();
			} else if (mAutoTime==30){
				mUpdateSecond_30.performClick();
			} else if (mAutoTime==60){
				mUpdateSecond_60.performClick();
			}
		} else {
			mUpdateManual.performClick();
		}
		
		// Setting the progress fires onProgressChanged when it differs from the current value,
		// which previews the stored transparency.
		mTransSeekbar.setProgress(mTrans);
	}
	
	
	/**
	 * Stores the seek bar position in mTrans and previews it on mTransImage.
	 */
	OnSeekBarChangeListener mSeekBarTChangeListener = new OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			mTrans=progress;
			// Scales progress by 2.55 toward the 0..255 alpha range; a progress of 50 gives 127.
			mTransImage.setAlpha((int) (progress * 2.55));
			
		}
	};
	
	/**
	 * Enables or dims the three cycle labels. When enabling, it also checks the one matching
	 * mAutoTime. When dimming, it unchecks all three but leaves mAutoTime alone, so switching back
	 * to auto restores the old choice.
	 */
	private void setTimeDim(boolean isAuto) { //자동업데이트 체크하고 있을 때는 하부 컬러 회색, 시간 클린
		if(isAuto) {
			mUpdateSecond_10.setEnabled(true);
			mUpdateSecond_10.setTextColor(0xff484848);
			mUpdateSecond_30.setEnabled(true);
			mUpdateSecond_30.setTextColor(0xff484848);
			mUpdateSecond_60.setEnabled(true);
			mUpdateSecond_60.setTextColor(0xff484848);
			
			if(mAutoTime==10) {
				mUpdateSecond_10.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
				mUpdateSecond_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
				mUpdateSecond_60.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			} else if(mAutoTime==30) {
				mUpdateSecond_10.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
				mUpdateSecond_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
				mUpdateSecond_60.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			} else if(mAutoTime==60) {
				mUpdateSecond_10.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
				mUpdateSecond_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
				mUpdateSecond_60.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
			} 
			
		}else { //수동 업데이트 체크하고 있을 때는 대기열 텍스트 비활성화 컬러 및 라디오 버튼 dim처리
			mUpdateSecond_10.setEnabled(false);
			mUpdateSecond_10.setTextColor(0x30484848);
			mUpdateSecond_10.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			
			mUpdateSecond_30.setEnabled(false);
			mUpdateSecond_30.setTextColor(0x30484848);
			mUpdateSecond_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			
			mUpdateSecond_60.setEnabled(false);
			mUpdateSecond_60.setTextColor(0x30484848);
			mUpdateSecond_60.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
		}
	}
	
	//세팅값들은 메모리에서 불러와 기본값으로 한다.
	private void loadPreferencesData() { 	
		mLiveSort =Utils.getLiveSort(mContext);
		
		// An empty stored sort falls back to "chart".
		if(Utils.getLiveSort(mContext).length()>0) {
			mLiveSort =Utils.getLiveSort(mContext);
		} else {
			mLiveSort ="chart";
		}

		
		// An empty stored sort is taken as no saved settings, so auto mode is forced instead of
		// reading the stored flag.
		if(Utils.getLiveSort(mContext).equals("")) {
			mIsAuto = true;
			mTempUpdateMode  = mIsAuto;
		} else {
			mIsAuto = Utils.getLiveAuto(mContext);
			mTempUpdateMode=mIsAuto;
		}
		
		// A stored period of zero or less means none was saved, so 30 seconds is used.
		if(Utils.getPosterChangePeriod(mContext) > 0) {
			mAutoTime = Utils.getPosterChangePeriod(mContext);
			mTempUpdateCycle = mAutoTime;
		} else {
			mAutoTime = 30;
			mTempUpdateCycle =30;
		}
		// Overwrites mTrans's initial 100 with the stored background progress.
		mTrans = Utils.getLiveWidgetBackgroundProgress(mContext);
	}
	
	//투명도 관련 값
	private int mTrans=100;
	/**
	 * Each label only updates the in-memory choice and its check drawable; nothing is saved until
	 * OK. Sort and mode are two-way choices, and the cycle is a choice of three.
	 */
	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.update10) {
			mAutoTime = 10;
			mUpdateSecond_10.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
			mUpdateSecond_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			mUpdateSecond_60.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
		} else if(v.getId() == R.id.update30) {
			mAutoTime = 30;
			mUpdateSecond_10.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			mUpdateSecond_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
			mUpdateSecond_60.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
		} else if(v.getId() == R.id.update60) {
			mAutoTime = 60;
			mUpdateSecond_10.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			mUpdateSecond_30.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			mUpdateSecond_60.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
		} else if(v.getId() == R.id.updateAuto) {
			mIsAuto =true;
			mUpdateAuto.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
			mUpdateManual.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			setTimeDim(mIsAuto);
		} else if(v.getId() == R.id.updateWork) {
			mIsAuto =false;
			mUpdateAuto.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			mUpdateManual.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
			setTimeDim(mIsAuto);
		} else if(v.getId() == R.id.sort_button_chart) {
			mLiveSort = getString(R.string.widget_live_chart);
			mSortChartButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
			mSortNewButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
		} else if(v.getId() == R.id.sort_button_new) {
			mLiveSort = getString(R.string.widget_live_new);
			mSortChartButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_nor, 0, 0, 0);
			mSortNewButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check_02_sel, 0, 0, 0);
		}
	}


	/**
	 * Saves all four settings before posting the message, so they are stored before updateWidget
	 * broadcasts.
	 */
	OnClickListener mSetOkButtonListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			
			CJLog.d(TAG, " onClick widgetId " + widgetId);
			Utils.saveLiveWidgetBackgroundProgress(mContext, mTrans);
			Utils.saveLiveSort(mContext, mLiveSort);
			Utils.savePosterChangePeriod(mContext, mAutoTime);
			Utils.saveLiveAuto(mContext, mIsAuto);
			
			int widgetId;
			// Falls back to the click widget id when mAppWidgetId is 0, which is
			// AppWidgetManager.INVALID_APPWIDGET_ID.
			if(mAppWidgetId != 0){
				widgetId = mAppWidgetId;
			}else{
				widgetId = mAppWidgetId = mClickWidgetId;
			}

			mProgressBar.setVisibility(View.VISIBLE);
			// Only a positive id posts MESSAGE_SUCCESS to the handler.
			if(widgetId > 0){
				mHandler.sendEmptyMessage(MESSAGE_SUCCESS);
			}
		}
	};	

	/**
	 * The no-argument Handler binds to the looper of the thread creating the activity, the main
	 * thread, so handleMessage runs after the OK click returns.
	 */
	private Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_SUCCESS:
				CJLog.d(TAG, "MESSAGE_SUCCESS.................");
				// The 4x1 provider's class name selects 0 and any other non-empty name selects 1;
				// with no name, nothing is broadcast but the activity still finishes.
				if(mWidgetProviderName != null && !mWidgetProviderName .equals("")){
					if(mWidgetProviderName .equals("com.syderel.cgv.movieapp.widget.live.provider.LiveFourByOneProvider")){
						updateWidget(0);
					}else{
						updateWidget(1);
					}
				}
				finish();
				break;
				
			// Reports cancel with the widget id, then closes.
			case MESSAGE_FAIL:
				CJLog.d(TAG, "MESSAGE_FAIL.................");
				Intent fail = new Intent();
				fail.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId); 
				setResult(RESULT_CANCELED,fail);
				finish();
				break;
				
			default:
				CJLog.d(TAG, "default.................");
			
				break;
			}
		}
	};
	
    /**
     * Reports RESULT_OK for mAppWidgetId, then sends ACTION_APPWIDGET_UPDATE to both providers.
     * Each broadcast carries all of that provider's widget ids plus the id being configured.
     */
    private void updateWidget(int providerType){
    	
    	CJLog.d(TAG, "======================= updateWidget() =======================");
    	Intent resultValue = new Intent(); 
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,	mAppWidgetId);
	    setResult(RESULT_OK, resultValue);
    	
	    // mode is true when auto/manual changed; otherwise time is true only when auto stays on
	    // and the cycle changed. Example: loaded auto at 30 and saved auto at 60 gives mode=false,
	    // time=true, while loaded auto and saved manual gives mode=true, time=false.
	    boolean mode = true;
    	boolean time = false;
		if(mTempUpdateMode != mIsAuto) {
			mode = true;
			time = false;
		} else {
			mode = false;
			if(mIsAuto) {
				if(mTempUpdateCycle != mAutoTime) {
					mode =false;
					time = true;
				}
			}
		}
	        
    	AppWidgetManager widgetManager = AppWidgetManager.getInstance(mContext);
    	
    	//4x1
    	Intent intent= new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setClass(mContext, LiveFourByOneProvider.class);
        // getAppWidgetIds lists every placed instance of this provider, so all of them are named
        // in the broadcast, not just the one being configured.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetManager.getAppWidgetIds(new ComponentName(mContext, LiveFourByOneProvider.class)));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        intent.putExtra("extra_update_is_change_mode", mode);
        intent.putExtra("extra_update_is_change_time", time);
        // The new mode and cycle are sent alongside the two change flags.
        intent.putExtra("extra_update_mode", mIsAuto);
        intent.putExtra("extra_update_time", mAutoTime);
     	mContext.sendBroadcast(intent);
     	
        //4x2
        Intent wideIntent= new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
     	// Repeats the same extras for LiveFourByTwoProvider's widget ids.
     	wideIntent.setClass(mContext, LiveFourByTwoProvider.class);
     	wideIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetManager.getAppWidgetIds(new ComponentName(mContext, LiveFourByTwoProvider.class)));
     	wideIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
     	wideIntent.putExtra("extra_update_is_change_mode", mode);
     	wideIntent.putExtra("extra_update_is_change_time", time);
     	wideIntent.putExtra("extra_update_mode", mIsAuto);
     	wideIntent.putExtra("extra_update_time", mAutoTime);
     	
     	mContext.sendBroadcast(wideIntent);
    }
    
    
	/**
	 * Only delegates to the superclass; no listeners or pending messages are released here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
