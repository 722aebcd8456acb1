package com.syderel.cgv.movieapp.payment.fragment;

import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.asynctask.CultureMobileCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.CultureMobileCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.CultureMobileCouponAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.CultureMobileCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayAdditionalManager;
import com.syderel.cgv.movieapp.payment.view.DiscountCouponListAdapter;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Mobile culture gift certificates, checked one number at a time; a cash receipt may be asked
 * for.
 */
public class CultureMobileFragment extends DiscountCouponFragment<CultureMobileCoupon, CultureMobileCoupons> {

    public static final String TAG = "CultureMobileFragment";

    @Override
    protected DiscountCouponListAdapter<CultureMobileCoupon> createGiftCouponsAdapter(List<CultureMobileCoupon> coupons) {
        return new DiscountCouponListAdapter<CultureMobileCoupon>(getActivity(), R.layout.payment_skgiftcon_list_item, R.id.coupontext);
    }

    @Override
    protected DiscountWayAdditionalManager<CultureMobileCoupon, CultureMobileCoupons> createDiscountWayAdditionalManager() {
        return new CultureMobileCouponAdditionalManager(getTicket().getOrders(), getPaymentApplier());
    }

    @Override
    protected Callable<CultureMobileCoupon> createCheckCouponBackgroundWork(UserInfo userInfo, Ticket ticket, String couponNumber) {
        return new CultureMobileCheckBackgroundWork(ticket, couponNumber);
    }

    @Override
    protected void setCashRecipeData() {
        getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptApproveNumber(getReceiptNumber());
        getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptType(getReceiptType());
        getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptAmount(getDiscountWayAdditionalManager().getTotalDiscountPrice());
    }

    @Override
    protected int getCashRecipeVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected int getHeaderViewImage() {
        return 0;
    }
}
