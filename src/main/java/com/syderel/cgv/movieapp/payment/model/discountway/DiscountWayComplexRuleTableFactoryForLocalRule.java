/*
 * Builds a new DiscountWayComplexRuleTable for one Ticket by adding 51 DiscountWayComplexRule
 * entries, one for each primary PaymentMethodCode. Each rule gets a boolean flag in its
 * constructor and then a list of other codes through chained addComplexPaymentCode calls. Almost
 * all of this is fixed data: the ticket is read only through getOrders().count(), which picks one
 * of two variants for eleven of the rules. In ten of those eleven pairs, the variant for fewer
 * than two orders is the other variant plus one HAPPY_CASH_POINT entry, while the HAPPY_CASH_POINT
 * rule itself swaps larger sets. Nothing carries over between calls, because each call starts from
 * an empty table and returns it.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * Implements DiscountWayComplexRuleTableFactory with a single create method and no fields, so one
 * instance can serve any number of tickets and each call yields an independent table. Adding,
 * removing or editing a rule means editing create. When a rule sits inside one of the order-count
 * branches, both branches must be edited together, or the one-order and many-order variants stop
 * differing only where intended.
 */
public class DiscountWayComplexRuleTableFactoryForLocalRule implements DiscountWayComplexRuleTableFactory{
    /**
     * Always returns a table holding 51 rules. Forty addRule calls run unconditionally, and each
     * of the eleven if/else statements adds exactly one rule from whichever branch runs, so the
     * count is the same for any order count. The ticket must be non-null: the first three rules
     * are built without touching it, but the first order-count test calls ticket.getOrders(),
     * which throws NullPointerException on a null ticket, so no table is returned.
     * getOrders().count() is evaluated afresh at each of the eleven tests rather than read once
     * into a local.
     */
    @Override
    public DiscountWayComplexRuleTable create(Ticket ticket){
        // A new table on every call; the rules below go into it in the order written, and this
        // same object is returned at the end.
        DiscountWayComplexRuleTable ruleTable = new DiscountWayComplexRuleTable();

        // ONLINE_DISCOUNT, flag true, with 18 listed codes. Each addComplexPaymentCode call
        // returns the value the next call is made on, so after eighteen calls the finished rule is
        // what addRule receives. Apart from VIP_HALF_SALE, the list has none of the staff and
        // membership codes that open most later true rules, and it leans on card-discount codes
        // instead. DISCOUNT_CJ_ONE_SAMSUNG, DISCOUNT_CJ_ONE_SINHAN, DISCOUNT_KEB_CARD,
        // CGV_DISCOUNT_COUPON and CJONE_DISCOUNT_COUPON each list ONLINE_DISCOUNT back in their
        // own rules further down.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.ONLINE_DISCOUNT, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.CGV_DISCOUNT_COUPON)
                .addComplexPaymentCode(PaymentMethodCode.CJONE_DISCOUNT_COUPON)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_BC_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_CJ_ONE_SAMSUNG)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_CJ_ONE_SINHAN)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KEB_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
                .addComplexPaymentCode(PaymentMethodCode.CGV_NOBLESS_BLACK_CARD))
        ;

        // CULTURE_DAY, flag true, seven codes. All seven also appear in the ONLINE_DISCOUNT list
        // above, which has eleven more, chiefly card-discount codes. CULTURE_DAY is in turn listed
        // by CREDIT_ONE_AND_ONE, CGV_4DX_RED_CARD and CGV_NOBLESS_BLACK_CARD. Of those three, only
        // CGV_NOBLESS_BLACK_CARD is also listed here, so that pair is the only one of them written
        // in both directions.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CULTURE_DAY, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.CGV_DISCOUNT_COUPON)
                .addComplexPaymentCode(PaymentMethodCode.CJONE_DISCOUNT_COUPON)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.CGV_NOBLESS_BLACK_CARD))
        ;
        
        // VIP_COUPON, flag true, 22 codes. It opens with ten codes (VIP_HALF_SALE, CJ_STAFF,
        // CJCLUB, CJCLUB2, CJ_ENM, CJ_ENM_MASTER_PD, CGVIAN, JOB_WORLD, FREE_PASS, PRESTIGE) that
        // recur at the head of most true rules, sometimes in a slightly different order. Of those
        // ten, only VIP_HALF_SALE has a rule of its own in this table. GS_POINT and
        // HYUNDAI_BLUEMEMBER_POINT are listed here and both list VIP_COUPON back; CULTURE_MOBILE
        // also lists VIP_COUPON but is not listed here.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.VIP_COUPON, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.GS_POINT)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT))
        ;

        // First of eleven order-count tests. count() < 2 sends a ticket with zero or one order to
        // the first branch and two or more orders to the else branch. For example, a ticket with 1
        // order gets a CGV_MOVIE_MONEY rule of 21 codes ending in HAPPY_CASH_POINT, and a ticket
        // with 3 orders gets the 20-code rule without it.
        if (ticket.getOrders().count() < 2) {
            // The same 20 codes as the else branch, in the same order, followed by
            // HAPPY_CASH_POINT. The HAPPY_CASH_POINT rule's own one-order variant lists
            // CGV_MOVIE_MONEY back, so for these tickets the two rules name each other.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CGV_MOVIE_MONEY, true)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.HAPPY_CASH_POINT)
            );
        }
        else {
            // Many-order variant with 20 codes and no HAPPY_CASH_POINT. The HAPPY_CASH_POINT
            // rule's many-order variant leaves out CGV_MOVIE_MONEY as well, so the two rules agree
            // on this pair under either order count. Unlike the gift and coupon rules that follow,
            // neither CGV_MOVIE_MONEY variant lists CGV_4DX_RED_CARD.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CGV_MOVIE_MONEY, true)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
            );
        }

        // CGV_DISCOUNT_COUPON, flag true, 23 codes. ONLINE_DISCOUNT, CGV_DISCOUNT_COUPON and
        // CJONE_DISCOUNT_COUPON form a trio in which each rule lists the other two. This is one of
        // five rules that list DISCOUNT_KAKAO_BANK; the other four are DISCOUNT_BC_CARD,
        // DISCOUNT_CJ_ONE_SAMSUNG, DISCOUNT_CJ_ONE_SINHAN and DISCOUNT_KEB_CARD.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CGV_DISCOUNT_COUPON, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.ONLINE_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.CJONE_DISCOUNT_COUPON)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KAKAO_BANK))
        ;


        // CJ_ONE_POINT, flag true, 11 codes: the ten recurring head codes plus DISCOUNT_NH_MUNHWA,
        // far shorter than most true lists. CJ_ONE_POINT appears in the list of each of the nine
        // false rules that have a list, but it lists none of them here.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CJ_ONE_POINT, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                )
        ;

        // Second order-count test. With 0 or 1 orders the CGV_GIFTCON rule has 22 codes; with 2 or
        // more it has 21.
        if (ticket.getOrders().count() < 2) {
            // One-order variant: the else-branch codes in the same order, with HAPPY_CASH_POINT
            // appended. Unlike CGV_MOVIE_MONEY, both CGV_GIFTCON variants include CGV_4DX_RED_CARD
            // and HYUNDAI_BLUEMEMBER_POINT.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CGV_GIFTCON, true)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.HAPPY_CASH_POINT)
            );
        }
        else {
            // Many-order variant of 21 codes. It holds the same set as the unconditional
            // SK_GIFTCON rule below, with only the positions of CGVIAN and CJ_ENM differing. For
            // tickets with two or more orders, the two gift rules therefore carry identical lists.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CGV_GIFTCON, true)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
            );
        }

        // SK_GIFTCON, flag true, 21 codes, with no order-count branch. For a ticket with 0 or 1
        // orders, CGV_GIFTCON gains HAPPY_CASH_POINT but SK_GIFTCON does not, so the two lists
        // differ by that one code. HYUNDAI_BLUEMEMBER_POINT lists SK_GIFTCON back.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.SK_GIFTCON, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
                )
        ;

        // KT_GIFTSHOW, flag true, 20 codes: SK_GIFTCON's list without HYUNDAI_BLUEMEMBER_POINT.
        // The HYUNDAI_BLUEMEMBER_POINT rule does not list KT_GIFTSHOW either, so neither side
        // names the other.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.KT_GIFTSHOW, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                );

        // Third order-count test, for YES_COUPON. It follows the CGV_GIFTCON pattern: 22 codes
        // below two orders, 21 from two orders up.
        if (ticket.getOrders().count() < 2) {
            // One-order variant, ending in HAPPY_CASH_POINT after HYUNDAI_BLUEMEMBER_POINT. The
            // HAPPY_CASH_POINT rule's one-order variant lists YES_COUPON back.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.YES_COUPON, true)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.HAPPY_CASH_POINT)
            );
        }
        else {
            // Many-order variant of 21 codes, equal in set to the CGV_GIFTCON many-order list. The
            // HAPPY_CASH_POINT many-order variant does not name YES_COUPON.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.YES_COUPON, true)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
            );
        }

        // CULTURE_MOBILE, flag true, 22 codes: SK_GIFTCON's 21 with VIP_COUPON inserted after
        // PRESTIGE. VIP_COUPON's own list does not contain CULTURE_MOBILE, so that link is written
        // in this direction only.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CULTURE_MOBILE, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.VIP_COUPON)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
                );

        // OLLE_INTERNET_COUPON, flag true, 20 codes. These are identical, code for code and in the
        // same order, to the KT_GIFTSHOW list, so changing one without the other makes them
        // diverge.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.OLLE_INTERNET_COUPON, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                );

        // OK_CASHBAG, flag true, 17 codes. After the ten head codes it keeps EVERYDAYATCGV,
        // EVERYDAYCGV_SEASON_TWO, HYUNDAI_M_POINT, BC_CARD_PROMOTION, DISCOUNT_NH_CARD,
        // DISCOUNT_NH_MUNHWA and CREDIT_ONE_AND_ONE. It leaves out CREDIT_CARD_DISCOUNT,
        // DISCOUNT_KB_CARD, CGV_4DX_RED_CARD and HYUNDAI_BLUEMEMBER_POINT. The blank line before
        // the semicolon has no effect.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.OK_CASHBAG, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                )

        ;
        // SAMSUNG_U_POINT, flag true, 15 codes: the ten head codes plus EVERYDAYATCGV,
        // EVERYDAYCGV_SEASON_TWO, HYUNDAI_M_POINT, DISCOUNT_NH_MUNHWA and CREDIT_ONE_AND_ONE.
        // S_OIL and HYUNDAIOIL_POINT use exactly this list in the same order.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.SAMSUNG_U_POINT, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                );
        // GS_POINT, flag true, 19 codes. It includes VIP_COUPON, CGV_MOVIEPASS_CARD and
        // BOOK_CULTURE_TICKET. VIP_COUPON and both CGV_MOVIEPASS_CARD variants list GS_POINT back;
        // BOOK_CULTURE_TICKET does not.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.GS_POINT, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.VIP_COUPON)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.CGV_MOVIEPASS_CARD)
                .addComplexPaymentCode(PaymentMethodCode.BOOK_CULTURE_TICKET)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                )
        ;
        // CULTURE_CASH, flag true, 17 codes. It lists BOOK_CULTURE_TICKET, and BOOK_CULTURE_TICKET
        // lists CULTURE_CASH back, so this pair is written in both directions.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CULTURE_CASH, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.BOOK_CULTURE_TICKET)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                )
        ;
        // HYUNDAI_M_POINT, flag false, with the single code CJ_ONE_POINT. Most true rules list
        // HYUNDAI_M_POINT, yet its own list holds only one code. Listing B in A's rule therefore
        // adds nothing to B's rule: each direction is written out separately in this table.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.HYUNDAI_M_POINT, false)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ONE_POINT)
                );
        
        // DISCOUNT_BC_CARD, flag true, six codes. It lists DISCOUNT_KAKAO_BANK, which lists
        // DISCOUNT_BC_CARD back. It also appears in the false BC_CARD_PROMOTION and
        // EVERYDAYCGV_SEASON_TWO lists, though it lists neither of them.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.DISCOUNT_BC_CARD, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KAKAO_BANK)
                )
        ;
        // DISCOUNT_CJ_ONE_SAMSUNG, flag true, eight codes. It names both ONLINE_DISCOUNT and
        // DISCOUNT_KAKAO_BANK, and each of those lists this code back.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.DISCOUNT_CJ_ONE_SAMSUNG, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                .addComplexPaymentCode(PaymentMethodCode.ONLINE_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KAKAO_BANK)
                )
        ;
        // DISCOUNT_CJ_ONE_SINHAN, flag true. Its eight codes are identical, in the same order, to
        // the DISCOUNT_CJ_ONE_SAMSUNG list just above.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.DISCOUNT_CJ_ONE_SINHAN, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                .addComplexPaymentCode(PaymentMethodCode.ONLINE_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KAKAO_BANK)
                )
        ;
        // DISCOUNT_KEB_CARD, flag true, seven codes: the DISCOUNT_CJ_ONE_SAMSUNG list without
        // CREDIT_CARD_DISCOUNT. Worked example: 8 codes minus 1 gives 7.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.DISCOUNT_KEB_CARD, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                .addComplexPaymentCode(PaymentMethodCode.ONLINE_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KAKAO_BANK)
                )
        ;

        // Fourth order-count test, this time for a false rule. DISCOUNT_NH_CARD gets 14 codes
        // below two orders and 13 from two orders up.
        if (ticket.getOrders().count() < 2) {
            // One-order variant, mostly point and prepaid codes. Here HAPPY_CASH_POINT is placed
            // before CGV_NOBLESS_BLACK_CARD rather than at the end. That is a difference of
            // position only: the set is the else list plus HAPPY_CASH_POINT.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.DISCOUNT_NH_CARD, false)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ONE_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.OK_CASHBAG)
                    .addComplexPaymentCode(PaymentMethodCode.GS_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.CULTURE_CASH)
                    .addComplexPaymentCode(PaymentMethodCode.S_OIL)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAIOIL_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.SAMSUNG_U_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.KIA_RED_MEMBERSHIP)
                    .addComplexPaymentCode(PaymentMethodCode.E1_ORANGE_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_PRE_PAY_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_PRE_PAY_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.WEEBEE_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.HAPPY_CASH_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_NOBLESS_BLACK_CARD)
            );
        }
        else {
            // Many-order variant of 13 codes. CREDIT_CARD_DISCOUNT further down has this same set
            // except GS_POINT, and it does not vary with the order count.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.DISCOUNT_NH_CARD, false)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ONE_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.OK_CASHBAG)
                    .addComplexPaymentCode(PaymentMethodCode.GS_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.CULTURE_CASH)
                    .addComplexPaymentCode(PaymentMethodCode.S_OIL)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAIOIL_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.SAMSUNG_U_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.KIA_RED_MEMBERSHIP)
                    .addComplexPaymentCode(PaymentMethodCode.E1_ORANGE_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_PRE_PAY_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_PRE_PAY_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.WEEBEE_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_NOBLESS_BLACK_CARD)
            );
        }

        // Fifth order-count test, for DISCOUNT_KB_CARD. It gives 9 codes for 0 or 1 orders and 8
        // for two or more.
        if (ticket.getOrders().count() < 2) {

            // One-order variant: CJ_ONE_POINT, the three oil and U-point codes, both prepaid
            // cards, WEEBEE_POINT, then HAPPY_CASH_POINT and CGV_NOBLESS_BLACK_CARD. Unlike
            // DISCOUNT_NH_CARD, it has no OK_CASHBAG, GS_POINT, CULTURE_CASH, KIA_RED_MEMBERSHIP
            // or E1_ORANGE_POINT.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.DISCOUNT_KB_CARD, false)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ONE_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.S_OIL)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAIOIL_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.SAMSUNG_U_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_PRE_PAY_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_PRE_PAY_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.WEEBEE_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.HAPPY_CASH_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_NOBLESS_BLACK_CARD)
            );
        }
        else {
            // Many-order variant of eight codes, which is the one-order list without
            // HAPPY_CASH_POINT.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.DISCOUNT_KB_CARD, false)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ONE_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.S_OIL)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAIOIL_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.SAMSUNG_U_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_PRE_PAY_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_PRE_PAY_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.WEEBEE_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_NOBLESS_BLACK_CARD)
            );
        }


        // DISCOUNT_NH_MUNHWA is added with flag false and no addComplexPaymentCode calls, so its
        // list is empty, though many other rules list DISCOUNT_NH_MUNHWA.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.DISCOUNT_NH_MUNHWA, false));
        
        // VIP_HALF_SALE, flag false, empty list. Each of the 40 true rules, in every order-count
        // variant, lists VIP_HALF_SALE, and none of the false rules does.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.VIP_HALF_SALE, false));

        // Sixth order-count test, for HELLO_MOBILE_CGV. It gives 21 codes below two orders and 20
        // from two orders up.
        if (ticket.getOrders().count() < 2) {
            // One-order variant ending in CGV_4DX_RED_CARD then HAPPY_CASH_POINT. Unlike most of
            // its neighbours, neither HELLO_MOBILE_CGV variant lists HYUNDAI_BLUEMEMBER_POINT, and
            // that rule does not list HELLO_MOBILE_CGV. The HAPPY_CASH_POINT one-order variant
            // does list HELLO_MOBILE_CGV.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.HELLO_MOBILE_CGV, true)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.HAPPY_CASH_POINT)
            );
        }
        else {
            // Many-order variant with 20 codes, ending at CGV_4DX_RED_CARD.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.HELLO_MOBILE_CGV, true)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
            );
        }
        // S_OIL, flag true, 15 codes, matching SAMSUNG_U_POINT code for code and in order. The
        // false rules DISCOUNT_NH_CARD, DISCOUNT_KB_CARD, BC_CARD_PROMOTION, CREDIT_CARD_DISCOUNT
        // and CGV_4DX_RED_CARD list S_OIL, but it names none of them.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.S_OIL, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                );
        // Seventh order-count test, for COOTOO_COUPON: 22 codes for 0 or 1 orders, 21 otherwise.
        if (ticket.getOrders().count() < 2) {
            // One-order variant: the else list plus a trailing HAPPY_CASH_POINT. Unlike
            // CGV_GIFTCON, the middle run places DISCOUNT_NH_MUNHWA before DISCOUNT_NH_CARD and
            // DISCOUNT_KB_CARD.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.COOTOO_COUPON, true)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.HAPPY_CASH_POINT)
            );
        }
        else {
            // Many-order variant of 21 codes.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.COOTOO_COUPON, true)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
            );
        }


        // EVERYDAYATCGV, flag false, two codes: CJ_ONE_POINT and WEEBEE_POINT. It appears in most
        // true lists, but its own list is this short, and WEEBEE_POINT's rule does not list it
        // back.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.EVERYDAYATCGV, false)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ONE_POINT)
                .addComplexPaymentCode(PaymentMethodCode.WEEBEE_POINT)
                )
        ;

        // EVERYDAYCGV_SEASON_TWO, flag false, six codes: CJ_ONE_POINT, four DISCOUNT_ card codes
        // and WEEBEE_POINT. The four card rules (BC, CJ_ONE_SAMSUNG, CJ_ONE_SINHAN, KEB) list
        // EVERYDAYATCGV but not this code.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO, false)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ONE_POINT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_BC_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_CJ_ONE_SAMSUNG)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_CJ_ONE_SINHAN)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KEB_CARD)
                .addComplexPaymentCode(PaymentMethodCode.WEEBEE_POINT)
                )
        ;
        
        // Eighth order-count test, for CGV_MOVIEPASS_CARD: 23 codes for 0 or 1 orders, 22 for two
        // or more.
        if (ticket.getOrders().count() < 2) {
            // One-order variant. Unlike the gift and coupon rules, it includes GS_POINT after
            // EVERYDAYCGV_SEASON_TWO, matching GS_POINT's own rule, which lists
            // CGV_MOVIEPASS_CARD. HAPPY_CASH_POINT is appended last.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CGV_MOVIEPASS_CARD, true)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                    .addComplexPaymentCode(PaymentMethodCode.GS_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.HAPPY_CASH_POINT)
            );
        }
        else {
            // Many-order variant of 22 codes, still including GS_POINT, since the branches differ
            // only in HAPPY_CASH_POINT.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CGV_MOVIEPASS_CARD, true)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                    .addComplexPaymentCode(PaymentMethodCode.GS_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
            );
        }

        // HYUNDAIOIL_POINT, flag true, 15 codes. This is the third rule, after SAMSUNG_U_POINT and
        // S_OIL, to carry exactly this list in this order.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.HYUNDAIOIL_POINT, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                );
        // KIA_RED_MEMBERSHIP, flag true, 17 codes: the S_OIL list with DISCOUNT_NH_CARD and
        // BC_CARD_PROMOTION inserted before CREDIT_ONE_AND_ONE. Both of those false rules list
        // KIA_RED_MEMBERSHIP back.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.KIA_RED_MEMBERSHIP, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                );
        // E1_ORANGE_POINT, flag true, 16 codes: the KIA_RED_MEMBERSHIP list without
        // DISCOUNT_NH_CARD, with BC_CARD_PROMOTION moved after DISCOUNT_NH_MUNHWA.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.E1_ORANGE_POINT, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                );
        // BOOK_CULTURE_TICKET, flag true, 22 codes. It includes CULTURE_CASH, which lists it back,
        // but not GS_POINT, even though GS_POINT lists BOOK_CULTURE_TICKET.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.BOOK_CULTURE_TICKET, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.CULTURE_CASH)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
                );
        // BC_CARD_PROMOTION, flag false, 11 codes: CJ_ONE_POINT, CULTURE_CASH, the oil, KIA, E1
        // and U-point codes, DISCOUNT_BC_CARD, both prepaid cards and WEEBEE_POINT. Most true
        // rules list BC_CARD_PROMOTION, but this list holds mostly point and prepaid codes
        // instead.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.BC_CARD_PROMOTION, false)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ONE_POINT)
                .addComplexPaymentCode(PaymentMethodCode.CULTURE_CASH)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAIOIL_POINT)
                .addComplexPaymentCode(PaymentMethodCode.S_OIL)
                .addComplexPaymentCode(PaymentMethodCode.KIA_RED_MEMBERSHIP)
                .addComplexPaymentCode(PaymentMethodCode.E1_ORANGE_POINT)
                .addComplexPaymentCode(PaymentMethodCode.SAMSUNG_U_POINT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_BC_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CGV_PRE_PAY_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CJ_PRE_PAY_CARD)
                .addComplexPaymentCode(PaymentMethodCode.WEEBEE_POINT)
                );
        // CJONE_DISCOUNT_COUPON, flag true, 23 codes. It completes the trio with ONLINE_DISCOUNT
        // and CGV_DISCOUNT_COUPON, listing both. ONLINE_DISCOUNT lists the ten head codes only
        // through VIP_HALF_SALE, while this rule lists all ten.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CJONE_DISCOUNT_COUPON, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.ONLINE_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.CGV_DISCOUNT_COUPON)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
                )
        ;
        // CREDIT_CARD_DISCOUNT, flag false, 12 codes with no order-count variant. The set equals
        // the DISCOUNT_NH_CARD many-order list minus GS_POINT, and the codes appear in a different
        // order.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CREDIT_CARD_DISCOUNT, false)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ONE_POINT)
                .addComplexPaymentCode(PaymentMethodCode.OK_CASHBAG)
                .addComplexPaymentCode(PaymentMethodCode.CULTURE_CASH)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAIOIL_POINT)
                .addComplexPaymentCode(PaymentMethodCode.S_OIL)
                .addComplexPaymentCode(PaymentMethodCode.KIA_RED_MEMBERSHIP)
                .addComplexPaymentCode(PaymentMethodCode.E1_ORANGE_POINT)
                .addComplexPaymentCode(PaymentMethodCode.SAMSUNG_U_POINT)
                .addComplexPaymentCode(PaymentMethodCode.CGV_PRE_PAY_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CJ_PRE_PAY_CARD)
                .addComplexPaymentCode(PaymentMethodCode.WEEBEE_POINT)
                .addComplexPaymentCode(PaymentMethodCode.CGV_NOBLESS_BLACK_CARD)
                );

        // Ninth order-count test, for AUCTION_COUPON: 22 codes below two orders, 21 from two up.
        if (ticket.getOrders().count() < 2) {
            // One-order variant with the same codes and order as the COOTOO_COUPON one-order list.
            // HAPPY_CASH_POINT comes last.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.AUCTION_COUPON, true)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.HAPPY_CASH_POINT)
            );
        }
        else {
            // Many-order variant of 21 codes, identical to the COOTOO_COUPON many-order list.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.AUCTION_COUPON, true)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
            );
        }



        // Tenth order-count test, for SMARTCON. It has the same 22-versus-21 split as
        // AUCTION_COUPON.
        if (ticket.getOrders().count() < 2) {
            // One-order variant that matches AUCTION_COUPON's one-order list code for code. The
            // HAPPY_CASH_POINT one-order variant names SMARTCON back.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.SMARTCON, true)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.HAPPY_CASH_POINT)
            );
        }
        else {
            // Many-order variant of 21 codes.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.SMARTCON, true)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                    .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD_DISCOUNT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
            );
        }
        // CREDIT_ONE_AND_ONE, flag false, four codes: CULTURE_DAY, CJ_ONE_POINT and both prepaid
        // cards. A large share of the true rules list CREDIT_ONE_AND_ONE, yet its own list stays
        // at these four.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CREDIT_ONE_AND_ONE, false)
                .addComplexPaymentCode(PaymentMethodCode.CULTURE_DAY)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ONE_POINT)
                .addComplexPaymentCode(PaymentMethodCode.CGV_PRE_PAY_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CJ_PRE_PAY_CARD)
        )
        ;
        // CGV_PRE_PAY_CARD, flag true, 14 codes: the ten head codes plus EVERYDAYATCGV,
        // EVERYDAYCGV_SEASON_TWO, HYUNDAI_M_POINT and DISCOUNT_NH_MUNHWA. It is the
        // SAMSUNG_U_POINT list without CREDIT_ONE_AND_ONE; CREDIT_ONE_AND_ONE lists this card
        // anyway.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CGV_PRE_PAY_CARD, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                )
        ;
        // CJ_PRE_PAY_CARD, flag true, identical to CGV_PRE_PAY_CARD's list. The two prepaid codes
        // travel together in the false lists of DISCOUNT_NH_CARD, DISCOUNT_KB_CARD,
        // BC_CARD_PROMOTION, CREDIT_CARD_DISCOUNT, CREDIT_ONE_AND_ONE and CGV_4DX_RED_CARD.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CJ_PRE_PAY_CARD, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                )
        ;
        // HANAMONEY_POINT, flag true, five codes. The only other place HANAMONEY_POINT occurs is
        // the CGV_4DX_RED_CARD list, which this rule does not name back.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.HANAMONEY_POINT, true)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                )
        ;
        // CGV_4DX_RED_CARD, flag false, 18 codes. It lists HAPPY_CASH_POINT without any
        // order-count test, so that entry is present for every ticket. It is the only list here
        // that names BOOKNLIFE_POINT, and BOOKNLIFE_POINT lists CGV_4DX_RED_CARD back.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CGV_4DX_RED_CARD, false)
                .addComplexPaymentCode(PaymentMethodCode.CULTURE_DAY)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ONE_POINT)
                .addComplexPaymentCode(PaymentMethodCode.CGV_MOVIE_MONEY)
                .addComplexPaymentCode(PaymentMethodCode.CGV_DISCOUNT_COUPON)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAIOIL_POINT)
                .addComplexPaymentCode(PaymentMethodCode.HANAMONEY_POINT)
                .addComplexPaymentCode(PaymentMethodCode.S_OIL)
                .addComplexPaymentCode(PaymentMethodCode.KIA_RED_MEMBERSHIP)
                .addComplexPaymentCode(PaymentMethodCode.E1_ORANGE_POINT)
                .addComplexPaymentCode(PaymentMethodCode.SAMSUNG_U_POINT)
                .addComplexPaymentCode(PaymentMethodCode.OK_CASHBAG)
                .addComplexPaymentCode(PaymentMethodCode.GS_POINT)
                .addComplexPaymentCode(PaymentMethodCode.CULTURE_CASH)
                .addComplexPaymentCode(PaymentMethodCode.WEEBEE_POINT)
                .addComplexPaymentCode(PaymentMethodCode.CGV_PRE_PAY_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CJ_PRE_PAY_CARD)
                .addComplexPaymentCode(PaymentMethodCode.HAPPY_CASH_POINT)
                .addComplexPaymentCode(PaymentMethodCode.BOOKNLIFE_POINT)
                )
        ;
        // WEEBEE_POINT, flag true, nine codes. Of the ten head codes it keeps only CJ_STAFF,
        // CJCLUB, CJCLUB2, CJ_ENM, CJ_ENM_MASTER_PD and VIP_HALF_SALE, so CGVIAN, JOB_WORLD,
        // FREE_PASS and PRESTIGE are absent.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.WEEBEE_POINT, true)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                )
        ;
        // HYUNDAI_BLUEMEMBER_POINT, flag true, 26 codes, the longest list in the table. Most of
        // its coupon and gift entries (CGV_GIFTCON, SK_GIFTCON, SMARTCON, YES_COUPON and others)
        // list HYUNDAI_BLUEMEMBER_POINT back. CGV_4DX_RED_CARD is listed here, but its own false
        // rule does not include this code.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT, true)
                .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CGV_DISCOUNT_COUPON)
                .addComplexPaymentCode(PaymentMethodCode.CGV_MOVIEPASS_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CGV_MOVIE_MONEY)
                .addComplexPaymentCode(PaymentMethodCode.VIP_COUPON)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.CJONE_DISCOUNT_COUPON)
                .addComplexPaymentCode(PaymentMethodCode.CGV_GIFTCON)
                .addComplexPaymentCode(PaymentMethodCode.SK_GIFTCON)
                .addComplexPaymentCode(PaymentMethodCode.SMARTCON)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.YES_COUPON)
                .addComplexPaymentCode(PaymentMethodCode.COOTOO_COUPON)
                .addComplexPaymentCode(PaymentMethodCode.BOOK_CULTURE_TICKET)
                .addComplexPaymentCode(PaymentMethodCode.AUCTION_COUPON)
                .addComplexPaymentCode(PaymentMethodCode.CULTURE_MOBILE)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.ONLINE_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.CGV_NOBLESS_BLACK_CARD)
                )
        ;
        // DISCOUNT_KAKAO_BANK, flag true, 22 codes. It is the only list naming PAYCO, CREDIT_CARD,
        // MOBILE and KAKAOPAY, and none of those four has a rule of its own in this table. It also
        // lists seven DISCOUNT_ card codes.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.DISCOUNT_KAKAO_BANK, true)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_BC_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KEB_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_CJ_ONE_SAMSUNG)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_CJ_ONE_SINHAN)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.PAYCO)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_CARD)
                .addComplexPaymentCode(PaymentMethodCode.MOBILE)
                .addComplexPaymentCode(PaymentMethodCode.KAKAOPAY)
                )
        ;

        // Eleventh and last order-count test. Unlike the other ten, the two HAPPY_CASH_POINT
        // variants differ by several codes, not one. With 0 or 1 orders the rule has 20 codes;
        // with two or more it has 15.
        if (ticket.getOrders().count() < 2) {
            // One-order variant. Eight codes appear only here: CGV_MOVIE_MONEY,
            // CGV_MOVIEPASS_CARD, CGV_GIFTCON, YES_COUPON, COOTOO_COUPON, SMARTCON, AUCTION_COUPON
            // and HELLO_MOBILE_CGV. These are the eight true rules whose own one-order variants
            // append HAPPY_CASH_POINT. Example: with 1 order, CGV_GIFTCON and HAPPY_CASH_POINT
            // list each other; with 2 orders, neither lists the other.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.HAPPY_CASH_POINT, true)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_MOVIE_MONEY)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_MOVIEPASS_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_GIFTCON)
                    .addComplexPaymentCode(PaymentMethodCode.YES_COUPON)
                    .addComplexPaymentCode(PaymentMethodCode.COOTOO_COUPON)
                    .addComplexPaymentCode(PaymentMethodCode.SMARTCON)
                    .addComplexPaymentCode(PaymentMethodCode.AUCTION_COUPON)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.HELLO_MOBILE_CGV)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    )
            ;
        }
        else {
            // Many-order variant. It keeps the 12 codes shared with the one-order list, drops the
            // eight coupon and gift codes, and adds DISCOUNT_KB_CARD, DISCOUNT_NH_CARD and
            // BC_CARD_PROMOTION. Worked counts: 20 − 8 = 12 and 12 + 3 = 15.
            ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.HAPPY_CASH_POINT, true)
                    .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                    .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                    .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                    .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                    .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                    .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                    .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                    .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                    .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                    )
            ;
        }

        // BOOKNLIFE_POINT, flag true, 14 codes. It omits JOB_WORLD and PRESTIGE from the head
        // group but includes CGV_4DX_RED_CARD, the one rule that lists BOOKNLIFE_POINT.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.BOOKNLIFE_POINT, true)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_CARD)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_KB_CARD)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                )
        ;
        // CGV_NOBLESS_BLACK_CARD, flag true, 20 codes. CULTURE_DAY, ONLINE_DISCOUNT and
        // HYUNDAI_BLUEMEMBER_POINT are listed here and each lists this code back. The false rules
        // DISCOUNT_NH_CARD, DISCOUNT_KB_CARD and CREDIT_CARD_DISCOUNT also name it, without
        // appearing here.
        ruleTable.addRule(new DiscountWayComplexRule(PaymentMethodCode.CGV_NOBLESS_BLACK_CARD, true)
                .addComplexPaymentCode(PaymentMethodCode.CGVIAN)
                .addComplexPaymentCode(PaymentMethodCode.CJ_STAFF)
                .addComplexPaymentCode(PaymentMethodCode.FREE_PASS)
                .addComplexPaymentCode(PaymentMethodCode.CGV_4DX_RED_CARD)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB)
                .addComplexPaymentCode(PaymentMethodCode.CJCLUB2)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM)
                .addComplexPaymentCode(PaymentMethodCode.CJ_ENM_MASTER_PD)
                .addComplexPaymentCode(PaymentMethodCode.VIP_HALF_SALE)
                .addComplexPaymentCode(PaymentMethodCode.PRESTIGE)
                .addComplexPaymentCode(PaymentMethodCode.JOB_WORLD)
                .addComplexPaymentCode(PaymentMethodCode.CREDIT_ONE_AND_ONE)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT)
                .addComplexPaymentCode(PaymentMethodCode.HYUNDAI_M_POINT)
                .addComplexPaymentCode(PaymentMethodCode.BC_CARD_PROMOTION)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYATCGV)
                .addComplexPaymentCode(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)
                .addComplexPaymentCode(PaymentMethodCode.DISCOUNT_NH_MUNHWA)
                .addComplexPaymentCode(PaymentMethodCode.ONLINE_DISCOUNT)
                .addComplexPaymentCode(PaymentMethodCode.CULTURE_DAY)
                )
        ;
        // Hands back the table now holding all 51 rules. The factory keeps no reference to it, so
        // the caller owns the only copy.
        return ruleTable;
    }
}
