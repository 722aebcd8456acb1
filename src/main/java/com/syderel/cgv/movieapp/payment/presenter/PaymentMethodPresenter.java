/*
 * Builds the discount-method lists of the payment screen: it finds three DiscountWayView lists and
 * their description texts and layouts in a root view, then bind() clears and refills them from the
 * payment method groups. Each group becomes one item whose subtext is an amount from
 * PaymentCalculator and whose usable state comes from checking the group's codes against the codes
 * already applied, through DiscountWayComplexValidator. A discounted-price promotion on the ticket
 * adds a pre-checked promotion item at the top of the membership list. The ticket, applier,
 * calculator, validator and groups are injected by setters and must all be set before bind() or
 * the title setter is called.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.view.View;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.PromotionType;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayComplexValidator;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroup;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroups;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.syderel.cgv.movieapp.payment.util.Money.Type;
import com.syderel.cgv.movieapp.payment.view.DiscountWayView;
import com.syderel.cgv.movieapp.payment.view.DiscountWayView.DiscountWayViewItem;
import com.syderel.cgv.movieapp.payment.view.DiscountWayView.ItemUsable;

import java.util.Set;

public class PaymentMethodPresenter {
	/**
	 * The three lists a group can appear in; one group item may be added to more than one of them.
	 */
	private DiscountWayView membershipView, generalView, generalStep2View;
	private TextView selectDiscountMethodDescriptionTextView,
			selectDiscountMethodDescriptionStep2TextView,
			selectMembershipMethodDescriptionTextView;
	/**
	 * Containers of the three description texts; bind() copies each matching list's visibility
	 * onto them.
	 */
	private View selectMembershipMethodDescriptionTextLayout,selectDiscountMethodDescriptionTexttLayout,selectDiscountMethodDescriptionStep2TextLayout;
	private PaymentMethodGroups paymentMethodGroups;
	private Ticket ticket;
	private PaymentApplier paymentApplier;
	private PaymentCalculator paymentCalculator;
	private DiscountWayComplexValidator discountWayComplexValidator;
	
	/**
	 * Looks up every view by id once; a missing id leaves its field null, and a view of the wrong
	 * type makes the cast throw ClassCastException.
	 */
	public PaymentMethodPresenter(View rootView) {
		
		membershipView = (DiscountWayView) rootView.findViewById(R.id.membership_payment_method_view);
		generalView = (DiscountWayView) rootView.findViewById(R.id.payment_discount_method_view);
		generalStep2View = (DiscountWayView) rootView.findViewById(R.id.payment_discount_method_step2_view);
		selectDiscountMethodDescriptionTextView = (TextView) rootView.findViewById(R.id.select_discount_method_description);
		selectDiscountMethodDescriptionStep2TextView = (TextView) rootView.findViewById(R.id.select_discount_method_description2);
		selectMembershipMethodDescriptionTextView = (TextView) rootView.findViewById(R.id.select_membership_discount_method_description);
		selectMembershipMethodDescriptionTextLayout = rootView.findViewById(R.id.ll_select_membership_discount_method_description);
		selectDiscountMethodDescriptionTexttLayout = rootView.findViewById(R.id.Rl_select_discount_method_description);
		selectDiscountMethodDescriptionStep2TextLayout = rootView.findViewById(R.id.Rl_select_discount_method_description2);
	}
	
	public void setMemberShipTitle(String description) {
		// The description is a format string whose placeholder receives the promotion's discount
		// rate, a percent sign and a fixed suffix; a rate of 10 fills it with "10%" followed by
		// that suffix. The ticket must be set first.
		selectMembershipMethodDescriptionTextView.setText(String.format(description,ticket.getPromotion().getDiscountRate()+"%"+" 할인됩니다."));
	}
	
	public void setMemberShipTitleView(int visibility) {
		selectMembershipMethodDescriptionTextView.setVisibility(visibility);
	}
	
	/**
	 * Rebuilds all three lists from scratch on each call, so it can be rerun after the applied
	 * payments change without leaving stale items behind.
	 */
	public void bind() {
		membershipView.clearItems();
		generalView.clearItems();
		generalStep2View.clearItems();
		
		// Only a discounted-price promotion gets a membership item; it carries the ticket itself
		// as its data, unlike group items, which carry their group.
		if(ticket.getPromotion().getType().equals(PromotionType.DISCOUNTED_PRICE)) {
			DiscountWayViewItem discountWayViewItem = new DiscountWayViewItem();
			discountWayViewItem.setData(ticket);
			discountWayViewItem.setCheckItem(true);
			discountWayViewItem.setName(ticket.getPromotion().getName());
			membershipView.addItem(discountWayViewItem);
			
			// The promotion item is checked, and its description shown, only while ONLINE_DISCOUNT
			// is among the applied discount ways; INVISIBLE keeps the text's space in the layout.
			membershipView.setCheckedPromotion(paymentApplier.isContainDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT));
			
			if(paymentApplier.isContainDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT)){
				selectMembershipMethodDescriptionTextView.setVisibility(View.VISIBLE);
			}
			else{
				selectMembershipMethodDescriptionTextView.setVisibility(View.INVISIBLE);
			}
		}
		// The membership, general and step-2 checks are independent, so a group with all three
		// flags is added to all three lists as the same item object, and a group with none is
		// skipped.
		for(PaymentMethodGroup paymentMethodGroup : this.paymentMethodGroups) {
			DiscountWayViewItem discountWayViewItem = createDiscountWayViewItemByPaymentMethodGroup(paymentMethodGroup);
			
			if(paymentMethodGroup.isMemberShip()) {
				membershipView.addItem(discountWayViewItem);
			}
			
			if(paymentMethodGroup.isGeneral10()) {
				generalView.addItem(discountWayViewItem);
			}
			
			if(paymentMethodGroup.isGeneralStep20()) {
				generalStep2View.addItem(discountWayViewItem);
			}
		}
		// The item lists are complete only at this point, so updateView runs after every add.
		membershipView.updateView();
		generalView.updateView();
		generalStep2View.updateView();
		// Read after updateView so each description layout follows the visibility its list ended
		// up with.
		selectMembershipMethodDescriptionTextLayout.setVisibility(membershipView.getVisibility());
		selectDiscountMethodDescriptionTexttLayout.setVisibility(generalView.getVisibility());
		selectDiscountMethodDescriptionStep2TextLayout.setVisibility(generalStep2View.getVisibility());	
	}
	
	/**
	 * Covers the three lists and the two general description texts, but not the membership
	 * description text or the three layouts.
	 */
	public void setVisibility(int visibility) {
		membershipView.setVisibility(visibility);
		generalView.setVisibility(visibility);
		generalStep2View.setVisibility(visibility);
		selectDiscountMethodDescriptionTextView.setVisibility(visibility);
		selectDiscountMethodDescriptionStep2TextView.setVisibility(visibility);
	}

	/**
	 * Maps one group to a list item: the group as data, its name, a formatted amount as subtext
	 * and a usable state.
	 */
	private DiscountWayViewItem createDiscountWayViewItemByPaymentMethodGroup(PaymentMethodGroup paymentMethodGroup) {
		DiscountWayViewItem discountWayViewItem = new DiscountWayViewItem();
		
		discountWayViewItem.setData(paymentMethodGroup);
		discountWayViewItem.setName(paymentMethodGroup.getName());
		discountWayViewItem.setSubText(getSubText(paymentMethodGroup));
		discountWayViewItem.setItemUsable(getItemUsable(paymentMethodGroup));
		
		return discountWayViewItem;
	}
	
	/**
	 * Starts from the calculator's applied codes. When ONLINE_DISCOUNT is among them it is removed
	 * from that set first, so the group is tested against the other applied codes; if that test
	 * gives ENABLE, a second test against ONLINE_DISCOUNT alone decides between ENABLE and
	 * HALF_ENABLE. Without ONLINE_DISCOUNT the result is only ENABLE or DISABLE.
	 */
	private DiscountWayView.ItemUsable getItemUsable(PaymentMethodGroup paymentMethodGroup) {
		Set<PaymentMethodCode> usedPaymentMethodCodes = paymentCalculator.getAppliedPaymentMethodCodes();
		
		if(usedPaymentMethodCodes.contains(PaymentMethodCode.ONLINE_DISCOUNT)) {
			usedPaymentMethodCodes.remove(PaymentMethodCode.ONLINE_DISCOUNT);
			
			ItemUsable itemPaymentUsable = getPaymentUsable(usedPaymentMethodCodes, paymentMethodGroup);
			return itemPaymentUsable.equals(ItemUsable.ENABLE) ? getPromotionUsable(paymentMethodGroup) : itemPaymentUsable;
		}
		else {
			return getPaymentUsable(usedPaymentMethodCodes, paymentMethodGroup);
		}
	}
	
	/**
	 * Each pass overwrites itemUsable, so only the group's last payment method decides: ENABLE if
	 * it can combine with ONLINE_DISCOUNT, otherwise HALF_ENABLE. An empty group stays
	 * HALF_ENABLE.
	 */
	private ItemUsable getPromotionUsable(PaymentMethodGroup paymentMethodGroup) {
		ItemUsable itemUsable = ItemUsable.HALF_ENABLE;
		
		for(PaymentMethod paymentMethod : paymentMethodGroup.getPaymentMethods()) {
			itemUsable = discountWayComplexValidator.isValidComplex(PaymentMethodCode.ONLINE_DISCOUNT, paymentMethod.getCode()) == false ? ItemUsable.HALF_ENABLE : ItemUsable.ENABLE;
		}
		
		return itemUsable;
	}

	/**
	 * Becomes ENABLE as soon as any one method of the group is accepted against the used codes,
	 * and the break stops at that first match. An empty group, or one where no method passes,
	 * stays DISABLE.
	 */
	private ItemUsable getPaymentUsable(Set<PaymentMethodCode> usedPaymentMethodCodes, PaymentMethodGroup paymentMethodGroup) {
		ItemUsable itemUsable = ItemUsable.DISABLE;
		
		for(PaymentMethod paymentMethod : paymentMethodGroup.getPaymentMethods()) {
			if(discountWayComplexValidator.isValidComplex(usedPaymentMethodCodes, paymentMethod.getCode())) {
				itemUsable = ItemUsable.ENABLE;
				break;
			}
		}
		
		return itemUsable;
	}
	
	/**
	 * Gives the amount shown under a group item. Most groups show the calculator's discount price
	 * for one fixed code; three groups pass all of their own codes, and the points group passes a
	 * fixed list of point codes. VIP_HALF, CJ_ONE_POINT and ETC_POINT are formatted as points and
	 * the rest as won. A group code with no case returns the empty string.
	 */
	private String getSubText(PaymentMethodGroup paymentMethodGroup) {
		String subText = "";
		
		switch (paymentMethodGroup.getCode()) {
			case EVERYDAYATCGV :
				subText = new Money(paymentCalculator.getDiscountPrice(paymentMethodGroup.getPaymentMethodCodes()), Type.WON).toString();
				break;
			case VIP_HALF :
				subText = new Money(paymentCalculator.getDiscountPrice(PaymentMethodCode.VIP_HALF_SALE), Type.POINT).toString();
				break;
			case VIP_COUPON :
				subText = new Money(paymentCalculator.getDiscountPrice(PaymentMethodCode.VIP_COUPON), Type.WON).toString();
				break;
			case CGV_MOVIE_MONEY :
				subText = new Money(paymentCalculator.getDiscountPrice(PaymentMethodCode.CGV_MOVIE_MONEY), Type.WON).toString();
				break;
			case CGV_DISCOUNT_COUPON :
				subText = new Money(paymentCalculator.getDiscountPrice(PaymentMethodCode.CGV_DISCOUNT_COUPON), Type.WON).toString();
				break;
			case CGV_MOVIEPASS_CARD :
				subText = new Money(paymentCalculator.getDiscountPrice(PaymentMethodCode.CGV_MOVIEPASS_CARD), Type.WON).toString();
				break;
			case CJ_ONE_POINT :
				subText = new Money(paymentCalculator.getDiscountPrice(PaymentMethodCode.CJ_ONE_POINT), Type.POINT).toString();
				break;
			case ETC_PARTNERSHIP :
				subText = new Money(paymentCalculator.getDiscountPrice(paymentMethodGroup.getPaymentMethodCodes()), Type.WON).toString();
				break;
			case ETC_COUPON :
				subText = new Money(paymentCalculator.getDiscountPrice(paymentMethodGroup.getPaymentMethodCodes()), Type.WON).toString();
				break;
			case ETC_POINT :
				// These are the same thirteen point codes that PaymentSubMethodPresenter formats
				// as points, so adding a point code means updating both lists to keep group and
				// member amounts in one unit.
				subText = new Money(paymentCalculator.getDiscountPrice(PaymentMethodCode.OK_CASHBAG,
																		PaymentMethodCode.GS_POINT,
																		PaymentMethodCode.CULTURE_CASH,
																		PaymentMethodCode.S_OIL,
																		PaymentMethodCode.HYUNDAIOIL_POINT,
																		PaymentMethodCode.SAMSUNG_U_POINT,
																		PaymentMethodCode.KIA_RED_MEMBERSHIP,
																		PaymentMethodCode.E1_ORANGE_POINT,
																		PaymentMethodCode.HANAMONEY_POINT,
																		PaymentMethodCode.WEEBEE_POINT,
																		PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT,
																		PaymentMethodCode.HAPPY_CASH_POINT,
																		PaymentMethodCode.BOOKNLIFE_POINT), Type.POINT).toString();
				break;	
			case CGV_PRE_PAY_CARD_GROUP:
				subText = new Money(paymentCalculator.getDiscountPrice(PaymentMethodCode.CGV_PRE_PAY_CARD), Type.WON).toString();					
				break;
			case CJ_PRE_PAY_CARD_GROUP:
				subText = new Money(paymentCalculator.getDiscountPrice(PaymentMethodCode.CJ_PRE_PAY_CARD), Type.WON).toString();	
				break;
			case CGV_4DX_RED_CARD_GROUP:
				subText = new Money(paymentCalculator.getDiscountPrice(PaymentMethodCode.CGV_4DX_RED_CARD), Type.WON).toString();	
				break;
			case CGV_NOBLESSE_GROUP:
				subText = new Money(paymentCalculator.getDiscountPrice(PaymentMethodCode.CGV_NOBLESS_BLACK_CARD), Type.WON).toString();	
				break;
		}
		
		return subText;
	}
	
	public DiscountWayView getGeneralStep2View() {
		return generalStep2View;
	}
	
	public DiscountWayView getGeneralView() {
		return generalView;
	}
	
	public DiscountWayView getMembershipView() {
		return membershipView;
	}

	/**
	 * The setters only store references; nothing on screen changes until bind() runs again.
	 */
	public void setDiscountWayComplexValidator(DiscountWayComplexValidator discountWayComplexValidator) {
		this.discountWayComplexValidator = discountWayComplexValidator;
	}
	
	public void setPaymentApplier(PaymentApplier paymentApplier) {
		this.paymentApplier = paymentApplier;
	}
	
	public void setPaymentCalculator(PaymentCalculator paymentCalculator) {
		this.paymentCalculator = paymentCalculator;
	}
	
	public void setPaymentMethodGroups(PaymentMethodGroups paymentMethodGroups) {
		this.paymentMethodGroups = paymentMethodGroups;
	}
	
	public void setTicket(Ticket ticket) {
		this.ticket = ticket;
	}
}
