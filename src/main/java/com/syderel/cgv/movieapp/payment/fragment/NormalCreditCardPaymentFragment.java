/*
 * Runs the credit card step of a ticket payment: the user picks a card from the full list, a
 * favorites list or a single HYUNDAI_CARD_CODE entry, enters card data, may add an M-point, online
 * promotion, card discount or BC sale discount, and then posts the payment. Lookups run as
 * background works keyed by transaction IDs, and onBackgroundWorkComplete and
 * onBackgroundWorkError either refresh the views or continue toward payment.
 * selectedPaymentMethodCard and the discount-way fields hold the shared state that updateView,
 * updateFinalPriceView and both acceptPayment methods read. A discount is only applied if its
 * lookup has finished before acceptPayment runs. When a "BCC" card is selected and the callback
 * reports BC ISP use, view updates are handed to mCallback instead of being drawn here.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceInfo;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.ListDialog;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.BCSalePointDTO;
import com.syderel.cgv.movieapp.dto.payment.CreditCardDiscountDTO;
import com.syderel.cgv.movieapp.dto.payment.CreditCardDiscountDTOConverter;
import com.syderel.cgv.movieapp.payment.asynctask.CreditCardDiscountBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.GetBCSalePointBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.MPointBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork.PostPaymentBackgroundWork;
import com.syderel.cgv.movieapp.payment.broadcast.PaymentBroadcastReceiver;
import com.syderel.cgv.movieapp.payment.model.discountway.BCCardSalePoint;
import com.syderel.cgv.movieapp.payment.model.discountway.CreditCardDiscountPoint;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayComplexValidator;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountedOnlineTicketDiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.MPointDiscountWay;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCard;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCards;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentway.CreditCardPaymentway;
import com.syderel.cgv.movieapp.payment.service.PaymentCertificationServiceHelper;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NormalCreditCardPaymentFragment extends BaseCreditCardPaymentFragment implements PaymentBroadcastReceiver.OnReceiveListener{

	/**
	 * Card code that shows the M-point row and allows the M-point lookup; every comparison is
	 * case-sensitive except the one in onClickSelectedCreditCardButton.
	 */
	public static final String HYUNDAI_CARD_CODE = "DIN";
	
	/**
	 * Never null after initModel. It starts as a placeholder with an empty card code and message,
	 * so the equals calls on getCardCode and getMessage in updateView and the checks do not hit
	 * null.
	 */
	private PaymentMethodCard selectedPaymentMethodCard;
	
	private PaymentMethodCards paymentMethodCards;
	private PaymentMethod paymentMethod;

	private MPointDiscountWay mPointDiscountWay;
	private DiscountedOnlineTicketDiscountWay discountedOnlineTicketDiscountWay;
	/**
	 * Stays null until a BIN discount lookup returns a usable result. validateCreditDiscountPoint
	 * relies on that null to block payment for promotion cards.
	 */
	private CreditCardDiscountPoint creditCardDiscountPointDiscountWay;
	/**
	 * Created once in onCreate and refilled on every payment attempt, so values from an earlier
	 * attempt stay unless overwritten.
	 */
	private CreditCardPaymentway creditCardPaymentWay;
	
	private DiscountWayComplexValidator discountWayComplexValidator;
	
	/**
	 * These keys route results in onBackgroundWorkComplete and onBackgroundWorkError.
	 * BC_CARD_SALE_BACKGROUND_TRASACTION_ID and PAYMENT_BACKGROUND_TRASACTION_ID come from the
	 * base class.
	 */
	public static final int DISCOUNT_M_POINT_BACKGROUND_TRASACTION_ID = 1000;
	public static final int DISCOUNT_BIN_NUMBER_BACKGROUND_TRASACTION_ID = 2000;

	/**
	 * When set, the card picker offers only the HYUNDAI_CARD_CODE card and the point checkbox is
	 * refused with a message.
	 */
	private boolean isOnlyHyundaiCard;
	/**
	 * Index of that card in paymentMethodCards, or -1 when none was found. The picker's click
	 * handler reads it instead of the clicked position.
	 */
	private int posHyundaiCard;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The extras are read from the hosting activity's intent, keyed by each class name. A
		// missing extra leaves the field null.
		paymentMethodCards		= (PaymentMethodCards) getActivity().getIntent().getSerializableExtra(PaymentMethodCards.class.getName());
		paymentMethod			= (PaymentMethod)getActivity().getIntent().getSerializableExtra(PaymentMethod.class.getName());		
		
		discountWayComplexValidator = (DiscountWayComplexValidator) getActivity().getIntent().getSerializableExtra(DiscountWayComplexValidator.class.getName());
		creditCardPaymentWay = new CreditCardPaymentway();
	}
	
	@Override
	protected void onBackgroundWorkComplete(int backgroundWorkKey,
			List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResults) {
		// The base class handles its own keys first; the switch below only covers the keys owned
		// by this fragment.
		super.onBackgroundWorkComplete(backgroundWorkKey, backgroundWorkResults);
		switch (backgroundWorkKey) {
		case DISCOUNT_M_POINT_BACKGROUND_TRASACTION_ID:
			// mPointDiscountWay is the same instance that was handed to MPointBackgroundWork, so
			// the total is read from it directly.
			totalMPointTextView.setText(StringUtil.getNumberToMoney(String.valueOf(mPointDiscountWay.getTotalPoint())));
			break;
		case BC_CARD_SALE_BACKGROUND_TRASACTION_ID:
			// Assumes one result whose payload is an HttpBackgroundWorkResult. CommonUtil.parseInt
			// turns the returned sale string into the discount amount.
			BCSalePointDTO bcSalePointDTO = (BCSalePointDTO) ((HttpBackgroundWorkResult)backgroundWorkResults.get(0).getResult()).getResponseDto();
			BCCardSalePoint bcCardSalePoint = new BCCardSalePoint(CommonUtil.parseInt(bcSalePointDTO.getBcSale()));
			// The card number comes from creditCardPaymentWay, which acceptPayment filled before
			// starting this lookup.
			bcCardSalePoint.setBcSaleCardNumber(creditCardPaymentWay.getCardNum());
			// Payment continues only from the dialog buttons, whichever button is pressed.
			alertBCSaleMessage(bcSalePointDTO.getSmsResultMessage(), bcCardSalePoint);
			break;
		case DISCOUNT_BIN_NUMBER_BACKGROUND_TRASACTION_ID:
			CreditCardDiscountDTO creditCardDiscountDTO = (CreditCardDiscountDTO) ((HttpBackgroundWorkResult)backgroundWorkResults.get(0).getResult()).getResponseDto();
			CreditCardDiscountDTOConverter creditCardDiscountDTOConverter = new CreditCardDiscountDTOConverter(creditCardDiscountDTO);
			// The DTO is converted for the selected card's class and pay codes. An unusable result
			// shows the server message and leaves any earlier discount in place.
			if(!creditCardDiscountDTOConverter.convert(selectedPaymentMethodCard.getClsCd(), selectedPaymentMethodCard.getPayCd()).isUse()) {
				showAlertInfo(creditCardDiscountDTO.getSmsResultMessage());
			} else {
				applyCreditCardDiscount(creditCardDiscountDTOConverter.convert(selectedPaymentMethodCard.getClsCd(), selectedPaymentMethodCard.getPayCd()));
			}
			break;
		}
		
	}
	
	@Override
	protected void onBackgroundWorkError(int backgroundWorkertKey, int errorCode, Exception ex) {
		switch (backgroundWorkertKey) {
		// A failed M-point lookup unchecks the box, so the final price view shows no M-point
		// discount.
		case DISCOUNT_M_POINT_BACKGROUND_TRASACTION_ID:
			pointCheckBox.setChecked(false);
			showAlertInfo(ex.getMessage());
			break;
		case DISCOUNT_BIN_NUMBER_BACKGROUND_TRASACTION_ID:
			showAlertInfo(ex.getMessage());
			break;
		// A failed BC sale lookup does not stop payment; it proceeds without the BC discount.
		case BC_CARD_SALE_BACKGROUND_TRASACTION_ID :
			executePayment();
			break;
		default :
			// All other keys, including the payment post, fall through to the base error handling.
			super.onBackgroundWorkError(backgroundWorkertKey, errorCode, ex);

		}
	}

	@Override
	protected void initModel() {
		super.initModel();

		mPointDiscountWay = new MPointDiscountWay(PaymentMethodCode.HYUNDAI_M_POINT);
		discountedOnlineTicketDiscountWay = new DiscountedOnlineTicketDiscountWay();
		
		// Placeholder card used until the user picks one. initSelectedPaymentMethodCard rebuilds
		// the same state.
		selectedPaymentMethodCard = new PaymentMethodCard(null);
		selectedPaymentMethodCard.setPoint(false);
		selectedPaymentMethodCard.setCardCode("");
		selectedPaymentMethodCard.setMessage("");
		
		// Copies the first ONLINE_DISCOUNT way already applied, but sets the quantity to the
		// ticket's total count. For example, 3 tickets give a quantity of "3".
		if(paymentApplier.isContainDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT)) {
			DiscountedOnlineTicketDiscountWay discountedOnlineTicketDiscountWayParam = (DiscountedOnlineTicketDiscountWay) paymentApplier.getDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT).get(0);
			discountedOnlineTicketDiscountWay.setPromotion(discountedOnlineTicketDiscountWayParam.getPromotion());
			discountedOnlineTicketDiscountWay.setPercentage(discountedOnlineTicketDiscountWayParam.getPercentage());
			discountedOnlineTicketDiscountWay.setPromotionQuantity(String.valueOf(ticket.getPrices().getTotalCount()));
			discountedOnlineTicketDiscountWay.setPromotionName(discountedOnlineTicketDiscountWayParam.getPromotionName());
			discountedOnlineTicketDiscountWay.setPromotionCode(discountedOnlineTicketDiscountWayParam.getPromotionCode());
			discountedOnlineTicketDiscountWay.setDiscountedPrice(getPaymentPrice(), 2);
		}
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		
		discountCreditCardInformationView.setVisibility(View.GONE);
		// The discount search button runs the BIN discount lookup for the card number that has
		// been typed.
		searchDiscountButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickSearchDiscountButton();
			}
		});
		
	}
	
	@Override
	protected void updateView(boolean isClear) {
		// Short-circuit order matters: mCallback.getUsingBCISP() is only called when the card is
		// "BCC". Every other card always takes the local branch.
		if (!isBCCard() || !mCallback.getUsingBCISP()) {
			creditCardNumberEditText.setEnabled(true);
			// Choosing a card clears any typed number. The isClear branch below then refills it
			// for favorite cards.
			creditCardNumberEditText.setText("");
			selectedCreditCardTextView.setText(selectedPaymentMethodCard.getName());
			//포인트가 있는 카드
			useCreditCardPointView.setVisibility(selectedPaymentMethodCard.isPoint() ? View.VISIBLE : View.GONE);
			// The point checkbox is reset on every card change, so a point choice never carries
			// over to another card.
			useMPointView.setVisibility(selectedPaymentMethodCard.getCardCode().equals(HYUNDAI_CARD_CODE) ? View.VISIBLE : View.GONE);
			pointCheckBox.setChecked(false);
			
			if(selectedPaymentMethodCard.getMessage().length() > 0 ) {
				pointMessageTextView.setVisibility(View.VISIBLE);
				pointMessageTextView.setText(selectedPaymentMethodCard.getMessage());
			} else {
				pointMessageTextView.setVisibility(View.GONE);
			}
			
			
			// Locks the field to the stored card number. The watcher is detached while the
			// converted text is set, then given the raw number through setStrSource, so
			// getStrSource still returns the real digits used in payment requests.
			if(isClear) {
				creditCardNumberEditText.setEnabled(false);
				creditCardNumberEditText.removeTextChangedListener(cardNumberTextWatcher);
				creditCardNumberEditText.setText(convertCardNumber(selectedPaymentMethodCard.getNumber()));
				creditCardNumberEditText.addTextChangedListener(cardNumberTextWatcher);
				
				cardNumberTextWatcher.setStrSource(selectedPaymentMethodCard.getNumber());
					
			}
			
			if(!StringUtil.isNullOrEmpty(selectedPaymentMethodCard.getPromotionMessage())) {
				promotionMessageTextView.setVisibility(View.VISIBLE);
				promotionMessageTextView.setText(selectedPaymentMethodCard.getPromotionMessage());
			} else {
				promotionMessageTextView.setVisibility(View.GONE);
			}
			
			if(!StringUtil.isNullOrEmpty(selectedPaymentMethodCard.getTopMessage())) {
				topMessageTextView.setVisibility(View.VISIBLE);
				topMessageTextView.setText(selectedPaymentMethodCard.getTopMessage());
			}else {
				// INVISIBLE rather than GONE keeps the top message's space in the layout.
				topMessageTextView.setVisibility(View.INVISIBLE);
			}
			
			if(selectedPaymentMethodCard.isPromotion()) {
				discountCreditCardInformationView.setVisibility(View.VISIBLE);
			} else {
				discountCreditCardInformationView.setVisibility(View.GONE);
			}

			updateFinalPriceView();
		}
		else
		{
			if (mCallback != null) {
				// The terms and person-check states are passed along so the other fragment can
				// restore them; updateCard applies the same values on the way back.
				mCallback.setBCNormalCardFragmentVisibility(isClear, selectedPaymentMethodCard, getTermsOfPaymentStatus(), getPersonCheckStatus());
			}
		}
	}
	
	@Override
	protected void updateFinalPriceView() {
		// Rebuilt from scratch on each call. Row 0 is the required amount, so
		// setMinusIconVisibility(1) marks the discount row added right after it.
		finalPriceView.clearItems();
		finalPriceView.addItem("결제필요금액", getPaymentPriceString());
		
		if(isDiscountMPoint()) {
			finalPriceView.addItem("현대카드M포인트", new
					Money(mPointDiscountWay.getTotalDiscountPoint()).toString());
			finalPriceView.setMinusIconVisibility(1, View.VISIBLE);
			
			if(finalPriceView.getItemCount() > 1) {
				// The last row is the final amount and is colored red. For example, a 12000
				// payment price minus a 2000 M-point discount gives 10000.
				finalPriceView.addItem("최종결제금액", new
						Money(paymentCalculator.getPaymentPrice() - mPointDiscountWay.getTotalDiscountPoint()).toString(true));	
				finalPriceView.setItemPriceTextColor(finalPriceView.getItemCount() - 1, R.color.button_txt_color_red);
			}
		}
		
		if(isPromotionDicount()) {
			finalPriceView.addItem(discountedOnlineTicketDiscountWay.getPromotionName(), new
					Money(discountedOnlineTicketDiscountWay.getDiscountedPrice()).toString());
			finalPriceView.setMinusIconVisibility(1, View.VISIBLE);
			// The final amount subtracts the promotion's discounted price from getPaymentPrice(),
			// whereas the M-point block subtracts from paymentCalculator.getPaymentPrice().
			finalPriceView.addItem("최종결제금액", new
					Money(getPaymentPrice() - discountedOnlineTicketDiscountWay.getDiscountedPrice()).toString());
		}
		
		if(isCreditCardDiscountPoint()) {			
			// The row shows the BIN discount total. It only appears while
			// isCreditCardDiscountPoint holds, which includes the combination check against
			// applied payment codes.
			finalPriceView.addItem("할인금액", new Money(creditCardDiscountPointDiscountWay.getBinTotalAmount()).toString());
			finalPriceView.setMinusIconVisibility(1, View.VISIBLE);
			finalPriceView.addItem("최종결제금액", new
					Money(getPaymentPrice() - creditCardDiscountPointDiscountWay.getBinTotalAmount()).toString());
		}
		
		finalPriceView.updateView();
	}

	@Override
	protected void onClickFavoriteCreditCardButton() {
		String itemStrings [] = new String[favoriteCreditCards.count()];
		for(int i = 0 ; i < favoriteCreditCards.count() ; i++) {
			itemStrings[i] = favoriteCreditCards.get(i).getName();
		}
		
		final ListDialog dialog = new ListDialog(getActivity(), itemStrings);
		dialog.setTitle("카드 선택");
		dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// A favorite card is matched to the entry in paymentMethodCards with the same card
				// code. That entry takes the favorite's number and becomes the selection; if none
				// matches, the favorite object itself is used.
				final PaymentMethodCard selectedFavoritePaymentMethodCard = favoriteCreditCards.get(position);
				PaymentMethodCard targetPaymentMethodCard = selectedFavoritePaymentMethodCard;
				for(PaymentMethodCard paymentMethodCard : paymentMethodCards) {
					if(selectedFavoritePaymentMethodCard.getCardCode().equals(paymentMethodCard.getCardCode())) {
						paymentMethodCard.setNumber(selectedFavoritePaymentMethodCard.getNumber());
						targetPaymentMethodCard = paymentMethodCard;
						break;
					}
				}
				selectedPaymentMethodCard = targetPaymentMethodCard;
				
				// For a "BCC" card with ISP in use, an info dialog is shown first, and
				// updateView(true) runs when that dialog is dismissed, which hands the view to
				// mCallback.
				if (isBCCard() && mCallback.getUsingBCISP())
				{
					dialog.dismiss();
					AppUtil.Info(NormalCreditCardPaymentFragment.this.getActivity(), "", NormalCreditCardPaymentFragment.this.getActivity().getString(R.string.favorite_isp_desc), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							
						}
						
					}, new DialogInterface.OnDismissListener()
					{
						
						@Override
						public void onDismiss(DialogInterface dialog) {
							updateView(true);
							
						}
					});
				}
				else
				{
					updateView(true);
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}



	@Override
	protected void onClickSelectedCreditCardButton() {
		if (isOnlyHyundaiCard) {
			// Reset on every open so a stale index from an earlier list is never reused. If no
			// card matches, the method returns without showing a dialog.
			posHyundaiCard = -1;
			String [] itemStrings = new String[1];
			for(int i = 0 ; i < paymentMethodCards.count() ; i++) {
				if(paymentMethodCards.get(i).getCardCode().equalsIgnoreCase(HYUNDAI_CARD_CODE)) {
					posHyundaiCard= i;
					itemStrings[0] = paymentMethodCards.get(i).getName();
					break;
				}
			}
			
			if(posHyundaiCard < 0)
				return;
			
			final ListDialog dialog = new ListDialog(getActivity(), itemStrings);
			dialog.setTitle("카드 선택");
			dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					// The list has one item, so the clicked position is ignored and the stored
					// index is used.
					selectedPaymentMethodCard = paymentMethodCards.get(posHyundaiCard);
					updateView(false);
					dialog.dismiss();
				}
			});
			dialog.show();
		}
		else {
			String itemStrings [] = new String[paymentMethodCards.count()];
			for(int i = 0 ; i < paymentMethodCards.count() ; i++) {
				itemStrings[i] = paymentMethodCards.get(i).getName();
			}
			final ListDialog dialog = new ListDialog(getActivity(), itemStrings);
			dialog.setTitle("카드 선택");
			dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					selectedPaymentMethodCard = paymentMethodCards.get(position);
					updateView(false);
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	@Override
	protected void onCheckedChangeCheckBox(boolean isChecked) {
		// In only-HYUNDAI_CARD_CODE mode every checkbox change is refused and undone.
		if(isOnlyHyundaiCard) {
			AlertDialogHelper.showInfo(getActivity(), getResources().getString(R.string.mpoint_only_hyundai_card));
			pointCheckBox.setChecked(false);
			return;
		}
		
		// The "HNB" and "KEB" card codes cannot check the point box while a HANAMONEY_POINT
		// discount is already applied. Unchecking is still allowed.
		if((selectedPaymentMethodCard.getCardCode().equals("HNB") 
				|| selectedPaymentMethodCard.getCardCode().equals("KEB"))
					&& isChecked
						&& getPaymentApplier().getDiscountWayCount(PaymentMethodCode.HANAMONEY_POINT) > 0) {
			AlertDialogHelper.showInfo(getActivity(), getResources().getString(R.string.alert_hana_card_point_cant_duplicate_hana_money));
			pointCheckBox.setChecked(false);
			return;
		}
		
		// The base validationCheck must pass before any M-point action. On failure the box is
		// unchecked. Cards with other codes pass through with no further action.
		if(validationCheck()) {
			if(selectedPaymentMethodCard.getCardCode().equals(HYUNDAI_CARD_CODE) && isChecked) {
				checkHyundaiMpointValidation();
			} else if(selectedPaymentMethodCard.getCardCode().equals(HYUNDAI_CARD_CODE) && !isChecked) {
				clearMPointDiscountView();
			}
		} else {
			pointCheckBox.setChecked(false);
		}
	}

	private void clearMPointDiscountView(){
		totalMPointTextView.setText("");
		mPointTicketCountTextView.setText("");
		mPointDiscountTextView.setText("");
		pointCheckBox.setChecked(false);
		updateFinalPriceView();
	}
	
	private void checkHyundaiMpointValidation() {
		if(isValidComplexHyundaiMPoint()) {
			// An applied online promotion cannot be combined with M-point. Confirming removes
			// ONLINE_DISCOUNT from the applier and starts the M-point lookup; cancelling unchecks
			// the box.
			if(isPromotionDicount()) {
				// The second message argument is the payment method's name only when its code is
				// HYUNDAI_M_POINT; otherwise it is an empty string.
				showAlertInfo(getString(R.string.payment_alert_promotion_apply_question_hyundai_mpoint, ((DiscountedOnlineTicketDiscountWay)getPaymentApplier().getDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT).get(0)).getPromotionName(),paymentMethod.getCode().equals(PaymentMethodCode.HYUNDAI_M_POINT) ? paymentMethod.getName() : ""), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getPaymentApplier().removeDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT);
						executeBackgroundWork(DISCOUNT_M_POINT_BACKGROUND_TRASACTION_ID, new MPointBackgroundWork(getMPointParams(), mPointDiscountWay));
						updateFinalPriceView();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setCheckedChangePointCheckbox(false);
						dialog.dismiss();
					}
				});
			} else {
				executeBackgroundWork(DISCOUNT_M_POINT_BACKGROUND_TRASACTION_ID, new MPointBackgroundWork(getMPointParams(), mPointDiscountWay));
			}
		} else {
			showAlertInfo(R.string.alert_hyundai_m_point_complex, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					setCheckedChangePointCheckbox(false);
				}
			});
		}
	}
	
	private boolean isValidComplexHyundaiMPoint() {
		// Any applied code that the validator rejects against HYUNDAI_M_POINT makes the result
		// false; there is no early exit. With no applied codes the result is true.
		boolean isValid = true;
		for(PaymentMethodCode paymentMethodCode : getPaymentApplier().getAppliedPaymentMethodCodes()) {
			// ONLINE_DISCOUNT is skipped because checkHyundaiMpointValidation handles that
			// conflict separately with a prompt.
			if(paymentMethodCode.equals(PaymentMethodCode.ONLINE_DISCOUNT)) 
				continue;

			if(!discountWayComplexValidator.isValidComplex(PaymentMethodCode.HYUNDAI_M_POINT, paymentMethodCode)) {
				isValid = isValid && false;
			}
		}
		
		return isValid;
	}
	
	private boolean isPromotionDicount() {
		return getPaymentApplier().isContainDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT);
	}
	
	private boolean isValidComplexBCSalePoint() {
		// Same loop against BC_CARD_PROMOTION, with no skipped codes.
		boolean isValid = true;
		for(PaymentMethodCode paymentMethodCode : getPaymentApplier().getAppliedPaymentMethodCodes()) {
			if(!discountWayComplexValidator.isValidComplex(PaymentMethodCode.BC_CARD_PROMOTION, paymentMethodCode)) {
				isValid = isValid && false;
			}
		}
		return isValid;
	}
	
	private boolean isValidComplexCreditCardDiscountPoint() {
		// Same loop against CREDIT_CARD_DISCOUNT. onClickSearchDiscountButton also uses it to
		// refuse a lookup before it starts.
		boolean isValid = true;
		for(PaymentMethodCode paymentMethodCode : getPaymentApplier().getAppliedPaymentMethodCodes()) {
			if(!discountWayComplexValidator.isValidComplex(PaymentMethodCode.CREDIT_CARD_DISCOUNT, paymentMethodCode)) {
				isValid = isValid && false;
			}
		}
		
		return isValid;
	}
	
	private boolean isCreditCardDiscountPoint() {
		// Needs a completed lookup, a usable result and a valid combination; all three are checked
		// again on every call.
		return creditCardDiscountPointDiscountWay != null && creditCardDiscountPointDiscountWay.isUse() && isValidComplexCreditCardDiscountPoint();
	}
	
	private boolean isBCCardPromotionDiscount() {
		// Compares against "BCC" case-sensitively, while isBCCard ignores case.
		return (!StringUtil.isNullOrEmpty(selectedPaymentMethodCard.getCardCode()) && selectedPaymentMethodCard.getCardCode().equals("BCC") && isValidComplexBCSalePoint());
	}
	
	private boolean isDiscountMPoint() {
		// Both the card code and the checkbox's current state must match. Unchecking therefore
		// drops the M-point from the price view and from payment.
		return selectedPaymentMethodCard.getCardCode().equals(HYUNDAI_CARD_CODE) && pointCheckBox.isChecked();
	}

	private Map<String, String> getMPointParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("theaterCode",	 ticket.getTheater().getCode());
		params.put("screenCode", ticket.getScreen().getCode());
		params.put("reserveDate", ticket.getScreenTime().getPlayDate());
		params.put("reserveTime", ticket.getScreenTime().getPlayStartTime());
		params.put("timeCode", ticket.getScreenTime().getTimeCode());
		params.put("movieCd", ticket.getMovie().getCode());
		// Raw card digits from the watcher, not the converted text shown in the field.
		params.put("cardNumber", cardNumberTextWatcher.getStrSource());
		params.put("cardPassword", passwordEditText.getText().toString());
		params.put("ssn", userInfo.getSsn());
		// Year text followed by month text, exactly as typed. For example, "25" and "12" give
		// "2512".
		params.put("expireDate", yearEditText.getText().toString() + monthEditText.getText().toString());
		params.put("totalAmount", String.valueOf(ticket.getOrders().getTotalPrice()));
		params.put("ticketCount", String.valueOf(ticket.getPrices().getTotalCount()));
		params.put("reserveNo", ticket.getReservNo());
		
		return params;
	}
	
	
	@Override
	protected void onClickTicketCountButton() {
		// Does nothing until an M-point lookup has filled the total text view.
		if(totalMPointTextView.getText().length() > 0) {
			// Offers "1" through the total ticket count. For example, a count of 3 gives the items
			// "1", "2" and "3".
			final String [] items = new String[mPointDiscountWay.getTotalTicketCount()];
			for(int i = 0; i < mPointDiscountWay.getTotalTicketCount() ; i++) {
				items[i] = String.valueOf((i + 1));
			}
			
			final ListDialog dialog = new ListDialog(getActivity(), items, ListDialog.ItemType.TICKET);
			dialog.setTitle("사용 매수");
			dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					mPointDiscountWay.setUsingTicketCount(Integer.parseInt(items[position]));
					
					int totalDiscountPoint = mPointDiscountWay.getTotalDiscountPoint();
					// If the discount for the chosen count is larger than the payment price, the
					// whole M-point selection is cleared instead of being capped.
					if(getPaymentPrice() < totalDiscountPoint) {
						showAlertInfo(getString(R.string.error_avail_mpoint, (new Money(totalDiscountPoint).toString())));
						clearMPointDiscountView();
						dialog.dismiss();
						return;
					}
					mPointTicketCountTextView.setText(mPointDiscountWay.getUsingTicketCount() + "매");
					mPointDiscountTextView.setText(StringUtil.getNumberToMoney(String.valueOf(mPointDiscountWay.getTotalDiscountPoint())));
					
					updateFinalPriceView();
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}
	
	@Override
	protected int getAddValidationCheckMessageId() {
		// An M-point discount with zero tickets chosen is reported as an extra validation error; 0
		// means no extra error.
		if(isDiscountMPoint() && mPointDiscountWay.getUsingTicketCount() == 0) {
			return R.string.error_apply_ticket;
		}
		return 0;
	}

	@Override
	protected void onClickAcceptButton() {
		if(validateCreditDiscountPoint()) {
			acceptPayment();
		}
	}
	
	private boolean validateCreditDiscountPoint() {
		// Cards marked as promotion cards must have run the discount search before payment can be
		// accepted.
		if(selectedPaymentMethodCard.isPromotion()) {
			if(creditCardDiscountPointDiscountWay ==null) {
				showAlertInfo(R.string.payment_bin_number_promotion_not_inquery_discount_message);
				return false;
			} 
		}
		return true;
	}
	
	@Override
	protected void clearView() {
		super.clearView();
		
		discountCreditCardInformationView.setVisibility(View.GONE);
	}

	private void acceptPayment() {
		creditCardPaymentWay.setCreditCode(selectedPaymentMethodCard.getCardCode());
		creditCardPaymentWay.setNumber(cardNumberTextWatcher.getStrSource());
		creditCardPaymentWay.setExpireYear(yearEditText.getText().toString());
		creditCardPaymentWay.setExpireMonth(monthEditText.getText().toString());
		creditCardPaymentWay.setCardPwd(passwordEditText.getText().toString());
		creditCardPaymentWay.setOtherJuminNum(registrationNumberEditText.getText().toString());
		// Point use follows the checkbox, but is switched to NOT_USE below when an M-point
		// discount applies, because the points then go through mPointDiscountWay.
		creditCardPaymentWay.setCreditCardInstallmentPeriod(pointCheckBox.isChecked() ? CreditCardPaymentway.UsePointState.USE : CreditCardPaymentway.UsePointState.NOT_USE);
		
		if(isDiscountMPoint()) {
			creditCardPaymentWay.setCreditCardInstallmentPeriod(CreditCardPaymentway.UsePointState.NOT_USE);
			mPointDiscountWay.setCardNumber(cardNumberTextWatcher.getStrSource());
			// Sets the count to its own current value.
			mPointDiscountWay.setUsingTicketCount(mPointDiscountWay.getUsingTicketCount());
			mPointDiscountWay.setExpireDate(yearEditText.getText().toString() + monthEditText.getText().toString());
			mPointDiscountWay.setPassword(passwordEditText.getText().toString());
			mPointDiscountWay.setMessage(pointMessageTextView.getText().toString());
			// Discounts are applied to the shared paymentApplier before the payment way, so
			// PostPaymentBackgroundWork sees them all.
			paymentApplier.applyDiscountWay(mPointDiscountWay, false);
		}
		
		if(isPromotionDicount()) {
			paymentApplier.applyDiscountWay(discountedOnlineTicketDiscountWay, false);
		}
		
		if(isCreditCardDiscountPoint()) {		
			paymentApplier.applyDiscountWay(creditCardDiscountPointDiscountWay, false);
		}
		
		// BC카드 제휴 할인 포인트를 조회한 뒤 결제
		if(isBCCardPromotionDiscount())
		{
			executeBackgroundWork(BC_CARD_SALE_BACKGROUND_TRASACTION_ID, new GetBCSalePointBackgroundWork(ticket, paymentCalculator.getPaymentPrice(), creditCardPaymentWay.getCardNum(), creditCardPaymentWay.getExpireYear() + creditCardPaymentWay.getExpireMonth()));
		}
		else
			executePayment();
	}
	
	/**
	 * Called from onReceive with the result extras of a certification. It posts directly, without
	 * the BC sale lookup or the credit card discount that the no-argument version applies.
	 */
	private void acceptPayment(Intent intent) {
		creditCardPaymentWay.setCreditCode(selectedPaymentMethodCard.getCardCode());
		creditCardPaymentWay.setCreditCardInstallmentPeriod(pointCheckBox.isChecked() ? CreditCardPaymentway.UsePointState.USE : CreditCardPaymentway.UsePointState.NOT_USE);
		creditCardPaymentWay.setPaymentPrice(getFinalPrice());
		creditCardPaymentWay.setCardCode(intent.getStringExtra("cardCode"));
		
		// ISP cards send type "M" with session and encrypt extras. Relax-click cards send type "1"
		// with cavv, xid and eci. Other cards set no certification type here.
		if(selectedPaymentMethodCard.isISP()) {
			creditCardPaymentWay.setCertificationType("M");
			creditCardPaymentWay.setSessionKey(intent.getStringExtra("sessionKey"));
			creditCardPaymentWay.setEncrypt(intent.getStringExtra("encrypt"));	
		}else if( selectedPaymentMethodCard.isRelaxClick() ) {
			creditCardPaymentWay.setCertificationType("1");
			creditCardPaymentWay.setCavv(intent.getStringExtra("cavv"));
			creditCardPaymentWay.setXid(intent.getStringExtra("xid"));
			creditCardPaymentWay.setEci(intent.getStringExtra("eci"));
		}
		
		if(isDiscountMPoint()) {
			creditCardPaymentWay.setCreditCardInstallmentPeriod(CreditCardPaymentway.UsePointState.NOT_USE);
			mPointDiscountWay.setCardNumber(cardNumberTextWatcher.getStrSource());
			mPointDiscountWay.setUsingTicketCount(mPointDiscountWay.getUsingTicketCount());
			mPointDiscountWay.setExpireDate(yearEditText.getText().toString() + monthEditText.getText().toString());
			mPointDiscountWay.setPassword(passwordEditText.getText().toString());
			mPointDiscountWay.setMessage(pointMessageTextView.getText().toString());
			paymentApplier.applyDiscountWay(mPointDiscountWay, false);
		}
		
		if(isPromotionDicount()) {
			paymentApplier.applyDiscountWay(discountedOnlineTicketDiscountWay, false);
		}
		
		paymentApplier.applyPaymentWay(creditCardPaymentWay);

		executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
	}
	
	private void executePayment(){
		// The payment way must be applied before the post, because PostPaymentBackgroundWork reads
		// everything from paymentApplier.
		paymentApplier.applyPaymentWay(creditCardPaymentWay);
		// Fills the shared analytics e-commerce info with the ticket and card names; the returned
		// product list is not kept.
		createEcommerceProduct(ticket);
		executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
	}
	
	private void applyCreditCardDiscount(final CreditCardDiscountPoint creditCardDiscountPoint) {
		// A null result is ignored, so a previously applied discount stays.
		if(creditCardDiscountPoint != null) {
			creditCardDiscountPointDiscountWay = creditCardDiscountPoint;
			discountAmountTextView.setText(new Money(creditCardDiscountPoint.convertToPrice()).toString());
			updateFinalPriceView();
		}
	}
	
	private void alertBCSaleMessage(String message, final BCCardSalePoint bcCardSalePoint)
	{
		// Both buttons continue to payment. Only the first one applies the BC sale discount
		// beforehand.
		AlertDialogHelper.showInfo(getActivity(), message, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				paymentApplier.applyDiscountWay(bcCardSalePoint, false);
				executePayment();
			}
		}, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				executePayment();
				
			}
		});
	}
	
	private List<Product> createEcommerceProduct(Ticket ticket) {
		// Writes into the shared info object from AnalyticsUtil rather than creating a new one.
		EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();
		ecommerceInfo.setData(ticket);
		ecommerceInfo.setPayment(selectedPaymentMethodCard.getPaymentMethod().getName());
		ecommerceInfo.setCardName(selectedPaymentMethodCard.getName());
		
		return ecommerceInfo.getProducts();
	}
	
	private void onClickSearchDiscountButton() {
		// Validates the entered card data first, then refuses when already applied payment codes
		// cannot be combined with CREDIT_CARD_DISCOUNT.
		if(validationCheck()) {
			if(isValidComplexCreditCardDiscountPoint()) {
				executeBackgroundWork(DISCOUNT_BIN_NUMBER_BACKGROUND_TRASACTION_ID, new CreditCardDiscountBackgroundWork(ticket, 
						selectedPaymentMethodCard, 
						cardNumberTextWatcher.getStrSource(), 
						getPaymentPrice()));	
			} else {
				showAlertInfo(R.string.payment_bin_number_promotion_validate_complex_payment_message);
			}
		}
	}
	
	private void startPaymentCertificationService(){
		CJLog.debug(selectedPaymentMethodCard.getName());
		PaymentCertificationServiceHelper paymentCertificationServiceHelper = new PaymentCertificationServiceHelper(getActivity());
		// Certifies against the reservation number with the price after discounts.
		paymentCertificationServiceHelper.certify(ticket.getReservNo(), selectedPaymentMethodCard, getFinalPrice());
	}
	
	private int getFinalPrice() {
		// The promotion takes precedence over M-point. For example, a 15000 price with a 3000
		// promotion returns 12000 even if the M-point box is checked.
		if(isPromotionDicount()) {
			return paymentCalculator.getPaymentPrice() - discountedOnlineTicketDiscountWay.getDiscountedPrice(); 
		}else if(isDiscountMPoint()) {
			return paymentCalculator.getPaymentPrice() - mPointDiscountWay.getTotalDiscountPoint();
		}
		
		return getPaymentPrice();
	}

	@Override
	public void onReceive(Intent intent) {
		// Broadcasts that arrive while the fragment is not visible are dropped.
		if(isVisible()) {
			CJLog.debug("onReceive [intent=" + intent.getDataString() + "]");
			// A missing "result" extra counts as failure. A failure with no message, or an empty
			// one, shows nothing.
			if(intent.getBooleanExtra("result", false)) {
				acceptPayment(intent);
			} else {
				String errorMessage = intent.getStringExtra("message");
				if(errorMessage != null && errorMessage.length() > 0) {
					showAlertInfo(errorMessage);
				}
			}
		} 
	}

	private boolean isBCCard() {
		if (!StringUtil.isNullOrEmpty(selectedPaymentMethodCard.getCardCode()) && "BCC".equalsIgnoreCase(selectedPaymentMethodCard.getCardCode()))
		{
			return true;
		}

		return false;
	}
	
	/**
	 * Entry point used by the callback side for BC ISP handling. A null card keeps the current
	 * selection, and the status setters run before updateView because its delegated branch passes
	 * those values back.
	 */
	public void updateCard(boolean isClear, PaymentMethodCard selectedPaymentMethodCard, int termsOfPaymentStatus, boolean personCheckStatus)
	{
		if (selectedPaymentMethodCard != null)
		{
			this.selectedPaymentMethodCard = selectedPaymentMethodCard;
		}
		
		setTermsOfPaymentStatus(termsOfPaymentStatus);
		setPersonCheckStatus(personCheckStatus);
		updateView(isClear);
	}
	
	/**
	 * Restores the same placeholder card that initModel creates.
	 */
	public void initSelectedPaymentMethodCard() {
		selectedPaymentMethodCard = new PaymentMethodCard(null);
		selectedPaymentMethodCard.setPoint(false);
		selectedPaymentMethodCard.setCardCode("");
		selectedPaymentMethodCard.setMessage("");
	}
	
	public void setIsOnlyHyundaiCard(boolean _value) {
		isOnlyHyundaiCard = _value;
	}
	
	
}
