/*
 * Wraps a ListView whose rows come from a TheaterFilterListViewModel through an inner adapter, and
 * reports row taps by index to one listener. setViewModel can be called again to swap the whole
 * list: the same adapter reads whichever model is current, and binding just tells it the data
 * changed. Each row is a TheaterFilterListItemView bound to the item model at its position.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.theaterlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class TheaterFilterListView extends LinearLayout implements ViewBinder, AdapterView.OnItemClickListener {

    public interface TheaterFilterListViewEventListener {

        void onClickFilterItem(int itemIndex);
    }

    private ListView listView;
    private ListAdapter listViewAdapter;
    private TheaterFilterListViewModel viewModel;
    private TheaterFilterListViewEventListener eventListener;

    public TheaterFilterListView(Context context) {
        this(context, null);
    }

    public TheaterFilterListView(Context context, AttributeSet attr) {
        super(context, attr);

        View.inflate(context, R.layout.location_theater_dialog, this);
        listView = (ListView) findViewById(R.id.lv_location_theater);
        listView.setOnItemClickListener(this);

        // The adapter is attached only in setViewModel, since its getCount reads viewModel and
        // would fail while no model is set.
        listViewAdapter = new ListAdapter();
    }

    @Override
    public void bind(boolean force) {
        // force is ignored; the list re-reads its count and rows from the current model.
        listViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (TheaterFilterListViewModel) viewModel;
        // The model's setViewBindable already calls bind, possibly before the adapter is attached;
        // the bind below runs again once it is attached.
        this.viewModel.setViewBindable(this);
        if (listView.getAdapter() == null) {
            // Attached only once; later models reuse the same adapter, which reads the viewModel
            // field on each call.
            listView.setAdapter(listViewAdapter);
        }
        bind(true);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The model records the tapped position before the listener hears of it; without a
        // listener only that record is made.
        viewModel.setSelectItem(i);
        occurEventFilterItemClick(i);
    }

    private void occurEventFilterItemClick(int index) {
        if (eventListener != null) {
            eventListener.onClickFilterItem(index);
        }
    }

    public TheaterFilterListViewEventListener getEventListener() {
        return eventListener;
    }

    public ViewModel getViewModel() {
        return viewModel;
    }

    public void setEventListener(TheaterFilterListViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return viewModel.count();
        }

        @Override
        public Object getItem(int position) {
            return viewModel.get(position);
        }

        @Override
        public int getViewTypeCount() {
            // Two row types keep the last row apart from the others, so a recycled row always has
            // a last-line flag that fits its position.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the final position is type 1: with 5 items, position 4 is type 1 and positions
            // 0 to 3 are type 0.
            return position == viewModel.count() - 1 ? 1 : 0;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions, so they do not follow a filter across model swaps.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TheaterFilterListItemView listItemView = (TheaterFilterListItemView) convertView;
            if (listItemView == null) {
                // The last-row flag is set only when a row is created. A recycled row comes from
                // the same view type, so its flag already matches.
                listItemView = new TheaterFilterListItemView(parent.getContext(), getItemViewType(position) == 1);
            }

            // Setting the item model binds the row right away, whether the row is new or recycled.
            listItemView.setViewModel(viewModel.get(position));
            return listItemView;
        }
    }


}
