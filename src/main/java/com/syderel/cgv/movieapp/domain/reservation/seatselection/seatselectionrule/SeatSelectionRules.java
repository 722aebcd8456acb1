/*
 * Maps any key object to one SeatSelectionRule; adding under an existing key replaces the old
 * rule, and an unknown key returns null.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.seatselectionrule;

import java.util.HashMap;
import java.util.Map;

public class SeatSelectionRules {

	private Map<Object, SeatSelectionRule> ruleMap;
	
	public SeatSelectionRules() {
		this.ruleMap = new HashMap<Object, SeatSelectionRule>();
	}
	
	public void add( Object key, SeatSelectionRule rule ) {
		ruleMap.put( key, rule );
	}
	
	public SeatSelectionRule get( Object key ) {
		return ruleMap.get( key );
	}
	
}
