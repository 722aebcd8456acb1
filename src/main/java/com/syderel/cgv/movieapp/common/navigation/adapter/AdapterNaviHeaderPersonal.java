/*
 * Binds NaviHeaderItem entries into rows inflated from navigation_header_personal_item_view. Each
 * row shows a title plus either a text value or an icon, and passes a tap to
 * OnClickNaviHeaderPersonalListener with that item. onBindViewHolder chooses what the right-hand
 * side shows from the item's data type, title and data. When the constructor receives a nonzero
 * oneItemSize, every row is also given a fixed width from it and a fixed height of 49.
 */
package com.syderel.cgv.movieapp.common.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.navigation.dto.NaviHeaderItem;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DisplayUtils;

import java.util.ArrayList;

public class AdapterNaviHeaderPersonal extends RecyclerView.Adapter<AdapterNaviHeaderPersonal.ViewHolder> {

    private Context context;

    public interface OnClickNaviHeaderPersonalListener {
        public void onClickNaviHeaderItem(final NaviHeaderItem item);
    }

    private OnClickNaviHeaderPersonalListener onClickNaviHeaderPersonalListener;

    private ArrayList<NaviHeaderItem> itemList;
    /**
     * Row width in the units DisplayUtils.convertDpToPixels converts from. A value of 0 keeps the
     * width and height that the inflated layout declares.
     */
    private int oneItemSize;
    public AdapterNaviHeaderPersonal(Context context, ArrayList<NaviHeaderItem> itemList, OnClickNaviHeaderPersonalListener onClickNaviHeaderPersonalListener, int oneItemSize) {
        this.context = context;
        this.itemList = itemList;
        this.oneItemSize = oneItemSize;
        this.onClickNaviHeaderPersonalListener = onClickNaviHeaderPersonalListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.navigation_header_personal_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final NaviHeaderItem item = itemList.get(position);

        holder.text_personal_title.setText(item.getTitle());

        // IMAGE items always show the icon and never the text. The title KEEP picks its own
        // drawable, and every other title gets the go drawable.
        if("IMAGE".equals(item.getDataType())){
            holder.text_personal_data.setVisibility(View.GONE);
            holder.image_personal_data.setVisibility(View.VISIBLE);

            if("KEEP".equals(item.getTitle())){
                holder.image_personal_data.setBackgroundResource(R.drawable.icon_navi_header_personal_keep);
            }else{
                holder.image_personal_data.setBackgroundResource(R.drawable.icon_navi_header_personal_go);
            }

        }else if("TEXT".equals(item.getDataType())){

            CJLog.d(getClass().getSimpleName(), "pjcLog / AdapterNaviHeaderPersonal / onBindViewHolder / getData : " + item.getData());

            // TEXT items show the go icon when data is null or empty, and show the text otherwise:
            // data "3" displays 3 and hides the icon. For any data type other than IMAGE or TEXT,
            // neither view's visibility is set here, so a recycled holder keeps whatever its
            // previous item showed.
            if(item.getData() == null || "".equals(item.getData())){
                holder.text_personal_data.setVisibility(View.GONE);
                holder.image_personal_data.setVisibility(View.VISIBLE);
                holder.image_personal_data.setBackgroundResource(R.drawable.icon_navi_header_personal_go);
            }else{
                holder.text_personal_data.setVisibility(View.VISIBLE);
                holder.image_personal_data.setVisibility(View.GONE);
                holder.text_personal_data.setText(item.getData());
            }
        }

        // Set on each bind so that a recycled holder reports its current item. The listener field
        // is read at tap time and is called without a null check.
        holder.layout_header_personal_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNaviHeaderPersonalListener.onClickNaviHeaderItem(item);
            }
        });

        CJLog.d(getClass().getSimpleName(), "pjcLog / AdapterNaviHeaderPersonal / onBindViewHolder / oneItemSize : " + oneItemSize);

        // Both sizes pass through DisplayUtils.convertDpToPixels and are cast to int, which drops
        // any fraction. The new LinearLayout.LayoutParams replaces whatever params the row had,
        // including its margins.
        if(oneItemSize != 0){
            holder.layout_header_personal_item.setLayoutParams(new LinearLayout.LayoutParams((int)DisplayUtils.convertDpToPixels(context,oneItemSize),(int)DisplayUtils.convertDpToPixels(context, 49)));
        }

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout layout_header_personal_item;
        public TextView text_personal_title;
        public TextView text_personal_data;
        public ImageView image_personal_data;

        public ViewHolder(View itemView) {
            super(itemView);

            layout_header_personal_item = (ConstraintLayout) itemView.findViewById(R.id.layout_header_personal_item);
            text_personal_title = itemView.findViewById(R.id.text_personal_title);
            text_personal_data = itemView.findViewById(R.id.text_personal_data);
            image_personal_data = (ImageView) itemView.findViewById(R.id.image_personal_data);
        }

    }

    public NaviHeaderItem getItem(int index){
        return itemList.get(index);
    }

    public void setOnClickNaviHeaderPersonalListener(OnClickNaviHeaderPersonalListener onClickNaviHeaderPersonalListener) {
        this.onClickNaviHeaderPersonalListener = onClickNaviHeaderPersonalListener;
    }
}
