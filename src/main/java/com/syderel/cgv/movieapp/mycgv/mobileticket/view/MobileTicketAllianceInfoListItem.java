/*
 * A row that shows a titled list of notices for one unit name. The title and the list are read
 * from the data manager once, in the constructor. When the outer adapter creates this row's
 * holder, setView fills in the title and sets up a nested RecyclerView. That nested list gets a
 * custom linear layout manager, a divider decoration and an inner adapter that reads the same
 * list. onBind is empty, so what is shown stays as it was when the view was set up.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.mobileticket.utils.CustomLinearLayoutManager;
import com.syderel.cgv.movieapp.mycgv.mobileticket.utils.RVItem;

import java.util.ArrayList;

public class MobileTicketAllianceInfoListItem implements RVItem{

    MobileTicketDataManager mobileTicket;

    String mTitle;
    String mUnitName;
    int mOrder;
    View currentView;
    private ArrayList<MobileTicketAllianceNoticeListItem> mList;

    public static final int TYPE_IMAGE_LIST = 0;
    public static final int TYPE_TEXT_LIST = 1;

    /**
     * order is unboxed when assigned, so a null order throws NullPointerException here.
     */
    public MobileTicketAllianceInfoListItem(MobileTicketDataManager mobileTicket,Integer order,String unitName){
        this.mOrder = order;
        this.mUnitName = unitName;
        this.mobileTicket = mobileTicket;

        mTitle = mobileTicket.getListInfoTitle(unitName);
        mList = mobileTicket.getListInfoList(unitName);
    }

    @Override
    public void initialize(Object[] params) {

    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public int getViewTypeId() {
        // Using the identity hash as the view type normally gives each instance its own type. The
        // outer adapter then creates a holder tied to this exact item.
        return this.hashCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mobileticket_alliance_info_list;
    }

    @Override
    public void setView(View v) {
        currentView = v;

        TextView title = (TextView)v.findViewById(R.id.tv_list_title);
        title.setText(mTitle);

        RecyclerView list = (RecyclerView)v.findViewById(R.id.rv_list);
        list.setLayoutManager(new CustomLinearLayoutManager(currentView.getContext()));
        // setView runs on a freshly inflated view, so each nested list receives this decoration
        // once.
        list.addItemDecoration(new SimpleDividerItemDecoration(currentView.getContext()));
        list.setAdapter(new ListRecyclerViewAdapter());

    }

    @Override
    public void onBind() {

    }

    /**
     * Draws one divider line under each visible child except the last.
     */
    public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable mDivider;

        public SimpleDividerItemDecoration(Context context) {
            mDivider = ContextCompat.getDrawable(context, R.drawable.xml_line_divider);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;

            int childCount = parent.getChildCount();

            // The loop stops before the last child, so n visible rows get n-1 lines. Example: with
            // 3 visible rows, lines are drawn under rows 0 and 1.
            for (int i=0; i < childCount-1; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The left edge is the child's left padding, not its x position, and the right
                // edge is its width.
                left = child.getPaddingLeft();
                right = child.getWidth();
                // The line starts below the child's bottom margin and is as tall as the drawable's
                // intrinsic height. Example: bottom 120, margin 4 and height 2 give bounds from
                // 124 to 126.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }


    public class ListRecyclerViewAdapter extends RecyclerView.Adapter<ListRecyclerViewAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobileticket_alliance_info_list_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The adapter position is used directly as an index into the notice list.
            MobileTicketAllianceNoticeListItem item = mList.get(position);

            AndroidUniversalImageLoader.getInstance().loadImage(item.mImageURL,holder.markImage);
            holder.bodyText.setText(item.mBodyText);
        }

        @Override
        public int getItemCount() {
            // The row count equals the size of the notice list taken in the constructor.
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView markImage;
            private TextView bodyText;

            public ViewHolder(View itemView) {
                super(itemView);
                // The child views are looked up once per holder and reused on every bind.
                markImage = (ImageView)itemView.findViewById(R.id.iv_list_item_mark);
                bodyText = (TextView)itemView.findViewById(R.id.tv_list_body);
            }
        }
    }
}
