/*
 * Describes one seat in a screen layout: its code, location, rating, kind, area, state, and row
 * and number labels. Equality and hashing use location alone, so two Seat objects at the same
 * location count as the same seat whatever else differs. getName() builds the label from the row
 * name and number. isAvailable() needs an open state and no marking, and isSpecialSeat() decides
 * from the rating.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class Seat extends CGVMovieAppModel {

    private static final long serialVersionUID = 7544939615889192133L;
    private String code;
    /**
     * This is the only field that equals() and hashCode() use. Changing it while the seat sits in
     * a HashSet or is a HashMap key leaves it stored under the old hash.
     */
    private Location location;
    private SeatRating rating;
    private SeatKind kind;
    private SeatArea area;
    private String state;
    private String locationYName;//A, B, C 등
    private String no;//01, 02, 03 등
    private String distanceCls;//거리 구분자
    private String locationXNo;
    private String locationYNo;
    private String ratingName;
    private String seatRelationCode;
    private boolean isMarking = false; // 단순 마킹(UI 표시) 여부

    public String getName() {
        String tempNo = no;
        
        // Drops one leading zero, and only from a three-character number: row A with "012" gives
        // "A12" and with "007" gives "A07", while "05" stays "A05".
        if(tempNo != null && tempNo.length() == 3 && tempNo.charAt(0) == '0') {
            tempNo = tempNo.substring(1, 3);
        }
        
        // All whitespace is then removed, so row name "A " with "12" gives "A12". A null row name
        // or number is formatted as the text "null".
        return String.format("%s%s", locationYName, tempNo).replaceAll("\\p{Space}", "");
    }
    
    /**
     * 마킹되어 있으면 이용가능한 좌석으로 표시하지 않음.
     */
    public boolean isAvailable() {
        // Calling equalsIgnoreCase on the literal makes a null state give false rather than throw.
        return "Y".equalsIgnoreCase(state) && !isMarking;
    }
    
    public boolean isSpecialSeat() {
        boolean specialSeat = true;
        
        // Switching on a null rating throws NullPointerException. ALL, NORMAL and FOUR_DX are
        // ordinary seats, and every other SeatRating value counts as special through the default
        // branch.
        switch(rating) {
            case ALL:
            case NORMAL:
            case FOUR_DX:
                specialSeat = false;
                break;
        
            default:
                break;
        }
        
        return specialSeat;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes location alone to stay consistent with equals().
        result = prime * result + ((location == null) ? 0 : location.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // This is an exact class check, so an instance of a subclass never equals a plain Seat.
        if (getClass() != obj.getClass())
            return false;
        Seat other = (Seat) obj;
        if (location == null) {
            if (other.location != null)
                return false;
        } else if (!location.equals(other.location))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "Seat [code=" + code + ", location=" + location + ", rating=" + rating + ", kind=" + kind
                + ", area=" + area + ", state=" + state + ", locationYName=" + locationYName + ", no=" + no + "]";
    }
    
    public SeatArea getArea() {
        return area;
    }
    public String getCode() {
        return code;
    }
    public String getDistanceCls() {
        return distanceCls;
    }
    public SeatKind getKind() {
        return kind;
    }
    public Location getLocation() {
        return location;
    }
    public String getLocationXNo() {
        return locationXNo;
    }
    public String getLocationYName() {
        return locationYName;
    }
    public String getLocationYNo() {
        return locationYNo;
    }
    public String getNo() {
        return no;
    }
    public SeatRating getRating() {
        return rating;
    }
    public String getRatingName() {
        return ratingName;
    }
    public String getSeatRelationCode() {
        return seatRelationCode;
    }
    public String getState() {
        return state;
    }
    public boolean isMarking() {
        return isMarking;
    }
    public void setArea(SeatArea area) {
        this.area = area;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setDistanceCls(String distanceCls) {
        this.distanceCls = distanceCls;
    }
    public void setKind(SeatKind kind) {
        this.kind = kind;
    }
    public void setLocation(Location location) {
        this.location = location;
    }
    public void setLocationXNo(String locationXNo) {
        this.locationXNo = locationXNo;
    }
    public void setLocationYName(String locationYName) {
        this.locationYName = locationYName;
    }
    public void setLocationYNo(String locationYNo) {
        this.locationYNo = locationYNo;
    }
    /**
     * Marking with true makes isAvailable() false whatever the state.
     */
    public void setMarking(boolean isMarking) {
        this.isMarking = isMarking;
    }
    public void setNo(String no) {
        this.no = no;
    }
    public void setRating(SeatRating rating) {
        this.rating = rating;
    }
    public void setRatingName(String ratingName) {
        this.ratingName = ratingName;
    }
    public void setSeatRelationCode(String seatRelationCode) {
        this.seatRelationCode = seatRelationCode;
    }
    public void setState(String state) {
        this.state = state;
    }
    
}
