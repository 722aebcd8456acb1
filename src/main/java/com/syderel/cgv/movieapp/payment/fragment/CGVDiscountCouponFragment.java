package com.syderel.cgv.movieapp.payment.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.CheckOnlineCouponDTO;
import com.syderel.cgv.movieapp.dto.payment.CheckOnlineCouponDTOConverter;
import com.syderel.cgv.movieapp.dto.payment.ListCGVDiscountAllCouponDTO;
import com.syderel.cgv.movieapp.dto.payment.ListCGVDiscountAllCouponDTOConverter;
import com.syderel.cgv.movieapp.dto.payment.ListCGVDiscountCouponDTO;
import com.syderel.cgv.movieapp.dto.payment.ListCGVDiscountCouponDTOConverter;
import com.syderel.cgv.movieapp.payment.asynctask.CGVDiscountCouponCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CGVDiscountCouponLoadAllListBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CGVDiscountCouponLoadUsableListBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVDiscountCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVDiscountCouponAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVDiscountCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayAdditionalManager;
import com.syderel.cgv.movieapp.payment.presenter.CGVDiscountCouponAllListAdapter;
import com.syderel.cgv.movieapp.payment.presenter.CGVDiscountCouponListDialogPresenter;
import com.syderel.cgv.movieapp.payment.presenter.CGVDiscountCouponUsableListAdapter;

import java.util.List;

/**
 * CGV discount (online) coupons: the user's usable coupons, each checked by the server against
 * the coupons already chosen; all coupons open in the two-page list dialog.
 */
public class CGVDiscountCouponFragment extends CouponTemplateFragment<CGVDiscountCoupon, CGVDiscountCoupons> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCouponlistDialogPresenter(new CGVDiscountCouponListDialogPresenter(getActivity(), getAllCoupons()));
    }

    @Override
    protected CGVDiscountCoupons createCoupons() {
        return new CGVDiscountCoupons();
    }

    @Override
    protected DiscountWayAdditionalManager<CGVDiscountCoupon, CGVDiscountCoupons> createDiscountWayAdditionalManager() {
        return new CGVDiscountCouponAdditionalManager(getTicket().getOrders(), getPaymentApplier());
    }

    @Override
    protected ArrayAdapter<CGVDiscountCoupon> createUsableCouponsAdapter(List<CGVDiscountCoupon> coupons) {
        return new CGVDiscountCouponUsableListAdapter(getActivity(), coupons);
    }

    @Override
    protected ArrayAdapter<CGVDiscountCoupon> createAllCouponAdapter(List<CGVDiscountCoupon> coupons) {
        return new CGVDiscountCouponAllListAdapter(getActivity(), coupons);
    }

    @Override
    protected HttpBackgroundWork<?> createLoadUsableCouponseBackgroundWork(Ticket ticket) {
        return new CGVDiscountCouponLoadUsableListBackgroundWork(ticket);
    }

    @Override
    protected HttpBackgroundWork<?> createLoadAllCouponBackgroundWork(Ticket ticket) {
        return new CGVDiscountCouponLoadAllListBackgroundWork(ticket);
    }

    @Override
    protected HttpBackgroundWork<?> createCheckCouponBackgroundWork(Ticket ticket, CGVDiscountCoupon coupon) {
        return new CGVDiscountCouponCheckBackgroundWork(ticket, coupon, getAdditionalManager().getDiscountWays());
    }

    @Override
    protected List<CGVDiscountCoupon> convertLoadUsableCouponBackgroundWorkResult(HttpBackgroundWorkResult result) {
        return new ListCGVDiscountCouponDTOConverter((ListCGVDiscountCouponDTO) result.getResponseDto()).convert();
    }

    @Override
    protected List<CGVDiscountCoupon> convertLoadAllCouponBackgroundWorkResult(HttpBackgroundWorkResult result) {
        return new ListCGVDiscountAllCouponDTOConverter((ListCGVDiscountAllCouponDTO) result.getResponseDto()).convert();
    }

    @Override
    protected CGVDiscountCoupon convertCheckCouponBackgroundWorkResult(HttpBackgroundWorkResult result) {
        CGVDiscountCoupon coupon = getUsableCoupons().get(selectedPosition);
        return new CheckOnlineCouponDTOConverter((CheckOnlineCouponDTO) result.getResponseDto()).convert(coupon);
    }

    @Override
    protected void onClickRegistButton(View v) {
        occurEventRegistCoupon(getPaymentMethod());
    }

    /** The action bar's register button (PAYMENT_CGV_COUPON has one) registers, as on CouponFragment's screens. */
    @Override
    public ActionBarEventHandler.ActionBarEvent onEventToFragmentListener(ActionBarEventHandler.ActionBarEvent event) {
        if (event == ActionBarEventHandler.ActionBarEvent.RESISTER_BUTTON) {
            onClickRegistButton(null);
            return null;
        }
        return event;
    }

    @Override
    protected String getApplyText() {
        return "쿠폰적용";
    }

    @Override
    protected String getCouponName() {
        return "CGV 할인쿠폰";
    }

    @Override
    protected String getEmptyMessageAcceptButtonText() {
        return getString(R.string.not_selected_coupon);
    }

    @Override
    protected String getHeaderViewTitleText() {
        return "적용가능 CGV 할인쿠폰 : ";
    }

    @Override
    protected String getHeaderViewDescText() {
        return getString(R.string.payment_cgv_discount_coupon_header_msg);
    }

    @Override
    protected String getHeaderViewMoreText() {
        return "전체쿠폰 보기";
    }

    @Override
    protected String getEmptyViewRegistGuideText1() {
        return getString(R.string.payment_cgv_discount_coupon_empty_msg);
    }

    @Override
    protected String getEmptyViewRegistGuideText2() {
        return getString(R.string.payment_cgv_discount_coupon_empty_second_msg);
    }

    @Override
    protected int getEmptyViewRegistGuideImage() {
        return 0;
    }

    @Override
    protected int getCashRecipeVisibility() {
        return View.GONE;
    }

    @Override
    protected CompoundButton.OnCheckedChangeListener getCashRecipeCheckedChangeListener() {
        return null;
    }
}
