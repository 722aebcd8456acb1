/*
 * Shows a title and a "show" checkbox for a star-point entry, filled from a
 * StarPointHeaderViewModel and reporting checkbox changes to an OnCheckedShowViewListener.
 * setViewModel must be called before bind. The listener must be set before the box can change,
 * because onCheckedChanged calls it with no null check. Unchecking always shows an info message
 * and reports false. Checking is allowed only when the view model reports isRealWatch. Otherwise
 * the box is turned back off, false is reported, and a different message is shown.
 */
package com.syderel.cgv.movieapp.movielog.starpoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class StarPointHeaderView extends LinearLayout implements ViewBinder, CompoundButton.OnCheckedChangeListener {
    private TextView titleTextView;
    private CheckBox showViewCheckBox;
    private StarPointHeaderViewModel viewModel;
    private OnCheckedShowViewListener onCheckedShowViewListener;


    public StarPointHeaderView(Context context) {
        this(context, null);
    }

    public StarPointHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.movielog_edit_starpoint_header_view, this);

        titleTextView = (TextView) findViewById(com.facebook.R.id.title);
        showViewCheckBox = (CheckBox) findViewById(R.id.check);

        // The listener is attached in the constructor, so every later setChecked that changes the
        // state runs onCheckedChanged. That includes the one in bind.
        showViewCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void bind(boolean refresh) {

        titleTextView.setText(viewModel.getTitle());
        // CompoundButton.setChecked fires the change listener when the value differs from the
        // current state. Binding a model can therefore show the info dialog and call the listener
        // just as a tap would, so the listener must already be set.
        showViewCheckBox.setChecked(viewModel.isShowView());
    }

    @Override
    public void setViewModel(ViewModel viewModel) {

        this.viewModel = (StarPointHeaderViewModel) viewModel;
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The unchecked branch needs no model check: turning the view off is always accepted and
        // reported as false.
        if(!isChecked){

            AlertDialogHelper.showInfo(getContext(), getResources().getString(R.string.reg_starpoint_real_people));
            onCheckedShowViewListener.OnChangedShowView(isChecked);

        }else{

            if(!viewModel.isRealWatch()){
                // The listener is detached while setting false so that onCheckedChanged
                // is not re-entered through the unchecked branch.
                showViewCheckBox.setOnCheckedChangeListener(null);
                showViewCheckBox.setChecked(false);
                showViewCheckBox.setOnCheckedChangeListener(this);
                // false is reported here rather than isChecked, so the listener sees the reverted
                // state and not the true that started this call.
                onCheckedShowViewListener.OnChangedShowView(false);
                AlertDialogHelper.showInfo(getContext(), getResources().getString(R.string.reg_starpoint_no_people));
            }else {
                onCheckedShowViewListener.OnChangedShowView(isChecked);
            }
        }
    }

    public void setOnCheckedShowViewListener(OnCheckedShowViewListener listener) {
        this.onCheckedShowViewListener = listener;
    }

    /**
     * Receives the accepted show state after each change, including the forced false when the view
     * model does not report a real watch.
     */
    public interface OnCheckedShowViewListener {
        void OnChangedShowView(boolean isShow);
    }
}
