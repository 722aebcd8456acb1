/*
 * Specializes the discount-coupon screen for SmartCon coupons of the SMARTCON ticket discount
 * type. A coupon number entered by the user starts GetSmartConBackgroundWork with the current
 * discount totals. The result is converted into a SmartCon, which the additional manager either
 * accepts or reports as an error, and the list presenter is then refreshed. The cash-receipt UI is
 * hidden, yet receipt data is still copied onto the SmartCons collection.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.payment.GetAuctionDiscountCouponDTO;
import com.syderel.cgv.movieapp.dto.payment.GetSmartConConverter;
import com.syderel.cgv.movieapp.payment.asynctask.GetSmartConBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayType;
import com.syderel.cgv.movieapp.payment.model.discountway.SmartCon;
import com.syderel.cgv.movieapp.payment.model.discountway.SmartCons;
import com.syderel.cgv.movieapp.payment.model.discountway.TicketDiscountAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.view.DiscountCouponListAdapter;

import java.util.List;
import java.util.concurrent.Callable;

public class SmartConFragment extends DiscountCouponFragment<SmartCon,SmartCons> {
	public static final String TAG=SmartConFragment.class.getSimpleName();
	@Override
	protected int getHeaderViewImage() {
		return 0;
	}

	@Override
	protected DiscountCouponListAdapter<SmartCon> createGiftCouponsAdapter(List<SmartCon> giftCouponItems) {
		// Rows use the payment_skgiftcon_list_item layout, with the coupon text in coupontext.
		DiscountCouponListAdapter<SmartCon> giftCouponsAdapter = new DiscountCouponListAdapter<SmartCon>(getActivity(),
				R.layout.payment_skgiftcon_list_item, R.id.coupontext);
		return giftCouponsAdapter;
	}

	@Override
	protected Callable<SmartCon> createCheckCouponBackgroundWork(UserInfo userInfo, Ticket ticket,
			String giftCouponNumber) {
		return null;
	}

	@Override
	protected TicketDiscountAdditionalManager<SmartCon, SmartCons> createDiscountWayAdditionalManager() {
		// The manager starts from an empty SmartCons with code SMARTCON and TICKET type, tied to
		// the ticket's orders and the payment applier; accepted coupons accumulate in it.
		TicketDiscountAdditionalManager<SmartCon, SmartCons> skGiftConDiscountWayAdditionalManager =
				new TicketDiscountAdditionalManager<SmartCon, SmartCons>(getTicket().getOrders(), getPaymentApplier(), 
						new SmartCons(PaymentMethodCode.SMARTCON, DiscountWayType.TICKET));
		return skGiftConDiscountWayAdditionalManager;
	}

	@Override
	protected int getCashRecipeVisibility() {
		// Hides the cash-receipt section for this coupon type.
		return View.GONE;
	}

	@Override
	protected void setCashRecipeData() {
		// Copies the receipt approval number and type, and uses the manager's total discount price
		// as the receipt amount.
		getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptApproveNumber(getReceiptNumber());
		getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptType(getReceiptType());
		getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptAmount(getDiscountWayAdditionalManager().getTotalDiscountPrice());
	}

	@Override
	public void onClickInqueryGiftCouponItem(String giftCouponNumber) {
		// When hasNotCouponNumber holds, a lookup runs with the current discount price and count.
		// Otherwise the list is only rebound.
		if (hasNotCouponNumber(giftCouponNumber)) {
			executeBackgroundWork(new GetSmartConBackgroundWork(getTicket(), giftCouponNumber,
					getDiscountWayAdditionalManager().getDiscountWaysPrice(), getDiscountWayAdditionalManager()
							.getDiscountWaysCount()));
		} else {
			giftCouponListViewPresenter.bind();
		}
	}

	@Override
	protected void onBackgroundWorkComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResults) {
		// Reads the response DTO and the "couponNumber" response header from the first result.
		GetAuctionDiscountCouponDTO dto = (GetAuctionDiscountCouponDTO) ((HttpBackgroundWorkResult) backgroundWorkResults.get(0).getResult()).getResponseDto(); 
		String cardNumber = (String) ((HttpBackgroundWorkResult) backgroundWorkResults.get(0).getResult()).getResponse().getResponseHeaderMap().get("couponNumber"); 
	
		GetSmartConConverter converter = new GetSmartConConverter((GetAuctionDiscountCouponDTO) ((HttpBackgroundWorkResult) backgroundWorkResults.get(0).getResult()).getResponseDto()); 
		// The converter combines the DTO with the header's coupon number into one SmartCon.
		SmartCon smartCon = converter.convert(cardNumber);
		// The manager decides acceptance; an accepted coupon is added and the list reloaded, while
		// a rejected one goes to onCheckCouponError.
		if (getDiscountWayAdditionalManager().availableAdditional(smartCon)) {
			getDiscountWayAdditionalManager().add(smartCon);
			giftCouponListViewPresenter.setItems(getDiscountWayAdditionalManager().getDiscountWays().getModels());
		} else {
			onCheckCouponError(smartCon);
		}
		// Runs in both cases, passing the manager's no-argument availableAdditional result to the
		// presenter.
		giftCouponListViewPresenter.updateView(getDiscountWayAdditionalManager().availableAdditional());
	}
}
