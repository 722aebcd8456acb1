package com.syderel.cgv.movieapp.domain.reservation;

/**
 * Four screen time states, declared in this fixed order.
 */
public enum ScreenTimeStatus {
	
	AVAILABLE, READY, CLOSE, SOLD_OUT;
	
}
