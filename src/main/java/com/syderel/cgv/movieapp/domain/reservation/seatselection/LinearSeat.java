package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.util.CJLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 10. 연속 선택 클래스<br>
 * 
 * 
 */
public class LinearSeat implements Iterable<Seat> {
    
	/**
	 * Every line built by getSeats copies this index and orient. Seats keep their insertion order.
	 */
	private int index;
    
	private Orientation orient;

    private List<Seat> seats; // 연속되는 좌석(연결좌석선택 다이얼로그) 그룹핑      


    public LinearSeat(int index, Orientation orient) {
        setIndex(index);
		this.orient = orient;
		this.seats = new ArrayList<Seat>();
	}
    
    /**
	 * 1.1. 추가 (연속(연결)좌석 그룹핑)
	 * @param seat
    */
    public void add(Seat seat) {
        seats.add(seat);
    }

    /**
	 * 1.2. 추가 (인덱스값 근거한 방식)
	 * 
     * @param index
     * @param seat
    */
    public void add(int index, Seat seat) {
        // Later seats shift right. The index must be between 0 and count() inclusive, or ArrayList
        // throws.
        seats.add(index, seat);
    }
    
    /**
	 * 1.3. 추가
     */
    public void add(LinearSeat seat) {
        // The other line's seats are appended in order, so both lines then hold the same Seat
        // objects.
        this.seats.addAll(seat.seats);
    }
    
    /**
	 * 1.4. 추가
	 *
	 * @param seats
     */
    public void addAll(Seats seats) {
    	for (Seat seat : seats) {
			this.add(seat);
		}
	}
    
    /**
	 * 1.5. 가져오기 (모델)
	 *
	 * @param index
	 * @return seat
     */
    public Seat get(int index) {
        return seats.get(index);
    }

    /**
	 * 1.6. 카운트
	 *
	 * @return count
	 */
    public int count() {
        return seats.size();
    }

    /**
	 * 1.7. boolean 값. 모든 좌석이 orient 방향으로 한 칸씩 연속되어 있는지 여부
     */
    public boolean isContinues() {
        // An empty or one-seat line counts as continuous. Each seat must be exactly one step past
        // the previous one along orient. Columns 3,4,5 pass, but 5,4,3 or 3,5 fail.
        if (!seats.isEmpty()) {
            int length = 0; // 이웃 좌석 간 거리
            
            Seat prev = seats.get(0); // 첫번째
            
            for (int i = 1; i < seats.size(); ++i) { // 다음번째부터 존재
                
            	length = calculateLenght(prev, seats.get(i)); // 이전 좌석에서 현재 좌석까지의 거리
                
            	if (length != 1) { // 길이가 1이 아니면 연속 아님
                    return false;
                }
            	prev = seats.get(i);
            }
            return true;
        } else {
            return true;
        }
    }

    /**
	 * 1.8. 가져오기 (모델) (첫번째)
	 *
	 * @return seat
     */
    public Seat getFirstSeat() {
    	Seat seat = null;
        // Returns null on an empty line. getFirstLocation and getLastLocation also give null in
        // that case.
        if (!seats.isEmpty()) {
        	seat = seats.get(0);
        }
        return seat;
    }

    /**
	 * 1.9. 가져오기 (좌표) (첫번째)
	 *
	 * @return location
     */
    public Location getFirstLocation() {
    	Location location = null;
    	
		if (!seats.isEmpty()) { // 비지 않으면
			location = getFirstSeat().getLocation();
		}
        return location;
    }

    /**
	 * 1.10. 가져오기 (모델) (가운데) 
	 *
	 * @return seat
     */
    public Seat getMiddleSeat() {
    	Seat seat = null;
    	
		// Only an odd count of 3 or more has a single middle seat. For 5 seats that is index 2.
		// For 1, 2 or any even count the result is null.
		if (seats.size() > 2 && (seats.size() % 2) != 0) { // 3개 이상 홀수개일 때만
			seat = seats.get(seats.size() / 2);
		}
        return seat;
    }

    /**
	 * 1.11. 가져오기 (모델) (마지막)
	 *
	 * @return seat
	 */
    public Seat getLastSeat() {
        Seat seat = null;
        
        if (!seats.isEmpty()) {
        	seat = seats.get(seats.size() - 1);
        }
        
        return seat;
    }

    /**
	 * 1.12. 가져오기 (좌표) (마지막)
	 *
	 * @return location
	 */
    public Location getLastLocation() {
        return !seats.isEmpty() ? getLastSeat().getLocation() : null;
    }

