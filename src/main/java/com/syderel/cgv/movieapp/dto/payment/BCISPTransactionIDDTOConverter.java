/*
 * Copies the transaction ID and five discount strings from a parsed BCISPTransactionIDDTO into a
 * new BCISPTransactionIDData. The result codes, the messages and KVPWAPurl are not carried over.
 */
package com.syderel.cgv.movieapp.dto.payment;

import com.syderel.cgv.movieapp.payment.dto.BCISPTransactionIDData;

public class BCISPTransactionIDDTOConverter {
	
	BCISPTransactionIDDTO dto = null;	

	public BCISPTransactionIDDTOConverter(BCISPTransactionIDDTO dto) {
		this.dto = dto;
	}
	
	/**
	 * Throws NullPointerException if the converter was constructed with a null DTO.
	 */
	public BCISPTransactionIDData convert() {
		BCISPTransactionIDData data = new BCISPTransactionIDData();
		                          
		data.settId(dto.gettId());
		data.setPayMthd(dto.getPayMthd());
		data.setPreDscnWorkCd(dto.getPreDscnWorkCd());
		data.setPreDisMid(dto.getPreDisMid());
		data.setPreDscnTcktCnt(dto.getPreDscnTcktCnt());
		data.setPreDscnRealMid(dto.getPreDscnRealMid());


		return data;
	}	

}
