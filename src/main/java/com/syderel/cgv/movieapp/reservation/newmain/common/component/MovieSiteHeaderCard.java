/*
 * Header card for a theater timetable that shows how many theaters are selected, an optional
 * filter title and a filter icon reflecting whether a filter is active. Clicks on the filter area
 * and the change-theater button go to a listener that can be set at any time, since the handlers
 * read it only when clicked.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.MovieSiteCardModel;

public class MovieSiteHeaderCard extends LinearLayout {
    private Context mContext;
    private ISiteHeaderTableClickListener mListener;

    private MovieSiteCardModel viewModel;
    private LinearLayout mSelectTheaterLayout;
    private LinearLayout mFilterLayout;
    private TextView mTheaterChangeBtn;
    private TextView mFilterTextView;
    private TextView mSelectTheaterText;
    private TextView mSelectTheaterCount;
    private ImageView mFilterIcon;
    private TextView mFilterText;

    /**
     * Only this constructor stores the context. Inflation from XML uses the two-argument
     * constructor, which leaves mContext null.
     */
    public MovieSiteHeaderCard(Context context) {
        this(context, null);
        mContext = context;
    }

    public MovieSiteHeaderCard(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the layout into this view as its parent, which must happen before the child
        // lookups below.
        View.inflate(context, R.layout.reservation_movie_site_header_item, this);

        mFilterLayout = findViewById(R.id.filter_layout);
        mFilterTextView = findViewById(R.id.filter_text_view);
        mSelectTheaterLayout = findViewById(R.id.select_theater_layout);
        mSelectTheaterText = findViewById(R.id.select_theater_text);
        mSelectTheaterCount = findViewById(R.id.selected_theater_count);
        mTheaterChangeBtn = findViewById(R.id.theater_change_btn);
        mFilterIcon = findViewById(R.id.filter_icon);
        mFilterText = findViewById(R.id.filter_text);
    }

    /**
     * Can be called repeatedly; each call rewrites the count and icon and replaces both click
     * handlers.
     */
    public void bind(int theaterCount, boolean isFilterSelected, String filterTitle) {
        // 영화관 선택 수
        if (theaterCount > 0 || isFilterSelected) {
            mSelectTheaterCount.setText(String.valueOf(theaterCount));
            if (!TextUtils.isEmpty(filterTitle)) {
                mFilterTextView.setText(filterTitle);
                mFilterTextView.setVisibility(VISIBLE);
            } else {
                mFilterTextView.setVisibility(GONE);
            }
            if (isFilterSelected) {
                mFilterIcon.setBackgroundResource(R.drawable.icon_filter_selected);
            } else {
                mFilterIcon.setBackgroundResource(R.drawable.ic_filter);
            }
        } else {
            mSelectTheaterCount.setText("0");
            mFilterIcon.setBackgroundResource(R.drawable.ic_filter);
        }
        // Handlers check mListener at click time, so clicks made before a listener is set are
        // ignored.
        mFilterLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onFilterClick();
                }
            }
        });
        mTheaterChangeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onChangeTheaterClick();
                }
            }
        });
    }

    public interface ISiteHeaderTableClickListener {
        void onFilterClick();

        void onChangeTheaterClick();
    }

    public void setOnISiteHeaderTableClickListener(ISiteHeaderTableClickListener listener) {
        this.mListener = listener;
    }
}
