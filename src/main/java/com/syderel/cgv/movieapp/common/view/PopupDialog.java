/*
 * Keeps at most one popup window at a time, in a static field shared by both show methods and the
 * static close listener. Each show method first drops a stale reference, then wraps a new content
 * view in a full-screen PopupWindow and shows it over the activity's root view. The close listener
 * dismisses the popup and clears the field, so the next show call can open a new one.
 */
package com.syderel.cgv.movieapp.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.main.MovieChartType;
import com.syderel.cgv.movieapp.domain.reservation.Movie;

public class PopupDialog {

	private static final String TAG = "PopupDialog";
	/**
	 * One field is shared by every caller across activities; null means no popup is tracked.
	 */
	public static  PopupWindow mPopup;
		
	public static void showMovieChartTicketPopup(Context context, OnClickListener listener, Movie data, MovieChartType movieChartType) {

		CJLog.d(TAG, "showMovieChartTicketPopup Start");
		
		// While mPopup is set and showing, every show call does nothing. A popup no longer showing, or
		// left by another activity, is cleared here.
		// The context must be an Activity, or the cast fails.
		if (mPopup != null && (!mPopup.isShowing() || mPopup.getContentView().getContext() != context)) {
			mPopup = null;
		}
		if (mPopup == null) {
			
			View v = ((Activity) context).getWindow().getDecorView()
					.getRootView();
			MovieChartTicketPopupMessageView movieChartTicket = new MovieChartTicketPopupMessageView(context, listener, data, movieChartType);
			// The caller's listener is also set on the whole content view, not only passed in for
			// the buttons.
			movieChartTicket.setOnClickListener(listener);

			// Width and height are the full display size in pixels, so the window covers the whole
			// screen.
			final int popWidth = context.getResources().getDisplayMetrics().widthPixels;
			final int popHeight = context.getResources().getDisplayMetrics().heightPixels;
			
			// This window is not focusable, unlike the notice popup; it slides up from the bottom
			// with the input-method animation.
			mPopup = new PopupWindow(movieChartTicket,
					popWidth, popHeight, false);
			mPopup.setAnimationStyle(android.R.style.Animation_InputMethod);
			mPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		}

	}
	
	public static void showNoticePopup(Context context, String title, String message, OnClickListener listener){

		CJLog.d(TAG, "showNoticePopup Start");
		
		// The same staleness rule applies as for the chart popup: a hidden popup, or one from
		// another context, is dropped, while a showing popup for this context blocks the new
		// notice.
		if (mPopup != null && (!mPopup.isShowing() || mPopup.getContentView().getContext() != context)) {
			mPopup = null;
		}
		if (mPopup == null) {
			
			View v = ((Activity) context).getWindow().getDecorView().getRootView();
			NoticePopupMessageView popupView = new NoticePopupMessageView(context, listener, title, message);
		    
			final int popWidth = context.getResources().getDisplayMetrics().widthPixels;
			final int popHeight = context.getResources().getDisplayMetrics().heightPixels;
			
			// Focusable, so this window takes input focus while it is shown, centred with the
			// dialog animation.
			mPopup = new PopupWindow(popupView, popWidth , popHeight, true);
			mPopup.setAnimationStyle(android.R.style.Animation_Dialog);
			mPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
			
		}
	}	
	
	public static OnClickListener onPopupCloseListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only a showing popup is dismissed and cleared. A tracked popup that is no longer
			// showing stays in the field until the next show call drops it.
			if (mPopup != null && mPopup.isShowing()) {
				mPopup.dismiss();
				mPopup = null;
			}
		}
	};
}
