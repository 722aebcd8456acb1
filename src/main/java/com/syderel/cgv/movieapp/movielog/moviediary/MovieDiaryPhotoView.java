/*
 * Shows one diary photo page: it loads the model's image path into an ImageView and overlays a
 * play button when the photo is a movie trailer. setViewModel must come before bind.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class MovieDiaryPhotoView extends FrameLayout implements ViewBinder {

    private MovieDiaryPhotoViewModel viewModel;

    private ImageView imageView;
    private ImageView playButtonImageView;

    public MovieDiaryPhotoView(Context context) {
        this(context, null);
    }

    public MovieDiaryPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.movielog_diarylist_sublist_item, this);
        imageView = (ImageView) findViewById(R.id.subimage);
        playButtonImageView = (ImageView) findViewById(R.id.play_button_image_view);
    }

    @Override
    public void bind(boolean rebind) {
        // The poster placeholder drawable is passed along with the path, so the view has an image
        // to show when the path yields none.
        AndroidUniversalImageLoader.getInstance()
                .loadImage(viewModel.getImagePath(), imageView, R.drawable.movielogdiary_poster_nodata);

        playButtonImageView.setVisibility(viewModel.isMovieTrailer() ? VISIBLE : GONE);
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (MovieDiaryPhotoViewModel) viewModel;
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }
}
