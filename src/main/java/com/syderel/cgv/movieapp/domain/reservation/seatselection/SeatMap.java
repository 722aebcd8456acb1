/*
 * Holds a seat grid keyed by Location, with row and column bounds, per-grade counters, colour
 * remarks and a notice, and answers neighbour and run queries over it. Neighbour lookups build a
 * shifted copy of a Location through calcLocation and then read seatMap. Row scans walk the
 * columns left to right and split a row into runs of consecutive seats, and scanFrozenSeats uses
 * those runs to pick seats that would be left stranded. Scans read rowCount and columnCount, so
 * both must be set before scanning, and clear resets everything so the map can be reused.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.util.CJLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SeatMap implements Serializable {
    private static final long serialVersionUID = -3595368189013242736L;
    /**
     * Rows are scanned from 1 to rowCount, so while rowCount is 0 scanFrozenSeats returns an empty
     * list.
     */
    private int rowCount = 0;
    private int columnCount = 0;
    /**
     * These per-grade counters change only through the increase methods and clear; nothing here
     * derives them from seatMap.
     */
    private int primezoneSeatCount = 0;
    private int primeSeatCount = 0;
    private int standardSeatCount = 0;
    private int economySeatCount = 0;
    /**
     * Lookups use newly built Location objects, so a seat is found only if Location matches by
     * value rather than by identity.
     */
    private Map<Location, Seat> seatMap = new HashMap<Location, Seat>();
    private List<Remark> remarks = new ArrayList<Remark>();  // 상단 비고 (좌석 색상의 의미)
    private String seatNotice;        // 좌석 관련 공지

    /**
     * 좌석 반환
     *
     * @param location
     * @return
     */
    public Seat get(Location location) {
        // Returns null when no seat is stored there; the scans below treat such positions as gaps.
        return seatMap.get(location);
    }

    /**
     * 좌석 삽입
     *
     * @param location
     * @param seat
     */
    public void add(Location location, Seat seat) {
        // A seat already stored at the same location is replaced.
        seatMap.put(location, seat);
    }

    /**
     * 좌석 삭제
     *
     * @param location
     */
    public void remove(Location location) {
        seatMap.remove(location);
    }

    /**
     * 좌석 개수 반환
     *
     * @return
     */
    public int getCount() {
        return seatMap.size();
    }

    /**
     * 해당 위치 좌석 레코드 유무 참/거짓 반환
     *
     * @param location
     * @return
     */
    public boolean has(Location location) {
        return seatMap.containsKey(location);
    }

    /**
     * 전체 좌석 반환
     *
     * @return
     */
    public Collection<Seat> getSeats() {
        // This is a live view of the map values: later add or remove calls show through it, and
        // its order follows the hash map, not seat position.
        return seatMap.values();
    }

    /**
     * 전체 좌석 반환
     *
     * @return
     */
    public Seats getAllSeat() {
        // Copies each seat into a new Seats container, so later map changes do not alter it; the
        // order still follows the hash map.
        Seats seats = new Seats();
        for (Seat s : getSeats()) {
            seats.add(s);
        }
        return seats;
    }

    /**
     * 좌석 레코드 빔 유뮤 반환
     *
     * @return
     */
    public boolean isEmpty() {
        return seatMap.isEmpty();
    }

    /**
     * 전체 열에서 사용할수없는 좌석(사석)을 반환합니다.
     *
     * @param includePack
     * @param excludeFrozenSeatRatingSet
     * @return
     */
    public List<Seat> scanFrozenSeats(boolean includePack, Set<SeatRating> excludeFrozenSeatRatingSet) {
        if (BuildConfig.DEBUG_MODE) CJLog.d(this.getClass().getSimpleName(), "pjcLog / scanFrozenSeats / isPair : " + includePack +
                " / rowCount : " + rowCount +
                " / excludeFrozenSeatRatingSet : " + ((excludeFrozenSeatRatingSet == null) ? "null" : excludeFrozenSeatRatingSet.toString()));

        List<Seat> list = new ArrayList<Seat>();

        // Rows are numbered from 1, and each row's frozen seats are appended in row order.
        for (int row = 1; row <= rowCount; row++) {
            list.addAll(scanFrozenSeats(row, includePack, excludeFrozenSeatRatingSet));
        }
        return list;
    }

    /**
     * 입력된 열에서 사용할수없는 좌석(사석)을 반환합니다.
     *
     * @param row
     * @param includePack
     * @param excludeFrozenSeatRatingSet
     * @return
     */
    public List<Seat> scanFrozenSeats(int row, boolean includePack, Set<SeatRating> excludeFrozenSeatRatingSet) {
        Set<Seat> frozenSeats = new HashSet<Seat>();
        if (BuildConfig.DEBUG_MODE) CJLog.d(this.getClass().getSimpleName(), "pjcLog / scanFrozenSeats / 사석로직 / row : " + row + " / isPair : " + includePack);
        // Runs are always built with the availability check on, whatever includePack says. Each
        // run therefore holds consecutive available seats outside the excluded ratings, and runs
        // split only at gaps, never at a change of rating.
        for (LinearSeat linearSeat : scanLinearSeats(row, true, excludeFrozenSeatRatingSet)) {
            // Runs of one or two seats never yield a frozen seat.
            if (linearSeat.count() >= 3) {
                // In pack mode only a run of exactly five seats counts, and the seat getMiddleSeat
                // returns is frozen.
                if (includePack) {
                    if (linearSeat.count() == 5) {
                        frozenSeats.add(linearSeat.getMiddleSeat());
                    }
                } else {
                    // Otherwise the seat just right of the run's first seat is frozen when it and
                    // the first seat are both available. For a run at columns 3 to 6 this picks 4,
                    // and the mirrored step below picks 5; in a run of three both steps pick the
                    // middle seat, which the set keeps once.
                    Seat firstSeat = linearSeat.getFirstSeat();

                    Seat leftSeat = getRightSeat(firstSeat); // 우측을 확인하는게 의도
                    if (leftSeat != null && leftSeat.isAvailable() && isAvailableLeftSeat(leftSeat)) {
                        frozenSeats.add(leftSeat);
                    }

                    Seat lastSeat = linearSeat.getLastSeat();

                    // Mirrors the step above: takes the seat just left of the last seat and checks
                    // the last seat through isAvailableRightSeat.
                    Seat rightSeat = getLeftSeat(lastSeat); // 좌측을 확인하는게 의도
                    if (rightSeat != null && rightSeat.isAvailable() && isAvailableRightSeat(rightSeat)) {
                        frozenSeats.add(rightSeat);
                    }
                }
            }
        }
        // The HashSet removes duplicates but loses column order; the returned list is read-only.
        return Collections.unmodifiableList(new ArrayList<Seat>(frozenSeats));
    }


    /**
     * 입력된 열의 연선 리스트 반환
     * [Hint]
     * 현재 입력된 위치로부터 인접좌석 추출 [나열방향 인접좌석만 추출]
     * 시작점 : 세로[행], 가로[열]
     *
     * @return
     */
    public List<LinearSeat> scanLinearSeats(int row, boolean includePack, Set<SeatRating> excludeFrozenSeatRatingSet) {
        List<LinearSeat> list = new ArrayList<LinearSeat>();
        // Starts at column 0 so that the first move lands on column 1.
        Location startLocation = new Location(row, 0);
        // createNew marks that the previous column ended a run, so the next qualifying seat opens
        // a new LinearSeat.
        boolean createNew = true;
        // Takes columnCount+1 steps, reading columns 1 through columnCount+1.
        for (int c = 0; c <= columnCount; c++) {
            Seat next = get(startLocation.moveToRight());
            // A missing seat, an unavailable seat when includePack is set, or an excluded rating
            // closes the current run; excludeFrozenSeatRatingSet must be non-null because contains
            // is called on it. For example, seats at columns 1, 2, 4 and 5 with column 3 empty
            // give two runs, [1,2] and [4,5].
            if (next == null || (includePack == true && next.isAvailable() == false) || excludeFrozenSeatRatingSet.contains(next.getRating())) {
                createNew = true;
                continue;
            } else if (list.isEmpty() || createNew) {
                list.add(new LinearSeat(row, LinearSeat.Orientation.ROW));
                createNew = false;
            }
            list.get(list.size() - 1).add(next);
        }
        return Collections.unmodifiableList(list);
    }

    /**
     * 시작 위치 찾기 [찾지 못할시 return null]
     *
     * @param row
     * @return
     */
    public Location getStartLocation(int row) {
        // Unlike the run scan, column 0 is checked before moving right.
        Location start = new Location(row, 0);
        for (int c = 0; c <= columnCount; c++) {
            if (get(start) != null) {
                return start;
            }
            // The return value is dropped, so this relies on moveToRight shifting start itself.
            start.moveToRight();
        }
        // After the loop start sits at column columnCount+1, which gets one last check; null means
        // the row has no seat from column 0 to columnCount+1.
        return (get(start) == null) ? null : start;
    }

    /**
     * 선택된 타입의 좌석 리스트로 부터 연선/좌선 여부를 판단합니다.
     *
     * @param seat
     * @param count
     * @return
     */
    public LinearSeat scanAvailableNearSeats(Seat seat, int count) {
        if (BuildConfig.DEBUG_MODE) CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatMap / scanAvailableNearSeats / getName : " + ((seat == null) ? "null" : seat.getName())
        + " / getSeatRelationCode : " + ((seat != null) ? seat.getSeatRelationCode() : "null") + " / count : " + count);
        // Builds the run of consecutive available seats that share the seat's rating around it;
        // seat must be non-null, since its location is read here.
        LinearSeat linear = scanLinearSeats(seat.getLocation(), true);
        LinearSeat AvailManualSeat = null;
        // A five-seat run with a positive count returns null when the chosen seat is its middle
        // seat. Every other case, including a count of 0 or a five-seat run chosen off-centre, is
        // handed to LinearSeat.scanLinearSeats.
        if (linear.count() == 5 && count > 0) {
            Seat centerSeat = linear.getMiddleSeat();
            if (centerSeat != null && centerSeat.getLocation().equals(seat.getLocation())) {
                return null;
            } else {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatMap / scanAvailableNearSeats / count() == 5 && count > 0) / go - scanLinearSeats");
                AvailManualSeat = linear.scanLinearSeats(seat, count);
            }
        } else {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatMap / scanAvailableNearSeats / go - scanLinearSeats");
            AvailManualSeat = linear.scanLinearSeats(seat, count);
        }

        return AvailManualSeat;
    }

    /**
     * 입력된 위치를 기점으로 좌우로 같은 등급이 이어진 연선좌석 리스트를 반환 합니다.
     *
     * @param location
     * @return
     */
    public LinearSeat scanLinearSeats(Location location, boolean includePack) {
        // Both ends are found on copies, so the caller's location is not moved.
        Location startLocation = getEndLocation(location, SeatDirection.LEFT, includePack); //시작 첫열
        Location endLocation = getEndLocation(location, SeatDirection.RIGHT, includePack);  //시작 끝열
        // The +1 counts both end seats.
        int count = startLocation.lengthTo(endLocation, LinearSeat.Orientation.COLUMN) + 1;
        LinearSeat ls = new LinearSeat(location.getRow(), LinearSeat.Orientation.ROW);
        // startLocation is stepped right in place from the left end to the right end; the end
        // search crosses only stored seats, so every step finds a seat.
        for (int i = 0; i < count; i++) {
            ls.add(get(startLocation));
            startLocation.moveToRight();
        }
        return ls;
    }

    /**
     * These four return the seat one column left or right, or null when that position is empty.
     */
    public Seat getLeftSeat(Seat seat) {
        return getNearSeat(seat.getLocation(), SeatDirection.LEFT);
    }

    public Seat getRightSeat(Seat seat) {
        return getNearSeat(seat.getLocation(), SeatDirection.RIGHT);
    }

    public Seat getLeftSeat(Location location) {
        return getNearSeat(location, SeatDirection.LEFT);
    }

    public Seat getRightSeat(Location location) {
        return getNearSeat(location, SeatDirection.RIGHT);
    }

    /**
     * 입력된 좌석위치를 이동 방향으로부터 해당 좌석을 반환합니다.
     *
     * @param location
     * @param direction
     * @return
     */
    public Seat getNearSeat(Location location, SeatDirection direction) {
        // calcLocation works on a copy, so location itself is left unchanged.
        return seatMap.get(calcLocation(location, direction));
    }

    /**
     * 입력된 방향으로 같은 등급이 이어진 끝 위치를 반환합니다.
     *
     * @param location
     * @param direction
     * @return
     */
    protected Location getEndLocation(Location location, SeatDirection direction, boolean includePack) {
        Location l = new Location(location);
        moveToEnd(l, direction, includePack);
        return l;
    }

    /**
     * Moves location in place while the next seat exists, is available when includePack is set,
     * and has the same rating as the seat before it; location must hold a seat, because its rating
     * is compared. For example, going left from column 5 with columns 4 and 3 matching and column
     * 2 of another rating, location reaches 2 and ends at 3.
     */
    protected void moveToEnd(Location location, SeatDirection direction, boolean includePack) {
        Seat seat, next;
        seat = get(location);
        next = moveLocation(location, direction);

        while (next != null && ((includePack == true && next.isAvailable() == true) || includePack == false)) {
            if (seat.getRating().equals(next.getRating()) == false) {
                break;
            }
            seat = next;
            next = moveLocation(location, direction);
        }
        // 마지막 이동 한 칸을 되돌림
        switch (direction) {
            // Each case inverts calcLocation's step, where ABOVE adds a row and BELOW subtracts
            // one.
            case BELOW: {
                location.incrementRow();
                break;
            }
            case ABOVE: {
                location.decrementRow();
                break;
            }
            case LEFT: {
                location.incrementColumn();
                break;
            }
            case RIGHT: {
                location.decrementColumn();
                break;
            }
        }
    }

    /**
     * Moves location itself one step and returns the seat now under it, or null.
     */
    protected Seat moveLocation(Location location, SeatDirection targetDirection) {
        calcLocation(location, targetDirection, location);
        return get(location);
    }

    protected Location calcLocation(Location location, SeatDirection targetDirection) {
        Location ret = new Location(location);
        calcLocation(location, targetDirection, ret);
        return ret;
    }

    /**
     * Copies location into result first, so result may be the same object, which is how
     * moveLocation moves in place. A direction without a case leaves result equal to location.
     */
    protected void calcLocation(Location location, SeatDirection targetDirection, Location result) {
        result.set(location);
        switch (targetDirection) {
            case ABOVE: {
                result.incrementRow();
                break;
            }
            case BELOW: {
                result.decrementRow();
                break;
            }
            case LEFT: {
                result.decrementColumn();
                break;
            }
            case RIGHT: {
                result.incrementColumn();
                break;
            }
        }
    }

    /**
     * 좌측 이웃 좌석 사용 가능 여부 반환
     *
     * @param seat
     * @return
     */
    private boolean isAvailableLeftSeat(Seat seat) {
        // Returns false when there is no left neighbour or when it is unavailable.
        boolean result = false;
        Seat leftSeat = getLeftSeat(seat);
        if (leftSeat != null) {
            result |= leftSeat.isAvailable();
        }
        return result;
    }

    /**
     * 우측 이웃 좌석 사용 가능 여부 반환
     *
     * @param seat
     * @return
     */
    public boolean isAvailableRightSeat(Seat seat) {
        // Same rule as isAvailableLeftSeat, mirrored to the right; scanFrozenSeats uses it to
        // check a run's last seat.
        boolean result = false;
        Seat RightSeat = getRightSeat(seat);
        if (RightSeat != null) {
            result |= RightSeat.isAvailable();
        }
        return result;
    }

    protected boolean isAvaialbleSeat(Seat seat) {
        if (seat != null && seat.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 좌석 코드로 좌석 찾기 [찾지 못할시 return null]
     *
     * @param code
     * @return
     */
    public Seat findSeat(String code) {
        // Linear search over the hash map values, so with duplicate codes the seat returned is not
        // defined; returns null when no code matches.
        Seat seat = null;
        Iterator<Seat> itr = seatMap.values().iterator();
        while (itr.hasNext()) {
            seat = itr.next();
            if (seat != null && seat.getCode().equals(code)) {
                return seat;
            }
        }
        return null;
    }

    /**
     * 비고 추가
     *
     * @param remark
     */
    public void addRemarks(Remark remark) {
        // Does nothing when remarks is null. NORMAL is never stored, and any other remark is
        // appended even if it is already present.
        if (remarks != null) {
            switch (remark) {
                case NORMAL: {
                    //일반좌석은 addRemarks()에서는 제외시킵니다.
                    break;
                }
                default: {
                    remarks.add(remark);
                }
            }
        }
    }

    /**
     * 비고 초기화
     */
    public void clearRemarks() {
        if (remarks != null) {
            remarks.clear();
        }
    }

    /**
     * 좌석 레코드 & 좌석등급별 잔석정보 & 좌석 비고 초기화
     */
    public void clear() {
        // Bounds go back to 0 as well, so rowCount must be set again before scanFrozenSeats finds
        // anything.
        rowCount = 0;
        columnCount = 0;
        seatMap.clear();
        primezoneSeatCount = 0;
        primeSeatCount = 0;
        economySeatCount = 0;
        standardSeatCount = 0;
        seatNotice = null;
        remarks.clear();
    }

    /**
     * 입력된 좌석과 연관 코드가 같은 일반좌석 반환
     * (연관 코드 "000"이면 빈 목록)
     *
     * @param seat
     * @return RelationSeats
     */
    public Seats getRelationSeats(Seat seat) {
        Seats seats = new Seats();
        if (seat.getSeatRelationCode().equalsIgnoreCase("000")) {
            return seats;
        }
        // The result includes seat itself when its kind is NORMAL, and it follows hash map order.
        for (Seat s : getSeats()) {
            if (s.getKind() == SeatKind.NORMAL && s.getSeatRelationCode().equalsIgnoreCase(seat.getSeatRelationCode())) {
                seats.add(s);
            }
        }
        return seats;
    }

    /**
     * 좌석 등급별 비고 반환
     *
     * @param rating
     * @return
     */
    public Remark getRemark(String rating) {
        Remark selRemark = null;
        // The inner break leaves only the current remark's ratings, so when several remarks list
        // the rating the last one in the list wins; codes compare case-insensitively and null
        // means no match.
        for (Remark remark : remarks) {
            SeatRating[] aRatings = remark.getSeatRatings();
            for (int i = 0; i < aRatings.length; i++) {
                if (aRatings[i].code.equalsIgnoreCase(rating)) {
                    selRemark = remark;
                    break;
                }
            }
        }
        return selRemark;
    }

    /**
     * @return the columnCount
     */
    public int getColumnCount() {
        return columnCount;
    }


    /**
     * @return the economySeatCount
     */
    public int getEconomySeatCount() {
        return economySeatCount;
    }

    /**
     * @return the primeSeatCount
     */
    public int getPrimeSeatCount() {
        return primeSeatCount;
    }

    /**
     * @return the primezoneSeatCount
     */
    public int getPrimezoneSeatCount() {
        return primezoneSeatCount;
    }

    /**
     * @return the remarks
     */
    public List<Remark> getRemarks() {
        // Returns the live list, so callers can change the remarks directly.
        return remarks;
    }

    /**
     * @return the rowCount
     */
    public int getRowCount() {
        return rowCount;
    }

    /**
     * @return the seatNotice
     */
    public String getSeatNotice() {
        return seatNotice;
    }

    /**
     * @return the standardSeatCount
     */
    public int getStandardSeatCount() {
        return standardSeatCount;
    }

    /**
     * These counters only ever go up; clear is the only reset.
     */
    public void increaseEconomySeatCount() {
        this.economySeatCount++;
    }

    public void increasePrimeSeatCount() {
        this.primeSeatCount++;
    }

    public void increasePrimezoneSeatCount() {
        this.primezoneSeatCount++;
    }

    public void increaseStandardSeatCount() {
        this.standardSeatCount++;
    }

    /**
     * @param columnCount the columnCount to set
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * @param rowCount the rowCount to set
     */
    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    /**
     * @param remarks the remarks to set
     */
    public void setRemarks(List<Remark> remarks) {
        // Stores the caller's list itself; after null is set, addRemarks and clearRemarks do
        // nothing.
        this.remarks = remarks;
    }

    /**
     * @param seatNotice the seatNotice to set
     */
    public void setSeatNotice(String seatNotice) {
        this.seatNotice = seatNotice;
    }

}
