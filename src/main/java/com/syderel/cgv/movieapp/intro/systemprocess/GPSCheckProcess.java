/*
 * Intro step that asks whether the app may use location. If LocationUtil still reports no choice,
 * run shows an approve-or-deny dialog that cannot be cancelled, and the step completes only after
 * a button stores the choice. Once any choice is stored, run completes straight away.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.util.TypedValue;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.LocationUtil;

public class GPSCheckProcess extends CGVSystemProcess {
	private Context context;
	
	public GPSCheckProcess(Context context) {
		this.context = context;
	}
	
	@Override
	public void run(Message msg) {
		super.run(msg);
		
		if (!isRegisterdUseGPS()) {
			Dialog dialog = createDialog();
			dialog.setCancelable(false);
			dialog.show();
			TextView messageView= (TextView)dialog.findViewById(android.R.id.message);
			// The message view exists only after show(), so the text size is set at this point.
			messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		} else {
			destory();
		}
	}
	
	// 0: GPS 사용 여부 미선택
	private boolean isRegisterdUseGPS() {
		return LocationUtil.getInstance().isGPSUsable() != 0;
	}
	
	private void setGPSState(int state) {
		LocationUtil.getInstance().setGPSUsable(state);
	}
	
	public Dialog createDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setMessage(R.string.cgv_use_information_location);

		builder.setPositiveButton(R.string.msg_approval, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Approval stores 1. Any nonzero value makes isRegisterdUseGPS true on later runs.
				setGPSState(1);
				destory();
			}
			
		});
		builder.setNegativeButton(R.string.msg_noapproval, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Refusal stores 2. This also counts as a registered choice, so the dialog is not
				// shown again.
				setGPSState(2);
				destory();
			}
			
		});
		
		return builder.create();
	}
}
