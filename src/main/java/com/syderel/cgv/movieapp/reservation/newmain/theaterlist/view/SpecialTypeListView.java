/*
 * Hosts the special theater type list: a ListView fed by SpecialTypeViewListAdapter, which draws
 * one SpecialTypeListItemView for each entry of a SpecialTypeListViewModel. The caller sets the
 * view model and then calls bind to attach the adapter, and calls refreshView to redraw after
 * changes. Tapping an entry with at least one theater stores its index as the selection and
 * reports its TheaterFilter to the event listener. Tapping an entry with zero theaters only shows
 * a toast.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;

public class SpecialTypeListView extends LinearLayout implements AdapterView.OnItemClickListener, ViewBinder {
    private SpecialTypeViewListAdapter adapter;
    private SpecialTypeListViewModel viewModel;

    /**
     * Optional; when it is null, taps still update the selection but nothing is notified.
     */
    private SpecialTypeListViewEventListener eventListener;
    private int selectedPosition;

    private ListView listView;

    /**************************************************
     *
     * 생성자 메소드
     *
     **************************************************/

    public SpecialTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.reservation_specialtype_listview, this);

        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
    }

    /**************************************************
     *
     * Interface 메소드
     *
     **************************************************/

    public interface SpecialTypeListViewEventListener {
        public void onClickFilterItem(TheaterFilter menuItem, Object... args);
    }

    /**************************************************
     *
     * Override 메소드
     *
     **************************************************/

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The tapped position indexes the same filter list the adapter drew from, since both read
        // through this view model.
        TheaterFilter theaterFilter = (TheaterFilter) viewModel.getModel(position);
        if (theaterFilter.getTheaterCount() == 0) {
            // 데이터가 없는 경우 toast 처리
            Toast.makeText(getContext(),
                    getResources().getString(R.string.reservation_theater_special_empty_msg),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the stored index changes here. The adapter reads it in getView, so the highlight
        // moves the next time rows are redrawn, for example through refreshView.
        viewModel.setSelectItem(position);


        if (eventListener != null) {
            // Called with no extra arguments.
            eventListener.onClickFilterItem(theaterFilter);
        }
    }

    @Override
    public void bind(boolean isInitialBinding) {
        if (adapter == null) {
            adapter = new SpecialTypeViewListAdapter(getContext());
        }

        // Setting the adapter on every bind makes the list query the view model again from the
        // start.
        adapter.setViewModel(viewModel);
        listView.setAdapter(adapter);
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (SpecialTypeListViewModel) viewModel;
    }

    /**
     * 특별관 유형 list를 새로고침한다.
     */
    public void refreshView() {
        // Both bind and refreshView create the adapter lazily, so either may run first, but only
        // bind attaches it to the list view.
        if (adapter == null) {
            adapter = new SpecialTypeViewListAdapter(getContext());
        }

        adapter.setViewModel(viewModel);
        adapter.notifyDataSetChanged();
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    /**************************************************
     *
     *   Event Listener
     *
     **************************************************/
    public void setSpecialTypeListViewEventListener(SpecialTypeListViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

}
