/*
 * Shows a centered, dimmed list dialog built from a CGVListViewDialogViewModel and reports the
 * tapped item's model to a listener. setViewModel and setClickListener must be called before show
 * and before any tap. show binds the view model into a reused adapter, whose rows are
 * CGVListViewDialogItemView instances, each bound to the item view model for its position. A tap
 * passes viewModel.getModel(position) to the listener and then dismisses the dialog.
 */
package com.syderel.cgv.movieapp.reservation.common.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class CGVListViewDialog extends Dialog implements ViewBinder, AdapterView.OnItemClickListener {

    private ListView listView;
    private CGVListViewDialogViewModel viewModel;
    private CGVListViewDialogAdapter adapter;
    private OnCGVListDialogItemClickListener clickListener;

    public CGVListViewDialog(Context context) {
        // Uses a translucent, no-title theme; onCreate styles the window further.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.type_list_dialog);

        listView = findViewById(R.id.lv_type_list);
        listView.setOnItemClickListener(this);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Dims the screen behind the dialog to half strength.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
        getWindow().setAttributes(lpWindow);

        // A transparent window background and wrap-content size mean only the inflated layout is
        // drawn, centered on screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void bind(boolean isRequestLayout) {
        // The adapter is created once and reused across shows; only its view model is replaced.
        if (adapter == null) {
            adapter = new CGVListViewDialogAdapter(getContext());
        }
        adapter.setViewModel(viewModel);
        // Setting the adapter again makes the list reload from the current view model.
        listView.setAdapter(adapter);
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (CGVListViewDialogViewModel) viewModel;
    }

    public void show() {
        // Binding before super.show makes the list reflect the latest view model. A view model
        // must already be set, because getCount dereferences it.
        bind(true);
        super.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The listener is told before the dialog closes; clickListener must be non-null here.
        this.clickListener.onClickItem(viewModel.getModel(position));
        dismiss();
    }

    @Override
    public CGVListViewDialogViewModel getViewModel() {
        return viewModel;
    }

    public void setClickListener(OnCGVListDialogItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnCGVListDialogItemClickListener {
        void onClickItem(CGVMovieAppModel cgvMovieAppModel);
    }

    public class CGVListViewDialogAdapter extends BaseAdapter {

        Context context;
        CGVListViewDialogViewModel viewModel;

        public CGVListViewDialogAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return viewModel.count();
        }

        @Override
        public Object getItem(int position) {
            return viewModel.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and each row is rebound to a freshly fetched item view
            // model for its position.
            CGVListViewDialogItemView view = (CGVListViewDialogItemView) convertView;
            if (view == null) {
                view = new CGVListViewDialogItemView(context);
            }

            view.setViewModel(viewModel.get(position));
            view.bind(true);
            return view;
        }

        public void setViewModel(CGVListViewDialogViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }
}
