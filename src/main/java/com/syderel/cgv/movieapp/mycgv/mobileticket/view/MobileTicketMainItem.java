/*
 * Binds one mobile ticket to a list row: QR image, movie and screening text, a six-segment
 * countdown bar, and seat counts by ticket category. setView is the entry point; it fills a
 * PlayTimerStatus and a Seats object from the data manager and draws from them. It then schedules
 * timed events on the row view's message queue, and those events later change shared fields
 * (isFinished, isNeedBlockSeats, the blink target). The seat-location click reads those flags to
 * either show a notice or open the seat guide. Tapping the QR image opens a larger QR in a dimmed
 * full-screen dialog.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.util.Base64;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicket;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.mobileticket.Seats;
import com.syderel.cgv.movieapp.mycgv.mobileticket.seatguide.SeatGuideActivity;
import com.syderel.cgv.movieapp.mycgv.mobileticket.utils.RVItem;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A list item whose state lives between setView and later posted callbacks, so mView must be set
 * before any TimeEvent, Blink or click handler runs.
 */
public class MobileTicketMainItem implements RVItem {

	/**
	 * Half-period in milliseconds of the segment blink, and also the delay before the first blink
	 * tick.
	 */
	private static final int         	BLINK_TIME             = 500;
	/**
	 * Background for a segment that is unlit; Blink uses the same time_4 drawable for its off
	 * phase.
	 */
	private static final int 			DRAWABLE_ID_TIME_OFF  = R.drawable.time_4;
	private MobileTicketDataManager     mobileTicket;
	/**
	 * Holds the parsed times for this ticket once updatePlayTimerStatus has filled it in setView;
	 * shared with the click handler and the posted events.
	 */
	private PlayTimerStatus 			timeStatus             = new PlayTimerStatus();
	private View                    	mView;
	/**
	 * Segment that currently blinks; nextBlink can repoint it while a Blink chain is running, so
	 * the blinking moves to the new segment.
	 */
	private View                    	mBlinkView;
	private Seats                     	seatListManager = new Seats();

	/**
	 * Set only by the ALL_OFF event when the end time is reached; it stops the blink chain and
	 * blocks the seat guide.
	 */
	private boolean 					isFinished;
	/**
	 * True once 15 minutes after the start have passed, either when setView runs or later via the
	 * posted event.
	 */
	private boolean 					isNeedBlockSeats;

	private static class TimeBarRes {
		int timebarId;
		int timebarImageId;
		
		TimeBarRes(int id, int idi) {
			timebarId      = id;
			timebarImageId = idi;
		}
	}
	
	int mOrder;

	/**
	 * Six countdown segments in display order; indexes 0–2, 3–4 and 5 share their lit drawables,
	 * which Blink mirrors by view id.
	 */
	private static final TimeBarRes[] timebarList = {
		new TimeBarRes(R.id.v_mt_time_0, R.drawable.time_1),
		new TimeBarRes(R.id.v_mt_time_1, R.drawable.time_1),
		new TimeBarRes(R.id.v_mt_time_2, R.drawable.time_1),
		new TimeBarRes(R.id.v_mt_time_3, R.drawable.time_2), 
		new TimeBarRes(R.id.v_mt_time_4, R.drawable.time_2),
		new TimeBarRes(R.id.v_mt_time_5, R.drawable.time_3), 
	};

	public MobileTicketMainItem(MobileTicketDataManager mobileTicket, Integer order) {
		this.mobileTicket = mobileTicket;
		this.mOrder       = order;
	}
	
	@Override
	public void initialize(Object[] initparams) {
		
	}

	@Override
	public int order() {
		return mOrder;
	}

	@Override
	public int getViewTypeId() {
		// Returns this instance's hashCode rather than a fixed constant, so the id can differ
		// between item instances.
		return hashCode();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.mobileticket_main;
	}

