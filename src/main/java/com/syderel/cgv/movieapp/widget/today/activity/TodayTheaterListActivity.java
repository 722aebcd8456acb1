/*
 * Shows a screen listing theaters grouped by area so the user can pick one, and returns the choice
 * to the caller. On creation it starts an AsyncTask that shows a blocking progress dialog, loads
 * the theater list in the background through getData, and on the main thread calls bindData when
 * loading succeeded. bindData lays out one header and one block of theater rows per area entry.
 * Tapping a row puts the theater code and name into the result intent with RESULT_OK and finishes.
 * onDestroy cancels the task and dismisses its dialog so neither outlives the screen.
 */
package com.syderel.cgv.movieapp.widget.today.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.reservation.common.data.NoticeListData;
import com.syderel.cgv.movieapp.reservation.common.data.ReservationTheaterRowData;
import com.syderel.cgv.movieapp.reservation.common.parser.ReservationTheaterList;
import com.syderel.cgv.movieapp.widget.util.WBaseActivity;

import java.util.ArrayList;
import java.util.Map;

public class TodayTheaterListActivity extends WBaseActivity {
    
	public static final String TAG = "TodayTheaterListActivity";
	private Context mContext;
	/**
	 * Area entries; each produces one header and one block of rows. Filled by getData.
	 */
	private ArrayList<ReservationTheaterRowData> datas;
	/**
	 * Flat list of theaters, each carrying its area code; matched against datas to fill each area
	 * block.
	 */
	private ArrayList<ReservationTheaterRowData> rawDatas;
	/**
	 * Notices keyed by theater code; a non-empty first notice becomes the row's subtitle.
	 */
	private Map<String,NoticeListData> noticeDatas;
	/**
	 * Kept so that onDestroy can cancel it and dismiss its dialog.
	 */
	private AccumulateTask mTask;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
				
		setContentView(R.layout.widget_today_theater);

		mContext = this;
		
		// Loading starts immediately, and the list stays empty until onPostExecute binds the data.
		mTask = new AccumulateTask();
		mTask.execute(0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Sends the screen name to both analytics services on every resume, not only on creation.
		AnalyticsUtil.sendScreenName(getString(R.string.ga_theaterlist)); //Google Analytics
		GA4Util.sendScreenName(getString(R.string.ga_theaterlist)); 	  //Google Analytics4
	}


	@Override
	protected void onDestroy() {
		if (mTask != null) {
			mTask.cancel(true);
			if (mTask.dialog != null) mTask.dialog.dismiss();
		}
		super.onDestroy();		
	}
	
	private int getData() {

		int result=0;

	    ReservationTheaterList timetableList = new ReservationTheaterList();	

		Exception exception = null;

		try {			
			timetableList.load();
		} catch (Exception e) {
			exception = e;
		}
				
		// Any exception from load() shows an error and returns 1, leaving the three lists unset.
		// Otherwise the lists are copied in and 0 is returned.
		if( exception != null )
		{
			AppUtil.Error(mContext, timetableList.getErrorMsg(), false, false);

			result=1;
		}
		else
		{
			datas = timetableList.getTheaterArrayData();
			rawDatas = timetableList.getTheaterArrayRawData();
			noticeDatas = timetableList.getArrayNoticeListData();
		}

		return result;
	}
	
	private void bindData() {
		
		// With no area data, an info dialog is shown whose button finishes the activity. The
		// method does not return here, so the row building below still runs.
		if (datas == null || datas.size() == 0 )
		{
        	AppUtil.Info(mContext,
                    null,
                    getString(R.string.widget_today_thearter_list_networ_error_msg),
                    new DialogInterface.OnClickListener() {
                    	
                        public void onClick(DialogInterface dialog, int which) {
                            
                        	finish();
                        }
                    }
                 );		       	
		}
		
		//지역 - 전체 영화관 리스트 -----------------------------------------------		
		
		ArrayList<String> receveData = new ArrayList<String>();
		
		LinearLayout list = (LinearLayout)findViewById(R.id.list_each_area_theater);
		
		putTheaterRowEachArea(list, receveData, 8002, datas, rawDatas);
	}
	
