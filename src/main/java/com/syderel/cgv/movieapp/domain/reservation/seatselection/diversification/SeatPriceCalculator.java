/*
 * Turns the seats a user picked into priced orders in a SeatBasket. The constructor settles the
 * ticket apply sequence. setupRangePriority then combines it with the ticket prices and the grades
 * selected in CommonDatas into a priority list of grade and seat rating pairs. For union seats,
 * putSeatsToBasket fills seats by that list: PRIME, then STANDARD, then ECONOMY. Otherwise it
 * hands out grades seat by seat at the last seat's rating prices. Both lists are static, so each
 * construction or rebuild replaces what every instance and the static getters see.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.diversification;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatBasket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrice;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrices;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.dto.reservation.TicketInfoDTO;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.syderel.cgv.movieapp.payment.model.TicketPrice;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 가격 순서대로 좌석
 * 좌석등급에 따라 티켓매수 RANGE적용
 */
public class SeatPriceCalculator {

    /**
     * Static, and replaced by every constructor. getSeatPriorityList therefore returns the list of
     * the most recently constructed or rebuilt calculator.
     */
    private static List<SeatPriority> seatPriorityList;

    /**
     * The priority list that this instance last built.
     */
    private List<SeatPriority> builtSeatPriorityList;

    /**
     * 사용자가 선택한 티켓 타입만 담은 List
     */
    private static List<TicketPrice> seatTicketPricesList;

    /**
     * Holds each grade's price and ticket count. getTicketGradeCounts supplies the counts that
     * assignment uses up as seats are given grades.
     */
    private TicketPrices ticketPrices;
    private SeatPrices seatPrices;

    /**
     * 티켓 적용순서
     */
    private String ticketApplySeq;
    /**
     * Maps grade code to TicketPrice and is filled by setupRangePriority. It is created only in
     * the constructor, so a rebuild overwrites entries with the same code and keeps the rest.
     */
    private Map<String, TicketPrice> dummyTicketPricesMap;

    public SeatPriceCalculator(TicketPrices ticketPrices, SeatPrices seatPrices, List<TicketInfoDTO> ticketType, String ticketApplySeqDTO) {
        this.ticketPrices = ticketPrices;
        this.seatPrices = seatPrices;

        this.ticketApplySeq = ticketApplySeqDTO;

        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / GetSeatingChartDTO / convertTicketApplySeq / ticketApplySeq / ticketPrices getCount : " + ticketPrices.getCount());
            CJLog.d(getClass().getSimpleName(), "pjcLog / GetSeatingChartDTO / convertTicketApplySeq / ticketApplySeq / seatPrices count : " + seatPrices.count());
            CJLog.d(getClass().getSimpleName(), "pjcLog / GetSeatingChartDTO / convertTicketApplySeq / ticketApplySeq / ticketType size : " + ticketType.size());
            CJLog.d(getClass().getSimpleName(), "pjcLog / GetSeatingChartDTO / convertTicketApplySeq / ticketApplySeq / ticketApplySeq : " + ticketApplySeqDTO);
        }

