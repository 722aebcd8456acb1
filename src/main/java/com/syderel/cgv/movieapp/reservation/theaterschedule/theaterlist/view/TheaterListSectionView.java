/*
 * Shows a theater group's heading and, for the near group only, a refresh button whose tap
 * broadcasts a near-theater refresh request. setViewModel stores the section view model and binds
 * at once, so the heading updates as soon as a model is set.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListDialog;

/**
 * 극장 선택 상위 레이아웃
 */

public class TheaterListSectionView extends LinearLayout implements ViewBinder, View.OnClickListener{
    final String TAG = TheaterListSectionView.class.getSimpleName();

    TextView theaterGroupTextView;
    Button refreshButton;

    private TheaterListSectionViewModel viewModel;

    public TheaterListSectionView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("deprecation")
    public TheaterListSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.reservation_theaterlist_group_item_view, this);

        theaterGroupTextView = (TextView) this.findViewById(R.id.theater_group_text_view);
        refreshButton = (Button) this.findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(this);
    }

    /**
     * The forced flag is ignored; both values are read fresh from the view model on each call.
     */
    @Override
    public void bind(boolean forced) {
        theaterGroupTextView.setText(viewModel.getTheaterGroupText());
        refreshButton.setVisibility(viewModel.getRefreshButtonVisibility());
    }

    @Override
    public void setViewModel(ViewModel viewModels) {
        this.viewModel = (TheaterListSectionViewModel) viewModels;
        bind(true);
    }

    /**
     * Only the refresh button registers this listener, so the view id is not checked. The
     * broadcast is the same one the near placeholder row sends after its location checks pass.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent("broadcast");
        intent.putExtra(TheaterListDialog.BROADCAST_TYPE, TheaterListDialog.REFRESH_NEAR_THEATER);
        getContext().sendBroadcast(intent);
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

}
