/*
 * One row of the filter list: a name, a theater count, a type sign image, and a bottom line drawn
 * only on the last row. The row's model binds it as soon as it is attached, and the last-row flag
 * is fixed when the row is built.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.theaterlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class TheaterFilterListItemView extends LinearLayout implements ViewBinder {

    private TextView nameTextView;
    private TextView countTextView;
    private ImageView typeImageView;
    private View lastItemView;
    private boolean isLatItem = false;
    private TheaterFilterListItemViewModel viewModel;

    /**
     * islat marks the row as the list's last one and cannot change later, so the adapter keeps
     * last rows and other rows in separate view types.
     */
    public TheaterFilterListItemView(Context context, boolean islat) {
        this(context, null, islat);
    }

    public TheaterFilterListItemView(Context context, AttributeSet attr, boolean islat) {
        super(context, attr);
        View.inflate(context, R.layout.list_row_area_list, this);

        nameTextView = (TextView) findViewById(R.id.tv_area_name);
        countTextView = (TextView) findViewById(R.id.tv_theater_capacity);
        typeImageView = (ImageView) findViewById(R.id.typeImageView);
        lastItemView = findViewById(R.id.last_line);

        isLatItem = islat;
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        // The model must be a TheaterFilterListItemViewModel, or the cast throws; setViewBindable
        // on it calls bind at once, so no separate bind call is needed.
        this.viewModel = (TheaterFilterListItemViewModel) viewModel;
        this.viewModel.setViewBindable(this);
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * force is ignored; every call rewrites all fields from the model.
     */
    @Override
    public void bind(boolean force) {
        nameTextView.setText(viewModel.getNameText());
        countTextView.setText(viewModel.getCountText());
        // The sign shows when the filter has at least one theater type.
        typeImageView.setVisibility(viewModel.hasAreaSign() ? VISIBLE : GONE);
        if(isLatItem){
            lastItemView.setVisibility(VISIBLE);
        }
        else{
            lastItemView.setVisibility(GONE);
        }
    }
}
