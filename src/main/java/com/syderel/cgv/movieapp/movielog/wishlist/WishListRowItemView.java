/*
 * Shows two wish-list item views side by side as one list row. The row's Integer tag is its row
 * number, and setting it gives the left and right views the item indexes 2n and 2n+1. Binding
 * binds both views and hides the right one when its model is a NullViewModel.
 */
package com.syderel.cgv.movieapp.movielog.wishlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.NullViewModel;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBindable;

public class WishListRowItemView extends LinearLayout implements ViewBindable {

    private WishListItemView[] itemView;

    public WishListRowItemView(Context context) {
        this(context, null);
    }

    public WishListRowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.movielog_wishlist_row_item_view, this);

        // Indexed by Dir ordinal, so LEFT is slot 0 and RIGHT is slot 1.
        itemView = new WishListItemView[2];

        itemView[Dir.LEFT.ordinal()] = (WishListItemView) findViewById(R.id.left_itemview);
        itemView[Dir.RIGHT.ordinal()] = (WishListItemView) findViewById(R.id.right_itemview);

    }

    public WishListItemView getRightView() {
        return itemView[Dir.RIGHT.ordinal()];
    }

    public WishListItemView getLeftView() {
        return itemView[Dir.LEFT.ordinal()];
    }

    @Override
    public void bind(boolean isRebind) {
        getLeftView().bind(isRebind);
        getRightView().bind(isRebind);

        // INVISIBLE rather than GONE, so the empty right slot still takes its space in the row.
        getRightView().setVisibility(getRightView().getViewModel() instanceof NullViewModel ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);

        // Example: row tag 3 gives the left view 6 and the right view 7.
        getLeftView().setTag(getRowPosition() * 2);
        getRightView().setTag(getRowPosition() * 2 + 1);
    }

    protected int getRowPosition() {
        // A null or non-Integer tag throws here, and setTag calls this method, so the row only
        // accepts Integer tags.
        return (int) getTag();
    }

    public enum Dir {
        LEFT, RIGHT
    }
}
