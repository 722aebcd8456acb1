/*
 * Shows a footer image that, when tapped, asks a registered listener to scroll back to the top.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;

public class UnitBottomView extends LinearLayout {
    private ImageView footerImage;

    private OnFooterActionListener onFooterActionListener;

    public interface OnFooterActionListener {
        void onClickScrollToTop();
    }

    public UnitBottomView(Context context) {
        this(context, null);
    }

    public UnitBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before onInit, because onInit looks up the footer image among the
        // inflated children.
        inflate(context, R.layout.main_bottom_view, this);
        onInit();
    }

    private void onInit() {
        footerImage = (ImageView) findViewById(R.id.main_footer);
        footerImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is set, taps on the footer do nothing.
                if (onFooterActionListener != null) {
                    onFooterActionListener.onClickScrollToTop();
                }
            }
        });
    }

    public void setOnFooterActionListener(OnFooterActionListener onFooterActionListener) {
        this.onFooterActionListener = onFooterActionListener;
    }
}
