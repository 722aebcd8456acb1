/*
 * Binds a list of NaviCustomerItem entries into rows inflated from
 * navigation_contents_item_customer. Each row shows its item's title and passes a tap to
 * OnClickNaviCustomerListener with that item. Items are treated as pairs, with the left one at
 * each even position, and the divider lines follow that: a right-hand line after every even
 * position, and a bottom line on every row except the final pair. The listener given to the
 * constructor can be swapped through the setter, because each click reads the field at tap time.
 */
package com.syderel.cgv.movieapp.common.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.navigation.dto.NaviCustomerItem;
import com.syderel.cgv.movieapp.common.util.CJLog;

import java.util.ArrayList;

public class AdapterNaviCustomer extends RecyclerView.Adapter<AdapterNaviCustomer.ViewHolder> {

    private Context context;

    public interface OnClickNaviCustomerListener {
        public void onClickNaviCustomerItem(final NaviCustomerItem item);
    }

    private OnClickNaviCustomerListener onClickNaviCustomerListener;

    /**
     * Stored by reference as passed in; getItemCount, getItem and onBindViewHolder all read it
     * directly.
     */
    private ArrayList<NaviCustomerItem> itemList;
    public AdapterNaviCustomer(Context context, ArrayList<NaviCustomerItem> itemList, OnClickNaviCustomerListener onClickNaviCustomerListener) {
        this.context = context;
        this.itemList = itemList;
        this.onClickNaviCustomerListener = onClickNaviCustomerListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.navigation_contents_item_customer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final NaviCustomerItem item = itemList.get(position);

        holder.customerTitleTextView.setText(item.getTitle());

        // A new listener is set on every bind so that a recycled holder reports the item now at
        // this position, not the one it showed before. The listener field must be non-null by the
        // time a row is tapped, since it is called without a check.
        holder.layout_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNaviCustomerListener.onClickNaviCustomerItem(item);
            }
        });

        // Reset to visible first because holders are recycled; a holder that earlier showed a
        // last-row item would otherwise keep its line hidden.
        holder.customer_line_bottom.setVisibility(View.VISIBLE);

        // With an odd count only the last item hides its bottom line: with 5 items that is
        // position 4. With an even count the last two hide it because they share the final row:
        // with 6 items, positions 4 and 5. An empty list never gets here, since no rows are bound.
        if(itemList.size() % 2 == 1){
            CJLog.d(getClass().getSimpleName(), "pjcLog / AdapterNaviCustomer / onBindViewHolder / LIST_TYPE_CATEGORY / 리스트가 홀수");

            if((itemList.size()-1) == position) {
                holder.customer_line_bottom.setVisibility(View.GONE);
            }
        }else{
            if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(),"pjcLog / NavigationContentsView / onBindViewHolder / 짝수 / position : " + position + " / size : " + itemList.size());

            if((itemList.size()-2) == position || (itemList.size()-1) == position) {
                holder.customer_line_bottom.setVisibility(View.GONE);
            }
        }

        // Even positions (0, 2, 4, ...) are the left item of a pair and show the right-hand
        // divider, and odd positions hide it. With an odd count the lone last item sits at an even
        // position, so it still shows the divider.
        if(position % 2 != 1){
            holder.customer_line_right.setVisibility(View.VISIBLE);
        }else{
            holder.customer_line_right.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout layout_customer;
        public TextView customerTitleTextView;
        public View customer_line_right;
        public View customer_line_bottom;
        public TextView text_personal_data;

        public ViewHolder(View itemView) {
            super(itemView);

            layout_customer = (ConstraintLayout) itemView.findViewById(R.id.layout_customer);
            customerTitleTextView = itemView.findViewById(R.id.customerTitleTextView);

            customer_line_right = itemView.findViewById(R.id.customer_line_right);
            customer_line_bottom = itemView.findViewById(R.id.customer_line_bottom);
        }

    }

    public NaviCustomerItem getItem(int index){
        return itemList.get(index);
    }

    public void setOnClickNaviCustomerListener(OnClickNaviCustomerListener onClickNaviCustomerListener) {
        this.onClickNaviCustomerListener = onClickNaviCustomerListener;
    }
}
