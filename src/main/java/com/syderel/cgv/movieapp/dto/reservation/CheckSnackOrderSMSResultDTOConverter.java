/*
 * Copies the four show and log flags of a snack order result into one SnackOrder created with the
 * converter, and getSnackOrder returns that same instance on every call.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import com.syderel.cgv.movieapp.payment.model.SnackOrder;

/**
 * 스낵 주문 노출 여부 결과를 SnackOrder 로 변환
 */

public class CheckSnackOrderSMSResultDTOConverter {
	private SnackOrder snackOrder = new SnackOrder();
	public CheckSnackOrderSMSResultDTOConverter(CheckSnackOrderSMSResultDTO dto) {
		// A null result sets all four flags to false instead of failing, so a missing response
		// still gives a SnackOrder with every flag off.
		if (dto == null) {
			snackOrder.setSnackShowYn(false);
			snackOrder.setPopupShowYn(false);
			snackOrder.setSimplePayShowYn(false);
			snackOrder.setRegAppPayLogYn(false);
		} else {
			snackOrder.setSnackShowYn(dto.getSnackShowYn());
			snackOrder.setPopupShowYn(dto.getPopupShowYn());
			snackOrder.setSimplePayShowYn(dto.getSimplePayShowYn());
			snackOrder.setRegAppPayLogYn(dto.getRegAppPayLogYn());
		}
		
	}
	public SnackOrder getSnackOrder() {
		return snackOrder;
	}
}
