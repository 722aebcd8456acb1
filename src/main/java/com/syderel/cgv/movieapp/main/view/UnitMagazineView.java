/*
 * Shows the magazine section: a UnitMagazineListView fed with the same MagazineListViewModel, plus
 * a show-all button. bind checks that a view model was set, and only a native view model binds the
 * list and registers this view as its item click handler. An item tap and a show-all tap each send
 * an analytics action. When a link is present, each then opens WebContentActivity with that link
 * passed through WebContentsUrlBuilder.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.main.viewmodel.MagazineListViewModel;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class UnitMagazineView extends LinearLayout implements ViewBinder, View.OnClickListener, AdapterView.OnItemClickListener {

    private final String TAG = UnitMagazineView.class.getSimpleName();
    private Context context;
    private UnitMagazineListView listView;
    private View btnShowAll;
    private MagazineListViewModel viewModel;
    private boolean initialized = false;

    public UnitMagazineView(Context context) {
        this(context, null);
    }

    public UnitMagazineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        View.inflate(context, R.layout.main_magazine_view_native , this);

        onInit();
    }

    private void onInit() {
        listView = (UnitMagazineListView) findViewById(R.id.magazineListView);
        btnShowAll = findViewById(R.id.btn_show_all);
        btnShowAll.setOnClickListener(this);
    }

    @Override
    public void bind(boolean isUpBinding) {
        // Throws IllegalArgumentException if setViewModel was not called first.
        validViewModel();


        if(!initialized) {
            initialized = true;
        }


        // A non-native view model leaves the list unbound and without an item click listener.
        if(viewModel.isNative()) {
            listView.setViewModel(viewModel);
            listView.setOnItemClickListener(this);
            listView.bind(true);
        }
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        // A view model of any other type throws ClassCastException here.
        this.viewModel =  (MagazineListViewModel) viewModel;
    }

    protected void validViewModel() {
        if (viewModel == null)
            throw new IllegalArgumentException("you must be setting MagazineViewModel !!!");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes straight into the view model. The analytics event with the
        // item's top title is sent even when the item has no link.
        String linkUrl = viewModel.get(position).getLinkUrl();
        AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main)
               , getContext().getString(R.string.ga_action_magazine_banner)
               , viewModel.get(position).getTopTitle());

        if(!StringUtil.isNullOrEmpty(linkUrl)) {
            Intent intent = new Intent(context, WebContentActivity.class);
            WebContentsUrlBuilder builder = new WebContentsUrlBuilder(linkUrl);
            intent.putExtra("REQUEST_LOAD_WEB_URL", builder.build());
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()) {
            case R.id.btn_show_all:
                // The show-all event is sent before the link check, so it is logged even when no
                // list link is set.
                String linkUrl = viewModel.getListLink();
                AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main)
                        , getContext().getString(R.string.ga_action_magazine_banner_allview));

                if (!StringUtil.isNullOrEmpty(linkUrl)) {
                    Intent intent = new Intent(context, WebContentActivity.class);
                    WebContentsUrlBuilder builder = new WebContentsUrlBuilder(viewModel.getListLink());
                    intent.putExtra("REQUEST_LOAD_WEB_URL", builder.build());
                    context.startActivity(intent);
                }
                break;
        }
    }
}
