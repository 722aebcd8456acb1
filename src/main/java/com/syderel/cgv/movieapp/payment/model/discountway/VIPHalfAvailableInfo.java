/*
 * Plain holder for VIP half-price availability data: annual and daily usage limits, a ticket
 * payment code, a ticket list, and a CJ point total. None of the values is checked against the
 * others, and the fields stay at 0 or null until set.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import java.util.List;
import java.util.Map;

public class VIPHalfAvailableInfo {
	private int annualMaxUsingCount; 
	private int dailyMaxUsingCount;
	private String ticketPaymentCode;
	/**
	 * Each ticket is a string-to-string map; the list is stored and returned as given, not copied.
	 */
	private List<Map<String,String>> tickets;
	private int totalCJPoint;

	public int getAnnualMaxUsingCount() {
		return annualMaxUsingCount;
	}

	public int getDailyMaxUsingCount() {
		return dailyMaxUsingCount;
	}

	public String getTicketPaymentCode() {
		return ticketPaymentCode;
	}

	public List<Map<String, String>> getTickets() {
		return tickets;
	}

	public int getTotalCJPoint() {
		return totalCJPoint;
	}

	public void setAnnualMaxUsingCount(int annualMaxUsingCount) {
		this.annualMaxUsingCount = annualMaxUsingCount;
	}

	public void setDailyMaxUsingCount(int dailyMaxUsingCount) {
		this.dailyMaxUsingCount = dailyMaxUsingCount;
	}

	public void setTicketPaymentCode(String ticketPaymentCode) {
		this.ticketPaymentCode = ticketPaymentCode;
	}

	public void setTickets(List<Map<String, String>> tickets) {
		this.tickets = tickets;
	}

	public void setTotalCJPoint(int totalCJPoint) {
		this.totalCJPoint = totalCJPoint;
	}
}
