/*
 * Keeps one TicketPrice per TicketGrade in insertion order and answers totals, counts and
 * per-grade lookups from that map. Callers fill it with add, then adjust counts with setCount or
 * resetCount. The totals and the is...Reserved checks read those counts back. When a seat rating
 * changes, isAvailableChangePrice or getNotExistSeatPrice test whether every grade holding tickets
 * has a price for the new rating, and changePrice writes the new rating and prices. changePrice
 * and getTicketGradeCounts walk the list from SeatPriceCalculator.getSeatTicketPricesList(), not
 * this object's map.
 */
package com.syderel.cgv.movieapp.payment.model;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrice;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrices;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.diversification.SeatPriceCalculator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 좌석의 티켓 금액 모음
 */
public class TicketPrices implements Serializable
{
    /**
     * Declared explicitly, so serialized instances stay readable while this value is unchanged.
     * Altering it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 4866213177798590603L;
    /**
     * LinkedHashMap keeps grades in the order they were first added, which fixes the order of
     * getList, get(int) and the first entry used by getSeatRating. Each grade holds at most one
     * TicketPrice.
     */
    private Map<TicketGrade, TicketPrice> ticketPriceMap = new LinkedHashMap<TicketGrade, TicketPrice>();

    /**
     * 티켓 금액 목록 클리어
     */
    public void clear()
    {
        ticketPriceMap.clear();
    }

    public List<TicketPrice> getList()
    {
        // Copies the values into a new list, so callers see a snapshot. The wrapper blocks changes
        // to the list, but the TicketPrice objects in it are the same mutable instances held in
        // the map.
        return Collections.unmodifiableList(new ArrayList<TicketPrice>(ticketPriceMap.values()));
    }

    public void add(TicketPrice ticketPrice)
    {
        // A second price for the same grade replaces the first but keeps the grade's original
        // position, because re-inserting an existing key does not change LinkedHashMap order.
        ticketPriceMap.put(ticketPrice.getGrade(), ticketPrice);
    }

    public int getTotalPrice()
    {
        int total = 0;

        // Sums each grade's own total. For example, ADULT totalling 24000 and KID totalling 9000
        // give 33000, and an empty map gives 0.
        for (TicketGrade ticketGrade : ticketPriceMap.keySet())
        {
            total += getTotalPrice(ticketGrade);
        }

        return total;
    }

    public int getTotalPrice(TicketGrade grade)
    {
        int total = 0;

        // A grade that was never added yields 0 rather than null.
        TicketPrice price = ticketPriceMap.get(grade);
        if (price != null)
        {
            total = price.getTotalPrice();
        }

        return total;
    }

    public int getTotalCount()
    {
        int count = 0;

        // Adds ticket counts across grades, so 2 ADULT and 1 KID give 3. Unlike getCount(), which
        // counts grades, this counts tickets.
        for (TicketPrice ticketPrice : ticketPriceMap.values())
        {
            count += ticketPrice.getCount();
        }

        return count;
    }

    public int getPrice(TicketGrade grade)
    {
        int price = 0;

        TicketPrice ticketPrice = ticketPriceMap.get(grade);
        if (ticketPrice != null)
        {
            price = ticketPrice.getPrice();
        }

        return price;
    }

    public TicketPrice get(TicketGrade grade)
    {
        return ticketPriceMap.get(grade);
    }

    public TicketPrice get(int index)
    {
        TicketPrice ticketPrice = null;

        // Builds a fresh list on every call. An index at or beyond the size returns null.
        List<TicketPrice> list = this.getList();
        if (list.size() > index)
        {
            ticketPrice = list.get(index);
        }

        return ticketPrice;
    }

    /**
     * Number of distinct grades held, not number of tickets.
     */
    public int getCount()
    {
        return ticketPriceMap.size();
    }

    public Map<TicketGrade, Integer> getTicketGradeCounts()
    {
        Map<TicketGrade, Integer> map = new LinkedHashMap<>();

        // Reads grades and counts from SeatPriceCalculator's list, not from ticketPriceMap, and
        // logs each entry at debug level. A grade repeated in that list keeps its last count.
        for (TicketPrice ticketPrice : SeatPriceCalculator.getSeatTicketPricesList())
        {
            map.put(ticketPrice.getGrade(), ticketPrice.getCount());
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TicketPrices / getTicketGradeCounts / put / gradeName : " + ticketPrice.getGrade().gradeName + " / code : " + ticketPrice.getGrade().code + "/ getCount : " + ticketPrice.getCount());
        }

        return map;
    }

