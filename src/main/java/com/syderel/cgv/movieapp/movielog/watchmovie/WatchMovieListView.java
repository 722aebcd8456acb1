/*
 * Shows the watched-movie list: a header with the count and year-filter label, an empty view for
 * when there are no rows, and one item view per movie. Each item view gets this class as its click
 * listener and is tagged with its position whenever the list asks for it. onClick reads the tag
 * back, picks an action by the clicked view's id and forwards it to the optional event listener.
 * Events are dropped while no listener is set, and deletion asks for confirmation first.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.movielog.view.MovieLogCommonListView;

public class WatchMovieListView extends MovieLogCommonListView<WatchMovieListItemViewModel, WatchMovieListViewModel> implements View.OnClickListener {

    private WatchMovieListHeaderView headerView;
    private WatchMovieListEmptyView emptyView;

    private OnClickWatchMovieItemViewEventListener onClickWatchMovieItemViewEventListener;

    /**
     * initListView uses headerView and emptyView, so both init calls have to run before it.
     */
    public WatchMovieListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeaderView(context);
        initEmptyView(context);
        initListView();
    }

    @Override
    public void bind(boolean allBinding) {
        // The base class binds first; the header then shows the total count and year-filter text
        // from the same list model.
        super.bind(allBinding);

        headerView.setWatchMovieCount(getViewModel().getTotalCount());
        headerView.setYearFilterButtonText(getViewModel().getYearFilterText());
    }

    @Override
    protected View getItemView(int position, View view, ViewGroup viewGroup) {
        // The position is written after the base class returns the view, so every clickable child
        // carries the row's current position for getSelectedItemPosition.
        WatchMovieListItemView itemView = (WatchMovieListItemView) super.getItemView(position, view, viewGroup);
        itemView.setTag(position);
        // This is set on every call, because a view handed back for reuse may still show the
        // advertise area from an earlier position.
        itemView.setAdvertiseVisiblity(isShowAdvertiseLayout(position));
        return itemView;
    }

    @Override
    protected View createItemView(int position) {
        // All rows share this one listener; onClick tells the clicked part apart by view id and
        // the row by its tag.
        WatchMovieListItemView itemView = new WatchMovieListItemView(getContext());
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void onClick(View v) {
        // This is -1 when the clicked view carries no Integer tag; the year-filter and movie-chart
        // events ignore the position anyway.
        int position = getSelectedItemPosition(v);

        switch (v.getId()) {
            // 연도 필터링
            case R.id.movieyearselect:
                occurEventOnClickYearFitler(position);
                break;

            // 무비차트 보러가기
            case R.id.nodata_btn:
                occurEventOnClickMovieChart();
                break;

            // 영화 클릭
            case R.id.contentarea:
            case R.id.poster:
                occureEventOnClickMovie(position);
                break;

            // 내 평점 보기
            case R.id.mystar:
                occurEventOnClickMyStarPoint(position);
                break;

            // 평점 평가하기
            case R.id.ratinglayout:
                occurEventOnClickStarPointRating(position);
                break;

            // 관람평 쓰기
            case R.id.write:
                occurEventOnClickRealViewer(position);
                break;

            // 무비다이어리 읽기 && 무비다이어리 쓰기
            case R.id.movie_diary_button:
                occurEventOnClickMovieDiary(position);
                break;

            // 포토티켓 보기 && 극장에서 포토티켓 받기
            case R.id.photo_ticket_button:
                occurEventOnClickPhotoTicket(position);
                break;

            // Deleting goes through a confirmation dialog instead of raising the event directly.
            case R.id.delete:
                onClickDeletedWatchMovie(position);
                break;

            case R.id.movie_share_button:
                occurEventOnClickMovieSNSShare(position);
                break;
        }
    }

    protected void initHeaderView(Context context) {
        headerView = new WatchMovieListHeaderView(context);
        headerView.setOnClickListener(this);
    }

    protected void initEmptyView(Context context) {
        emptyView = new WatchMovieListEmptyView(context);
        emptyView.setOnClickListener(this);
        // ListView only shows and hides an empty view that is already in the layout, so it is
        // added here before initListView registers it.
        addView(emptyView);
    }

    protected void initListView() {
        // The header and empty view come from initHeaderView and initEmptyView; the remaining
        // calls remove fading edges, set a zero divider height and apply the movie-log background
        // color.
        getListView().addHeaderView(headerView);
        getListView().setEmptyView(emptyView);
        getListView().setHeaderDividersEnabled(true);
        getListView().setFadingEdgeLength(0);
        getListView().setBackgroundColor(getResources().getColor(R.color.movie_log_background));
        getListView().setDividerHeight(0);
    }

    /**
     * position is final so the dialog callback can capture it; only the first listener raises the
     * delete event, and the second is empty, so nothing changes through it.
     */
    protected void onClickDeletedWatchMovie(final int position) {
        AlertDialogHelper.showInfo(getContext(), "내가본영화 목록에서 삭제됩니다.\n삭제하시겠습니까?",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        occurEventOnClickDeleteWatchMovie(position);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {}
                });
    }

    protected void occurEventOnClickMovieChart() {
        if (onClickWatchMovieItemViewEventListener != null) {
            onClickWatchMovieItemViewEventListener.onClickMovieChart();
        }
    }

    protected void occurEventOnClickStarPoint(int position) {
        if (onClickWatchMovieItemViewEventListener != null) {
            onClickWatchMovieItemViewEventListener.onClickStartPoint(position);
        }
    }

    protected void occurEventOnClickMyStarPoint(int position) {
        if (onClickWatchMovieItemViewEventListener != null) {
            onClickWatchMovieItemViewEventListener.onClickViewMyStarPoint(position);
        }
    }

    protected void occurEventOnClickDeleteWatchMovie(int position) {
        if (onClickWatchMovieItemViewEventListener != null) {
            onClickWatchMovieItemViewEventListener.onClickDeleteWatchMovie(position);
        }
    }

    protected void occurEventOnClickRealViewer(int position) {
        if (onClickWatchMovieItemViewEventListener != null) {
            onClickWatchMovieItemViewEventListener.onClickRegistRealViewer(position);
        }
    }

    /**
     * The same button has two actions: read when the row's model reports an existing diary, write
     * otherwise, which matches the faded and full states that the item view's bind sets.
     */
    protected void occurEventOnClickMovieDiary(int position) {
        if (onClickWatchMovieItemViewEventListener != null) {
            WatchMovieListItemViewModel model = getItemViewModel(position);
            if (model.isExistMovieDiary()) {
                onClickWatchMovieItemViewEventListener.onClickReadMovieDiary(position);
            } else {
                onClickWatchMovieItemViewEventListener.onClickWriteMovieDiary(position);
            }
        }
    }

    /**
     * The photo-ticket button splits the same way: open the existing photo ticket, or, when none
     * exists, raise the event for getting one at the theater.
     */
    protected void occurEventOnClickPhotoTicket(int position) {
        if (onClickWatchMovieItemViewEventListener != null) {
            WatchMovieListItemViewModel model = getItemViewModel(position);
            if (model.isExistPhotoTicket()) {
                onClickWatchMovieItemViewEventListener.onClickMovePhotoTicket(position);
            } else {
                onClickWatchMovieItemViewEventListener.onClickGetPhotoTicketToTheaters(position);
            }
        }
    }

    protected void occurEventOnClickStarPointRating(int position) {
        if (onClickWatchMovieItemViewEventListener != null) {
            onClickWatchMovieItemViewEventListener.onClickStartPointRating(position);
        }
    }

    protected void occurEventOnClickYearFitler(int position) {
        if (onClickWatchMovieItemViewEventListener != null) {
            onClickWatchMovieItemViewEventListener.onClickYearFilter();
        }
    }

    protected void occureEventOnClickMovie(int position) {
        if (onClickWatchMovieItemViewEventListener != null) {
            onClickWatchMovieItemViewEventListener.onClickMovie(position);
        }
    }

    protected void occurEventOnClickMovieSNSShare(int position) {
        if (onClickWatchMovieItemViewEventListener != null) {
            onClickWatchMovieItemViewEventListener.onClickMovieSNSShare(position);
        }
    }

    /**
     * Returns the Integer tag set in getItemView, or -1 for a null tag or a tag of any other type.
     */
    protected int getSelectedItemPosition(View view) {
        if (view.getTag() == null)
            return -1;

        if(view.getTag() instanceof Integer) {
            return (Integer) view.getTag();
        }

        return -1;
    }

    /**
     * The advertise area goes on the second row when there are two or more movies, or on the only
     * row when there is one: a total of 5 gives true only at position 1, a total of 1 only at
     * position 0, and a total of 0 never.
     */
    protected boolean isShowAdvertiseLayout(int position) {
        int totalCount = getViewModel().getTotalCount();
        if (totalCount >= 2 && position == 1) {
            return true;
        } else if (totalCount == 1 && position == 0) {
            return true;
        }
        return false;
    }

    public OnClickWatchMovieItemViewEventListener getOnClickWatchMovieItemViewEventListener() {
        return onClickWatchMovieItemViewEventListener;
    }

    /**
     * Passing null turns every click event back into a no-op.
     */
    public void setOnClickWatchMovieItemViewEventListener(OnClickWatchMovieItemViewEventListener listener) {
        this.onClickWatchMovieItemViewEventListener = listener;
    }
}
