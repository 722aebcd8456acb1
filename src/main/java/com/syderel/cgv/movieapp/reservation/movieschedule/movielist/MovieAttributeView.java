/*
 * Shows the name of the selected movie attribute and lets the user pick another one from a list
 * dialog. setViewModel stores the view model and binds its selected name into the label at once. A
 * tap on the attribute layout opens a new ListDialog filled with the model's attribute names. When
 * an item is chosen, its position is turned into an attribute code through the same view model and
 * passed to the registered OnSelectedItemListener, and the dialog is then closed. The view does
 * not change the model or its own label on selection, so the label changes only when bind runs
 * again.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.view.ListDialog;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class MovieAttributeView extends LinearLayout implements ViewBinder, View.OnClickListener, ListDialog.OnListDialogItemClickListener {
    private TextView attributeNameTextView;
    private LinearLayout movieAttributeLayout;
    private MovieAttributeViewModel viewModel;
    private ListDialog listDialog;
    private MovieListView.OnSelectedItemListener onSelectedItemListener;

    public MovieAttributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.reservation_movielist_attribute_view, this);
        attributeNameTextView = (TextView) findViewById(R.id.attribute_name_text_view);
        movieAttributeLayout = (LinearLayout) findViewById(R.id.attribute_layout);
        // setViewModel has to be called before the layout can be tapped, because createListDialog
        // reads the attribute list from viewModel.
        movieAttributeLayout.setOnClickListener(this);
    }

    @Override
    public void bind(boolean isUpBinding) {
        // isUpBinding is not used; the label is always reloaded from the model's selected name.
        attributeNameTextView.setText(viewModel.getSelectedAttributeName());
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (MovieAttributeViewModel) viewModel;
        bind(true);
    }

    @Override
    public ViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public void onClick(View v) {
        createListDialog();
    }

    private void createListDialog() {
        // A new dialog is built on each tap and replaces the stored reference, which onItemClick
        // later uses to dismiss it.
        listDialog = new ListDialog(getContext(), viewModel.getAttributeList());
        listDialog.setOnListDialogItemClickListener(this);
        listDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is mapped back to a code by index, so getAttributeList and getAttributeCode
        // must follow the same order.
        occurEventOnClickMovieAttributeItem(viewModel.getAttributeCode(position));
        listDialog.dismiss();
    }

    public void setOnSelectedItemListener(MovieListView.OnSelectedItemListener onSelectedItemListener) {
        this.onSelectedItemListener = onSelectedItemListener;
    }


    private void occurEventOnClickMovieAttributeItem(String movieAttributeCode) {
        // If no listener is registered, the selection is dropped and the dialog still closes.
        if (onSelectedItemListener != null) {
            onSelectedItemListener.onDialogItemClick(movieAttributeCode);
        }
    }



}
