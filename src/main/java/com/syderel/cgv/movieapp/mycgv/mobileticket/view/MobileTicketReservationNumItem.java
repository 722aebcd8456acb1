package com.syderel.cgv.movieapp.mycgv.mobileticket.view;

import android.view.View;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.mobileticket.utils.RVItem;

/**
 * Card with the reservation number and its caption.
 */
public class MobileTicketReservationNumItem implements RVItem {

    private MobileTicketDataManager mobileTicket;
    private int mOrder;

    public MobileTicketReservationNumItem(MobileTicketDataManager mobileTicket, Integer order) {
        this.mobileTicket = mobileTicket;
        this.mOrder = order;
    }

    @Override
    public void initialize(Object[] params) {

    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public int getViewTypeId() {
        return this.hashCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mobileticket_reservation_num;
    }

    @Override
    public void setView(View v) {
        ((TextView) v.findViewById(R.id.tv_mt_reservation_text)).setText(mobileTicket.getReservationText());
        ((TextView) v.findViewById(R.id.tv_mt_reservation_num)).setText(mobileTicket.getReservationNumber());
    }

    @Override
    public void onBind() {

    }
}