        // A non-empty sequence from the caller is used as given. Only a null or empty one is
        // derived, and with no ticket types a fixed default sequence is used.
        if (ticketApplySeq == null || "".equals(ticketApplySeq)) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / GetSeatingChartDTO / convertTicketApplySeq / ticketApplySeq / ticketApplySeq == null");
            if (ticketType == null || "".equals(ticketType) || ticketType.size() <= 0) {
                ticketApplySeq = "03,04,05,10,02,11,01";
            } else {
                ticketApplySeq = "";

                // 포맷: "01,02,10,05,04"
                String ticketApplySeqOne = "";

                // Walks ticketType from last to first and adds a comma after every code except
                // index 0. So types 01, 02, 10 yield "10,02,01", listing the types in reverse
                // order.
                for (int i = ticketType.size()-1; i >= 0; i--) {

                    if (i == 0) {
                        ticketApplySeqOne = ticketType.get(i).getTicketType();
                    } else {
                        ticketApplySeqOne = ticketType.get(i).getTicketType() + ",";
                    }

                    if (BuildConfig.DEBUG_MODE) {CJLog.d(getClass().getSimpleName(), "pjcLog / GetSeatingChartDTO / convertTicketApplySeq / ticketApplySeq / gradCode : " + ticketApplySeqOne);}

                    ticketApplySeq += ticketApplySeqOne;
                }
            }
        }

        if (BuildConfig.DEBUG_MODE) {CJLog.d(getClass().getSimpleName(), "pjcLog / GetSeatingChartDTO / convertTicketApplySeq / ticketApplySeq : " + ticketApplySeq);}

        // Both static lists must be fresh before setupRangePriority, which only appends to them.
        // builtSeatPriorityList then records the list this instance made, so getSeatsOrderByPrices
        // can tell when another instance has replaced it.
        dummyTicketPricesMap = new HashMap<>();
        seatTicketPricesList = new ArrayList<>();
        seatPriorityList = new ArrayList<>();
        setupRangePriority(ticketPrices);
        builtSeatPriorityList = seatPriorityList;
    }

    /**
     * 티켓 적용순서와 사용자가 선택한 등급으로 좌석등급별 우선순위 목록을 만든다.
     */
    private void setupRangePriority(TicketPrices ticketPrices) {
        // Codes are compared as exact text, so spaces around the commas would stop a code from
        // matching any grade.
        String[] arrayTicketApplySeq = ticketApplySeq.split(",");
        List<String> arrayTicketApplySeqList = new ArrayList<>();

        for (int i = 0; i < arrayTicketApplySeq.length; i++) {
            arrayTicketApplySeqList.add(i, arrayTicketApplySeq[i]);
        }

        if (BuildConfig.DEBUG_MODE) {
            for (int i = 0; i < arrayTicketApplySeqList.size(); i++) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / SeatPriceCalculator / setupRangePriority / get / arrayTicketApplySeq(" + i + ") / getGrade code : " + arrayTicketApplySeqList.get(i));
            }
        }

        // 적용순서대로 TicketPrice 가격 setting
        for (int i = 0; i < arrayTicketApplySeqList.size(); i++) {
            // Entries are keyed by grade code, so when ticketPrices holds several entries with the
            // same code, the one with the highest index wins.
            if (ticketPrices != null && ticketPrices.getCount() > 0) {
                for (int j = 0; j < ticketPrices.getCount(); j++) {
                    if (dummyTicketPricesMap != null && arrayTicketApplySeqList.get(i).equals(ticketPrices.get(j).getGrade().code)) {
                        dummyTicketPricesMap.put(ticketPrices.get(j).getGrade().code, ticketPrices.get(j));
                    }
                }
            }
        }

        // 사용자가 선택한 가격만 담음.
        for (int i = 0; i < arrayTicketApplySeqList.size(); i++) {
            // Keeps sequence order and skips codes whose grade name is not among the grades
            // selected in CommonDatas. A code repeated in the sequence adds the same TicketPrice
            // twice.
            if (dummyTicketPricesMap.get(arrayTicketApplySeqList.get(i)) != null
                    && CommonDatas.getInstance().getSelectGrade().contains(dummyTicketPricesMap.get(arrayTicketApplySeqList.get(i)).getGrade().gradeName)) {
                seatTicketPricesList.add(dummyTicketPricesMap.get(arrayTicketApplySeqList.get(i)));
            }
        }

        if (BuildConfig.DEBUG_MODE) {
            for (int i = 0; i < seatTicketPricesList.size(); i++) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / SeatPriceCalculator / setupRangePriority / get / seatTicketPricesList(" + i + ") : "
                        + " / getGrade code : " + (seatTicketPricesList == null ? "null" : seatTicketPricesList.get(i).getGrade().code)
                        + " / gradeName : " + (seatTicketPricesList == null ? "null" : seatTicketPricesList.get(i).getGrade().gradeName));
            }
        }

        // Each order number is the grade's index plus cnt, and cnt grows by the full selected-list
        // size per rating, so numbers stay unique and rise from PRIME to ECONOMY. With ADULT and
        // KID both counted, PRIME gets 0 and 1, STANDARD 2 and 3, and ECONOMY 4 and 5. If KID's
        // count is 0, only 0, 2 and 4 remain.
        int cnt = 0;

        for (SeatRating seatRating : new SeatRating[] {SeatRating.PRIME, SeatRating.STANDARD, SeatRating.ECONOMY}) {

            for (int i = 0; i < seatTicketPricesList.size(); i++) {

                // The count comes from ticketPrices looked up by grade, so a grade with no tickets
                // bought gets no priority at any rating.
                TicketPrice ticketPrice = ticketPrices.get(seatTicketPricesList.get(i).getGrade());
                if (ticketPrice != null && ticketPrice.getCount() > 0) {

                    if (ticketPrice.getCount() > 0) {

                        SeatPriority order = new SeatPriority();
                        order.setOrder(i + cnt);
                        order.setTicketGrade(seatTicketPricesList.get(i).getGrade());
                        order.setSeatRating(seatRating);

                        seatPriorityList.add(order);
                    }
                }
            }
            cnt += seatTicketPricesList.size();
        }

        if (BuildConfig.DEBUG_MODE) {
            if (seatPriorityList != null) {
                for (int i = 0; i < seatPriorityList.size(); i++) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / SeatPriceCalculator / setupRangePriority / get / seatPriorityList(" + i + ") getGrade code : "
                            + seatPriorityList.get(i).order + " / getTicketGrade : " + seatPriorityList.get(i).getTicketGrade().gradeName + " / getSeatRating : " + seatPriorityList.get(i).getSeatRating().name());
                }
            }
        }
    }

    /**
     * 좌석요금 주문 장바구니 등록과정
     */
    public void putSeatsToBasket(Seats seats, SeatBasket seatBasket) {

        List<Order> arrayOrders = new ArrayList<>();
        // The basket is initialized before any offer, and extractOrders runs only after every seat
        // has been offered.
        seatBasket.initialize();

        if (seats.isUnionSeats()) {
            // The map is a LinkedHashMap, so orders are offered in priority order. Each seat is
            // priced from seatPrices for its priority's grade and rating.
            Map<SeatPriority, Seats> pricesMap = getSeatsOrderByPrices(seats);

            if (BuildConfig.DEBUG_MODE) {CJLog.d(getClass().getSimpleName(), "pjcLog / SeatPriceCalculator / putSeatsToBasket / pricesSet.size : " + pricesMap.size());}

            Iterator<SeatPriority> orderIterator = pricesMap.keySet().iterator();

            if (BuildConfig.DEBUG_MODE) {CJLog.d(getClass().getSimpleName(), "pjcLog / SeatPriceCalculator / putSeatsToBasket / selectedSeats.count : " + seats.count());}

            while (orderIterator.hasNext()) {
                SeatPriority order = orderIterator.next();
                for (Seat seat : pricesMap.get(order)) {

                    Order arrayOrder = new Order(seat);

                    arrayOrder.setTicketGrade(order.getTicketGrade());

                    SeatPrice seatPrice = seatPrices.get(order.getTicketGrade(), order.getSeatRating());
                    // Each order gets a new TicketPrice that holds only price and grade, with no
                    // count or seat rating.
                    TicketPrice ticketPrice = new TicketPrice();
                    ticketPrice.setPrice(seatPrice.getPrice());
                    ticketPrice.setGrade(seatPrice.getTicketGrade());

                    arrayOrder.setTicketPrice(ticketPrice);

                    seatBasket.offer(arrayOrder);
                }
            }
        } else {

            if (!seats.isEmpty()) {

                // Every grade is repriced for the last seat's rating alone, so all seats on this
                // path share that rating's prices.
                ticketPrices.changePrice(seats.getLastSeat().getRating(), seatPrices);
            }

            Map<TicketGrade, Integer> ticketCounts = ticketPrices.getTicketGradeCounts();

            // Each seat takes the first grade in the map's iteration that has tickets left and
            // uses one of them. Once every count is zero, the remaining seats get no order. With
            // ADULT 1 and KID 1, two seats get one order of each grade and a third seat gets none.
            for (Seat seat : seats) {

                for (TicketGrade ticketGrade : ticketCounts.keySet()) {

                    int count = ticketCounts.get(ticketGrade);
                    if (count > 0) {

                        Order order = new Order(seat);
                        order.setTicketGrade(ticketGrade);

                        order.setTicketPrice(ticketPrices.get(ticketGrade));

                        seatBasket.offer(order);

                        ticketCounts.put(ticketGrade, --count);
                        break;
                    }
                }
            }
        }

        seatBasket.extractOrders();
    }

    /**
     * 좌석을 좌석등급별로 묶는다.
     */
    private Map<SeatRating, Seats> getSeatsOrderByRating(Seats seats) {
        // Groups seats into new Seats containers in order of first appearance, so the removals
        // made by getSeatsOrderByPrices never touch the caller's Seats.
        Map<SeatRating, Seats> ratingSeatsMap = new LinkedHashMap<>();

        for (Seat seat : seats) {
            SeatRating seatRating = seat.getRating();

            if (ratingSeatsMap.containsKey(seatRating)) {
                ratingSeatsMap.get(seatRating).add(seat);
            } else {
                Seats array = new Seats();
                array.add(seat);
                ratingSeatsMap.put(seatRating, array);
            }
        }
        return ratingSeatsMap;
    }

    /*
     * 사용자가 선택한 좌석을 가격과 매칭하는 로직.
     */
    private Map<SeatPriority, Seats> getSeatsOrderByPrices(Seats seats) {

        // Rebuilt when empty or built by another instance, using this instance's ticket prices.
        if (seatPriorityList.isEmpty() || seatPriorityList != builtSeatPriorityList) {
            seatTicketPricesList = new ArrayList<>();
            seatPriorityList = new ArrayList<>();
            setupRangePriority(ticketPrices);
            builtSeatPriorityList = seatPriorityList;
        }

        Map<SeatPriority, Seats> seatOrdersMap = new LinkedHashMap<>();
        Map<SeatRating, Seats> ratingSeatsMap = getSeatsOrderByRating(seats);

        // Remaining tickets per grade. Each priority uses some up, and whatever it cannot fill
        // carries over to the same grade's next rating.
        Map<TicketGrade, Integer> ticketCounts = ticketPrices.getTicketGradeCounts();

        for (SeatPriority order : seatPriorityList) {

            SeatRating seatRating = order.getSeatRating();
            Seats seats2 = ratingSeatsMap.get(seatRating);
            // A priority whose rating has no picked seats, or whose grade has no count entry, gets
            // no map entry. Otherwise it gets one even when it ends up with no seats, and
            // putSeatsToBasket adds no orders for that entry.
            if (ratingSeatsMap.containsKey(seatRating) && ticketCounts.containsKey(order.getTicketGrade())) {

                int ticketCountByGrade = ticketCounts.get(order.getTicketGrade());
                Seats filterdSeats = new Seats();
                int seatPick = 0;
                // Each pass takes the first seat still in the rating's group and removes it, so
                // later priorities cannot reuse it. Example: ADULT 2 and KID 1 with one PRIME and
                // two STANDARD seats. PRIME-ADULT gets one seat and PRIME-KID none, then
                // STANDARD-ADULT and STANDARD-KID get one each.
                for (int i = 0; i < ticketCountByGrade; i++) {
                    Iterator<Seat> seatIterator = seats2.iterator();
                    if (seatIterator.hasNext()) {
                        Seat seat = seatIterator.next();
                        ++seatPick;
                        filterdSeats.add(seat);
                        seats2.remove(seat);
                    }
                }

                ticketCounts.put(order.getTicketGrade(), ticketCountByGrade - seatPick);
                seatOrdersMap.put(order, filterdSeats);
            }
        }
        return seatOrdersMap;
    }

    /**
     * Returns the live list from the most recent build by any instance, or null before any
     * calculator has been constructed.
     */
    public static List<SeatPriority> getSeatPriorityList() {
        return seatPriorityList;
    }

    public static List<TicketPrice> getSeatTicketPricesList() {
        return seatTicketPricesList;
    }
}
