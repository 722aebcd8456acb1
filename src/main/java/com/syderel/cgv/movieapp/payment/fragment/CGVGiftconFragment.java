package com.syderel.cgv.movieapp.payment.fragment;

import android.widget.ArrayAdapter;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.payment.asynctask.CGVGiftconCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CGVGiftconLoadAllListBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CGVGiftconLoadListBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CouponLoadListBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVGiftcon;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVGiftcons;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.TicketDiscountAdditionalManager;
import com.syderel.cgv.movieapp.payment.presenter.CGVGiftconAllListAdapter;
import com.syderel.cgv.movieapp.payment.presenter.CGVGiftconUsableListAdapter;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * CGV giftcons: the user's registered mobile vouchers, each checked by the server before it is
 * applied.
 */
public class CGVGiftconFragment extends CGVCouponFragment<CGVGiftcon, CGVGiftcons> {

	@Override
	protected CGVGiftcons createCoupons() {
		return new CGVGiftcons();
	}

	@Override
	protected DiscountWayAdditionalManager<CGVGiftcon, CGVGiftcons> createDiscountWayAdditionalManager() {
		return new TicketDiscountAdditionalManager<CGVGiftcon, CGVGiftcons>(getTicket().getOrders(), getPaymentApplier(), createCoupons());
	}

	@Override
	protected ArrayAdapter<CGVGiftcon> createUsableCouponsAdapter(List<CGVGiftcon> coupons) {
		return new CGVGiftconUsableListAdapter(getActivity(), coupons);
	}

	@Override
	protected ArrayAdapter<CGVGiftcon> createAllCouponAdapter(List<CGVGiftcon> coupons) {
		return new CGVGiftconAllListAdapter(getActivity(), coupons);
	}

	@Override
	protected Callable<List<CGVGiftcon>> createLoadUsableCouponseBackgroundWork(Ticket ticket) {
		return new CGVGiftconLoadListBackgroundWork(ticket, CouponLoadListBackgroundWork.UsableOrAllType.USABLE);
	}

	@Override
	protected Callable<List<CGVGiftcon>> createLoadAllCouponBackgroundWork(Ticket ticket) {
		return new CGVGiftconLoadAllListBackgroundWork(ticket, CouponLoadListBackgroundWork.UsableOrAllType.ALL);
	}

	@Override
	protected Callable<CGVGiftcon> createCheckCouponBackgroundWork(Ticket ticket, CGVGiftcon coupon) {
		return new CGVGiftconCheckBackgroundWork(ticket, coupon, getSelectedCouponCount());
	}

	@Override
	protected String getCouponName() {
		return "기프트콘";
	}

	@Override
	protected String getApplyText() {
		return "기프트콘적용";
	}

	@Override
	protected String getHeaderViewTitleText() {
		return "적용가능 기프트콘 : ";
	}

	@Override
	protected String getHeaderViewDescText() {
		return getString(R.string.payment_cgv_giftcon_header_msg);
	}

	@Override
	protected String getHeaderViewMoreText() {
		return "전체기프트콘 보기";
	}

	@Override
	protected String getEmptyViewRegistGuideText1() {
		return getString(R.string.payment_cgv_giftcon_empty_msg);
	}

	@Override
	protected String getEmptyViewRegistGuideText2() {
		return getString(R.string.payment_cgv_giftcon_empty_second_msg);
	}
}
