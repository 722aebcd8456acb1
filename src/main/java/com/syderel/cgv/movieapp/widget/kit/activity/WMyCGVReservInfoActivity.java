/*
 * Screen opened from the home-screen widget that lists the user's reservations and sends a chosen
 * one either to the app's mobile ticket list or to the seat display screen, depending on the
 * "from" extra ("ticket" or "seat"). onCreate wires the buttons and posts an AccumulateTask, which
 * shows a modal loading dialog and calls getReservData on its worker thread; getReservData builds
 * a MyCgvReservationList with this activity as listener and calls load(). The listener callback
 * reserveTicketLoad stores the result in reserveList and reaches makeList through bindData, which
 * picks the layout by item count. Failures switch between the main list, the error panel and the
 * empty panel. A RESULT_OK from the seat display, matched by REQUEST_CODE_RESERVE, starts the load
 * again.
 */
package com.syderel.cgv.movieapp.widget.kit.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.intro.IntroActivity;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketDataList;
import com.syderel.cgv.movieapp.reservation.common.parser.MyCgvReservationList;
import com.syderel.cgv.movieapp.widget.kit.adapter.WReservationMovieInfoListAdapter;
import com.syderel.cgv.movieapp.widget.util.LinkManager;
import com.syderel.cgv.movieapp.widget.util.WBaseActivity;

/**
 * 위젯 예매 리스트 Activity
 */
public class WMyCGVReservInfoActivity extends WBaseActivity implements MyCgvReservationList.MyCgvReservationListListener {
	
	/**
	 * The activity itself, kept as a Context for the anonymous listeners and AccumulateTask, which
	 * use it to build the loading dialog, the adapter and the error popup; it is assigned in
	 * onCreate after setContentView.
	 */
	Context cont					= null;
	ListView list;

	
	/**
	 * Each tap starts a new AccumulateTask, which repeats the whole load.
	 */
	Button  refresh;

	
	LinearLayout  goApp;
	/**
	 * Root container. It stays INVISIBLE from onCreate until setView runs, so nothing is shown
	 * before a result or a network error decides the layout.
	 */
	LinearLayout  lltotal;
	/**
	 * main holds the reservation list.
	 */
	LinearLayout  main;
	/**
	 * error is shown only when the loader's error message equals the fixed network error string in
	 * getReservData.
	 */
	LinearLayout  error;
	/**
	 * errorLL is the empty-state panel holding errorTV. makeList shows it when the list is null or
	 * empty.
	 */
	LinearLayout  errorLL;
	
	Button  close;
	Button  close2;
	TextView errorTV;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.setTag("WMyCGVReservInfoActivity");

