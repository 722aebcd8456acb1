package com.syderel.cgv.movieapp.payment.fragment;

import android.widget.ArrayAdapter;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.payment.asynctask.CGVMovieMoneyCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CGVMovieMoneyLoadAllListBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CGVMovieMoneyLoadUsableListBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMovieMoney;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMovieMoneyAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMovieMoneys;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayAdditionalManager;
import com.syderel.cgv.movieapp.payment.presenter.CGVMovieMoneyAllListAdapter;
import com.syderel.cgv.movieapp.payment.presenter.CGVMovieMoneysUsableListAdapter;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * CGV movie money: the user's registered vouchers, each checked by the server before it is
 * applied.
 */
public class CGVMovieMoneyFragment extends CGVCouponFragment<CGVMovieMoney, CGVMovieMoneys> {

	@Override
	protected CGVMovieMoneys createCoupons() {
		return new CGVMovieMoneys();
	}

	@Override
	protected DiscountWayAdditionalManager<CGVMovieMoney, CGVMovieMoneys> createDiscountWayAdditionalManager() {
		return new CGVMovieMoneyAdditionalManager(getTicket().getOrders(), getPaymentApplier());
	}

	@Override
	protected ArrayAdapter<CGVMovieMoney> createUsableCouponsAdapter(List<CGVMovieMoney> coupons) {
		return new CGVMovieMoneysUsableListAdapter(getActivity(), coupons);
	}

	@Override
	protected ArrayAdapter<CGVMovieMoney> createAllCouponAdapter(List<CGVMovieMoney> coupons) {
		return new CGVMovieMoneyAllListAdapter(getActivity(), coupons);
	}

	@Override
	protected Callable<List<CGVMovieMoney>> createLoadUsableCouponseBackgroundWork(Ticket ticket) {
		return new CGVMovieMoneyLoadUsableListBackgroundWork(ticket);
	}

	@Override
	protected Callable<List<CGVMovieMoney>> createLoadAllCouponBackgroundWork(Ticket ticket) {
		return new CGVMovieMoneyLoadAllListBackgroundWork(ticket);
	}

	@Override
	protected Callable<CGVMovieMoney> createCheckCouponBackgroundWork(Ticket ticket, CGVMovieMoney coupon) {
		return new CGVMovieMoneyCheckBackgroundWork(ticket, coupon);
	}

	@Override
	protected String getCouponName() {
		return "영화관람권";
	}

	@Override
	protected String getApplyText() {
		return "관람권적용";
	}

	@Override
	protected String getHeaderViewTitleText() {
		return "적용가능 관람권 : ";
	}

	@Override
	protected String getHeaderViewDescText() {
		return getString(R.string.payment_cgv_movie_money_header_msg);
	}

	@Override
	protected String getHeaderViewMoreText() {
		return "전체관람권 보기";
	}

	@Override
	protected String getEmptyViewRegistGuideText1() {
		return getString(R.string.payment_cgv_movie_money_empty_msg);
	}

	@Override
	protected String getEmptyViewRegistGuideText2() {
		return getString(R.string.payment_cgv_movie_money_empty_second_msg);
	}
}
