/*
 * Plugs YES coupons into the shared discount-coupon screen by supplying its type-specific pieces:
 * the list adapter, the coupon-check background work, and the manager that applies GiftCoupons as
 * ticket discounts for YES_COUPON. It shows no header image and hides the cash-receipt option.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.asynctask.YesCouponCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayType;
import com.syderel.cgv.movieapp.payment.model.discountway.GiftCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.GiftCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.TicketDiscountAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.view.DiscountCouponListAdapter;

import java.util.List;
import java.util.concurrent.Callable;

public class YesCouponFragment extends DiscountCouponFragment<GiftCoupon, GiftCoupons> {

    public static final String TAG = "YesCouponFragment";

    @Override
    protected DiscountCouponListAdapter<GiftCoupon> createGiftCouponsAdapter(List<GiftCoupon> yesCouponArrayList) {
        // Built only from the item layout and its text view id.
        return new DiscountCouponListAdapter<GiftCoupon>(getActivity(), R.layout.payment_skgiftcon_list_item, R.id.coupontext);
    }

    @Override
    protected Callable<GiftCoupon> createCheckCouponBackgroundWork(UserInfo userInfo, Ticket ticket, String accountNo) {
        // The parent runs this work to check a coupon number for the user's ticket.
        return new YesCouponCheckBackgroundWork(userInfo, ticket, accountNo);
    }

    @Override
    protected DiscountWayAdditionalManager<GiftCoupon, GiftCoupons> createDiscountWayAdditionalManager() {
        // Coupons are tracked under the YES_COUPON code as ticket-type discounts, against the
        // ticket's orders and the shared payment applier.
        return new TicketDiscountAdditionalManager<GiftCoupon, GiftCoupons>(getTicket().getOrders(), getPaymentApplier(), new GiftCoupons(PaymentMethodCode.YES_COUPON, DiscountWayType.TICKET));
    }

    @Override
    protected int getHeaderViewImage() {
        // Returns 0 instead of a drawable id, so no header image is shown.
        return 0;
    }

    @Override
    protected void setCashRecipeData() {

    }

    @Override
    protected CompoundButton.OnCheckedChangeListener getCashRecipeCheckedChangeListener() {
        return null;
    }

    @Override
    protected int getCashRecipeVisibility() {
        // Hides the cash-receipt section, which fits the empty data hook and the null listener
        // above.
        return View.GONE;
    }
}
