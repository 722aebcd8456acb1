/*
 * Holds the parsed XML answer of a seat-listing request and turns it into the app's reservation
 * objects: a seat map, seat prices, ticket prices, gates and virtual screen details. Simple XML
 * fills the fields from nested paths under BUYMOVIE_RESULT. Each to... method creates an empty
 * target and passes it to the matching convert... method. toSeatPrices must run before
 * toTicketPrices, because convertSeatPrices sets the isErrorPrice flag that toTicketPrices checks,
 * and toTicketPrices needs the SeatPrices it produced. Seat and ticket-info conversion also write
 * names onto shared Remark and TicketGrade enum constants, so those effects outlast this object.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Gate;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.GateDirection;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Gates;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Location;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Remark;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatArea;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatKind;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrice;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrices;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.VirtualScreenInfo;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.syderel.cgv.movieapp.payment.model.TicketPrice;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

import java.util.Arrays;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * strict = false makes Simple XML ignore elements that have no mapped field. Fields marked
 * required = false stay null when their element is absent.
 */
@Root(name = "RESULT", strict = false)
public class ListSeatDTO {

	/**
	 * Not read from XML. convertSeatPrices sets it, and toTicketPrices skips price conversion
	 * while it is true.
	 */
	private boolean isErrorPrice = false;
	@Element(name = "RESULT_CD")
	private String resultCode;

	@Element(name = "RESULT_MSG")
	private String resultMessage;

