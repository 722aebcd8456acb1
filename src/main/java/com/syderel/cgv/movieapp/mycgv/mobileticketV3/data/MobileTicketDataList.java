/*
 * Holds an ordered list of MobileTicket objects plus an update timestamp string. Tickets are added
 * in order and read back by position or by iteration, and the timestamp is stored and returned as
 * given.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * MobileTicketData(예매 티켓)을 관리하기 위한 리스트
 */

public class MobileTicketDataList implements Iterable<MobileTicket> {
	private List<MobileTicket> mobileTickets;

	private String updateTimestamp;

	public MobileTicketDataList() {
		mobileTickets = new ArrayList<MobileTicket>();
	}

	public void clear() {
		mobileTickets.clear();
	}

	public int getCount() {
		return mobileTickets.size();
	}

	/**
	 * Throws IndexOutOfBoundsException when position is outside 0 to getCount() minus one, so
	 * callers check the count first.
	 */
	public MobileTicket getMobileTicket(int position) {
		return mobileTickets.get(position);
	}

	public void addMobileTicket(MobileTicket mobileTicket) {
		mobileTickets.add(mobileTicket);
	}

	public boolean isEmpty() {
		return  mobileTickets.isEmpty();
	}

	@Override
	public Iterator<MobileTicket> iterator() {
		// Iterates the backing list directly; changing the list during iteration fails with
		// ConcurrentModificationException.
		return mobileTickets.iterator();
	}

	/**
	 * @return the updateTimestamp
	 */
	public String getUpdateTimestamp() {
		return updateTimestamp;
	}

	/**
	 * @param updateTimestamp
	 *            the updateTimestamp to set
	 */
	public void setUpdateTimestamp(String updateTimestamp) {
		this.updateTimestamp = updateTimestamp;
	}

}
