/*
 * Reacts only to BackgroundWorker errors by showing the exception message in an info dialog. The
 * pre-execute and completion callbacks do nothing, and whether an error shows depends on its type
 * and, for server message exceptions, on their own flag.
 */
package com.syderel.cgv.movieapp.common.asynctask;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;

import java.util.List;

public class ShowErrorMessageBackgroundWorkEventListener implements BackgroundWorker.BackgroundWorkEventListener {
	private Context context;

	public ShowErrorMessageBackgroundWorkEventListener(Fragment fragment) {
		// The activity is taken at construction; if the fragment is not attached then, getActivity
		// returns null and the dialog later gets a null context.
		this.context = fragment.getActivity();
	}

	public ShowErrorMessageBackgroundWorkEventListener(Context context){
		this.context = context;
	}

	@Override
	public void onPreExecute(int workId) {

	}

	@Override
	public void onComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> backgroundResults) {

	}

	@Override
	public void onError(int workId, int failWorkIndex, Exception e) {
		// Server message exceptions qualify only when they ask for an alert, and any other
		// exception always qualifies. Only the log line is limited to debug builds.
		if (!(e instanceof ServerMessageException) || ((ServerMessageException) e).isShowAlertMessage()) {
			if(BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / ShowErrorMessageBackgroundWorkEventListener / onError / getMessage : " + e.getMessage());
			}
			// The dialog uses the context stored at construction, not one looked up when the error
			// happens.
			AlertDialogHelper.showInfo(context, e.getMessage());
		}
	}
}