		CJLog.d(getClass().getSimpleName(), "pjcLog / WMyCGVReservInfoActivity / onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_my_cgv_reservinfo); 
		this.cont = this;
		
		lltotal = (LinearLayout)findViewById(R.id.lltotal);
		// Kept hidden here; setView makes it visible.
		lltotal.setVisibility(View.INVISIBLE);

		intent = getIntent();
		// from picks the header and what an item tap opens. With any value other than "ticket" or
		// "seat", both headers keep their layout visibility and the click branches do nothing.
		from = intent.getStringExtra("from");
		
		goApp = (LinearLayout)findViewById(R.id.goApp);
		goApp.setClickable(true);
		goApp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the app through LinkManager, then finishes so this widget screen is not
				// left behind.
				LinkManager.goApp(cont);
				finish();
			}
		});
		
		titTicket = (RelativeLayout)findViewById(R.id.titTicket);
		titSeat = (RelativeLayout)findViewById(R.id.titSeat);
		
		if ( from.equals("ticket") )
		{
			titTicket.setVisibility(View.VISIBLE);
			titSeat.setVisibility(View.GONE);
		}
		else if ( from.equals("seat") )
		{
			titTicket.setVisibility(View.GONE);
			titSeat.setVisibility(View.VISIBLE);
		}
		
		list = (ListView)findViewById(R.id.lv_reserv_info);
		
		errorTV = (TextView)findViewById(R.id.txt_no_data);

		errorLL = (LinearLayout) findViewById(R.id.errorLL);
		
		main = (LinearLayout)findViewById(R.id.main);
		error = (LinearLayout) findViewById(R.id.error);
		
		refresh = (Button) findViewById(R.id.refresh);
		
		refresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new task is needed for each load because an AsyncTask instance can only
				// execute once. Constructor value 0 selects the reservation load; the execute
				// argument is not read by doInBackground.
				new AccumulateTask(0).execute(0);
			}
		});
		
		close = (Button)findViewById(R.id.btnCancel);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both cancel buttons only finish the activity.
				finish();				
			}
		});
		
		close2 = (Button)findViewById(R.id.btnCancel2);
		close2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		
		
		// The first load is posted to main, so it runs on a later pass of the UI queue, after
		// onCreate has returned.
		main.post(new Runnable() {
			public void run() {

				new AccumulateTask(0).execute(0);
			}
		});

	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Both analytics calls get the same name: the widget_kit string resource plus a fixed
		// suffix.
		AnalyticsUtil.sendScreenName(WMyCGVReservInfoActivity.this.getString(R.string.widget_kit)+ "/예매리스트");
		GA4Util.sendScreenName(WMyCGVReservInfoActivity.this.getString(R.string.widget_kit)+ "/예매리스트");
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	/**
	 * Only logs and delegates to makeList.
	 */
	private void bindData() {

		CJLog.d(getClass().getSimpleName(), "pjcLog / WMyCGVReservInfoActivity / bindData");
		
		makeList();
		
	} 
	
	/**
	 * Chooses the layout from reserveList. One item with "ticket" shows a one-row list; one item
	 * with "seat" opens the seat display straight away; two or more show the list; null or zero
	 * shows the empty panel. VIEW_RESERVATION is 0 as declared and is not reassigned in this
	 * class, so the outer block always runs.
	 */
	public void makeList()
	{

		CJLog.d(getClass().getSimpleName(), "pjcLog / WMyCGVReservInfoActivity / makeList");

		Intent intent = null;
		
		if ( VIEW_RESERVATION == 0 )
		{
			CJLog.d(getClass().getSimpleName(), "pjcLog / WMyCGVReservInfoActivity / makeList / MY_CGV_RESERV_LIST");

			
			if ( reserveList != null && reserveList.getCount() == 1 )
			{
				if ( from.equals("ticket") )
				{

					CJLog.d(getClass().getSimpleName(), "pjcLog / WMyCGVReservInfoActivity / makeList / MY_CGV_RESERV_LIST / 예매내역이 한개인 경우 / ticket");
					
					setView();
					main.setVisibility(View.VISIBLE);
				
					// Adapter setup is posted to main and runs after the loader callback that
					// reached makeList has returned.
					main.post(new Runnable() {

						@Override
						public void run() {
							 // These locals shadow the fields list and errorTV and look up the
							 // same view ids again.
							 ListView list = (ListView)findViewById(R.id.lv_reserv_info);
							 TextView errorTV = (TextView)findViewById(R.id.txt_no_data);

							
							 list.setDivider(null);
							 
							 // The adapter is given the reserveList reference itself, and the
							 // click handler below indexes that same list by the tapped row
							 // position.
							 WReservationMovieInfoListAdapter wri = new WReservationMovieInfoListAdapter(cont, R.layout.widget_list_image_item, reserveList);
							 
							 list.setAdapter(wri);
							 list.setVisibility(View.VISIBLE);
							 // Called right after setAdapter so the new adapter draws its rows.
							 wri.notifyDataSetChanged();
							 
							 errorTV.setVisibility(View.GONE);
							 errorLL.setVisibility(View.GONE);

							 
							 list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
							 {
								 public void onItemClick(final AdapterView<?> parent, final View v, final int position, long id) 
								 {

									 Intent intent = null;
										
									if ( from.equals("ticket") )
									{

										CJLog.d(getClass().getSimpleName(), "pjcLog / WMyCGVReservInfoActivity / makeList / MY_CGV_RESERV_LIST / 예매내역이 한개인 경우 / ticket");
											
										intent = new Intent(WMyCGVReservInfoActivity.this, IntroActivity.class); 
										
										// CLEAR_TOP with SINGLE_TOP makes an existing
										// IntroActivity at the top of the stack receive this
										// intent instead of a new copy being stacked. NEW_TASK
										// lets it start from the widget task.
										intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
										
										intent.putExtra("wwOpenMobileTicketList", true);
										// The booking number falls back to an empty string when
										// null or empty. wwOffLineTicket is sent as "OFF" for an
										// offline ticket and "ON" otherwise.
										intent.putExtra("wwBookingNo", StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getBookingNo(), ""));
										intent.putExtra("wwOffLineTicket", reserveList.getMobileTicket(position).isOffLineTicket() ? "OFF" : "ON");

										startActivity(intent);
										
										finish();	
									}
									else if ( from.equals("seat") )
									{

										CJLog.d(getClass().getSimpleName(), "pjcLog / WMyCGVReservInfoActivity / makeList / MY_CGV_RESERV_LIST / 예매내역이 한개인 경우 / seat");
											
										intent = new Intent(WMyCGVReservInfoActivity.this, WMyCGVSeatDisplayActivity.class); 
										
										String theater_cd = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getTheaterCode(), "");
										String screen_cd = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getScreenCode(), "");
										String screen_nm = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getScreenName(), "");
										String movie_cd = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getMovieCode(), "");
										String play_ymd = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getPlayDate(), "");
										String display_play_ymd = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getDisplayPlayYMD(), "");
										String play_num = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getPlayNumber(), "");
										String seats = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getSeats().getSeatsName(), "");
										String seat_loc = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getSeats().getSeatsLocCds(), "");
										String theater_nm = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getTheaterName(), "");
										String start_hm = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getStartPlayTime(), "");
										
										intent.putExtra("theater_cd", theater_cd);
										intent.putExtra("screen_cd", screen_cd);
										intent.putExtra("screen_nm", screen_nm);
										intent.putExtra("movie_cd", movie_cd);
										intent.putExtra("play_ymd", play_ymd);
										intent.putExtra("display_play_ymd", display_play_ymd);
										intent.putExtra("play_num", play_num);
										intent.putExtra("seats", seats);
										intent.putExtra("seat_loc", seat_loc);
										intent.putExtra("theater_nm", theater_nm);
										intent.putExtra("start_hm", start_hm);

										// NEW_TASK together with MULTIPLE_TASK starts the seat
										// display in a task of its own.
										intent.addFlags ( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK );
										
										WMyCGVReservInfoActivity.this.startActivityForResult(intent, REQUEST_CODE_RESERVE);
										
										finish();	
									}
									
								 }
							});
						} 
					}); 
					
					
				
				}
				else if ( from.equals("seat") )
				{
					
					CJLog.d(getClass().getSimpleName(), "pjcLog / WMyCGVReservInfoActivity / makeList / MY_CGV_RESERV_LIST / 예매내역이 한개인 경우 / seat");
					
					// With exactly one reservation in seat mode, the list is skipped and item 0 is
					// sent directly. Unlike the list click paths, no start_hm extra is put here.
					intent = new Intent(WMyCGVReservInfoActivity.this, WMyCGVSeatDisplayActivity.class); 

					String theater_cd = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(0).getTheaterCode(), "");
					String screen_cd = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(0).getScreenCode(), "");
					String screen_nm = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(0).getScreenName(), "");
					String movie_cd = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(0).getMovieCode(), "");
					String play_ymd = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(0).getPlayDate(), "");
					String display_play_ymd = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(0).getDisplayPlayYMD(), "");
					String play_num = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(0).getPlayNumber(), "");
					String seats = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(0).getSeats().getSeatsName(), "");
					String seat_loc = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(0).getSeats().getSeatsLocCds(), "");
					String theater_nm = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(0).getTheaterName(), "");
				
					intent.putExtra("theater_cd", theater_cd);
					intent.putExtra("screen_cd", screen_cd);
					intent.putExtra("screen_nm", screen_nm);
					intent.putExtra("movie_cd", movie_cd);
					intent.putExtra("play_ymd", play_ymd);
					intent.putExtra("display_play_ymd", display_play_ymd);
					intent.putExtra("play_num", play_num);
					intent.putExtra("seats", seats);
					intent.putExtra("seat_loc", seat_loc);
					intent.putExtra("theater_nm", theater_nm);

					intent.addFlags ( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK );
					
					// The activity finishes right after starting the seat display, so only the
					// seat screen remains.
					startActivityForResult(intent, REQUEST_CODE_RESERVE);
					
					finish();					
				}
			
			}	
			else if ( reserveList != null && reserveList.getCount() > 1 )
			{
				 CJLog.d(getClass().getSimpleName(), "pjcLog / WMyCGVReservInfoActivity / makeList / MY_CGV_RESERV_LIST / 예매내역이 2건 이상인 경우");

				setView();
				main.setVisibility(View.VISIBLE);
				
				// Posted to main, as in the single-item case.
				main.post(new Runnable() {

					@Override
					public void run() {
						ListView list = (ListView)findViewById(R.id.lv_reserv_info);
						TextView errorTV = (TextView)findViewById(R.id.txt_no_data);
						
						list.setDivider(null);
						WReservationMovieInfoListAdapter wri = new WReservationMovieInfoListAdapter(cont, R.layout.widget_list_image_item, reserveList);
						list.setAdapter(wri);
						list.setVisibility(View.VISIBLE);
						 wri.notifyDataSetChanged();
	         
						 errorTV.setVisibility(View.GONE);
						 errorLL.setVisibility(View.GONE);
						 
						 list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
						 {
							public void onItemClick(final AdapterView<?> parent, final View v, final int position, long id) 
							{
								 Intent intent = null;
									
								if ( from.equals("ticket") )
								{			
									// The booking number is logged only in debug builds.
									if ( BuildConfig.DEBUG_MODE )
									{

										CJLog.d(getClass().getSimpleName(), "pjcLog / WMyCGVReservInfoActivity / makeList / MY_CGV_RESERV_LIST / 예매내역이 2건 이상인 경우 / ticket / bookingNo : " + StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getBookingNo(), ""));
									}
									
									intent = new Intent(WMyCGVReservInfoActivity.this, IntroActivity.class); 
									intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
									intent.putExtra("wwOpenMobileTicketList", true);
									intent.putExtra("wwBookingNo", StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getBookingNo(), ""));
									intent.putExtra("wwOffLineTicket", reserveList.getMobileTicket(position).isOffLineTicket() ? "OFF" : "ON");
									
									startActivity(intent);
									
									finish();	
								}
								else if ( from.equals("seat") )
								{
									
									CJLog.d(getClass().getSimpleName(), "pjcLog / WMyCGVReservInfoActivity / makeList / MY_CGV_RESERV_LIST / 예매내역이 2건 이상인 경우 / seat");
									
										intent = new Intent(WMyCGVReservInfoActivity.this, WMyCGVSeatDisplayActivity.class); 
										
										String theater_cd = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getTheaterCode(), "");
										String screen_cd = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getScreenCode(), "");
										String screen_nm = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getScreenName(), "");
										String movie_cd = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getMovieCode(), "");
										String play_ymd = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getPlayDate(), "");
										String display_play_ymd = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getDisplayPlayYMD(), "");
										String play_num = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getPlayNumber(), "");
										String seats = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getSeats().getSeatsName(), "");
										String seat_loc = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getSeats().getSeatsLocCds(), "");
										String theater_nm = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getTheaterName(), "");
										String start_hm = StringUtil.NullOrEmptyToString(reserveList.getMobileTicket(position).getStartPlayTime(), "");
										
										intent.putExtra("theater_cd", theater_cd);
										intent.putExtra("screen_cd", screen_cd);
										intent.putExtra("screen_nm", screen_nm);
										intent.putExtra("movie_cd", movie_cd);
										intent.putExtra("play_ymd", play_ymd);
										intent.putExtra("display_play_ymd", display_play_ymd);
										intent.putExtra("play_num", play_num);
										intent.putExtra("seats", seats);
										intent.putExtra("seat_loc", seat_loc);
										intent.putExtra("theater_nm", theater_nm);
										intent.putExtra("start_hm", start_hm);

										intent.addFlags ( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK );
										
										WMyCGVReservInfoActivity.this.startActivityForResult(intent, REQUEST_CODE_RESERVE);
										
										finish();	
									}
								 }
							});
						} 
					});
			}
			else
			{
				// Null or empty list: setView reveals the root, the list and the network error
				// panel are hidden, and only the empty panel is shown.
				setView();
				main.setVisibility(View.GONE);
				error.setVisibility(View.GONE);
				errorLL.setVisibility(View.VISIBLE);
				

			CJLog.d("WMyCGVReservInfoActivity", "messagessssss:"+getString(R.string.no_exist));
				
				// The message is the reserve_log string followed by the no_exist string, posted to
				// errorTV.
				errorTV.post(new Runnable() {

					@Override
					public void run() {
						errorTV.setText(getString(R.string.reserve_log)+ getString(R.string.no_exist));
					}
				});
			}
		}

	}
	
	/**
	 * Reveals the root container that onCreate hid.
	 */
	private void setView()
	{
		lltotal.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs on the AsyncTask worker thread. Returns 0 when load() returns normally and 1 when it
	 * throws; the data itself arrives through the listener methods, not through this return value.
	 */
	private int getReservData()
	{
		MyCgvReservationList cgvReservationList = new MyCgvReservationList(false,true); 
		// The listener is set before load() so that reserveTicketLoad and reserveTicketLoadError
		// are called on this activity.
		cgvReservationList.setMyCgvReservationListListener(this);
		
		try 
		{
			cgvReservationList.load();
		}
		catch (Exception e) 
		{

			// After an exception, the message is read back from the loader to decide which error
			// layout to show.
			String errorMsg = cgvReservationList.getErrorMsg();
			// Compared by exact string equality with the loader's message; any other text, or
			// null, takes the else branch.
			String netError = "\ub124\ud2b8\uc6cc\ud06c\u00a0\uc624\ub958\uc785\ub2c8\ub2e4.\u00a0\uc7a0\uc2dc \ud6c4\u00a0\ub2e4\uc2dc \uc2e4\ud589\ud558\uc5ec \uc8fc\uc2ed\uc2dc\uc624.";
			
			// 네트워크 오류인 경우 오류 화면을 보여주고, 그 외에는 오류 메세지를 출력한다.
			if (netError.equals(errorMsg)) {
				// Every view change is posted with View.post because this code runs on the worker
				// thread, and views may only be changed on the UI thread. For a network error:
				// reveal the root, hide the list and the empty panel, and show error.
				lltotal.post(new Runnable() {
					@Override
					public void run() {
						setView();
					}
				});
				
				main.post(new Runnable() {
					@Override
					public void run() {
						main.setVisibility(View.GONE);
					}
				});
				
				errorLL.post(new Runnable() {
					@Override
					public void run() {
						errorLL.setVisibility(View.GONE);
					}
				});
				
				error.post(new Runnable() {
					@Override
					public void run() {
						error.setVisibility(View.VISIBLE);
					}
				});
				
			}
			else {
				// Any other failure: show main, hide both error panels and report the message
				// through AppUtil.Error. setView is not called here, so lltotal keeps whatever
				// visibility it already has.
				main.post(new Runnable() {
					@Override
					public void run() {
						main.setVisibility(View.VISIBLE);
					}
				});
				
				error.post(new Runnable() {
					@Override
					public void run() {
						error.setVisibility(View.GONE);
					}
				});
				
				errorLL.post(new Runnable() {
					@Override
					public void run() {
						errorLL.setVisibility(View.GONE);
					}
				});
				
				AppUtil.Error(cont, cgvReservationList.getErrorMsg(), false, true);
			}

			

			// A non-zero result is added into AccumulateTask.resultInt.
			return 1;
		}

		return 0;
	}

	/**
	 * Replaces the stored list with the delivered one and rebuilds the screen through bindData.
	 */
	@Override
	public void reserveTicketLoad(MobileTicketDataList reserveList)
	{

		CJLog.d(getClass().getSimpleName(), "pjcLog / WMyCGVReservInfoActivity / reserveTicketLoad");
		
		// reserveTicketLoad is the loader callback, delivered on the UI thread once load() has
		// returned. It drops the previous list, keeps the new one and binds it immediately.
		if ( this.reserveList != null && this.reserveList.getCount() > 0 )
			this.reserveList.clear();
		
		// The new list becomes the shared reserveList that makeList and the click handlers read.
		this.reserveList = reserveList;
		
		bindData();
	}

	@Override
	public void reserveTicketLoadError(Exception e) {
		
		main.post(new Runnable() {
			@Override
			public void run() {
				main.setVisibility(View.VISIBLE);
			}
		});
		
		error.post(new Runnable() {
			@Override
			public void run() {
				error.setVisibility(View.GONE);
			}
		});
		
		errorLL.post(new Runnable() {
			@Override
			public void run() {
				errorLL.setVisibility(View.GONE);
			}
		});
		
		AppUtil.Error(cont, e.getMessage(), false, true);		
	}
	
	/**
	 * Holds the launching intent, read in onCreate only for the "from" extra. makeList and the
	 * click handlers use their own local intents.
	 */
	Intent intent;
	private String from = "";

	/**
	 * Selector checked at the top of makeList.
	 */
	private int VIEW_RESERVATION = 0;

	/**
	 * Request code 1, passed with each seat display launch and matched in onActivityResult to
	 * trigger a reload.
	 */
	private int REQUEST_CODE_RESERVE	= 0x0001;

	private RelativeLayout titTicket;
	private RelativeLayout titSeat;

	
	/**
	 * Shows a blocking loading dialog while the load is started in the background. load() only
	 * starts the loader; the list is bound by reserveTicketLoad when the loader delivers it.
	 */
	class AccumulateTask extends AsyncTask<Integer, Integer, Integer>
	{
		Dialog dialog;
		
		/**
		 * Sums getReservData results. Because each task runs doInBackground once, it ends at 0
		 * after a clean load and 1 after a failed one.
		 */
		int	resultInt = 0;
		/**
		 * Only 0 makes doInBackground load reservations; any other value leaves the task with
		 * nothing to do except showing and dismissing the dialog.
		 */
		int  isReserve;
		
		public AccumulateTask(int isReserve)
		{	
			this.isReserve = isReserve;
		}
		
		@Override
		protected void onPreExecute() {
			// The dialog's content is inflated from the custom_dialog layout in the androidx.core
			// resources.
			View loadingLayout = ((LayoutInflater)cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(androidx.core.R.layout.custom_dialog, null);

			// A translucent, title-less dialog. setCancelable(false) below stops the back key from
			// dismissing it while loading.
			dialog = new Dialog(cont, android.R.style.Theme_Translucent_NoTitleBar);

			dialog.setContentView(loadingLayout);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Integer doInBackground(Integer... options)
		{

			CJLog.d(getClass().getSimpleName(), "pjcLog / WMyCGVReservInfoActivity / doInBackground");
			
			if ( isReserve == 0 )
				resultInt += getReservData();

			// Always returns 0 whatever the outcome; onPostExecute does not read its argument.
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {

			CJLog.d(getClass().getSimpleName(), "pjcLog / WMyCGVReservInfoActivity / onPostExecute");
			
			// main is made visible after every load, whether it succeeded or failed, before the
			// dialog is removed.
			WMyCGVReservInfoActivity.this.main.setVisibility(View.VISIBLE);

			if (dialog != null) {
				dialog.dismiss();
			}
			
		}

		@Override
		protected void onCancelled() {
			dialog.dismiss();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		CJLog.d(TAG, "onActivityResult... resultCode : " + resultCode);
		
		// Reloads only when the result is RESULT_OK and the request code is REQUEST_CODE_RESERVE.
		if ( resultCode == RESULT_OK )
			if ( requestCode == REQUEST_CODE_RESERVE )
				new AccumulateTask(0).execute(0);
		
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shared list, written by reserveTicketLoad and read by makeList and the item click handlers
	 * by position; it stays null until the first delivery.
	 */
	private MobileTicketDataList reserveList;
	
	private final String TAG = "WMyCGVReservInfoActivity";
	
}