    /**
	 * 1.13. 방향 가져오기
	 *
	 * @param location
	 * @return SeatDirection
     */
    public SeatDirection getSearchDirection(Location location) {

    	if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / getSearchDirection / location : " + location);
    	
        int foundIndex = findIndex(location);

        // Seats pair up as (0,1), (2,3)... With 4 seats: 0 RIGHT, 1 LEFT, 2 RIGHT, 3 LEFT.
        if (isEvenCount()) { // 짝수개면 foundIndex 짝수이면 RIGHT, 홀수이면 LEFT
            return isEven(foundIndex) ? SeatDirection.RIGHT : SeatDirection.LEFT;
        }

        // 홀수개이고 4개 미만이면 MiddleIndex 기준 앞쪽은 짝수 RIGHT / 홀수 LEFT, 뒤쪽은 짝수 LEFT / 홀수 RIGHT
        if (count() < 4) {

            // Only 1 or 3 seats reach here. With 3: 0 RIGHT, 1 RIGHT, 2 LEFT. A single seat gives
            // LEFT.
            if (foundIndex < getMiddleIndex()) {
                return isEven(foundIndex) ? SeatDirection.RIGHT : SeatDirection.LEFT;
            } else {
                return isEven(foundIndex) ? SeatDirection.LEFT : SeatDirection.RIGHT;
            }
        }

        // 홀수개이고 4개 이상이면 앞쪽/뒷쪽은 foundIndex 짝홀에 따라, 중간은 RIGHT
        if (foundIndex < 3) { // [앞쪽]
            // Odd counts of 5 or more. With 7: 0 R, 1 L, 2 R, middle 3 R, 4 L, 5 R, 6 L. With 5
            // the front and back ranges overlap at index 2. The front test runs first, so index 2
            // gives RIGHT, and 3 R, 4 L.
            return isEven(foundIndex) ? SeatDirection.RIGHT : SeatDirection.LEFT;

        } else if (foundIndex > (count() - 4)) { // [뒷쪽]
            return isEven(foundIndex) ? SeatDirection.LEFT : SeatDirection.RIGHT;
            
        } else { // [중간]
            return SeatDirection.RIGHT;
        }
    }

    /**
	 * 1.14. boolean 값. 짝수개 여부
	 *
	 * @return boolean
     */
    public boolean isEvenCount() {
        return isEven(count());
    }

    /**
	 * 1.15. LinearSeat 새롭게 생성 및 리턴
	 *
	 * @param seat
	 * @param count
	 * @return LinearSeat
     */
    public LinearSeat scanLinearSeats(Seat seat, int count) {
    	
    	if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / scanLinearSeats / getName : " + (seat == null ? "null" : seat.getName()) + " / getSeatRelationCode : " + (seat == null ? "null" : seat.getSeatRelationCode()) + " / count : " + count);
        	
        // A relation code of "000" picks a run by position and search direction. Any other code
        // returns every seat in this line that shares that code, and count is then ignored.
        if ("000".equals(seat.getSeatRelationCode())) { // 연결된 좌석이 없는 좌석이면
        	return getSeats(seat.getLocation(), getSearchDirection(seat.getLocation()), count); // 선택한 좌석 위치에서 탐색 방향으로 count 만큼의 좌석을 가져옴
		} else { // 연결좌석이면 같은 연결코드의 좌석들을 그룹핑
			return getSeats(seat, count);
		}
    }

    /**
	 * 1.16. LinearSeat 새롭게 생성 및 리턴
	 *
	 * @param location
	 * @param direction
	 * @param count
	 * @return LinearSeat
     */
    public LinearSeat scanLinearSeats(Location location, SeatDirection direction, int count) {
        // The new line takes its row from location and uses ROW orientation, whatever this line's
        // own index and orient are.
        LinearSeat linSeat = new LinearSeat(location.getRow(), Orientation.ROW);
        linSeat.add(getSeats(location, direction, count));

        return linSeat;
    }

