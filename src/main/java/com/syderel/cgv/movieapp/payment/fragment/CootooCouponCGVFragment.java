/*
 * Configures the coupon screen inherited from DiscountCouponFragment for Cootoo coupons: no header
 * image, a visible cash receipt section and list rows drawn from the gift-coupon item layout. Each
 * coupon check is built from the user, the ticket, the coupon number and the manager's current
 * discount price and count. The manager starts from the ticket's orders, the payment applier and a
 * new coupon collection tagged with the Cootoo payment code and the ticket discount type. The cash
 * receipt fields are written onto the manager's collection, so they reflect the selection at the
 * time they are set.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.asynctask.CootooCouponCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.CootooCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.CootooCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayType;
import com.syderel.cgv.movieapp.payment.model.discountway.TicketDiscountAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.view.DiscountCouponListAdapter;

import java.util.List;
import java.util.concurrent.Callable;

public class CootooCouponCGVFragment extends DiscountCouponFragment<CootooCoupon, CootooCoupons> {

	public static final String TAG = "CootooCouponCGVFragment";
	
	@Override
	protected int getHeaderViewImage() {
		return 0;
	}
	@Override
	protected int getCashRecipeVisibility() {
		return View.VISIBLE;
	}
	
	@Override
	protected DiscountCouponListAdapter<CootooCoupon> createGiftCouponsAdapter(List<CootooCoupon> models) {
		return new DiscountCouponListAdapter<CootooCoupon>(
				getActivity(),
				R.layout.payment_skgiftcon_list_item, 
				R.id.coupontext);
	}
	@Override
	protected Callable<CootooCoupon> createCheckCouponBackgroundWork(UserInfo userInfo,
			Ticket ticket, String couponNum) {
		// Besides the coupon number, the check receives the discount price and count the manager
		// holds at the moment it is created, so it is judged against the coupons already accepted.
		return new CootooCouponCheckBackgroundWork(userInfo, ticket, couponNum,
				getDiscountWayAdditionalManager().getDiscountWaysPrice(), 
				getDiscountWayAdditionalManager().getDiscountWaysCount());
	}
	@Override
	protected TicketDiscountAdditionalManager<CootooCoupon, CootooCoupons> createDiscountWayAdditionalManager() {
		// Each call builds a separate manager and collection, so the caller must keep the instance
		// it gets; getTicket and getPaymentApplier must already be set when this runs.
		return new TicketDiscountAdditionalManager<CootooCoupon, CootooCoupons>(
				getTicket().getOrders(),
				getPaymentApplier(),
				new CootooCoupons(PaymentMethodCode.COOTOO_COUPON, DiscountWayType.TICKET));
	}
	
	@Override
	protected void setCashRecipeData() {
		// All three receipt values go onto the same discount-way collection; the amount is the
		// manager's total discount when this runs, so a later change to the selection is not
		// reflected until it is called again.
		getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptApproveNumber(getReceiptNumber());
		getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptType(getReceiptType());
		getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptAmount(
				getDiscountWayAdditionalManager().getTotalDiscountPrice());
	}
}
