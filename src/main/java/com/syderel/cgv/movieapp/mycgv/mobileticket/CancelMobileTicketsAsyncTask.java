/*
 * Cancels one booking in the background. onPreExecute shows an Indicator, and doInBackground
 * passes the booking number to a PaymentCancelParser and calls load. onPostExecute then hides the
 * indicator and reports exactly one result code and message to the listener. The listener must be
 * set before the task finishes, since it is read only in onPostExecute.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket;

import android.content.Context;
import android.os.AsyncTask;

import com.syderel.cgv.movieapp.common.view.Indicator;
import com.syderel.cgv.movieapp.mycgv.mobileticket.utils.AsyncTaskCompleteListener;
import com.syderel.cgv.movieapp.mycgv.parser.PaymentCancelParser;

/**
 * 상영권 취소 AsyncTask
 *
 */
public class CancelMobileTicketsAsyncTask extends AsyncTask<Void, Void, Void> {
	
	private PaymentCancelParser canceler;	
	private AsyncTaskCompleteListener completeListener;
	private Indicator indicator;
	private String bookingNo;
	
	public CancelMobileTicketsAsyncTask(Context context, String bookingNo) {
		indicator = new Indicator(context);
		canceler = new PaymentCancelParser();
		this.bookingNo = bookingNo;
	}
	
	@Override
	protected void onPreExecute() {
		showIndicator();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			canceler.setBooking_no(bookingNo);
			canceler.load();
		} catch(Exception e) {
			// A failed load is only printed. onPostExecute still runs and reports whatever codes
			// the parser holds at that point.
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		dissmissIndicator();
		occurCompleteEvent();
	}
	
	
	public AsyncTaskCompleteListener getCompleteListener() {
		return completeListener;
	}

	public void setCompleteListener(AsyncTaskCompleteListener completeListener) {
		this.completeListener = completeListener;
	}
	
	private void occurCompleteEvent() {
		if(completeListener != null) {
			String resultCode = canceler.getResCd();
			String resultMessage = canceler.getResMsg();
			
			// Three result pairs are checked in order, and each is checked only if the one before
			// equals "00000". The first pair that differs is reported; if all three equal "00000",
			// the last pair is reported. A null code counts as differing.
			if(!"00000".equals(resultCode)) {
				completeListener.onComplete(resultCode, resultMessage);
			} else {
				resultCode = canceler.getHm_rescd();
				resultMessage = canceler.getHm_resmsg();
				if(!"00000".equals(resultCode)) {
					completeListener.onComplete(resultCode, resultMessage);
				} else {
					resultCode = canceler.getSms_rescd();
					resultMessage = canceler.getSms_resmsg();
					if(!"00000".equals(resultCode)) {
						completeListener.onComplete(resultCode, resultMessage);
					} else {
						completeListener.onComplete(resultCode, resultMessage);
					}
				}
			}
		}
	}
	
	private void showIndicator() {
		indicator.show();
	}
	
	private void dissmissIndicator() {
		// The check skips dismiss when the indicator is no longer showing.
		if(indicator.isShowing()) {
			indicator.dismiss();
		}
	}
}
