/*
 * Handles Hello Mobile CGV ticket coupons through the shared DiscountCouponFragment flow, with no
 * cash-receipt option and no header image. Each entered coupon is checked by
 * HelloMobileCGVCheckBackgroundWork, which also receives the discount manager's current total
 * price and coupon count. Accepted coupons are tracked by a TicketDiscountAdditionalManager built
 * over the ticket's orders and a HelloMobileCoupons collection tagged HELLO_MOBILE_CGV and TICKET.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.asynctask.HelloMobileCGVCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayType;
import com.syderel.cgv.movieapp.payment.model.discountway.HelloMobileCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.HelloMobileCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.TicketDiscountAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.view.DiscountCouponListAdapter;

import java.util.List;
import java.util.concurrent.Callable;

public class HelloMobileCGVFragment extends DiscountCouponFragment<HelloMobileCoupon, HelloMobileCoupons> {

    public static final String TAG = "HelloMobileCGVFragment";

    @Override
    protected int getHeaderViewImage() {
        return 0;
    }

    @Override
    protected int getCashRecipeVisibility() {
        // The receipt area is hidden, which fits the null listener and the empty setCashRecipeData
        // below.
        return View.GONE;
    }

    @Override
    protected CompoundButton.OnCheckedChangeListener getCashRecipeCheckedChangeListener() {
        return null;
    }

    @Override
    protected void setCashRecipeData() {

    }

    @Override
    protected DiscountCouponListAdapter<HelloMobileCoupon> createGiftCouponsAdapter(List<HelloMobileCoupon> discountWays) {
        // The discountWays argument is not passed on; the adapter gets only the activity, the
        // list-item layout and the text view id.
        return new DiscountCouponListAdapter<HelloMobileCoupon>(getActivity(), R.layout.payment_skgiftcon_list_item, R.id.coupontext);
    }

    @Override
    protected Callable<HelloMobileCoupon> createCheckCouponBackgroundWork(UserInfo userInfo, Ticket ticket, String couponNumber) {
        // The manager's price and count are read when the check is created, so they include
        // coupons that were already accepted.
        return new HelloMobileCGVCheckBackgroundWork(userInfo, ticket, couponNumber,
                                                     getDiscountWayAdditionalManager().getDiscountWaysPrice(),
                                                     getDiscountWayAdditionalManager().getDiscountWaysCount());
    }

    @Override
    protected TicketDiscountAdditionalManager<HelloMobileCoupon, HelloMobileCoupons> createDiscountWayAdditionalManager() {
        // The manager is given a new, empty coupon collection each time this factory is called.
        return new TicketDiscountAdditionalManager<HelloMobileCoupon, HelloMobileCoupons>(getTicket().getOrders(),
                                                                                          getPaymentApplier(),
                                                                                          new HelloMobileCoupons(PaymentMethodCode.HELLO_MOBILE_CGV, DiscountWayType.TICKET));
    }

}
