/*
 * Configuration screen for a kit home-screen widget, where the user ticks which kit items the
 * widget shows. onCreate reads the widget id and its provider class name from the launching
 * intent, then resets the shared checked-state array in Utils, sized to the settings list. The OK
 * listener checks how many items are ticked against the widget size, saves the array under keys
 * built from the widget id, redraws that widget and broadcasts an update to its provider, then
 * closes.
 */
package com.syderel.cgv.movieapp.widget.kit.activity;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.widget.kit.adapter.KitSettingsAdapter;
import com.syderel.cgv.movieapp.widget.kit.adapter.KitSettingsItemData;
import com.syderel.cgv.movieapp.widget.kit.provider.KitOneByOneProvider;
import com.syderel.cgv.movieapp.widget.kit.provider.KitThreeByOneProvider;
import com.syderel.cgv.movieapp.widget.kit.provider.KitTwoByOneProvider;
import com.syderel.cgv.movieapp.widget.util.Utils;
import com.syderel.cgv.movieapp.widget.util.WBaseActivity;

import java.util.ArrayList;

public class KitSettingsActivity extends WBaseActivity {
	final static private String TAG = "SettingsActivity";
	
	private Context mContext;
	
	/**
	 * Icons are picked by list position, so the settings list from Utils must have no more than
	 * these four entries for setCheckBoxList to stay in bounds.
	 */
	private int[] mItemIcon = {R.drawable.img_kit_ticket, R.drawable.img_kit_seat, R.drawable.img_kit_mode, R.drawable.img_kit_flash};
	
	private Button mSetOkButton;
	
