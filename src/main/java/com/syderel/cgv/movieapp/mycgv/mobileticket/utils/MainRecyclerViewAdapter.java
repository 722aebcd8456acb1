/*
 * A RecyclerView adapter whose rows are RVItem objects that describe themselves. Each item
 * supplies its own sort position, view type and layout. The adapter keeps the items sorted in
 * ascending order() and matches each view type back to the item that reported it. It hands that
 * item the inflated view once, when the holder is created, and forwards every bind to the item.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket.utils;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syderel.cgv.movieapp.common.util.CJLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MainRecyclerViewAdapter extends RecyclerView.Adapter<MainRecyclerViewAdapter.ViewHolder> {

    private ArrayList<RVItem> mList;

    /**
     * The list is created on the first add and re-sorted after each add. Collections.sort is
     * stable, so items with equal order() keep the order in which they were added.
     */
    public void addItem(RVItem item){
        if (mList == null) mList = new ArrayList<RVItem>();

        mList.add(item);

        if (mList.size() > 1) {
            Collections.sort(mList, new Comparator<RVItem>() {
                @Override
                public int compare(RVItem obj1, RVItem obj2) {
                    // 오름차순으로 정렬
                    return obj1.order() < obj2.order() ? -1 : obj1.order() > obj2.order() ? 1:0;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getViewTypeId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RVItem currentItem = null;

        // The first item in sorted order whose type id equals viewType owns the new holder. If two
        // items share an id, the later one is never matched.
        for (RVItem item:mList){
            if (item.getViewTypeId() == viewType){
                currentItem = item;
                break;
            }
        }

        if (currentItem == null) {
            CJLog.error("invalid viewType");
            return null;
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(currentItem.getLayoutId(), parent, false);
        return new ViewHolder(v,currentItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position is not used because the holder already carries the item it was created for.
        holder.onBind();
    }

    @Override
    public int getItemCount() {
        // Before the first addItem the list is null, so the adapter reports zero rows.
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final RVItem mItem;

        public ViewHolder(View itemView,RVItem item) {
            super(itemView);
            mItem = item;
            // The item gets its view here, once per created holder, not on each bind.
            mItem.setView(itemView);
        }

        public void onBind(){
            mItem.onBind();
        }
    }
}
