/*
 * Inflates a fixed row layout and keeps references to its poster image and five text views.
 * Callers reach these through getters and fill them in themselves; the view sets no content of its
 * own.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

public class NearRecommendItemView extends LinearLayout implements View.OnClickListener {
    private ImageView posterImage;
    private TextView screenNameText;
    private TextView playTimeText;
    private TextView playEndTimeText;
    private TextView remainText;
    private TextView capacityText;

    public NearRecommendItemView(Context context) {
        this(context, null);
    }

    public NearRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this LinearLayout itself, so the lookups below search its
        // children and depend on the ids in reservation_near_recommend_item.
        View.inflate(context, R.layout.reservation_near_recommend_item, this);

        // 이미지
        posterImage = (ImageView) findViewById(R.id.poster_img);
        // 상영관명
        screenNameText = (TextView) findViewById(R.id.screen_name);
        // 상영 시작 시간
        playTimeText = (TextView) findViewById(R.id.play_time);
        // 상영 종료 시간
        playEndTimeText = (TextView) findViewById(R.id.play_end_time);
        // 남은 좌석 수
        remainText = (TextView) findViewById(R.id.remain_count);
        // 전체 좌석 수
        capacityText = (TextView) findViewById(R.id.capacity_count);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Getters return the live child views, so changes made by callers show directly in this row.
     */
    public TextView getCapacityText() {
        return capacityText;
    }

    public TextView getPlayEndTimeText() {
        return playEndTimeText;
    }

    public TextView getPlayTimeText() {
        return playTimeText;
    }

    public ImageView getPosterImage() {
        return posterImage;
    }

    public TextView getRemainText() {
        return remainText;
    }

    public TextView getScreenNameText() {
        return screenNameText;
    }
}
