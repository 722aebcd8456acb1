/*
 * Maps the RESULT root of the mobile-ticket list response. The top level holds a required result
 * code and message and an optional update timestamp. The purchase result code, its message and the
 * reservation list are read from inside a BUYMOVIE_RESULT child via @Path. Every field has a
 * setter, and toString renders all fields except the timestamp, expanding the list one reservation
 * per line.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class ListMobileTicket implements Serializable {

	/**
	 * Fixes the Java serialization identity; changing it makes previously serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 6267252129657083902L;

	@Element(name = "RESULT_CD")
	private String resultCode;

	@Element(name = "RESULT_MSG")
	private String resultMessage;

	@Element(name = "UPDATE_TIMESTAMP", required = false)
	private String updateTimestamp;

	/**
	 * A missing BUYMOVIE_RESULT leaves these three fields null rather than failing the parse.
	 */
	@Path("BUYMOVIE_RESULT")
	@Element(name = "BM_RESULT_CD", required = false)
	private String buyMovieResultCode;

	@Path("BUYMOVIE_RESULT")
	@Element(name = "BM_RESULT_MSG", required = false)
	private String buyMovieResultMessage;

	/**
	 * Inline: the reservation items sit directly inside BUYMOVIE_RESULT with no wrapper, each
	 * parsed into a TicketReservationDTO, and the field is null when there are none.
	 */
	@Path("BUYMOVIE_RESULT")
	@ElementList(name = "LIST_RESERVATION", inline = true, required = false)
	private List<TicketReservationDTO> mobileTicketList;

	@Override
	public String toString() {
		return "ListMobileTicket{" +
			"resultCode='" + resultCode + '\'' +
			", resultMessage='" + resultMessage + '\'' +
			", buyMovieResultCode='" + buyMovieResultCode + '\'' +
			", buyMovieResultMessage='" + buyMovieResultMessage + '\'' +
			", mobileTicketList=" + getMobileTicketListString()+
			'}';
	}

	/**
	 * Joins each TicketReservationDTO's toString with a trailing newline, so two items T1 and T2
	 * give "T1\nT2\n". A null list gives "".
	 */
	public String getMobileTicketListString() {
		String result = "";
		if (mobileTicketList != null) {
			Iterator<TicketReservationDTO> seatItr = mobileTicketList.iterator();
			while (seatItr.hasNext()) {
				result += seatItr.next() + "\n";
			}
		}
		return result;
	}


	public String getBuyMovieResultCode() {
		return buyMovieResultCode;
	}

	public String getBuyMovieResultMessage() {
		return buyMovieResultMessage;
	}

	public List<TicketReservationDTO> getMobileTicketList() {
		return mobileTicketList;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getUpdateTimestamp() {
		return updateTimestamp;
	}

	public void setBuyMovieResultCode(String buyMovieResultCode) {
		this.buyMovieResultCode = buyMovieResultCode;
	}

	public void setBuyMovieResultMessage(String buyMovieResultMessage) {
		this.buyMovieResultMessage = buyMovieResultMessage;
	}

	public void setMobileTicketList(List<TicketReservationDTO> mobileTicketList) {
		this.mobileTicketList = mobileTicketList;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setUpdateTimestamp(String updateTimestamp) {
		this.updateTimestamp = updateTimestamp;
	}
}
