/*
 * Shows the wish list as a ListView with a header and an empty view, where each row holds two
 * items, and turns clicks inside it into calls on an optional OnClickWishItemViewListener. The row
 * count is the item count halved and rounded. Each row position maps to item indexes 2n and 2n+1,
 * and a null item model fills the right slot of an odd last row. The same view model is shared
 * with the header. Deletes go through a confirmation dialog that marks the item in the view model
 * before the listener hears of it.
 */
package com.syderel.cgv.movieapp.movielog.wishlist;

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

public class WishListView extends MovieLogCommonListView<WishListItemViewModel, WishListViewModel> implements View.OnClickListener {

    private WishListHeaderView headerView;
    private WishListEmptyView emptyView;

    private OnClickWishItemViewListener onClickWishItemViewListener;

    public WishListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Header and empty view must exist before initListView, which hands both of them to the
        // list.
        initHeaderView(context);
        initEmptyView(context);
        initListView();
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        super.setViewModel(viewModel);
        headerView.setViewModel(viewModel);
    }

    @Override
    public void bind(boolean isRebind) {
        super.bind(isRebind);
        headerView.bind(isRebind);
    }

    @Override
    protected int getItemCount() {
        // Two items per row: 5 items give 2.5, rounded to 3 rows; 4 give 2 rows; 0 gives 0.
        return Math.round((float) getViewModel().count() / 2);
    }

    @Override
    protected View getItemView(int position, View view, ViewGroup parent) {
        WishListRowItemView itemView = (WishListRowItemView) super.getItemView(position, view, parent);
        // The row spreads this position to its two item views as tags 2n and 2n+1, which
        // getWishItemPosition later reads back.
        itemView.setTag(position);
        return itemView;
    }

    @Override
    protected View createItemView(int position) {
        WishListRowItemView itemView = new WishListRowItemView(getContext());
        // Both item views route their clicks to onClick below, which tells them apart by view id.
        itemView.getLeftView().setOnClickListener(this);
        itemView.getRightView().setOnClickListener(this);
        return itemView;
    }

    @Override
    protected void setItemViewModel(int position, View view) {
        WishListRowItemView itemView = (WishListRowItemView) view;

        itemView.getLeftView().setViewModel(getItemViewModel(WishListRowItemView.Dir.LEFT, position));
        itemView.getRightView().setViewModel(getItemViewModel(WishListRowItemView.Dir.RIGHT, position));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The notice and no-data buttons carry no item; every other case takes the item index
            // from the clicked view's tag.
            case R.id.movielog_notice:
                occurEventOnClickInfo();
                break;
            case R.id.reserve_layout:
                occurEventOnClickReserve(getWishItemPosition(v));
                break;
            case R.id.share_layout:
                occurEventOnClickShare(getWishItemPosition(v));
                break;
            case R.id.delete_imageview:
                // Delete asks for confirmation first instead of notifying the listener directly.
                onClickDeletedWishItem(getWishItemPosition(v));
                break;
            case R.id.poster_imageview:
                occurEventOnClickPosterImage(getWishItemPosition(v));
                break;
            case R.id.nodata_btn:
                occurEventOnClickMovieChart();
                break;
        }
    }

    protected void initHeaderView(Context context) {
        headerView = new WishListHeaderView(context);
        headerView.setOnClickListener(this);
    }

    protected void initEmptyView(Context context) {
        emptyView = new WishListEmptyView(context);
        emptyView.setOnClickListener(this);
        addView(emptyView);
    }

    protected void initListView() {
        // The empty view was already added as a child of this view in initEmptyView.
        getListView().setEmptyView(emptyView);
        getListView().addHeaderView(headerView);

        // A 1-pixel light-gray divider goes between rows, and also below the header because header
        // dividers are enabled.
        getListView().setDivider(new ColorDrawable(Color.rgb(219, 219, 219)));
        getListView().setDividerHeight(1);
        getListView().setCacheColorHint(getResources().getColor(R.color.transparency));
        getListView().setFadingEdgeLength(0);
        getListView().setHeaderDividersEnabled(true);
        getListView().setBackgroundColor(getResources().getColor(R.color.movie_log_background));
    }

    protected WishListItemViewModel getItemViewModel(WishListRowItemView.Dir dir, int position) {
        int itemIndex = getItemIndex(dir, position);
        // Only an index equal to count gets the null model. With 5 items, row 2 asks for indexes 4
        // and 5, and index 5 maps to NullWishListItemViewModel.
        return itemIndex == getViewModel().count() ? NullWishListItemViewModel.instance : getViewModel().get(itemIndex);
    }

    protected int getItemIndex(WishListRowItemView.Dir dir, int position) {
        boolean check = WishListRowItemView.Dir.LEFT.equals(dir);
        // LEFT gives 2n and RIGHT gives 2n+1, the same indexes the row gives its item views as
        // tags.
        int itemIndex = position * 2;
        return check ? itemIndex : itemIndex + 1;
    }

    private void occurEventOnClickInfo() {
        // With no listener set, the click event is simply dropped; the same holds for every
        // occurEvent method below.
        if (onClickWishItemViewListener != null) {
            onClickWishItemViewListener.onClickInfo();
        }
    }

    protected void occurEventOnClickReserve(int index) {
        if (onClickWishItemViewListener != null) {
            onClickWishItemViewListener.onClickReserve(index);
        }
    }

    protected void occurEventOnClickShare(int index) {
        if (onClickWishItemViewListener != null) {
            onClickWishItemViewListener.onClickShare(index);
        }
    }

    protected void occurEventOnClickDeleteWishItem(int index) {
        if (onClickWishItemViewListener != null) {
            onClickWishItemViewListener.onClickDeleteWishItem(index);
        }
    }

    protected void occurEventOnClickPosterImage(int index) {
        if (onClickWishItemViewListener != null) {
            onClickWishItemViewListener.onClickPosterImage(index);
        }
    }

    protected void occurEventOnClickMovieChart() {
        if (onClickWishItemViewListener != null) {
            onClickWishItemViewListener.onClickMovieChart();
        }
    }

    protected void onClickDeletedWishItem(final int position) {
        // The first listener carries out the delete and the second does nothing, so choosing it
        // leaves the item untouched.
        AlertDialogHelper.showInfo(getContext(), "\uc704\uc2dc\ub9ac\uc2a4\ud2b8 \ubaa9\ub85d\uc5d0\uc11c \uc0ad\uc81c\ub429\ub2c8\ub2e4.\n\uc0ad\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Marking comes before the listener call, so the listener sees a view model in
                // which the item is already marked.
                getViewModel().mark(position);
                occurEventOnClickDeleteWishItem(position);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    protected int getWishItemPosition(View v) {
        // Throws if the clicked view's tag is null or not an Integer; the tags are set through
        // WishListRowItemView.setTag.
        return (Integer) v.getTag();
    }

    public OnClickWishItemViewListener getOnClickWishItemViewListener() {
        return onClickWishItemViewListener;
    }

    public void setOnClickWishItemViewListener(OnClickWishItemViewListener l) {
        onClickWishItemViewListener = l;
    }
}
