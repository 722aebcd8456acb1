/*
 * Maps the RESULT root of the reservation-confirmation response. It holds a required result code
 * and message, an optional update timestamp, a NOT_CANCEL_TIME string, ten numbered cancel alerts,
 * a CO_CP value and any number of MAIN_UNIT blocks, each parsed into a GetTicketMainUnitDTO.
 * ListConfirmReservationConverter copies these values into a ticket data manager, and the setters
 * let callers overwrite them beforehand. toString renders every field except CO_CP, with units
 * expanded one per line.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class ListConfirmReservation implements Serializable {

	/**
	 * Fixes the Java serialization identity; changing it makes previously serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = -5990756131717282686L;

	/**
	 * RESULT_CD and RESULT_MSG are the only required elements, so Simple rejects a response that
	 * lacks either one.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;

	@Element(name = "RESULT_MSG")
	private String resultMessage;

	@Element(name = "UPDATE_TIMESTAMP", required = false)
	private String updateTimestamp;

	/**
	 * Kept as a string; the converter turns it into an int through CommonUtil.parseInt, with
	 * 900000 as its second argument.
	 */
	@Element(name = "NOT_CANCEL_TIME", required = false)
	private String notCancelTime;

	/**
	 * Ten alert slots, each null when its element is missing. The converter forwards all ten to
	 * one manager type and only the first five to the other.
	 */
	@Element(name = "CANCEL_ALERT_1", required =  false)
	private String cancelAlert_1;

	@Element(name = "CANCEL_ALERT_2", required =  false)
	private String cancelAlert_2;

	@Element(name = "CANCEL_ALERT_3", required =  false)
	private String cancelAlert_3;

	@Element(name = "CANCEL_ALERT_4", required =  false)
	private String cancelAlert_4;

	@Element(name = "CANCEL_ALERT_5", required =  false)
	private String cancelAlert_5;

	@Element(name = "CANCEL_ALERT_6", required =  false)
	private String cancelAlert_6;

	@Element(name = "CANCEL_ALERT_7", required =  false)
	private String cancelAlert_7;

	@Element(name = "CANCEL_ALERT_8", required =  false)
	private String cancelAlert_8;

	@Element(name = "CANCEL_ALERT_9", required =  false)
	private String cancelAlert_9;

	@Element(name = "CANCEL_ALERT_10", required =  false)
	private String cancelAlert_10;

	/**
	 * Only the mobileticketV3 manager overload of the converter receives this value.
	 */
	@Element(name = "CO_CP", required = false)
	private String coCP;

	/**
	 * Inline: MAIN_UNIT elements repeat directly under RESULT without a wrapper, and the field is
	 * null, not empty, when none appear.
	 */
	@ElementList(name = "MAIN_UNIT", inline = true, required = false)
	private List<GetTicketMainUnitDTO> mainUnitList;

	@Override
	public String toString() {
		return "ListConfirmReservation{" +
			"resultCode='" + resultCode + '\'' +
			", resultMessage='" + resultMessage + '\'' +
			", updateTimestemp='" + updateTimestamp + '\'' +
			", notCancelTime='" + notCancelTime + '\'' +
			", cancelAlert_1='" + cancelAlert_1 + '\'' +
			", cancelAlert_2='" + cancelAlert_2 + '\'' +
			", cancelAlert_3='" + cancelAlert_3 + '\'' +
			", cancelAlert_4='" + cancelAlert_4 + '\'' +
			", cancelAlert_5='" + cancelAlert_5 + '\'' +
			", cancelAlert_6='" + cancelAlert_6 + '\'' +
			", cancelAlert_7='" + cancelAlert_7 + '\'' +
			", cancelAlert_8='" + cancelAlert_8 + '\'' +
			", cancelAlert_9='" + cancelAlert_9 + '\'' +
			", cancelAlert_10='" + cancelAlert_10 + '\'' +
			", mainUnitList='" + getMainUnitListString() + '\'' +
			'}';
	}

	/**
	 * Appends each unit's toString plus a newline, so two units U1 and U2 give "U1\nU2\n". A null
	 * or empty list gives "".
	 */
	public String getMainUnitListString() {
		String result = "";
		if (mainUnitList != null) {
			Iterator<GetTicketMainUnitDTO> seatItr = mainUnitList.iterator();
			while (seatItr.hasNext()) {
				result += seatItr.next() + "\n";
			}
		}
		return result;
	}

	public String getCancelAlert_1() {
		return cancelAlert_1;
	}

	public String getCancelAlert_10() {
		return cancelAlert_10;
	}

	public String getCancelAlert_2() {
		return cancelAlert_2;
	}

	public String getCancelAlert_3() {
		return cancelAlert_3;
	}

	public String getCancelAlert_4() {
		return cancelAlert_4;
	}

	public String getCancelAlert_5() {
		return cancelAlert_5;
	}

	public String getCancelAlert_6() {
		return cancelAlert_6;
	}

	public String getCancelAlert_7() {
		return cancelAlert_7;
	}

	public String getCancelAlert_8() {
		return cancelAlert_8;
	}

	public String getCancelAlert_9() {
		return cancelAlert_9;
	}

	public String getCoCP() {
		return coCP;
	}

	public List<GetTicketMainUnitDTO> getMainUnitList() {
		return mainUnitList;
	}

	public String getNotCancelTime() {
		return notCancelTime;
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

	/**
	 * The setters perform no checks; whatever value is set here is what the converter later
	 * copies.
	 */
	public void setCancelAlert_1(String cancelAlert_1) {
		this.cancelAlert_1 = cancelAlert_1;
	}

	public void setCancelAlert_10(String cancelAlert_10) {
		this.cancelAlert_10 = cancelAlert_10;
	}

	public void setCancelAlert_2(String cancelAlert_2) {
		this.cancelAlert_2 = cancelAlert_2;
	}

	public void setCancelAlert_3(String cancelAlert_3) {
		this.cancelAlert_3 = cancelAlert_3;
	}

	public void setCancelAlert_4(String cancelAlert_4) {
		this.cancelAlert_4 = cancelAlert_4;
	}

	public void setCancelAlert_5(String cancelAlert_5) {
		this.cancelAlert_5 = cancelAlert_5;
	}

	public void setCancelAlert_6(String cancelAlert_6) {
		this.cancelAlert_6 = cancelAlert_6;
	}

	public void setCancelAlert_7(String cancelAlert_7) {
		this.cancelAlert_7 = cancelAlert_7;
	}

	public void setCancelAlert_8(String cancelAlert_8) {
		this.cancelAlert_8 = cancelAlert_8;
	}

	public void setCancelAlert_9(String cancelAlert_9) {
		this.cancelAlert_9 = cancelAlert_9;
	}

	public void setCoCP(String coCP) {
		this.coCP = coCP;
	}

	public void setMainUnitList(List<GetTicketMainUnitDTO> mainUnitList) {
		this.mainUnitList = mainUnitList;
	}

	public void setNotCancelTime(String notCancelTime) {
		this.notCancelTime = notCancelTime;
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
