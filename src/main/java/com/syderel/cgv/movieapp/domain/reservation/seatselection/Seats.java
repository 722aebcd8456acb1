/*
 * Holds a list of seats and renders it as joined strings of positions, kinds and rating codes,
 * plus checks on the ratings and sale states it contains. Each method reads the seats in the
 * container's own order, so the strings follow that order.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class Seats extends CGVMovieAppModelContainer<Seat> {
    private static final long serialVersionUID = -2370985328210179077L;

    public Seat getLastSeat() {
        // Returns null rather than throwing when the list is empty.
        return (!isEmpty()) ? get(count() - 1) : null;
    }

    public Seat getFirstSeat() {
        return (!isEmpty()) ? get(0) : null;
    }

    /**
     * [좌석 Y-NO 리스트 반환]
     *
     * @return
     */
    public String getSeatListNoStr() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count(); i++) {
            Seat entry = get(i);
            // Each entry is the trimmed Y name, a hyphen and the X number, joined by commas with
            // none trailing; Y names A and B with X numbers 3 and 4 give A-3,B-4.
            builder.append(entry.getLocationYName().trim() + "-" + entry.getLocationXNo());
            if (i < count() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * [좌석 종류 리스트 반환]
     *
     * @return
     */
    public String getSeatListKindStr() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count(); i++) {
            builder.append(get(i).getAttributeString(SeatKind.class.getName()));
            if (i < count() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * [좌석 등급 코드 리스트 반환] ';'로 구분
     *
     * @return
     */
    public String getSeatRatingStr() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count(); i++) {
            // Unlike the other lists, this one puts ';' between codes; NORMAL then ECONOMY gives
            // 01;14.
            builder.append(get(i).getRating().code);
            if (i < count() - 1) {
                builder.append(";");
            }
        }
        return builder.toString();
    }

    /**
     * [좌석 등급 명 가져오기]
     *
     * @return
     */
    public String getSeatRatingName() {
        String rating = "";
        if (count() > 0) {
            // Only the first seat's rating attribute is read, so a mixed selection reports the
            // first seat's value; an empty list gives an empty string.
            rating = get(0).getAttributeString(SeatRating.class.getName());
        }
        return rating;
    }

    /**
     * [이종 좌석 포함 여부] true:2종 이상 / false:1종
     *
     * @return
     */
    public boolean isUnionSeats() {
        SeatRating r = null;
        boolean result = false;
        // Compares each seat with the first seat's rating; an empty or single-seat list returns
        // false.
        for (Seat s : getModels()) {
            if (r == null) {
                r = s.getRating();
            } else {
                //다른 등급 좌석이 1개라도 있으면 true 반환
                if (!r.equals(s.getRating())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 좌석 판매 가능 좌석수
     *
     * @return
     */
    public int availableCount() {
        int size = 0;
        for (Seat s : getModels()) {
            // Counts seats whose state is Y in either case and whose kind code equals NORMAL's.
            if (s.getState().equalsIgnoreCase("Y")) {
                //일반좌석만 해당
                if (s.getKind().code.equalsIgnoreCase(SeatKind.NORMAL.code)) {
                    size++;
                }
            }
        }
        return size;
    }
}
