/*
 * Copies the six discount fields of a parsed coupon-number-check response into a new
 * CreditCouponNumCheckData. Result codes and messages are not carried over. The DTO is held from
 * construction, and each convert call builds a fresh object.
 */
package com.syderel.cgv.movieapp.dto.payment;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CreditCouponNumCheckData;

/**
* 서버 응답 DTO를 Data Model Object로 변환한다.
* Server Response DTO is converted to Data Model Object.
*/
public class CreditCouponNumCheckDTOConverter {
	CreditCouponNumCheckDTO dto;
	
	public CreditCouponNumCheckDTOConverter(CreditCouponNumCheckDTO dto) {
		this.dto = dto;
	}
	
	/**
	 * Each field goes through StringUtil.NullOrEmptyToString with "" as its fallback, because
	 * every source element is optional and may be absent from the response.
	 */
	public CreditCouponNumCheckData convert() {
		CreditCouponNumCheckData data = new CreditCouponNumCheckData();
		data.setDiscountQuantity(StringUtil.NullOrEmptyToString(dto.getDiscountQuantity(), ""));
		data.setDiscountMoney(StringUtil.NullOrEmptyToString(dto.getDiscountMoney(), ""));
		data.setDiscountTotal(StringUtil.NullOrEmptyToString(dto.getDiscountTotal(), ""));
		data.setDiscountTotalAmount(StringUtil.NullOrEmptyToString(dto.getDiscountTotalAmount(), ""));
		data.setDiscountMiniumAmount(StringUtil.NullOrEmptyToString(dto.getDiscountMiniumAmount(), ""));
		data.setDiscDescription(StringUtil.NullOrEmptyToString(dto.getDiscDescription(), ""));
		return data;
	}

}
