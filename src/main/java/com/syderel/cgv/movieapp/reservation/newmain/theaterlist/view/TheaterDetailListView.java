/*
 * Shows the theaters of the current area group in a ListView backed by
 * TheaterListViewByAreaAdapter, and turns taps on theater rows into a broadcast. setViewModel
 * passes the TheaterListViewModelImpl to the adapter, attaches the adapter on first use, refreshes
 * the rows and scrolls to the top. The click handler then reads theaters through the same view
 * model, using its current group index.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.TheaterListViewByAreaAdapter;

/**
 * 상영관 리스트 Wrapper View
 *
 */
public class TheaterDetailListView extends LinearLayout implements ViewBinder {
    private TheaterListViewModelImpl viewModel;
    private ListView listView;
    private TheaterListViewByAreaAdapter adapter;

    public TheaterDetailListView(Context context) {
        this(context, null);
    }

    /**************************************************
     * 생성자 메소드
     **************************************************/

    public TheaterDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.reservation_theater_area_list_view, this);

        listView = (ListView) findViewById(R.id.list_view);

        adapter = new TheaterListViewByAreaAdapter(context);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 항목은 제외하고 item index는 한 칸 보정
                int dateListPntion = 1;
                // Row 0 is not a theater entry, so positions shift by one: tapping position 3
                // reads item 2 of the current group, and tapping position 0 does nothing.
                if (position > 0) {
                    int groupIndex = viewModel.getGroupIndex();
                    int itemIndex = position - dateListPntion;

                    // 그룹 항목은 제외
                    if (!((Theater) viewModel.getItemViewModel(groupIndex, itemIndex).getModel()).isGroup()) {
                        // 선택된 극장 정보를 브로드캐스트로 전송한다.
                        Intent intent = new Intent("broadcast");
                        // The "broadcast" action is generic, so BROADCAST_TYPE names the event.
                        // The false flag marks this as a regular theater pick, and the Theater
                        // model is stored under its class name.
                        intent.putExtra("BROADCAST_TYPE", "SELECTED_THEATER");

                        intent.putExtra("IS_SPECIAL_THEATER_SELECTED", false);
                        intent.putExtra(Theater.class.getName(),
                                viewModel.getItemViewModel(viewModel.getGroupIndex(), itemIndex).getModel());

                        getContext().sendBroadcast(intent);
                    }
                }
            }
        });

    }

    @Override
    public void bind(boolean isInitialBinding) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (TheaterListViewModelImpl) viewModel;
        adapter.setViewModel((TheaterListViewModelImpl) viewModel);
        // Attached only once, so later view model changes reuse the same adapter instead of
        // resetting the list's adapter.
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
        bind(true);
        // Every new view model starts the list at its first row.
        listView.setSelection(0);
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Only replaces the field. A list view already holding the old adapter keeps it, and the new
     * adapter gets no view model until setViewModel runs.
     */
    public void setAdapter(TheaterListViewByAreaAdapter adapter) {
        this.adapter = adapter;
    }
}