	private void putTheaterRowEachArea(LinearLayout list, ArrayList<String> receveData, int viewId, ArrayList<ReservationTheaterRowData> rowDatas, ArrayList<ReservationTheaterRowData> rawDatas)
	{
		// Cleared first so that a second call does not append duplicate rows.
		list.removeAllViews();
		
		for(int i=0; i< rowDatas.size(); i++)
		{
			ReservationTheaterRowData theaterTemp = rowDatas.get(i);
			
			LinearLayout linearLayout = new LinearLayout(mContext);
			linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout list_row_theater = new LinearLayout(mContext);
			list_row_theater.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			list_row_theater.setOrientation(LinearLayout.VERTICAL);
			
			int colCount = 0;
			
			// Every theater is scanned for each area entry, so the work grows as areas times
			// theaters.
			for(int j=0; j<rawDatas.size(); j++)
			{
                final ReservationTheaterRowData theaterData = rawDatas.get(j);

				boolean condition=false;
					
				// An area entry with a null or empty area code matches every theater, so its block
				// lists all of them. Otherwise only theaters with the same area code match.
				if( !StringUtil.isNullOrEmpty(theaterTemp.getAreaCd()) )
				{
					if( theaterTemp.getAreaCd().equals(theaterData.getAreaCd()) )
							condition=true;
				}
				else
				{
					condition=true;
				}
				
				if( condition == true)
				{
					View view = LayoutInflater.from(this).inflate(R.layout.list_row_time_table_theater, null);
	
					// 지역명 헤더는 첫 영화관 앞에 한 번만 추가
					if(colCount == 0)
					{
						TextView txtAreaName = new TextView(mContext);
						txtAreaName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));		
						// The header text comes from the first matching theater's area name, not
						// from the area entry itself.
						txtAreaName.setText("  " + theaterData.getAreaName());
						txtAreaName.setBackgroundResource(R.drawable.timetable_title_02);
						linearLayout.addView(txtAreaName);
						colCount ++ ;
					}
					
					//지역 전체 안에 있는 영화관 리스트 부분
					TextView txtTitle = (TextView)view.findViewById(R.id.list_row_theater_txt_title);
					TextView txtSubTitle = (TextView)view.findViewById(R.id.list_row_theater_txt_subtitle);
						
					txtTitle.setText(theaterData.getTheaterName());
		
					// The subtitle is shown only when a notice exists for the theater code and its
					// first notice text is non-empty; otherwise the layout's default visibility is
					// kept.
					if( noticeDatas.containsKey(theaterData.getTheaterCd()) && noticeDatas.get(theaterData.getTheaterCd()) != null )
					{            		
						if(!StringUtil.isNullOrEmpty(noticeDatas.get(theaterData.getTheaterCd()).getNotice01()) )
						{
							txtSubTitle.setText(noticeDatas.get(theaterData.getTheaterCd()).getNotice01() );
							txtSubTitle.setVisibility(View.VISIBLE);
						}
					}
	
					// The tag holds the code and name joined by ':' so that the click handler can
					// split them back out.
					view.setTag(theaterData.getTheaterCd() + ":" + theaterData.getTheaterName());			
					Button buttonInfo = (Button) view.findViewById(R.id.list_row_theater_txt_info);
	
					buttonInfo.setVisibility(View.GONE);
	
					// 영화관 선택 시 코드와 이름을 결과로 돌려주고 종료
					view.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// Reuses the intent that started this activity as the result, so any
							// extras it already carried are returned along with these.
							Intent data = getIntent();
							String selectedId = (String)v.getTag();
							// Splitting gives the code at index 0 and the name at index 1. A name
							// that itself contains ':' is cut at that colon in theaterName, while
							// selectedTheaterName carries the full name from theaterData.
							String[] region = selectedId.split(":");
							data.putExtra("theaterCode", region[0]);
							data.putExtra("theaterName", region[1]);
							data.putExtra("selectedTheaterName", theaterData.getTheaterName());
							setResult(RESULT_OK, data );
							
							finish();
						}
					});
	
					list_row_theater.addView(view);
				}
			}
			
			// Example: an area with 3 matching theaters ends with its header followed by " (3",
			// the R.string.piece text and ")". An area with no match gets no header, and both of
			// its empty containers are still added.
			if (linearLayout.getChildCount() > 0) {
				String areaTitle=(String)((TextView)linearLayout.getChildAt(0)).getText()+" ("+list_row_theater.getChildCount()+getString(R.string.piece)+")";
				((TextView)linearLayout.getChildAt(0)).setText(areaTitle);
			}
			
			// The header container goes first and the rows container second, so each area's rows
			// appear directly under its header.
			list.addView(linearLayout);
			list.addView(list_row_theater);
		}
	}

	

	private class AccumulateTask extends AsyncTask<Integer, Integer, Integer> 
	{
		

		Dialog dialog;
		/**
		 * Accumulates the status from getData. onPostExecute checks this field, and the returned 0
		 * is ignored.
		 */
		int resultInt=0;


		@Override
        protected void onPreExecute() {

			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

			View view = inflater.inflate(R.layout.custom_dialog, null);
            dialog = new Dialog(mContext,android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(view);  
            // Not cancelable, so the user cannot close it during loading; it is closed in
            // onPostExecute, onCancelled or onDestroy.
            dialog.setCancelable(false);
            dialog.show();
        }

		@Override
        protected Integer doInBackground(Integer... params) {
			
			resultInt += getData();
		              
			return 0;            
       }
        
        @Override
        protected void onPostExecute(Integer result) {
        	try{
        		
        		dialog.dismiss();

        		// Data is bound only when getData reported success; on failure nothing is bound.
        		if( resultInt == 0)
        		{
                    bindData();
                }
        	}
        	catch(Exception e){
        		// Any exception while binding, including one from the row building, is only
        		// printed.
        		e.printStackTrace();
        	}
    	}

		@Override
		protected void onCancelled() {
			// Runs in place of onPostExecute after cancel, so the dialog is closed here too.
			dialog.dismiss();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}
}