	private int mAppWidgetId;
	/**
	 * Stays null when there are no extras or the id is unknown; the OK listener then skips both
	 * the item-count check and the widget redraw.
	 */
	private String mWidgetProviderName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_kit_settings);

		mContext = this;
				
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// INVALID_APPWIDGET_ID is 0, so a missing id ends up equal to the field's default, and
			// the OK listener's non-zero check handles both cases the same way.
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			CJLog.d(TAG, "mAppWidgetId : " + mAppWidgetId);
			
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);
			AppWidgetProviderInfo widgetInfo = appWidgetManager.getAppWidgetInfo(mAppWidgetId);
			if (widgetInfo != null) {
				mWidgetProviderName = widgetInfo.provider.getClassName();
			}
			CJLog.d(TAG, "mWidgetProviderName : " + mWidgetProviderName);
		} else {
			CJLog.d(TAG, "Extras data is null!");
		}

		// A fresh array, all false and one slot per setting, so each launch starts with no item
		// ticked in the shared state.
		Utils.mKitCheckedListState = new boolean[Utils.getKitSettingList(mContext).length];
		
		initView();
	}
	
	private void initView() {
		mSetOkButton = (Button) findViewById(R.id.set_ok);
		mSetOkButton.setOnClickListener(mOkSetOnClickListener);
		
		setCheckBoxList();
	}

	private void setCheckBoxList() {
		CJLog.d(TAG, "======================= setCheckBoxList() =======================");
		
		ArrayList<KitSettingsItemData> settingsList = new ArrayList<KitSettingsItemData>();
		
		String[] settingsArray = Utils.getKitSettingList(mContext);
		
		if (settingsArray != null && settingsArray.length > 0) {
			for (int i = 0; i < settingsArray.length; i++) {
				CJLog.d(TAG, "R.array.setting :  [ " + i + " ]  : " + settingsArray[i]);
				settingsList.add(new KitSettingsItemData(mItemIcon[i], settingsArray[i]));
			}
		}
		
		KitSettingsAdapter adapter = new KitSettingsAdapter(mContext, R.layout.widget_kit_check_box_list, settingsList, mWidgetProviderName);
		ListView listView = (ListView) findViewById(R.id.check_box_list);
		listView.setAdapter(adapter);
	}

	private void updateWidget(int providerNum) {
		CJLog.d(TAG, "======================= updateWidget() =======================");
		
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(mContext);

		RemoteViews views = null;
		
		// providerNum 0, 1 and 2 select the one-by-one, two-by-one and three-by-one layouts; any
		// other value leaves views null.
		switch (providerNum){
			
			case 0: 
				views = new RemoteViews(mContext.getPackageName(), R.layout.widget_kit_one_by_one);
				break;
				
			case 1:
				views = new RemoteViews(mContext.getPackageName(), R.layout.widget_kit_two_by_one);
				break;
				
			case 2:
				views = new RemoteViews(mContext.getPackageName(), R.layout.widget_kit_three_by_one);
				break;
		}
		
		widgetManager.updateAppWidget(mAppWidgetId, views);

        // A widget configuration activity returns the widget id with RESULT_OK so the host keeps
        // the widget; this is the only place a result is set.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
        
        // update kit-widget.
		Intent intent = null;
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);

		// The broadcast goes only to the matching provider class and carries every id of that
		// provider, so all of its instances refresh, not just this one.
		intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

		switch (providerNum) {
			case 0: 
				intent.setClass(mContext, KitOneByOneProvider.class);
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetManager.getAppWidgetIds(new ComponentName(mContext, KitOneByOneProvider.class)));
				break;
			case 1: 
				intent.setClass(mContext, KitTwoByOneProvider.class);
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetManager.getAppWidgetIds(new ComponentName(mContext, KitTwoByOneProvider.class)));
				break;
			case 2: 
				intent.setClass(mContext, KitThreeByOneProvider.class);
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetManager.getAppWidgetIds(new ComponentName(mContext, KitThreeByOneProvider.class)));
				break;
			default : 
				break;
		}

		mContext.sendBroadcast(intent);
	}
	
	View.OnClickListener mOkSetOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// The two-by-one widget needs at least 2 ticked items and the three-by-one at least 3;
			// with too few, a toast is shown and the screen stays open for another try.
			if (mWidgetProviderName != null && !mWidgetProviderName.equals("")) {
				if (mWidgetProviderName.equals("com.syderel.cgv.movieapp.widget.kit.provider.KitTwoByOneProvider")) {
					if (KitSettingsAdapter.getCheckedCount() < 2) {
						Utils.showToast(mContext, getString(R.string.widget_select_two_item));
						return;
					}
				} else if (mWidgetProviderName.equals("com.syderel.cgv.movieapp.widget.kit.provider.KitThreeByOneProvider")) {
					if (KitSettingsAdapter.getCheckedCount() < 3) {
						Utils.showToast(mContext, getString(R.string.widget_select_three_item));
						return;
					}
				}
			}

			// Keys carry the widget id so each instance keeps its own choice; for example, id 42
			// gives pref_kit_checked_item_list_42 and pref_kit_checked_item_state_42.
			if (mAppWidgetId != 0) {
				String settingsListPref = "pref_kit_checked_item_list_".concat(String.valueOf(mAppWidgetId));
				String settingsStatePref = "pref_kit_checked_item_state_".concat(String.valueOf(mAppWidgetId));
				
				Utils.saveKitCheckedList(mContext, Utils.mKitCheckedListState, settingsListPref, settingsStatePref);
				
				if (mWidgetProviderName != null && !mWidgetProviderName.equals("")) {
					if (mWidgetProviderName.equals("com.syderel.cgv.movieapp.widget.kit.provider.KitOneByOneProvider")) {
						updateWidget(0);
					} else if (mWidgetProviderName.equals("com.syderel.cgv.movieapp.widget.kit.provider.KitTwoByOneProvider")) {
						updateWidget(1);
					} else {
						updateWidget(2);
					}
				}
			}
			
			// Also reached when the id is 0; no result was set in that case, so the activity
			// finishes with the default canceled result.
			finish();
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
