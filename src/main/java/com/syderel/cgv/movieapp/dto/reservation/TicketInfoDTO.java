package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Ticket grade (type code, name, message) read from a TICKET_INFO element of the seat chart.
 */
@Root(name = "TICKET_INFO", strict = false)
public class TicketInfoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Element(name = "TICKET_TYPE", required = false)
	private String ticketType;

	@Element(name = "TICKET_NAME", required = false)
	private String ticketName;

	@Element(name = "TICKET_MESSAGE", required = false)
	private String ticketMessage;

	public String getTicketType() {
		return ticketType;
	}

	public String getTicketName() {
		return ticketName;
	}

	public String getTicketMessage() {
		return ticketMessage;
	}

	@Override
	public String toString() {
		return "TicketInfoDTO [" + "ticketType=" + ticketType + ", ticketName=" + ticketName + ", ticketMessage=" + ticketMessage + "]";
	}
}