	@Override
	public void setView(View itemView) {
		
		mView = itemView;
		ImageView qrCodeImageView = (ImageView)mView.findViewById(R.id.iv_mt_qr_code);
		setQrCode(qrCodeImageView);
		qrCodeImageView.setOnClickListener(new QRCodeListener());
		
		((TextView)itemView.findViewById(R.id.tv_mt_movie_name     )).setText(mobileTicket.getMovieName());
		((TextView)itemView.findViewById(R.id.tv_mt_movie_name_eng )).setText(mobileTicket.getMovieNameEng());
		((TextView)itemView.findViewById(R.id.tv_mt_theater_name   )).setText(mobileTicket.getTheaterName());
		((TextView)itemView.findViewById(R.id.tv_mt_screen_name    )).setText(mobileTicket.getScreenName());
		((TextView)itemView.findViewById(R.id.tv_mt_play_start_time)).setText(timeFormat(mobileTicket.getStartTime(), false));
		((TextView)itemView.findViewById(R.id.tv_mt_play_end_time  )).setText(timeFormat(mobileTicket.getEndTime(), true));
		((TextView)itemView.findViewById(R.id.tv_mt_display_date   )).setText(mobileTicket.getDisplayDate());
		((TextView)itemView.findViewById(R.id.tv_mt_display_date_detail )).setText(mobileTicket.getDisplayDateText());

		// Fills timeStatus from the ticket, so every timing check below depends on this call
		// coming first.
		mobileTicket.updatePlayTimerStatus(timeStatus);

		// Milliseconds until 15 minutes after the start. If that moment is still ahead, the seat
		// guide stays open and a callback closes it then; otherwise it is closed at once.
		if(timeStatus.getMovieStartedAfter15MinTime() > 0) {
			isNeedBlockSeats = false;
			mView.postDelayed(new TimeEvent(TimeEvent.MOVIE_START_AFTER_15_MINUTES), timeStatus.getMovieStartedAfter15MinTime());
		} else {
			isNeedBlockSeats = true;
		}

		// Segments are drawn and timers started only for a screening that has not ended and a
		// ticket that has not been printed; otherwise every segment shows as off.
		if (timeStatus.isValid() == true && mobileTicket.getTicketPrinted() == false) {
			for(int i = 0; i < timebarList.length; ++i) {
				timeStatus.setTimeBar(itemView, i, timebarList[i]);
			}

			// After the loop, blinkIndex is the highest lit segment, or 0 if none was lit.
			mBlinkView = itemView.findViewById(timeStatus.getBlinkViewId());

			// Waits one blink period on a background thread, then posts the first off phase to the
			// UI thread; Blink keeps rescheduling itself from there.
			new Thread(new Runnable() {
	            public void run() {
	                try {
	                    Thread.sleep(BLINK_TIME);
	                    if(mBlinkView != null)
		                    mBlinkView.post(new Blink(false));
	                } catch (InterruptedException e) {
	                    e.printStackTrace();
	                }
	            }
	        }).start();
			
			// At the end time, ALL_OFF sets isFinished and clears all segments, which also ends
			// the blink chain.
			mView.postDelayed(new TimeEvent(TimeEvent.ALL_OFF), timeStatus.getUntilEnd());
			CJLog.debug(" : " + timeStatus.getUntilCancelOff()/1000/60 + ":" + timeStatus.getUntilCancelOff()/1000%60);
			// Only when segment 4 is blinking does a callback 15 minutes before the start move the
			// blink to segment 5, so blinkIndex stays inside the six-entry table.
			if (timeStatus.getUntilCancelOff() > 0 && timeStatus.blinkIndex == 4) {
				mView.postDelayed(new TimeEvent(TimeEvent.CANCEL_OFF), timeStatus.getUntilCancelOff());
			}
		}
		else {
			// Either the screening has ended or the ticket was printed, so all segments show as
			// off and no timers are scheduled.
			for(TimeBarRes item : timebarList) {
				itemView.findViewById(item.timebarId).setBackgroundResource(DRAWABLE_ID_TIME_OFF);		
			}
		}

		// Fills seatListManager with the seat counts before the three text, colour and bar lookups
		// read them.
		mobileTicket.updateSeatList(seatListManager);
		((TextView)itemView.findViewById(R.id.tv_mt_seat_adult  )).setText(seatTextFormat(R.id.tv_mt_seat_adult));
		((TextView)itemView.findViewById(R.id.tv_mt_seat_young  )).setText(seatTextFormat(R.id.tv_mt_seat_young));
		((TextView)itemView.findViewById(R.id.tv_mt_seat_special)).setText(seatTextFormat(R.id.tv_mt_seat_special));

		((TextView)itemView.findViewById(R.id.tv_mt_seat_adult  )).setTextColor(getSeatTextColor(R.id.tv_mt_seat_adult));
		((TextView)itemView.findViewById(R.id.tv_mt_seat_young  )).setTextColor(getSeatTextColor(R.id.tv_mt_seat_young));
		((TextView)itemView.findViewById(R.id.tv_mt_seat_special)).setTextColor(getSeatTextColor(R.id.tv_mt_seat_special));

		itemView.findViewById(R.id.v_mt_seat_adult_bar  ).setBackgroundResource(getSeatBarRid(R.id.v_mt_seat_adult_bar));
		itemView.findViewById(R.id.v_mt_seat_young_bar  ).setBackgroundResource(getSeatBarRid(R.id.v_mt_seat_young_bar));
		itemView.findViewById(R.id.v_mt_seat_special_bar).setBackgroundResource(getSeatBarRid(R.id.v_mt_seat_special_bar));

		((TextView)itemView.findViewById(R.id.tv_mt_seat_location)).setText(seatListManager.getSeatsNameForHeader());
		((TextView)itemView.findViewById(R.id.tv_mt_seat_location)).setOnClickListener(clickListener);
	}

