/*
 * Supplies the Olleh-specific pieces that CouponFragment's shared coupon screen asks for. These
 * are the OllehCoupons container, adapters for the usable and full coupon lists, Callable jobs
 * that load each list and check a chosen coupon, and the header and empty-view texts. Each job
 * gets the ticket and getUserInfo(), and the check job also gets getSelectedCouponCount() at the
 * moment it is built. Cash receipt input is switched off, and the register button raises the
 * coupon registration event for the current payment method.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.payment.asynctask.CouponLoadListBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.OllehCouponCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.OllehCouponLoadAllListBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.OllehCouponLoadListBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.OllehCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.OllehCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.TicketDiscountAdditionalManager;
import com.syderel.cgv.movieapp.payment.presenter.OllehCouponAllListAdapter;
import com.syderel.cgv.movieapp.payment.presenter.OllehCouponUsableListAdapter;

import java.util.List;
import java.util.concurrent.Callable;

public class OllehCouponFragment extends CouponFragment<OllehCoupon, OllehCoupons>
{



	/**
	 * Returns a new, empty container on each call. createDiscountWayAdditionalManager calls this
	 * too, so its manager gets a container of its own.
	 */
	@Override
	protected OllehCoupons createCoupons()
	{
		return new OllehCoupons();
	}

	@Override
	protected ArrayAdapter<OllehCoupon> createUsableCouponsAdapter(List<OllehCoupon> coupons)
	{
		return new OllehCouponUsableListAdapter(getActivity(), coupons);
	}

	@Override
	protected ArrayAdapter<OllehCoupon> createAllCouponAdapter(List<OllehCoupon> coupons)
	{
		return new OllehCouponAllListAdapter(getActivity(), coupons);
	}

	/**
	 * Usable-list load uses this class with the USABLE type, while the all-list load below uses a
	 * different class with ALL.
	 */
	@Override
	protected Callable<List<OllehCoupon>> createLoadUsableCouponseBackgroundWork(Ticket ticket)
	{
		return new OllehCouponLoadListBackgroundWork(ticket, CouponLoadListBackgroundWork.UsableOrAllType.USABLE, getUserInfo());
	}

	@Override
	protected Callable<List<OllehCoupon>> createLoadAllCouponBackgroundWork(Ticket ticket)
	{
		return new OllehCouponLoadAllListBackgroundWork(ticket, CouponLoadListBackgroundWork.UsableOrAllType.ALL, getUserInfo());
	}

	/**
	 * The selected-coupon count is read once, when the job is built, so a job built before the
	 * selection changes carries the old count.
	 */
	@Override
	protected Callable<OllehCoupon> createCheckCouponBackgroundWork(Ticket ticket, OllehCoupon payWayCoupon)
	{
		return new OllehCouponCheckBackgroundWork(ticket, payWayCoupon, getUserInfo(), getSelectedCouponCount());
	}

	@Override
	protected String getHeaderViewDescText()
	{
		return getActivity().getString(R.string.payment_cgv_movie_ticket_olleh_msg);
	}

	@Override
	protected String getEmptyViewRegistGuideText1()
	{
		return getActivity().getString(R.string.payment_olleh_gifticon_title_msg);
	}

	@Override
	protected String getEmptyViewRegistGuideText2()
	{
		return getActivity().getString(R.string.payment_olleh_gifticon_info_msg);
	}

	@Override
	protected void onClickRegistButton(View v)
	{
		occurEventRegistCoupon(getPaymentMethod());
	}

	/**
	 * Builds the manager from the ticket's orders and the payment applier, so getTicket() and
	 * getPaymentApplier() must already be set when this runs.
	 */
	@Override
	protected DiscountWayAdditionalManager<OllehCoupon, OllehCoupons> createDiscountWayAdditionalManager()
	{
		return new TicketDiscountAdditionalManager<OllehCoupon, OllehCoupons>(
				getTicket().getOrders(), getPaymentApplier(), createCoupons());
	}

	@Override
	protected String getEmptyMessageAcceptButtonText()
	{
		return getString(R.string.not_selected_coupon);
	}

	/**
	 * No listener is supplied because getCashRecipeVisibility hides the cash receipt control with
	 * GONE.
	 */
	@Override
	protected CompoundButton.OnCheckedChangeListener getCashRecipeCheckedChangeListener()
	{
		return null;
	}

	@Override
	protected int getCashRecipeVisibility()
	{
		return View.GONE;
	}

	@Override
	protected String getHeaderViewTitleText()
	{
		return "적용가능 쿠폰 : ";
	}

	@Override
	protected String getHeaderViewMoreText()
	{
		return "전체쿠폰 보기";
	}

	@Override
	protected String getCouponName()
	{
		return "쿠폰";
	}

	@Override
	protected String getApplyText()
	{
		return "쿠폰적용";
	}

	@Override
	protected int getEmptyViewRegistGuideImage()
	{
		return 0;
	}
}
