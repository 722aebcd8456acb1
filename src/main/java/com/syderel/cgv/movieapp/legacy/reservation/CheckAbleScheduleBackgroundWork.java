/*
 * Asks the CheckAbleSchedule endpoint about one showing, identified by theater, movie, screen,
 * play date and play number. It then copies the showing details from the reply into the shared
 * ReservationBean singleton. The showing comes either from a Ticket or from five separate code
 * strings, and buildBodyParams picks the source by whether ticket is null.
 * onCompleteHttpTransation fills the bean before calling the superclass handler, so the bean is
 * already updated when that handler runs.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.reservation.CheckAbleSchedule;
import com.syderel.cgv.movieapp.payment.dto.ReservationBean;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/reserve.asmx/CheckAbleSchedule")
public class CheckAbleScheduleBackgroundWork extends HttpBackgroundWork<CheckAbleSchedule> {

	/**
	 * Set only by the Ticket constructors; when non-null it takes precedence over the five code
	 * fields, which then stay null.
	 */
	private Ticket ticket;
	/**
	 * These package-private codes are used only when ticket is null, which is the case for both
	 * string constructors.
	 */
	String theaterCd;
	String movieCd;
	String screenCd;
	String playYmd;
	String playNum;

	public CheckAbleScheduleBackgroundWork(Ticket ticket){
		this(ticket, null);
	}

	public CheckAbleScheduleBackgroundWork(Ticket ticket, Object params) {
		super(CheckAbleSchedule.class, params);
		this.ticket = ticket;
	}

	public CheckAbleScheduleBackgroundWork(String theaterCd, String movieCd, String screenCd, String playYmd, String playNum) {
		this(theaterCd,movieCd,screenCd,playYmd, playNum, null);
	}

	public CheckAbleScheduleBackgroundWork(String theaterCd, String movieCd, String screenCd, String playYmd, String playNum,Object params) {
		super(CheckAbleSchedule.class, params);
		this.theaterCd = theaterCd;
		this.movieCd = movieCd;
		this.screenCd = screenCd;
		this.playYmd = playYmd;
		this.playNum = playNum;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> map = new LinkedMultiValueMap<>();

		// Both branches send the same seven keys in the same order. The ssn is URL-decoded but not
		// replaced with an empty string when absent.
		if(ticket == null) {
			map.add("id", CommonDatas.getInstance().getId());
			map.add("ssn", StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()));
			// Null or empty codes from the string constructors are sent as empty strings.
			map.add("theaterCd", StringUtil.NullOrEmptyToString(this.theaterCd, ""));
			map.add("movieCd", StringUtil.NullOrEmptyToString(this.movieCd, ""));
			map.add("screenCd", StringUtil.NullOrEmptyToString(this.screenCd, ""));
			map.add("playYmd", StringUtil.NullOrEmptyToString(this.playYmd, ""));
			map.add("playNum", StringUtil.NullOrEmptyToString(this.playNum, ""));
		}else {
			// The Ticket getters run here for logging and again below. A null theater, movie,
			// screen or screenTime therefore throws NullPointerException at this point, because
			// NullOrEmptyToString only guards the returned code strings.
			CJLog.d(getClass().getSimpleName(), "pjcLog / CheckAbleScheduleBackgroundWork / buildBodyParams / id : "+CommonDatas.getInstance().getId());
			CJLog.d(getClass().getSimpleName(), "pjcLog / CheckAbleScheduleBackgroundWork / buildBodyParams / theaterCd : "+StringUtil.NullOrEmptyToString(ticket.getTheater().getCode(), ""));
			CJLog.d(getClass().getSimpleName(), "pjcLog / CheckAbleScheduleBackgroundWork / buildBodyParams / movieCd : "+StringUtil.NullOrEmptyToString(ticket.getMovie().getCode(), ""));
			CJLog.d(getClass().getSimpleName(), "pjcLog / CheckAbleScheduleBackgroundWork / buildBodyParams / screenCd : "+StringUtil.NullOrEmptyToString(ticket.getScreen().getCode(), ""));
			CJLog.d(getClass().getSimpleName(), "pjcLog / CheckAbleScheduleBackgroundWork / buildBodyParams / playYmd : "+StringUtil.NullOrEmptyToString(ticket.getScreenTime().getPlayDate(), ""));
			CJLog.d(getClass().getSimpleName(), "pjcLog / CheckAbleScheduleBackgroundWork / buildBodyParams / playNum : "+StringUtil.NullOrEmptyToString(ticket.getScreenTime().getTimeCode(), ""));

			map.add("id", CommonDatas.getInstance().getId());
			map.add("ssn", StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()));
			map.add("theaterCd", StringUtil.NullOrEmptyToString(ticket.getTheater().getCode(), ""));
			map.add("movieCd", StringUtil.NullOrEmptyToString(ticket.getMovie().getCode(), ""));
			map.add("screenCd", StringUtil.NullOrEmptyToString(ticket.getScreen().getCode(), ""));
			map.add("playYmd", StringUtil.NullOrEmptyToString(ticket.getScreenTime().getPlayDate(), ""));
			map.add("playNum", StringUtil.NullOrEmptyToString(ticket.getScreenTime().getTimeCode(), ""));
		}

		return map;
	}

	@Override
	protected void onCompleteHttpTransation(HttpTransactionExecutor executor, HttpResponseData<CheckAbleSchedule> result) {
		// The bean is filled first, then the superclass finishes. A null response or a null
		// getListTimeDTO throws NullPointerException before super runs.
		convertToReservationData(result.getResponseData());
		super.onCompleteHttpTransation(executor, result);
	}

	private void convertToReservationData(CheckAbleSchedule result){
		ReservationBean bean = ReservationBean.getInstance();

		bean.notCancelTime = CommonUtil.parseInt(result.getListTimeDTO().getNotCancelTime(), 900000); /**
																								   * <br>[예매취소제한시간(예매후 일정 시간 경과 후 취소 UI Off), 미설정 시 15분]
																								   * notCancelTime / int /(예매후 일정 시간 경과 후 취소 UI Off) [ms] /미설정 시 15분(=900,000mS))
																								   * 예) 0분 = 0, 20분 = 1,200,000, 15분 = 900,000, 5분 = 300,000
																								   */
		bean.timeNotice = result.getTimeNotice();
		CJLog.d(getClass().getSimpleName(), "pjcLog / CheckAbleScheduleBackgroundWork / convertToReservationData / movieCd : "+result.getListTimeDTO().getMovieCode());
		// The bean takes the movie code from the reply, not the one sent in the request.
		bean.movieCd = result.getListTimeDTO().getMovieCode();
		bean.cgvCode = result.getListTimeDTO().getMovieGroupCode();
		bean.movieTitle = result.getListTimeDTO().getMovieNameKor();
		bean.movieAttrCd = result.getListTimeDTO().getMovieAttributeCode();
		bean.movieAttrNm = result.getListTimeDTO().getMovieAttributeName();
		bean.grade = result.getListTimeDTO().getMovieRatingCode();

		bean.theaterCd = result.getListTimeDTO().getTheaterCode(); // 영화관코드
		bean.theaterName = result.getListTimeDTO().getTheaterName(); // 극장명
		bean.screenCd = result.getListTimeDTO().getScreenCode(); // 상영관번호
		bean.screenName = result.getListTimeDTO().getScreenName(); // 상영관명
		bean.screenRatingCd = result.getListTimeDTO().getScreenRatingCode(); // 화면등급코드 예) 03
		bean.screenRatingName = result.getListTimeDTO().getScreenRatingName(); // 화면등급명 예) 2D
		bean.platFormNm = result.getListTimeDTO().getPlatformName();
		bean.kidsType = result.getListTimeDTO().getKidsScreenType();
		// timeCd and playNum below both read getPlayNumber, so they always hold the same value.
		bean.timeCd = result.getListTimeDTO().getPlayNumber(); // 회차코드
		bean.timeName = result.getListTimeDTO().getPlayTimeName(); // 회차명
		bean.reserveDate = result.getListTimeDTO().getPlayYmd(); // 상영일자
		bean.playTimeCd = result.getListTimeDTO().getPlayTimeCode(); // 시간코드
		bean.playNum = result.getListTimeDTO().getPlayNumber(); // 상영시퀀스
		bean.playStartTm = result.getListTimeDTO().getPlayStartTime(); // 상영시작시간
		// reserveTime repeats playStartTm. Every field assigned here is overwritten on each
		// completed transaction, so the bean holds the most recently checked showing.
		bean.reserveTime = result.getListTimeDTO().getPlayStartTime();
		bean.reserveEndTime = result.getListTimeDTO().getPlayEndTime();
	}

}
