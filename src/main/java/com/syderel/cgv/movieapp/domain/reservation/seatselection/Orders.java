package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;

import java.util.ArrayList;
import java.util.List;

/**
 * 4. Orders<br>
 * 
 *
 */
public class Orders extends CGVMovieAppModelContainer<Order> {

	
	/**
	 * 4.1. 좌석 그룹 (리스트)
	 *
	 * @return seats
	 */
	public Seats getSeatsList() {
		// One seat per order, in getModels() order.
		Seats seats = new Seats();
		
		for (Order order : getModels()) {
			seats.add(order.getSeat());
		}
		return seats;
	}
	
	
	/**
	 * 4.2. 정수 값. 총 가격
	 *
	 * @return totalPrice
	 */
	public int getTotalPrice() {
		// The sum is kept in an int. An empty container gives 0.
		int price = 0;
		
		for (Order order : getModels()) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / Orders / getTotalPrice / getPrice : " + order.getPrice());
			price += order.getPrice(); // 가격 합산
		}
		CJLog.d(getClass().getSimpleName(), "pjcLog / Orders / getTotalPrice / return getPrice : " + price);
		
		return price;
	}
	
	
	/**
	 * 4.3. 정수 값. 총 가격 (티켓 등급별)
	 *
	 * @param grade
	 * @return totalPrice
	 */
	public int getTotalPrice(TicketGrade grade) {
		int totalPrice = 0;
		
		for (Order order : getModels()) {
			// Grades are compared with ==, so only orders holding that same grade instance are
			// counted. A null grade matches orders that have no grade.
			if (order.getTicketGrade() == grade) { // 해당 등급의 가격만 합산
				totalPrice += order.getPrice();
			}
		}
		return totalPrice;
	}
	
	
	/**
	 * 4.4. 정수 값. 총 인원 (티켓 등급별)
	 *
	 * @param grade
	 * @return count
	 */
	public int getCount(TicketGrade grade) {
		int count = 0;
		
		for (Order order : getModels()) {
			if (order.getTicketGrade() == grade) {
				count++;
			}
		}
		return count;
	}
	
	
	/**
	 * 4.5. String 값. 좌석 코드 리스트 (끝에 ; 넣지X)
	 * @return seatCodeList
	 */
	public String getSeatListCodeStr() {
		// 좌석 코드 list
		int listSize = getModels().size();
		// Counting iterations marks the last element without an index. Three orders give "a;b;c",
		// and no orders give an empty string.
		int leafSize = 0; // 순회 개수
		
		StringBuilder sb = new StringBuilder();
		
		for (Order order : getModels()) {
			leafSize++;
			
			sb.append(order.getSeat().getCode());
			
			if (leafSize < listSize) { // 리스트 끝번호 인덱스가 아닐때만 세미콜론을 넣어줌
				sb.append(";");
			}
		}
		return sb.toString();
	}
	
	
	/**
	 * 4.6. String 값. 좌석 NAME 리스트 (끝에 ; 넣지X)
	 *
	 * @return seatNameList
	 */
	public String getSeatListNoStr() {
		// 좌석 이름 list
		int listSize = getModels().size();
		int leafSize = 0; // 순회 개수
		
		StringBuilder sb = new StringBuilder();
		
		for (Order order : getModels()) {
			leafSize++;
			
			sb.append(order.getSeat().getName());
			
			if (leafSize < listSize) { // 리스트 끝번호 인덱스가 아닐때만 세미콜론을 넣어줌
				sb.append(";");
			}
		}
		return sb.toString();
	}
	
	
	/**
	 * 4.7. String 값. 좌석 Rating 리스트 (끝에 ; 넣지X)
	 *
	 * @return seatRatingList
	 */
	public String getSeatRatingStr() { // 좌석 등급 코드 list
		int listSize = getModels().size();
		int leafSize = 0;
		
		StringBuilder sb = new StringBuilder();
		
		for (Order order : getModels()) {
			leafSize++;
			
			// Each seat must carry a rating, whose code field is appended.
			sb.append(order.getSeat().getRating().code);
			
			if (leafSize < listSize) {
				sb.append(";");
			}
		}

		return sb.toString();
	}
	
	
	/**
	 * 4.8. String 값. 좌석 가격 리스트 (끝에 ; 넣지X)
	 *
	 * @return ticketPriceList
	 */
	public String getTicketPriceStr() { // 좌석 가격 list
		int listSize = getModels().size();
		int leafSize = 0;
		
		StringBuilder sb = new StringBuilder();
		
		for (Order order : getModels()) {
			leafSize++;
			
			sb.append(order.getPrice());
			
			if (leafSize < listSize) {
				sb.append(";");
			}
		}

		return sb.toString();
	}
	
	
	/**
	 * 4.9. String 값. 티켓 등급 리스트 (끝에 ; 넣지X)
	 *
	 * @return ticketGradeList
	 */
	public String getTicketGradeStr() { // 티켓 등급 list
		int listSize = getModels().size();
		int leafSize = 0;
		
		StringBuilder sb = new StringBuilder();
		
		for (Order order : getModels()) {
			leafSize++;
			
			// Each order must carry a ticket grade, whose code field is appended.
			sb.append(order.getTicketGrade().code);
			
			if (leafSize < listSize) {
				sb.append(";");
			}
		}

		return sb.toString();
	}
	
	
	/**
	 * 4.10. Order 비적용 판단
	 *
	 * @param orders
	 * @return order
	 */
	public Order getNotAppliedOrder(List<Order> orders) {
		// Returns the first local order, in getModels() order, with no equal entry in orders, or
		// null when all match. An empty orders list makes the first local order the result.
		boolean found = false;
		
		for (Order localItem : getModels()) {
			found = false;

			for (Order item : orders) {
				if (localItem.equals(item)) {
					found = true;
				}
			}
			
			if (!found) { // 비적용이면 해당 객체 리턴하고 영역 탈출
				return localItem;
			}
		}
		return null;
	}
	
	
	/**
	 * 4.11. Order 비적용 판단 (isSameInfo 비교)
	 *
	 * @param orders
	 * @return order
	 */
	public Order getNotAppliedOrder_Ex(List<Order> orders) {
		// Same as getNotAppliedOrder, but entries match through isSameInfo instead of equals.
		boolean found = false;
		
		for (Order localItem : getModels()) {
			found = false;

			for (Order item : orders) {
				if (localItem.isSameInfo(item)) {
					found = true;
				}
			}
			
			if (!found) {
				return localItem;
			}
		}
		return null;
	}
	
	
	/**
	 * 4.12. Order 목록 가져오기 (비적용자 리스트)
	 *
	 * @param orders
	 * @return notAppliedOrder
	 */
	public List<Order> getNotAppliedOrders(List<Order> orders) {
		// Collects every unmatched local order in getModels() order. It returns an empty list,
		// never null, when all match.
		List<Order> notAppliedOrder = new ArrayList<>();
		boolean found = false;
		
		for (Order localItem : getModels()) {
			found = false;

			for (Order item : orders) {
				if (localItem.equals(item)) {
					found = true;
				}
			}
			
			if (found) {
				continue;
			}
			notAppliedOrder.add(localItem);
		}
		return notAppliedOrder;
	}
	
	
	/**
	 * 4.13. 포함 boolean 값
	 * 
	 * @param temp
	 * @return boolean
	 */
	public boolean hasOrder(Order temp) {
		// True when any held order equals temp. Returns false on an empty container.
		boolean has = false;
		
		for (Order order : getModels()) {
			if (order.equals(temp)) {
				has = true;
			}
		}
		return has;
	}
	
	
	/**
	 * 4.14. 카운트
	 *
	 * @return count
	 */
	public int getCount() {
		return count();
	}
}
