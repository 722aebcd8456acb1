/*
 * Halts startup when no network service is available. run ends the step at once if AppUtil reports
 * connectivity. Otherwise it shows an info dialog whose button stops the process, ends the step
 * and asks the listener to close the activity.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;

public class NetworkCheckProcess extends CGVSystemProcess {
	
	private Context context;
	private OnCloseActivityListener closeActivityListener;

	public interface OnCloseActivityListener {
		public void onActivityClose();
	}
	
	public NetworkCheckProcess(Context context) {
		this.context = context;
	}

	@Override
	public void run(Message msg) {
		super.run(msg);

		if (isAvailableCommunication()) {
			destory();
		} else {
			alertDialog();
		}
	}

	private boolean isAvailableCommunication() {
		return AppUtil.isAvailableNetworkService(context);
	}
	
	public void alertDialog() {
		AlertDialogHelper.showInfo(context, context.getString(R.string.network_error_title), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				stopProcess();
				destory();
				// closeActivityListener is dereferenced without a check, so
				// setOnCloseActivityListener must be called before the dialog's button can be
				// pressed.
				closeActivityListener.onActivityClose();
			}
		});
	}
	
	public void setOnCloseActivityListener(OnCloseActivityListener closeActivityListener){
		this.closeActivityListener = closeActivityListener;
	}
}
