/*
 * Holds a list of BeforeMobileTicket objects plus one optional banner made of an image URL and a
 * link URL. The list is exposed by index, count and iteration. The banner stays null until
 * setBanner creates one, and clear empties only the tickets, leaving the banner in place.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 휴대폰 상영권 정보 리스트
 */
public class BeforeMobileTickets implements Iterable<BeforeMobileTicket> {
	
	class Banner {
		public Banner(String imageUrl, String linkUrl) {
			this.imageUrl = imageUrl;
			this.linkUrl = linkUrl;
		}

		private String imageUrl;
		private String linkUrl;

		public String getImageUrl() {
			return imageUrl;
		}

		public String getLinkUrl() {
			return linkUrl;
		}
	}

	private List<BeforeMobileTicket> beforeMobileTickets = new ArrayList<>();
	
	private Banner banner;

	public void clear() {
		beforeMobileTickets.clear();
	}
	
	public int getCount() {
		return beforeMobileTickets.size();
	}
	
	public BeforeMobileTicket getMobileTicket(int index) {
		// Throws IndexOutOfBoundsException for any index outside 0 to getCount() − 1.
		return beforeMobileTickets.get(index);
	}
	
	public void addMobileTicket(BeforeMobileTicket mobileTicket) {
		beforeMobileTickets.add(mobileTicket);
	}

	public Banner getBanner() {
		return banner;
	}

	public void setBanner(String imageUrl, String linkUrl) {
		banner = new Banner(imageUrl, linkUrl);
	}

	public boolean isEmpty() {
		return beforeMobileTickets.isEmpty();
	}

	@Override
	public Iterator<BeforeMobileTicket> iterator() {
		// Returns the live list's iterator. Adding or clearing tickets while iterating can make it
		// throw ConcurrentModificationException.
		return beforeMobileTickets.iterator();
	}
}
