/*
 * Adapter for the horizontal list of show times in the mini map, with one row per ScreenTime and
 * one click listener shared by all rows. setPosition records the selected row and rebinds the
 * whole list. The selected sale row gets the selection background and white text. Other sale rows
 * get the plain outline and a red or green remaining count, and rows not on sale show a ready
 * status and cannot be clicked. The item field is shared between binding and isRemainSeatPercent,
 * so that method reads whichever item was bound or selected last.
 */
package com.syderel.cgv.movieapp.reservation.common.component.minimap.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;

import java.util.ArrayList;

public class MiniMapScheduleAdater extends RecyclerView.Adapter<MiniMapScheduleAdater.ViewHolder> {

    private final int POSITION_SET = -1;


    private Context context;
    private ArrayList<ScreenTime> itemList;
    private View.OnClickListener onClickItem;

    private ScreenTime item;
    /**
     * Minus one means no row is selected; it changes only through setPosition.
     */
    private int selectedItem = -1;

    public MiniMapScheduleAdater(Context context, ArrayList<ScreenTime> itemList, View.OnClickListener onClickItem) {
        this.context = context;
        this.itemList = itemList;
        this.onClickItem = onClickItem;
    }

    @NonNull
    @Override
    public MiniMapScheduleAdater.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.minimap_list_item, parent, false);
        MiniMapScheduleAdater.ViewHolder viewHolder = new MiniMapScheduleAdater.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MiniMapScheduleAdater.ViewHolder holder, int position) {

        // Stored in the shared field so that isRemainSeatPercent, called later in this method,
        // judges this row.
        item = itemList.get(position);

        // The tag carries the adapter position for the shared click listener. Setting the listener
        // also makes the row clickable again, which undoes setClickable(false) left by a recycled
        // row that was not on sale.
        holder.scheduleItem.setTag(position);
        holder.scheduleItem.setOnClickListener(onClickItem);

        if (item.isSale()) {
            // 판매중
            if (selectedItem == position) {
                holder.scheduleItem.setBackgroundResource(R.drawable.minimap_schedule_list_button_select_bg);
                holder.scheduleTime.setTextColor(Color.parseColor("#ffffff"));
                holder.scheduleEmptySeat.setTextColor(Color.parseColor("#ffffff"));
                holder.getScheduleAllSeat.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.scheduleItem.setBackgroundResource(R.drawable.stroke_circle_minimap_d9d9d9);
                holder.scheduleTime.setTextColor(Color.parseColor("#000000"));
                holder.scheduleEmptySeat.setTextColor(Color.parseColor("#000000"));
                holder.getScheduleAllSeat.setTextColor(Color.parseColor("#000000"));

                if (isRemainSeatPercent()) {
                    holder.scheduleEmptySeat.setTextColor(Color.parseColor("#e0301d"));
                } else {
                    holder.scheduleEmptySeat.setTextColor(Color.parseColor("#1b864b"));
                }

            }
            holder.scheduleEmptySeat.setText(String.valueOf(item.getSeatRemainCount()));
            holder.getScheduleAllSeat.setText("/" + item.getSeatCapacityCount());
        } else {
            // 판매중 아님
            holder.scheduleItem.setBackgroundResource(R.drawable.stroke_circle_minimap_d9d9d9);
            holder.scheduleTime.setTextColor(Color.parseColor("#000000"));
            holder.getScheduleAllSeat.setTextColor(Color.parseColor("#000000"));
            holder.scheduleEmptySeat.setText("");
            holder.getScheduleAllSeat.setText(R.string.reservation_status_ready);
            holder.scheduleItem.setClickable(false);
        }

        // The start time is read as HHmm digits, so 1930 shows as 19:30; fewer than four
        // characters makes substring throw.
        holder.scheduleTime.setText(item.getPlayStartTime().substring(0, 2) + ":" + item.getPlayStartTime().substring(2, 4));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setPosition (int position) {

        // Rebinds every row so the old and new selections both repaint; the position must be
        // inside the list, or get throws.
        this.selectedItem = position;
        notifyDataSetChanged();
        item =  itemList.get(position);
    }

    public boolean isRemainSeatPercent() {

        double ZeroValue = 0.0;
        if (item.getSeatRemainCount() == 0) {
            ZeroValue = 0;
        } else {
            ZeroValue = item.getSeatRemainCount();
        }

        // Applies the same 20 percent rule as the dialog model, using the row's own capacity: 30
        // of 200 is 15, so the count turns red. The ternary promotes the capacity to double, so
        // the division is not integer division.
        return  (int) ((item.getSeatRemainCount() / (  item.getSeatCapacityCount() == 0 ? ZeroValue : item.getSeatCapacityCount()) * 100.f)) <= 20;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout scheduleItem;
        public TextView scheduleTime;
        public TextView scheduleEmptySeat;
        public TextView getScheduleAllSeat;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            scheduleItem = itemView.findViewById(R.id.schedule_item);
            scheduleTime = itemView.findViewById(R.id.schedule_time_textview);
            scheduleEmptySeat = itemView.findViewById(R.id.schedule_empty_seat);
            getScheduleAllSeat = itemView.findViewById(R.id.schedule_all_seat);
        }
    }
}
