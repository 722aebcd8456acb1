/*
 * Shows the payment methods of one PaymentMethodGroup and reports the one the user picks to the
 * hosting activity. onCreate reads the ticket, group, validator, applier and prices from the
 * arguments. onViewCreated then gives them to a PaymentSubMethodPresenter, registers this fragment
 * as its item click listener and binds the view. A click may first raise a confirm dialog, and in
 * that case the selection is reported only after the user accepts.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayComplexValidator;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroup;
import com.syderel.cgv.movieapp.payment.presenter.DiscountWayInitializer;
import com.syderel.cgv.movieapp.payment.presenter.PaymentSubMethodPresenter;
import com.syderel.cgv.movieapp.payment.view.DiscountWayView;

public class PaymentSubFragment extends AbstractPaymentFragment implements DiscountWayView.OnDiscountWayClickListener
{
	private static final String TAG = "PaymentSubFragment";

	private Ticket ticket;
	private PaymentMethodGroup paymentMethodGroup;
	private OnPaymentMethodSelectedListener eventListener;
	private PaymentSubMethodPresenter paymentMethodPresenter;
	private DiscountWayComplexValidator discountWayComplexValidator;
	private PaymentApplier paymentApplier;
	private TicketPrices ticketPrices;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ticket = (Ticket)getArguments().getSerializable(Ticket.class.getName());
		paymentMethodGroup = (PaymentMethodGroup)getArguments().getSerializable(PaymentMethodGroup.class.getName());
		discountWayComplexValidator = (DiscountWayComplexValidator)getArguments().getSerializable(DiscountWayComplexValidator.class.getName());
		paymentApplier = (PaymentApplier)getArguments().getSerializable(PaymentApplier.class.getName());
		ticketPrices = (TicketPrices)getArguments().getSerializable(TicketPrices.class.getName());
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		try
		{
			// The activity is cast to PaymentFragment.EventListener. If it does not implement that
			// type, a ClassCastException carrying the activity's text is thrown and the attach
			// stops.
			eventListener = (PaymentFragment.EventListener)activity;
		}
		catch(ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement OnPaymentMethodSelectedListener");
		}
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState)
	{
		return inflater.inflate(R.layout.sub_payment_methods_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Needs the fields set in onCreate. The presenter looks up its views under
		// sub_payment_methods_view.
		paymentMethodPresenter = new PaymentSubMethodPresenter(view.findViewById(R.id.sub_payment_methods_view), paymentMethodGroup, paymentApplier, discountWayComplexValidator, ticketPrices);
		paymentMethodPresenter.getGeneralView().setPaymentMethodItemClickListener(this);
		paymentMethodPresenter.bind();
	}

	@Override
	public void onClickPaymentMethodItem(DiscountWayView discountWayView, Object discountWayModel, int behavior)
	{
		// Models that are not a DiscountWayViewItem are ignored, so such clicks do nothing.
		if(discountWayModel instanceof DiscountWayView.DiscountWayViewItem)
		{
			DiscountWayView.DiscountWayViewItem discountWayViewItem = (DiscountWayView.DiscountWayViewItem)discountWayModel;
			final PaymentMethod paymentMethod = (PaymentMethod)discountWayViewItem.getData();
			// If discount ways are already recorded under this method's code,
			// DiscountWayInitializer asks the user before switching. The method is then reported
			// only from the dialog's click callback.
			if(paymentMethod != null && paymentApplier.isContainDiscountWays(paymentMethod.getCode()))
			{
				DiscountWayInitializer discountWayInitializer = 
						new DiscountWayInitializer(getActivity(), paymentApplier);
				discountWayInitializer.confirmDiscountWayInitialize(paymentMethod.getCode(), paymentMethod.getName(), new DialogInterface.OnClickListener()
				{
					
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						occurEventSelectedPaymentMethod(paymentMethod);
					}
				});
				
			}
			else if(discountWayViewItem.getItemUsable().equals(DiscountWayView.ItemUsable.HALF_ENABLE)
					&& !discountWayComplexValidator.isValidComplex(PaymentMethodCode.ONLINE_DISCOUNT , paymentMethod.getCode()))
			{
				// Reached for a half-enabled item whose code cannot be combined with
				// ONLINE_DISCOUNT. The alert names the method and the ticket's promotion, and
				// accepting removes every applied discount way before the selection is reported.
				showAlertInfoWithDummyCancelListener(
						getString(R.string.payment_alert_promotion_apply_question_hyundai_mpoint, paymentMethod.getName(), ticket.getPromotion().getName())
						, new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
								paymentApplier.removeAllDiscountWays();
								occurEventSelectedPaymentMethod(paymentMethod); 
							}
						});
			}
			else
			{
				// No conflict was found, so the method is reported at once.
				occurEventSelectedPaymentMethod(paymentMethod);
			}
		}
	}


	
	/**
	 * Reads the listener into a local and checks it for null, so nothing is sent while no listener
	 * has been assigned.
	 */
	protected void occurEventSelectedPaymentMethod(PaymentMethod paymentMethod)
	{
		OnPaymentMethodSelectedListener listener = eventListener;
		if(listener != null)
		{
			listener.onSelectedPaymentMethod(paymentMethod);
		}
	}


	@Override
	protected String getPageViewName() {
		// The page view name is the ga_payment string, a slash, then the group's name.
		return getString(R.string.ga_payment) + "/" + paymentMethodGroup.getName();
	}
	
	/**
	 * The passed title is ignored, and the header always shows the group's name.
	 */
	@Override
	protected void setHeaderText(String title) {
		super.setHeaderText((paymentMethodGroup.getName()));
	}
}