	@Element(name = "BM_RESULT_CD", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buyMovieResultCode;

	@Element(name = "BM_RESULT_MSG", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buyMovieResultMessage;

	@Element(name = "NOTICE", required = false)
	private String noice;

	@Element(name = "SCREEN_NOTICE", required = false)
	private String screenNotice;

	@Element(name = "PRESSING_NOTICE", required = false)
	@Path("BUYMOVIE_RESULT/SEAT_INFOS")
	private String pressingNotice;

	@Element(name = "SKYBOX_YN", required = false)
	@Path("BUYMOVIE_RESULT/SEAT_INFOS")
	private String isSKYBOX;

	@Element(name = "NONTHEATER_NOTICE", required = false)
	private String nonTheaterNotice;

	/**
	 * Supplies the grid size for convertSeatMap and the real theater and screen names for
	 * convertVirtualScreenInfo. Both read it without a null check, so it must be present.
	 */
	@Element(name = "SCREEN_INFO", required = false)
	@Path("BUYMOVIE_RESULT/SEAT_INFOS")
	private ScreenInfoDTO screenInfo;

	/**
	 * convertGates reads exactly three gate entries from it.
	 */
	@Element(name = "SCREEN_GATE_INFO", required = false)
	@Path("BUYMOVIE_RESULT/SEAT_INFOS")
	private ScreenGateInfoDTO screenGateInfo;

	@ElementList(entry = "TOP_TEXT", inline = true, required = false)
	@Path("BUYMOVIE_RESULT/MINIMAP_NOTICE")
	private List<String> topText;

	@ElementList(entry = "BOTTOM_TEXT", inline = true, required = false)
	@Path("BUYMOVIE_RESULT/MINIMAP_NOTICE")
	private List<String> bottomText;

	@Element(name = "HOTD_URL", required = false)
	@Path("BUYMOVIE_RESULT/MOVIE_HOTDEAL")
	private String hotdealUrl;

	@Element(name = "HOTD_TEXT", required = false)
	@Path("BUYMOVIE_RESULT/MOVIE_HOTDEAL")
	private String hotdealName;

	@Element(name = "SOLDOUT_YN", required = false)
	@Path("BUYMOVIE_RESULT/MOVIE_HOTDEAL")
	private String soldoutYn;

	/**
	 * Kept as the raw string. getLimitPeopleCount parses it.
	 */
	@Element(name = "RESR_PEOPLE", required = false)
	@Path("BUYMOVIE_RESULT/SEAT_INFOS/DISTANCE_SEATING_INFO")
	private String limitPeopleCount;

	/**
	 * Copied onto every seat in convertSeatMap. addRemark uses it to decide whether a BLOKING seat
	 * gets a remark.
	 */
	@Element(name = "DISTANCE_CLS", required = false)
	@Path("BUYMOVIE_RESULT/SEAT_INFOS/DISTANCE_SEATING_INFO")
	private String distanceCls;

	/**
	 * Consumed by convertTicketInfo, which copies names and messages onto TicketGrade constants.
	 */
	@ElementList(inline = true, name = "TICKET_INFO", required = false)
	@Path("BUYMOVIE_RESULT/SEAT_INFOS")
	private List<TicketInfoDTO> ticketInfos;

	/**
	 * Consumed by convertSeatPrices. It must be non-null because it is iterated directly.
	 */
	@ElementList(inline = true, name = "PRICE_INFO", required = false)
	@Path("BUYMOVIE_RESULT/SEAT_INFOS")
	private List<PriceInfoDTO> priceInfo;

	/**
	 * One entry per seat in the grid. convertSeatMap iterates it directly, so it must be non-null.
	 */
	@ElementList(inline = true, name = "SEAT_INFO", required = false)
	@Path("BUYMOVIE_RESULT/SEAT_INFOS")
	private List<SeatInfoDTO> seatInfos;

	public SeatMap toSeatMap() {
		SeatMap seatMap = new SeatMap();
		convertSeatMap(seatMap);
		return seatMap;
	}

	public SeatPrices toSeatPrices() {
		SeatPrices seatPrices = new SeatPrices();
		convertSeatPrices(seatPrices);
		return seatPrices;
	}

	/**
	 * Returns an empty TicketPrices when the last convertSeatPrices call flagged a missing price.
	 * If convertSeatPrices has not run, the flag keeps its default of false.
	 */
	public TicketPrices toTicketPrices(SeatPrices seatPrices, Screen screen, Movie movie, SeatRating seatRating) {
		TicketPrices ticketPrices = new TicketPrices();
		if (!this.isErrorPrice) {
			convertTicketPrices(ticketPrices, seatPrices, screen, movie, seatRating);
		}
		return ticketPrices;
	}

	public VirtualScreenInfo toVirtualScreenInfo(Theater theater, Screen screen) {
		VirtualScreenInfo virtualScreenInfo = new VirtualScreenInfo();
		convertVirtualScreenInfo(theater, screen, virtualScreenInfo);
		return virtualScreenInfo;
	}

	public List<String> getTopNotice() {
		return this.getTopText();
	}

	public List<String> getBottomNotice() {
		return this.getBottomText();
	}

	/**
	 * Falls back to 8 when the element is absent or not a whole number, because parseInt throws on
	 * null and on text. For example, "4" gives 4, and null or "four" gives 8.
	 */
	public int getLimitPeopleCount() {
		int limitCount = 8;
		try {
			limitCount = Integer.parseInt(limitPeopleCount);
		} catch (Exception e) {
			limitCount = 8;
		}
		return limitCount;
	}

	/**
	 * Needs screenInfo and seatInfos to be parsed. Rows come from the Y count and columns from the
	 * X count, and non-numeric counts become 0 through stringToInteger. Remarks are cleared first
	 * so that repeated calls on the same SeatMap do not keep remarks from an earlier build.
	 */
	public void convertSeatMap(SeatMap seatMap) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / ListSeatDTO / convertSeatMap");
		
		seatMap.setSeatNotice(this.getPressingNotice());
		seatMap.setRowCount(this.stringToInteger(screenInfo.getyCnt()));
		seatMap.setColumnCount(this.stringToInteger(screenInfo.getxCnt()));

		seatMap.clearRemarks();
		
		for (int i = 0; i < seatInfos.size(); i++) {
			SeatInfoDTO dto = seatInfos.get(i);

			// For users not allowed SVIP seats, an SVIP seat is turned into a normal seat with
			// state "N" before it becomes a Seat. For allowed users, the shared SVIP remark takes
			// its name from the first SVIP seat seen while that name is still empty.
			if ( SeatKind.SVIP.code.equals(dto.getKindCode()) )
			{
				if ( CommonUtil.isSvipSeatAllowUser() )
				{
					if ( "".equals(Remark.SVIP.getRemarkNm()) )
						Remark.SVIP.setRemarkNm(dto.getSeatPreferenceName());
				}
				else
				{
					dto.setKindCode(SeatKind.NORMAL.code);
					dto.setKindName(SeatKind.NORMAL.code);
					dto.setSeatState("N");
				}
			}

			Seat seat = new Seat();
			seat.setCode(dto.getSeatLocNo());
        seat.setNo(dto.getSeatNo());
        seat.setLocationYName(dto.getLocYName());
			seat.setLocationXNo(dto.getLocX());
			seat.setLocationYNo(dto.getLocY());
			// Location is built as (row, column) from locY and locX. A non-numeric coordinate
			// becomes 0, so such seats share row or column 0.
			seat.setLocation(new Location(stringToInteger(dto.getLocY()), stringToInteger(dto.getLocX())));

			seat.setRating(SeatRating.from(dto.getRatingCode()));
			// Stores the preference name under the rating code. addRemark later looks it up by the
			// seat rating's code to name the remark.
			seat.setAttribute(dto.getRatingCode(), dto.getSeatPreferenceName());
			
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / ListSeatDTO / convertSeatMap / setAttribute / getRatingCode : " + 
					dto.getRatingCode() + " / getSeatPreferenceName : " + dto.getSeatPreferenceName());
			
			seat.setKind(SeatKind.from(dto.getKindCode()));
			seat.setAttribute(SeatKind.class.getName(), dto.getKindName());
			seat.setArea(SeatArea.from(dto.getSeatAreaCode()));
			seat.setState(dto.getSeatState());
			seat.setSeatRelationCode(dto.getSeatRelationCode());
			seat.setDistanceCls(distanceCls);
			
			// Counting and remark collection run before the seat is placed, once for each seat in
			// seatInfos.
			this.increaseSeatTypeCount(seatMap, seat);
			this.addRemark(seatMap, seat);

			seatMap.add(seat.getLocation(), seat);
		}
	}

