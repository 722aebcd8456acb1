/*
 * Renders the ticket's notice section as a vertical list: an optional cancellation notice with its
 * title and content, then the notice unit's title followed by one content row per list item.
 * bind() clears and rebuilds the list on each call and hides the whole view when neither title is
 * present. The first title added shows a detail button, whose tap reaches onClick and is forwarded
 * to the listener as clickPaymentDetail. Offline tickets get a different label on that button.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketData;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.data.MobileTicketAllianceNoticeListItem;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener.MobileTicketV3NoticeListener;

import java.util.ArrayList;

public class MobileTicketV3NoticeView extends RelativeLayout implements View.OnClickListener {
    LinearLayout mLayoutNoticeGroup;

    /**
     * Optional; onClick does nothing while it is null.
     */
    private MobileTicketV3NoticeListener mobileTicketV3NoticeListener;
    public void setMobileTicketV3NoticeListener(MobileTicketV3NoticeListener mobileTicketV3NoticeListener){
        this.mobileTicketV3NoticeListener = mobileTicketV3NoticeListener;
    }

    public MobileTicketV3NoticeView(Context context) {
        super(context);
        initViews();
    }
    public MobileTicketV3NoticeView(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews();
    }
    public MobileTicketV3NoticeView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initViews();
    }
    public MobileTicketV3NoticeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews(){
        // Inflated with a null root and then added as a child, so the layout root's params are
        // replaced by addView's defaults.
        View noticeView = inflate(getContext(), R.layout.mobile_ticket_v3_notice, null);
        mLayoutNoticeGroup = (LinearLayout)noticeView.findViewById(R.id.new_ticket_notice_group);
        addView(noticeView);

        initializeSettings();
    }

    private void initializeSettings(){

    }

    public void bind(MobileTicketDataManager data){
        // Removes rows from the previous bind so that repeated binds do not stack duplicate rows.
        mLayoutNoticeGroup.removeAllViews();

        String cancelTitle = data.getNoticeCancelTitle();
        // A null or empty title means the cancellation notice is left out entirely, content
        // included.
        boolean hasCancelTitle = !StringUtil.isNullOrEmpty(cancelTitle);

        if(hasCancelTitle) {
            // When present, the cancellation title is always first and therefore always carries
            // the detail button.
            mLayoutNoticeGroup.addView(makeNoticeTitle(cancelTitle, true, data.isOffLineTicket()));
            mLayoutNoticeGroup.addView(makeNoticeContent(data.getNoticeCancelContent()));
        }

        // Both the title and the items are looked up under the NOTICE unit's key.
        String noticeTitle = data.getListInfoTitle(MobileTicketData.MobileTicketUnit.NOTICE.mUnitKey);

        ArrayList<MobileTicketAllianceNoticeListItem> listInfoList = data.getListInfoList(MobileTicketData.MobileTicketUnit.NOTICE.mUnitKey);

        boolean hasNoticeTitle = !StringUtil.isNullOrEmpty(noticeTitle);
        if(hasNoticeTitle) {
            // the detail button goes on the first title only
            mLayoutNoticeGroup.addView(makeNoticeTitle(noticeTitle, !hasCancelTitle, data.isOffLineTicket()));

            // Items are read only when the title is non-empty, so the list must be non-null
            // whenever a notice title exists.
            for(MobileTicketAllianceNoticeListItem dto : listInfoList){
                mLayoutNoticeGroup.addView(makeNoticeContent(dto.getBodyText()));
            }
        }

        // For example, if the cancel title is empty and the notice title is present, the notice
        // title takes the button and the view stays visible; if both are empty, the view is GONE.
        if (!hasCancelTitle && !hasNoticeTitle) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
        }

    }

    /**
     * isApproveNoticeTitle controls whether the detail button is shown and wired; isOfflineTicket
     * only changes its label.
     */
    private View makeNoticeTitle(String title, boolean isApproveNoticeTitle, boolean isOfflineTicket){
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View rule_title_item_layout = mInflater.inflate(R.layout.mobile_ticket_v3_notice_item_subject, null);
        TextView ruleSubject = (TextView)rule_title_item_layout.findViewById(R.id.new_ticket_rule_subject);
        ruleSubject.setText(title);
        if(isApproveNoticeTitle) {
            rule_title_item_layout.findViewById(R.id.new_ticket_notice_approve_detail).setVisibility(View.VISIBLE);
            // Routes taps to this view's onClick, which reports them as payment-detail requests.
            rule_title_item_layout.findViewById(R.id.new_ticket_notice_approve_detail).setOnClickListener(this);
            if(isOfflineTicket){
                Button daouDetail = (Button)rule_title_item_layout.findViewById(R.id.new_ticket_notice_approve_detail);
                // Replaces the layout's default button text with a fixed label used for offline
                // tickets.
                daouDetail.setText("스마트영수증 상세");
            }
        } else {
            // Hidden explicitly so that later titles show no button whatever the layout's default
            // visibility is.
            rule_title_item_layout.findViewById(R.id.new_ticket_notice_approve_detail).setVisibility(View.GONE);
        }

        return rule_title_item_layout;
    }

    /**
     * Plain content row; a null content string leaves the text empty.
     */
    private View makeNoticeContent(String content){
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View rule_item_layout = mInflater.inflate(R.layout.mobile_ticket_v3_notice_item_content, null);
        TextView ruleContent = (TextView)rule_item_layout.findViewById(R.id.new_ticket_rule_content);
        ruleContent.setText(content);

        return rule_item_layout;
    }

    @Override
    public void onClick(View v) {
        // Any click reaching here is treated as a payment-detail request, since only the title
        // detail buttons register this view as their listener.
        if(mobileTicketV3NoticeListener != null)
            mobileTicketV3NoticeListener.clickPaymentDetail();
    }
}
