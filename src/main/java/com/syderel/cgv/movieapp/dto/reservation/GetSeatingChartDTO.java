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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * strict = false lets Simple XML skip response elements that have no matching field here, so extra
 * server fields do not fail parsing.
 */
@Root(name = "RESULT", strict = false)
public class GetSeatingChartDTO implements Serializable{

	/**
	 * RESULT_CD and RESULT_MSG have no required = false, so parsing fails when either is missing;
	 * every other mapped element is optional.
	 */
	@Element(name="RESULT_CD" )
	private String resultCode;
	@Element(name="RESULT_MSG")
	private String resultMessage;
	/**
	 * Has no XML annotation, so the XML never fills it; only convertSeatPrices and the setters
	 * change it, and toTicketPrices reads it.
	 */
	private boolean isErrorPrice = false;
	
	@Element(name = "BM_RESULT_CD", required = false)
	@Path(value = "BUYMOVIE_RESULT")
	private String buyMovieResultCode;
	@Element(name = "BM_RESULT_MSG", required = false)
	@Path(value = "BUYMOVIE_RESULT")
	private String buyMovieResultMessage;
	@Element(name = "BM_SCHEDULE_RESULT_CD", required = false)
	@Path(value = "BUYMOVIE_RESULT")
	private String buyMovieScheduleResultCode;
	@Element(name = "BM_SCHEDULE_RESULT_MSG", required = false)
	@Path(value = "BUYMOVIE_RESULT")
	private String buyMovieScheduleResultMessage;
	/**
	 * Inline lists gather every repeated TOP_TEXT or BOTTOM_TEXT string under MINIMAP_NOTICE, in
	 * document order.
	 */
	@ElementList(entry="TOP_TEXT", inline=true, required = false)
	@Path(value = "BUYMOVIE_RESULT/MINIMAP_NOTICE")
	private List<String> topText;
	@ElementList(entry="BOTTOM_TEXT", inline=true, required = false)
	@Path(value = "BUYMOVIE_RESULT/MINIMAP_NOTICE")
	private List<String> bottomText;
	/**
	 * Only the first entry of this list is used, by convertGates.
	 */
	@ElementList(inline=true, name="SCREEN_GATE_INFO", required = false)
	@Path(value = "BUYMOVIE_RESULT/SEAT_INFOS")
	private List<ScreenGateInfoDTO> screenGateInfo;
	@Element(name="SCREEN_INFO", required = false)
	@Path(value = "BUYMOVIE_RESULT/SEAT_INFOS")
	private ScreenInfoDTO screenInfo;
	@ElementList(inline=true, name="TICKET_INFO", required = false)
	@Path(value = "BUYMOVIE_RESULT/SEAT_INFOS")
	private List<TicketInfoDTO> ticketInfos;
	@ElementList(inline=true, name="PRICE_INFO", required = false)
	@Path(value = "BUYMOVIE_RESULT/SEAT_INFOS")
	private List<PriceInfoDTO> priceInfo;
	@Element(name="USER_LEVEL_INFO", required = false)
	private String userLevelInfo;
	@Element(name="TICKET_APPLY_SEQ", required = false)
	@Path(value = "BUYMOVIE_RESULT/SEAT_INFOS")
	private String ticketApplySeq;
	@Element(name="DISTANCE_CLS", required = false)
	@Path(value = "BUYMOVIE_RESULT/SEAT_INFOS/DISTANCE_SEATING_INFO")
	private String distanceCls;
	/**
	 * Kept as the raw string; getLimitPeopleCount parses it when read.
	 */
	@Element(name="RESR_PEOPLE", required = false)
	@Path(value = "BUYMOVIE_RESULT/SEAT_INFOS/DISTANCE_SEATING_INFO")
	private String limitPeopleCount;
	@Element(name="SKYBOX_YN", required = false)
	@Path(value = "BUYMOVIE_RESULT/SEAT_INFOS")
	private String isSKYBOX; 
	@Element(name="PRESSING_NOTICE", required = false)
	@Path(value = "BUYMOVIE_RESULT/SEAT_INFOS")
	private String pressingNotice;
	@Element(name="SCREEN_NOTICE", required = false)
	private String screenNotice;
	@Element(name="NONTHEATER_NOTICE", required = false)
	private String nonTheaterNotice;
	/**
	 * One entry per seat; convertSeatMap turns each into a Seat, and may first change SVIP entries
	 * in place.
	 */
	@ElementList(inline=true, name="SEAT_INFO", required = false)
	@Path(value = "BUYMOVIE_RESULT/SEAT_INFOS")
	private List<SeatInfoDTO> seatInfos;
	
