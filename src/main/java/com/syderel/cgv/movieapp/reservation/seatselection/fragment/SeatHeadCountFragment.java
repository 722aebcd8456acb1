/*
 * Lets the user choose how many tickets of each grade to buy, capped at eight in total. The
 * screen, prices and already selected seats are read from the fragment arguments in onCreate, and
 * the host activity must implement OnSelectedHeadCountEventListener or onAttach throws.
 * HeadCountView forwards header taps and plus/minus taps here. The fragment changes the
 * TicketPrices counts, passes each new grade count to the activity, and shows the guide button and
 * background only while the item list is expanded.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.KidsScreenType;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.syderel.cgv.movieapp.payment.model.TicketPrice;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.reservation.seatselection.view.headcount.HeadCountView;
import com.syderel.cgv.movieapp.reservation.seatselection.view.headcount.OnClickHeaderViewEventListener;
import com.syderel.cgv.movieapp.reservation.seatselection.viewmodel.DefaultHeadCountViewModel;

public class SeatHeadCountFragment extends ViewFragment implements
		OnClickHeaderViewEventListener, View.OnClickListener,
		OnUpdateFragmentEventListener {
	/**
	 * Upper bound on the summed count across all grades; any count-up is refused once the total
	 * reaches it.
	 */
	public static final int MAX_TICKET_COUNT = 8;

	private Theater theater;
	private Screen screen;
	private TicketPrices ticketPrices;
	private Seats selectedSeats;

	private HeadCountView headCountView;
	private OnSelectedHeadCountEventListener onSelectedHeadCountEventListener;

	private View guideImageButton;
	private View guideBackgroundView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.theater = (Theater) getArguments().getSerializable(
				Theater.class.getName());
		this.screen = (Screen) getArguments().getSerializable(
				Screen.class.getName());
		this.ticketPrices = (TicketPrices) getArguments().getSerializable(
				TicketPrices.class.getName());
		this.selectedSeats = (Seats) getArguments().getSerializable(
				Seats.class.getName());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The cast is rethrown with a message naming the host activity and the required
			// interface, so a wrong host fails at attach time.
			onSelectedHeadCountEventListener = (OnSelectedHeadCountEventListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement "
					+ OnSelectedHeadCountEventListener.class.getSimpleName());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.seat_headcount_fragment, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		headCountView = (HeadCountView) view.findViewById(R.id.headcount_view);
		headCountView.setOnClickHeadCountEventListener(this);
		headCountView.setViewModels(new DefaultHeadCountViewModel(ticketPrices));

		this.guideImageButton = view.findViewById(R.id.guide_imagebutton);
		guideImageButton.setOnClickListener(this);

		this.guideBackgroundView = view
				.findViewById(R.id.guide_background_view);
	}

	@Override
	public void onClickHeaderView(boolean isExpandedItemView) {
		// isExpandedItemView is true when the list was visible at the tap. Collapsing is blocked
		// while no ticket is chosen. Reopening is immediate when no seat is selected; otherwise it
		// needs confirmation, and the confirmed path also tells the activity to clear the head
		// count.
		if (isExpandedItemView) {
			if (ticketPrices.getTotalCount() == 0) {
				showAlertInfo(R.string.selection_nothing_person);
			} else {
				expandHeadCountItemView(false);
			}
		} else {
			if (selectedSeats.isEmpty()) {
				expandHeadCountItemView(true);
			} else {
				showAlertInfoWithDummyCancelListener(
						R.string.reservation_alert_message_reselecte_count,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								expandHeadCountItemView(true);
								occurEventOnInitHeadCount();
							}
						});
			}

		}
	}

	@Override
	public void onClickHeadCountButton(int order, boolean isCountUp) {
		TicketPrice ticketPrice = ticketPrices.get(order);

		// The limit applies to the total, not the grade: with 8 tickets already spread over the
		// grades, any further plus only shows the limit alert.
		if (isCountUp) {
			if (ticketPrices.getTotalCount() < MAX_TICKET_COUNT) {
				// The preference notice is shown only for the first ticket of a preference grade
				// (count zero before the increment), and the increment still goes ahead.
				if (ticketPrice.isPreference() && ticketPrice.isZeroCount()) {
					showAlertInfo(getPreferenceCountAlertMessage());
				}
				ticketPrice.increamentCount();
				occurEventOnSelectedHeadCount(ticketPrice.getGrade(),
						ticketPrice.getCount());
			} else {
				showAlertInfo("예매 가능한 인원수는 " + MAX_TICKET_COUNT + "명까지 입니다.");
			}

		} else {
			// No bounds check is made here; the activity is told whatever count the grade holds
			// after the decrement.
			ticketPrice.decreamentCount();
			occurEventOnSelectedHeadCount(ticketPrice.getGrade(),
					ticketPrice.getCount());
		}
	}

	@Override
	public void onClick(View v) {
		// The guide button collapses the list only when at least one ticket is chosen; with none,
		// it keeps the list open and alerts.
		if (ticketPrices.getTotalCount() == 0) {
			expandHeadCountItemView(true);
			showAlertInfo(R.string.selection_nothing_person);
		} else {
			expandHeadCountItemView(false);
		}
	}

	protected void expandHeadCountItemView(boolean isExpand) {
		headCountView.expnadItemView(isExpand);
		headCountView.updateItemView();
		guideImageButton.setVisibility(isExpand ? View.VISIBLE : View.GONE);
		guideBackgroundView.setVisibility(isExpand ? View.VISIBLE : View.GONE);
	}

	protected void occurEventOnSelectedHeadCount(TicketGrade ticketGrade,
			int count) {
		if (onSelectedHeadCountEventListener != null) {
			onSelectedHeadCountEventListener.onChangedHeadCount(ticketGrade,
					count);
		}
	}

	protected void occurEventOnInitHeadCount() {
		if (onSelectedHeadCountEventListener != null) {
			onSelectedHeadCountEventListener.onClearHeadCount();
		}
	}

	private String getPreferenceCountAlertMessage() {
		// Kids screens get their own preference notice; every other KidsScreenType gets the
		// general one.
		return screen.getKidsScreenType().equals(KidsScreenType.KIDS) ? getString(R.string.preference_ticket_count_information_for_kids)
				: getString(R.string.preference_ticket_count_information);
	}

	@Override
	public void updateView(Object... object) {
		// Rebuilds the model from the current ticketPrices, refreshes the header text, then
		// reopens the list with the guide visible.
		headCountView.setViewModels(new DefaultHeadCountViewModel(ticketPrices));
		headCountView.updateHeaderView();
		expandHeadCountItemView(true);
	}
}
