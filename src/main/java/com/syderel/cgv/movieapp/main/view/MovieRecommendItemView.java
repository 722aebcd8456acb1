/*
 * Shows one recommended movie as a poster, a ticket rate, a title and a star point. The caller
 * passes a MovieRecommendViewModel through setViewModel and then calls bind, which copies the
 * model's values into the four child views.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.main.viewmodel.MovieRecommendViewModel;

public class MovieRecommendItemView extends FrameLayout implements ViewBinder {
    private MovieRecommendViewModel viewModel;
    private ImageView posterImageView;
    private TextView ticketRateTextView;
    private TextView titleTextView;
    private TextView starPointTextView;

    public MovieRecommendItemView(Context context) {
        this(context, null);
    }

    public MovieRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view, so the findViewById calls below find its children.
        inflate(getContext(), R.layout.main_movie_recommend_list_item, this);

        posterImageView = (ImageView) findViewById(R.id.img_poster);
        ticketRateTextView = (TextView) findViewById(R.id.ticketRateTextView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        starPointTextView = (TextView) findViewById(R.id.starPointTextView);
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        // Any other ViewModel type throws ClassCastException here.
        this.viewModel = (MovieRecommendViewModel) viewModel;
    }

    @Override
    public void bind(boolean isUpBinding) {
        // bind needs a model set beforehand, because a null viewModel fails on this first read.
        AndroidUniversalImageLoader.getInstance().loadImage(viewModel.getPosterUrl(), posterImageView);
        ticketRateTextView.setText(viewModel.getTicketRate());
        titleTextView.setText(viewModel.getTitle());
        starPointTextView.setText(viewModel.getStarPoint());
    }
}