	public Gates toGates() {
		Gates gates = new Gates();
		convertGates(gates);
		return gates;
	}

	/**
	 * Always adds three gates in the order 1, 2, 3, whatever the values are. screenGateInfo must
	 * be present.
	 */
	public void convertGates(Gates gates) {
		gates.add(new Gate(GateDirection.from(screenGateInfo.getGateInfo1())));
		gates.add(new Gate(GateDirection.from(screenGateInfo.getGateInfo2())));
		gates.add(new Gate(GateDirection.from(screenGateInfo.getGateInfo3())));
	}

	/**
	 * The rating is chosen in three steps: the passed rating, else NORMAL, and if the prices have
	 * no entry for that rating, the rating of the first price entry. Grades are then added in a
	 * fixed order. SOLDIER is added only when CommonDatas has the soldier-club flag set, and
	 * STUDENT and KID are left out for adult movies. For example, an adult movie whose prices list
	 * ADULT and STUDENT yields only an ADULT ticket price. seatPrices must not be empty when the
	 * fallback is taken.
	 */
	public void convertTicketPrices(TicketPrices ticketPrices, SeatPrices seatPrices, Screen screen, Movie movie, SeatRating seatRating) {
		// SeatRatingCode
		SeatRating selectSeatRating = seatRating;
		if (selectSeatRating == null) {
			selectSeatRating = SeatRating.NORMAL;
		}

		if (!seatPrices.hasSeatRating(selectSeatRating)) {
			selectSeatRating = seatPrices.get(0).getRating();
		}
		
		if ( CommonDatas.getInstance().getIsSoldierClub() && seatPrices.hasTicketGrade(TicketGrade.SOLDIER)){
			ticketPrices.add(new TicketPrice(TicketGrade.SOLDIER));
		}

		if (seatPrices.hasTicketGrade(TicketGrade.ADULT)) {
			ticketPrices.add(new TicketPrice(TicketGrade.ADULT));
		}
		if (!movie.isAdultMovie() && seatPrices.hasTicketGrade(TicketGrade.STUDENT)) {
			ticketPrices.add(new TicketPrice(TicketGrade.STUDENT));
		}
		if (!movie.isAdultMovie() && seatPrices.hasTicketGrade(TicketGrade.KID)) {
			ticketPrices.add(new TicketPrice(TicketGrade.KID));
		}
		if (seatPrices.hasTicketGrade(TicketGrade.SILVER)) {
			ticketPrices.add(new TicketPrice(TicketGrade.SILVER));
		}
		if (seatPrices.hasTicketGrade(TicketGrade.PREFERENCE)) {
			ticketPrices.add(new TicketPrice(TicketGrade.PREFERENCE));
		}
		if (seatPrices.hasTicketGrade(TicketGrade.SPECIAL)) {
			ticketPrices.add(new TicketPrice(TicketGrade.SPECIAL));
		}
		
		//군인
		TicketPrice ticketPrice = ticketPrices.get(TicketGrade.SOLDIER);
		// Each block below gives an added grade the chosen rating and looks up its price by grade
		// and rating. When no price matches, the ticket keeps its default price. Grades that were
		// never added return null and are skipped.
		if (ticketPrice != null) {
			ticketPrice.setSeatRating(selectSeatRating);
			SeatPrice seatPrice = seatPrices.get(TicketGrade.SOLDIER, selectSeatRating);
			if (seatPrice != null) {
				ticketPrice.setPrice(seatPrice.getPrice());
			}
		}
		
		//성인
		ticketPrice = ticketPrices.get(TicketGrade.ADULT);
		if (ticketPrice != null) {
			ticketPrice.setSeatRating(selectSeatRating);
			SeatPrice seatPrice = seatPrices.get(TicketGrade.ADULT, selectSeatRating);
			if (seatPrice != null) {
				ticketPrice.setPrice(seatPrice.getPrice());
			}
		}
		//청소년
		ticketPrice = ticketPrices.get(TicketGrade.STUDENT);
		if (ticketPrice != null) {
			ticketPrice.setSeatRating(selectSeatRating);
			SeatPrice seatPrice = seatPrices.get(TicketGrade.STUDENT, selectSeatRating);
			if (seatPrice != null) {
				ticketPrice.setPrice(seatPrice.getPrice());
			}
		}
		//아동
		ticketPrice = ticketPrices.get(TicketGrade.KID);
		if (ticketPrice != null) {
			ticketPrice.setSeatRating(selectSeatRating);
			SeatPrice seatPrice = seatPrices.get(TicketGrade.KID, selectSeatRating);
			if (seatPrice != null) {
				ticketPrice.setPrice(seatPrice.getPrice());
			}
		}
		//경로
		ticketPrice = ticketPrices.get(TicketGrade.SILVER);
		if (ticketPrice != null) {
			ticketPrice.setSeatRating(selectSeatRating);
			SeatPrice seatPrice = seatPrices.get(TicketGrade.SILVER, selectSeatRating);
			if (seatPrice != null) {
				ticketPrice.setPrice(seatPrice.getPrice());
			}
		}
		//우대
		ticketPrice = ticketPrices.get(TicketGrade.PREFERENCE);
		if (ticketPrice != null) {
			ticketPrice.setSeatRating(selectSeatRating);
			SeatPrice seatPrice = seatPrices.get(TicketGrade.PREFERENCE, selectSeatRating);
			if (seatPrice != null) {
				ticketPrice.setPrice(seatPrice.getPrice());
			}
		}
		//특별
		ticketPrice = ticketPrices.get(TicketGrade.SPECIAL);
		if (ticketPrice != null) {
			ticketPrice.setSeatRating(selectSeatRating);
			SeatPrice seatPrice = seatPrices.get(TicketGrade.SPECIAL, selectSeatRating);
			if (seatPrice != null) {
				ticketPrice.setPrice(seatPrice.getPrice());
			}
		}
	}

