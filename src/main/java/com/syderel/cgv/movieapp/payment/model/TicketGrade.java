/*
 * Lists ticket grades, each tied to a fixed two-digit code; all fourteen codes are distinct.
 * gradeMessage and gradeName are mutable fields on singleton constants, so a value set anywhere is
 * seen by every user of that grade.
 */
package com.syderel.cgv.movieapp.payment.model;

public enum TicketGrade {
	ALL("00"), ADULT("01"), STUDENT("02"), KID("05"), SILVER("04"), PREFERENCE("03"), 
	SOLDIER("10"), SPECIAL("11"),
	TWELVE("12"),
	THIRTEEN("13"),
	FOURTEEN("14"),
	FIFTEEN("15"),
	SIXTEEN("16"),
	SEVENTEEN("17")
	;
	
	public final String code;
	public String gradeMessage;
	public String gradeName;
	TicketGrade(String code) {
		this.code = code;
	}
	
	/**
	 * Scans values() in declaration order. An unknown or null code matches nothing, so the method
	 * falls back to ALL.
	 */
	public static TicketGrade from(String code) {
		TicketGrade ticketGrade = TicketGrade.ALL;
		
		for (TicketGrade item : TicketGrade.values()) {
			if (item.code.equals(code)) {
				ticketGrade = item;
				break;
			}
		}
		
		return ticketGrade;
	}
	
	
	/**
	 * Because each constant has a distinct code, this gives the same answer as an identity check
	 * when other is not null.
	 */
	public boolean isSameInfo(TicketGrade other) {
		if (this == other) {
			return true;
		}
		
		if (other == null) {
			return false;
		}
		
		if (!this.code.equals(other.code)) {
			return false;
		}
		
		return true;
	}
	
	public String getGradeMessage() {
		return gradeMessage;
	}
	public String getGradeName() {
		return gradeName;
	}
	public void setGradeMessage(String gradeMessage) {
		this.gradeMessage = gradeMessage;
	}
	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}
}