    /**
	 * 1.17. LinearSeat 가져오기
	 *
	 * @param location
	 * @param direction
	 * @param count
	 * @return linearSeat
	 */
    public LinearSeat getSeats(Location location, SeatDirection direction, int count) {
    	
    	if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / getSeats / location : " + location + " / direction : " + direction.name() + " / count : " + count);
    	
        // Both ends of the range are inclusive, so up to count + 1 seats come back. LEFT from
        // index 5 with count 2 covers 3..5, and RIGHT covers 5..7.
        int startIndex = 0, endIndex = 0, foundIndex = findIndex(location);
        
        CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / getSeats / foundIndex : " + foundIndex);
        CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / getSeats / getName : " + seats.get(foundIndex).getName() + " / getSeatRelationCode : " + seats.get(foundIndex).getSeatRelationCode()); 
        

        /* *************************************************************************************************
         * [*****] 조건별 색인 시작
         * ************************************************************************************************/
        
        if (direction.equals(SeatDirection.LEFT)) { // LEFT (왼쪽) - foundIndex 에서 count 만큼 왼쪽까지
        	CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / getSeats / LEFT");
        	
            startIndex = foundIndex - count; // (시작)(예비) 색인 위치를 count 만큼 앞으로
            
            if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / getSeats / LEFT / foundIndex : " + foundIndex + " / count : " + count + " / startIndex : " + startIndex);
            
            // Near the left edge fewer seats result. Index 1 with count 3 gives 0..1.
            if (startIndex < 0) { // (시작 보정)
            	if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / getSeats / LEFT / startIndex < 0 / startIndex = 0");
            	
                startIndex = 0;
            }
            
            CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / getSeats / LEFT / startIndex : " + startIndex);
            
            endIndex = foundIndex; // 끝은 선택 좌석
            
            CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / getSeats / LEFT / endIndex : " + endIndex);
            
        } else { // RIGHT (우측) - foundIndex 에서 count 만큼 오른쪽까지
        	CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / getSeats / RIGHT");
        	
            startIndex = foundIndex; // 시작은 선택 좌석
            
            endIndex = foundIndex + count; // (끝)(예비) 색인 위치를 count 만큼 뒤로

            // Near the right edge fewer seats result. With 6 seats, index 4 and count 2 gives
            // 4..5.
            if (endIndex >= count()) { // (끝 보정)
                endIndex = count() - 1;
                
                CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / getSeats / RIGHT / endIndex : " + endIndex + " / count() : " + count());
            }
        }
        
        /* *************************************************************************************************
         * [*****] SVIP 좌석 판단 색인 시작
         * ************************************************************************************************/
        
        if ((get(startIndex).getKind() == SeatKind.SVIP || get(endIndex).getKind() == SeatKind.SVIP) && get(startIndex).getKind() != get(endIndex).getKind()) { // 범위가 SVIP 경계에 걸치면 범위 보정
            // Only the two ends are compared, not the seats between them. If one end is SVIP and
            // the two differ in kind, the range shrinks to the picked seat. It keeps one outward
            // neighbour only when that neighbour's kind matches the picked seat. LEFT from 5 gives
            // 5..6 if seat 6 matches seat 5, otherwise 5..5.
            if (direction == SeatDirection.LEFT) { // LEFT 보정 (끝 좌석 기준, 다음 좌석이 같은 종류면 한칸 추가)
                if (endIndex != count() - 1) {
                    if (get(endIndex).getKind() == get(endIndex + 1).getKind()) {
                        startIndex = endIndex;
                        endIndex = endIndex + 1;
                    } else {
                        startIndex = endIndex;
                    }
                } else {
                    startIndex = endIndex;
                }
            } else { // RIGHT 보정 (시작 좌석 기준, 이전 좌석이 같은 종류면 한칸 추가)
                // This mirrors the LEFT case. RIGHT from 5 gives 4..5 if seat 4 matches seat 5,
                // otherwise 5..5. At index 0 only the picked seat is kept.
                if (startIndex != 0) {
                    if (get(startIndex).getKind() == get(startIndex - 1).getKind()) {
                        endIndex = startIndex;
                        startIndex = startIndex - 1;
                    } else {
                        endIndex = startIndex;
                    }
                } else {
                    endIndex = startIndex;
                }
            }
        }
        CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / getSeats / end / startIndex : " + startIndex + " / endIndex : " + endIndex);
        
        LinearSeat linearSeat = new LinearSeat(index, orient);
        
        // If the range falls outside the list, the returned line is empty.
        if (startIndex >= 0 && endIndex < count()) { // 인덱스 초과 방지
        	
            for (int i = startIndex; i <= endIndex; ++i) { // 지정된 범위의 좌석 색출
            	linearSeat.add(get(i));
            }
        }
        
        CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / getSeats / linearSeat_count : " + linearSeat.count());
        
        return linearSeat;
    }

