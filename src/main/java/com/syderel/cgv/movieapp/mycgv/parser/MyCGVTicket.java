/*
 * Requests the mobile ticket list for the current account and turns the XML reply into status
 * codes and two lists: reservations with their seats and QR data, and events. load() first reads
 * the top-level, purchase, QR and event result codes. It then serializes each reservation node
 * back to text, escapes it and parses it again, so that field paths can be read from that node
 * alone; each seat and each event gets the same treatment. Callers run load() and then read the
 * getters, and every load clears both lists first.
 */
package com.syderel.cgv.movieapp.mycgv.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.mycgv.data.MyCGVMobileTicketEventList;
import com.syderel.cgv.movieapp.mycgv.data.MyCGVMobileTicketList;

import java.util.ArrayList;

public class MyCGVTicket extends DefaultMapper{
	
	/**
	 * Log tag taken from the runtime class, so a subclass logs under its own simple name.
	 */
	private String TAG = getClass().getSimpleName();
	
	/**
	 * Top-level result code and message from RESULT, set by load(); if reading fails before they
	 * are reached, they keep their earlier values.
	 */
	private String mResCd;
	private String mResMsg;
	
	/**
	 * Status pair read from the BUYMOVIE_RESULT block that wraps the reservation list.
	 */
	private String mBuyMovieResCd;
	private String mBuyMovieResMsg;
	
	/**
	 * Status pair read from the QRCODE element inside the reservation list.
	 */
	private String mQrResCd;
	private String mQrResMsg;
	
	/**
	 * Status pair read from the EVENTLIST element inside BUYMOVIE_RESULT.
	 */
	private String mEventResCd;
	private String mEventResMsg;
	
	/**
	 * Output of load(), filled in document order; because load() clears them at its start, they
	 * hold only the results of the latest load.
	 */
	private ArrayList<MyCGVMobileTicketList> mTicketList = new ArrayList<MyCGVMobileTicketList>();
	private ArrayList<MyCGVMobileTicketEventList> mEventList = new ArrayList<MyCGVMobileTicketEventList>();

	/**
	 * Counter used as each ticket's index: it starts at 0, rises by one for each reservation this
	 * instance parses, and load() does not reset it.
	 */
	private int eventseq = 0;
	
