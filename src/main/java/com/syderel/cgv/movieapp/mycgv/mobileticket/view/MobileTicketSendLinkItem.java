/*
 * A list row that lets the user share the details of a booked ticket by KakaoTalk or by text
 * message. The constructor fills a Seats holder from the ticket data manager, and both messages
 * read their seat names from that holder. The host hands over the inflated view through setView,
 * which attaches one listener to both share buttons. A click logs an analytics action, then builds
 * a multi-line summary from the ticket and sends it: movie, theater and screen, seats, date with
 * play time, and booking number.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket.view;

import android.content.Context;
import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.KakaoUtil;
import com.syderel.cgv.movieapp.common.util.MovieUtil;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.mobileticket.Seats;
import com.syderel.cgv.movieapp.mycgv.mobileticket.utils.RVItem;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.util.KakaoParameterException;

public class MobileTicketSendLinkItem implements RVItem {
    private View mView;
    int mOrder;
    private MobileTicketDataManager mobileTicket;
    private Seats seatListManager;

    public MobileTicketSendLinkItem(MobileTicketDataManager p_mobileTicket, Integer p_order) {
        this.seatListManager = new Seats();
        this.mobileTicket = p_mobileTicket;
        this.mOrder = p_order.intValue();
        // This fills seatListManager before any view exists. Both message builders read
        // getSeatsNameForHeader from it rather than from the data manager.
        this.mobileTicket.updateSeatList(this.seatListManager);
    }

    public void initialize(Object[] params) {
    }

    public int order() {
        return this.mOrder;
    }

    public int getViewTypeId() {
        // Object.hashCode is not overridden here, so the identity hash serves as the view type. In
        // practice this gives each item instance its own type.
        return hashCode();
    }

    public int getLayoutId() {
        return R.layout.mobileticket_sendlink;
    }

    public void setView(View p_view) {
        // Call setView before any click can happen, because the listener, sendMessage and
        // sendKaKao all read mView for resources and context.
        this.mView = p_view;
        this.mView.findViewById(R.id.ll_link_to_kakao).setOnClickListener(this.clickListener);
        this.mView.findViewById(R.id.ll_link_to_sms).setOnClickListener(this.clickListener);
    }

    public void onBind() {
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Each handled id logs an action under the mobile ticket category, with the movie name
            // as label, and only then sends. Any other id is ignored.
            switch (v.getId()) {
                case R.id.ll_link_to_kakao:
                    AnalyticsUtil.sendAction(MobileTicketSendLinkItem.this.mView.getResources().getString(R.string.ga_category_mobileticket), MobileTicketSendLinkItem.this.mView.getResources().getString(R.string.ga_action_share_message), MobileTicketSendLinkItem.this.mobileTicket.getMovieName());
                    MobileTicketSendLinkItem.this.sendKaKao();
                    return;
                case R.id.ll_link_to_sms:
                    AnalyticsUtil.sendAction(MobileTicketSendLinkItem.this.mView.getResources().getString(R.string.ga_category_mobileticket), MobileTicketSendLinkItem.this.mView.getResources().getString(R.string.ga_action_share_kakaotalk), MobileTicketSendLinkItem.this.mobileTicket.getMovieName());
                    MobileTicketSendLinkItem.this.sendMessage();
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * The text joins date, date text and play time with spaces and goes to MovieUtil.sendMessage
     * with the view's context.
     */
    private void sendMessage() {
        MovieUtil.sendMessage(this.mView.getContext(), "[CGV예매정보]\n" + this.mobileTicket.getMovieName() + "\n상영극장 : " + this.mobileTicket.getTheaterName() + " " + this.mobileTicket.getScreenName() + "\n좌석번호 : " + this.seatListManager.getSeatsNameForHeader() + "\n상영일시 : " + this.mobileTicket.getDisplayDate() + " " + this.mobileTicket.getDisplayDateText() + " " + getPlayTime() + "\n예매번호 : " + this.mobileTicket.getCustomerBookingNo() + "\n\n* 티켓판매기를 이용하시면 보다 빠른 티켓출력이 가능합니다.");
    }

    private void sendKaKao() {
        // The fields are the same as in the SMS text, with an extra blank line after the header.
        String text = "[CGV예매정보]\n\n" + this.mobileTicket.getMovieName() + "\n상영극장 : " + this.mobileTicket.getTheaterName() + " " + this.mobileTicket.getScreenName() + "\n좌석번호 : " + this.seatListManager.getSeatsNameForHeader() + "\n상영일시 : " + this.mobileTicket.getDisplayDate() + " " + this.mobileTicket.getDisplayDateText() + getPlayTime() + "\n예매번호 : " + this.mobileTicket.getCustomerBookingNo() + "\n\n* 티켓판매기를 이용하시면 보다 빠른 티켓출력이 가능합니다.";
        try {
            Context c = this.mView.getContext();
            KakaoLink kakaoLink = KakaoLink.getKakaoLink(c);
            // If building or sending the link throws KakaoParameterException, only the stack trace
            // is printed and the user sees nothing.
            kakaoLink.sendMessage(KakaoUtil.buildKakaoTalkLink(c, text).build(), c);
        } catch (KakaoParameterException e) {
            e.printStackTrace();
        }
    }

    private String getPlayTime() {
        // Both message texts share this helper, so the start~end play time looks the same in each.
        return DateUtil.getDateStringAddChar(this.mobileTicket.getStartTime(), ":") + "~" + DateUtil.getDateStringAddChar(this.mobileTicket.getEndTime(), ":");
    }
}
