/*
 * Shows the user's mobile tickets, fetched in the background, and opens a chosen ticket in
 * MobileTicketActivity. On creation it reads whether it was launched from a push, then either
 * sends the user to the login screen or starts the fetch. The login result, or a RESULT_OK from a
 * ticket screen, clears the list and fetches it again. Fetched tickets are written into one
 * BeforeMobileTickets instance that the list view also holds, so the list is refreshed with reload
 * rather than by handing over new data. After a fetch, the banner is shown only for a non-empty
 * list, and a push launch opens the ticket the push refers to.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.BannerWebView;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.BeforeListMobileTicket;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.BeforeListMobileTicketConverter;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.BeforeListMobileTicketLoadBackgroundWork;
import com.veltania.pushlib.PushInfo;
import com.syderel.cgv.movieapp.settings.activity.SettingLoginActivity;

import java.util.List;

public class MobileTicketListActivity extends BaseActivity implements BackgroundWorker.BackgroundWorkEventListener {

	/**
	 * Tags the list fetch so that onComplete and onError act only on results of this transaction.
	 */
	private static final int TRANSACION_ID_LIST_BEFORE_MOBILETICKETS = 1000;

	private MobileTicketListView listView;
	private BannerWebView bannerWebView;
	/**
	 * One list instance shared with listView; it is cleared and refilled in place and is only
	 * assigned in initModel.
	 */
	private BeforeMobileTickets beforeMobileTickets;
	/**
	 * True only when the launch intent says PUSH; it is set to false once a pushed ticket has been
	 * opened, so a push opens at most one ticket.
	 */
	private boolean isFromPush;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initModel must run first, because the list and the push flag it sets are used by
		// initView and by the fetch callbacks.
		initModel();
		checkLoginStatus();
		// initView hands this same list instance to the list view, so later in-place fills appear
		// after reload.
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();

		AnalyticsUtil.sendScreenName(getString(R.string.ga_mobileticket_list));
	}

	private void initView() {
		setContentView(R.layout.mobile_ticket_list_activity);

		listView = (MobileTicketListView) findViewById(R.id.mobileTicketListView);
		listView.setMobileTickets(beforeMobileTickets);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startMobileTicketActivity(position);
			}
		});

		bannerWebView = (BannerWebView) findViewById(R.id.bannerWebView);
	}

	private void initModel() {
		beforeMobileTickets = new BeforeMobileTickets();
		// A missing IntentEventType extra defaults to the empty string, which leaves isFromPush
		// false.
		isFromPush = getIntent().getExtras().getString("IntentEventType", "").equals("PUSH");
	}

	private void getBeforeMobileTickets() {
		BackgroundWorker backgroundWorker = new BackgroundWorker();

		// The work is registered and executed under the same id, and the indicator proxy wraps
		// this activity as the listener, so results arrive in onComplete or onError.
		backgroundWorker.addBackgroundWork(TRANSACION_ID_LIST_BEFORE_MOBILETICKETS,
				new BeforeListMobileTicketLoadBackgroundWork());
		backgroundWorker.execute(TRANSACION_ID_LIST_BEFORE_MOBILETICKETS, new BackgroundWorkEventListenerIndicatorProxy(
				this, this));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK comes either from the login screen or from a ticket screen started with
		// request code 0, and in both cases the list is cleared and fetched again.
		if (resultCode == RESULT_OK) {
			beforeMobileTickets.clear();
			this.loadMovieLogCount();
			this.getBeforeMobileTickets();
		} else if (resultCode == RESULT_CANCELED && requestCode == SettingLoginActivity.REQ_CODE_LOGIN) {
			finish();
		}
	}
	private void setBannerWebViewVisibility() {
		// The banner needs both a non-empty banner URL and at least one ticket, so an empty or
		// failed fetch hides it.
		if (!StringUtil.isNullOrEmpty(commonDatas.getBannarMobileTicketURL()) && !beforeMobileTickets.isEmpty()) {
			bannerWebView.setVisibility(View.VISIBLE);
			bannerWebView.loadUrl(commonDatas.getBannarMobileTicketURL());
		} else {
			bannerWebView.setVisibility(View.GONE);
		}
	}

	private void startMobileTicketActivity(int position) {
		// A null ticket converts to null, and then no ticket screen is opened.
		MobileTicket mobileTicket = convertNewMobileTicketFromBeforeData(beforeMobileTickets.getMobileTicket(position));
		if (mobileTicket != null) {
			Intent intent = new Intent(this, MobileTicketActivity.class);
			intent.putExtra("MobileTicket", mobileTicket);
			// Request code 0 lets the ticket screen's RESULT_OK trigger the refetch in
			// onActivityResult.
			startActivityForResult(intent, 0);
		}

	}

	/**
	 * Copies each listed field from the older ticket type into a new MobileTicket; a null input
	 * returns null.
	 */
	private MobileTicket convertNewMobileTicketFromBeforeData(BeforeMobileTicket beforeMobileTicket) {
		MobileTicket mobileTicket = null;
		if (beforeMobileTicket != null) {
			mobileTicket = new MobileTicket();
			mobileTicket.setBookingNo(beforeMobileTicket.getBookingNo());
			mobileTicket.setCustomerBookingNo(beforeMobileTicket.getCustomerBookingNo());
			mobileTicket.setTheaterCode(beforeMobileTicket.getTheaterCode());
			mobileTicket.setTheaterName(beforeMobileTicket.getTheaterName());
			mobileTicket.setScreenCode(beforeMobileTicket.getScreenCode());
			mobileTicket.setScreenName(beforeMobileTicket.getScreenName());
			mobileTicket.setMovieTitle(beforeMobileTicket.getMovieTitle());
			mobileTicket.setPlayDate(beforeMobileTicket.getPlayDate());
			mobileTicket.setPlayNumber(beforeMobileTicket.getPlayNumber());
			mobileTicket.setStartPlayTime(beforeMobileTicket.getStartPlayTime());
			mobileTicket.setEndPlayTime(beforeMobileTicket.getEndPlayTime());
			mobileTicket.setSaleNo(beforeMobileTicket.getSaleNo());
			mobileTicket.setRatingCode(beforeMobileTicket.getRatingCode());
			mobileTicket.setRatingName(beforeMobileTicket.getRatingName());
			mobileTicket.setMovieTitleEng(beforeMobileTicket.getMovieTitleEng());
			mobileTicket.setMovieCode(beforeMobileTicket.getMovieCode());
			mobileTicket.setReserveDate(beforeMobileTicket.getReserveDate());
			mobileTicket.setReserveCount(beforeMobileTicket.getReserveCount());
			mobileTicket.setMemberId(beforeMobileTicket.getMemberId());
			mobileTicket.setMemberName(beforeMobileTicket.getMemberName());
			mobileTicket.setSocialNo(beforeMobileTicket.getSocialNo());
			mobileTicket.setBookingStateCode(beforeMobileTicket.getBookingStateCode());
			mobileTicket.setBookingState(beforeMobileTicket.getBookingState());
			mobileTicket.setPayAmountTotal(beforeMobileTicket.getPayAmountTotal());
			mobileTicket.setPayAmountType(beforeMobileTicket.getPayAmountType());
			mobileTicket.setTicketPrintYN(beforeMobileTicket.getTicketPrintYN());
			mobileTicket.setSeats(beforeMobileTicket.getSeats());
        }
		return mobileTicket;
	}

	private void checkPushMessage() {
		if(!beforeMobileTickets.isEmpty()) {
			for (int i = 0; i < beforeMobileTickets.getCount(); i++) {
				BeforeMobileTicket mobileTicket = beforeMobileTickets.getMobileTicket(i);


				// The pushInfo extra is read on every pass, and a null extra skips every ticket.
				PushInfo pushInfo = (PushInfo) getIntent().getSerializableExtra("pushInfo");
				if (pushInfo != null) {
					// A ticket matches when its booking number equals the trimmed push message id
					// or the reservation number. Example: booking numbers A, B, C and message id "
					// B " match index 1, which opens and clears isFromPush, so C cannot open
					// anything.
					if (mobileTicket.getBookingNo().equals(pushInfo.getMessageId().trim())) {
						if(isFromPush) {
							startMobileTicketActivity(i);
							isFromPush = false;
						}
					} else if (mobileTicket.getBookingNo().equals(pushInfo.getReservationNo())){
						if(isFromPush) {
							startMobileTicketActivity(i);
							isFromPush = false;
						}
					}
				}

			}
		}

	}

	private void checkLoginStatus() {
		// Without a login, the fetch waits until the login screen returns RESULT_OK.
		if (!CommonDatas.getInstance().isLogin()) {
			startLoginActivity();
		} else {
			getBeforeMobileTickets();
		}
	}

	private void startLoginActivity() {
		Intent intent = new Intent(this, SettingLoginActivity.class);
		startActivityForResult(intent, SettingLoginActivity.REQ_CODE_LOGIN);
	}

	@Override
	public void onPreExecute(int transactionId) {
	}

	@Override
	public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> resultList) {
		if (transactionId == TRANSACION_ID_LIST_BEFORE_MOBILETICKETS) {
			// Only one work is registered, so result 0 holds the HTTP response whose DTO is the
			// ticket list.
			BeforeListMobileTicket beforeListMobileTicket = (BeforeListMobileTicket) ((HttpBackgroundWorkResult) resultList
					.get(0).getResult()).getResponseDto();
			BeforeListMobileTicketConverter beforeListMobileTicketConverter = new BeforeListMobileTicketConverter(
					beforeListMobileTicket);
			// The converter fills the shared list in place, and reload then redraws the view from
			// it.
			beforeListMobileTicketConverter.getMobileTickets(beforeMobileTickets);

			listView.reload();
			setBannerWebViewVisibility();
			if(isFromPush) {
				checkPushMessage();
			}
		}
	}

	@Override
	public void onError(int transactionId, int backgroundworkId, Exception e) {
		if (transactionId == TRANSACION_ID_LIST_BEFORE_MOBILETICKETS) {
			// On failure the list is emptied, so stale tickets disappear and the banner is hidden.
			beforeMobileTickets.clear();
			listView.reload();
			setBannerWebViewVisibility();
		}
	}
}
