/*
 * Header for the mini map ticket list that shows a fixed title, the maximum ticket count text and
 * a reset button. setTotalTicketCount stores the current total and fills both texts. While that
 * total is zero the reset button does nothing; otherwise it asks for confirmation before telling
 * the registered listener. Each constructor runs initView, so the text views exist before any
 * setter is called.
 */
package com.syderel.cgv.movieapp.reservation.common.component.minimap.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;

public class MiniMapTicketListHeader extends LinearLayout {

    private MiniMapGradeListHeaderEventListener eventListener;
    /**
     * Holds the value passed to setTotalTicketCount; zero, the initial value, keeps the reset
     * button inactive.
     */
    private int              totalTicketPrice;
    private TextView         titleTextView;
    private TextView         countTextView;
    private View             resetGradeButton;

    public MiniMapTicketListHeader(Context context) {
        super(context);
        initView();
    }

    public MiniMapTicketListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public MiniMapTicketListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initView();
    }

    public void setTotalTicketCount(int totalTican, int limitPeopleCount) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / setTotalTicketCount / totalTicketPrice : " + totalTican);
        CJLog.d(getClass().getSimpleName(), "pjcLog / setTotalTicketCount / limitPeopleCount : " + limitPeopleCount);
        this.totalTicketPrice = totalTican;
        titleTextView.setText(R.string.ticketcount_choice);
        // The limit fills the placeholder of the max choice string resource.
        countTextView.setText(getResources().getString(R.string.ticketcount_max_choice, limitPeopleCount));
    }

    private void initView() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching and then added, so the layout root becomes this header's
        // child and the lookups below find its views.
        addView(inflater.inflate(R.layout.minimap_grade_list_head, this, false));

        titleTextView = (TextView) findViewById(R.id.ticket_count_title_textview);
        countTextView = (TextView) findViewById(R.id.ticket_count_max_textView);
        resetGradeButton = findViewById(R.id.btn_reset_grade);
        resetGradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming runs the listener and closes the dialog; the second button only
                // closes it.
                if (totalTicketPrice != 0) {
                    AlertDialogHelper.showInfo(getContext(), getContext().getString(R.string.reservation_info_message_reset_grade), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            occurEventOnClickResetBtn();
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    private void occurEventOnClickResetBtn() {
        // If no listener is set, the confirmed reset is dropped.
        if (null != eventListener) eventListener.onClickResetBtn();
    }

    public interface MiniMapGradeListHeaderEventListener {
        void onClickResetBtn();
    }

    public MiniMapGradeListHeaderEventListener getEventListener() {
        return eventListener;
    }

    /**
     * Replaces any previous listener; passing null stops reset callbacks.
     */
    public void setEventListener(MiniMapGradeListHeaderEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
