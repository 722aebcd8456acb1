package com.syderel.cgv.movieapp.payment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountCoupons;
import com.syderel.cgv.movieapp.payment.presenter.CouponTemplateListViewPresenter;
import com.syderel.cgv.movieapp.payment.view.PaymentCouponHeaderTemplateView;
import com.syderel.cgv.movieapp.payment.view.PaymentCouponTemplateListAdapter;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the gift certificate screens that take a number and a password: the server checks the
 * pair, the subclass adds the coupon it returns, and accepting hands the list to the payment.
 */
public abstract class DiscountCouponTemplateFragment<C extends DiscountCoupon, Cs extends DiscountCoupons<C>> extends BaseDiscountCouponFragment<C, Cs>
		implements PaymentCouponHeaderTemplateView.OnCouponInqueryClickListener, PaymentCouponTemplateListAdapter.OnCouponCancelClickListener {

	private CouponTemplateListViewPresenter<C> listViewPresenter;

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		return inflater.inflate(R.layout.payment_coupon_template_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listViewPresenter = new CouponTemplateListViewPresenter<C>(view);
		listViewPresenter.setAdapter(createGiftCouponsAdapter(getDiscountWayAdditionalManager().getDiscountWays().getModels()));
		listViewPresenter.setCouponInqueryClickListener(this);
		listViewPresenter.setOnClickGiftconCancelListener(this);
		listViewPresenter.setHeaderTitleImage(getHeaderViewImage());
		listViewPresenter.setCouponNumberEditTextHint(getHeaderCouponNumberHint());
		listViewPresenter.setCouponPasswordEditTextHint(getHeaderCouponPasswordHint());
		listViewPresenter.setCouponNumberEditTextMaxLength(getHeaderCouponNumberMaxLength());
		listViewPresenter.setCouponPasswordEditTextMaxLength(getHeaderCouponPasswordMaxLength());

		setAcceptAndCashRecipeViews(view);

		listViewPresenter.updateView(getDiscountWayAdditionalManager().availableAdditional());
	}

	@Override
	protected void setHeaderText(String text) {
		super.setHeaderText(getHeaderViewTitleText());
	}

	@Override
	public void onClickInqueryCouponCouponItem(String couponNumber, String couponPassword) {
		if (hasNotCouponNumber(couponNumber)) {
			executeBackgroundWork(createCheckCouponBackgroundWork(getUserInfo(), getTicket(), couponNumber, couponPassword));
		} else {
			listViewPresenter.bind();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClickCancelCouponItem(Object item, int position) {
		getDiscountWayAdditionalManager().remove((C) item);
		listViewPresenter.setItems(getDiscountWayAdditionalManager().getDiscountWays().getModels());
		listViewPresenter.updateView(getDiscountWayAdditionalManager().availableAdditional());
	}

	@Override
	protected void onBackgroundWorkError(int workId, int errorCode, Exception exception) {
		showAlertInfo(exception.getMessage());
		listViewPresenter.bind();
	}

	protected CouponTemplateListViewPresenter<C> getListViewPresenter() {
		return listViewPresenter;
	}

	protected abstract PaymentCouponTemplateListAdapter<C> createGiftCouponsAdapter(List<C> coupons);

	protected abstract Callable<HttpBackgroundWorkResult> createCheckCouponBackgroundWork(UserInfo userInfo, Ticket ticket, String couponNumber, String couponPassword);

	protected abstract String getHeaderViewTitleText();

	protected abstract String getHeaderCouponNumberHint();

	protected abstract String getHeaderCouponPasswordHint();

	protected abstract int getHeaderCouponNumberMaxLength();

	protected abstract int getHeaderCouponPasswordMaxLength();
}
