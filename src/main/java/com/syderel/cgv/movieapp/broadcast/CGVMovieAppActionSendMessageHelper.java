/*
 * Base for helpers that send an app action as a broadcast. The constructor builds one Intent with
 * a fixed action string and stores the action code under the ActionType extra. Subclasses
 * implement sendBroadcastMessage and read the stored Context, action code and Intent through the
 * getters; the ResultCode and ResultMsg keys are shared with them as protected constants.
 */
package com.syderel.cgv.movieapp.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * BroadCast Message Send Helper class
 *
 * @param <T> Data Type
 */
public abstract class CGVMovieAppActionSendMessageHelper<T> {

	private Context context;
	private CGVMovieAppActionCode actionCode;
	private Intent intent;

	protected static final String resultCode = "ResultCode";	
	protected static final String resultMsg = "ResultMsg";
	protected static final String actionType = "ActionType";

	public CGVMovieAppActionSendMessageHelper(Context context, CGVMovieAppActionCode actionCode) {

		this.context = context;
		this.actionCode = actionCode;
		// The Intent is created once per helper, so every send through the same instance reuses
		// one Intent object, and extras added earlier stay on it.
		this.intent = new Intent("CGVMOVIEAPP_ACTION_BROADCAST");
		this.intent.putExtra(actionType, actionCode.getActionCode());
	}

	public abstract void sendBroadcastMessage(T data);

	public Context getContext() {
		return context;
	}

	public CGVMovieAppActionCode getActionCode() {
		return actionCode;
	}

	public Intent getIntent() {
		return intent;
	}
}
