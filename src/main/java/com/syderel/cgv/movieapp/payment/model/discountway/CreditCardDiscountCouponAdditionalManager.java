/*
 * Handles credit card discount coupons for tickets. A bulk coupon is split into one copied entry
 * per seat, and each entry is tied to a not yet discounted order. The expected order is:
 * initSeatsCount counts the free orders, applyCreditCouponAdditional checks the coupon's seat need
 * against that count and builds the per-seat entries, and add registers those entries with the
 * amount given. The per-seat entries are what the parent manager stores, so the removal and price
 * methods work through them. The seat counters are kept separately and move only through
 * addUsedSeatsCount and submitUsedSeatsCount.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CreditCardDiscountCouponAdditionalManager extends TicketDiscountAdditionalManager<CreditDiscountCoupon, CreditDiscountCoupons> {

    /**
     * Seats claimed so far by accepted coupons. applyCreditCouponAdditional checks it but never
     * changes it.
     */
    private int mUsedSeatsCount = 0;
    /**
     * Number of orders that had no ticket discount when initSeatsCount last ran. It is the upper
     * bound for mUsedSeatsCount plus a new coupon's seat need.
     */
    private int mEnableSeatsCount = 0;

    public CreditCardDiscountCouponAdditionalManager(Orders orders, PaymentApplier paymentMethodApplier) {
        super(orders, paymentMethodApplier, new CreditDiscountCoupons());
    }

    /**
     * Accepts every coupon; the real checks for this coupon type are in
     * applyCreditCouponAdditional and add.
     */
    @Override
    public boolean availableAdditional(CreditDiscountCoupon discountWay) {
        boolean available = true;

        return available;
    }

    /**
     * Registers the per-seat entries built by applyCreditCouponAdditional with the parent manager.
     * Only the first entry carries the real amount: with "3000" and three entries, the entries
     * hold 3000, 0 and 0, so the total discount grows by 3000 once. It returns false at the first
     * entry the parent refuses, and any entries added before that stay added. After all entries
     * are in, it also returns false if the discounts now exceed the total price.
     */
    public boolean add(CreditDiscountCoupon coupon, String requestRealDiscountAmount) {

        ArrayList<CreditDiscountCoupon> fakeCouponList = coupon.getFakeCouponList();
        ArrayList<CreditDiscountCoupon> creditDiscountCouponList = coupon.getCreditDiscountCouponList();


        // The bulk coupon also gets the requested amount, so getDiscountPriceOfOneCoupon and
        // getDiscountPrice for code "02" read it from here.
        coupon.setChangePayValueToInt(requestRealDiscountAmount);

        if (creditDiscountCouponList == null || creditDiscountCouponList.isEmpty()) {

        } else {

            // Only the first coupon carries the real discount amount
            for (int i = 0; i < creditDiscountCouponList.size(); i++) {
                CreditDiscountCoupon couponEntry = creditDiscountCouponList.get(i);

                if (i == 0) {
                    couponEntry.setChangePayValueToInt(requestRealDiscountAmount);
                } else {
                    couponEntry.setChangePayValueToInt("0");
                }

                boolean isSuccess = super.add(couponEntry);
                if (!isSuccess) {
                    return isSuccess;
                }
            }
        }

        // Fake entries are added after the real ones and share the same early return on failure.
        if (fakeCouponList == null || fakeCouponList.isEmpty()) {

        } else {

            for (CreditDiscountCoupon couponEntry : fakeCouponList) {
                boolean isSuccess = super.add(couponEntry);
                if (!isSuccess) {
                    return isSuccess;
                }
            }
        }

        int orderPrice = getOrders().getTotalPrice() - getTotalDiscountPrice();
        if (orderPrice < 0) {
            return false;
        }
        return true;
    }

    /**
     * Removes the per-seat and fake entries that add registered. A bulk coupon whose lists were
     * never filled removes nothing.
     */
    @Override
    public void remove(CreditDiscountCoupon coupon) {
        ArrayList<CreditDiscountCoupon> fakeCouponList = coupon.getFakeCouponList();
        ArrayList<CreditDiscountCoupon> creditDiscountCouponList = coupon.getCreditDiscountCouponList();

        if (creditDiscountCouponList == null || creditDiscountCouponList.isEmpty()) {

        } else {

            for (CreditDiscountCoupon couponEntry : creditDiscountCouponList) {
                super.remove(couponEntry);
            }
        }


        if (fakeCouponList == null || fakeCouponList.isEmpty()) {

        } else {

            for (CreditDiscountCoupon couponEntry : fakeCouponList) {
                super.remove(couponEntry);
            }
        }
    }

    /**
     * Decides whether a coupon fits before add is called, and as a side effect replaces the
     * coupon's per-seat and fake entry lists. The seat need is the larger of the minimum and
     * maximum ticket counts; for example, a minimum of 2 and a maximum of 1 needs 2 seats.
     */
    public boolean applyCreditCouponAdditional(CreditDiscountCoupon coupon) {

        boolean availableResult = false;

        int ticketApplyCount = coupon.getDiscountMinimumAmount() > coupon.getDiscountAmount() ? coupon.getDiscountMinimumAmount() : coupon.getDiscountAmount();

        // Same exclusivity rule as the CJ ONE coupons: a "02" coupon is refused once any ticket
        // discount way is applied, and any other coupon is refused once a "02" entry is present.
        if (coupon.getDiscountCD().equals("02")) {
            if (getTotalAppliedTicketDiscountWayCount() > 0) {
                return availableResult;
            }
        } else {
            for (CreditDiscountCoupon addedDiscountWay : getDiscountWays()) {
                if (addedDiscountWay.getDiscountCD().equals("02")) {
                    return availableResult;
                }
            }
        }

        List<Order> onlyInitOrders = getOrders().getNotAppliedOrders(getAppliedTicketDiscountWay());

        // Example: with 4 free seats and 2 already used, a coupon needing 3 seats gives 5 > 4 and
        // is refused. Until initSeatsCount runs, the free count is 0, so any coupon that needs
        // seats fails here.
        if (mUsedSeatsCount + ticketApplyCount > mEnableSeatsCount) {
            return availableResult;
        }

        // Entries are built before the price check, so a coupon refused by that check still keeps
        // its new entry lists.
        allocateRefrenceOrderToCoupons(coupon, onlyInitOrders);

        int orderPrice = getOrders().getTotalPrice() - getTotalDiscountPrice();
        // This check uses the discounts already registered; the new coupon's entries are not added
        // until add is called.
        if (orderPrice > 0) {
            availableResult = true;
        }

        return availableResult;
    }

    /**
     * 해당 쿠폰( 각각 충전권 등등 ) 벌크된 수량에 맞게 개별화 시킨다.
     */
    private boolean allocateRefrenceOrderToCoupons(CreditDiscountCoupon coupon, List<Order> onlyInitOrders) {

        //해당 쿠폰 최소티켓구매매수조건
        int minCount = coupon.getDiscountMinimumAmount();
        // The loop makes one entry per maximum ticket count, not per minimum.
        int maxCount = coupon.getDiscountAmount();
        ArrayList<CreditDiscountCoupon> addedFakeCoupons = new ArrayList<>();
        ArrayList<CreditDiscountCoupon> unMatchCoupons = new ArrayList<>();
        List<CreditDiscountCoupon> selectedCoupons = new ArrayList<>();
        // Each order given to an entry is appended to this list, which is passed to
        // getNotAppliedOrders on every pass, so the next entry is offered a later order.
        List<Order> appliedOrders = getAppliedTicketDiscountWay();


        // 최대 할인 가능한 수만큼 쿠폰 개별 배정
        for (int i = 0; i < maxCount; i++) {

            // Each pass builds a fresh entry with the bulk coupon's payment method code and copies
            // the coupon's fields into it.
            CreditDiscountCoupon creditDiscountCouponEntry = new CreditDiscountCoupon(coupon.getPaymentMethodCode());

            List<Order> availableOrders = getOrders().getNotAppliedOrders(appliedOrders);
            // Each entry gets its own copy of the coupon's fields
            boolean returnCopyCreditDiscountCoupon = copyCreditDiscountCoupon(creditDiscountCouponEntry, coupon, false);
            if (returnCopyCreditDiscountCoupon) {
                // Only the first not yet applied order is assigned to the entry
                Iterator<Order> orderIterator = availableOrders.iterator();
                // When no free order is left, the entry gets no referenced order but is still
                // added to the list below.
                if (orderIterator.hasNext()) {
                    Order availableOrder = orderIterator.next();
                    SeatRating rating = availableOrder.getSeat().getRating();

                    // Prime 좌석이면서 쿠폰이 프라임 일때.
                    if (creditDiscountCouponEntry.isAvailablePrimeSeat() && rating.equals(SeatRating.PRIME)) {
                        creditDiscountCouponEntry.setReferencedOrder(availableOrder);
                        appliedOrders.add(availableOrder);
                    } else if (creditDiscountCouponEntry.isAvailableStandardSeat() && rating.equals(SeatRating.STANDARD)) {
                        creditDiscountCouponEntry.setReferencedOrder(availableOrder);
                        appliedOrders.add(availableOrder);
                    } else if (creditDiscountCouponEntry.isAvailableEconomySeat() && rating.equals(SeatRating.ECONOMY)) {
                        creditDiscountCouponEntry.setReferencedOrder(availableOrder);
                        appliedOrders.add(availableOrder);
                    } else {
                        creditDiscountCouponEntry.setReferencedOrder(availableOrder);
                        appliedOrders.add(availableOrder);
                    }
                }
                unMatchCoupons.add(creditDiscountCouponEntry);
            }
        }
        // No entries are put in addedFakeCoupons, so this replaces any earlier fake list with an
        // empty one.
        coupon.setFakeCouponList(addedFakeCoupons);
        coupon.setCreditDiscountCouponList(unMatchCoupons);


        return true;
    }


    /**
     * Copies the coupon's fields onto a new entry. String fields go through
     * StringUtil.NullOrEmptyToString with an empty fallback, while the numeric amounts and seat
     * rating flags are copied directly. It returns false only when either coupon is null.
     */
    private boolean copyCreditDiscountCoupon(CreditDiscountCoupon addCoupon, CreditDiscountCoupon copyCoupon, boolean isFake) {
        boolean isSuccess = true;
        if (addCoupon == null || copyCoupon == null) {
            return false;
        }

        addCoupon.setPkNO(StringUtil.NullOrEmptyToString(copyCoupon.getPkNO(), ""));
        addCoupon.setTicketPaymentCD(StringUtil.NullOrEmptyToString(copyCoupon.getTicketPaymentCD(), ""));
        addCoupon.setContractCD(StringUtil.NullOrEmptyToString(copyCoupon.getContractCD(), ""));
        addCoupon.setContractNM(StringUtil.NullOrEmptyToString(copyCoupon.getContractNM(), ""));
        addCoupon.setDiscountCouponCD(StringUtil.NullOrEmptyToString(copyCoupon.getDiscountCouponCD(), ""));
        addCoupon.setDiscountCD(StringUtil.NullOrEmptyToString(copyCoupon.getDiscountCD(), ""));
        addCoupon.setCouponName(StringUtil.NullOrEmptyToString(copyCoupon.getCouponName(), ""));
        addCoupon.setCouponNo(StringUtil.NullOrEmptyToString(copyCoupon.getCouponNo(), ""));
        addCoupon.setCouponCertNo(StringUtil.NullOrEmptyToString(copyCoupon.getCouponCertNo(), ""));
        addCoupon.setCouponSDT(StringUtil.NullOrEmptyToString(copyCoupon.getCouponSDT(), ""));
        addCoupon.setCouponEDT(StringUtil.NullOrEmptyToString(copyCoupon.getCouponEDT(), ""));
        addCoupon.setUsable(StringUtil.NullOrEmptyToString(copyCoupon.getUsable(), ""));
        addCoupon.setIsUse(StringUtil.NullOrEmptyToString(copyCoupon.getIsUse(), ""));
        addCoupon.setDiscountKindCD(StringUtil.NullOrEmptyToString(copyCoupon.getDiscountKindCD(), ""));
        addCoupon.setDiscountPayValue(StringUtil.NullOrEmptyToString(copyCoupon.getDiscountPayValue(), ""));
        addCoupon.setViewTheater(StringUtil.NullOrEmptyToString(copyCoupon.getViewTheater(), ""));
        addCoupon.setViewDt(StringUtil.NullOrEmptyToString(copyCoupon.getViewDt(), ""));
        addCoupon.setChangeKindCD(StringUtil.NullOrEmptyToString(copyCoupon.getChangeKindCD(), ""));
        addCoupon.setChangePayValue(copyCoupon.getChangePayValue());
        addCoupon.setDiscountAmount(copyCoupon.getDiscountAmount());
        addCoupon.setDiscountMinimumAmount(copyCoupon.getDiscountMinimumAmount());
        addCoupon.setOnlinePaymentTitle(StringUtil.NullOrEmptyToString(copyCoupon.getOnlinePaymentTitle(), ""));
        addCoupon.setPseClsCD(StringUtil.NullOrEmptyToString(copyCoupon.getPseClsCD(), ""));

        // Seat ratings
        addCoupon.setIsAvailablePrimeSeat(copyCoupon.isAvailablePrimeSeat());
        addCoupon.setIsAvailableStandardSeat(copyCoupon.isAvailableStandardSeat());
        addCoupon.setIsAvailableEconomySeat(copyCoupon.isAvailableEconomySeat());

        return isSuccess;
    }

    /**
     * Undoes addUsedSeatsCount using the same rule: the seat count is the larger of the two
     * values, and a tie uses discountAmount.
     */
    public void submitUsedSeatsCount(int discountMinimumAmount, int discountAmount) {
        int seatsCount = discountMinimumAmount <= discountAmount ? discountAmount : discountMinimumAmount;
        mUsedSeatsCount -= seatsCount;
    }


    /**
     * After the parent stores the new price, the referenced order moves to discountedOrder and the
     * reference is always cleared, even when it was already null.
     */
    @Override
    public void updateDiscountPrice(CreditDiscountCoupon additional, final int requestDiscountPrice) {

        super.updateDiscountPrice(additional, requestDiscountPrice);


        if (additional.getReferencedOrder() != null) {
            additional.setDiscountedOrder(additional.getReferencedOrder());
        }
        additional.setReferencedOrder(null);
    }

    /**
     * A "02" entry discounts its change pay value. A "04" entry that is not fake discounts the
     * full price of its referenced order while a ticket discount applies. Every other case
     * discounts 0.
     */
    @Override
    public int getDiscountPrice(CreditDiscountCoupon additional) {
        if (additional.getDiscountCD().equals("02")) {
            return additional.getChangePayValue();
        }
        if (additional.getDiscountCD().equals("04")) {
            if (isApplyTicketDiscount() && !additional.isFake()) {
                Order referencedOrder = additional.getReferencedOrder();
                return referencedOrder.getPrice();
            }
        }
        return 0;
    }


    /**
     * Gives the total discount of a bulk coupon. For "04" it sums the change pay values of its
     * per-seat entries instead of order prices; after add with "3000" over three entries, the sum
     * is 3000 + 0 + 0 = 3000. An empty or null entry list gives 0.
     */
    public int getDiscountPriceOfOneCoupon(CreditDiscountCoupon additional) {
        int discountPrice = 0;

        if (additional.getDiscountCD().equals("02")) {
            discountPrice = additional.getChangePayValue();
        } else if (additional.getDiscountCD().equals("04")) {
            if (isApplyTicketDiscount()) {
                ArrayList<CreditDiscountCoupon> creditDiscountCouponList = additional.getCreditDiscountCouponList();
                if (creditDiscountCouponList == null || creditDiscountCouponList.isEmpty()) {
                } else {

                    for (CreditDiscountCoupon couponEntry : creditDiscountCouponList) {
                        discountPrice += couponEntry.getChangePayValue();
                    }
                }
            }
        }
        return discountPrice;
    }

    /**
     * Resets both counters and sets the free seat count to the number of orders that have no
     * ticket discount yet. It must run before applyCreditCouponAdditional, because the capacity
     * check depends on it.
     */
    public void initSeatsCount() {
        mEnableSeatsCount = 0;
        mUsedSeatsCount = 0;

        List<Order> onlyInitOrders = getOrders().getNotAppliedOrders(getAppliedTicketDiscountWay());

        if (onlyInitOrders.size() > 0) {
            mEnableSeatsCount = onlyInitOrders.size();
        } else {
            mEnableSeatsCount = 0;
        }
    }
    
    /**
     * Adds the larger of the minimum and maximum ticket counts to the used seats.
     */
    public void addUsedSeatsCount(int discountMinimumAmount, int discountAmount) {
        // Example: a minimum of 2 and a maximum of 4 adds 4.
        int seatsCount = discountMinimumAmount <= discountAmount ? discountAmount : discountMinimumAmount;
        mUsedSeatsCount += seatsCount;
    }
}
