/*
 * Gathers Order objects in a priority queue, then drains them into Orders in the queue's priority
 * order. Call offer() or add() for each order, then extractOrders(), which numbers the orders from
 * 0 and stores them. getOrders() and getTotalPrice() then read the result. With no comparator, the
 * queue relies on Order's natural ordering.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.util.CJLog;

import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class SeatBasket extends CGVMovieAppModel {
    
    private Orders orders;
    private AtomicInteger count;
    private PriorityQueue<Order> orderQueue;
    
    public SeatBasket() {
        initialize();
    }
    
    public void offer(Order order) {
        orderQueue.offer(order);
    }
    
    public void add(Order order) {
        orderQueue.add(order);
    }
    
    public Order poll() {
        return orderQueue.poll();
    }
    
    /**
     * This is the size of the pending queue, so it is 0 right after extractOrders(). It is not the
     * number of extracted orders.
     */
    public int count() {
        return orderQueue.size();
    }
    
    /**
     * Only extracted orders are summed; orders still in the queue are not counted.
     */
    public int getTotalPrice() {
        return orders.getTotalPrice();
    }
    
    /**
     * Unlike initialize(), this leaves orders intact, so extracted results survive.
     */
    private void clear() {
        orderQueue.clear();
        count.set(0);
    }
    
    public void initialize() {
        if(orders == null) {
            orders = new Orders();
        } else {
            orders.clear();
        }
        
        if(orderQueue == null) {
            orderQueue = new PriorityQueue<>();
        } else {
            orderQueue.clear();
        }
        
        if(count == null) {
            count = new AtomicInteger(0);
        } else {
            count.set(0);
        }
    }
    
    public void extractOrders() {  
        // 큐를 우선순위 순으로 비우면서 순번을 매겨 orders에 담음
        if (!this.orderQueue.isEmpty()) {
            orders.clear();
            
            while (!this.orderQueue.isEmpty()) {
                Order order = this.poll(); 
                // getAndIncrement hands out the old value, so three queued orders get numbers 0, 1
                // and 2.
                order.setNo(this.count.getAndIncrement());
                this.orders.add(order);
                CJLog.d(getClass().getSimpleName(),"devLog / SeatBasket / extractOrders / order.getPrice : "+order.getPrice());
                CJLog.d(getClass().getSimpleName(),"devLog / SeatBasket / extractOrders / orders.getTotalPrice : "+orders.getTotalPrice());
                
            }
        }
        
        // Resets the counter, so the next extraction numbers from 0 again.
        clear();        
    }
    
    public Orders getOrders() {
        return orders;
    }

}
