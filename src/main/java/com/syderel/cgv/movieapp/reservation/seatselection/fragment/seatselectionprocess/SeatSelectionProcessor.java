/*
 * Turns a tap on a seat into one SeatSelectionProcess and runs it. When a seat is picked, a
 * ComplexValidator built once in the constructor checks it. Success, a release, or two named
 * errors on a seat with no relation seats all lead to a plain SelectSeatProcess; every other
 * result is mapped to an alert or special process in createSeatSelectionFailProcess. Before the
 * chosen process runs, initSeatSelector sets how many seats the shared MultiSeatSelector takes per
 * tap. The validators, the selector and the processes are all handed the same TicketPrices,
 * SeatPrices, Seats and SeatMap objects given to the constructor.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselectionprocess;

import android.content.Context;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrices;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SpecialTheaterCode;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.CabanaTheaterValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.ChangeSeatRatingValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.CineLivingRoomTheaterValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.ComplexValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.CoupleSofaTheaterValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.EggBoxTheaterValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.EuroClassTheaterValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.FourDXTheaterValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.GoldClassTheaterValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.HeadCountOverValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.MatTheaterValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.PremiumTheaterValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.PrivateCinemaTheaterValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.RelationSeatValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.RelationSeatValidator2;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.SvipChangeSeatKindCodeValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.SvipHeadCountOverValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.SweetBoxTheaterValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.TemperCinemaValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.Validator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.ValidatorResult;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselector.MultiSeatSelector;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMapView;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatView;

import java.util.ArrayList;
import java.util.Arrays;

public class SeatSelectionProcessor {

	private Context context;
	private Theater theater;
	private Screen screen;
	private SeatMap seatMap;
	private TicketPrices ticketPrices;
	private SeatPrices seatPrices;
	/**
	 * Seats already chosen; initSeatSelector subtracts its count from the total ticket count to
	 * get how many seats remain.
	 */
	private Seats selectedSeats;

	/**
	 * Built once in the constructor, so the set of checks, including whether the SVIP checks are
	 * present, is fixed for this processor's lifetime.
	 */
	private Validator validator;
	/**
	 * One selector shared by every process this class creates, so its selecting count and
	 * selections carry over between taps.
	 */
	private MultiSeatSelector seatSelector;

	public SeatSelectionProcessor(Context context, Theater theater,
			Screen screen, SeatMap seatMap, TicketPrices ticketPrices,
			SeatPrices seatPrices, Seats selectedSeats) {
		this.context = context;
		this.theater = theater;
		this.screen = screen;
		this.ticketPrices = ticketPrices;
		this.seatPrices = seatPrices;
		this.selectedSeats = selectedSeats;
		this.seatMap = seatMap;

		// Must stay after the field assignments above, because createValidator passes theater,
		// screen, ticketPrices, seatPrices, selectedSeats and seatMap into the validators; moved
		// earlier, they would receive nulls.
		this.validator = createValidator();
		this.seatSelector = new MultiSeatSelector(context, seatMap, screen);
	}

	/**
	 * Handles one tap: isSelect true means the seat is being picked and goes through validation,
	 * false means it is being released and skips validation.
	 */
	public void selectSeat(SeatMapView seatMapView, SeatView seatView,
			Seat seat, boolean isSelect) {
		
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / selectSeat / isSelect : " + isSelect);
		
		final SeatSelectionProcess process;

		if (isSelect) {
			ValidatorResult validatorResult = this.validator.validate(seat);
			
			if (BuildConfig.DEBUG_MODE) {
				
				String resultResultString = (validatorResult == null) ? "" : validatorResult.toString();
				
				CJLog.d(this.getClass().getSimpleName(), "pjcLog / selectSeat / validatorResult : " + resultResultString);
				CJLog.d(this.getClass().getSimpleName(), "pjcLog / selectSeat / isSelect : " + isSelect);
			}			

			// Only SUCCESS goes straight to a normal selection; any other result takes the failure
			// branch below.
			if (ValidatorResult.SUCCESS.equals(validatorResult)) {
				
				if (BuildConfig.DEBUG_MODE) {
					CJLog.d(this.getClass().getSimpleName(), "pjcLog / selectSeat / seat code : " + seat.getRating().code);
				}
				
				process = new SelectSeatProcess(this.context, seatMapView,
						ticketPrices, seatPrices, seat, this.seatSelector, isSelect);
			} else {

				if (BuildConfig.DEBUG_MODE) {
					
					String strSeatRemarkNm = (seatMap.getRemark(seat.getRating().code) == null) ? "null" : seatMap.getRemark(seat.getRating().code).getRemarkNm();
					
					CJLog.d(this.getClass().getSimpleName(), "pjcLog / selectSeat / getRemarkNm : " + strSeatRemarkNm);
					CJLog.d(this.getClass().getSimpleName(), "pjcLog / selectSeat / count : " + seatMap.getRelationSeats(seat).count());
					CJLog.d(this.getClass().getSimpleName(), "pjcLog / selectSeat / seat code : " + seat.getRating().code);
					CJLog.d(this.getClass().getSimpleName(), "pjcLog / selectSeat / getRelationSeats(seat).count() : " + seatMap.getRelationSeats(seat).count());
				}	
					
				Seats relations = seatMap.getRelationSeats(seat);
				
				if (BuildConfig.DEBUG_MODE) {
					CJLog.d(this.getClass().getSimpleName(), "pjcLog / selectSeat / relations.count() : " + relations.count());
				}
				
				// Only HEAD_COUNT_ERROR_GOLDCLASS and SELECT_RELATION_SEAT_ERROR2 are relaxed this
				// way; other head-count errors still go to the alert mapping even when the seat
				// has no relation seats.
				if ((ValidatorResult.HEAD_COUNT_ERROR_GOLDCLASS == validatorResult 
						&& seatMap.getRelationSeats(seat).count() == 0)
						|| (ValidatorResult.SELECT_RELATION_SEAT_ERROR2 == validatorResult 
						&& seatMap.getRelationSeats(seat).count() == 0)) {
					// 연결 좌석이 없으면 일반 선택으로 처리
					
					CJLog.d(this.getClass().getSimpleName(), "pjcLog / selectSeat / new SelectSeatProcess");
					
					process = new SelectSeatProcess(this.context, seatMapView,
							ticketPrices, seatPrices, seat, this.seatSelector, isSelect);
					
				} else {
					process = createSeatSelectionFailProcess(validatorResult,
							seatMapView, seatView, seat, isSelect);
				}
			}
		} else {
			// Releasing a seat bypasses the validator and always builds a SelectSeatProcess
			// carrying isSelect false.
			process = new SelectSeatProcess(this.context, seatMapView,
					ticketPrices, seatPrices, seat, this.seatSelector, isSelect);
		}

		// Guards against a null from createSeatSelectionFailProcess, which a subclass may
		// override.
		if (process != null) {
			
			// Runs before invoke so the selector's row mode and selecting count match the seat
			// just tapped when SelectSeatProcess asks it to select.
			this.initSeatSelector(seat);
			process.invoke();
		}
	}

	/**
	 * Sets how many seats one tap selects. Both outer branches turn off all-row selection, which
	 * is the flag SelectSeatProcess checks before showing its failure alert.
	 */
	protected void initSeatSelector(final Seat seat) {

		if (theater.getCode()
				.equalsIgnoreCase(SpecialTheaterCode.부천.code)
				&& SeatRating.WIDEBOX.equals(seat.getRating())) {
			// 부천 WIDEBOX 좌석은 한 번에 1석씩 선택
			this.seatSelector.setIsAllRowSelectable(false);
			this.seatSelector.setSelectingCount(1);

		} else {

			this.seatSelector.setIsAllRowSelectable(false);

			// 연남, 용산 CDC 상영관은 연결 좌석 수만큼 선택
			if (theater.getCode().equalsIgnoreCase(SpecialTheaterCode.연남.code) ||
				(theater.getCode().equalsIgnoreCase(SpecialTheaterCode.용산CINEdChef.code) &&
				 screen.getRating().code.equalsIgnoreCase(ScreenRating.CDC.code))) {
				
				// Example: a seat with 3 relation seats sets the count to 3; with none it falls
				// back to the remaining-ticket rule below.
				int selectingCount = seatMap.getRelationSeats(seat).count();
				
				if(selectingCount > 0) {
					
					this.seatSelector.setSelectingCount(selectingCount);
					
				} else {
					
					// Remaining equals total tickets minus seats already chosen. With 4 tickets
					// and 3 seats chosen, 1 remains, so one seat per tap; with 1 seat chosen, 3
					// remain and the count is 2. Any remaining value other than 1, including 0,
					// gives 2.
					if((ticketPrices.getTotalCount() - selectedSeats.count()) == 1) {
						this.seatSelector.setSelectingCount(1);
		
					} else {
						this.seatSelector.setSelectingCount(2);
					}					
				}

			} else {
				// 그 외에는 한 번에 최대 2석
				if((ticketPrices.getTotalCount() - selectedSeats.count()) == 1) {
					this.seatSelector.setSelectingCount(1);

				} else {
					this.seatSelector.setSelectingCount(2);
				}
			}
		}
	}

	/**
	 * Adds checks in a fixed order: general head-count and relation checks, then one check per
	 * special screen type, then a second relation check and the seat-rating change check, and last
	 * the SVIP checks. How ComplexValidator combines the results is decided inside that class.
	 * Called from the constructor, so seatSelector is still null here.
	 */
	protected Validator createValidator() {

		CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionProcessor / createValidator");
		
		ComplexValidator validator = new ComplexValidator();
		validator.add(new HeadCountOverValidator(ticketPrices, selectedSeats));
		validator.add(new RelationSeatValidator(theater, selectedSeats, ticketPrices));		
		validator.add(new TemperCinemaValidator(theater, screen, ticketPrices));
		validator.add(new GoldClassTheaterValidator(theater, screen, ticketPrices));
		validator.add(new EuroClassTheaterValidator(theater, screen, ticketPrices));
		validator.add(new SweetBoxTheaterValidator(theater, screen, ticketPrices));
		validator.add(new PremiumTheaterValidator(theater, screen, ticketPrices));
		validator.add(new FourDXTheaterValidator(theater, screen, ticketPrices));
		validator.add(new EggBoxTheaterValidator(theater, screen, ticketPrices));
		validator.add(new CabanaTheaterValidator(theater, screen, ticketPrices));
		validator.add(new MatTheaterValidator(theater, screen, ticketPrices));
		validator.add(new CoupleSofaTheaterValidator(theater, screen, ticketPrices));
		validator.add(new CineLivingRoomTheaterValidator(theater, screen,ticketPrices));
		
		validator.add(new PrivateCinemaTheaterValidator(theater, screen, ticketPrices));
		
		validator.add(new RelationSeatValidator2(this.theater, this.selectedSeats, this.screen, this.ticketPrices, this.seatMap));

		validator.add(new ChangeSeatRatingValidator(screen, selectedSeats, ticketPrices, seatPrices));
		
		// SVIP 좌석 허용 사용자: 선택 좌석 수, 좌석 종류 검사
		if(CommonUtil.isSvipSeatAllowUser()) {
			validator.add(new SvipChangeSeatKindCodeValidator(ticketPrices, selectedSeats));
			validator.add(new SvipHeadCountOverValidator(ticketPrices));
		}		
		return validator;
	}

	/**
	 * Maps a failed validation result to the process to run. Most results show an alert that
	 * unselects the tapped seat view. HEAD_COUNT_ODD_FOURDX and any result not listed still select
	 * the seat normally. The seat-rating change and disabled-seat results get processes that also
	 * receive the prices and the seat selector.
	 */
	protected SeatSelectionProcess createSeatSelectionFailProcess(
			ValidatorResult validatorResult, SeatMapView seatMapView,
			SeatView seatView, Seat seat, boolean isSelect) {
		
		String strValidatorResult = (validatorResult == null) ? "null" : validatorResult.toString();
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / createSeatSelectionFailProcess / validatorResult : " + strValidatorResult);
		}

		AlertProcessor process;

		switch (validatorResult) {

		case CHANGING_SEAT_SPECIAL_SEAT_RATING:
			process = new ChangeSpecialSeatRatingAlertProcess(this.context,
					seatMapView, screen, ticketPrices, seatPrices, seat,
					seatSelector);
			break;
		case HEAD_COUNT_OVER:
			// The format argument is the total ticket count, so with 3 tickets the message reports
			// 3.
			String msg = this.context.getString(R.string.selection_over_seats,
					ticketPrices.getTotalCount());
			process = new UnselectSeatAlertProcess(context, msg, seatMapView, seatView);
			break;

		case SVIP_HEAD_COUNT_OVER:
			String msgSvipHeadCount = this.context.getString(R.string.selection_over_seats_svip);
			process = new UnselectSeatAlertProcess(context, msgSvipHeadCount, seatMapView, seatView);
			break;
			
		case SVIP_CHANGE_SEAT_KIND_CODE: 
			String msgSvipChangeKindCode = this.context.getString(R.string.selection_diff_kind_code_seats_svip);
			process = new UnselectSeatAlertProcess(context, msgSvipChangeKindCode, seatMapView, seatView);
			break;
			
		// An odd head count here is not blocked; the seat is selected as in the success path.
		case HEAD_COUNT_ODD_FOURDX:
			process = new SelectSeatProcess(this.context, seatMapView,
					ticketPrices, seatPrices, seat, this.seatSelector, isSelect);
			break;

		case NOT_FOUND_TICKET_PRICE:
			// Unlike the other alerts, this one receives no seat map view or seat view.
			process = new NotFoundTicketAlertProcess(context,  ticketPrices, seatPrices, seat);
			break;
			
		case CHANGING_SEAT_RATING:
			process = new UnselectSeatAlertProcess(this.context,
					R.string.seats_select_same_type, seatMapView, seatView);
			break;

		case HEAD_COUNT_ERROR_CINEDCHEF:
		case HEAD_COUNT_ERROR_TEMPERCINEMA:
		case HEAD_COUNT_ERROR_GOLDCLASS:
		case HEAD_COUNT_ERROR_EUROCLASS:
		case HEAD_COUNT_ERROR_SWEETBOX:
		case HEAD_COUNT_ERROR_PREMIUM:
		case HEAD_COUNT_ERROR_EGGBOX:
		case HEAD_COUNT_ERROR_CABANA:
		case HEAD_COUNT_ERROR_MAT:
		case HEAD_COUNT_ERROR_COUPLE_SOFA:
		case HEAD_COUNT_ERROR_CLR_COUPLE_SOFA:

		case HEAD_COUNT_ERROR_PRIVATE_CINEMA:

		// The per-screen head-count errors and the second relation error share one message that
		// names the seat type, the relation seat count and the relation seat names.
		case SELECT_RELATION_SEAT_ERROR2:

			CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionProcessor / createSeatSelectionFailProcess / go - getRelationSeatErrorMessage");
			process = new UnselectSeatAlertProcess(this.context,
					this.getRelationSeatErrorMessage(seat, this.seatMap),
					seatMapView, seatView);
			break;

		// This message carries only the relation seat count.
		case SELECT_RELATION_SEAT_ERROR3:
			process = new UnselectSeatAlertProcess(this.context,
					this.getRelationSeatErrorMessage3(seat, this.seatMap),
					seatMapView, seatView);
			break;

		// The only case that uses the fixed message with no seat details.
		case SELECT_RELATION_SEAT_ERROR:
			process = new UnselectSeatAlertProcess(this.context,
					this.getRelationSeatErrorMessage(), seatMapView, seatView);
			break;
			
		case CHANGING_SEAT_DISABLED:
			int msgDisableId = R.string.disable_seat_selected;
			
			// The FOUR_D_FLEX screen rating gets its own wording; every other rating uses the
			// generic disabled-seat text.
			if(screen.getRating() == ScreenRating.FOUR_D_FLEX) {
				msgDisableId = R.string.disable_seat_selected_for_4dx;	
			}
						
			process = new ChangeSeatDisabledAlertProcess(context, msgDisableId, seatMapView, ticketPrices, seatPrices, seat, seatSelector);
			break;
				
		default:
			process = new SelectSeatProcess(this.context, seatMapView,
					ticketPrices, seatPrices, seat, this.seatSelector, isSelect);
			break;
		}

		return process;
	}

	/**
	 * Appends one of two suffixes to the literal prefix, depending on whether the adult ticket
	 * price's seat rating is SWEETBOX. Any exception while reading that rating falls back to the
	 * seats suffix, and both paths end with the same head-count text.
	 */
	protected String getSweetBoxMessage() {
		StringBuilder sb;

		try {
			if (SeatRating.SWEETBOX == ticketPrices.get(TicketGrade.ADULT)
					.getSeatRating()) {
				sb = new StringBuilder("SWEETBOX").append(context
						.getString(R.string.theater_simple));
			} else {
				sb = new StringBuilder("SWEETBOX").append(context
						.getString(R.string.seats));
			}
		} catch (Exception e) {
			sb = new StringBuilder("SWEETBOX").append(context
					.getString(R.string.seats));
		}

		sb.append(context
				.getString(R.string.reserve_can_2_4_6_8_persons));

		return sb.toString();
	}

	protected String getSinglePremiumSeatErrorMessage() {
		return context.getString(R.string.cant_select_single_seat);
	}

	protected String getDoublePremiumSeatErrorMessage() {
		return context.getString(R.string.cant_select_double_seat);
	}
	
	protected String getRelationSeatErrorMessage() {
		return context.getString(R.string.select_relation_seat_error_message);
	}

	/**
	 * Builds the relation-seat error text from three parts: the seat type name, how many relation
	 * seats the tapped seat has, and their names sorted and joined by commas. Example: relations
	 * named D5 and D4 give a count of 2 and the list "D4,D5".
	 */
	protected String getRelationSeatErrorMessage(Seat seat, SeatMap seatMap) {

		CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionProcessor / getRelationSeatErrorMessage / seat : " + (seat == null ? "null" : seat.toString()));
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionProcessor / getRelationSeatErrorMessage / seat code : " + (seat.getRating() == null ? "null" : seat.getRating().code));
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionProcessor / getRelationSeatErrorMessage / seat name : " + (seat.getRating() == null ? "null" : seat.getRating().name()));
		
		String strRemark = (seatMap.getRemark(seat.getRating().code) == null) ? "null" : seatMap.getRemark(seat.getRating().code).getRemarkNm();
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionProcessor / getRelationSeatErrorMessage / getRemarkNm : " + strRemark);
		
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionProcessor / getRelationSeatErrorMessage / seat getName : " + (seat.getName() == null ? "null" : seat.getName()));

		final Seats relations = seatMap.getRelationSeats(seat);
		// Collects each relation seat's name, in the order the map returns them, into an array for
		// sorting.
		String[] seatNames = new ArrayList<String>() {
			{
				for (int i = 0; i < relations.count(); i++) {

					CJLog.d(SeatSelectionProcessor.this.getClass().getSimpleName(), "pjcLog / SeatSelectionProcessor / getRelationSeatErrorMessage / i : " + i + " / relations getName : " + (relations == null ? "null" : relations.get(i).getName()));
					add(relations.get(i).getName());
				}
			}
		}.toArray(new String[0]);
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionProcessor / getRelationSeatErrorMessage / seatNames : " + (seatNames == null ? "null" : seatNames.toString()));
		
		// Plain string order, not numeric: "A10" sorts before "A9".
		Arrays.sort(seatNames, (a, b) -> a.compareTo(b));
		
		StringBuilder sb = new StringBuilder();
		// A comma goes after every name except the last, with no spaces; an empty relation list
		// yields an empty string.
		for (int i = 0; i < seatNames.length; i++) {
			if (i == seatNames.length - 1) {
				sb.append(seatNames[i]);
			} else {
				sb.append(seatNames[i]).append(",");
			}
		}
		
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionProcessor / getRelationSeatErrorMessage / seat getRatingName : " + (seat == null ? "null" : seat.getRatingName()));		
		
		String seatName = seat.getRatingName();
		
		// Falls back to the seat map's remark name for the seat's rating code, but only when the
		// seat's own rating name is empty and a remark exists.
		if (seatName.length() == 0 && seatMap.getRemark(seat.getRating().code) != null) {
			
			seatName = seatMap.getRemark(seat.getRating().code).getRemarkNm();
		}
		
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionProcessor / getRelationSeatErrorMessage / seatName 01 : " + seatName);
		
		// Last fallback: the screen's rating name, used only when both the seat rating name and
		// the remark name are empty.
		if (seatName.length() == 0) {
			
			seatName = screen.getRatingName();
		}
		
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionProcessor / getRelationSeatErrorMessage / seatName 02 : " + seatName);		
		
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionProcessor / getRelationSeatErrorMessage / getRatingName : " + screen.getRatingName());
		
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionProcessor / getRelationSeatErrorMessage / sb : " + sb.toString());		
		
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionProcessor / getRelationSeatErrorMessage / relations.count : " + (relations == null ? "null" : relations.count()));
		
		// The format string receives the type name, the count and the joined names, in that order.
		return context.getString(R.string.select_relation_seat_error_message2, seatName, relations.count(), sb.toString());
	}

	/**
	 * Unlike the overload above, only the relation seat count goes into this message; no seat
	 * names or type name are used.
	 */
	protected String getRelationSeatErrorMessage3(Seat seat, SeatMap seatMap) {
		final Seats relations = seatMap.getRelationSeats(seat);

		return context.getString(R.string.select_relation_seat_error_message3,
				relations.count());
	}

	/**
	 * Clears only the selections held by the shared selector; ticket prices, selected seats and
	 * validators are left untouched.
	 */
	public void clear() {
		this.seatSelector.clearSelectedSeats();
	}
}
