/*
 * Loads reservation confirmation details as a ListConfirmReservation. The request carries either a
 * booking number alone or a full set of fields copied from a MobileTicket. The constructor chosen
 * decides which: the ticket constructors set ticket, while the booking-number constructor leaves
 * ticket null. preHttpTransaction then adds member parameters, a fixed resolution, the ticket or
 * booking fields, and finally member level and group.
 */
package com.syderel.cgv.movieapp.legacy.mycgv.mobileticket;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListConfirmReservation;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicket;
import com.syderel.cgv.movieapp.mycgv.mobileticket.Seat;

@HttpUrlPath(path = "/ws3/payment.asmx/GetAppTicketMain")
public class ListConfirmReservationLoadBackgroundWork extends HttpBackgroundWork<ListConfirmReservation>
{
	/**
	 * When non-null, preHttpTransaction sends every ticket field and ignores bookingNo.
	 */
	private MobileTicket ticket = null;
	private String bookingNo = "";
	/**
	 * Both default to empty strings, so the two-argument ticket constructor still sends
	 * MemberLevel and MemberGroup, just with empty values.
	 */
	private String userLevel_SMS = "";
	private String userGroup = "";
	
	public ListConfirmReservationLoadBackgroundWork(MobileTicket ticket, Object param)
	{
		super(ListConfirmReservation.class, param);
		this.ticket = ticket;
	}
	
	/**
	 * Passes a null param to the superclass and leaves ticket null, so only this booking number is
	 * sent.
	 */
	public ListConfirmReservationLoadBackgroundWork(String bookingNo, String UserLevel_SMS, String UserGroup)
	{
		super(ListConfirmReservation.class, null);
		this.bookingNo = bookingNo;
		userLevel_SMS = UserLevel_SMS;
		userGroup = UserGroup;
	}
	
	/**
	 * Chains to the ticket constructor first, then sets the level and group that the two-argument
	 * form leaves empty.
	 */
	public ListConfirmReservationLoadBackgroundWork(MobileTicket ticket, String UserLevel_SMS, String UserGroup)
	{
		this(ticket, null);
		userLevel_SMS = UserLevel_SMS;
		userGroup = UserGroup;
	}
	
	@Override
	protected void preHttpTransaction()
	{
		// The superclass step runs before any parameter of this request is added.
		super.preHttpTransaction();
		
		addMemberParam();
		
		// The same fixed resolution value is sent on both paths.
		addEncodingParam("resolution", "737");
		
		// No ticket, so only the stored booking number is added before the member level and group.
		if (ticket == null)
		{
			addEncodingParam("bookingNo", bookingNo);
		}
		else
		{
			String delimiter = "|";
			addEncodingParam("bookingNo", ticket.getBookingNo());
			addEncodingParam("CustBookingNo", ticket.getCustomerBookingNo());
			addEncodingParam("THEATER_CD", ticket.getTheaterCode());
			addEncodingParam("THEATER_NM", ticket.getTheaterName());
			addEncodingParam("SCREEN_CD", ticket.getScreenCode());
			addEncodingParam("SCREEN_NM", ticket.getScreenName());
			addEncodingParam("MOVIE_CD", ticket.getMovieCode());
			addEncodingParam("MOVIE_NM_KOR", ticket.getMovieTitle());
			addEncodingParam("MOVIE_NM_ENG", ticket.getMovieTitleEng());
			addEncodingParam("PLAY_YMD", ticket.getPlayDate());
			addEncodingParam("PLAY_NUM", ticket.getPlayNumber());
			addEncodingParam("RESERVE_YMD", ticket.getReserveDate());
			addEncodingParam("RESERVE_CNT", ticket.getReserveCount());
			addEncodingParam("MEMBER_ID", ticket.getMemberId());
			addEncodingParam("MEMBER_NM", ticket.getMemberName());
			addEncodingParam("SOCIAL_NO", ticket.getSocialNo());
			addEncodingParam("BOOKING_STATE_CD", ticket.getBookingStateCode());
			addEncodingParam("BOOKING_STATE", ticket.getBookingState());
			addEncodingParam("PLAY_HM", ticket.getStartPlayTime());
			addEncodingParam("PLAY_END_TM", ticket.getEndPlayTime());
			addEncodingParam("SALE_NO", ticket.getSaleNo());
			addEncodingParam("PAY_AMT_TOTAL", ticket.getPayAmountTotal());
			addEncodingParam("PAY_AMT_TYPE", ticket.getPayAmountType());
			addEncodingParam("RATING_CD", ticket.getRatingCode());
			addEncodingParam("RATING_NM", ticket.getRatingName());
			addEncodingParam("TICKET_PRINT_YN", ticket.getTicketPrintYN());
			String LOC_Y_NM = "";
			String SEAT_NM = "";
			String SEAT_LOC_NO = "";
			String TICKET_KIND_CD = "";
			String TICKET_KIND_NM = "";
			String SEAT_RATING_CD = "";
			String SEAT_RATING_NM = "";
			String TICKET_PRICE = "";
			// Each seat adds one entry to each of the eight lists, in seat order, so the lists
			// line up by position. The separator is left off after the last seat: with two seats
			// in rows A and B, LOC_Y_NM becomes A|B. With zero seats every list stays empty.
			int count = ticket.getSeats().getCount();
			Seat seat;
			for (int i = 0; i < count; i++)
			{
				seat = ticket.getSeats().getSeat(i);
				LOC_Y_NM = LOC_Y_NM + seat.getRowName() + (((i + 1) == count) ? "" : delimiter);
				SEAT_NM = SEAT_NM + seat.getSeatName() + (((i + 1) == count) ? "" : delimiter);
				SEAT_LOC_NO = SEAT_LOC_NO + seat.getRowCode() + (((i + 1) == count) ? "" : delimiter);
				TICKET_KIND_CD = TICKET_KIND_CD + seat.getKindCode() + (((i + 1) == count) ? "" : delimiter);
				TICKET_KIND_NM = TICKET_KIND_NM + seat.getKindName() + (((i + 1) == count) ? "" : delimiter);
				SEAT_RATING_CD = SEAT_RATING_CD + seat.getRatingCode() + (((i + 1) == count) ? "" : delimiter);
				SEAT_RATING_NM = SEAT_RATING_NM + seat.getRatingName() + (((i + 1) == count) ? "" : delimiter);
				TICKET_PRICE = TICKET_PRICE + seat.getTicketPrice() + (((i + 1) == count) ? "" : delimiter);
			}
			// The joined lists are sent only after the loop, so each parameter carries all seats
			// at once.
			addEncodingParam("LOC_Y_NM", LOC_Y_NM);
			addEncodingParam("SEAT_NM", SEAT_NM);
			addEncodingParam("SEAT_LOC_NO", SEAT_LOC_NO);
			addEncodingParam("TICKET_KIND_CD", TICKET_KIND_CD);
			addEncodingParam("TICKET_KIND_NM", TICKET_KIND_NM);
			addEncodingParam("SEAT_RATING_CD", SEAT_RATING_CD);
			addEncodingParam("SEAT_RATING_NM", SEAT_RATING_NM);
			addEncodingParam("TICKET_PRICE", TICKET_PRICE);
		}
		// Added last on both paths, after the ticket or booking fields.
		addEncodingParam("MemberLevel", userLevel_SMS);
		addEncodingParam("MemberGroup", userGroup);
	}
}
