/*
 * Groups a reservation's orders into one TicketPrice per ticket grade, then tracks how many
 * tickets of each entry the user has applied. The constructor fills ticketCounts once from the
 * Orders. After that only appliedTicketCounts changes, through incrementTicket and
 * decrementTicket, and the getters sum counts or prices from it. Applied counts are keyed by
 * TicketPrice objects, so a lookup matches only keys equal to the entries under TicketPrice's own
 * equality.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.syderel.cgv.movieapp.payment.model.TicketPrice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketCounts implements Serializable {

    /**
     * Built once by the constructor: one entry per ticket grade, in ADULT, STUDENT, KID order,
     * each holding how many orders had that grade. Positions in this list are what
     * getAppliedCount(int) reads.
     */
    List<TicketPrice> ticketCounts = new ArrayList<>();

    /**
     * Tickets the user has applied, per TicketPrice. A key appears only after incrementTicket or
     * decrementTicket has been called with it, and its value never drops below zero.
     */
    Map<TicketPrice, Integer> appliedTicketCounts = new HashMap<>();

    public TicketCounts(Orders orders) {
        convertOrdersByGrade(orders);
    }

    private void convertOrders(Orders orders) {

        CJLog.d(getClass().getSimpleName(), "pjcLog / TicketCounts / convertOrders / orders getCount : " + orders.getCount());

        Map<String, TicketPrice> ticketPricesMap = new HashMap<>();

        for (Order order : orders) {

            TicketGrade ticketGrade = order.getTicketGrade();
            SeatRating seatRating = order.getSeat().getRating();

            if (ticketGrade == null || seatRating == null) continue;

            String key = ticketGrade.code + seatRating.code;

            TicketPrice ticketPrice = null;
            if (ticketPricesMap.containsKey(key)) {
                ticketPrice = ticketPricesMap.get(key);
            } else {
                ticketPrice = new TicketPrice();
                ticketPrice.setCount(0);
                ticketPrice.setGrade(ticketGrade);
                ticketPrice.setSeatRating(seatRating);
                ticketPrice.setPrice(order.getPrice());

                CJLog.d(getClass().getSimpleName(), "pjcLog / TicketCounts / convertOrders / setPrice / gradeName : " + ticketGrade.gradeName + " / orders getPrice : " + order.getPrice());

            }

            ticketPrice.setCount(ticketPrice.getCount() + 1);
            ticketPricesMap.put(key, ticketPrice);

        }

        arrayByGrade(ticketPricesMap);

    }

    /**
     * Groups by grade code alone, so orders of one grade on seats of different ratings share one
     * entry. The first such order fixes the entry's price and seat rating, and later ones only
     * raise its count. For example, ADULT/PRIME at 15000, ADULT/STANDARD at 12000 and KID/STANDARD
     * give ADULT with count 2 and price 15000, and KID with count 1.
     */
    private void convertOrdersByGrade(Orders orders) {

        Map<String, TicketPrice> ticketPricesMap = new HashMap<>();

        for (Order order : orders) {

            TicketGrade ticketGrade = order.getTicketGrade();
            SeatRating seatRating = order.getSeat().getRating();

            // Orders missing a grade or a seat rating are left out of the grouping entirely.
            if (ticketGrade == null || seatRating == null) continue;

            String key = ticketGrade.code;

            TicketPrice ticketPrice = null;
            if (ticketPricesMap.containsKey(key)) {
                ticketPrice = ticketPricesMap.get(key);
            } else {
                ticketPrice = new TicketPrice();
                ticketPrice.setCount(0);
                ticketPrice.setGrade(ticketGrade);
                ticketPrice.setSeatRating(seatRating);
                ticketPrice.setPrice(order.getPrice());

                CJLog.d(getClass().getSimpleName(), "pjcLog / TicketCounts / convertOrdersByGrade / setPrice / gradeName : " + ticketGrade.gradeName + " / orders getPrice : " + order.getPrice());

            }

            ticketPrice.setCount(ticketPrice.getCount() + 1);
            ticketPricesMap.put(key, ticketPrice);

        }

        orderByGrade(ticketPricesMap);

    }

    /**
     * Only the ADULT, STUDENT and KID codes are copied, in that fixed order. An entry for any
     * other grade code stays in the map and never reaches ticketCounts.
     */
    private void orderByGrade(Map<String, TicketPrice> gradedTicketPricesMap) {

        /**
         * 결제 하는 과정에서 등급에 대한 결제 순서대로 출력하도록 한다.
         */
        if (gradedTicketPricesMap.containsKey(TicketGrade.ADULT.code)) ticketCounts.add(gradedTicketPricesMap.get(TicketGrade.ADULT.code));
        if (gradedTicketPricesMap.containsKey(TicketGrade.STUDENT.code)) ticketCounts.add(gradedTicketPricesMap.get(TicketGrade.STUDENT.code));
        if (gradedTicketPricesMap.containsKey(TicketGrade.KID.code)) ticketCounts.add(gradedTicketPricesMap.get(TicketGrade.KID.code));

    }

    private void arrayByGrade(Map<String, TicketPrice> gradedTicketPricesMap) {
        ticketCounts.addAll(arrayByRating(TicketGrade.ADULT, gradedTicketPricesMap));
        ticketCounts.addAll(arrayByRating(TicketGrade.STUDENT, gradedTicketPricesMap));
        ticketCounts.addAll(arrayByRating(TicketGrade.KID, gradedTicketPricesMap));
    }

    private List<TicketPrice> arrayByRating(TicketGrade ticketGrade, Map<String, TicketPrice> gradedTicketPricesMap) {
        List<TicketPrice> arrayTicketPrices = new ArrayList<>();
        for (SeatRating seatRating : SeatRating.values()) {
            String key = ticketGrade.code + seatRating.code;
            if (gradedTicketPricesMap.containsKey(key)) {
                arrayTicketPrices.add(gradedTicketPricesMap.get(key));
            }
        }
        return arrayTicketPrices;
    }

    /**
     * 특정티켓의 카운트 반환.
     */
    public int getAppliedTicketsCount(TicketGrade ticketGrade) {
        // Adds the applied counts of every key whose grade equals the given one, and returns zero
        // when none match.
        int count = 0;

        for (TicketPrice ticketPrice : appliedTicketCounts.keySet()) {
            if (ticketPrice.getGrade().equals(ticketGrade)) {
                count += appliedTicketCounts.get(ticketPrice);
            }
        }

        return count;
    }

    public int getAppliedTicketsCount() {
        int count = 0;

        for (TicketPrice ticketPrice : appliedTicketCounts.keySet()) {
            count += appliedTicketCounts.get(ticketPrice);
        }

        return count;
    }

    public int getTicketPrice(TicketGrade ticketGrade) {

        // Returns the price of the first entry with this grade, which after grouping is the only
        // one. A result of 0 means no order had that grade.
        for (TicketPrice ticketPrice : ticketCounts) {
            if (ticketPrice.getGrade().equals(ticketGrade)) {
                return ticketPrice.getPrice();
            }
        }

        return 0;
    }

    public int getAppliedTicketsPrice() {
        int amount = 0;
        // Sums price times applied count: ADULT at 12000 applied twice plus KID at 8000 applied
        // once gives 32000.
        for (TicketPrice ticketPrice : appliedTicketCounts.keySet()) {
            amount += ticketPrice.getPrice() * appliedTicketCounts.get(ticketPrice);
        }
        return amount;
    }

    public int getAppliedCount(TicketPrice ticketPrice) {

        if (appliedTicketCounts.containsKey(ticketPrice)) {
            return appliedTicketCounts.get(ticketPrice);
        }
        return 0;
    }

    public int getAppliedCount(int order) {
        // order is a position in ticketCounts, and a value outside 0 to size minus one throws
        // IndexOutOfBoundsException.
        TicketPrice ticketPrice = ticketCounts.get(order);
        if (appliedTicketCounts.containsKey(ticketPrice)) {
            return appliedTicketCounts.get(ticketPrice);
        }

        return 0;
    }

    public void incrementTicket(TicketPrice ticketPrice) {

        // Adds one with no upper bound; nothing here compares the result with the entry's grouped
        // count.
        if (appliedTicketCounts.containsKey(ticketPrice)) {
            int temp = appliedTicketCounts.get(ticketPrice) + 1;
            appliedTicketCounts.put(ticketPrice, temp);
        } else {
            appliedTicketCounts.put(ticketPrice, 1);
        }

    }

    public void decrementTicket(TicketPrice ticketPrice) {

        if (appliedTicketCounts.containsKey(ticketPrice)) {
            int temp = appliedTicketCounts.get(ticketPrice) - 1;
            // Clamped at zero, so decrementing 1 gives 0 and decrementing 0 stays 0. An unknown
            // key is stored with 0.
            temp = temp > 0 ? temp : 0;
            appliedTicketCounts.put(ticketPrice, temp);
        } else {
            appliedTicketCounts.put(ticketPrice, 0);
        }

    }

    public List<TicketPrice> getTicketCounts() {
        // Returns the internal list itself, so changes made through it affect getAppliedCount(int)
        // and getTicketPrice.
        return ticketCounts;
    }

}
