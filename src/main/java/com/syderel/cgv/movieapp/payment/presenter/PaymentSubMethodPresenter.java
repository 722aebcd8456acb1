/*
 * Fills a single DiscountWayView with one item per payment method of a given group. Each item
 * shows an amount or count taken from PaymentApplier, plus a usable state. That state comes from
 * the same two-step check PaymentMethodPresenter applies to groups, but here it runs on one method
 * at a time and starts from the applier's applied codes rather than the calculator's.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.view.View;

import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayComplexValidator;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroup;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.syderel.cgv.movieapp.payment.util.Money.Type;
import com.syderel.cgv.movieapp.payment.view.DiscountWayView;
import com.syderel.cgv.movieapp.payment.view.DiscountWayView.DiscountWayViewItem;
import com.syderel.cgv.movieapp.payment.view.DiscountWayView.ItemUsable;

import java.util.Set;

public class PaymentSubMethodPresenter {
	private DiscountWayView generalView;
	private PaymentMethodGroup paymentMethodGroup;
	private DiscountWayComplexValidator discountWayComplexValidator;
	private PaymentApplier paymentApplier;
	
	/**
	 * rootView is itself the list and is cast to DiscountWayView; the group, applier and validator
	 * stay fixed for this presenter's life.
	 */
	public PaymentSubMethodPresenter(View rootView, PaymentMethodGroup paymentMethodGroup, PaymentApplier paymentApplier, DiscountWayComplexValidator discountWayComplexValidator, TicketPrices ticketPrices) {
		generalView = (DiscountWayView) rootView;
		this.paymentMethodGroup = paymentMethodGroup;
		this.discountWayComplexValidator = discountWayComplexValidator;
		this.paymentApplier = paymentApplier;
	}
	
	/**
	 * Clears first so that repeated calls replace the items, then adds them in the group's method
	 * order.
	 */
	public void bind() {
		generalView.clearItems();
		for(PaymentMethod paymentMethod : paymentMethodGroup.getPaymentMethods()) {
			DiscountWayViewItem discountWayViewItem = createDiscountWayViewItemByPaymentMethodGroup(paymentMethod);
			generalView.addItem(discountWayViewItem);
		}
		generalView.updateView();
	}
	
	private DiscountWayViewItem createDiscountWayViewItemByPaymentMethodGroup(PaymentMethod paymentMethod) {
		DiscountWayViewItem discountWayViewItem = new DiscountWayViewItem();
		
		discountWayViewItem.setData(paymentMethod);
		discountWayViewItem.setName(paymentMethod.getName());
		discountWayViewItem.setSubText(getSubText(paymentMethod));
		discountWayViewItem.setItemUsable(getItemUsable(paymentMethod));
		
		return discountWayViewItem;
	}
	
	/**
	 * When ONLINE_DISCOUNT is applied, it is removed from the set and the method is tested against
	 * the remaining codes; an ENABLE result is then narrowed to HALF_ENABLE if the method cannot
	 * combine with ONLINE_DISCOUNT. Otherwise the result is only ENABLE or DISABLE.
	 */
	private DiscountWayView.ItemUsable getItemUsable(PaymentMethod paymentMethod) {
		Set<PaymentMethodCode> usedPaymentMethodCodes = paymentApplier.getAppliedPaymentMethodCodes();
		
		if(usedPaymentMethodCodes.contains(PaymentMethodCode.ONLINE_DISCOUNT)) {
			usedPaymentMethodCodes.remove(PaymentMethodCode.ONLINE_DISCOUNT);
			
			ItemUsable itemPaymentUsable = getPaymentUsable(usedPaymentMethodCodes, paymentMethod);
			return itemPaymentUsable.equals(ItemUsable.ENABLE) ? getPromotionUsable(paymentMethod) : itemPaymentUsable;
		}
		else {
			return getPaymentUsable(usedPaymentMethodCodes, paymentMethod);
		}
	}
	
	/**
	 * The initial HALF_ENABLE is always overwritten: the result is ENABLE if the method combines
	 * with ONLINE_DISCOUNT, otherwise HALF_ENABLE.
	 */
	private ItemUsable getPromotionUsable(PaymentMethod paymentMethod) {
		ItemUsable itemUsable = ItemUsable.HALF_ENABLE;
		
		itemUsable = discountWayComplexValidator.isValidComplex(PaymentMethodCode.ONLINE_DISCOUNT, paymentMethod.getCode()) == false ? ItemUsable.HALF_ENABLE : ItemUsable.ENABLE;
		
		return itemUsable;
	}

	/**
	 * Stays DISABLE unless the validator accepts this method against the used codes.
	 */
	private ItemUsable getPaymentUsable(Set<PaymentMethodCode> usedPaymentMethodCodes, PaymentMethod paymentMethod) {
		ItemUsable itemUsable = ItemUsable.DISABLE;
		
		if(discountWayComplexValidator.isValidComplex(usedPaymentMethodCodes, paymentMethod.getCode())) {
			itemUsable = ItemUsable.ENABLE;
		}
		
		return itemUsable;
	}
	
	/**
	 * Point-based codes show the applied amount in points, and three codes show it in won. Every
	 * other code falls to default and shows the applied count as tickets, so a new amount-based
	 * code needs its own case.
	 */
	private String getSubText(PaymentMethod paymentMethod) {
		String subText = "";
		
		switch (paymentMethod.getCode()) {
			case OK_CASHBAG:
			case GS_POINT:
			case CULTURE_CASH:
			case S_OIL:
			case KIA_RED_MEMBERSHIP:
			case SAMSUNG_U_POINT:
			case HYUNDAIOIL_POINT:
			case E1_ORANGE_POINT:
			case HANAMONEY_POINT:
			case HYUNDAI_BLUEMEMBER_POINT:
			case WEEBEE_POINT:
			case HAPPY_CASH_POINT:		
			case BOOKNLIFE_POINT:
			subText = new Money(paymentApplier.getDiscountWaysPrice(paymentMethod.getCode()), Type.POINT).toString();
			break;
			
		case CJONE_DISCOUNT_COUPON:
		case BOOK_CULTURE_TICKET:
		case CULTURE_MOBILE:
			subText = new Money(paymentApplier.getDiscountWaysPrice(paymentMethod.getCode()), Type.WON).toString();
			break;
			
		default:
			subText = new Money(paymentApplier.getDiscountWayCount(paymentMethod.getCode()), Type.TICKET).toString();	
		}
		
		return subText;
	}
	
	public DiscountWayView getGeneralView() {
		return generalView;
	}
}
