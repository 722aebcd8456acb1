/*
 * Shows navigation entries as a RecyclerView grid, either a four-column purchase list with images
 * or a two-column category list with divider lines and NEW or HOT markers. The view inflates its
 * own layout, and setContentsType picks the column count and the item layout that the adapter
 * inflates. The adapter's own type, taken from setAdapter's second argument, chooses how each row
 * is bound. A tap on an item's layout_contents is passed as that position's DetailContents to the
 * registered OnClickNavigationContentListener.
 */
package com.syderel.cgv.movieapp.common.navigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.dto.navigation.DetailContents;

import java.util.List;

public class NavigationContentsView extends LinearLayout {

    /**
     * Values of the NavigationContentsView styleable attribute and of setContentsType;
     * LIST_TYPE_PURCHASE is the default.
     */
    public static final int LIST_TYPE_PURCHASE = 1;
    public static final int LIST_TYPE_CATEGORY = 2;

    private int contentType = 0;
    /**
     * Layout resource inflated for each item; only setContentsType sets it, so it stays 0 until
     * that method gets a known type.
     */
    private int itemLayout;
    private RecyclerView recycler_list;
    private NavigationContentsAdapter adapter;
    private OnClickNavigationContentListener onClickNavigationContentsListener;

    /**
     * This constructor sets no layout manager or item layout, so setContentsType must be called
     * before items are shown.
     */
    public NavigationContentsView(Context context) {
        super(context);

        //xml 레이아웃 로드 및 클래스 인스턴스 생성
        View.inflate(context, R.layout.navigation_contents_view, this);

        recycler_list = findViewById(R.id.recycler_list);


    }


    public NavigationContentsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //xml 레이아웃 로드 및 클래스 인스턴스 생성
        View.inflate(context, R.layout.navigation_contents_view, this);

        recycler_list = findViewById(R.id.recycler_list);

        // Reads index 0 of the NavigationContentsView styleable and falls back to
        // LIST_TYPE_PURCHASE when the attribute is absent.
        contentType = getContext().obtainStyledAttributes(attrs, R.styleable.NavigationContentsView).getInteger(0, LIST_TYPE_PURCHASE);

