/*
 * Shows a list of DetailContents as image tiles inflated from navigation_contents_item_sns. Each
 * tile's picture is loaded with Glide from getMenuImg, and a tap on the tile goes to the
 * listener's onClickNaviSnsItem with that item. The list is stored by reference and read directly
 * by getItemCount and getItem. The listener can be replaced through its setter and is read when a
 * tile is tapped.
 */
package com.syderel.cgv.movieapp.common.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.dto.navigation.DetailContents;

import java.util.List;

public class AdapterNaviSnsContents extends RecyclerView.Adapter<AdapterNaviSnsContents.ViewHolder> {

    private Context context;

    public interface OnClickNaviHeaderPersonalListener {
        public void onClickNaviSnsItem(final DetailContents item);
    }

    private OnClickNaviHeaderPersonalListener onClickNaviHeaderPersonalListener;

    /**
     * Any List implementation is accepted; it is stored as given rather than copied.
     */
    private List<DetailContents> itemList;
    public AdapterNaviSnsContents(Context context, List<DetailContents> itemList, OnClickNaviHeaderPersonalListener onClickNaviHeaderPersonalListener) {
        this.context = context;
        this.itemList = itemList;
        this.onClickNaviHeaderPersonalListener = onClickNaviHeaderPersonalListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.navigation_contents_item_sns, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DetailContents item = itemList.get(position);
        // Glide ties each request to its target view, so binding a recycled holder replaces the
        // load started for its previous item.
        Glide.with(context).load(item.getMenuImg()).into(holder.contentsSnsImageView);

        // Re-set on every bind so that a tap reports the item now at this position. The listener
        // must be non-null when a tile is tapped.
        holder.layout_sns_contents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNaviHeaderPersonalListener.onClickNaviSnsItem(item);
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout layout_sns_contents;
        public ImageView contentsSnsImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            layout_sns_contents = (ConstraintLayout) itemView.findViewById(R.id.layout_sns_contents);
            contentsSnsImageView = (ImageView) itemView.findViewById(R.id.contentsSnsImageView);
        }

    }

    public DetailContents getItem(int index){
        return itemList.get(index);
    }

    public void setOnClickNaviHeaderPersonalListener(OnClickNaviHeaderPersonalListener onClickNaviHeaderPersonalListener) {
        this.onClickNaviHeaderPersonalListener = onClickNaviHeaderPersonalListener;
    }
}
