/*
 * Holds an ordered, growable list of MobileTicket items, supports for-each through its iterator,
 * and keeps an update timestamp string beside them.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MobileTickets implements Iterable<MobileTicket>{

	private List<MobileTicket> mobileTickets = new ArrayList<MobileTicket>();
	/**
	 * Set and read only as given; clear empties the list but leaves this value as it was.
	 */
	private String updateTimestamp;
	
	@Override
	public Iterator<MobileTicket> iterator() {
		return mobileTickets.iterator();
	}
	
	public void clear() {
		mobileTickets.clear();
	}
	
	public int getCount() {
		return mobileTickets.size();
	}
	
	public MobileTicket getMobileTicket(int index) {
		return mobileTickets.get(index);
	}
	
	public void addMobileTicket(MobileTicket mobileTicket) {
		mobileTickets.add(mobileTicket);
	}
	
	public boolean isEmpty() {
		return mobileTickets.isEmpty();
	}

	public String getUpdateTimestamp() {
		return updateTimestamp;
	}

	public void setUpdateTimestamp(String updateTimestamp) {
		this.updateTimestamp = updateTimestamp;
	}
	
}
