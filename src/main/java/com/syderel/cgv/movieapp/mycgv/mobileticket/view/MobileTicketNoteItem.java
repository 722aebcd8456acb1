package com.syderel.cgv.movieapp.mycgv.mobileticket.view;

import android.view.View;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.mobileticket.utils.RVItem;

/**
 * Card with the admission note of the ticket.
 */
public class MobileTicketNoteItem implements RVItem {

    private MobileTicketDataManager mobileTicket;
    private int mOrder;

    public MobileTicketNoteItem(MobileTicketDataManager mobileTicket, Integer order) {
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
        return R.layout.mobileticket_note;
    }

    @Override
    public void setView(View v) {
        String note = mobileTicket.getAdmissionInfo();
        TextView noteText = (TextView) v.findViewById(R.id.tv_mt_note);
        // The server may send line breaks as <br>.
        noteText.setText(StringUtil.isNullOrEmpty(note) ? "" : note.replace("<br>", "\n"));
    }

    @Override
    public void onBind() {

    }
}
