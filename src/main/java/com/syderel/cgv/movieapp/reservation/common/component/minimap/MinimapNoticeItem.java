/*
 * Single notice row for the mini map dialog. It inflates its layout into itself and shows the
 * trimmed notice at 13dp. Top notices are bold in the accent color on both text and dot; other
 * notices are normal weight in black.
 */
package com.syderel.cgv.movieapp.reservation.common.component.minimap;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

public class MinimapNoticeItem extends LinearLayout {

    public MinimapNoticeItem(Context context, String notice, boolean isTop) {
        super(context);

        // With a null context nothing is inflated and the row stays empty; otherwise the notice
        // must not be null, since trim is called on it.
        if (context != null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.minimap_notice_item, this, true);

            TextView              noticeTextView  = (TextView)findViewById(R.id.tv_notice);
            TextView              dotTextView  = (TextView)findViewById(R.id.tv_dot);
            noticeTextView.setText(notice.trim());
            noticeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

            if (isTop) {
                noticeTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                noticeTextView.setTextColor(context.getResources().getColor(R.color.color_fb4357));
                dotTextView.setTextColor(context.getResources().getColor(R.color.color_fb4357));
            } else {
                noticeTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                noticeTextView.setTextColor(context.getResources().getColor(R.color.solid_black));
                dotTextView.setTextColor(context.getResources().getColor(R.color.solid_black));
            }
        }



    }
}