	/**
	 * For each TicketGrade, the first TicketInfoDTO with the same type code sets the grade's
	 * display name and message, and the break stops at that first match. Grades with no match keep
	 * whatever names they already had, since these are shared enum constants. ticketInfos must be
	 * non-null.
	 */
	public void convertTicketInfo() {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / ListSeatDTO / convertTicketInfo");
		
		for (TicketGrade ticketGrade : TicketGrade.values()) {
			for (TicketInfoDTO dto : ticketInfos) {
				if (ticketGrade.code.equals(dto.getTicketType())) {
					
					CJLog.d(this.getClass().getSimpleName(), "pjcLog / ListSeatDTO / convertTicketInfo / getTicketName : " + dto.getTicketName() + " / " + dto.getTicketMessage());
					
					ticketGrade.setGradeName(dto.getTicketName());
					ticketGrade.setGradeMessage(dto.getTicketMessage());
					break;
				}
			}
		}
	}

	/**
	 * The flag is reset first, then set when any price string is null or empty, and it stays set
	 * for the rest of the loop. An entry is still added for a flagged price, using whatever
	 * CommonUtil.parseInt returns for it.
	 */
	public void convertSeatPrices(SeatPrices seatPrices) {
		this.setIsErrorPrice(false);
		for (PriceInfoDTO dto : priceInfo) {
			if(dto.getPrice() == null || dto.getPrice().length() <= 0){
				this.setIsErrorPrice(true);
			}
			
			seatPrices.add(new SeatPrice(SeatRating.from(dto.getRatingCode()), TicketGrade.from(dto.getTicketType()), CommonUtil.parseInt(dto.getPrice())));
		}
	}

