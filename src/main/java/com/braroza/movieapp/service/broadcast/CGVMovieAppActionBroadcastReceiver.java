package com.braroza.movieapp.service.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braroza.movieapp.domain.TicketInfo;
import com.braroza.movieapp.domain.UserInfo;
import com.braroza.movieapp.util.Authorization;

/**
 * 수신한 Intent 의 암호화된 사용자/예매 정보를 복호화하여
 * 일반 extra 로 옮긴 뒤 리스너에 전달한다.
 */
public class CGVMovieAppActionBroadcastReceiver extends BroadcastReceiver {

    public static final String CGVMOVIEAPP_ACTION_BROADCAST = "CGVMOVIEAPP_ACTION_BROADCAST";
    private OnReceiveListener onReceiveListener;

    public interface OnReceiveListener {
        void onReceive(Intent intent);
    }

    public CGVMovieAppActionBroadcastReceiver(OnReceiveListener onReceiveListener) {
        this.onReceiveListener = onReceiveListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String auth = "";
        UserInfo userInfo = null;
        TicketInfo ticketInfo = null;


        if(intent.hasExtra("AUTH_KEY")) {
            auth = intent.getStringExtra("AUTH_KEY");
            intent.removeExtra("AUTH_KEY");
        }

        if(intent.hasExtra(UserInfo.class.getName())) {
            userInfo = (UserInfo)intent.getSerializableExtra(UserInfo.class.getName());
            intent.removeExtra(UserInfo.class.getName());
        }

        if(intent.hasExtra(TicketInfo.class.getName())) {
            ticketInfo = (TicketInfo)intent.getSerializableExtra(TicketInfo.class.getName());
            intent.removeExtra(TicketInfo.class.getName());
        }
        try {
            Authorization authorization = new Authorization(context);
            authorization.auth(auth, userInfo);
            authorization.auth(auth, ticketInfo);

            setData(intent, userInfo);
            setData(intent, ticketInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(onReceiveListener != null) {
            onReceiveListener.onReceive(intent);
        }
    }

    private void setData(Intent intent, UserInfo userInfo) {
        if(userInfo != null) {
            intent.putExtra("Id", userInfo.getUserId());
            intent.putExtra("Ipin", userInfo.getUserIpin());
            intent.putExtra("AppVersion", userInfo.getUserAppVersion());
        }
    }

    private void setData(Intent intent, TicketInfo ticketInfo) {
        if(intent.hasExtra("ActionType") == false || ticketInfo == null) {
            return;
        }
        intent.putExtra("BookingNo", ticketInfo.getBookingNo());
        String actionType = intent.getStringExtra("ActionType");
        if(actionType.equals("10")) {
            intent.putExtra("CustBookingNo", ticketInfo.getCustBookingNo());
            intent.putExtra("MovieName", ticketInfo.getMovieName());
            intent.putExtra("TheaterName", ticketInfo.getTheaterName());
            intent.putExtra("ScreenName", ticketInfo.getScreenName());
            intent.putExtra("PlayDate", ticketInfo.getPlayDate());
            intent.putExtra("PlayTime", ticketInfo.getPlayTime());
            intent.putExtra("SeatInfo", ticketInfo.getSeatInfo());
        }
    }
}
