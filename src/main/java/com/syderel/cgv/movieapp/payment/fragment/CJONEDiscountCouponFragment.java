/*
 * Fills in the coupon template for CJ ONE discount coupons. The base class drives loading,
 * listing, checking and applying. This subclass supplies the coupon container, the usable and
 * all-coupon list adapters, the background works that load both lists and check one coupon, and
 * the converters that turn their response DTOs into coupons, along with the screen texts. Checking
 * a coupon sends the additional manager's current discount ways and applied count with the ticket.
 * The cash-receipt hooks return a null listener and GONE, and the non-registration button is
 * hidden once the view exists.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.CheckCJONECouponDTO;
import com.syderel.cgv.movieapp.dto.payment.CheckCJOneCouponDTOConverter;
import com.syderel.cgv.movieapp.dto.payment.ListCJONECouponDTO;
import com.syderel.cgv.movieapp.dto.payment.ListCJONECouponDTOConverter;
import com.syderel.cgv.movieapp.payment.asynctask.CJONEDiscountCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CJONEDiscountCouponLoadAllListBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CJONEDiscountCouponLoadUsableListBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.CJONEDiscountCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.CJONEDiscountCouponAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.CJONEDiscountCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayAdditionalManager;
import com.syderel.cgv.movieapp.payment.presenter.CJONEDiscountCouponAllListAdapter;
import com.syderel.cgv.movieapp.payment.presenter.CJONEDiscountCouponListDialogPresenter;
import com.syderel.cgv.movieapp.payment.presenter.CJONEDiscountCouponUsableListAdapter;

import java.util.List;

public class CJONEDiscountCouponFragment extends CouponTemplateFragment<CJONEDiscountCoupon, CJONEDiscountCoupons> {

    @Override
    protected CJONEDiscountCoupons createCoupons() {
        return new CJONEDiscountCoupons();
    }

    @Override
    protected ArrayAdapter<CJONEDiscountCoupon> createUsableCouponsAdapter(final List<CJONEDiscountCoupon> usableCoupons) {
        return new CJONEDiscountCouponUsableListAdapter(this.getActivity(), usableCoupons);
    }
	
	
	@Override
    protected ArrayAdapter<CJONEDiscountCoupon> createAllCouponAdapter(final List<CJONEDiscountCoupon> usableCoupons) {
        return new CJONEDiscountCouponAllListAdapter(this.getActivity(), usableCoupons);
    }


    @Override
    protected HttpBackgroundWork<?> createLoadUsableCouponseBackgroundWork(final Ticket ticket) {
        return new CJONEDiscountCouponLoadUsableListBackgroundWork(ticket);
    }
    
    @Override
    protected HttpBackgroundWork<?> createLoadAllCouponBackgroundWork(Ticket ticket) {
        return new CJONEDiscountCouponLoadAllListBackgroundWork(ticket);
    }
    
    
	@Override
	protected HttpBackgroundWork<?> createCheckCouponBackgroundWork(final Ticket ticket, final CJONEDiscountCoupon coupon) {
		// Besides the ticket and coupon, the check carries the additional manager's discount ways
		// and total applied count, so getAdditionalManager() must already return a manager when a
		// coupon is checked.
		return new CJONEDiscountCheckBackgroundWork(ticket, coupon, this.getAdditionalManager().getDiscountWays(), this.getAdditionalManager().getTotalAppliedDiscountWayCount());
	}
    

    @Override
    protected String getApplyText() {
        return "쿠폰적용";
    }


    @Override
    protected String getCouponName() {
        return "CJONE 할인쿠폰";
    }


    @Override
    protected String getEmptyMessageAcceptButtonText() {
        return "먼저 쿠폰을 선택해 주세요.";
    }


    @Override
    protected int getEmptyViewRegistGuideImage() {
        // Returns 0, which is not a valid Android resource id, so no guide image id is supplied.
        return 0;
    }


    @Override
    protected CompoundButton.OnCheckedChangeListener getCashRecipeCheckedChangeListener() {
        // No listener is given; the visibility hook below returns GONE for the same cash-receipt
        // control.
        return null;
    }


    @Override
    protected int getCashRecipeVisibility() {
        return View.GONE;
    }


    @Override
    protected String getHeaderViewTitleText() {
        return "적용가능 CJONE 할인쿠폰 : ";
    }

    @Override
    protected String getHeaderViewMoreText() {
        return "전체쿠폰 보기";
    }


    @Override
    protected String getHeaderViewDescText() {
        return this.getActivity().getString(R.string.payment_cjone_discount_coupon_header_msg);
    }


    @Override
    protected String getEmptyViewRegistGuideText1() {
        return this.getActivity().getString(R.string.payment_cjone_discount_coupon_empty_msg);
    }


    @Override
    protected String getEmptyViewRegistGuideText2() {
        return this.getActivity().getString(R.string.payment_cjone_discount_coupon_empty_second_msg);
    }
    
    
    @Override
    protected void onClickRegistButton(final View view) {
    	// The register button does not open a form here; it raises the coupon-registration event
    	// for this payment method.
    	occurEventRegistCoupon(getPaymentMethod());
    }


    @Override
    protected List<CJONEDiscountCoupon> convertLoadUsableCouponBackgroundWorkResult(final HttpBackgroundWorkResult result) {
        // The usable and all-coupon responses share the same DTO type and converter, so both lists
        // are built the same way.
        final ListCJONECouponDTO responseDto = (ListCJONECouponDTO) result.getResponseDto();
        final ListCJONECouponDTOConverter converter = new ListCJONECouponDTOConverter(responseDto);

        return converter.convert();
    }
    
    
    @Override
    protected List<CJONEDiscountCoupon> convertLoadAllCouponBackgroundWorkResult(final HttpBackgroundWorkResult result) {
        final ListCJONECouponDTO responseDto = (ListCJONECouponDTO) result.getResponseDto();
        final ListCJONECouponDTOConverter converter = new ListCJONECouponDTOConverter(responseDto);

        return converter.convert();
    }


    @Override
    protected CJONEDiscountCoupon convertCheckCouponBackgroundWorkResult(final HttpBackgroundWorkResult result) {
        // Reads selectedPosition from the usable list, so the selection must still point into that
        // list when the check result arrives; the converter builds the result from the response
        // and that coupon.
        final CJONEDiscountCoupon usableCoupon = this.getUsableCoupons().get(this.selectedPosition);
        return new CheckCJOneCouponDTOConverter((CheckCJONECouponDTO) result.getResponseDto()).convert(usableCoupon);
    }
	
	
	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Runs after super so the template's view is already set up, then hides the
		// non-registration button for this coupon type.
		view.findViewById(R.id.non_regbtn).setVisibility(View.GONE);
		
		// The dialog presenter is given getAllCoupons() once, when the view is created.
		this.setCouponlistDialogPresenter(new CJONEDiscountCouponListDialogPresenter(this.getActivity(), this.getAllCoupons()));
	}
	
	
	@Override
	protected DiscountWayAdditionalManager<CJONEDiscountCoupon, CJONEDiscountCoupons> createDiscountWayAdditionalManager() {
		// The manager is built from the ticket's orders and the payment applier supplied by the
		// template.
		return new CJONEDiscountCouponAdditionalManager(this.getTicket().getOrders(), this.getPaymentApplier());
	}


	@Override
	protected String getPageViewName() {
		// The page name joins ga_payment, the method's sub-group name and the method name, and
		// ends with a fixed list label.
		return this.getString(R.string.ga_payment)+ "/"+this.getPaymentMethod().getSubGroup().getName() + "/" + this.getPaymentMethod().getName() + "/" + "리스트"; 
	}
 }