	/**
	 * The virtual fields come from the Theater and Screen passed in, and the real fields come from
	 * the response's screenInfo. Every value goes through StringUtil.NullOrEmptyToString with an
	 * empty-string default.
	 */
	private void convertVirtualScreenInfo(Theater theater, Screen screen, VirtualScreenInfo virtualScreenInfo) {
		virtualScreenInfo.setVirtualTheaterCode(StringUtil.NullOrEmptyToString(theater.getCode(), ""));
		virtualScreenInfo.setVirtualTheaterName(StringUtil.NullOrEmptyToString(theater.getName(), ""));

		virtualScreenInfo.setVirtualScreenCode(StringUtil.NullOrEmptyToString(screen.getCode(), ""));
		virtualScreenInfo.setVirtualScreenName(StringUtil.NullOrEmptyToString(screen.getName(), ""));

		virtualScreenInfo.setRealTheaterCode(StringUtil.NullOrEmptyToString(screenInfo.getTheaterCode(), ""));
		virtualScreenInfo.setRealTheaterName(StringUtil.NullOrEmptyToString(screenInfo.getTheaterName(), ""));

		virtualScreenInfo.setRealScreenCode(StringUtil.NullOrEmptyToString(screenInfo.getScreenCode(), ""));
		virtualScreenInfo.setRealScreenName(StringUtil.NullOrEmptyToString(screenInfo.getScreenName(), ""));
	}

