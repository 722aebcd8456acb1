/*
 * Lets the user pick a credit card, lists the one-and-one coupons for that card, applies the
 * checked coupons as discounts and hands the resulting payment details to the hosting activity.
 * Each user step starts a background request tagged with a REQUEST_ code, and
 * onBackgroundWorkComplete routes each reply by that code: the card list goes to a chooser dialog,
 * the card's coupons go to the list adapter, and a coupon number check goes to the discount
 * manager. The coupon being checked and its list position sit in fields that the adapter's click
 * handler sets and the reply handler reads. usedCreditDiscountCouponMap records each coupon whose
 * check succeeded, so makeCouponDataReset and unchecking can undo it. executePayment builds the
 * payment info from that map, stamps it on every discount way, applies them and notifies the
 * listener.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.ListDialog;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.CardCouponDTO;
import com.syderel.cgv.movieapp.dto.payment.CardCouponListDTOConverter;
import com.syderel.cgv.movieapp.dto.payment.CreditCardListDTO;
import com.syderel.cgv.movieapp.dto.payment.CreditCardListDTOConverter;
import com.syderel.cgv.movieapp.dto.payment.CreditCouponListByCardDTO;
import com.syderel.cgv.movieapp.dto.payment.CreditCouponListByCardDTOConverter;
import com.syderel.cgv.movieapp.dto.payment.CreditCouponNumCheckDTO;
import com.syderel.cgv.movieapp.dto.payment.CreditCouponNumCheckDTOConverter;
import com.syderel.cgv.movieapp.dto.payment.CreditCouponRegistDTO;
import com.syderel.cgv.movieapp.payment.asynctask.RequestCouponListOfCardBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.RequestCreditCardListBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.RequestCreditCouponNumCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.RequestCreditCouponRegistBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.RequestTotalCouponListBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CardCouponListData;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CreditCardCouponEmptyView;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CreditCardItemData;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CreditCardListData;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CreditCouponListByCardData;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CreditCouponListByCardItemData;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CreditCouponNumCheckData;
import com.syderel.cgv.movieapp.payment.model.discountway.CreditCardDiscountCouponAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.CreditCardOneAndOnePaymentInfo;
import com.syderel.cgv.movieapp.payment.model.discountway.CreditDiscountCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.CreditDiscountCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements the empty-coupon view's listener so that view's register and show-all clicks reach
 * clickCouponRegistBtn and clickShowAllCoupon. The generic coupon hooks of the base class are
 * filled with null, 0 or View.GONE values, while the card chooser and coupon list below drive the
 * screen.
 */
public class CreditCardOneAndOneCouponFragment extends CouponFragment<CreditDiscountCoupon, CreditDiscountCoupons> implements CreditCardCouponEmptyView.OnCouponEmptyClickListener{
    /**
     * The host activity must implement this: onAttach casts the activity to it and throws at
     * attach time otherwise, and executePayment calls it once the discount ways are applied.
     */
    public interface OneAndOneApplyEventListener {
        public void onCreditOneAndOnePayment(CreditCardOneAndOnePaymentInfo creditCardOneAndOnePaymentInfo);
    }

    public static final String TAG = "CreditCardOneAndOneCouponFragment";

    /**
     * Request codes passed to executeBackgroundWork and matched in onBackgroundWorkComplete and
     * onBackgroundWorkError, so each must stay distinct.
     */
    private static final int REQUEST_CARD_LIST = 0;
    private static final int REQUEST_COUPON_LIST_OF_CARD = 1;
    private static final int REQUEST_TOTAL_COUPON_LIST = 2;
    private static final int REQUEST_CREDIT_COUPON_REGIST = 3;
    private static final int REQUEST_SELECTED_CREDIT_COUPON_NUM_CHECK = 4;

    /**
     * Filled by the card-coupon converter next to the row data; the adapter reads it with the same
     * position as its row list, so the two must line up index for index.
     */
    private CreditDiscountCoupons mAllCoupons;
    /**
     * Coupon whose number check is in flight or was last accepted; set in the adapter's check
     * handler, read when the check reply arrives, cleared by makeSelectedCouponDataInit.
     */
    private CreditDiscountCoupon mSelectedCreditDiscountCoupon;

