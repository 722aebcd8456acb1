/*
 * Shows a full-screen dialog whose download and cancel buttons slide up into place. Download shows
 * a private Indicator and passes the URL to the listener, while cancel, like any dismiss, also
 * closes that indicator.
 */
package com.syderel.cgv.movieapp.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.braroza.android.movieapp.R;

public class ImageDownloadPopupView extends Dialog implements View.OnClickListener {

    private String downloadUrl;
    private OnImageDownloadListener imageDownloadListener;

    private Indicator indicator;
    public ImageDownloadPopupView(Context context, String url, OnImageDownloadListener listener) {
        super(context, R.style.CGVAppTheme_CustomDialog);
        setContentView(R.layout.dialog_imagedownload_layout);
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.downloadUrl = url;
        this.imageDownloadListener = listener;

        // Created once per popup and reused for every download tap.
        this.indicator = new Indicator(getContext());

        findViewById(R.id.imagedownloadButton).setAnimation(getAnimationEffect());
        findViewById(R.id.imagedownloadButton).setOnClickListener(this);

        findViewById(R.id.cancelButton).setAnimation(getAnimationEffect());
        findViewById(R.id.cancelButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imagedownloadButton) {
            showIndicator();
            // The popup stays open after this call, with the indicator showing, until
            // hideIndicator or dismiss is called.
            imageDownloadListener.onDownloadImage(downloadUrl);
        } else if (v.getId() == R.id.cancelButton) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        indicator.dismiss();

        super.dismiss();
    }

    private Animation getAnimationEffect() {
        // Starts 400 pixels below the final position and slides up over 200 ms; fill-after keeps
        // the button at its end position.
        Animation action = new TranslateAnimation(0, 0, 400, 0);
        action.setDuration(200);
        action.setFillAfter(true);
        return action;
    }

    public interface OnImageDownloadListener {
        void onDownloadImage(String downloadUrl);
    }

    public void showIndicator() {
        this.indicator.show();
    }

    public void hideIndicator() {
        this.indicator.hide();
    }
}
