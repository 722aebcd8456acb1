/*
 * An ordered, serializable list of Seat objects that formats the seats as text and counts them by
 * kind code. getSeatsName joins row and seat names for plain display, and getSeatsNameForHeader
 * builds the dashed form and trims one leading zero.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket;

import com.syderel.cgv.movieapp.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Seats implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private List<Seat> seats;
	
	public Seats() {
		seats = new ArrayList<Seat>();
	}
	
	public void clear() {
		seats.clear();
	}
	
	public int getCount() {
		return seats.size();
	}
	
	public Seat getSeat(int index) {
		return seats.get(index);
	}
	
	public void addSeat(Seat seat) {
		seats.add(seat);
	}
	
	/**
	 * Each seat adds its row name and seat name, with a comma and no space between seats; rows "A"
	 * and "B" with seats "10" and "3" give "A10,B3", and an empty list gives "".
	 */
	public String getSeatsName() {
        String seatName = "";
		for(int i=0; i<seats.size(); i++) {
			Seat seat = seats.get(i);
            seatName += seat.getRowName() + seat.getSeatName() + (i < seats.size() - 1 ? "," : "");
		}
		
        return seatName;
	}

    /***
     * seat name 형식 (ex. T-11, F-9, Y-3 ...)
     */
    public String getSeatsNameForHeader() {
        String seatName = "";
        for (int i=0; i < seats.size(); i++) {
            Seat seat = seats.get(i);
            // Only a two-character seat name starting with "0" loses that zero: row " F " with
            // seat "09" becomes "F-9", while "11" stays "F-11"; entries are separated by ", ".
            if (!StringUtil.isNullOrEmpty(seat.getSeatName()) && seat.getSeatName().length() == 2 && seat.getSeatName().startsWith("0")) {
                seatName += seat.getRowName().trim() + "-" + seat.getSeatName().substring(1) + (i < seats.size() - 1 ? ", " : "");
            } else {
                seatName += seat.getRowName().trim() + "-" + seat.getSeatName() + (i < seats.size() - 1 ? ", " : "");
            }

        }
        return seatName;
    }
	
	/**
	 * Counts seats whose kindCode equals CODE_ADULT; kind codes other than the three constants are
	 * counted by none of the count methods.
	 */
	public int getAdultCount() {
		int count = 0;
		for(Seat ticket : seats) {
			count += Seat.CODE_ADULT.equals(ticket.getKindCode()) ? 1 : 0;
		}
		return count;
	}
	
	public int getYoungCount() {
		int count = 0;
		for(Seat seat : seats) {
			count += Seat.CODE_YOUNG.equals(seat.getKindCode()) ? 1 : 0;
		}
		return count;
	}

    public int getPreferenceCount() {
        int count = 0;
        for (Seat seat : seats) {
            count += Seat.CODE_PREFERENCE.equals(seat.getKindCode()) ? 1 : 0;
        }
        return count;
    }

}
