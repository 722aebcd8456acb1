/*
 * Builds the movie diary list on top of MovieLogCommonListView, adding a header view, an empty
 * view and list styling. Every clickable child (header, empty view, each row's buttons) uses this
 * class as its click listener. onClick tells them apart by view id and reads the row position from
 * the view's tag. Each click becomes one call on the OnClickMovieDiaryListItemViewEventListener;
 * deletes first pass through a confirmation dialog.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.movielog.view.MovieLogCommonListView;

public class MovieDiaryListView extends MovieLogCommonListView<MovieDiaryListItemViewModel, MovieDiaryListViewModel> implements View.OnClickListener {

    private MovieDiaryListHeaderView headerView;
    private MovieDiaryListEmptyView emptyView;
    private OnClickMovieDiaryListItemViewEventListener onClickItemEventListener;

    public MovieDiaryListView(Context context) {
        this(context, null);
    }

    public MovieDiaryListView(Context context, AttributeSet attrs) {
        // The order matters: the header and empty view must exist before initListView, which
        // attaches both to the list created by the superclass constructor.
        super(context, attrs);
        initHeaderView(context);
        initEmptyView(context);
        initListView();
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        // The header receives the same model object as the list, and bind below rebinds it right
        // after the rows.
        super.setViewModel(viewModel);
        headerView.setViewModel(viewModel);
    }

    @Override
    public void bind(boolean rebind) {
        super.bind(rebind);
        headerView.bind(rebind);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the tag is reset to the current position on every call; a view
        // created for row 0 and reused for row 7 ends up tagged 7.
        MovieDiaryListItemView itemView = (MovieDiaryListItemView) super.getItemView(position, convertView, parent);
        itemView.setOnClickListener(this);
        itemView.setTag(position);
        return itemView;
    }

    @Override
    protected View createItemView(int position) {
        MovieDiaryListItemView movieDiaryListItemView = new MovieDiaryListItemView(getContext());
        movieDiaryListItemView.setTag(position);
        return movieDiaryListItemView;
    }

    @Override
    public void onClick(View v) {
        // Views without an Integer tag give -1; the header and empty-view cases below ignore the
        // position.
        int selectedItemPosition = getSelectedItemPosition(v);
        // Dispatch is by the id of the clicked child; ids not listed are ignored.
        switch (v.getId()) {
            case R.id.deletebtn :   // Delete Item
                onClickDeleteItem(selectedItemPosition);
                break;
            case R.id.movieyearselect : // Filter
                occurEventOnClickYearFilter();
                break;
            case R.id.diarywrite :  // Write Diary
                occurEventOnClickWriteDiary();
                break;
            case R.id.nodata_btn:   // Watch Movie
                occurEventOnClicWatchMovie();
                break;
            // The detail button and the content text both open the detail view for the same
            // position.
            case R.id.detailview :
            case com.bumptech.glide.R.id.content :
                occurEventOnClickDetailView(selectedItemPosition);
                break;
        }
    }

    protected void initHeaderView(Context context) {
        headerView = new MovieDiaryListHeaderView(context);
        headerView.setOnClickListener(this);
    }

    protected void initEmptyView(Context context) {
        emptyView = new MovieDiaryListEmptyView(context);
        emptyView.setOnClickListener(this);
        // The empty view is added as a child of this container so it has a place in the layout;
        // initListView then registers it as the list's empty view.
        addView(emptyView);
    }

    protected void initListView() {
        getListView().setEmptyView(emptyView);
        getListView().addHeaderView(headerView);
        // The divider is 1 pixel, colored RGB 203/192/183.
        getListView().setDivider(new ColorDrawable(Color.rgb(203, 192, 183)));
        getListView().setDividerHeight(1);
        getListView().setCacheColorHint(getResources().getColor(R.color.transparency));
        getListView().setFadingEdgeLength(0);
        getListView().setBackgroundColor(getResources().getColor(R.color.movie_log_background));
        getListView().setHeaderDividersEnabled(true);
    }

    protected void onClickDeleteItem(int position) {
        // A confirmation is shown first; only the first callback forwards the delete, and the
        // second does nothing, so declining just closes the dialog.
        String message = "작성한 무비다이어리가 삭제됩니다.\n삭제하시겠습니까?";
        AlertDialogHelper.showInfo(getContext(), message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                occurEventOnClickDeleteItem(position);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Like the other occurEvent methods, it forwards only when a listener is set; with none, the
     * click is dropped.
     */
    protected void occurEventOnClickDeleteItem(int position) {
        if (onClickItemEventListener != null)
            onClickItemEventListener.onClickDeleteItem(position);
    }

    protected void occurEventOnClickDetailView(int position) {
        if (onClickItemEventListener != null)
            onClickItemEventListener.onClickDetailView(position);
    }

    protected void occurEventOnClicWatchMovie() {
        if (onClickItemEventListener != null)
            onClickItemEventListener.onClickWatchMovie();
    }

    protected void occurEventOnClickYearFilter() {
        if (onClickItemEventListener != null)
            onClickItemEventListener.onClickYearFilter();
    }

    protected void occurEventOnClickWriteDiary() {
        if (onClickItemEventListener != null)
            onClickItemEventListener.onClickWriteDiary();
    }

    protected int getSelectedItemPosition(View v) {
        // A tag of Integer 3 gives 3; a null or non-Integer tag gives -1.
        return (v.getTag() != null && v.getTag() instanceof Integer) ? (int) v.getTag() : -1;
    }

    public OnClickMovieDiaryListItemViewEventListener getOnClickMovieDiaryListItemViewEventListener() {
        return onClickItemEventListener;
    }

    public void setOnClickMovieDiaryListItemViewEventListener(OnClickMovieDiaryListItemViewEventListener onClickItemEventListener) {
        this.onClickItemEventListener = onClickItemEventListener;
    }
}
