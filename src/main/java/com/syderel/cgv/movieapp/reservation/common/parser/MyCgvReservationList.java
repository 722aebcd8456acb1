/*
 * Loads either the user's reservation tickets or their cancelled reservations, and the constructor
 * flag fixes which one. The ticket path runs a background work under id 2000 and returns 0 at
 * once. onComplete turns the response into the static reserveTicketList and passes it to the
 * listener, while onError passes on the failure. The cancel path posts the user's id and ssn
 * synchronously, then parses the XML reply with the SAX callbacks. Each CancelList element becomes
 * one MyCgvCancelReservationData, which is appended to the static cancelData. Both lists are
 * static and shared by every instance, and they are cleared only by a constructor with isNew or by
 * initReserverCache.
 */
package com.syderel.cgv.movieapp.reservation.common.parser;

import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.basexmlparser.DefaultXmlHandler;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.network.NetworkManager;
import com.syderel.cgv.movieapp.common.network.NetworkResultData;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListMobileTicket;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListMobileTicketConverter;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.ListMobileTicketLoadBackgroundWork;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.ListMobileTicketTotalV2LoadBackgroundWork;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketDataList;
import com.syderel.cgv.movieapp.reservation.common.data.MyCgvCancelReservationData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MyCgvReservationList extends DefaultXmlHandler implements
		BackgroundWorker.BackgroundWorkEventListener {

	/**
	 * These are compared with the SAX localName by exact, case-sensitive String.equals.
	 */
	private final String RESERVELIST = "ReserveList";
	private final String RESERVE_ID = "reserve_id";
	private final String BOOKING_NO = "booking_no";
	private final String THEATER_CD = "theater_cd";
	private final String THEATER_NM = "theater_nm";
	private final String SCREEN_CD = "screen_cd";
	private final String SCREEN_NM = "screen_nm";
	private final String RESERVE_DATE = "reserve_date";
	private final String MOVIE_CD = "movie_cd";
	private final String MOVIE_NM = "movie_nm";
	private final String PLAY_DATE= "play_date";
	private final String START_HM= "start_hm";
	private final String PLAY_NUM = "play_num";
	private final String PLAY_CL= "play_cl";
	private final String MEMBER_ID= "member_id";
	private final String MEMBER_NM = "member_nm";
	private final String SEATS= "seats";
	private final String RESERVE_QTY= "reserve_qty";
	private final String RESERVE_CNT = "reserve_cnt";
	private final String SALE_NO = "SALE_NO";
	private final String RESERVE_AMT_TOT= "reserve_amt_tot";
	private final String IS_BOOKING= "is_booking";
	private final String IS_BOOKING_NM= "is_booking_nm";
	private final String PAY_AMT_TYPE = "pay_amt_type";
	private final String SEAT_X= "seat_x";
	private final String SEAT_Y= "seat_y";

	private final String THUMBNAIL= "thumbnail";
	private final String RATING_CD = "rating_cd";

	private final String JUMIN_NO = "jumin_no";

	/**
	 * Each CancelList element is one record: startElement opens a fresh holder for it and
	 * endElement stores it.
	 */
	private final String CANCELLIST = "CancelList";

	private final String CANCEL_DATE = "cancel_date";
	private final String FAVORIDX = "FavorIdx";

	/**
	 * Set only in the constructor. True selects the background ticket load in load(), false
	 * selects the synchronous cancel-list request.
	 */
	private boolean isReserv;

	/**
	 * The cancel record being filled. It is null outside a CancelList element, and characters()
	 * then drops any text.
	 */
	private MyCgvCancelReservationData myCancelReservData;

	/**
	 * Both lists are static, so every instance reads and writes the same objects and their
	 * contents outlive any single instance. An instance built with isNew false keeps what earlier
	 * loads put there.
	 */
	public static MobileTicketDataList reserveTicketList = new MobileTicketDataList();
	public static ArrayList<MyCgvCancelReservationData> cancelData = new ArrayList<MyCgvCancelReservationData>();

	private NetworkManager mNetworkManager;

	MyCgvReservationListListener mMyCgvReservationListListener;

	/**
	 * For example, (true, false) keeps the earlier cancelData and selects the cancel path. (false,
	 * true) empties reserveTicketList and selects the ticket path.
	 */
	public MyCgvReservationList(boolean isCancel, boolean isNew) {
		if (isCancel) {
			if (isNew) {
				cancelData.clear();
			}
			isReserv = false;
		} else {
			if (isNew) {
				reserveTicketList.clear();
			}
			isReserv = true;
		}
	}

	/**
	 * Empties both shared lists at once, whatever instances exist.
	 */
	public static void initReserverCache() {
		reserveTicketList.clear();
		cancelData.clear();
	}

	/**
	 * The form has two pairs. The first is "id", the logged-in id from CommonDatas. The second is
	 * "ssn", the stored value after URL-decoding through StringUtil.
	 */
	private List<BasicNameValuePair> getBody() {
		List<BasicNameValuePair> pairList = new ArrayList<BasicNameValuePair>();
		pairList.add(new BasicNameValuePair("id", CommonDatas.getInstance()
				.getId()));
		pairList.add(new BasicNameValuePair("ssn", StringUtil
				.getURLDecodingString(CommonDatas.getInstance()
						.getUserSsnIpin())));
		return pairList;

	}

	@Override
	public int load() throws Exception {
		// The ticket path only starts the work and falls through to return 0. Its result arrives
		// later through onComplete or onError.
		if (isReserv) {
			// A member login runs the total V2 ticket work, and any other state runs the plain
			// ticket work. Both report under the same id, so one onComplete branch handles either.
			if (CommonDatas.getInstance().isMemberLogin()) {
				// 회원
				BackgroundWorker bgWorker = new BackgroundWorker();
				// The same 2000 is passed as the work id and the execution id, and onComplete acts
				// only when id == 2000. Changing one number without the others stops results from
				// being used.
				bgWorker.addBackgroundWork(2000,
						new ListMobileTicketTotalV2LoadBackgroundWork());
				bgWorker.execute(2000,
						new BackgroundWorkEventListenerProxy(this));
			}else{
				BackgroundWorker bgWorker = new BackgroundWorker();
				bgWorker.addBackgroundWork(2000,
						new ListMobileTicketLoadBackgroundWork());
				bgWorker.execute(2000,
						new BackgroundWorkEventListenerProxy(this));
			}

		} else {
			// Unlike the ticket path, this branch blocks the calling thread until the POST
			// finishes and parsing is done.
			int resultCd = 0;
			try {
				mNetworkManager = new NetworkManager();
				setUrl(UrlHelper.Builder.path("/ws/mycgv_i.asmx/"
						+ "listCancelReservation").type(4).build());
				NetworkResultData networkResultData = new NetworkResultData();
				mNetworkManager.startDownloadSyncToPost(getUrl(), getBody(),
						networkResultData);
				// Only status 200 is parsed. Any other code, say 500, is returned as it is and
				// sets errorMsg, and cancelData keeps its earlier contents.
				if (networkResultData.resultCode == 200) {
					resultCd = networkResultData.resultCode;
					parse(networkResultData.responseString);
				}else{
					resultCd = networkResultData.resultCode;
					errorMsg = "네트워크\u00a0오류입니다.\u00a0잠시 후\u00a0다시 실행하여 주십시오.";
				}
			} catch (Exception e) {
				// The exception is printed and then rethrown, so the caller still sees it. Records
				// that endElement appended before the failure stay in cancelData.
				e.printStackTrace();
				throw e;
			}


			return resultCd;
		}
		return 0;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes atts) throws SAXException {
		super.startElement(uri, localName, name, atts);
		// A CancelList that starts before the previous one has ended replaces the unfinished
		// holder, and that holder is never added.
		if (localName.equals(CANCELLIST)) {
			setMyCancelReservData(new MyCgvCancelReservationData());
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		// The record is appended and the holder reset to null, so text between records is ignored.
		if (localName.equals(CANCELLIST)) {
			MyCgvCancelReservationData reserveData = getMyCancelReservData();
			if (reserveData != null) {
				addCancelData(reserveData);
			}
			setMyCancelReservData(null);
		}
	}


	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		String value = new String(ch, start, length);
		String currentElement = getCurrentElement();
		MyCgvCancelReservationData reserveData = getMyCancelReservData();

		// Text outside a CancelList record has no holder to go into.
		if (reserveData == null) {
			return;
		}

		// Fourteen child elements are copied: cancel_date, movie_nm, play_date, start_hm,
		// FavorIdx, rating_cd, theater_nm, screen_cd, member_id, member_nm, reserve_amt_tot,
		// is_booking_nm, booking_no and thumbnail. Text of any other element is discarded.
		if (currentElement.equals(CANCEL_DATE)) {
			String str = reserveData.getCancel_date();
			if (str != null && str.length() > 0) {
				reserveData.setCancel_date(str + value);
			}else {
				reserveData.setCancel_date(value);
			}

		} else if (currentElement.equals(MOVIE_NM)) {
			String str = reserveData.getMovie_nm();
			if (str != null && str.length() > 0) {
				reserveData.setMovie_nm(str + value);
			}else {
				reserveData.setMovie_nm(value);
			}

		} else if (currentElement.equals(PLAY_DATE)) {
			String str = reserveData.getPlay_date();
			if (str != null && str.length() > 0) {
				reserveData.setPlay_date(str + value);
			}else {
				reserveData.setPlay_date(value);
			}

		} else if (currentElement.equals(START_HM)) {
			String str = reserveData.getStart_hm();
			if (str != null && str.length() > 0) {
				reserveData.setStart_hm(str + value);
			}else {
				reserveData.setStart_hm(value);
			}

		} else if (currentElement.equals(FAVORIDX)) {
			String str = reserveData.getFavorIdx();
			if (str != null && str.length() > 0) {
				reserveData.setFavorIdx(str + value);
			}else {
				reserveData.setFavorIdx(value);
			}

		}else if (currentElement.equals(RATING_CD)) {
			String str = reserveData.getRating_cd();
			if (str != null && str.length() > 0) {
				reserveData.setRating_cd(str + value);
			}else {
				reserveData.setRating_cd(value);
			}

		}else if (currentElement.equals(THEATER_NM)) {
			String str = reserveData.getTheater_nm();
			if (str != null && str.length() > 0) {
				reserveData.setTheater_nm(str + value);
			}else {
				reserveData.setTheater_nm(value);
			}

		}else if (currentElement.equals(SCREEN_CD)) {
			String str = reserveData.getScreen_cd();
			if (str != null && str.length() > 0) {
				reserveData.setScreen_cd(str + value);
			}else {
				reserveData.setScreen_cd(value);
			}

		}else if (currentElement.equals(MEMBER_ID)) {
			String str = reserveData.getMember_id();
			if (str != null && str.length() > 0) {
				reserveData.setMember_id(str + value);
			}else {
				reserveData.setMember_id(value);
			}

		}else if (currentElement.equals(MEMBER_NM)) {
			String str = reserveData.getMember_nm();
			if (str != null && str.length() > 0) {
				reserveData.setMember_nm(str + value);
			}else {
				reserveData.setMember_nm(value);
			}

		}else if (currentElement.equals(RESERVE_AMT_TOT)) {
			String str = reserveData.getReserve_amt_tot();
			if (str != null && str.length() > 0) {
				reserveData.setReserve_amt_tot(str + value);
			}else {
				reserveData.setReserve_amt_tot(value);
			}

		}else if (currentElement.equals(IS_BOOKING_NM)) {
			String str = reserveData.getIs_booking_nm();
			if (str != null && str.length() > 0) {
				reserveData.setIs_booking_nm(str + value);
			}else {
				reserveData.setIs_booking_nm(value);
			}

		}else if (currentElement.equals(BOOKING_NO)) {
			String str = reserveData.getBooking_no();
			if (str != null && str.length() > 0) {
				reserveData.setBooking_no(str + value);
			}else {
				reserveData.setBooking_no(value);
			}

		}else if (currentElement.equals(THUMBNAIL)) {
			String str = reserveData.getThumbnail();
			if (str != null && str.length() > 0) {
				reserveData.setThumbnail(str + value);
			}else {
				reserveData.setThumbnail(value);
			}
		}

	}


	@Override
	public void endDocument() throws SAXException {
		// This only delegates, so collected records stay in cancelData after the document ends.
		super.endDocument();
	}

	/**
	 * The list is recreated if it is null. Duplicates are not checked, so the same record parsed
	 * twice appears twice.
	 */
	public void addCancelData(MyCgvCancelReservationData data) {
		if (cancelData == null)
			cancelData = new ArrayList<MyCgvCancelReservationData>();

		cancelData.add(data);
	}

	@Override
	public void onPreExecute(int id) {

	}

	@Override
	public void onComplete(int id, List<BackgroundWorker.BackgroundWorkResult> result) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / MyCgvReservationList / onComplete");

		// Only the first result in the list is read. It must be an HttpBackgroundWorkResult
		// carrying a ListMobileTicket DTO, or the casts throw ClassCastException.
		if (id == 2000) {
			HttpBackgroundWorkResult workResult = (HttpBackgroundWorkResult) result.get(0).getResult();
			ListMobileTicket mobileTicketListDto = (ListMobileTicket) workResult.getResponseDto();
			ListMobileTicketConverter converter = new ListMobileTicketConverter(mobileTicketListDto);

			// The converter writes into the shared static list instead of returning a new one. The
			// listener therefore gets the same object that getReservData returns.
			converter.getMobileTickets(reserveTicketList);

			// With no listener set, the tickets are still stored in reserveTicketList, but nobody
			// is told.
			if (mMyCgvReservationListListener != null) {
				mMyCgvReservationListListener.reserveTicketLoad(reserveTicketList);

			}

		}
	}

	@Override
	public void onError(int id, int errorCode, Exception exception) {
		if (mMyCgvReservationListListener != null) {
			mMyCgvReservationListListener.reserveTicketLoadError(exception);
		}
	}

	/**
	 * Callbacks check this field when they fire, so for the ticket path it must be set before
	 * load() to receive the result.
	 */
	public void setMyCgvReservationListListener(
			MyCgvReservationListListener mMyCgvReservationListListener) {
		this.mMyCgvReservationListListener = mMyCgvReservationListListener;
	}

	/**
	 * Only the ticket path uses these callbacks. The cancel path reports through load()'s return
	 * value, errorMsg and getCancelData.
	 */
	public interface MyCgvReservationListListener {
		void reserveTicketLoad(MobileTicketDataList movieList);
		void reserveTicketLoadError(Exception e);
	}

	/**
	 * Returns the shared live list rather than a copy, so later loads change what callers already
	 * hold.
	 */
	public ArrayList<MyCgvCancelReservationData> getCancelData() {
		return cancelData;
	}
	public MyCgvCancelReservationData getMyCancelReservData() {
		return myCancelReservData;
	}
	public MobileTicketDataList getReservData() {
		return reserveTicketList;
	}
	public void setMyCancelReservData(MyCgvCancelReservationData myCancelReservData) {
		this.myCancelReservData = myCancelReservData;
	}


}
