package com.syderel.cgv.movieapp.payment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountCoupons;
import com.syderel.cgv.movieapp.payment.presenter.GiftCouponListViewPresenter;
import com.syderel.cgv.movieapp.payment.view.DiscountCouponHeaderView;
import com.syderel.cgv.movieapp.payment.view.DiscountCouponListAdapter;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the partner coupon screens: the user types a coupon number, the server checks it, and
 * each accepted coupon joins the list. Accepting hands the whole list to the payment.
 */
public abstract class DiscountCouponFragment<C extends DiscountCoupon, Cs extends DiscountCoupons<C>> extends BaseDiscountCouponFragment<C, Cs>
		implements DiscountCouponHeaderView.OnGiftconInqueryClickListener, DiscountCouponListAdapter.OnGiftconCancelClickListener {

	protected GiftCouponListViewPresenter<C> giftCouponListViewPresenter;

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		return inflater.inflate(R.layout.payment_discount_coupon_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		giftCouponListViewPresenter = new GiftCouponListViewPresenter<C>(view);
		giftCouponListViewPresenter.setAdapter(createGiftCouponsAdapter(getDiscountWayAdditionalManager().getDiscountWays().getModels()));
		giftCouponListViewPresenter.setOnClickCouponInqueryListener(this);
		giftCouponListViewPresenter.setOnClickGiftconCancelListener(this);
		giftCouponListViewPresenter.setHeaderTitleImage(getHeaderViewImage());

		setAcceptAndCashRecipeViews(view);

		giftCouponListViewPresenter.updateView(getDiscountWayAdditionalManager().availableAdditional());
	}

	@Override
	protected void setHeaderText(String text) {
		super.setHeaderText(paymentMethod.getName());
	}

	@Override
	public void onClickInqueryGiftCouponItem(String couponNumber) {
		if (hasNotCouponNumber(couponNumber)) {
			executeBackgroundWork(createCheckCouponBackgroundWork(getUserInfo(), getTicket(), couponNumber));
		} else {
			giftCouponListViewPresenter.bind();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClickCancelGiftCouponItem(Object item, int position) {
		getDiscountWayAdditionalManager().remove((C) item);
		giftCouponListViewPresenter.setItems(getDiscountWayAdditionalManager().getDiscountWays().getModels());
		giftCouponListViewPresenter.updateView(getDiscountWayAdditionalManager().availableAdditional());
	}

	/**
	 * The checked coupon joins the list when the manager still has room for it.
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected void onBackgroundWorkComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> results) {
		C coupon = (C) results.get(0).getResult();
		if (getDiscountWayAdditionalManager().availableAdditional(coupon)) {
			getDiscountWayAdditionalManager().add(coupon);
			giftCouponListViewPresenter.setItems(getDiscountWayAdditionalManager().getDiscountWays().getModels());
		} else {
			onCheckCouponError(coupon);
		}
		giftCouponListViewPresenter.updateView(getDiscountWayAdditionalManager().availableAdditional());
	}

	@Override
	protected void onBackgroundWorkError(int workId, int errorCode, Exception exception) {
		showAlertInfo(exception.getMessage());
		giftCouponListViewPresenter.bind();
	}

	protected void onCheckCouponError(C coupon) {
		showAlertInfo(R.string.exceeds_number_possible_selection_rn);
	}

	@Override
	protected String getEmptyMessageAcceptButtonText() {
		return getString(R.string.not_selected_coupon);
	}

	protected abstract DiscountCouponListAdapter<C> createGiftCouponsAdapter(List<C> coupons);

	protected abstract Callable<C> createCheckCouponBackgroundWork(UserInfo userInfo, Ticket ticket, String couponNumber);
}