	/**
	 * Adds at most one remark per seat. It walks Remark constants in declared order and adds the
	 * first one that matches the seat and is not already on the map. Because remark is kept across
	 * loop passes, an earlier match that was already listed is carried forward until a later match
	 * replaces it.
	 */
	private void addRemark(SeatMap seatMap, Seat seat) {

		if (BuildConfig.DEBUG_MODE)
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / ListSeatDTO / addRemark / " +
					"seat_getName : " + ( seat == null ? "null" : seat.getName() ) + " / " + 
					"getAttributeString :" + ( seat == null ? "null" : seat.getAttributeString(seat.getRating().code) ) + " / " + 
					"SeatMap_getRemarks :" + ( seatMap == null ? "null" : seatMap.getRemarks().toString() ));
		
		// Seats whose rating has no stored preference name get no remark at all, including
		// DISABLED and SVIP seats.
		if (seat == null || seat.getAttributeString(seat.getRating().code).equals(""))
		{
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / ListSeatDTO / addRemark / return");
			return;
		}

		Remark[] values = Remark.values();
		Remark remark = null;

		for (int i = 0; i < values.length; i++) {

			Remark r = values[i];

			switch (r.getSeatKind()) {
			case NORMAL:
				// Besides choosing the remark, a NORMAL-kind remark that lists this rating is
				// renamed to the seat's preference name. The rename happens even when the remark
				// is already listed, so the last seat of that rating sets the shared name.
				if (Arrays.asList(r.getSeatRatings()).contains(seat.getRating())) {
					remark = r;

					if (seat.getAttributeString(seat.getRating().code) != null && !seat.getAttributeString(seat.getRating().code).isEmpty()) {
						r.setRemarkNm(seat.getAttributeString(seat.getRating().code));
						CJLog.d(this.getClass().getSimpleName(), "pjcLog / ListSeatDTO / addRemark / NORMAL / getRemarkNm : " + r.getRemarkNm());
					}
				}
				break;
			case DISABLED:
				if (seat.getKind() == SeatKind.DISABLED) {
					remark = r;
				}
				break;
			case BLOKING:
				if (seat.getKind() == SeatKind.BLOKING) {
					// A BLOKING seat gets a remark only when distanceCls is present and is not
					// "99" (compared case-insensitively).
					if (seat.getDistanceCls() == null || seat.getDistanceCls().isEmpty() || seat.getDistanceCls().equalsIgnoreCase("99")) {

					}
					else {
						remark = r;
					}
				}
				break;
			case SVIP:
				if (seat.getKind() == SeatKind.SVIP) {
					remark = r;
				}
				break;
			}

			if (remark != null && !seatMap.getRemarks().contains(remark)) {
				seatMap.addRemarks(remark);
				break;
			}
		}
	}

	/**
	 * Counts the prime zone by area and the rating count separately, so one seat can raise both
	 * the prime-zone count and the prime-rating count. Ratings other than PRIME, STANDARD and
	 * ECONOMY are not counted.
	 */
	protected void increaseSeatTypeCount(SeatMap seatMap, Seat seat) {
		if (SeatArea.PRIME.equals(seat.getArea())) {
			seatMap.increasePrimezoneSeatCount();
		}

		if (seat.getRating() != null) {
			switch (seat.getRating()) {
			case PRIME:
				seatMap.increasePrimeSeatCount();
				break;
			case STANDARD:
				seatMap.increaseStandardSeatCount();
				break;
			case ECONOMY:
				seatMap.increaseEconomySeatCount();
				break;
			}
		}
	}

	/**
	 * Returns 0 for null or non-numeric text and prints the stack trace. For example, "12" gives
	 * 12 and "" gives 0.
	 */
	protected int stringToInteger(String integerString) {
		int result = 0;

		try {
			result = Integer.valueOf(integerString);
		} catch (Exception e) {
			result = 0;
			e.printStackTrace();
		}

		return result;
	}

	public List<String> getBottomText() {
		return bottomText;
	}

	public String getBuyMovieResultCode() {
		return buyMovieResultCode;
	}

	public String getBuyMovieResultMessage() {
		return buyMovieResultMessage;
	}

	public String getDistanceCls() {
		return distanceCls;
	}

	public String getHotdealName() {
		return hotdealName;
	}

	public String getHotdealUrl() {
		return hotdealUrl;
	}

	/**
	 * Returns the same flag as isErrorPrice.
	 */
	public boolean getIsErrorPrice() {
		return isErrorPrice;
	}

	public String getIsSKYBOX() {
		return isSKYBOX;
	}

	public String getNoice() {
		return noice;
	}

	public String getNonTheaterNotice() {
		return nonTheaterNotice;
	}

	public String getPressingNotice() {
		return pressingNotice;
	}

	public List<PriceInfoDTO> getPriceInfo() {
		return priceInfo;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public ScreenGateInfoDTO getScreenGateInfo() {
		return screenGateInfo;
	}

	public ScreenInfoDTO getScreenInfo() {
		return screenInfo;
	}

	public String getScreenNotice() {
		return screenNotice;
	}

	public List<SeatInfoDTO> getSeatInfos() {
		return seatInfos;
	}

	public String getSoldoutYn() {
		return soldoutYn;
	}

	public List<TicketInfoDTO> getTicketInfos() {
		return ticketInfos;
	}

	public List<String> getTopText() {
		return topText;
	}

	public boolean isErrorPrice() {
		return isErrorPrice;
	}

	public void setBottomText(List<String> bottomText) {
		this.bottomText = bottomText;
	}

	public void setBuyMovieResultCode(String buyMovieResultCode) {
		this.buyMovieResultCode = buyMovieResultCode;
	}

	public void setBuyMovieResultMessage(String buyMovieResultMessage) {
		this.buyMovieResultMessage = buyMovieResultMessage;
	}

	public void setDistanceCls(String distanceCls) {
		this.distanceCls = distanceCls;
	}

	/**
	 * Writes the same flag as setIsErrorPrice.
	 */
	public void setErrorPrice(boolean isErrorPrice) {
		this.isErrorPrice = isErrorPrice;
	}

	public void setHotdealName(String hotdealName) {
		this.hotdealName = hotdealName;
	}

	public void setHotdealUrl(String hotdealUrl) {
		this.hotdealUrl = hotdealUrl;
	}

	public void setIsErrorPrice(boolean isErrorPrice) {
		this.isErrorPrice = isErrorPrice;
	}

	public void setIsSKYBOX(String isSKYBOX) {
		this.isSKYBOX = isSKYBOX;
	}

	/**
	 * Stores the raw text. Parsing and the default of 8 happen in getLimitPeopleCount.
	 */
	public void setLimitPeopleCount(String limitPeopleCount) {
		this.limitPeopleCount = limitPeopleCount;
	}

	public void setNoice(String noice) {
		this.noice = noice;
	}

	public void setNonTheaterNotice(String nonTheaterNotice) {
		this.nonTheaterNotice = nonTheaterNotice;
	}

	public void setPressingNotice(String pressingNotice) {
		this.pressingNotice = pressingNotice;
	}

	public void setPriceInfo(List<PriceInfoDTO> priceInfo) {
		this.priceInfo = priceInfo;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setScreenGateInfo(ScreenGateInfoDTO screenGateInfo) {
		this.screenGateInfo = screenGateInfo;
	}

	public void setScreenInfo(ScreenInfoDTO screenInfo) {
		this.screenInfo = screenInfo;
	}

	public void setScreenNotice(String screenNotice) {
		this.screenNotice = screenNotice;
	}

	public void setSeatInfos(List<SeatInfoDTO> seatInfos) {
		this.seatInfos = seatInfos;
	}

	public void setSoldoutYn(String soldoutYn) {
		this.soldoutYn = soldoutYn;
	}

	public void setTicketInfos(List<TicketInfoDTO> ticketInfos) {
		this.ticketInfos = ticketInfos;
	}

	public void setTopText(List<String> topText) {
		this.topText = topText;
	}
}
