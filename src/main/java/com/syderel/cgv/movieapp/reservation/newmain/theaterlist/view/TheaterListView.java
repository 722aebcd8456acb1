/*
 * Shows the theater list as an ExpandableListView whose groups are expanded on each bind, with a
 * header holding an optional image and info text, fed by a TheaterListViewModel through
 * TheaterListViewListAdapter. setExtra only stores the header values and they appear on the next
 * bind, so it should be called before setViewModel. setViewModel hands the model to the adapter,
 * attaches the adapter to the list only the first time, binds, and scrolls back to the top.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.AutoScaleImageView;

public class TheaterListView extends LinearLayout implements ViewBinder {
    final String TAG = "TheaterListView";
    
    private ExpandableListView listView;
    private TheaterListViewListAdapter adapter;
    private String specialImageUrl, specialInfo;
    private TheaterListViewModel viewModel;
    private TextView specialInfoTextView;
    private AutoScaleImageView specialImageView;
    
    public TheaterListView(Context context) {
        this(context, null);
    }
    
    public TheaterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.reservation_theaterlist_view, this);

        listView = (ExpandableListView) findViewById(R.id.expandable_list_view);

        // Inflated with no parent so it can be attached as a list header rather than to this
        // layout.
        View specialVenderHeaderView = inflate(context,  R.layout.reservation_special_theater_header_view, null);
        listView.addHeaderView(specialVenderHeaderView);
        specialImageView = (AutoScaleImageView) specialVenderHeaderView.findViewById(R.id.special_image);
        specialInfoTextView = (TextView) specialVenderHeaderView.findViewById(R.id.special_info);

        adapter = new TheaterListViewListAdapter(context);

    }
    
    @Override
    public void setViewModel(ViewModel viewmodel) {
        this.viewModel = (TheaterListViewModel) viewmodel;
        adapter.setViewModel(this.viewModel);
        // Later calls only swap the model inside the same adapter, and the bind below refreshes
        // the list.
        if(listView.getAdapter()==null) {
        		listView.setAdapter(adapter);
        
        }
        bind(true);
        listView.setSelection(0);
    }
    
    /**
     * The flag is not read here. Each header part is shown only when its value is non-empty, and
     * the image URL is trimmed before Glide loads it. Every group is expanded on each bind, so
     * sections start out open after every refresh.
     */
    @Override
    public void bind(boolean onlyColorChanged) {
        if (!TextUtils.isEmpty(specialImageUrl)) {
            Glide.with(getContext()).load(specialImageUrl.trim()).into(specialImageView);
            specialImageView.setVisibility(VISIBLE);
        }else{
            specialImageView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(specialInfo)) {
            specialInfoTextView.setText(specialInfo);
            specialInfoTextView.setVisibility(VISIBLE);
        	
        }else{
            specialInfoTextView.setVisibility(GONE);
        }
        int i = 0;
        for (; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public ViewModel getViewModel() {
        return this.viewModel;
    }

    public void setAdapter(TheaterListViewListAdapter adapter) {
        this.adapter = adapter;
       
    }
    public void setExtra(String specialImageUrl,String specialInfo){
        this.specialImageUrl=specialImageUrl;
    	this.specialInfo=specialInfo;
    }
}
