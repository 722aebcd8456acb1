/*
 * Brief notification dialog that shows an icon chosen by the popup type, along with a caption from
 * the caller. It then dismisses itself after a one-second delay on a background thread.
 */
package com.syderel.cgv.movieapp.reservation.common.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

/**
 * 팝업 Class
 */
public class ReservationPopup extends Dialog {
	public static enum RESERVATION_POPUP_TYPE {
		WISH_ON, WISH_OFF, FAVORITE
	}

	private Context mContext;
	
	public ReservationPopup(Context context, RESERVATION_POPUP_TYPE type,
			String action_text) {
		super(context);
		mContext = context;
		initComponont(type, action_text);
	}

	private void initComponont(RESERVATION_POPUP_TYPE type, String action_text) {
		// The no-title feature is requested before setContentView, because window features must be
		// set before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background means only the layout's own drawing shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		setContentView(R.layout.popup_reservation);

		ImageView icon = (ImageView) findViewById(R.id.reservation_popup_icon);
		// Each enum constant maps to one icon drawable. type must be non-null, since a switch on a
		// null enum throws.
		switch (type) {
		case WISH_ON:
			icon.setBackgroundResource(R.drawable.popup_wish_on);
			break;
		case WISH_OFF:
			icon.setBackgroundResource(R.drawable.popup_wish_off);
			break;
		case FAVORITE:
			icon.setBackgroundResource(R.drawable.popuo_favorite);
			break;

		}

		TextView action = (TextView) findViewById(R.id.reservation_popup_title);
		action.setText(action_text);

		// Closes the popup automatically after one second
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Runs on the background thread after the sleep; an interrupt ends the wait early
				// and the popup is still dismissed.
				dismiss();
			}
		}).start();
	}
}
