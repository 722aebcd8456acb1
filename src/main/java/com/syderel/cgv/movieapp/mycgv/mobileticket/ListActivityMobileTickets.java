/*
 * Same structure as BeforeMobileTickets, but for MobileTicket. It keeps an ArrayList with index,
 * count and iterator access, plus a banner that stays null until setBanner is called. clear
 * removes only the tickets, leaving any banner in place.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 휴대폰 상영권 정보 리스트
 */
public class ListActivityMobileTickets implements Iterable<MobileTicket> {
	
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

	private List<MobileTicket> mobileTickets = new ArrayList<>();
	
	private Banner banner;

	public void clear() {
		mobileTickets.clear();
	}
	
	public int getCount() {
		return mobileTickets.size();
	}
	
	public MobileTicket getMobileTicket(int index) {
		// The index must lie between 0 and getCount() − 1, otherwise ArrayList throws
		// IndexOutOfBoundsException.
		return mobileTickets.get(index);
	}
	
	public void addMobileTicket(MobileTicket mobileTicket) {
		mobileTickets.add(mobileTicket);
	}

	public Banner getBanner() {
		return banner;
	}

	/**
	 * Each call builds a new Banner that replaces the previous one; neither URL is checked for
	 * null.
	 */
	public void setBanner(String imageUrl, String linkUrl) {
		banner = new Banner(imageUrl, linkUrl);
	}

	public boolean isEmpty() {
		return mobileTickets.isEmpty();
	}

	@Override
	public Iterator<MobileTicket> iterator() {
		return mobileTickets.iterator();
	}
}
