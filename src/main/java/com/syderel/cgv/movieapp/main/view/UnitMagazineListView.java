/*
 * Lists magazine items from a MagazineListViewModel, creating a MagazineItemView for each row.
 * After each bind it sets the inner ListView's height to the total height of all rows, so every
 * row is shown at full height.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.syderel.cgv.movieapp.main.viewmodel.MagazineListViewModel;
import com.syderel.cgv.movieapp.main.viewmodel.MagazineViewModel;
import com.syderel.cgv.movieapp.movielog.view.ViewModelListView;

public class UnitMagazineListView extends ViewModelListView<MagazineViewModel,MagazineListViewModel> {

    public UnitMagazineListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createItemView(int position) {
        return new MagazineItemView(getContext());
    }

    @Override
    public void bind(boolean isUpBinding) {
        super.bind(isUpBinding);

        recalcListViewHeightBasedOnChildren();
    }

    /**
     * Returns early when there is no adapter or the adapter is empty, leaving the current height
     * unchanged.
     */
    private void recalcListViewHeightBasedOnChildren(){

        /*
       listView의 높이를 wrap_contents됩니다 scrollview 안에서.
        */

        if(getListView().getAdapter() == null || getListView().getAdapter().isEmpty())
            return;

        int listViewHeight = 0;

        for(int i = 0; i < getListView().getAdapter().getCount(); i++){

            // Each row is built fresh with no recycled view and measured with 0 specs for width
            // and height (MeasureSpec.UNSPECIFIED, size 0). A row whose measure throws adds
            // nothing to the total.
            View listItem = getListView().getAdapter().getView(i, null,  getListView());

            try {
                listItem.measure(0, 0);
                listViewHeight += listItem.getMeasuredHeight();
            }catch (Exception e) {
                e.printStackTrace();
                listViewHeight += 0;
            }
        }

        ViewGroup.LayoutParams params =  getListView().getLayoutParams();
        // The total is the row heights plus one divider between each pair of rows. For example,
        // three rows of 100px with a 2px divider give 300 + 2*2 = 304.
        params.height =  ( getListView().getDividerHeight() *  ( getListView().getAdapter().getCount() - 1)) + listViewHeight;
         getListView().setLayoutParams(params);
         getListView().requestLayout();
    }
}
