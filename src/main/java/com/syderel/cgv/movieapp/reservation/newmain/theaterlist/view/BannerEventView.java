/*
 * Renders one banner either as an image or, when the item has no first image URL, as a text title
 * on a colored background. Callers set the item and the listener and then call update, which picks
 * the mode, toggles visibility and wires the click. A one-shot layout listener paints the masking
 * view's background from a bitmap sized to that view.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.dto.reservation.BannerInfoDTO;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.ImageUtils;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterSiteHeaderCard;

public class BannerEventView extends FrameLayout {
    private TextView textView;
    private AppCompatImageView imageView;
    private View maskingView;

    private BannerInfoDTO item;
    private TheaterSiteHeaderCard.IBannerClickListener listener;

    public BannerEventView(Context context) {
        this(context, null);
    }

    public BannerEventView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.theater_banner_event_view, this);

        textView = findViewById(R.id.event_text_view);
        imageView = findViewById(R.id.event_image_view);
        maskingView = findViewById(R.id.masking_view);

        // Runs on the first layout only. It builds the mask bitmap at the view's size at that
        // moment with a fixed color, then removes itself, so later size changes keep the first
        // bitmap.
        maskingView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Bitmap bm = ImageUtils.setXforMode(v.getWidth(), v.getHeight(), 0xffefefef);
                maskingView.setBackground(new BitmapDrawable(BannerEventView.this.getResources(), bm));

                v.removeOnLayoutChangeListener(this);
            }
        });
    }

    public void update() {
        if(item == null)
            return;
        // A null or empty URL selects text mode. For example, an item with an empty imgUrl1 and an
        // empty bgColor shows its title on color_333333.
        if(item.getImgUrl1() == null || item.getImgUrl1().isEmpty()){
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);

            textView.setText(item.getBannerTitle());
            if(TextUtils.isEmpty(item.getBgColor()))
                textView.setBackgroundColor(this.getResources().getColor(R.color.color_333333));
            else
                textView.setBackgroundColor(CommonUtil.getColorFromString(item.getBgColor()));
        }else{
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);

            Glide.with(this)
                    .asBitmap()
                    .load(item.getImgUrl1())
                    .apply(new RequestOptions().skipMemoryCache(true))
                    .into(imageView);
        }

        // The handler goes on the whole frame, not the image, and each update replaces the
        // previous one. The listener field is read at click time.
        setOnClickListener(v -> {
            if(listener != null) {
                listener.onBannerClick(item.getViewType(), item.getLinkUrl());
            }
        });
    }

    public void setBannerLisntener(TheaterSiteHeaderCard.IBannerClickListener listener){
        this.listener = listener;
    }

    public void setData(BannerInfoDTO item) {
        this.item = item;
    }
}
