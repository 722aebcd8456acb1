/*
 * Mutable rule holding a minimum head count, a set of special theater codes and a set of allowed
 * head counts; both sets start empty and ignore repeated entries.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.seatselectionrule;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.SpecialTheaterCode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SeatSelectionRule {

	private int minimumHeadCount;
	private Set<SpecialTheaterCode> theaterCodes;
	private Set<Integer> allowHeadCounts;
	
	public SeatSelectionRule() {
		// Starts at 1 until setMinimumHeadCount replaces it; the setter accepts any int, including
		// zero or negatives.
		this.minimumHeadCount = 1;
		this.theaterCodes = new HashSet<SpecialTheaterCode>();
		this.allowHeadCounts = new HashSet<Integer>();
	}
	
	public int getMinimumHeadCount() {
		return this.minimumHeadCount;
	}
	
	public void setMinimumHeadCount( int minimumHeadCount ) {
		this.minimumHeadCount = minimumHeadCount;
	}
	
	public void addSpecialTheaterCode( SpecialTheaterCode theaterCode ) {
		theaterCodes.add( theaterCode );
	}
	
	public void addAllowHeadCount( int allowHeadCount ) {
		allowHeadCounts.add( allowHeadCount );
	}
	
	/**
	 * Copies every varargs value into the set in one call, so addAllowHeadCount(2, 4, 4) stores
	 * two counts.
	 */
	public void addAllowHeadCount( Integer ...allowHeadCounts ) {
		this.allowHeadCounts.addAll( Arrays.asList( allowHeadCounts ) );
	}
	
}
