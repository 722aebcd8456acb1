/*
 * Online discount tied to a promotion, fixed to the ONLINE_DISCOUNT code with type POINT. The
 * discount is worked out from a percentage string and an origin price, then rounded up to a power
 * of ten. convertToPrice reports that stored amount.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Promotion;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class DiscountedOnlineTicketDiscountWay extends DiscountWay {

    private static final long serialVersionUID = 549959374942335026L;

    private Promotion promotion;

    //key attribute
    @KeyAttribute("addDiscountTotalAmount")
    private int discountedPrice;

    @KeyAttribute("addDiscountPaymentCode")
    private String promotionCode;

    @KeyAttribute("addDiscountQuantity")
    private String promotionQuantity;

    @KeyAttribute("addDiscountPercentage")
    private String percentage;

    private String promotionName;

    public DiscountedOnlineTicketDiscountWay() {
        super(PaymentMethodCode.ONLINE_DISCOUNT, DiscountWayType.POINT);
        this.discountedPrice = 0;
    }

    /**
     * The percentage is applied first and the rounding second, and the result overwrites any
     * earlier value. Example: origin 12,345, percentage "15" and roundRule 2 give 123.45 × 15,
     * truncated to 1,851, then rounded up to hundreds as 1,900.
     */
    public void setDiscountedPrice(int originPrice, int roundRule) {
        discountedPrice = recalcPromotionDiscountCost(originPrice);
        discountedPrice = roundUp(discountedPrice, roundRule);
    }

    private int recalcPromotionDiscountCost(int originPrice) {
        int discountedPrice = 0;

        // A null percentage counts as 0 percent. Text that is not an integer makes Integer.valueOf
        // throw NumberFormatException.
        int promotionRate = getPercentage() != null ? Integer.valueOf(getPercentage()) : 0;
        // Dividing by 100 in float before multiplying keeps the fraction until the final cast,
        // which truncates toward zero.
        discountedPrice = (int) (((float) originPrice / 100) * promotionRate);

        return discountedPrice;
    }

    private int roundUp(int price, int roundRule) {
        // roundRule is the number of trailing zeros: 0 leaves the price as it is, 1 rounds up to
        // tens and 2 rounds up to hundreds.
        double rule = Math.pow(10, roundRule);
        return (int) (Math.ceil((double) price / rule) * rule);
    }

    @Override
    public int convertToPrice() {
        return discountedPrice;
    }

    public int getDiscountedPrice() {
        return discountedPrice;
    }

    public String getPercentage() {
        return percentage;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionQuantity() {
        return promotionQuantity;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionQuantity(String promotionQuantity) {
        this.promotionQuantity = promotionQuantity;
    }
}
