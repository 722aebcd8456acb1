/*
 * Hosts the timetable list and its empty-state view, both inflated from one layout into this
 * LinearLayout. setViewModel casts the model and registers this view as its ViewBindable so that
 * model changes can re-bind it. It then hands the model to the list and the empty sub-model to the
 * empty view, and binds. Group clicks are taken over here and forwarded to the listener with the
 * group's expanded state, and the listener is also passed on to both child views.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class TheaterTimeTableView extends LinearLayout implements ViewBinder, ExpandableListView.OnGroupClickListener {

    private TheaterScheduleListView          listView;
    private TheaterTimeTableEmptyView        emptyView;
    private TheaterTimeTableViewModel        viewModel;
    private TheaterTimeTableViewEventListener eventListener;

    public TheaterTimeTableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.reservation_timetable_view, this);

        listView = findViewById(R.id.list_view);
        listView.setOnGroupClickListener(this);
        emptyView = findViewById(R.id.empty_view);
    }

    public void setEventListener(TheaterTimeTableViewEventListener eventListener) {
        this.eventListener = eventListener;
        listView.setEventListener(this.eventListener);
        emptyView.setEventListener(this.eventListener);
    }

    /**
     * Both branches bind the list and show the empty view only when the model has no theaters; the
     * empty view binds its own model only when there are no sections.
     */
    public void bind(boolean force) {
        if(viewModel.count() > 0) {
            listView.bind(true);
            emptyView.setVisibility(viewModel.getEmpty() ? VISIBLE : GONE);
        }
        else {
            listView.bind(true);
            emptyView.setVisibility(viewModel.getEmpty() ? VISIBLE : GONE);
            emptyView.bind(true);
        }
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        // The cast throws unless a TheaterTimeTableViewModel is given. The model needs this view
        // as its bindable before bind runs, and the empty view's model must be set first because
        // bind may bind it.
        this.viewModel = (TheaterTimeTableViewModel)viewModel;
        this.viewModel.setViewBindable(this);
        listView.setViewModel(viewModel);
        emptyView.setViewModel(this.viewModel.getEmptyViewModel());
        bind(true);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the click, so the list does not expand or collapse by itself;
        // the listener receives the state from before the click.
        occurEventOnClickSection(groupPosition, listView.isGroupExpanded(groupPosition));
        return true;
    }

    public void clear() {
        // Only the list's model is detached; the empty view and this view keep theirs.
        listView.setViewModel(null);
    }

    private void occurEventOnClickTab(int tabIndex) {
        if(eventListener != null) {
            eventListener.onClickTab(tabIndex);
        }
    }

    private void occurEventOnClickSection(int sectionIndex, boolean isExpanded) {
        // Events are dropped while no listener is set.
        if(eventListener != null) {
            eventListener.onClickTheaterSection(sectionIndex, isExpanded);
        }
    }

    private void occurEventOnClickPlayTime(int sectionIndex, int screenIndex, int timeIndex) {
        if(eventListener != null) {
            eventListener.onClickPlayTime(sectionIndex, screenIndex, timeIndex);
        }
    }
}