        setContentsType(contentType);
    }


    /**
     * Purchase gives 4 columns and category gives 2; an unknown type keeps 4 columns and leaves
     * itemLayout as it was. The contentType field and the adapter's type are not changed here.
     */
    public void setContentsType(int contentsType) {
        int spanCount = 4;

        switch (contentsType) {
            case LIST_TYPE_PURCHASE:
                itemLayout = R.layout.navigation_contents_item_purchase;
                break;

            case LIST_TYPE_CATEGORY:
                spanCount = 2;
                itemLayout = R.layout.navigation_contents_item_category;
                break;

            default:
                spanCount = 4;
                break;

        }

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        // A new GridLayoutManager replaces any earlier one, so the type can be switched after
        // construction.
        recycler_list.setLayoutManager(layoutManager);
    }

    /**
     * Only the first call builds the adapter, and maxNumber becomes its contentType, so passing
     * LIST_TYPE_CATEGORY (2) selects category binding. Later calls reuse that adapter and its
     * list, and attach it only when items is non-null.
     */
    public void setAdapter(List<DetailContents> items, int maxNumber){
        if(adapter == null) {
            adapter = new NavigationContentsAdapter(items, maxNumber);
        }

        if(items != null) {
            recycler_list.setAdapter(adapter);
        }
    }


    /**
     * Its own contentType picks the binding branch, while the inflated layout comes from the outer
     * view's itemLayout, so both must name the same list type.
     */
    public class NavigationContentsAdapter extends RecyclerView.Adapter<NavigationContentsAdapter.ViewHolder>{

        private List<DetailContents> items;
        private int contentType;

        NavigationContentsAdapter(List<DetailContents> items, int contentsType){
            this.items = items;
            this.contentType = contentsType;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates whatever itemLayout the outer view holds when the holder is created,
            // without attaching it, because the RecyclerView adds the view itself.
            View v = layoutInflater.inflate(itemLayout, parent, false);

            return  new ViewHolder(v);
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationContentsView / onBindViewHolder / position : "+position
                    + " / getTitle : "+items.get(position).getTitle());

            holder.contentsTitleTextView.setText(items.get(position).getTitle());

            if(contentType == LIST_TYPE_CATEGORY){

                CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationContentsView / onBindViewHolder / LIST_TYPE_CATEGORY");

                // Hides the bottom divider on the last grid row: with 5 items the rows are [0,1],
                // [2,3], [4], so only position 4 loses it; with 6 items positions 4 and 5 do.
                if(items.size() % 2 == 1) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationContentsView / onBindViewHolder / LIST_TYPE_CATEGORY / 리스트가 홀수");

                    if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationContentsView / onBindViewHolder / 홀수 / position : "
                            +position
                            +" / size : "+items.size());

                    if(items.size() - 1 == position) {
                        holder.category_line_bottom.setVisibility(GONE);
                    }
                } else {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationContentsView / onBindViewHolder / LIST_TYPE_CATEGORY / 리스트가 짝수");

                    if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationContentsView / onBindViewHolder / 짝수 / position : "
                            +position
                            +" / size : "+items.size());

                    if(items.size() - 2 == position || items.size() - 1 == position) {
                        holder.category_line_bottom.setVisibility(GONE);
                    }
                }


                // 0-based position: even index is the left column
                if(position%2 != 1) {

                    if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationContentsView / onBindViewHolder / 새로라인 / 포지션이 홀수 일때 우측 세로 라인 노출 / position : "+position);

                    holder.category_line_right.setVisibility(VISIBLE);

                } else {

                    if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationContentsView / onBindViewHolder / 새로라인 / 포지션이 짝수 일때 우측 세로 라인 제거 / position : "+position);

                    holder.category_line_right.setVisibility(GONE);

                }

                // Only BASIC, NEW and HOT are handled; any other icon type leaves both markers as
                // the recycled holder already had them.
                if(items.get(position).getIconType().equals("BASIC")) {
                    holder.newIcon.setVisibility(GONE);
                    holder.text_recommend.setVisibility(GONE);
                } else if(items.get(position).getIconType().equals("NEW")) {
                    holder.newIcon.setVisibility(VISIBLE);
                    holder.text_recommend.setVisibility(GONE);
                } else if(items.get(position).getIconType().equals("HOT")) {
                    holder.newIcon.setVisibility(GONE);
                    holder.text_recommend.setVisibility(VISIBLE);
                }

            } else {

                // Purchase rows load their menu image with Glide, using the outer view's context.
                Glide.with(getContext()).load(items.get(position).getMenuImg()).into(holder.contentsImageView);

            }

        }

        public DetailContents getItem(int position){
            return items.get(position);
        }

        /**
         * Ids absent from the inflated layout leave their fields null; the category-only views are
         * used only in the category branch, but layout_contents is used for every item layout.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView contentsTitleTextView;
            ImageView contentsImageView;
            ConstraintLayout layout_contents;
            ImageView newIcon;
            TextView text_recommend;
            View category_line_right, category_line_bottom;

            ViewHolder(View itemView) {
                super(itemView);

                contentsTitleTextView = itemView.findViewById(R.id.contentsTitleTextView);
                contentsImageView = itemView.findViewById(R.id.contentsImageView);
                layout_contents = itemView.findViewById(R.id.layout_contents);
                newIcon = itemView.findViewById(R.id.img_new);
                text_recommend = itemView.findViewById(R.id.text_recommend);
                category_line_right = itemView.findViewById(R.id.category_line_right);
                category_line_bottom = itemView.findViewById(R.id.category_line_bottom);

                // The position is read when the click happens rather than at bind time, so the
                // reported item matches the row's current place in the list.
                layout_contents.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailContents item = getItem(getAdapterPosition());

                        // There is no null check, so the click listener must be registered before
                        // any item can be tapped.
                        onClickNavigationContentsListener.onCLickNavigationItem(item);
                    }
                });

            }
        }

    }

    public void setOnClickNavigationContentsListener(OnClickNavigationContentListener onClickNavigationContentListener){
        this.onClickNavigationContentsListener = onClickNavigationContentListener;
    }

    public interface OnClickNavigationContentListener {
        public void onCLickNavigationItem(DetailContents item);

        /** A fixed drawer entry (NavigationContentsListItemView) is passed on as an item with its title. */
        default void onCLickNavigationItem(com.syderel.cgv.movieapp.domain.navigation.NavigationContent content) {
            // A null content still calls the main method, with a null title; no other
            // DetailContents field is filled.
            DetailContents item = new DetailContents();
            item.setTitle(content == null ? null : content.getContentsTitle());
            onCLickNavigationItem(item);
        }
    }

}
