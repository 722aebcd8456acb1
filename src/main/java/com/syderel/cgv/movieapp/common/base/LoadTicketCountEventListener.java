/*
 * A callback interface that reports either a loaded ticket count or an error message.
 */
package com.syderel.cgv.movieapp.common.base;

public interface LoadTicketCountEventListener {
	void onLoadedTicketCount(int ticketCount);
	void onLoadedTicketCountError(String message);
}
