/*
 * Shows one banner image in a frame: setData stores a BannerInfoDTO, and load fetches its first
 * image URL with Glide into the inflated ImageView and attaches a click handler that passes the
 * item's view type and link URL to the listener.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.dto.reservation.BannerInfoDTO;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterSiteHeaderCard;

public class BannerAdView extends FrameLayout {
    private ImageView mImageView;
    private BannerInfoDTO mItem;
    private TheaterSiteHeaderCard.IBannerClickListener mListener;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.theater_banner_imageview, this);

        mImageView = (ImageView) findViewById(R.id.ad_image_view);
    }

    /**
     * setData must have run first, since mItem is read here without a null check. The click
     * handler reads mListener when clicked, so the listener may be set before or after load.
     */
    public void load(){
        Glide.with(getContext())
                .asBitmap()
                .load(mItem.getImgUrl1())
                .apply(new RequestOptions().skipMemoryCache(true))
                .into(mImageView);

        mImageView.setOnClickListener(v -> {
            if(mListener != null)
                mListener.onBannerClick(mItem.getViewType(), mItem.getLinkUrl());
        });
    }

    public void setBannerLisntener(TheaterSiteHeaderCard.IBannerClickListener listener) {
        mListener = listener;
    }

    public void setData(BannerInfoDTO item){
        mItem = item;
    }
}