    private ShowAllCouponDialog mShowAllCouponDialog;

    private PaymentApplier paymentApplier;
    private PaymentCalculator paymentCalculator;
    private PaymentMethod paymentMethod;
    private Ticket ticket;

    private CardCouponListData mAllCardCouponListData;
    private CreditCardListData mCreditCardListData;
    private CreditCouponListByCardData mCreditCouponListByCardData;
    /**
     * Card picked in the chooser dialog; its key drives the coupon request. It stays null until a
     * pick, which keeps the screen in the card-prompt state.
     */
    private CreditCardItemData mSelectedCardData;
    /**
     * Reply of the last coupon number check; the apply button shows its description before paying,
     * and without a description the apply button does nothing.
     */
    private CreditCouponNumCheckData mCreditCouponNumCheckData;

    private TextView mTopViewCardName;

    private View mCouponDataView;
    private View mCouponDataListView;
    private View mCardDataView;

    private CreditCardCouponEmptyView mCouponDataEmptyView;

    private ImageView mTopViewCardListShowButton;
    private Button mCouponApplyButton;
    private View mCouponShowAllCoupon;
    private ListView mCouponListView;

    private OneAndOneApplyEventListener mOneAndOneApplyEventListener;
    private SelectedCardCouponAdapter mSelectedCardCouponAdapter;

    private CreditCardOneAndOnePaymentInfo mCreditCardOneAndOnePaymentInfo;

    /**
     * Maps a list position to the coupon accepted there after a successful check; unchecking and
     * resetting use it to subtract seat usage and remove discounts, and executePayment passes it
     * into the payment info.
     */
    private Map<Integer, CreditDiscountCoupon> usedCreditDiscountCouponMap;