	@Override
	public void load() throws Exception {

		// The endpoint path plus the account id and session value form the request URL, which is
		// set before getNode() is called.
		setUrl(
				UrlHelper.Builder
						.path("/ws3/payment.asmx/ListMobileTicket")
						.id(getId()).ssn(getSsn())
						.build());
		
		// Clearing first means a second call to load() replaces the entries instead of appending
		// to them.
		mTicketList.clear();
		mEventList.clear();
		
		XMLNode node = getNode();

		String temp = "";

		// Any exception in this block is logged and swallowed, so load() returns normally with
		// whatever fields and list entries were set before the failure.
		try{
			setResCd(getValue(node, "RESULT/RESULT_CD/"));
			setResMsg(getValue(node, "RESULT/RESULT_MSG/"));
			
			setBuyMovieResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));
			setBuyMovieResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));
			
			setQrResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/LIST_RESERVATION/QRCODE/RESULT_CD/"));
			setQrResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/LIST_RESERVATION/QRCODE/RRESULT_MSG/"));
			
			setEventResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/EVENTLIST/RES_CD/"));
			setEventResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/EVENTLIST/RES_MSG/"));
			
			// Each reservation node is parsed again on its own, so the paths below start at
			// LIST_RESERVATION rather than at the root of the whole response.
			for(XMLNode n : getSubNodes(node , "RESULT/BUYMOVIE_RESULT/LIST_RESERVATION") ){
				temp = n.generateXML();

				// The ampersand has to be escaped first. If it ran after the other two
				// replacements, the &apos; and &quot; just inserted would become &amp;apos; and
				// &amp;quot;.
				temp = temp.replace("&", "&amp;");  
				temp = temp.replace("'", "&apos;"); 
				temp = temp.replace("\"", "&quot;"); 
				
			    // n2 is the root of the reparsed single reservation, built with the inherited
			    // xmlparser.
			    XMLNode n2  = xmlparser.parse(temp);
				
				
				MyCGVMobileTicketList ticket = new MyCGVMobileTicketList();
				// The index is taken before the increment, so on a fresh instance the first
				// reservation gets 0 and the next gets 1.
				ticket.setIndex(eventseq);
				
				eventseq++;
				
				ticket.setBooking_no(getValue(n2 , "LIST_RESERVATION/RESERVATION/BOOKING_NO/"));
				ticket.setCust_booking_no(getValue(n2 , "LIST_RESERVATION/RESERVATION/CUST_BOOKING_NO/"));
				ticket.setTheater_cd(getValue(n2 , "LIST_RESERVATION/RESERVATION/THEATER_CD/"));
				ticket.setTheater_nm(getValue(n2 , "LIST_RESERVATION/RESERVATION/THEATER_NM/"));
				ticket.setScreen_cd(getValue(n2 , "LIST_RESERVATION/RESERVATION/SCREEN_CD/"));
				ticket.setScreen_nm(getValue(n2 , "LIST_RESERVATION/RESERVATION/SCREEN_NM/"));
				ticket.setMovie_cd(getValue(n2 , "LIST_RESERVATION/RESERVATION/MOVIE_CD/"));
				ticket.setMovie_nm_kor(getValue(n2 , "LIST_RESERVATION/RESERVATION/MOVIE_NM_KOR/"));
				ticket.setMovie_nm_eng(getValue(n2 , "LIST_RESERVATION/RESERVATION/MOVIE_NM_ENG/"));
				ticket.setPlay_ymd(getValue(n2 , "LIST_RESERVATION/RESERVATION/PLAY_YMD/"));
				ticket.setPlay_num(getValue(n2 , "LIST_RESERVATION/RESERVATION/PLAY_NUM/"));
				ticket.setReserve_ymd(getValue(n2 , "LIST_RESERVATION/RESERVATION/RESERVE_YMD/"));
				ticket.setReserve_cnt(getValue(n2 , "LIST_RESERVATION/RESERVATION/RESERVE_CNT/"));
				ticket.setMember_id(getValue(n2 , "LIST_RESERVATION/RESERVATION/MEMBER_ID/"));
				ticket.setMember_nm(getValue(n2 , "LIST_RESERVATION/RESERVATION/MEMBER_NM/"));
				ticket.setSocial_no(getValue(n2 , "LIST_RESERVATION/RESERVATION/SOCIAL_NO/"));
				ticket.setBooking_state_cd(getValue(n2 , "LIST_RESERVATION/RESERVATION/BOOKING_STATE_CD/"));
				ticket.setBooking_state(getValue(n2 , "LIST_RESERVATION/RESERVATION/BOOKING_STATE/"));
				ticket.setPlay_hm(getValue(n2 , "LIST_RESERVATION/RESERVATION/PLAY_HM/"));
				ticket.setPlay_end_hm(getValue(n2 , "LIST_RESERVATION/RESERVATION/PLAY_END_TM/"));
				ticket.setSale_no(getValue(n2 , "LIST_RESERVATION/RESERVATION/SALE_NO/"));
				ticket.setTicket_no(getValue(n2 , "LIST_RESERVATION/RESERVATION/TicketNo/"));
				ticket.setPay_amt_total(getValue(n2 , "LIST_RESERVATION/RESERVATION/PAY_AMT_TOTAL/"));
				ticket.setPay_amt_type(getValue(n2 , "LIST_RESERVATION/RESERVATION/PAY_AMT_TYPE/"));
				ticket.setRating_cd(getValue(n2 , "LIST_RESERVATION/RESERVATION/RATING_CD/"));
				ticket.setRating_nm(getValue(n2 , "LIST_RESERVATION/RESERVATION/RATING_NM/"));
				ticket.setPoster_url(getValue(n2 , "LIST_RESERVATION/RESERVATION/POSTER_URL/"));
				ticket.setNotice(getValue(n2 , "LIST_RESERVATION/RESERVATION/NOTICE/"));
				
				ticket.setPlayStateCode(getValue(n2, "LIST_RESERVATION/RESERVATION/PLAY_STATE_CD/"));
				ticket.setPlayStateName(getValue(n2, "LIST_RESERVATION/RESERVATION/PLAY_STATE_NM/"));
				ticket.setPhotoTicketActionCode(getValue(n2, "LIST_RESERVATION/RESERVATION/PHOTO_ACTION_CD/"));
				ticket.setPhotoTicketActionMessage(getValue(n2, "LIST_RESERVATION/RESERVATION/PHOTO_TICKET_RESULT_MSG/"));
				
				//나를 위한 상영시간 포맷
				ticket.setPlayTimeDisplayMessage(getValue(n2, "LIST_RESERVATION/RESERVATION/PLAY_TM_DISP/"));
				
				
				// Seat nodes come from the reparsed reservation, so only this reservation's seats
				// are read and counted.
				for(XMLNode seat_n : getSubNodes(n2 , "LIST_RESERVATION/SEAT_INFO") ){
					String seat = "";

					seat = seat_n.generateXML();

					// Same escape order as for the reservation text, with the ampersand replaced
					// first.
					seat = seat.replace("&", "&amp;");  
					seat = seat.replace("'", "&apos;"); 
					seat = seat.replace("\"", "&quot;"); 
					
				    XMLNode seat_n2  = xmlparser.parse(seat);				
					
					// The seat object comes from the ticket's getSeatinfo(); it is filled, counted
					// and then added to the ticket's seat list.
					MyCGVMobileTicketList.SeatInfo seat_info = ticket.getSeatinfo();

					seat_info.setLoc_y_nm(getValue(seat_n2, "SEAT_INFO/LOC_Y_NM/"));
					seat_info.setSeat_nm(getValue(seat_n2, "SEAT_INFO/SEAT_NM/"));
					seat_info.setSeat_loc_no(getValue(seat_n2, "SEAT_INFO/SEAT_LOC_NO/"));
					seat_info.setTicket_kind_cd(getValue(seat_n2, "SEAT_INFO/TICKET_KIND_CD/"));
					seat_info.setTicket_kind_nm(getValue(seat_n2, "SEAT_INFO/TICKET_KIND_NM/"));
					seat_info.setSeat_rating_cd(getValue(seat_n2, "SEAT_INFO/SEAT_RATING_CD/"));
					seat_info.setSeat_rating_nm(getValue(seat_n2, "SEAT_INFO/SEAT_RATING_NM/"));
					seat_info.setTicket_price(getValue(seat_n2, "SEAT_INFO/TICKET_PRICE/"));
					
					// Ticket kind 01 counts as a normal seat and 02 as a kids seat, while any
					// other code is listed but counted in neither. For codes 01, 01, 02 the counts
					// end at 2 and 1.
					if("01".equals(seat_info.getTicket_kind_cd()))
					{
						ticket.setNomalseat(ticket.getNomalseat()+1);
					}
					else if("02".equals(seat_info.getTicket_kind_cd())){
						ticket.setKidsseat(ticket.getKidsseat()+1);
					}

					ticket.getSeatinfolist().add(seat_info);
				}
				
				// The QR image data is stored as the element's text, with no decoding here.
				String qrcode_temp = getValue(n2 , "LIST_RESERVATION/QRCODE/RIMAGE_DATA/");
				
				ticket.setQrcode(qrcode_temp);
				
				// The ticket is added only after its seats and QR data are set, so an exception
				// part way through leaves it out of the list.
				mTicketList.add(ticket);
			}

	
			// Events are read from EVENTLIST directly under RESULT, using the same serialize,
			// escape and reparse steps as reservations; one event object is made for each
			// EVENTLIST node.
			for(XMLNode n : getSubNodes(node , "RESULT/EVENTLIST") ){
				temp = n.generateXML();
				
				temp = temp.replace("&", "&amp;");  
				temp = temp.replace("'", "&apos;"); 
				temp = temp.replace("\"", "&quot;"); 
				
			    XMLNode n2  = xmlparser.parse(temp);
				
				MyCGVMobileTicketEventList event = new MyCGVMobileTicketEventList();				
				
				event.setEvent_seq(getValue(n2 , "EVENTLIST/EVENT/EVENT_SEQ/"));
				event.setTitle(getValue(n2 , "EVENTLIST/EVENT/TITLE/"));
				event.setLink_url(getValue(n2 , "EVENTLIST/EVENT/LINK_URL/"));
				event.setImage_url(getValue(n2 , "EVENTLIST/EVENT/IMG_URL/"));
				
				mEventList.add(event);
			}
		}catch(Exception e){
			// Only the message goes through CJLog; the stack trace is printed to standard error.
			CJLog.d(TAG, e.getMessage());
			e.printStackTrace();
		}
	}
	
	

	
	
	
	public String getResCd() {
		return mResCd;
	}

	public void setResCd(String resCd) {
		mResCd = resCd;
	}

	public String getResMsg() {
		return mResMsg;
	}

	public void setResMsg(String resMsg) {
		mResMsg = resMsg;
	}

	public String getBuyMovieResCd() {
		return mBuyMovieResCd;
	}

	public void setBuyMovieResCd(String mBuyMovieResCd) {
		this.mBuyMovieResCd = mBuyMovieResCd;
	}

	public String getBuyMovieResMsg() {
		return mBuyMovieResMsg;
	}

	public void setBuyMovieResMsg(String mBuyMovieResMsg) {
		this.mBuyMovieResMsg = mBuyMovieResMsg;
	}

	public String getQrResCd() {
		return mQrResCd;
	}

	public void setQrResCd(String mQrResCd) {
		this.mQrResCd = mQrResCd;
	}

	public String getQrResMsg() {
		return mQrResMsg;
	}

	public void setQrResMsg(String mQrResMsg) {
		this.mQrResMsg = mQrResMsg;
	}

	public String getEventResCd() {
		return mEventResCd;
	}

	public void setEventResCd(String mEventResCd) {
		this.mEventResCd = mEventResCd;
	}

	public String getEventResMsg() {
		return mEventResMsg;
	}

	public void setEventResMsg(String mEventResMsg) {
		this.mEventResMsg = mEventResMsg;
	}

	/**
	 * Returns the live list, not a copy, and the next load() clears and refills this same list.
	 */
	public ArrayList<MyCGVMobileTicketList> getTicketList() {
		return mTicketList;
	}

	/**
	 * Replacing the list changes which list later calls to load() clear and fill.
	 */
	public void setTicketList(ArrayList<MyCGVMobileTicketList> mTicketList) {
		this.mTicketList = mTicketList;
	}

	public ArrayList<MyCGVMobileTicketEventList> getEventList() {
		return mEventList;
	}

	public void setEventList(ArrayList<MyCGVMobileTicketEventList> mEventList) {
		this.mEventList = mEventList;
	}
	
}
