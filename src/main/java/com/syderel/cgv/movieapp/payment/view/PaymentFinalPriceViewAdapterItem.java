/*
 * Holds one price line: its title, price text, enabled flag, minus icon visibility, and title and
 * price colours. A new line starts enabled, with the icon hidden and the default colour resources.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.view.View;

import com.braroza.android.movieapp.R;

class PaymentFinalPriceViewAdapterItem {
	private String titleText;
	private String priceText;
	private boolean isEnabled;
    /**
     * Holds a View visibility constant that is passed straight to the icon's setVisibility.
     */
    private int minusIconVisibility;
	/**
	 * Both colour fields hold colour resource ids, not colour values, and the adapter resolves
	 * them when drawing.
	 */
	private int titleTextColor;
	private int priceTextColor;
	
	public PaymentFinalPriceViewAdapterItem(String titleText, String priceText) {
		this.titleText = titleText;
		this.priceText = priceText;
		isEnabled = true;
		this.titleTextColor = R.color.main_title_text;
		this.priceTextColor = R.color.payment_info_text;
        this.minusIconVisibility = View.GONE;
	}

    public int getMinusIconVisibility() {
        return minusIconVisibility;
    }
    
    public String getPriceText() {
		return priceText;
	}

	/**
	 * 리스트 아이템의 가격텍스트 색상 반환
	 */
	public int getPriceTextColor() {
		return priceTextColor;
	}

	public String getTitleText() {
		return titleText;
	}

	/**
	 * 리스트 아이템의 타이틀 텍스트 색상 반환
	 */
	public int getTitleTextColor() {
		return titleTextColor;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	public void setIsEnabled(boolean isEnable) {
		this.isEnabled = isEnable;
	}

    public void setMinusIconVisibility(int minusIconVisibility) {
        this.minusIconVisibility = minusIconVisibility;
    }

	public void setPriceText(String priceText) {
		this.priceText = priceText;
	}

	public void setPriceTextColor(int priceTextColor) {
		this.priceTextColor = priceTextColor;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public void setTitleTextColor(int titleTextColor) {
		this.titleTextColor = titleTextColor;
	}

}
