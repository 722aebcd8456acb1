/*
 * Supplies the settings for one kind of prepaid card or gift voucher to the shared prepay card
 * list: its error messages, a unit price of 100, the code "A4", a visible all-cards area and
 * register and close actions. It also keeps the running total of applied prepay money in a field
 * that the base class reads and writes through the getter and setter.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import com.braroza.android.movieapp.R;

/**
 * 할인권/금액권 리스트 Fragment
 */
public class CGVPrePayCardFragment extends PrePayCardFragment {

    private static final int MIN_USABLE_CGV_PRE_PAY_CARD_PRICE = 100;          //사용가능한 최소 제휴 금액권 금액
    /**
     * Starts at 0 and changes only through setTotalPrePayMoney.
     */
    private int mCGVGiftTotalMoney = 0;


    @Override
    protected void onClickRegistButton() {
        // 등록 행위
        occurEventRegistCoupon(paymentMethod);
    }

    @Override
    protected String getUnitPriceError() {
        return getString(R.string.error_msg_cgv_gift_payment_unit_error);
    }

    @Override
    protected String getMinPriceError() {
        // 사용 할 수 없는 금액입니다(CGV할인권)
        return getString(R.string.error_msg_cgv_gift_min_price);
    }

    @Override
    protected String getGiftPriceOverError() {
        // 할인권 최대 사용 금액 메시지
        return getString(R.string.gift_card_over_gift_price);
    }

    @Override
    protected void setCloseFragment() {
        // 닫기 행위
        occurEventClose(this);
    }

    @Override
    protected int getGiftUnitPrice() {
        // The unit price and the minimum usable amount are the same constant.
        return MIN_USABLE_CGV_PRE_PAY_CARD_PRICE;
    }

    @Override
    protected String getIISCode() {
        // 우대제휴코드
        return "A4";
    }

    @Override
    protected boolean getShowAllCardVisibility() {
        // 모든카드 보기 영역 노출 유무
        return true;
    }

    @Override
    protected int getTotalPrePayMoney() {
        return mCGVGiftTotalMoney;
    }

    @Override
    protected void setTotalPrePayMoney(int price) {
        mCGVGiftTotalMoney = price;
    }
}