    public int getCount(TicketGrade grade)
    {
        int count = 0;

        TicketPrice ticketPrice = ticketPriceMap.get(grade);
        if (ticketPrice != null)
        {
            count = ticketPrice.getCount();
        }

        return count;
    }

    public void setCount(TicketGrade grade, int count)
    {
        // Only grades already added are updated. An unknown grade is silently ignored, so add must
        // come first.
        TicketPrice ticketPrice = ticketPriceMap.get(grade);
        if (ticketPrice != null)
        {
            ticketPrice.setCount(count);
        }
    }

    public void resetCount()
    {
        // Keeps every grade and its price, clearing only the counts.
        for (TicketPrice ticketPrice : ticketPriceMap.values())
        {
            ticketPrice.setCount(0);
        }
    }

    public void changePrice(SeatRating seatRating, SeatPrices seatPrices)
    {
        // Updates the TicketPrice objects in SeatPriceCalculator's list, not this map. Every entry
        // gets the new rating, and an entry whose grade has no price for that rating gets price 0
        // instead of being skipped.
        for (TicketPrice ticketPrice : SeatPriceCalculator.getSeatTicketPricesList())
        {
            SeatPrice seatPrice = seatPrices.get(ticketPrice.getGrade(), seatRating);

            ticketPrice.setSeatRating(seatRating);

            if (seatPrice == null)
            {
                ticketPrice.setPrice(0);
                continue;
            }

            ticketPrice.setPrice(seatPrice.getPrice());
        }
    }

    /**
     * <h1>SeatRating 변경 가능여부 체크</h1>
     * 선택한 SeatRating 에 ticketGrade 가격정보가 존재하지 않으면 false 반환
     */
    public boolean isAvailableChangePrice(SeatRating seatRating, SeatPrices seatPrices)
    {
        // Grades with no tickets never block the change. The first grade with tickets but no
        // SeatPrice for the rating returns false, and an empty map returns true.
        for (TicketPrice ticketPrice : ticketPriceMap.values())
        {
            if (ticketPrice.getCount() <= 0) continue; //ticketPrice 에 표_매수가 0 이면 무시함

            //선택된 표_매수가 있으면서 변경대상좌석 가격정보가 없는 경우 변경 할 수 없다.
            if (seatPrices.get(ticketPrice.getGrade(), seatRating) == null)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * <h1>SeatRating 변경 불가능 여부 체크</h1>
     * 선택한 SeatRating 에 ticketPrice Count 가 0 보다 큰데 ticketGrade 가격정보가 존재하지 않으면 ticketGrade 반환
     */
    public TicketGrade getNotExistSeatPrice(SeatRating seatRating, SeatPrices seatPrices)
    {
        // Unlike isAvailableChangePrice, this asks hasSeatRating rather than looking up a
        // SeatPrice, and returns the first failing grade in map order. TicketGrade.ALL means no
        // grade failed.
        for (TicketPrice ticketPrice : ticketPriceMap.values())
        {
            // seatPrice 존재하지 않고 ticketPrice Count 가 0 보다 큰 경우 해당 ticketGrade 반환
            if (!seatPrices.hasSeatRating(seatRating, ticketPrice.getGrade()) && ticketPrice.getCount() > 0)
            {
                return ticketPrice.getGrade();
            }
        }

        return TicketGrade.ALL;
    }

    /**
     * 선택된 SeatRating
     */
    public SeatRating getSeatRating()
    {
        // Takes the rating from the first grade in insertion order, so at least one TicketPrice
        // must have been added; on an empty map get(0) returns null.
        return get(0).getSeatRating();
    }


    /**
     * Each of these checks is true when at least one ticket of its grade is counted. Grades never
     * added count as 0.
     */
    public boolean isKidReserved()
    {
        return (getCount(TicketGrade.KID) > 0);
    }

    public boolean isSoldierReserved()
    {
        return (getCount(TicketGrade.SOLDIER) > 0);
    }

    public boolean isPreferenceReserved()
    {
        return (getCount(TicketGrade.PREFERENCE) > 0);
    }

    public boolean isTeenagerReserved()
    {
        // Tests the STUDENT grade.
        return (getCount(TicketGrade.STUDENT) > 0);
    }

    public boolean isAdultReserved()
    {
        return (getCount(TicketGrade.ADULT) > 0);
    }

    @Override
    public String toString()
    {
        return "TicketPrices [ticketPriceMap=" + ticketPriceMap + "]";
    }
}
