/*
 * Holds the reply to a wishlist registration: a result code, a message and the reference value,
 * all stored as package-access strings with plain accessors.
 */
package com.syderel.cgv.movieapp.domain.main;

import java.io.Serializable;

public class NowMovieWish implements Serializable{

	private static final long serialVersionUID = 2189972294586696329L;

	String hmResultCd;  //결과 코드
	String hmResultMsg; //메시지
	String seq;         //위시리스트 등록 참조값

	public String getHmResultCd() {
		return hmResultCd;
	}

	public void setHmResultCd(String hmResultCd) {
		this.hmResultCd = hmResultCd;
	}

	public String getHmResultMsg() {
		return hmResultMsg;
	}

	public void setHmResultMsg(String hmResultMsg) {
		this.hmResultMsg = hmResultMsg;
	}

	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
}
