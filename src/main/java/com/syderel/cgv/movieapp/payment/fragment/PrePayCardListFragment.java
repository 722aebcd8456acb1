/*
 * Lists the prepaid cards available for the chosen payment method at the ticket's theater.
 * onCreate reads the ticket and payment method from the arguments and creates an empty
 * PrePayCardListData. onViewCreated shows the empty view and starts the request. The response is
 * converted into that same data object, which decides whether the list cover or the empty view is
 * shown. A failure shows the empty view and may raise an alert; dismissing that alert closes the
 * fragment.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.PrePayCardListDTO;
import com.syderel.cgv.movieapp.dto.payment.PrePayCardListDTOConverter;
import com.syderel.cgv.movieapp.payment.asynctask.RequestPrePayCardListBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.prepaid.PrePayCardListData;
import com.syderel.cgv.movieapp.payment.presenter.PrePayCardAllListAdapter;

import java.util.List;

public class PrePayCardListFragment extends AbstractPaymentFragment
{

	/**
	 * Request code passed to executeBackgroundWork and matched in both callbacks, so results for
	 * other requests are ignored.
	 */
	private static final int REQUEST_PRE_PAY_CARD_LIST = 321;

	private PrePayCardAllListAdapter mPrePayCardAllListAdapter;
	/**
	 * mCardListCover and mEmptyView are always set to opposite visibilities.
	 */
	private View                     mCardListCover;
	private View                     mEmptyView;
	private ListView                 mCardListView;
	private PrePayCardListData       mPrePayCardListData;
	private PaymentMethod            mPaymentMethod;

	protected Ticket ticket;

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
		mPaymentMethod = (PaymentMethod) getArguments().getSerializable(PaymentMethod.class.getName());
		mPrePayCardListData = new PrePayCardListData();
	}

	@Override protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState)
	{
		return inflater.inflate(R.layout.rn_payment_cgv_pre_pay_card_list, container, false);
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		setHeaderText(getString(R.string.cgv_pre_pay_card_list_title));

		mCardListCover = view.findViewById(R.id.pre_pay_list_cover);
		mEmptyView = view.findViewById(R.id.pre_pay_list_empty);
		mCardListView = (ListView) view.findViewById(R.id.pre_pay_card_list_view);

		// The empty state is shown until a non-empty response arrives, and it stays if no request
		// is sent.
		mCardListCover.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.VISIBLE);

		requestPrePayCardList();
	}
	
	@Override protected void onBackgroundWorkComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> backgroundResults)
	{
		if(requestCode == REQUEST_PRE_PAY_CARD_LIST)
		{
			// Takes only the first result and expects an HttpBackgroundWorkResult whose response
			// DTO is a PrePayCardListDTO.
			PrePayCardListDTO prePayCardListDTO = (PrePayCardListDTO) ((HttpBackgroundWorkResult) backgroundResults.get(0).getResult()).getResponseDto();
			// The converter is given mPrePayCardListData as its target, and requestPrePayCardList
			// cleared that object before the request.
			new PrePayCardListDTOConverter(prePayCardListDTO).convert(mPrePayCardListData);

			if(mPrePayCardListData == null || mPrePayCardListData.isEmpty())
			{
				mCardListCover.setVisibility(View.GONE);
				mEmptyView.setVisibility(View.VISIBLE);
			}
			else
			{
				mCardListCover.setVisibility(View.VISIBLE);
				mEmptyView.setVisibility(View.GONE);

				// The adapter's flag is true only for CGV_PRE_PAY_CARD, so a CJ_PRE_PAY_CARD list
				// gets false.
				mPrePayCardAllListAdapter = new PrePayCardAllListAdapter(getActivity(),
				                                                         mPrePayCardListData.getModels(),
				                                                         mPaymentMethod.getCode() == PaymentMethodCode.CGV_PRE_PAY_CARD ? true : false);
				mCardListView.setAdapter(mPrePayCardAllListAdapter);
			}
		}
	}

	@Override protected void onBackgroundWorkError(int requestCode, int requestTag, Exception error)
	{
		if(requestCode == REQUEST_PRE_PAY_CARD_LIST)
		{
			mCardListCover.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);

			// The alert is skipped only for a ServerMessageException that says it should not be
			// shown. In that case the fragment stays open on the empty view.
			if(!(error instanceof ServerMessageException) || ((ServerMessageException) error).isShowAlertMessage())
			{
				AppUtil.Alert(getActivity(), null, error.getMessage(), getString(R.string.button_ok), new DialogInterface.OnClickListener()
				{
					@Override public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				}, "", null, new DialogInterface.OnDismissListener()
				{
					// Closing happens on dismiss, and the OK click also dismisses, so any way the
					// alert goes away also closes this fragment.
					@Override public void onDismiss(DialogInterface dialog)
					{
						occurEventClose(PrePayCardListFragment.this);
					}
				});
			}
		}
	}

	/**
	 * 사전예약권 리스트 요청
	 */
	private void requestPrePayCardList()
	{
		// Clears the shared data before each request, so a reload starts from empty.
		mPrePayCardListData.clear();
		// Only CGV_PRE_PAY_CARD and CJ_PRE_PAY_CARD map to a card code. Any other method leaves
		// the string empty, so no request is sent and the empty view remains.
		String cardCode = "";
		if(mPaymentMethod.getCode() == PaymentMethodCode.CGV_PRE_PAY_CARD)
		{
			cardCode = "A4";
		}
		else if(mPaymentMethod.getCode() == PaymentMethodCode.CJ_PRE_PAY_CARD)
		{
			cardCode = "A3";
		}

		if(!StringUtil.isNullOrEmpty(cardCode)) executeBackgroundWork(REQUEST_PRE_PAY_CARD_LIST, new RequestPrePayCardListBackgroundWork(ticket
				.getTheater().getCode(), cardCode));
	}

	protected PaymentMethod getPaymentMethod()
	{
		return mPaymentMethod;
	}
}
