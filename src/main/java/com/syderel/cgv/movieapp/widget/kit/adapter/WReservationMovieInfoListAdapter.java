/*
 * Fills list rows from a MobileTicketDataList, each showing a ticket's poster, rating badge,
 * title, play date and a reservation number. getView reuses or inflates the row from the given
 * layout id, reads the MobileTicket at that position and sets every view, while count and items
 * come straight from the data list. Offline tickets show their sale number under the sale title;
 * others show the booking number with its first four characters greyed.
 */
package com.syderel.cgv.movieapp.widget.kit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicket;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketDataList;
import com.syderel.cgv.movieapp.widget.util.Utils;

/**
 * WReservationMovieInfoListAdapter
 *  reservation confirm list adapter.
 */
public class WReservationMovieInfoListAdapter extends BaseAdapter {
    private LayoutInflater _inflater;
    private int viewid;
    MobileTicketDataList data;

    /**
     * constructor
     */
    public WReservationMovieInfoListAdapter(Context context, int viewResourceId, MobileTicketDataList listData) {
        super();
        _inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewid = viewResourceId;
        data = listData;
    }

    @Override
    public int getCount() {
        return data.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Returns the MobileTicket itself, unlike getItemId, which just echoes the position.
        return data.getMobileTicket(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = _inflater.inflate(viewid, parent, false);
        }
        MobileTicket item = data.getMobileTicket(position);

        //영화 이미지
        ImageView thmbMovie = (ImageView) itemView.findViewById(R.id.thmb_movie_tit);
        AndroidUniversalImageLoader.getInstance().loadImage(item.getListPosterImg(), thmbMovie, R.drawable.noimg);
        // FIT_XY stretches the poster to the view's bounds without keeping its aspect ratio.
        thmbMovie.setScaleType(ImageView.ScaleType.FIT_XY);

        //등급 이미지
        ImageView imgGrade = (ImageView) itemView.findViewById(R.id.img_grade);
        Utils.imageWidgetBindByGrade(imgGrade, item.getRatingCode());

        //영화 이름
        TextView movieName = (TextView) itemView.findViewById(R.id.txt_movie_name);
        movieName.setText(item.getMovieTitle());

        //상영날짜
        TextView playDatetext = (TextView) itemView.findViewById(R.id.txt_play_date);
        playDatetext.setText(item.getDisplayPlayYMD());

        //예매번호 생성
        SpannableStringBuilder spanB = new SpannableStringBuilder();

        if (item.isOffLineTicket()) {
            ((TextView) itemView.findViewById(R.id.txt_reserv_title)).setText(R.string.reservation_sale_info);
            spanB.append(item.getSaleNo());
        } else {
            ((TextView) itemView.findViewById(R.id.txt_reserv_title)).setText(R.string.reservation_booking_info);
            String str = item.getBookingNo();
            // Numbers of four characters or fewer are never appended, leaving the number view
            // blank. For "12345678", "1234" is drawn in rgb(126,126,126) and "5678" in the default
            // color; EXCLUSIVE_EXCLUSIVE keeps text inserted at the span's edges out of the grey.
            if (str.length() > 4) {
                spanB.append(str);
                spanB.setSpan(new ForegroundColorSpan(Color.rgb(0x7e, 0x7e, 0x7e)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        TextView reservNo = (TextView) itemView.findViewById(R.id.txt_reserv_no);
        reservNo.setText(spanB);

        // The booking number is stored as the poster's tag even for offline tickets, which show a
        // sale number instead.
        thmbMovie.setTag(item.getBookingNo());

        return itemView;
    }
}
