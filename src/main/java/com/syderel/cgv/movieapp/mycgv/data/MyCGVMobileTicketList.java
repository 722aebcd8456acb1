/*
 * Carries one mobile ticket. It holds booking, theater, screen, movie, play date and time, payment
 * and rating details as Strings, along with a QR code string, a list of SeatInfo seats, event
 * banner data, two seat counts, and a photo ticket action code and message. SeatInfo is a
 * non-static inner class, so every seat belongs to an enclosing ticket. getSeatinfo builds such a
 * seat, and getSeatinfolist hands out the live seat list. Both classes are Serializable, and
 * toString prints every field on its own line.
 */
package com.syderel.cgv.movieapp.mycgv.data;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCGVMobileTicketList implements Serializable {
	/**
	 * Kept fixed, so serialized tickets stay readable after class changes as long as this value is
	 * unchanged and the fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String booking_no;
	private String cust_booking_no;
	private String theater_cd;
	private String theater_nm;
	private String screen_cd;
	private String screen_nm;
	private String movie_cd;
	private String movie_nm_kor;
	private String movie_nm_eng;
	private String play_ymd;
	private String play_num;
	private String reserve_ymd;
	private String reserve_cnt;
	private String member_id;
	private String member_nm;
	private String social_no;
	private String booking_state_cd;
	private String booking_state;
	private String play_hm;
	private String play_end_hm;
	private String sale_no;
	private String ticket_no;
	private String pay_amt_total;
	private String pay_amt_type;
	private String rating_cd;
	private String rating_nm;
	private String poster_url;
	/**
	 * Starts as an empty list, so getSeatinfolist returns a usable list unless setSeatinfolist has
	 * stored null.
	 */
	private ArrayList<SeatInfo> seatinfolist = new ArrayList<SeatInfo>();
	private String qrcode;
	/**
	 * Holds only the most recent SeatInfo made by getSeatinfo, and stays null until that method is
	 * first called. toString prints it, but nothing in this class copies it into seatinfolist.
	 */
	private SeatInfo seatinfo ;
	private String notice;

	
	/**
	 * The play state code, name and display message are independent Strings. Nothing here derives
	 * them from play_ymd, play_hm or play_end_hm, so whoever fills the ticket must keep them
	 * consistent.
	 */
	private String playStateCode;
	private String playStateName;
	private String playTimeDisplayMessage;
	/**
	 * Defaults to 0 and changes only through setIndex, so any position it represents is assigned
	 * by the caller.
	 */
	private int index = 0;
	
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	/**
	 * The event title, image URL, link URL and sequence are plain Strings, null until set. No
	 * check ties them together, so one can be set without the others.
	 */
	private String event_title ;
	private String event_image_url ;
	private String event_link_url ;
	private String event_seq;
	/**
	 * Unlike most fields here, the seat counts are ints and default to 0 rather than null. Nothing
	 * in this class compares them with the size of seatinfolist.
	 */
	private int nomalseat = 0 ;
	private int kidsseat = 0 ; 
	/******************* 포토 모바일 티켓 액션코드(티켓발권) ************************/
	private String photoTicketActionCode ;
	/**
	 * The photo ticket action code and message are set independently and printed by toString.
	 */
	private String photoTicketActionMessage ;
	
	public String getBooking_no() {
		return booking_no;
	}
	public void setBooking_no(String booking_no) {
		this.booking_no = booking_no;
	}
	public String getCust_booking_no() {
		return cust_booking_no;
	}
	public void setCust_booking_no(String cust_booking_no) {
		this.cust_booking_no = cust_booking_no;
	}
	public String getTheater_cd() {
		return theater_cd;
	}
	public void setTheater_cd(String theater_cd) {
		this.theater_cd = theater_cd;
	}
	public String getTheater_nm() {
		return theater_nm;
	}
	public void setTheater_nm(String theater_nm) {
		this.theater_nm = theater_nm;
	}
	public String getScreen_cd() {
		return screen_cd;
	}
	public void setScreen_cd(String screen_cd) {
		this.screen_cd = screen_cd;
	}
	public String getScreen_nm() {
		return screen_nm;
	}
	public void setScreen_nm(String screen_nm) {
		this.screen_nm = screen_nm;
	}
	public String getMovie_cd() {
		return movie_cd;
	}
	public void setMovie_cd(String movie_cd) {
		this.movie_cd = movie_cd;
	}
	public String getMovie_nm_kor() {
		return movie_nm_kor;
	}
	public void setMovie_nm_kor(String movie_nm_kor) {
		this.movie_nm_kor = movie_nm_kor;
	}
	public String getMovie_nm_eng() {
		return movie_nm_eng;
	}
	public void setMovie_nm_eng(String movie_nm_eng) {
		this.movie_nm_eng = movie_nm_eng;
	}
	public String getPlay_ymd() {
		return play_ymd;
	}
	public void setPlay_ymd(String play_ymd) {
		this.play_ymd = play_ymd;
	}
	public String getPlay_num() {
		return play_num;
	}
	public void setPlay_num(String play_num) {
		this.play_num = play_num;
	}
	public String getReserve_ymd() {
		return reserve_ymd;
	}
	public void setReserve_ymd(String reserve_ymd) {
		this.reserve_ymd = reserve_ymd;
	}
	public String getReserve_cnt() {
		return reserve_cnt;
	}
	public void setReserve_cnt(String reserve_cnt) {
		this.reserve_cnt = reserve_cnt;
	}
	public String getMember_id() {
		return member_id;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public String getMember_nm() {
		return member_nm;
	}
	public void setMember_nm(String member_nm) {
		this.member_nm = member_nm;
	}
	public String getSocial_no() {
		return social_no;
	}
	public void setSocial_no(String social_no) {
		this.social_no = social_no;
	}
	public String getBooking_state_cd() {
		return booking_state_cd;
	}
	public void setBooking_state_cd(String booking_state_cd) {
		this.booking_state_cd = booking_state_cd;
	}
	public String getBooking_state() {
		return booking_state;
	}
	public void setBooking_state(String booking_state) {
		this.booking_state = booking_state;
	}
	public String getPlay_hm() {
		return play_hm;
	}
	public void setPlay_hm(String play_hm) {
		this.play_hm = play_hm;
	}
	public String getPlay_end_hm() {
		return play_end_hm;
	}
	public void setPlay_end_hm(String play_end_hm) {
		this.play_end_hm = play_end_hm;
	}
	public String getSale_no() {
		return sale_no;
	}
	public void setSale_no(String sale_no) {
		this.sale_no = sale_no;
	}
	public String getTicket_no() {
		return ticket_no;
	}
	public void setTicket_no(String ticket_no) {
		this.ticket_no = ticket_no;
	}
	public String getPay_amt_total() {
		return pay_amt_total;
	}
	public void setPay_amt_total(String pay_amt_total) {
		this.pay_amt_total = pay_amt_total;
	}
	public String getPay_amt_type() {
		return pay_amt_type;
	}
	public void setPay_amt_type(String pay_amt_type) {
		this.pay_amt_type = pay_amt_type;
	}
	public String getRating_cd() {
		return rating_cd;
	}
	public void setRating_cd(String rating_cd) {
		this.rating_cd = rating_cd;
	}
	public String getRating_nm() {
		return rating_nm;
	}
	public void setRating_nm(String rating_nm) {
		this.rating_nm = rating_nm;
	}
	public String getPoster_url() {
		return poster_url;
	}
	public void setPoster_url(String poster_url) {
		this.poster_url = poster_url;
	}
	/**
	 * Returns the list itself, not a copy, so adding or removing seats through it changes this
	 * ticket and what toString prints.
	 */
	public ArrayList<SeatInfo> getSeatinfolist() {
		return seatinfolist;
	}
	/**
	 * Replaces the list reference. Passing null makes later getSeatinfolist calls return null and
	 * toString print "seatinfolist=null".
	 */
	public void setSeatinfolist(ArrayList<SeatInfo> seatinfolist) {
		this.seatinfolist = seatinfolist;
	}
	public String getQrcode() {
		return qrcode;
	}
	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}
	
	
	/**
	 * Each call builds a new SeatInfo, stores it in seatinfo (replacing the previous one) and
	 * returns it. It never returns an earlier seat and does not add the new one to seatinfolist,
	 * so calling it twice leaves only the second seat in the field. Because SeatInfo is an inner
	 * class, this method supplies the enclosing ticket without the outer.new syntax.
	 */
	public SeatInfo getSeatinfo() {
		seatinfo = new SeatInfo();
		return seatinfo;
	}
	
	
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	
	public String getPlayStateCode() {
		return playStateCode;
	}
	public void setPlayStateCode(String playStateCode) {
		this.playStateCode = playStateCode;
	}
	public String getPlayStateName() {
		return playStateName;
	}
	public void setPlayStateName(String playStateName) {
		this.playStateName = playStateName;
	}
	
	public String getEvent_title() {
        return event_title;
    }
    public void setEvent_title(String event_title) {
        this.event_title = event_title;
    }
    public String getEvent_image_url() {
        return event_image_url;
    }
    public void setEvent_image_url(String event_image_url) {
        this.event_image_url = event_image_url;
    }
    public String getEvent_link_url() {
        return event_link_url;
    }
    public void setEvent_link_url(String event_link_url) {
        this.event_link_url = event_link_url;
    }
    public String getEvent_seq() {
        return event_seq;
    }
    public void setEvent_seq(String event_seq) {
        this.event_seq = event_seq;
    }
    public int getNomalseat() {
        return nomalseat;
    }
    public void setNomalseat(int nomalseat) {
        this.nomalseat = nomalseat;
    }
    public int getKidsseat() {
        return kidsseat;
    }
    public void setKidsseat(int kidsseat) {
        this.kidsseat = kidsseat;
    }
    
    public String getPhotoTicketActionCode() {
        return photoTicketActionCode;
    }
    public void setPhotoTicketActionCode(String photoTicketActionCode) {
        this.photoTicketActionCode = photoTicketActionCode;
    }
    public String getPhotoTicketActionMessage() {
        return photoTicketActionMessage;
    }
    public void setPhotoTicketActionMessage(String photoTicketActionMessage) {
        this.photoTicketActionMessage = photoTicketActionMessage;
    }
    public void setPlayTimeDisplayMessage(String playTimeDisplayMessage) {
		this.playTimeDisplayMessage = playTimeDisplayMessage;
	}
    public String getPlayTimeDisplayMessage() {
		return playTimeDisplayMessage;
	}
	/**
	 * Separates fields with a comma, a newline and a space, so the result spans many lines.
	 * seatinfolist prints through each SeatInfo.toString, seatinfo prints the last seat
	 * getSeatinfo made (or null), and the int fields print 0 when never set.
	 */
	@Override
    public String toString() {
        return "MyCGVMobileTicketList [booking_no=" + booking_no
                + ", \n cust_booking_no=" + cust_booking_no + ", \n theater_cd=" + theater_cd
                + ", \n theater_nm=" + theater_nm + ", \n screen_cd=" + screen_cd
                + ", \n screen_nm=" + screen_nm + ", \n movie_cd=" + movie_cd
                + ", \n movie_nm_kor=" + movie_nm_kor + ", \n movie_nm_eng=" + movie_nm_eng
                + ", \n play_ymd=" + play_ymd + ", \n play_num=" + play_num
                + ", \n reserve_ymd=" + reserve_ymd + ", \n reserve_cnt=" + reserve_cnt
                + ", \n member_id=" + member_id + ", \n member_nm=" + member_nm
                + ", \n social_no=" + social_no + ", \n booking_state_cd=" + booking_state_cd
                + ", \n booking_state=" + booking_state + ", \n play_hm=" + play_hm
                + ", \n play_end_hm=" + play_end_hm + ", \n sale_no=" + sale_no
                + ", \n ticket_no=" + ticket_no + ", \n pay_amt_total=" + pay_amt_total
                + ", \n pay_amt_type=" + pay_amt_type + ", \n rating_cd=" + rating_cd
                + ", \n rating_nm=" + rating_nm + ", \n poster_url=" + poster_url
                + ", \n seatinfolist=" + seatinfolist + ", \n qrcode=" + qrcode
                + ", \n notice=" + notice + ", \n playStateCode=" + playStateCode
                + ", \n playStateName=" + playStateName + ", \n playTimeDisplayMessage=" + playTimeDisplayMessage
                + ", \n seatinfo=" + seatinfo
                + ", \n index=" + index + ", \n event_title=" + event_title
                + ", \n event_image_url=" + event_image_url + ", \n event_link_url="
                + event_link_url + ", \n event_seq=" + event_seq + ", \n nomalseat="
                + nomalseat + ", \n kidsseat=" + kidsseat + ", \n photoTicketActionCode="
                + photoTicketActionCode + ", \n photoTicketActionMessage=" + photoTicketActionMessage + "]";
    }


    /**
     * Being non-static, each SeatInfo keeps a hidden reference to its ticket. Serializing a seat
     * therefore also writes the enclosing MyCGVMobileTicketList, and that class must stay
     * Serializable for this to succeed.
     */
    public class SeatInfo implements Serializable{
		private static final long serialVersionUID = 1L;
		private String loc_y_nm;
		private String seat_nm;
		private String seat_loc_no;
		private String ticket_kind_cd;
		private String ticket_kind_nm;
		private String seat_rating_cd;
		private String seat_rating_nm;
		private String ticket_price;
		/**
		 * Returns the value as setLoc_y_nm stored it, already without whitespace, or null if it
		 * was never set.
		 */
		public String getLoc_y_nm() {
			return loc_y_nm;
		}
		public void setLoc_y_nm(String loc_y_nm) {
			// Removes every whitespace character matched by \p{Space} before storing, so " A 1 "
			// becomes "A1". A null argument throws NullPointerException instead of clearing the
			// field.
			this.loc_y_nm = loc_y_nm.replaceAll("\\p{Space}", "");
		}
		/**
		 * Returns seat_nm without its first character when the length is 3 or more, leaving the
		 * stored field as set: "A123" reads "123" on every call. Names of 1 or 2 characters
		 * come back unchanged, and an unset seat_nm throws NullPointerException.
		 */
		public String getSeat_nm() {
			// 3자 이상이면 앞 글자(열 표기)를 떼어냄
			if (seat_nm.length() >= 3) {
				return seat_nm.substring(1, seat_nm.length());
			}
			
			return seat_nm;
		}
		/**
		 * Stores the name unchanged. Only getSeat_nm drops the leading character, so the field and
		 * toString keep the full value.
		 */
		public void setSeat_nm(String seat_nm) {
			
			this.seat_nm = seat_nm;
		}
		/**
		 * Returned exactly as set; unlike loc_y_nm and seat_nm, it gets no whitespace removal or
		 * trimming.
		 */
		public String getSeat_loc_no() {
			return seat_loc_no;
		}
		public void setSeat_loc_no(String seat_loc_no) {
			this.seat_loc_no = seat_loc_no;
		}
		public String getTicket_kind_cd() {
			return ticket_kind_cd;
		}
		public void setTicket_kind_cd(String ticket_kind_cd) {
			this.ticket_kind_cd = ticket_kind_cd;
		}
		public String getTicket_kind_nm() {
			return ticket_kind_nm;
		}
		public void setTicket_kind_nm(String ticket_kind_nm) {
			this.ticket_kind_nm = ticket_kind_nm;
		}
		public String getSeat_rating_cd() {
			return seat_rating_cd;
		}
		public void setSeat_rating_cd(String seat_rating_cd) {
			this.seat_rating_cd = seat_rating_cd;
		}
		public String getSeat_rating_nm() {
			return seat_rating_nm;
		}
		public void setSeat_rating_nm(String seat_rating_nm) {
			this.seat_rating_nm = seat_rating_nm;
		}
		/**
		 * Returned as the text that was set; nothing in SeatInfo parses or sums the price.
		 */
		public String getTicket_price() {
			return ticket_price;
		}
		public void setTicket_price(String ticket_price) {
			this.ticket_price = ticket_price;
		}
		@Override
		public String toString() {
			// Prints the raw field, so seat_nm shows as set, without the trimming that
			// getSeat_nm applies.
			return "SeatInfo [loc_y_nm=" + loc_y_nm + ", seat_nm=" + seat_nm
					+ ", seat_loc_no=" + seat_loc_no + ", ticket_kind_cd="
					+ ticket_kind_cd + ", ticket_kind_nm=" + ticket_kind_nm
					+ ", seat_rating_cd=" + seat_rating_cd
					+ ", seat_rating_nm=" + seat_rating_nm + ", ticket_price="
					+ ticket_price + "]";
		}
		
		
	}
}
