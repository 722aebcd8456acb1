/*
 * A footer bar that inflates its layout into itself and lets callers switch the footer frame's
 * background between two colors.
 */
package com.syderel.cgv.movieapp.reservation.common.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;

public class FooterCard extends LinearLayout {

    private static final String TAG = FooterCard.class.getSimpleName();
    private Context mContext;
    private LinearLayout mFooterFrame;

    public FooterCard(final Context context) {
        this(context, null);
    }

    public FooterCard(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View container = layoutInflater.inflate(R.layout.reservation_movie_frame_footer, this);
        // The footer_card view inside the inflated layout is the one that updateBg recolors.
        mFooterFrame = (LinearLayout) container.findViewById(R.id.footer_card);
    }

    public void updateBg(boolean isHeader) {
        // White when used under the header; otherwise a fixed opaque ARGB color (alpha FF).
        if (isHeader) {
            mFooterFrame.setBackgroundColor(Color.WHITE);
        } else {
            mFooterFrame.setBackgroundColor(0xFFDAD6CB);
        }
    }

}
