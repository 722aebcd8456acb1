/*
 * Adapts a MyCGVMainDTO to MyCGVMainViewModel by turning each raw field into display text. Every
 * getter maps a null or empty field to an empty string, so views never receive null from it.
 */
package com.syderel.cgv.movieapp.mycgv.viewmodel;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.MyCGVMainDTO;

public class MyCGVMainViewModelImpl implements MyCGVMainViewModel {

	private MyCGVMainDTO dto;
	
	public MyCGVMainViewModelImpl(MyCGVMainDTO myCGVMainDTO) {
		this.dto = myCGVMainDTO;
	}
	
	@Override
	public String getReservCount() {
		// Appends the count unit, e.g. "3" becomes "3건"; a missing count yields "" rather than a
		// bare suffix.
		return !StringUtil.isNullOrEmpty(dto.getReserveCnt()) ? dto
				.getReserveCnt() + "건" : "";
	}

	@Override
	public String getCJOnePoint() {
		// Same pattern with a "P" suffix, e.g. "1200" becomes "1200P".
		return !StringUtil.isNullOrEmpty(dto.getCjoneCurrentPoint()) ? dto
				.getCjoneCurrentPoint() + "P" : "";
	
	}

	@Override
	public String getFavoriteTheaterName() {
		return !StringUtil.isNullOrEmpty(dto.getFavoriteTheater()) ? dto
				.getFavoriteTheater() : "";
	}

	@Override
	public String getFavoriteCardName() {

		return !StringUtil.isNullOrEmpty(dto.getUserCreditCard()) ? dto
				.getUserCreditCard() : "";
	}

	@Override
	public String getPersonalBannerUrl() {
		return !StringUtil.isNullOrEmpty(dto.getPersonalBanner()) ? dto.getPersonalBanner() : "";
	}

}
