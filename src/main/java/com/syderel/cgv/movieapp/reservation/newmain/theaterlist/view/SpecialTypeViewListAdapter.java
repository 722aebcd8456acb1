/*
 * Adapts a SpecialTypeListViewModel to a ListView: the count and items come straight from the view
 * model, item ids are the positions, and each row is a SpecialTypeListItemView. setViewModel must
 * be called before the list asks for rows.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 *
 * 특별관 타입 리스트 어댑터
 *
 */
class SpecialTypeViewListAdapter extends BaseAdapter {
    private SpecialTypeListViewModel viewModel;
    private Context context;

    /**************************************************
     * 생성자 메소드
     **************************************************/
    public SpecialTypeViewListAdapter(Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialTypeListItemView specialTypeListItemView = (SpecialTypeListItemView) convertView;

        if (specialTypeListItemView == null) {
            // A recycled row keeps the position it was created with.
            specialTypeListItemView = new SpecialTypeListItemView(context, position);
        }

        SpecialTypeListItemViewModel viewModel = this.viewModel.get(position);
        // The item view model comes from the list view model for each call, so its selected flag
        // is recomputed here from the selected index. For example, with index 2 only position 2 is
        // drawn as selected.
        viewModel.setIsSelectedItem(this.viewModel.getSelectedItemIndex() == position);

        specialTypeListItemView.setViewModel(viewModel);
        specialTypeListItemView.bind(true);
        return specialTypeListItemView;
    }

    public void setViewModel(SpecialTypeListViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
