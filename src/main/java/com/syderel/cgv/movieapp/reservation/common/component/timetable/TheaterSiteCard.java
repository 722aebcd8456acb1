/*
 * Card view that shows a movie's poster, title and rating image, with a detail button that opens
 * the web content screen for that movie. setViewModel casts the given model to
 * TheaterSiteCardModel and binds at once, and bind moves all data from that model into the child
 * views. Calling bind before any model is set throws a NullPointerException, because every step
 * reads viewModel.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DimensionHelper;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class TheaterSiteCard extends LinearLayout implements ViewBinder {
    private final String TAG = "TheaterSiteCard";
    private TheaterSiteCardModel viewModel;
    private ImageView posterImage;
    private TextView movieTitleTextView;
    private ImageView movieRatingImageView;
    private TextView movieDetailBtn;

    private ITheaterSiteCardListener mListener;


    public interface ITheaterSiteCardListener {
        void onWishClicked(boolean checked);
    }

    public TheaterSiteCard(Context context) {
        this(context, null);
    }

    /**
     * Inflates the row layout into this card and caches its children; the ids must exist in that
     * layout, or the fields stay null and bind fails.
     */
    public TheaterSiteCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.list_row_movie_schedule_time_table_group, this);

        posterImage = (ImageView) findViewById(R.id.iv_poster_img);
        movieTitleTextView = (TextView) findViewById(R.id.tv_movie_title);
        movieRatingImageView = (ImageView) findViewById(R.id.iv_movie_rating);
        movieDetailBtn = (TextView) findViewById(R.id.tv_movie_detail);
    }

    @Override
    public void bind(boolean refresh) {

        // The crop fills the poster frame first, then the corners are rounded with an 8 dp radius
        // converted to pixels, so the rounding applies to the cropped image.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CenterCrop()
                        , new RoundedCorners(DimensionHelper.dipToPixel(this.getContext().getResources(), 8)));

        // Loads the poster URL into the image; the default poster shows while loading and again if
        // the load fails.
        Glide.with(getContext())
                .load(viewModel.getPosterUrl())
                .placeholder(R.drawable.poster_img)
                .error(R.drawable.poster_img)
                .apply(requestOptions)
                .into(posterImage);

        movieTitleTextView.setText(viewModel.getMovieTitle());
        // Maps the rating to a drawable id and sets it as the background, not as the image source.
        int id = MovieRating.getMovieRatingImage(viewModel.getMovieRating());
        movieRatingImageView.setBackgroundResource(id);

        // A new listener is set on every bind; it reads viewModel only when clicked, so it uses
        // whichever model is current at click time.
        movieDetailBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterSiteCard / bind / go - WebContentActivity");
                Intent detailIntent = new Intent(getContext(), WebContentActivity.class);
                // The URL is built from the movie code and passed under the extra key
                // REQUEST_LOAD_WEB_URL.
                String requestLoadWebUrl = new WebContentsUrlBuilder().setMovieCode(viewModel.getMovieCode()).build();
                detailIntent.putExtra("REQUEST_LOAD_WEB_URL", requestLoadWebUrl);
                getContext().startActivity(detailIntent);
            }
        });
    }

    @Override
    public void setViewModel(ViewModel vm) {
        // Throws ClassCastException for any other model type; bind runs immediately with refresh
        // true, a flag that bind does not read.
        this.viewModel = (TheaterSiteCardModel) vm;
        bind(true);
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    public void setCardListener(ITheaterSiteCardListener listener) {
        mListener = listener;
    }
}
