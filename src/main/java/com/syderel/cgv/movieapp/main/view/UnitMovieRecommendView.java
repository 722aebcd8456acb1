/*
 * A LinearLayout unit that inflates the recommendation layout and, on bind, passes its
 * MovieRecommendListViewModel to an inner UnitMovieRecommendListView. setViewModel must run before
 * bind, because bind throws IllegalArgumentException on a null model. The list view and title are
 * looked up and wired only on the first bind after a model change, and only when the model reports
 * native; a non-native model leaves the unit unbound. A tapped item sends its title as an
 * analytics action and, when its link is non-empty, opens that link in WebContentActivity.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.main.viewmodel.MovieRecommendListViewModel;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class UnitMovieRecommendView extends LinearLayout implements ViewBinder, AdapterView.OnItemClickListener {

    private final String TAG = UnitMovieRecommendView.class.getSimpleName();
    private Context context;
    private MovieRecommendListViewModel viewModel;
    private UnitMovieRecommendListView listView;
    private TextView titleView;
    /**
     * Cleared by setViewModel whenever a different model arrives, so onInit runs again on the next
     * bind.
     */
    private boolean initialized = false;

    public UnitMovieRecommendView(Context _context) {
        this(_context, null);
    }

    public UnitMovieRecommendView(Context _context, AttributeSet attrs) {
        super(_context, attrs);
        this.context = _context;
        View.inflate(_context, R.layout.main_movie_recommend_view_native, this);
    }

    /**
     * Runs lazily from bind rather than from the constructor because it needs the model's native
     * flag and title; for a non-native model listView and titleView stay null.
     */
    private void onInit() {
        if(viewModel.isNative()) {
            listView = (UnitMovieRecommendListView) findViewById(R.id.movieRecommendListView);
            listView.setOnItemClickListener(this);

            titleView = (TextView) findViewById(R.id.movieRecommendTitleView);
            titleView.setText(viewModel.getUnitTitle());
        }
    }

    @Override
    public void bind(boolean isUpBinding) {
        validViewModel();

        if (!initialized) {
            initialized = true;
            onInit();
        }

        // Unlike onInit, the list is rebound on every bind, and it always receives true whatever
        // isUpBinding was.
        if(viewModel.isNative()) {
            listView.setViewModel(viewModel);
            listView.bind(true);
        }
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setViewModel(ViewModel _viewModel) {
        // A new model is set up again on the next bind, so a reused unit shows its own title.
        if (viewModel != _viewModel) {
            initialized = false;
        }
        viewModel = (MovieRecommendListViewModel) _viewModel;
    }

    protected void validViewModel() {
        if (viewModel == null) {
            throw new IllegalArgumentException("you must be setting MovieRecommendViewModel !!!");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as the index into the view model.
        String linkUrl = viewModel.get(position).getLinkUrl();

        AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main),
                getContext().getString(R.string.ga_action_movierecommend),
                viewModel.get(position).getTitle());

        // The analytics action above is sent even when the link is empty; only the screen launch
        // is skipped.
        if (!StringUtil.isNullOrEmpty(linkUrl)) {
            Intent intent = new Intent(context, WebContentActivity.class);
            intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(linkUrl).build());
            context.startActivity(intent);
        }
    }
}
