/*
 * Request helper that handles seat-cancel results. It runs the base cancel request and, once it
 * completes, tells the registered NetworkEventListener through onCancelSeat, or reports a failure
 * through onError. Results are ignored when there is no context or the Activity is finishing.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import android.app.Activity;
import android.content.Context;

import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.dto.ResponseDTO;

import java.util.List;

public class ReservationCompareRequestHelper extends ReservationBaseRequestHelper {

	private final String REQUEST_TYPE = "COMPARE";

	final String TAG = "ReservationTheaterRequestHelper";

	private NetworkEventListener eventListener;

	/**
	 * Holds the same Context that was passed to the base, kept separately here.
	 */
	private Context context;

	public ReservationCompareRequestHelper(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void onComplete(int id, List<BackgroundWorker.BackgroundWorkResult> results) {
		// Drops callbacks after the screen closes, so the listener is not invoked on a finishing
		// Activity. A null context drops everything.
		if (context != null) {
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				if (activity.isFinishing())
					return;
			}
		} else {
			return;
		}

		switch (id) {
		// Only the seat-cancel id is handled, and any other id completes silently.
		case CANCEL_SEAT_BACKGROUND_WORK:
			httpBackgroundWorkOnComplete(results);
			break;
		}
	}

	private void httpBackgroundWorkOnComplete(List<BackgroundWorker.BackgroundWorkResult> results) {
		// Expects at least one result whose payload is an HttpBackgroundWorkResult. The response
		// is read before the listener is told the cancel finished.
		HttpBackgroundWorkResult backgroundWorkResult = (HttpBackgroundWorkResult) results.get(0).getResult();
		ResponseDTO responseDTO = (ResponseDTO) backgroundWorkResult.getResponseDto();
		occurEventOnComplete(responseDTO);
	}

	@Override
	public void onError(int id, int prevId, Exception e) {
		// Applies the same closing-screen guard as onComplete before any error reaches the
		// listener.
		if (context != null) {
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				if (activity.isFinishing())
					return;
			}
		} else {
			return;
		}

		// Other exception types reach the listener with no code.
		if (e instanceof ServerMessageException) {
			ServerMessageException serverMessageException = (ServerMessageException) e;
			String code = serverMessageException.getCode();
			String errMsg = serverMessageException.getMessage();

			if (eventListener != null) {
				eventListener.onError(code, errMsg);
			}
		} else if (eventListener != null) {
			eventListener.onError(null, e == null ? null : e.getMessage());
		}
	}

	private void occurEventOnComplete(ResponseDTO dto) {
		if (eventListener != null) {
			eventListener.onCancelSeat();
		}
	}

	/**
	 * The listener may be set or replaced at any time. Callbacks that arrive while it is null are
	 * dropped.
	 */
	public void setEventListener(NetworkEventListener eventListener) {
		this.eventListener = eventListener;
	}
}
