/*
 * Shows a group header text in the theater list, read from a TheaterListSectionViewModel.
 * setViewModel binds at once, so the header text is set as soon as a view model is given.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class TheaterListSectionView extends LinearLayout implements ViewBinder {

    final String TAG = TheaterListSectionView.class.getSimpleName();
    private TheaterListSectionViewModel viewModel;
    TextView theaterGroupTextView;

    public TheaterListSectionView(Context context) {
        this(context, null);
    }

    public TheaterListSectionView(Context context, AttributeSet attrs) {

        super(context, attrs);

        inflate(context, R.layout.reservation_special_theater_list_group_item, this);

        theaterGroupTextView = (TextView) findViewById(R.id.theater_group_text_view);
        // Registering a listener, even one that does nothing, makes the text view clickable, so
        // taps on the header are consumed by the header itself.
        theaterGroupTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void bind(boolean notify) {

        // setViewModel must have run first, since the text is read from the stored view model.
        theaterGroupTextView.setText(viewModel.getTheaterGroupText());
    }


    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (TheaterListSectionViewModel) viewModel;
        bind(true);
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }
}