	/**
	 * Shows an informational alert whose button does nothing beyond closing it.
	 */
	private void makeSeatBlockDialog(String dialogMessage) {
		AlertDialogHelper.showInfo(mView.getContext(), dialogMessage, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {		
			}
		});
	}

	private void gotoSeatDisplayPage() {
		Intent intent = new Intent(mView.getContext(), SeatGuideActivity.class);
		intent.putExtra(MobileTicket.class.getName(), mobileTicket.getMobileTicket());
		// Passes the MobileTicket under its class name as the extra key; CLEAR_TOP clears any
		// activities above an existing seat guide.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mView.getContext().startActivity(intent);		
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
				
				case R.id.tv_mt_seat_location:

					// isValid compares the end with the timestamp taken at binding, so isFinished
					// is also needed to catch an end reached while the row is shown.
					if(timeStatus.isValid() == false || isFinished == true) {
						makeSeatBlockDialog(mView.getContext().getString(R.string.mobileticket_seat_finished));
						break;
					}

					// Seat guide is refused once 15 minutes after the start have passed.
					if (isNeedBlockSeats == true) {				
						makeSeatBlockDialog(mView.getContext().getString(R.string.mobileticket_seat_start_after_15_min));
						break;
					}

					AnalyticsUtil.sendAction(mView.getContext().getString(R.string.ga_category_mobileticket), mView.getContext().getString(R.string.ga_action_seatinfo));
					gotoSeatDisplayPage();
					break;
			
			}
		}
	};

	@Override
	public void onBind() {
		
	}
	
	private String timeFormat(String time, boolean endTime) {
		// Expects at least four characters, hours then minutes; for example "1930" gives "19:30",
		// and with endTime true it gives "~ 19:30".
		String timeString = String.format("%s:%s", time.substring(0, 2), time.substring(2, 4));
		return (endTime ? "~ " : "") + timeString;
	}
	
	private String seatTextFormat(int id) {
		
		int count = 0;
		String text = "";
		
		switch(id) {
		case R.id.tv_mt_seat_adult  : count = seatListManager.getAdultCount(); text = "일반"; break;
		case R.id.tv_mt_seat_young  : count = seatListManager.getYoungCount(); text = "청소년"; break;
		case R.id.tv_mt_seat_special: count = seatListManager.getPreferenceCount(); text = "우대"; break;
		}
		
		// Adds the count only when positive, for example 2 adults gives "일반 2명" and 0 gives just
		// "일반".
		return count > 0 ? text + " " + count + "명" : text;
	}

	private int getSeatBarRid(int id) {

		boolean on = false;

		switch(id) {
		case R.id.v_mt_seat_adult_bar  : on = seatListManager.getAdultCount() > 0; break;
		case R.id.v_mt_seat_young_bar  : on = seatListManager.getYoungCount() > 0; break;
		case R.id.v_mt_seat_special_bar: on = seatListManager.getPreferenceCount() > 0; break;
		}
		
		// A category with at least one seat gets the on icon; an unknown id falls through as off.
		return on ? R.drawable.people_on : R.drawable.people_off;
	}

	private int getSeatTextColor(int id) {
		boolean on = false;

		switch(id) {
		case R.id.tv_mt_seat_adult  : on = seatListManager.getAdultCount() > 0; break;
		case R.id.tv_mt_seat_young  : on = seatListManager.getYoungCount() > 0; break;
		case R.id.tv_mt_seat_special: on = seatListManager.getPreferenceCount() > 0; break;
		}
		
		return on ? mView.getContext().getResources().getColor(R.color.mobileticket_seat_text_on) 
					: mView.getContext().getResources().getColor(R.color.mobileticket_seat_text_off);
	}

	public class PlayTimerStatus {
			
		final static int MINUTES_15 = 15 * 60 * 1000;
		private long  startDate;
		private long  endDate;
		private long  timestampDate;
		/**
		 * Per-segment thresholds read as minutes; they start at zero and only setTimeBar reads
		 * them.
		 */
		public int[] status = new int[timebarList.length];
		int         blinkIndex = 0;

		public void setTimeBar(View v, int index, TimeBarRes timeBar) {
			
			// Seconds from the binding timestamp until the start; negative once the screening has
			// begun.
			int timeGap = (int)((startDate - timestampDate) / 1000);

			// A segment is unlit when its threshold in seconds is below the time left. For
			// example, with 20 minutes left (1200 s), a threshold of 30 (1800 s) stays lit and a
			// threshold of 10 (600 s) goes off.
			if(status[index] * 60 < timeGap) {

				v.findViewById(timeBar.timebarId).setBackgroundResource(DRAWABLE_ID_TIME_OFF);
			} 
			else {
				// Overwritten on each lit segment, so with an ascending loop the last lit index
				// wins.
				blinkIndex       = index;
				v.findViewById(timeBar.timebarId).setBackgroundResource(timeBar.timebarImageId);
			}
		}

		/**
		 * Current time carries seconds, while the start and end times stop at minutes; all three
		 * are read in Korean locale formats.
		 */
		public void setDate(String currentYMDHMS, String startYMDHM, String endYMDHM) {
			try {
				SimpleDateFormat transFormat1 = new SimpleDateFormat("yyyyMMddHHmmss" , Locale.KOREA);
				Date to1 = transFormat1.parse(currentYMDHMS) ;
				timestampDate = to1.getTime();

				SimpleDateFormat transFormat2 = new SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA);
				Date to2 = transFormat2.parse(startYMDHM) ;
				startDate = to2.getTime();
				
				Date to3 = transFormat2.parse(endYMDHM) ;
				endDate   = to3.getTime();

			} catch (ParseException e) {
				// A failed parse stops at that point and leaves that field and the later ones
				// unchanged, which is zero for a fresh status.
				e.printStackTrace();
			}
		}

		public int getBlinkViewId() {
			return timebarList[blinkIndex].timebarId;
		}

		public int getBlinkImageId() {
			return timebarList[blinkIndex].timebarImageId;
		}

		public boolean isValid() {
			return (endDate > timestampDate);
		}

		public long getUntilEnd() {
			return endDate - timestampDate;
		}

		public long getUntilCancelOff() {
			// Milliseconds until 15 minutes before the start; for example, now 19:00 and start
			// 19:30 gives 900000.
			return startDate - MINUTES_15 - timestampDate;
		}

		public long getMovieStartedAfter15MinTime() {
			// Milliseconds until 15 minutes after the start; with the same example this gives
			// 2700000.
			return startDate + MINUTES_15 - timestampDate;
		}
	}

	private class TimeEvent implements Runnable {

		private int event;

		/**
		 * Distinct event codes for the single run method to switch on.
		 */
		private static final int ALL_OFF = 0xFF01;
		private static final int CANCEL_OFF = 0xFF02;
		private static final int MOVIE_START_AFTER_15_MINUTES = 0xFF03;

		TimeEvent(int event) {
			this.event = event;
		}

		public void run() {
			if(mView != null) {
				switch(event) {
					case ALL_OFF:
						// Set before the segments are cleared so the next Blink tick draws off and
						// stops rescheduling.
						isFinished = true;
						for(TimeBarRes item : timebarList) {
							mView.findViewById(item.timebarId).setBackgroundResource(DRAWABLE_ID_TIME_OFF);		
						}
					break;
				
					case CANCEL_OFF:
						// Moves blinking from segment 4 to segment 5; this event is posted only
						// when blinkIndex was 4.
						nextBlink();
					break;
				
					case MOVIE_START_AFTER_15_MINUTES:
						// Blocks the seat guide from now on.
						isNeedBlockSeats = true;
					break;
				}
			}
		}
	} 

	private void nextBlink() {
		// Leaves the old segment steadily lit before the blink target moves on.
		mBlinkView.setBackgroundResource(timeStatus.getBlinkImageId());
		 // Increments before the lookup, so getBlinkViewId returns the next segment.
		 timeStatus.blinkIndex++;
		 mBlinkView = mView.findViewById(timeStatus.getBlinkViewId());
	}
	
	private class Blink implements Runnable {
		
		boolean on = true;

		Blink(boolean on) {
			this.on = on;
		}

		public void run() {
		
			int resId = 0;
			
			// Picks the lit drawable from the current target's id, which may have changed since
			// the previous tick.
			switch(mBlinkView.getId()) {
			case R.id.v_mt_time_0:
			case R.id.v_mt_time_1:
			case R.id.v_mt_time_2:
				resId = R.drawable.time_1;
				break;
			case R.id.v_mt_time_3:
			case R.id.v_mt_time_4:
				resId = R.drawable.time_2;
				break;
			case R.id.v_mt_time_5:
				resId = R.drawable.time_3;
				break;
			}
			
			// The off phase and the finished state both draw the unlit drawable, so a finished row
			// ends dark.
			if(on == false || isFinished == true) {
				resId = R.drawable.time_4;
			}
			
			mBlinkView.setBackgroundResource(resId);

			// Each tick posts the opposite phase after BLINK_TIME, so the segment alternates every
			// 500 ms until isFinished is set.
			if(mBlinkView != null && isFinished == false) {
				mBlinkView.postDelayed(new Blink(!on), BLINK_TIME);
			} 
		}
	}

	private void setQrCode(ImageView qrCodeImageView) {

		Bitmap bitmap = null;

		try {
			// The QR payload is URL-decoded and then Base64-decoded into image bytes; a null
			// result leaves the view unchanged.
			String decImageData = StringUtil.getURLDecodingString(mobileTicket.getQrCode());
			if(decImageData != null) {
				byte[] decodedByte = Base64.decode(decImageData);
				// BitmapFactory returns null for bytes it cannot decode, which leaves the image
				// view empty.
				bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
				qrCodeImageView.setImageBitmap(bitmap);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private class QRCodeListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			QRCodeDialog dlg = new QRCodeDialog(mView.getContext());
			dlg.show();
		}
	}
	
	private class QRCodeDialog extends Dialog {
		
		public QRCodeDialog(Context context) {
			// Uses a translucent, title-less theme, and fills the enlarged QR from the same ticket
			// data as the row; tapping the root layout closes it.
			super(context, android.R.style.Theme_Translucent_NoTitleBar);
			setContentView(R.layout.dialog_qrcode);
			setQrCode((ImageView)findViewById(R.id.iv_dialog_qrcode));
			findViewById(R.id.rl_dialog_qrcode).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					dismiss();					
				}
			});
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// Dims whatever is behind the dialog to 70 percent and keeps the window background
			// transparent.
			WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
			lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			lpWindow.dimAmount = 0.7f;
			getWindow().setAttributes(lpWindow);			
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));			
			// Stretches the window over the whole screen and anchors it to the top; a touch
			// outside it also cancels the dialog.
			getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
			getWindow().setGravity(Gravity.TOP);
			setCanceledOnTouchOutside(true);			
		}
	}
}
