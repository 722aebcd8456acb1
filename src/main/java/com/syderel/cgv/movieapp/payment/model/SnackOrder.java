/*
 * A mutable holder of four independent yes/no flags, each false until its setter is called. It
 * implements Serializable with a fixed version id, so these four fields make up its serialized
 * form.
 */
package com.syderel.cgv.movieapp.payment.model;

import java.io.Serializable;

/**
 * 간편결제 상태값을 관리하는 클래스
 */
public class SnackOrder implements Serializable {
	
	private static final long serialVersionUID = 4866213177798590603L;

	/**
	 * Each flag has one getter and one setter. No method reads or changes more than one flag, so
	 * setting one flag never affects another.
	 */
	private boolean isPopupShowYn;
	private boolean isRegAppPayLogYn;
	private boolean isSimplePayShowYn;
	private boolean isSnackShowYn;
	
	public boolean isPopupShowYn() {
		return isPopupShowYn;
	}
	public boolean isRegAppPayLogYn() {
		return isRegAppPayLogYn;
	}
	public boolean isSimplePayShowYn() {
		return isSimplePayShowYn;
	}
	public boolean isSnackShowYn() {
		return isSnackShowYn;
	}
	public void setPopupShowYn(boolean isPopupShowYn) {
		this.isPopupShowYn = isPopupShowYn;
	}
	public void setRegAppPayLogYn(boolean isRegAppPayLogYn) {
		this.isRegAppPayLogYn = isRegAppPayLogYn;
	}
	public void setSimplePayShowYn(boolean isSimplePayShowYn) {
		this.isSimplePayShowYn = isSimplePayShowYn;
	}
	public void setSnackShowYn(boolean isSnackShowYn) {
		this.isSnackShowYn = isSnackShowYn;
	}
	
	
}
