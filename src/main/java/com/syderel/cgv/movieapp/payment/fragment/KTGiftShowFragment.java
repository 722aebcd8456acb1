/*
 * Handles KT Giftshow ticket coupons through the shared DiscountCouponFragment flow, with the
 * cash-receipt option shown. Each entered coupon is checked by KTGiftshowCheckBackgroundWork using
 * only the user, the ticket and the coupon number. Accepted coupons are tracked by a
 * TicketDiscountAdditionalManager over a GiftCoupons collection tagged KT_GIFTSHOW and TICKET.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.asynctask.KTGiftshowCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayType;
import com.syderel.cgv.movieapp.payment.model.discountway.GiftCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.GiftCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.TicketDiscountAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.view.DiscountCouponListAdapter;

import java.util.List;
import java.util.concurrent.Callable;

public class KTGiftShowFragment extends DiscountCouponFragment<GiftCoupon, GiftCoupons> {

	public static final String TAG = "KTGiftShowFragment";
	
    @Override
    protected int getHeaderViewImage() {
        return 0;
    }

    @Override
    protected int getCashRecipeVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected void setCashRecipeData() {
        // The receipt number, type and amount are copied onto the coupon collection; the amount is
        // the manager's total discount price, so it matches the coupons applied when this runs.
        getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptApproveNumber(getReceiptNumber());
        getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptType(getReceiptType());
        getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptAmount(getDiscountWayAdditionalManager().getTotalDiscountPrice());
    }

    @Override
    protected DiscountCouponListAdapter<GiftCoupon> createGiftCouponsAdapter(List<GiftCoupon> discountWays) {
        // The discountWays argument is not passed on; the adapter is built from the activity, the
        // layout and the text view id only.
        return new DiscountCouponListAdapter<GiftCoupon>(getActivity(), R.layout.payment_skgiftcon_list_item, R.id.coupontext);
    }

    @Override
    protected Callable<GiftCoupon> createCheckCouponBackgroundWork(UserInfo userInfo, Ticket ticket, String couponNumber) {
        return new KTGiftshowCheckBackgroundWork(userInfo, ticket, couponNumber);
    }

    @Override
    protected TicketDiscountAdditionalManager<GiftCoupon, GiftCoupons> createDiscountWayAdditionalManager() {
        // Each call builds the manager over the ticket's current orders and a new, empty
        // gift-coupon collection.
        return new TicketDiscountAdditionalManager<GiftCoupon, GiftCoupons>(getTicket().getOrders(),
                                                                            getPaymentApplier(),
                                                                            new GiftCoupons(PaymentMethodCode.KT_GIFTSHOW, DiscountWayType.TICKET));
    }
    
}