	@ElementList(entry = "NOTICE", inline = true, required = false)
	@Path(value = "IMG_NOTICE")
	private List<ImgNoticeDTO> imgNoticeList = new ArrayList<ImgNoticeDTO>();

	@ElementList(entry = "MINIMAP_SCHEDULE_INFO", inline = true, required = false)
	@Path(value = "BUYMOVIE_RESULT/SCHEDULE_INFOS")
	private List<ListScheduleDTO> minimapScheduleInfo = new ArrayList<ListScheduleDTO>();

	@ElementList(entry = "SUGGESTED_SCHEDULE_INFO", inline = true, required = false)
	@Path(value = "BUYMOVIE_RESULT/SCHEDULE_INFOS")
	private List<SuggestedScheduleDTO> suggestedScheduleInfo = new ArrayList<SuggestedScheduleDTO>();

	@Element(name = "SEAT_BANNER", required = false)
	// 좌석 배너
	private SeatBannerDTO seatBanner;
	@Element(name="PANORAMA_URL", required = false)
	private String panoramaUrl;
	@Element(name = "PANORAMA_YN", required = false)
	private String panoramaYn;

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
	 * Uses the infos argument, not the parsed ticketInfos field, so callers choose the list. When
	 * the price-error flag is set, the result stays empty.
	 */
	public TicketPrices toTicketPrices(List<TicketInfoDTO> infos, SeatPrices seatPrices, Screen screen, Movie movie, String ScnYmd, SeatRating seatRating) {
		TicketPrices ticketPrices = new TicketPrices();
		if (!this.getIsErrorPrice()) {
			convertTicketPrices(infos, ticketPrices, seatPrices, screen, movie, ScnYmd, seatRating);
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
	 * Returns the parsed RESR_PEOPLE value, or 8 when it is null or not an integer. For example,
	 * "4" gives 4, while a missing value gives 8.
	 */
	public int getLimitPeopleCount(){
		try {
			return Integer.parseInt(this.limitPeopleCount);
		} catch (Exception e) {
		}
		
		
		return 8;
	}
	
	/**
	 * The seat notice is always copied, but rows, columns, remarks and seats are filled only when
	 * both screenInfo and seatInfos were parsed. Remarks are cleared first, so the remarks in the
	 * map come only from this chart's seats.
	 */
	public void convertSeatMap(SeatMap seatMap) {
		seatMap.setSeatNotice(this.getPressingNotice());
		if(this.screenInfo != null && this.seatInfos != null) {
			// The Y count gives the rows and the X count gives the columns; unparsable counts
			// become 0 through stringToInteger.
			seatMap.setRowCount(stringToInteger(this.screenInfo.getyCnt()));
			seatMap.setColumnCount(stringToInteger(this.screenInfo.getxCnt()));

			seatMap.clearRemarks();
			CJLog.d(getClass().getSimpleName(), "pjcLog / GetSeatingChartDTO / convertSeatMap / seatInfos_size : " + seatInfos.size());
			CJLog.d(getClass().getSimpleName(), "pjcLog / GetSeatingChartDTO / convertSeatMap / panoramaYn : " + panoramaYn + " / panoramaUrl : " + panoramaUrl);

			for(int i = 0 ; i < this.seatInfos.size();  i++) {
				SeatInfoDTO dto = this.seatInfos.get(i);
				
				// SVIP 좌석: 허용 사용자가 아니면 일반 좌석(상태 "N")으로 변경
				if(SeatKind.SVIP.code.equals(dto.getKindCode())) {
					// For allowed users, Remark.SVIP takes its display name from the first SVIP
					// seat's preference name while that name is still empty, and later SVIP seats
					// do not change it. For other users, the DTO itself is rewritten, so every
					// later read of it sees a normal seat in state "N".
					if(CommonUtil.isSvipSeatAllowUser()) {
						if("".equals(Remark.SVIP.getRemarkNm())) {
							Remark.SVIP.setRemarkNm(dto.getSeatPreferenceName());
						}
					}else {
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
				// Location is built row first (Y) and column second (X), and the same Location is
				// the key used by seatMap.add below.
				seat.setLocation(
						new Location(
								stringToInteger(dto.getLocY()),
								stringToInteger(dto.getLocX())
								));
				seat.setRating(SeatRating.from(dto.getRatingCode()));
				// Stores the preference name under the raw rating code; addRemark reads it back
				// through the seat rating's code to find a remark name.
				seat.setAttribute(dto.getRatingCode(), dto.getSeatPreferenceName());
				seat.setKind(SeatKind.from(dto.getKindCode()));
				seat.setAttribute(SeatKind.class.getName(), dto.getKindName());
				seat.setArea(SeatArea.from(dto.getSeatAreaCode()));
				seat.setState(dto.getSeatState());
				seat.setSeatRelationCode(dto.getSeatRelationCode());
				// Every seat gets the chart-wide DISTANCE_CLS value, which addRemark later checks
				// for blocked seats.
				seat.setDistanceCls(GetSeatingChartDTO.this.distanceCls);
				seat.setRatingName(dto.getRatingName());
				
	            // Counting happens before the remark and the map entry, so each seat in seatInfos
	            // is counted exactly once.
	            increaseSeatTypeCount(seatMap, seat);

				addRemark(seatMap, seat);

				seatMap.add(seat.getLocation(), seat);
			}
		}
	}
	
	public Gates toGates() {
		Gates gates = new Gates();
		convertGates(gates);
		return gates;
	}

	/**
	 * Adds three gates in the order GATE_INFO1, 2 and 3, taken only from the first
	 * SCREEN_GATE_INFO entry. Nothing is added when that list was absent.
	 */
	public void convertGates(Gates gates) {	
		//게이트 정보
		if(this.screenGateInfo != null) {
			gates.add(new Gate(GateDirection.from(this.screenGateInfo.get(0).getGateInfo1())));
			gates.add(new Gate(GateDirection.from(this.screenGateInfo.get(0).getGateInfo2())));
			gates.add(new Gate(GateDirection.from(this.screenGateInfo.get(0).getGateInfo3())));
		}
	}
	
	/**
	 * First picks a single seat rating for all grades: the given rating, else NORMAL, else the
	 * rating of the first SeatPrice when seatPrices has no entry for it. It then adds one
	 * TicketPrice per known ticket type and, after that, gives each added grade that rating and
	 * the matching price. Every TicketInfoDTO must have a non-null ticket type, because a switch
	 * on a null String throws NullPointerException.
	 */
	public void convertTicketPrices(List<TicketInfoDTO> ticketInfos, TicketPrices ticketPrices, SeatPrices seatPrices, Screen screen, Movie movie, String ScnYmd, SeatRating selectedSeatRating) {
			SeatRating seatRating = selectedSeatRating;
			if (seatRating == null) {
				seatRating = SeatRating.NORMAL;
			}

			if (!seatPrices.hasSeatRating(seatRating)) {
				// Example: if the caller chose PRIME but only STANDARD and ECONOMY prices came
				// back, the rating of whichever SeatPrice is first in seatPrices is used instead.
				seatRating = seatPrices.get(0).getRating();
			}

			if (ticketInfos != null) {
				for (TicketInfoDTO ticketInfo : ticketInfos) {
					switch (ticketInfo.getTicketType()) {
					case "01":
						ticketPrices.add(new TicketPrice(TicketGrade.ADULT));
						break;
					case "02":
						// 청소년 관람불가 영화는 표기하지 않음
						if (!movie.isAdultMovie()) {
							ticketPrices.add(new TicketPrice(TicketGrade.STUDENT));
						}
						break;
					case "03":
						// 상영일이 20210420 이후인 경우에만 우대 관람권 표기
						if ("20210420".compareToIgnoreCase(ScnYmd) <= 0) {
							ticketPrices.add(new TicketPrice(TicketGrade.PREFERENCE));
						}
						break;
					case "04":

						ticketPrices.add(new TicketPrice(TicketGrade.SILVER));
						break;
					case "05":
						// 청소년 관람불가 영화는 표기하지 않음
						if (!movie.isAdultMovie()) {
							ticketPrices.add(new TicketPrice(TicketGrade.KID));
						}
						break;
					case "10":// 부대할인 관람권 처리
						// Eligibility comes from the app-wide CommonDatas singleton, not from this
						// response.
						if(CommonDatas.getInstance().getIsSoldierClub()) {// 부대할인 대상인 경우에만
							ticketPrices.add(new TicketPrice(TicketGrade.SOLDIER));
						}
						break;
					case "11":
						ticketPrices.add(new TicketPrice(TicketGrade.SPECIAL));
						break;
					// Unknown type codes add no ticket price.
					default:
						break;
					}
				}
			}

			// 부대할인
			TicketPrice param = ticketPrices.get(TicketGrade.SOLDIER);
			// Each grade block only acts when that grade was added above. A grade with no
			// SeatPrice for the chosen rating keeps its rating set but its price untouched.
			if (param != null) {
				param.setSeatRating(seatRating);
				SeatPrice price = seatPrices.get(TicketGrade.SOLDIER, seatRating);
				if (price != null) {
					param.setPrice(price.getPrice());
				}
			}

			param = ticketPrices.get(TicketGrade.ADULT);
			if (param != null) {
				param.setSeatRating(seatRating);
				SeatPrice price = seatPrices.get(TicketGrade.ADULT, seatRating);
				if (price != null) {
					param.setPrice(price.getPrice());
				}
			}

			param = ticketPrices.get(TicketGrade.STUDENT);
			if (param != null) {
				param.setSeatRating(seatRating);
				SeatPrice price = seatPrices.get(TicketGrade.STUDENT, seatRating);
				if (price != null) {
					param.setPrice(price.getPrice());
				}
			}

			param = ticketPrices.get(TicketGrade.KID);
			if (param != null) {
				param.setSeatRating(seatRating);
				SeatPrice price = seatPrices.get(TicketGrade.KID, seatRating);
				if (price != null) {
					param.setPrice(price.getPrice());
				}
			}

			param = ticketPrices.get(TicketGrade.SILVER);
			if (param != null) {
				param.setSeatRating(seatRating);
				SeatPrice price = seatPrices.get(TicketGrade.SILVER, seatRating);
				if (price != null) {
					param.setPrice(price.getPrice());
				}
			}

			param = ticketPrices.get(TicketGrade.PREFERENCE);
			if (param != null) {
				param.setSeatRating(seatRating);
				SeatPrice price = seatPrices.get(TicketGrade.PREFERENCE, seatRating);
				if (price != null) {
					param.setPrice(price.getPrice());
				}
			}

			param = ticketPrices.get(TicketGrade.SPECIAL);
			if (param != null) {
				param.setSeatRating(seatRating);
				SeatPrice price = seatPrices.get(TicketGrade.SPECIAL, seatRating);
				if (price != null) {
					param.setPrice(price.getPrice());
				}
			}
		
	}
	
	/**
	 * Copies the server's name and message onto each TicketGrade enum constant, using the first
	 * DTO whose type equals the grade's code. Since enum constants are shared, a grade with no
	 * matching DTO keeps whatever an earlier call set.
	 */
	public void convertTicketInfo(){
		CJLog.d(getClass().getSimpleName(), "pjcLog / GetSeatingChartDTO / convertTicketInfo");
		if(ticketInfos != null) {
			for (TicketGrade grade : TicketGrade.values()) {
				
				for(TicketInfoDTO dto : ticketInfos) {
					if(grade.code.equals(dto.getTicketType())) {
						CJLog.d(getClass().getSimpleName(), "pjcLog / GetSeatingChartDTO / convertTicketInfo / getTicketName : " + dto.getTicketName() + " / " + dto.getTicketMessage());
						grade.setGradeName(dto.getTicketName());
						grade.setGradeMessage(dto.getTicketMessage());
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Resets the price-error flag on every call, then sets it if any PRICE_INFO has a null or
	 * empty price. Such a price is still added, with whatever CommonUtil.parseInt yields for it.
	 * Entries are appended, so calling this twice on the same SeatPrices duplicates them.
	 */
	public void convertSeatPrices(SeatPrices seatPrices) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / GetSeatingChartDTO / convertSeatPrices");
		this.setIsErrorPrice(false);
		if(priceInfo != null) {
			
			for (PriceInfoDTO price : this.priceInfo) {
				if(price.getPrice() == null || price.getPrice().length() <= 0) {
					this.setIsErrorPrice(true);
				}
				seatPrices.add(new SeatPrice(
						SeatRating.from(price.getRatingCode()),
						TicketGrade.from(price.getTicketType()),
						CommonUtil.parseInt(price.getPrice())									
						));
			}
		}
	}
	
	/**
	 * Virtual codes and names come from the theater and screen passed in, and real ones from this
	 * response's SCREEN_INFO. Each value passes through StringUtil.NullOrEmptyToString with an
	 * empty default, and a null source leaves its half unset.
	 */
	private void convertVirtualScreenInfo(Theater theater, Screen screen, VirtualScreenInfo virtualScreenInfo) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / GetSeatingChartDTO / convertVirtualScreenInfo");
		if(theater != null) {
			virtualScreenInfo.setVirtualTheaterCode(StringUtil.NullOrEmptyToString(theater.getCode(), ""));
			virtualScreenInfo.setVirtualTheaterName(StringUtil.NullOrEmptyToString(theater.getName(), ""));
		}
		
		if(screen != null) {
			virtualScreenInfo.setVirtualScreenCode(StringUtil.NullOrEmptyToString(screen.getCode(), ""));
			virtualScreenInfo.setVirtualScreenName(StringUtil.NullOrEmptyToString(screen.getName(), ""));
		}
		
		if(this.screenInfo != null) {
			virtualScreenInfo.setRealTheaterCode(StringUtil.NullOrEmptyToString(this.screenInfo.getTheaterCode(), ""));
			virtualScreenInfo.setRealTheaterName(StringUtil.NullOrEmptyToString(this.screenInfo.getTheaterName(), ""));
			virtualScreenInfo.setRealScreenCode(StringUtil.NullOrEmptyToString(this.screenInfo.getScreenCode(), ""));
			virtualScreenInfo.setRealScreenName(StringUtil.NullOrEmptyToString(this.screenInfo.getScreenName(), ""));
		}
	}
	/**
	 * 비고(사유) add
	 * @param seatMap
	 * @param seat
	 */
	private void addRemark(SeatMap seatMap, Seat seat) {
		// A null seat adds nothing.
		if(seat == null) {
			return;
		}
		
		// Checks Remark constants in declaration order and adds at most one new remark per seat,
		// then stops. seatRemark is not reset between iterations, so a match stays the candidate
		// until a later constant matches. When the candidate is already in the map, the loop goes
		// on to the next constant.
		if(!seat.getAttributeString(seat.getRating().code).equals("") 
				|| SeatKind.SVIP == seat.getKind()) { //좌석 등급 비고가 있거나 SVIP 좌석인 경우
			
			Remark seatRemark = null;
			
			for (Remark remark : Remark.values()) {
				switch (remark.getSeatKind()) {
				case NORMAL:
					if(Arrays.asList(remark.getSeatRatings()).contains(seat.getRating())) {
						if(seat.getAttributeString(seat.getRating().code) != null 
							&& !seat.getAttributeString(seat.getRating().code).isEmpty()
									&& seat.getKind() == SeatKind.NORMAL) {
							// Overwrites the name of this shared Remark constant with this seat's
							// preference name, so the last seat of that rating to reach here sets
							// the name for everyone.
							remark.setRemarkNm(seat.getAttributeString(seat.getRating().code));
							if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / GetSeatingChartDTO / addRemark / NORMAL / getRemarkNm : " + remark.getRemarkNm());
							seatRemark = remark;
						}
					}
					break;
				case BLOKING:
					if(seat.getKind() == SeatKind.BLOKING) {
						// Blocked seats get this remark only when the chart-wide distance class is
						// non-empty and is not "99".
						if(seat.getDistanceCls() != null 
								&& !seat.getDistanceCls().isEmpty() 
								&& !seat.getDistanceCls().equalsIgnoreCase("99")) {
							seatRemark = remark;
						}
					}
					break;
				case DISABLED:
					if(seat.getKind() == SeatKind.DISABLED) {
						seatRemark = remark;
					}
					break; 
				
				case SVIP:
					if(seat.getKind() == SeatKind.SVIP) {
						seatRemark = remark;
					}
					break; 				
				default:
					break;
				}
				
				// 찾은 비고가 없거나 이미 추가된 경우 다음 비고 확인
				if(seatRemark == null || seatMap.getRemarks().contains(seatRemark)) {
					continue;
				}
				if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / GetSeatingChartDTO / addRemark / seatMap.addRemarks / temp : " + seatRemark.toString());
				if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / GetSeatingChartDTO / addRemark / seatMap.addRemarks / getRemarkNm : " + seatRemark.getRemarkNm());
				seatMap.addRemarks(seatRemark);
				break;
			}
		}
	}
	
	protected void increaseSeatTypeCount(SeatMap seatMap, Seat seat) {
        // The prime-area count does not depend on the rating, so a seat can add to both the
        // primezone count and one rating count. Ratings other than PRIME, STANDARD and ECONOMY add
        // no rating count.
        if(SeatArea.PRIME.equals(seat.getArea())) {
            seatMap.increasePrimezoneSeatCount();
        }

        if(seat.getRating() != null) {
            switch(seat.getRating()) {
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
	 * Returns 0 for null or non-numeric text, after printing the stack trace. For example, "12"
	 * gives 12 and "A" gives 0.
	 */
	protected int stringToInteger(String str) {
		int temp = 0;
		try{
			temp = Integer.valueOf(str);
		}catch(Exception e){
			e.printStackTrace();
		}
		return temp;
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

	public String getBuyMovieScheduleResultCode() {
		return buyMovieScheduleResultCode;
	}

	public String getBuyMovieScheduleResultMessage() {
		return buyMovieScheduleResultMessage;
	}

	public String getDistanceCls() {
		return distanceCls;
	}

	public List<ImgNoticeDTO> getImgNoticeList() {
		return imgNoticeList;
	}

	/**
	 * Reads the same flag as isErrorPrice().
	 */
	public boolean getIsErrorPrice() {
		return isErrorPrice;
	}

	public String getIsSKYBOX() {
		return isSKYBOX;
	}

	public List<ListScheduleDTO> getMinimapScheduleInfo() {
		return minimapScheduleInfo;
	}

	public String getNonTheaterNotice() {
		return nonTheaterNotice;
	}

	public String getPanoramaUrl() {
		return panoramaUrl;
	}
	
	public String getPanoramaYn() {
		return panoramaYn;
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

	public List<ScreenGateInfoDTO> getScreenGateInfo() {
		return screenGateInfo;
	}

	public ScreenInfoDTO getScreenInfo() {
		return screenInfo;
	}

	public String getScreenNotice() {
		return screenNotice;
	}

	public SeatBannerDTO getSeatBanner() {
		return seatBanner;
	}

	public List<SeatInfoDTO> getSeatInfos() {
		return seatInfos;
	}

	public List<SuggestedScheduleDTO> getSuggestedScheduleInfo() {
		return suggestedScheduleInfo;
	}

	public String getTicketApplySeq() {
		return ticketApplySeq;
	}

	public List<TicketInfoDTO> getTicketInfos() {
		return ticketInfos;
	}

	public List<String> getTopText() {
		return topText;
	}

	public String getUserLevelInfo() {
		return userLevelInfo;
	}

	/**
	 * Same value as getIsErrorPrice().
	 */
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

	public void setBuyMovieScheduleResultCode(String buyMovieScheduleResultCode) {
		this.buyMovieScheduleResultCode = buyMovieScheduleResultCode;
	}

	public void setBuyMovieScheduleResultMessage(
			String buyMovieScheduleResultMessage) {
		this.buyMovieScheduleResultMessage = buyMovieScheduleResultMessage;
	}

	public void setDistanceCls(String distanceCls) {
		this.distanceCls = distanceCls;
	}

	/**
	 * Writes the same field as setIsErrorPrice. convertSeatPrices recomputes the flag and
	 * overwrites any value set here.
	 */
	public void setErrorPrice(boolean isErrorPrice) {
		this.isErrorPrice = isErrorPrice;
	}

	public void setImgNoticeList(List<ImgNoticeDTO> imgNoticeList) {
		this.imgNoticeList = imgNoticeList;
	}

	public void setIsErrorPrice(boolean isErrorPrice) {
		this.isErrorPrice = isErrorPrice;
	}

	public void setIsSKYBOX(String isSKYBOX) {
		this.isSKYBOX = isSKYBOX;
	}

	/**
	 * Takes the raw text; getLimitPeopleCount falls back to 8 when the text is not an integer.
	 */
	public void setLimitPeopleCount(String limitPeopleCount) {
		this.limitPeopleCount = limitPeopleCount;
	}

	public void setMinimapScheduleInfo(List<ListScheduleDTO> minimapScheduleInfo) {
		this.minimapScheduleInfo = minimapScheduleInfo;
	}

	public void setNonTheaterNotice(String nonTheaterNotice) {
		this.nonTheaterNotice = nonTheaterNotice;
	}

	public void setPanoramaUrl(String panoramaUrl) {
		this.panoramaUrl = panoramaUrl;
	}

	public void setPanoramaYn(String panoramaYn) {
		this.panoramaYn = panoramaYn;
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

	public void setScreenGateInfo(List<ScreenGateInfoDTO> screenGateInfo) {
		this.screenGateInfo = screenGateInfo;
	}

	public void setScreenInfo(ScreenInfoDTO screenInfo) {
		this.screenInfo = screenInfo;
	}

	public void setScreenNotice(String screenNotice) {
		this.screenNotice = screenNotice;
	}

	public void setSeatBanner(SeatBannerDTO seatBanner) {
		this.seatBanner = seatBanner;
	}

	/**
	 * Replacing the list changes what the next convertSeatMap call reads; the DTOs in it may be
	 * changed in place by that call.
	 */
	public void setSeatInfos(List<SeatInfoDTO> seatInfos) {
		this.seatInfos = seatInfos;
	}

	public void setSuggestedScheduleInfo(
			List<SuggestedScheduleDTO> suggestedScheduleInfo) {
		this.suggestedScheduleInfo = suggestedScheduleInfo;
	}

	public void setTicketApplySeq(String ticketApplySeq) {
		this.ticketApplySeq = ticketApplySeq;
	}

	/**
	 * Affects convertTicketInfo only; toTicketPrices uses the list passed to it.
	 */
	public void setTicketInfos(List<TicketInfoDTO> ticketInfos) {
		this.ticketInfos = ticketInfos;
	}

	public void setTopText(List<String> topText) {
		this.topText = topText;
	}
}
