/*
 * Records which discounts are applied to a payment and which payment way is chosen. Discounts are
 * kept as one DiscountWays group per PaymentMethodCode. Groups are added whole, built up item by
 * item, or removed. The remaining methods scan the map to count items, filter by type, total
 * prices through convertToPrice, or build display names. PaymentCalculator reads the same map
 * through getDiscountWays() and getDiscountWays(code), so any change made here shows up in its
 * totals on the next call.
 */
package com.syderel.cgv.movieapp.payment.model;

import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayType;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.GiftCoupon;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroups;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PaymentApplier implements Serializable {
    private static final long serialVersionUID = -5161789403021561644L;
    /**
     * At most one group per code. Storing a group for a code that is already present replaces the
     * old group and its items.
     */
    private Map<PaymentMethodCode, DiscountWays<DiscountWay>> discountWaysMap = new HashMap<PaymentMethodCode, DiscountWays<DiscountWay>>();
    private Paymentway paymentway = null;

    /**
     * Calls convertToPrice on the incoming group and ignores the returned value. It then stores
     * the group under the group's own code, replacing any earlier group for that code. The
     * unchecked cast lets groups of any DiscountWay subtype share one map.
     */
    @SuppressWarnings("unchecked")
    public <T extends DiscountWay> void applyDiscountWays(DiscountWays<T> discountWays) {
        discountWays.convertToPrice();
        discountWaysMap.put(discountWays.getCode(), (DiscountWays<DiscountWay>) discountWays);
    }

    /**
     * When isGroup is true, the item is appended to the existing group for its code, and a group
     * is created if none exists. When isGroup is false, any group for that code is replaced by a
     * new group holding only this item. Example: applying A and then B with the same code and
     * isGroup false leaves one group containing only B.
     */
    @SuppressWarnings("unchecked")
    public <T extends DiscountWay> void applyDiscountWay(T discountWay, boolean isGroup) {
        DiscountWays<DiscountWay> discountWays;

        if (isGroup) {
            discountWays = discountWaysMap.get(discountWay.getPaymentMethodCode());
            if (discountWays == null) {
                discountWays = new DiscountWays<DiscountWay>(discountWay.getPaymentMethodCode(), discountWay.getDiscountWayType());
                discountWaysMap.put(discountWay.getPaymentMethodCode(), discountWays);
            }
        } else {
            discountWays = new DiscountWays<DiscountWay>(discountWay.getPaymentMethodCode(), discountWay.getDiscountWayType());
            discountWaysMap.put(discountWay.getPaymentMethodCode(), discountWays);
        }

        discountWays.add(discountWay);
    }

    public void removeDiscountWays(PaymentMethodCode code) {
        discountWaysMap.remove(code);
    }

    /**
     * The group stays in the map even when this removes its last item, so isContainDiscountWays
     * still returns true for that code.
     */
    public <T extends DiscountWay> void removeDiscountWay(T discountWay) {
        DiscountWays<T> discountWays = getDiscountWays(discountWay.getPaymentMethodCode());

        if (discountWays != null) {
            discountWays.remove(discountWay);
        }
    }

    public void removeAllDiscountWays() {
        discountWaysMap.clear();
    }
    
    /**
     * Keeps only the groups whose codes are listed and drops every other group; listed codes with
     * no group are skipped. The old map is cleared and a new map replaces the field, so a values
     * view obtained earlier from getDiscountWays() is left empty.
     */
    public void removeAllDiscountWays(PaymentMethodCode... paymentMethodCodes) {
    	Map<PaymentMethodCode, DiscountWays<DiscountWay>> discountWaysTmpMap = new HashMap<PaymentMethodCode, DiscountWays<DiscountWay>>();
    	
    	for (PaymentMethodCode code :  paymentMethodCodes){
    		if ( isContainDiscountWays(code) ) {
    			discountWaysTmpMap.put(code, getDiscountWays(code));
    		}
    	}
    	removeAllDiscountWays();
    	
    	discountWaysMap = discountWaysTmpMap;   	
    }

    /**
     * The cast to the caller's T is not checked. Returns null when no group exists for the code.
     */
    @SuppressWarnings("unchecked")
    public <T extends DiscountWay> DiscountWays<T> getDiscountWays(PaymentMethodCode code) {
        return (DiscountWays<T>) discountWaysMap.get(code);
    }

    /**
     * Returns a live view of the current map, which changes as groups are applied or removed until
     * removeAllDiscountWays(codes) swaps in a new map.
     */
    public Collection<DiscountWays<DiscountWay>> getDiscountWays() {
        return discountWaysMap.values();
    }

    /**
     * Codes are read from the items rather than the map keys, so an empty group adds no code.
     */
    public Set<PaymentMethodCode> getAppliedPaymentMethodCodes() {
        Set<PaymentMethodCode> paymentMethodCodes = new HashSet<PaymentMethodCode>();

        for (DiscountWays<DiscountWay> discountWays : getDiscountWays()) {
            for (DiscountWay discountWay : discountWays) {
                paymentMethodCodes.add(discountWay.getPaymentMethodCode());
            }
        }

        return paymentMethodCodes;
    }

    /**
     * Counts items whose own type matches, across all groups, whatever the group's type is.
     */
    public int getDiscountWayCount(DiscountWayType type) {
        int count = 0;

        for (DiscountWays<DiscountWay> discountWays : discountWaysMap.values()) {
            for (DiscountWay discountWay : discountWays) {
                if (discountWay.getDiscountWayType() == type) {
                    count++;
                }
            }
        }

        return count;
    }

    public int getDiscountWayCount() {
        int count = 0;

        for (DiscountWays<DiscountWay> discountWays : discountWaysMap.values()) {
            count += discountWays.count();
        }

        return count;
    }

    /**
     * Adds up item counts of the groups whose first item's code is not among the given codes.
     * Example: a group with two X items and a group with three Y items, with X excluded, gives 3.
     */
    public int getDiscountWayCountExceptCodes(PaymentMethodCode... paymentMethodCodes) {
        int totalCount = 0;

        for (DiscountWays<DiscountWay> discountWays : discountWaysMap.values()) {
            if (hasDiscountWay(discountWays, paymentMethodCodes) == false) {
                totalCount += discountWays.count();
            }
        }

        return totalCount;
    }

    private boolean hasDiscountWay(DiscountWays<DiscountWay> discountWays, PaymentMethodCode... codes) {
        boolean hasDiscountWay = false;

        // Only the first entry's code is checked. An empty group has no entry to match.
        if (discountWays.count() == 0) {
            return false;
        }

        // With no codes passed, the loop does not run and the group counts as not matching.
        for (PaymentMethodCode code : codes) {
            if (code.equals(discountWays.get(0).getPaymentMethodCode())) {
                hasDiscountWay = true;
                break;
            }
        }

        return hasDiscountWay;
    }

    /**
     * Filters on the type of the group itself, unlike getDiscountWayCount(type), which checks each
     * item.
     */
    public List<DiscountWays<DiscountWay>> getDiscountWays(DiscountWayType type) {
        List<DiscountWays<DiscountWay>> discountWaysList = new ArrayList<>();

        for (DiscountWays<DiscountWay> discountWays : discountWaysMap.values()) {
            if (discountWays.getDiscountWayType() == type) {
                discountWaysList.add(discountWays);
            }
        }

        return discountWaysList;
    }

    /**
     * Counts groups, not items, whose key code differs from the given one. Empty groups are
     * counted too.
     */
    public int getDiscountWaysCountNotIncludeCode(PaymentMethodCode notIncludeCode) {
        int discountWaysCount = 0;

        for (DiscountWays<DiscountWay> discountWays : discountWaysMap.values()) {
            if (discountWays.getCode().equals(notIncludeCode) == false) {
                discountWaysCount++;
            }
        }

        return discountWaysCount;
    }

    public boolean isContainDiscountWays(PaymentMethodCode code) {
        return discountWaysMap.containsKey(code);
    }

    public int getDiscountWayCount(PaymentMethodCode code) {
        DiscountWays<DiscountWay> discountWays = getDiscountWays(code);
        return (discountWays != null) ? discountWays.count() : 0;
    }

    /**
     * Returns the group's convertToPrice result, or 0 when the code has no group.
     */
    public int getDiscountWaysPrice(PaymentMethodCode code) {
        DiscountWays<DiscountWay> discountWays = getDiscountWays(code);
        return (discountWays != null) ? discountWays.convertToPrice() : 0;
    }

    /**
     * The count check guards against a missing group. The method returns true as soon as any
     * SK_GIFTCON coupon has the type CGV_SK_GFT_14, compared ignoring case; otherwise it returns
     * false.
     */
    public boolean isOnlyHyundaiCardInSkGiftcon() {
        boolean isOnlyHyundai = false;

        if (this.getDiscountWayCount(PaymentMethodCode.SK_GIFTCON) > 0) {
            DiscountWays<GiftCoupon> skGiftconsList = this.<GiftCoupon>getDiscountWays(PaymentMethodCode.SK_GIFTCON);

            for (int i = 0; i < skGiftconsList.count(); i++) {
                if (skGiftconsList.get(i).getType().equalsIgnoreCase("CGV_SK_GFT_14")) {
                    return true;
                }
            }
        }

        return isOnlyHyundai;
    }

    public boolean hasCreditCardOneAndOneCoupon() {
        return (this.getDiscountWayCount(PaymentMethodCode.CREDIT_ONE_AND_ONE) > 0);
    }

    /**
     * Joins the names of the applied codes with commas and trims the trailing comma, so names A
     * and B give "A,B". Codes missing from the groups are skipped. The order follows HashSet
     * iteration and is not fixed.
     */
    public String getAppliedDiscountWayNames(PaymentMethodGroups paymentMethodGroups) {
        if (paymentMethodGroups == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        Set<PaymentMethodCode> paymentMethodCodes = getAppliedPaymentMethodCodes();

        for (PaymentMethodCode paymentMethodCode : paymentMethodCodes) {
            PaymentMethod paymentMethod = paymentMethodGroups.get(paymentMethodCode);

            if (paymentMethod != null) {
                sb.append(paymentMethod.getName());
                sb.append(",");
            }
        }

        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }

        return sb.toString();
    }

	/**
	 * The payment way is stored apart from the discount map, and no other method here reads it.
	 */
	public void applyPaymentWay(Paymentway paymentway) {
		this.paymentway = paymentway;
	}

	public Paymentway getPaymentWay() {
		return paymentway;
	}
}
