/*
 * Lets the user pick VIP coupons as discounts for a ticket and apply them to the shared
 * PaymentApplier. onCreate reads the ticket, payment method and applier from the arguments and
 * starts loading the coupon list. The list arrives asynchronously into vipCoupons, which the list
 * adapter already wraps. Checking a coupon sends it to the server for validation. A coupon that
 * passes is then added through a TicketDiscountAdditionalManager, which can refuse it, and a
 * refused or failed coupon is unchecked again. The accept button applies every coupon still
 * checked and then closes the fragment.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.payment.asynctask.VIPCouponCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.VIPCouponLoadListBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.TicketDiscountAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.VIPCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.VIPCoupons;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.presenter.VIPCouponListAdapter;
import com.syderel.cgv.movieapp.payment.presenter.VIPCouponPresenter;

import java.util.List;

public class VIPCouponFragment extends AbstractPaymentFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * The ids separate the initial list load from the per-coupon checks in the completion and
	 * error callbacks.
	 */
	public final static int LOAD_ALL_VIPCOUPON_BACKGROUND_WORK_ID = 0;
	public final static int CHECK_VIPCOUPON_BACKGROUND_WORK_ID = 1;

	private Ticket ticket;
	private PaymentMethod paymentMethod;
	private VIPCouponPresenter vipCouponPresenter;
	private VIPCoupons vipCoupons;
	private PaymentApplier paymentApplier;
	/**
	 * The manager tracks which validated coupons have been added against the ticket's orders, and
	 * decides whether one more may be added.
	 */
	private TicketDiscountAdditionalManager<VIPCoupon, VIPCoupons> addtionalManager;
	private OnDiscountWayApplyListener eventListener;
	
	/**
	 * Attach listener
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The host activity must implement OnDiscountWayApplyListener, otherwise attaching
			// throws a ClassCastException that names the activity.
			eventListener = (OnDiscountWayApplyListener) 
					activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnDiscountWayApplyListener");
		}
	}
	
	/**
     * Initiate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ticket = (Ticket)getArguments().getSerializable(Ticket.class.getName());
        paymentMethod = (PaymentMethod)getArguments().getSerializable(PaymentMethod.class.getName());
    	paymentApplier = (PaymentApplier)getArguments().getSerializable(PaymentApplier.class.getName());
    	// vipCoupons is the collection shown in the list, while the manager is given a separate,
    	// newly created collection to track its additions.
    	vipCoupons = createVIPCoupons();
    	addtionalManager = new TicketDiscountAdditionalManager<>(ticket.getOrders(), paymentApplier, createVIPCoupons());
    	// The load starts before the view exists; its result is applied in
    	// onBackgroundWorkComplete after the adapter has been set up.
    	executeBackgroundWork(LOAD_ALL_VIPCOUPON_BACKGROUND_WORK_ID, new VIPCouponLoadListBackgroundWork(ticket));
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(R.layout.payment_vipcoupon_fragment, container, false);
    }


    /**
     * Create business logic
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vipCouponPresenter = new VIPCouponPresenter(view);
        // The adapter is built on vipCoupons' models, so clearing and refilling vipCoupons and
        // then calling bind refreshes the list shown.
        vipCouponPresenter.setAdapter(createGiftCouponsAdapter(vipCoupons.getModels()));
        vipCouponPresenter.setOnClickAcceptButtonListener(this);
        vipCouponPresenter.setOnItemClickListener(this);
    }

	@Override
	protected void onBackgroundWorkComplete(int backgroundWorkId, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResults) {
		if (backgroundWorkId == LOAD_ALL_VIPCOUPON_BACKGROUND_WORK_ID) {
			vipCoupons.clear();
			vipCoupons.addAll(((List<VIPCoupon>)backgroundWorkResults.get(0).getResult()));
			// The header count shows only the usable coupons, followed by a fixed suffix, not
			// every coupon loaded.
			vipCouponPresenter.setTicketCount(vipCoupons.getUsableCouponsCount() + "매");
			bindCouponListPresenter();
		} else if(backgroundWorkId == CHECK_VIPCOUPON_BACKGROUND_WORK_ID) {
			// The check work returns the coupon it validated, which is then offered to the
			// manager.
			onCompleteCheckVIPCoupon((VIPCoupon) backgroundWorkResults.get(0).getResult());
			bindCouponListPresenter();
		}
	}

	@SuppressWarnings("unchecked")
	private void onCompleteCheckVIPCoupon(VIPCoupon vipCoupon) {
		// If the manager refuses the coupon, its row is found by coupon and unchecked, and an
		// alert explains that the selection limit is exceeded.
		if (addtionalManager.availableAdditional(vipCoupon)) {
			addtionalManager.add(vipCoupon);
		} else {
			vipCouponPresenter.unCheckItem(vipCouponPresenter.findItemPosition(vipCoupon));
			showAlertInfo(R.string.exceeds_number_possible_selection);
		}
	}

    @Override
    protected void onBackgroundWorkError(int backgroundWorkId, int errorCount, Exception exception) {
    	// The list is re-bound first, so that check states are redrawn even when no alert is
    	// shown.
    	bindCouponListPresenter();
    	if (exception instanceof ServerMessageException) {
    		if (((ServerMessageException) exception).isShowAlertMessage()) {
    			showAlertInfo(exception.getMessage());
    		}
    	} else {
    		showAlertInfo(exception.getMessage());
    	}
    	if (backgroundWorkId == CHECK_VIPCOUPON_BACKGROUND_WORK_ID) {
    		if (exception instanceof ServerMessageException) {
    			ServerMessageException result = (ServerMessageException) exception;
    			// For a failed coupon check, the exception may carry the list position that was
    			// sent with the work; if it does, that row is unchecked.
    			if (result.getObject() != null) {
    				int position = (Integer) result.getObject();
    				vipCouponPresenter.unCheckItem(position);
    				bindCouponListPresenter();
    			}
    		}
    	}
    }
    
    protected void occurEventApplyDiscountWay(DiscountWays<DiscountWay> discountWays) {
    	// Discount ways reach the host activity only if onAttach stored a listener.
    	if (eventListener != null) {
    		eventListener.onApplyDiscountWays(discountWays);
    	}
    }
    
    protected void executeCheckCoupon(VIPCoupon vipCoupon, int itemPosition) {
    	// The item position travels with the work, so a failure can uncheck the matching row.
    	executeBackgroundWork(CHECK_VIPCOUPON_BACKGROUND_WORK_ID, new VIPCouponCheckBackgroundWork(ticket, vipCoupon, itemPosition));
    }

	protected VIPCouponListAdapter createGiftCouponsAdapter(List<VIPCoupon> models) {
		return new VIPCouponListAdapter(getActivity(), models);
	}
	
	protected void bindCouponListPresenter() {
		vipCouponPresenter.bind();
	}

	protected VIPCoupons createVIPCoupons() {
		return new VIPCoupons();
	}
	
	protected void onClickApplyDiscountWay(View view) {
		// Each checked coupon is applied with the flag true, and then the fragment closes.
		for (VIPCoupon vipCoupon : vipCouponPresenter.getCheckedCoupons()) {
			paymentApplier.applyDiscountWay(vipCoupon, true);
		}
		occurEventClose(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VIPCoupon vipCoupon = vipCoupons.get(position);

		// isChecked reflects the state after the click, so a newly checked row is validated while
		// a cleared row is removed from the manager right away.
		if (vipCouponPresenter.isChecked(position)) {
			executeCheckCoupon(vipCoupon, position);
		} else {
			addtionalManager.remove(vipCoupon);
			bindCouponListPresenter();
		}
	}

	@Override
	public void onClick(View view) {
		// Only the accept button triggers applying; clicks from other views are ignored.
		if (view.getId() == R.id.acceptBtn) {
			onClickApplyDiscountWay(view);
		}
	}
	
	@Override
    protected void setHeaderText(String text) {
        // The passed text is ignored, and the header shows the payment method's name instead.
        super.setHeaderText(paymentMethod.getName());
    }

    @Override
    protected String getPageViewName() {
        return getString(R.string.ga_payment) + "/" + paymentMethod.getName();
    }
}