    /**
     * -1 means no position; makeUncheck skips -1 and the reply handler records nothing for it.
     */
    private int mSelectedPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The arguments must carry all three values under their class names; the ticket has to be
        // present because its orders are read right away below.
        ticket = (Ticket)getArguments().getSerializable(Ticket.class.getName());
        paymentMethod = (PaymentMethod)getArguments().getSerializable(PaymentMethod.class.getName());
        paymentApplier = (PaymentApplier)getArguments().getSerializable(PaymentApplier.class.getName());
        paymentCalculator = new PaymentCalculator(ticket.getOrders(), paymentApplier);
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		return inflater.inflate(R.layout.payment_credit_discountcoupon_fragment, container, false);
	}

    @Override
    public void onResume() {
        super.onResume();
        // If one-and-one ways are already applied, the coupon list is fetched again and the
        // applied state is dropped. The fetch is asynchronous, so the reset finishes before its
        // result arrives. The request reads the card key, so it is sent only when a card is
        // chosen.
        if(paymentApplier.getDiscountWayCount(PaymentMethodCode.CREDIT_ONE_AND_ONE) > 0) {
            makeCouponListInt();
        }
    }

    /**
     * Hides the empty view, shows the list area, requests the current card's coupons when a card
     * is chosen and clears the applied discount state.
     */
    private void makeCouponListInt() {
        mCouponDataEmptyView.setVisibility(View.GONE);
        mCouponDataListView.setVisibility(View.VISIBLE);
        if(mSelectedCardData != null) {
            requestCouponListOfCard();
        }
        makeCouponDataReset();
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		setHeaderText(getPaymentMethod().getName());

        mAllCoupons = new CreditDiscountCoupons();

        // Created with the view, so it is empty on every new view; makeCouponDataReset relies on
        // it being non-null when it calls clear().
        usedCreditDiscountCouponMap = new HashMap<>();

        mTopViewCardName = (TextView)view.findViewById(R.id.card_select_card_name);
        mTopViewCardName.setOnClickListener(this);

        mTopViewCardListShowButton = (ImageView)view.findViewById(R.id.card_list_show_btn);
        mTopViewCardListShowButton.setOnClickListener(this);

        mCouponDataView = view.findViewById(R.id.coupon_data_view);
        mCouponDataListView = view.findViewById(R.id.coupon_data_list_view);

        mCouponDataEmptyView = (CreditCardCouponEmptyView)view.findViewById(R.id.coupon_empty_view);
        mCouponDataEmptyView.setEventClickListener(this);

        mCouponApplyButton = (Button)view.findViewById(R.id.coupon_apply_btn);
        mCouponApplyButton.setOnClickListener(this);

        mCouponShowAllCoupon = view.findViewById(R.id.show_all_coupon_view);
        mCouponShowAllCoupon.setOnClickListener(this);

        mCouponListView = (ListView)view.findViewById(R.id.samsung_coupon_listview);

        mCardDataView = view.findViewById(R.id.card_data_view);

        // mSelectedCardData is cleared only in onDestroy, so a recreated view restores the chosen
        // card and refetches its coupons instead of prompting for a card again.
        if(mSelectedCardData != null) {
            mCouponDataEmptyView.setCardName(StringUtil.NullOrEmptyToString(mSelectedCardData.getCardName(),""));
            makeCouponEnableState();
            requestCouponListOfCard();
        } else {
            makeInitState();
        }
	}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time, so later payment callbacks need no type check.
            mOneAndOneApplyEventListener = (OneAndOneApplyEventListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement PaymentFragment.EventListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Whenever the view goes away, applied coupons and the one-and-one discount ways are
        // removed from the applier, so no discount stays applied without its visible selection.
        makeCouponDataReset();
    }

	@Override
	public void onDestroy() {
		super.onDestroy();

        // The card choice outlives view recreation but not the fragment itself.
        if (mSelectedCardData != null)
            mSelectedCardData = null;
	}

	@Override
	protected void setHeaderText(String text) {
		super.setHeaderText(text);

	}

	/**
	 * Each call swaps in a new container, and any adapter built earlier keeps the container it was
	 * given.
	 */
	@Override
	protected CreditDiscountCoupons createCoupons() {
		mAllCoupons = new CreditDiscountCoupons();
		return mAllCoupons;
	}

	/**
	 * This hook and the ones down to createUsableCouponsAdapter supply no text, image,
	 * cash-receipt option, loader or adapter; each returns null, 0 or View.GONE.
	 */
	@Override
	protected String getHeaderViewTitleText() {
		return null;
	}

	@Override
	protected String getHeaderViewDescText() {
		return null;
	}

	@Override
	protected String getHeaderViewMoreText() {
		return null;
	}

	@Override
	protected String getApplyText() {
		return null;
	}

	@Override
	protected String getCouponName() {
		return null;
	}

	@Override
	protected String getEmptyViewRegistGuideText1() {
		return null;
	}

	@Override
	protected String getEmptyViewRegistGuideText2() {
		return null;
	}

	@Override
	protected int getEmptyViewRegistGuideImage() {
		return 0;
	}

	@Override
	protected String getEmptyMessageAcceptButtonText() {
		return null;
	}

	@Override
	protected int getCashRecipeVisibility() {
		return View.GONE;
	}

	@Override
	protected CompoundButton.OnCheckedChangeListener getCashRecipeCheckedChangeListener() {
		return null;
	}

    @Override
    protected void onClickRegistButton(View v)  {
        occurEventRegistCoupon(getPaymentMethod());
    }

    @Override
    protected Callable<List<CreditDiscountCoupon>> createLoadAllCouponBackgroundWork(Ticket ticket) {
        return null;
    }

    @Override
    protected ArrayAdapter<CreditDiscountCoupon> createAllCouponAdapter(List<CreditDiscountCoupon> allCoupons) {
        return null;
    }

    @Override
    protected Callable<List<CreditDiscountCoupon>> createLoadUsableCouponseBackgroundWork(Ticket ticket) {
        return null;
    }

    @Override
    protected Callable<CreditDiscountCoupon> createCheckCouponBackgroundWork(Ticket ticket, CreditDiscountCoupon selectedCoupon) {
        return null;
    }

    @Override
    protected ArrayAdapter<CreditDiscountCoupon> createUsableCouponsAdapter(List<CreditDiscountCoupon> validCoupons) {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The card name and the arrow both open the card chooser; apply needs at least one checked
        // row, otherwise an alert asks the user to select a coupon.
        switch(v.getId()) {
            case R.id.card_list_show_btn:
            case R.id.card_select_card_name:
                requestCardList();
                break;
            case R.id.coupon_apply_btn:
                if(mSelectedCardCouponAdapter != null && mSelectedCardCouponAdapter.getSelectedCount() > 0) {
                    onClickAcceptButton(v);
                } else {
                    showAlertInfo(getString(R.string.select_coupon_alert));
                }
                break;
            case R.id.show_all_coupon_view:
                requestTotalCouponList();
                break;
        }
    }

    /**
     * The card list is fetched once and cached in mCreditCardListData, so later taps reopen the
     * dialog without a request.
     */
    private void requestCardList() {
        if (mCreditCardListData != null) {
            makeCardListDialog();
        } else {
            executeBackgroundWork(REQUEST_CARD_LIST, new RequestCreditCardListBackgroundWork());
        }
    }

    /**
     * mSelectedCardData must be non-null; each caller either checks it or has just set it in the
     * chooser dialog.
     */
    private void requestCouponListOfCard() {
        executeBackgroundWork(REQUEST_COUPON_LIST_OF_CARD, new RequestCouponListOfCardBackgroundWork(getTicket(), mSelectedCardData.getCardPK()));
    }

    private void requestTotalCouponList() {
        executeBackgroundWork(REQUEST_TOTAL_COUPON_LIST, new RequestTotalCouponListBackgroundWork(getTicket()));
    }

    private void requestCreditCouponRegist(Ticket ticket, String number) {
        executeBackgroundWork(REQUEST_CREDIT_COUPON_REGIST, new RequestCreditCouponRegistBackgroundWork(number));
    }

    private void requestSelectedCreditCouponNumCheck(CreditDiscountCoupon coupon) {
        // The request carries the chosen coupon together with the manager's current discount ways.
        executeBackgroundWork(REQUEST_SELECTED_CREDIT_COUPON_NUM_CHECK, new RequestCreditCouponNumCheckBackgroundWork(getTicket(), coupon, getAdditionalManager().getDiscountWays()));
    }

    @Override
    protected void onBackgroundWorkComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResultList) {
        switch (requestCode) {
            case REQUEST_CARD_LIST:
                mCreditCardListData = new CreditCardListData();
                CreditCardListDTOConverter creditCardListDTOConverter = new CreditCardListDTOConverter((CreditCardListDTO)((HttpBackgroundWorkResult)backgroundWorkResultList.get(0).getResult()).getResponseDto());
                creditCardListDTOConverter.convert(mCreditCardListData);
                makeCardListDialog();
                break;
            case REQUEST_COUPON_LIST_OF_CARD:
                // Emptied first so coupons of a previously chosen card don't remain next to the
                // new card's coupons.
                mAllCoupons.clear();
                mCreditCouponListByCardData = new CreditCouponListByCardData();

                CreditCouponListByCardDTOConverter creditCouponListByCardDTOConverter
                        = new CreditCouponListByCardDTOConverter((CreditCouponListByCardDTO)((HttpBackgroundWorkResult)backgroundWorkResultList.get(0).getResult()).getResponseDto());
                creditCouponListByCardDTOConverter.convert(mCreditCouponListByCardData, mAllCoupons);

                makeSelectedCardCouponList(mCreditCouponListByCardData, mAllCoupons);
                break;
            case REQUEST_TOTAL_COUPON_LIST:
                mAllCardCouponListData = new CardCouponListData();
                CardCouponListDTOConverter cardCouponListDTOConverter = new CardCouponListDTOConverter((CardCouponDTO)((HttpBackgroundWorkResult)backgroundWorkResultList.get(0).getResult()).getResponseDto());
                cardCouponListDTOConverter.convert(mAllCardCouponListData);
                // An empty total list opens no dialog, so the tap shows nothing.
                if(!mAllCardCouponListData.isEmpty()) {
                    makeShowAllCouponDialog(mAllCardCouponListData);
                }
                break;
            case REQUEST_CREDIT_COUPON_REGIST:
                CreditCouponRegistDTO creditCouponRegistDTO = (CreditCouponRegistDTO)((HttpBackgroundWorkResult)backgroundWorkResultList.get(0).getResult()).getResponseDto();
                break;
            case REQUEST_SELECTED_CREDIT_COUPON_NUM_CHECK:
                CreditCouponNumCheckDTO creditCouponNumCheckDTO = (CreditCouponNumCheckDTO)((HttpBackgroundWorkResult)backgroundWorkResultList.get(0).getResult()).getResponseDto();
                CreditCouponNumCheckDTOConverter creditCouponNumCheckDTOConverter = new CreditCouponNumCheckDTOConverter(creditCouponNumCheckDTO);

                mCreditCouponNumCheckData = null;
                mCreditCouponNumCheckData = new CreditCouponNumCheckData();
                mCreditCouponNumCheckData = creditCouponNumCheckDTOConverter.convert();

                // The check reply supplies the discount money. When add returns false, the else
                // branch shows the amount_greater_payment alert, removes the coupon, unchecks its
                // row and forgets the selection.
                boolean applied = ((CreditCardDiscountCouponAdditionalManager)getAdditionalManager()).add(mSelectedCreditDiscountCoupon,mCreditCouponNumCheckData.getDiscountMoney());

                if(applied) {
                    //좌석 소모한 카운트 적용
                    ((CreditCardDiscountCouponAdditionalManager)getAdditionalManager())
                        .addUsedSeatsCount(mSelectedCreditDiscountCoupon.getDiscountMinimumAmount(),
                                mSelectedCreditDiscountCoupon.getDiscountAmount());
                    // Only a successful check is recorded, keyed by list position, so unchecking
                    // or resetting can later subtract its seat usage and remove it.
                    if(usedCreditDiscountCouponMap != null && mSelectedPosition != -1 && mSelectedCreditDiscountCoupon != null) {
                        usedCreditDiscountCouponMap.put(mSelectedPosition, mSelectedCreditDiscountCoupon);
                    }
                } else {
                    showAlertInfo(getString(R.string.amount_greater_payment));
                    ((CreditCardDiscountCouponAdditionalManager)getAdditionalManager()).remove(mSelectedCreditDiscountCoupon);
                    if(mSelectedCardCouponAdapter != null) mSelectedCardCouponAdapter.makeUncheck(mSelectedPosition);
                    makeSelectedCouponDataInit();
                }
                break;
        }
    }

    @Override
    protected void onBackgroundWorkError(int requestCode, int errorCode, Exception e) {
        // A failed check unchecks the row that triggered it; a failed card-coupon fetch shows the
        // empty view instead of a stale list.
        super.onBackgroundWorkError(requestCode, errorCode, e);
        if(requestCode == REQUEST_SELECTED_CREDIT_COUPON_NUM_CHECK) {
            if(mSelectedCardCouponAdapter != null)
                mSelectedCardCouponAdapter.makeUncheck(mSelectedPosition);
        } else if(requestCode == REQUEST_COUPON_LIST_OF_CARD) {
            mCouponDataEmptyView.setVisibility(View.VISIBLE);
            mCouponDataListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected DiscountWayAdditionalManager<CreditDiscountCoupon, CreditDiscountCoupons> createDiscountWayAdditionalManager() {
        // Built from the ticket's orders and the shared applier; elsewhere the class casts
        // getAdditionalManager() to CreditCardDiscountCouponAdditionalManager to reach its
        // seat-count and coupon methods.
        return new CreditCardDiscountCouponAdditionalManager(getTicket().getOrders(), getPaymentApplier());
    }

    /**
     * No card chosen: only the card prompt is visible.
     */
    private void makeInitState() {
        mCouponDataView.setVisibility(View.GONE);
        mCardDataView.setVisibility(View.VISIBLE);
    }

    /**
     * mSelectedCardData must be non-null. The coupon area shows with the empty view until the
     * coupon list reply swaps in the list.
     */
    private void makeCouponEnableState() {
        mTopViewCardName.setText(StringUtil.NullOrEmptyToString(mSelectedCardData.getCardName(),""));
        mCouponDataView.setVisibility(View.VISIBLE);
        mCardDataView.setVisibility(View.GONE);

        mCouponDataEmptyView.setVisibility(View.VISIBLE);

        mCouponDataListView.setVisibility(View.GONE);
    }

    public void makeShowAllCouponDialog(CardCouponListData allCardCouponListData) {
        mShowAllCouponDialog = new ShowAllCouponDialog(getActivity(), allCardCouponListData);
        mShowAllCouponDialog.show();
    }

    /**
     * An empty reply drops the adapter, so the apply button alerts and executePayment returns
     * early; otherwise a new adapter replaces the old one and seat counts restart.
     */
    private void makeSelectedCardCouponList(CreditCouponListByCardData cardCouponListByCardData, CreditDiscountCoupons coupons) {
        if(cardCouponListByCardData.isEmpty()) {
            mSelectedCardCouponAdapter = null;
            mCouponListView.setAdapter(null);
            mCouponDataEmptyView.setVisibility(View.VISIBLE);
            mCouponDataListView.setVisibility(View.GONE);
            return;
        }

        mCouponDataEmptyView.setVisibility(View.GONE);
        mCouponDataListView.setVisibility(View.VISIBLE);

        mSelectedCardCouponAdapter
                = new SelectedCardCouponAdapter(getActivity(), cardCouponListByCardData.getModels(),coupons);
        mCouponListView.setAdapter(mSelectedCardCouponAdapter);
        initSeatCount();
    }

    @Override
    public void clickCouponRegistBtn() {
        occurEventRegistCoupon(getPaymentMethod());
    }

    @Override
    public void clickShowAllCoupon() {
        requestTotalCouponList();
    }

    /**
     * Undoes each recorded coupon in the manager, removes all one-and-one discount ways from the
     * applier, empties the map and clears the pending selection. Runs on card change, when the
     * view is destroyed, when the card list is empty and on resume after ways were applied.
     */
    private void makeCouponDataReset() {
        if(usedCreditDiscountCouponMap != null && usedCreditDiscountCouponMap.size() > 0) {
            for(Integer index : usedCreditDiscountCouponMap.keySet()) {
                CreditDiscountCoupon creditDiscountCoupon = usedCreditDiscountCouponMap.get(index);
                if(creditDiscountCoupon != null) {
                    ((CreditCardDiscountCouponAdditionalManager)getAdditionalManager()).remove(creditDiscountCoupon);
                }
            }
        }
        paymentApplier.removeDiscountWays(PaymentMethodCode.CREDIT_ONE_AND_ONE);
        usedCreditDiscountCouponMap.clear();
        makeSelectedCouponDataInit();
    }

    private void onClickAcceptButton(View v) {
        // Payment continues only from the confirmation dialog, so a check reply with a non-empty
        // description is required.
        if(mCreditCouponNumCheckData != null && !StringUtil.isNullOrEmpty(mCreditCouponNumCheckData.getDiscDescription())) {
            AppUtil.Info(getActivity(), "",mCreditCouponNumCheckData.getDiscDescription(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A no-show flag of "Y" opens the agreement popup, while "" or "N"
                            // pays at once; a null flag also passes both tests and opens the
                            // popup.
                            if(!"".equals(ticket.getMovie().getMovieNoshowYN()) && !"N".equals(ticket.getMovie().getMovieNoshowYN())) {
                                makeNoshowPopup();
                            } else {
                                executePayment();
                            }
                        }
                    });
        }
    }

    private void executePayment() {
        // Checked again because this also runs from dialog callbacks, after the selection may have
        // changed.
        if(mSelectedCardData == null
                || mSelectedCardCouponAdapter == null
                || mSelectedCardCouponAdapter.getSelectedCount() <= 0) {
            return;
        }

        // The guard above already ensures an adapter, so couponCount is the checked row count and
        // at least 1.
        int couponCount = (mSelectedCardCouponAdapter != null) ? mSelectedCardCouponAdapter.getSelectedCount() : 0;
        int discountWayPrice = ((CreditCardDiscountCouponAdditionalManager)getAdditionalManager()).getDiscountWaysPrice();
        // Combines the card, the position-to-coupon map, the checked row count and the manager's
        // total discount price.
        mCreditCardOneAndOnePaymentInfo = new CreditCardOneAndOnePaymentInfo(mSelectedCardData , usedCreditDiscountCouponMap, couponCount,  discountWayPrice);

        // Every discount way gets the same info object before the applier receives them, so each
        // applied way carries the card and coupon details.
        for(int i = 0; i< getAdditionalManager().getDiscountWays().count(); i++) {
            getAdditionalManager().getDiscountWays().get(i).setCreditCardOneAndOnePaymentInfo(mCreditCardOneAndOnePaymentInfo);
        }
        paymentApplier.applyDiscountWays(getAdditionalManager().getDiscountWays());

        if(mOneAndOneApplyEventListener!=null){
            mOneAndOneApplyEventListener.onCreditOneAndOnePayment(mCreditCardOneAndOnePaymentInfo);
        }
    }

    private void makeNoshowPopup() {
        // Null or empty popup text shows as an empty message; agreeing pays, declining does
        // nothing and leaves the selection in place.
        String noshowPopupText = StringUtil.NullOrEmptyToString(ticket.getMovie().getMovieNoshowPopup(), "");
        AppUtil.Alert(getActivity(), "", noshowPopupText, getActivity().getString(R.string.agree),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executePayment();
                    }
                }, getActivity().getString(R.string.not_agree), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, null);
    }

    private void initSeatCount() {
        ((CreditCardDiscountCouponAdditionalManager)getAdditionalManager()).initSeatsCount();
    }

    private void makeCardListDialog() {
        // With no cards, any applied coupons are undone and the screen goes back to the card
        // prompt.
        if(mCreditCardListData != null && mCreditCardListData.count() > 0) {
            String[] items = new String[mCreditCardListData.count()];
            for(int i = 0; i< mCreditCardListData.count(); i++) {
                items[i] = mCreditCardListData.get(i).getCardName();
            }
            final ListDialog dialog = new ListDialog(getActivity(), items);
            dialog.setTitle("카드 선택");
            dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Resetting before switching cards drops the old card's coupons and discount
                    // ways; then the new card is shown, its coupons are requested and the dialog
                    // closes.
                    makeCouponDataReset();
                    mSelectedCardData = mCreditCardListData.get(position);
                    mCouponDataEmptyView.setCardName(StringUtil.NullOrEmptyToString(mSelectedCardData.getCardName(),""));
                    makeCouponEnableState();
                    requestCouponListOfCard();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            makeCouponDataReset();
            makeInitState();
        }
    }

    /**
     * Clears the pending coupon and sets the position to -1, the value that makeUncheck and the
     * reply handler treat as no position.
     */
    private void makeSelectedCouponDataInit() {
        if(mSelectedCreditDiscountCoupon != null)
            mSelectedCreditDiscountCoupon = null;

        mSelectedPosition = -1;
    }

    /**
     * Shows a name and a check image for each coupon row. Checking a row first asks the manager to
     * accept the coupon and then sends the number check, whose reply confirms or undoes it;
     * unchecking undoes a recorded coupon directly.
     */
    class SelectedCardCouponAdapter extends ArrayAdapter<CreditCouponListByCardItemData> {

        private LayoutInflater inflater;
        private List<CreditCouponListByCardItemData> list = new ArrayList<>();
        private CreditDiscountCoupons allCoupons;
        private int failSelectedPosition;

        public SelectedCardCouponAdapter(Context context, List<CreditCouponListByCardItemData> list, CreditDiscountCoupons allCoupons) {
            super(context, 0, list);
            this.list = list;
            this.allCoupons = allCoupons;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.payment_samsung_card_check_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.Va_Coupontext = (TextView)convertView.findViewById(R.id.coupontext);
                viewHolder.Va_CoupontCheckBtn = (ImageView)convertView.findViewById(R.id.check_btn);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }

            CreditCouponListByCardItemData data = list.get(position);
            if(data != null) {
                if(!StringUtil.isNullOrEmpty(data.getCouponName()))
                    viewHolder.Va_Coupontext.setText(data.getCouponName());
                else
                    viewHolder.Va_Coupontext.setText("");

                if(data.isChecked())
                    viewHolder.Va_CoupontCheckBtn.setBackgroundResource(R.drawable.check_on);
                else
                    viewHolder.Va_CoupontCheckBtn.setBackgroundResource(R.drawable.check_off);

                viewHolder.Va_CoupontCheckBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // allCoupons and list are read at the same position, so both must have the
                        // same order and length.
                        CreditDiscountCoupon coupon = allCoupons.get(position);
                        CreditCouponListByCardItemData data = list.get(position);
                        if(data.isChecked()) { //해제하기
                            data.setChecked(false);
                            // Seat usage is subtracted and the coupon removed only if its check
                            // succeeded and was recorded; a row whose check is still pending just
                            // loses its flag.
                            if(usedCreditDiscountCouponMap != null && usedCreditDiscountCouponMap.containsKey(position)) {
                                ((CreditCardDiscountCouponAdditionalManager)getAdditionalManager())
                                        .submitUsedSeatsCount(usedCreditDiscountCouponMap.get(position).getDiscountMinimumAmount(),
                                                usedCreditDiscountCouponMap.get(position).getDiscountAmount());  //해제했을때, 내부 좌석소모 카운트 빼기
                                ((CreditCardDiscountCouponAdditionalManager)getAdditionalManager())
                                        .remove(usedCreditDiscountCouponMap.get(position));
                                usedCreditDiscountCouponMap.remove(position);
                            }
                            makeSelectedCouponDataInit();
                        } else { //세팅하기
                            mSelectedCreditDiscountCoupon = coupon;
                            // If the manager refuses the coupon, the row stays unchecked and
                            // onCheckCouponError reports it; otherwise the position is stored for
                            // the reply handler before the check is sent.
                            if(((CreditCardDiscountCouponAdditionalManager)getAdditionalManager()).applyCreditCouponAdditional(mSelectedCreditDiscountCoupon)) {
                                mSelectedPosition = position;
                                data.setChecked(true);
                                requestSelectedCreditCouponNumCheck(mSelectedCreditDiscountCoupon);
                            } else {
                                makeSelectedCouponDataInit();
                                data.setChecked(false);
                                onCheckCouponError(coupon);
                            }
                        }
                        // Redraws after either branch so the check images follow the flags.
                        notifyDataSetChanged();
                    }
                });
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public CreditCouponListByCardItemData getItem(int position) {
            return list.get(position);
        }

        @Override
        public void clear() {
            // Empties the list held here; setList then swaps in the new list and redraws.
            list.clear();
        }

        public void setList(List<CreditCouponListByCardItemData> list) {
            this.clear();
            this.list = list;
            notifyDataSetChanged();
        }

        private class ViewHolder {
            TextView Va_Coupontext;
            ImageView Va_CoupontCheckBtn;
        }

        /**
         * Unchecks one row unless the position is -1, and redraws in both cases.
         */
        public void makeUncheck(int position) {
            if(position != -1) {
                CreditCouponListByCardItemData data = list.get(position);
                if(data != null) {
                    data.setChecked(false);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Counts checked rows, including one whose check is still pending, since the flag is set
         * before the request; both the apply button and executePayment rely on this count.
         */
        public int getSelectedCount() {
            int count = 0;
            for(int i = 0; i< this.getCount(); i++) {
                CreditCouponListByCardItemData data = list.get(i);
                if(data != null && data.isChecked())
                    count++;
            }
            return count;
        }
    }
}
