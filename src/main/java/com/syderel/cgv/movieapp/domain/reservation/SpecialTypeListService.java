/*
 * Fetches the list of theaters with special screens in the background and passes the converted
 * SpecialTheatersGroup to a listener. loadTheatersWithSpecial queues one work item under action id
 * 0 with this object as its event listener. The worker then calls onPreExecute, which shows the
 * global indicator, and then onComplete or onError, both of which hide it. Only server-message
 * errors reach the listener's onError.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import android.content.Context;

import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.view.GlobalIndicator;
import com.syderel.cgv.movieapp.dto.reservation.ListTheaterWithSpecialDTO;
import com.syderel.cgv.movieapp.dto.reservation.ListTheaterWithSpecialDTOConverter;
import com.syderel.cgv.movieapp.legacy.reservation.ListTheaterWithSpecialLoadBackgroundWork;

import java.util.List;

public class SpecialTypeListService implements BackgroundWorker.BackgroundWorkEventListener {

	public interface ServiceEventListener {
		public void onError(String errCode, String errMsg);

		public void onLoadSpecialTheatersGroup(SpecialTheatersGroup specialTheatersGroup);
	}

	final String TAG = SpecialTypeListService.class.getSimpleName();

	/**
	 * Action id used both when executing and in onComplete's switch to recognise this work's
	 * results.
	 */
	private final int LIST_THEATER_WITH_SPECIAL_BACKGROUND_WORK = 0;

	private Context context;
	/**
	 * Replaced by each successful load; it starts as an empty group so the field is never null
	 * before the first load.
	 */
	private SpecialTheatersGroup specialTheatersGroup;
	private ServiceEventListener eventListener;

	public SpecialTypeListService(Context context) {
		this.context = context;

		specialTheatersGroup = new SpecialTheatersGroup();
	}

	@Override
	public void onPreExecute(int actionId) {
		GlobalIndicator.show(context);
	}

	/**
	 * Reads only the first result, the single work item queued by loadTheatersWithSpecial, and
	 * treats its response as a ListTheaterWithSpecialDTO.
	 */
	@Override
	public void onComplete(int actionId, List<BackgroundWorker.BackgroundWorkResult> results) {
		switch (actionId) {
			case LIST_THEATER_WITH_SPECIAL_BACKGROUND_WORK:
				ListTheaterWithSpecialDTO listTheaterWithSpecialDTO = (ListTheaterWithSpecialDTO) ((HttpBackgroundWorkResult) results.get(0)
						.getResult()).getResponseDto();

				ListTheaterWithSpecialDTOConverter listTheaterWithSpecialDTOConverter = new ListTheaterWithSpecialDTOConverter(
						listTheaterWithSpecialDTO);

				this.occurEventOnCompleteLoadSpecialTheaters(listTheaterWithSpecialDTOConverter.getTheatersGroup());
				break;
		}

		// Runs after the switch, so the indicator is hidden even for an action id this class does
		// not handle.
		GlobalIndicator.hide();
	}

	/**
	 * Exceptions other than ServerMessageException give the listener no callback, though the
	 * indicator is still hidden.
	 */
	@Override
	public void onError(int actionId, int resultCode, Exception e) {
		if ( e instanceof ServerMessageException ) {
			ServerMessageException sme = (ServerMessageException) e;

			if (this.eventListener != null) {
				this.eventListener.onError(sme.getCode(), sme.getMessage());
			}
		}

		GlobalIndicator.hide();
	}

	public void setEventListener(ServiceEventListener eventListener) {
		this.eventListener = eventListener;
	}

	/**
	 * Each call creates a new BackgroundWorker, so repeated calls start separate requests.
	 */
	public void loadTheatersWithSpecial() {
		BackgroundWorker backgroundWorker = new BackgroundWorker();
		backgroundWorker.addBackgroundWork(new ListTheaterWithSpecialLoadBackgroundWork());
		backgroundWorker.execute(LIST_THEATER_WITH_SPECIAL_BACKGROUND_WORK, this);
	}

	private void occurEventOnCompleteLoadSpecialTheaters(SpecialTheatersGroup specialTheatersGroup) {
		this.specialTheatersGroup = specialTheatersGroup;

		if (eventListener != null) {
			eventListener.onLoadSpecialTheatersGroup(this.specialTheatersGroup);
		}
	}

}
