/*
 * One row of the list dialog: inflates a row layout that holds a title TextView and, on bind,
 * shows the title text of its CGVListViewDialogItemViewModel.
 */
package com.syderel.cgv.movieapp.reservation.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class CGVListViewDialogItemView extends LinearLayout implements ViewBinder {
    private TextView titleView;
    private CGVListViewDialogItemViewModel viewModel;

    public CGVListViewDialogItemView(Context context) {
        this(context, null);
    }

    public CGVListViewDialogItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.list_row_type_list, this);

        titleView = findViewById(R.id.tv_type_name);
    }

    @Override
    public void bind(boolean isRequestLayout) {
        // setViewModel must run first; the isRequestLayout flag does not change what is done.
        titleView.setText(viewModel.getTitleText());
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        // Casts to the item view model type, so passing any other ViewModel throws
        // ClassCastException.
        this.viewModel = (CGVListViewDialogItemViewModel) viewModel;
    }

    @Override
    public ViewModel getViewModel() {
        return this.viewModel;
    }
}