    /**
	 * 1.18. LinearSeat 가져오기 (같은 연결코드의 좌석들)
	 *
	 * @param seat
	 * @param count
	 * @return LinearSeat
     */
    public LinearSeat getSeats(Seat seat, int count) {
    	
    	if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / 연접석선택 / getSeats / getName : " + (seat == null ? "null" : seat.getName()) + " / getSeatRelationCode : " + (seat == null ? "null" : seat.getSeatRelationCode()) + " / count : " + count);
    	
        // Every seat in this line with the same relation code, in list order. The picked seat is
        // included when it belongs to this line. count is only logged.
        ArrayList<Integer> list = findSeatRelationIndex(seat);
        
        if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / 연접석선택 / getSeats / indexList : " + (list == null ? "null" : list.toString()) + " / list_size : " + (list == null ? "null" : list.size()));
        
        LinearSeat linearSeat = new LinearSeat(index, orient); // 그룹핑 위해 생성

        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
            	
            	if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / 연접석선택 / getSeats / i : " + i + " / getName : " + seats.get(list.get(i)).getName() + " / getSeatRelationCode : " + seats.get(list.get(i)).getSeatRelationCode());
            	
                linearSeat.add(get(list.get(i))); // 그룹핑 리스트에 좌석객체 추가
            }
        }
        if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / 연접석선택 / getSeats / linearSeat_count : " + linearSeat.count());
        
        return linearSeat;
    }

    /**
	 * 1.19. boolean 값. 좌석 포함 여부
	 *
	 * @param temp
	 * @return boolean
     */
    public boolean isContain(Seat temp) {
        // Matching relies on Seat.equals, so it depends on how Seat defines equality.
        for (Seat seat : seats) {
            if (seat.equals(temp)) {
                return true;
            }
        }
        return false;
    }

    /**
	 * 1.20. 이터레이터 가져오기
	 *
	 * @return Iterator<Seat>
     */
    @Override
    public Iterator<Seat> iterator() {
        return seats.iterator();
    }


    /*
     * private
     */
    private int calculateLenght(Seat prev, Seat seat) { // orient 방향으로 두 좌석 사이 거리 계산
    	// This is the signed difference of seat minus prev along orient. Column 7 after column 6
    	// gives 1, and 6 after 7 gives -1.
    	int dim1 = 0;
    	int dim2 = 0;
    	
    	switch (orient) {
			case ROW:
				dim1 = seat.getLocation().getColumn();
				dim2 = prev.getLocation().getColumn();
				break;

			case COLUMN:
				dim1 = seat.getLocation().getRow();
				dim2 = prev.getLocation().getRow();
				break;
			default:
				break;
		}
        return dim1 - dim2;
    }

    /**
	 * 1.21. 색인 찾기 (색인 위치 근거한)
	 *
	 * @param location
	 * @return index
     */
    private int findIndex(Location location) { // 색인 위치 근거
    	
    	if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / findIndex / location : " + location);
    	
        // Returns the first seat whose location equals the given one, or -1 when none matches.
        int index = -1;
        
        if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / findIndex / seats_size : " + (seats == null ? "null" : seats.size()));
        
        for (int i = 0; i < seats.size(); ++i) {
            if (seats.get(i).getLocation().equals(location)) {
                index = i;
                
                CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / findIndex / i : " + i + " / index = i / break");
                break;
            }
        }
        CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / findIndex / return index : " + index);
        return index;
    }

    /**
     * 1.22. 연접 색인 찾기<br>
     *
	 * @param seat
	 * @return indexList
	 */
    private ArrayList<Integer> findSeatRelationIndex(Seat seat) { // 연접 색인 찾기 
    	
    	if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / findSeatRelationIndex / getName : " + (seat == null ? "null" : seat.getName()) + " / getSeatRelationCode : " + (seat == null ? "null" : seat.getSeatRelationCode()));
    	
        ArrayList<Integer> list = new ArrayList<Integer>();
        
        if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / findSeatRelationIndex / seats_size : " + (seats == null ? "null" : seats.size()));
        
        list.clear(); // 변수 clear
        
        for (int i = 0; i < seats.size(); ++i) { // loop 선택좌석 To 좌석정보리스트 아이템
        	
        	if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / findSeatRelationIndex / i : " + i + " / selectingSeat_getSeatRelationCode : " + seat.getSeatRelationCode() + " / seats_getSeatRelationCode : " + seats.get(i).getSeatRelationCode());
        	
            // equals is called on the picked seat's code, so that code must be non-null. Other
            // seats' codes may be null and simply do not match.
            if (seat.getSeatRelationCode().equals(seats.get(i).getSeatRelationCode())) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / findSeatRelationIndex / i : " + i + " / equals - getSeatRelationCode / list.add(i)");
                list.add(i); // 같은 연결코드 좌석의 인덱스 추가
            }
        }
        
        if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / LinearSeat / findSeatRelationIndex / return list : " + list.toString());
        
        return list; // indexList (find)
    }

    /**
	 * boolean 값. 짝수여부
	 *
	 * @param value
	 * @return boolean
	 */
    private boolean isEven(int value) {
        // Java's remainder keeps the sign, so -1 % 2 is -1 and negative odd values still count as
        // odd.
        return ((value % 2) == 0);
    }

    /**
	 * 미들 색인 가져오기
	 *
	 * @return middleIndex
     */
    private int getMiddleIndex() {
        // Integer division: 3 seats give 1, and 4 give 2.
        return count() / 2;
    }

    public enum Orientation { // 열거형 값정해주기 위한
        ROW,
        COLUMN;

        public static Orientation from(SeatDirection direction) {
            // Only ABOVE and BELOW map to COLUMN. Every other direction maps to ROW.
            return (direction.equals(SeatDirection.ABOVE) || direction.equals(SeatDirection.BELOW)) ? COLUMN : ROW;
        }
    }

    /*
     * Getters and Setters
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
