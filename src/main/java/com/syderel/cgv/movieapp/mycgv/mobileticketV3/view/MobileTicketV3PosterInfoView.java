/*
 * Shows the movie poster of a mobile ticket. bind() first paints the poster's background colour
 * (black when none is given), then, if a URL exists, starts an asynchronous download with this
 * view as the listener. A successful load clears the background and shows the bitmap. A failure, a
 * cancellation or a null bitmap re-applies the stored poster colour. translateView() shifts the
 * poster group by half of any scroll offset it is given.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketDataManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class MobileTicketV3PosterInfoView extends RelativeLayout implements ImageLoadingListener {
	
    private FrameLayout mLayoutPosterGroup;
    private ImageView mImgMoviePoster;
    private String mPosterColor;
    
    public MobileTicketV3PosterInfoView(Context context) {
        super(context);
        
        init();
    }
    
    public MobileTicketV3PosterInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }
    
    public MobileTicketV3PosterInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        init();
    }

	public MobileTicketV3PosterInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    protected void init() {
        final View view = inflate(getContext(), R.layout.mobile_ticket_v3_poster, null);
        
        mLayoutPosterGroup = (FrameLayout) view.findViewById(R.id.new_ticket_poster_group);
        mImgMoviePoster = (ImageView) view.findViewById(R.id.new_ticket_movie_poster);
        
        addView(view);

        // initialize
        initializeSettings();
    }

    public void bind(MobileTicketDataManager dataManager) {
        // movie poster
        final String moviePoster = dataManager.getMoviePosterUrl();
        // Kept in a field so the loading-error callbacks can re-apply it later.
        mPosterColor = dataManager.getMoviePosterBackgroundColor();

        if(StringUtil.isNullOrEmpty(mPosterColor)) {
            mImgMoviePoster.setBackgroundColor(Color.BLACK);
        } else {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as a hex value without the leading '#'.
            mImgMoviePoster.setBackgroundColor(Color.parseColor(mPosterColor));
        }

        if(!TextUtils.isEmpty(moviePoster)) {
            AndroidUniversalImageLoader.getInstance().downloadImage(dataManager.getMoviePosterUrl(), getContext(), this);
        }

    }

    public void translateView(float yOffset) {
        // Moves the poster at half the given rate; for example, an offset of -100 shifts it up by
        // 50 pixels.
        mLayoutPosterGroup.setTranslationY(yOffset / 2);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        errorPosterImage();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(loadedImage == null) {
            errorPosterImage();
        } else {
            // A colour of 0 is fully transparent, so the bitmap's own transparent areas do not
            // show the placeholder colour.
            mImgMoviePoster.setBackgroundColor(0);
            mImgMoviePoster.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        errorPosterImage();
    }

    private void errorPosterImage() {
        // With no poster colour, the background set in bind() (black) is left as it was.
        if(!StringUtil.isNullOrEmpty(mPosterColor)) {
            mImgMoviePoster.setBackgroundColor(Color.parseColor(mPosterColor));
        }
    }

	private void initializeSettings() {
	}
}
