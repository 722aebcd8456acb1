/*
 * Supplies ViewPager pages for a movie selection carousel, one page per item of the
 * MovieSelectionViewModel given to setViewModel. The constructor reads the screen width and the
 * dimension resources once. getPageWidth uses them to make the first and last pages a fraction of
 * the screen while inner pages take a full page. onCreateView uses them to size and align the
 * card, inflates the page, fills it from the view model by position and adds it to the container.
 * Taps on the video image, poster or outlink icon report that position to the registered listener.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.main.viewmodel.MovieSelectionViewModel;

public class MovieSelectionPagerAdapter extends PagerAdapter {
  private LayoutInflater inflater;
  private MovieSelectionViewModel viewModel;
  private int screenWidth = 0;
  /**
   * Card width in pixels from the movie_selection_width dimension; onCreateView forces each card
   * to this width.
   */
  private int content_width = 0;
  private int movie_selection_gap = 0;
  private int pageMargin = 0;
  private int movieSelectionSideMargin = 0;

  /**
   * Each callback gets the adapter position of the tapped page, read from the tapped view's tag.
   */
  public interface OnSelectedMovieSelectionListener{
    void onSelectedOutLink(int position);
    void onSelectedPlayBtn(int position);
    void onSelectedPoster(int position);
  }

  private OnSelectedMovieSelectionListener eventListener;

  public MovieSelectionPagerAdapter(Context context) {
    inflater = LayoutInflater.from(context);
    screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    content_width = (int)context.getResources().getDimension(R.dimen.movie_selection_width);
    movie_selection_gap = (int)context.getResources().getDimension(R.dimen.movie_selection_gap);

    // Screen space left beside one card and one gap; for example screen 1080, card 800 and gap 20
    // give 260. Only getPageWidth reads it.
    pageMargin = screenWidth-content_width-movie_selection_gap;
    movieSelectionSideMargin = (int)context.getResources().getDimension(R.dimen.movie_selection_side_margin);
  }

  @Override
  public int getCount() {
    // With no view model set the pager has zero pages, so instantiateItem returns null for every
    // position.
    return viewModel == null ? 0 : viewModel.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Identity works because instantiateItem returns the page's root layout itself as the key.
    return view == object;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View)object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    return position < getCount() ? onCreateView(container, position) : null;
  }

  @Override
  public float getPageWidth(int position) {
    // Edge pages are narrower than the screen so the neighbouring card shows; inner pages fill it.
    // With screen 1080, card 800, gap 20 and side margin 40: pageMargin is 260, (260-20)/2 is 120
    // by integer division, and 40-20 is 20, so the width is (1080-120+20)/1080, about 0.907. A
    // single page is both first and last and gets this width too.
    return position == 0 || position == getCount()-1 ? (float)(screenWidth - (pageMargin - movie_selection_gap)/2 + (movieSelectionSideMargin-movie_selection_gap))/screenWidth : 1;
  }

  private ViewGroup onCreateView(ViewGroup container, int pos) {
    RelativeLayout layout = null;
    if(pos >= getCount()) {
      return layout;
    }

    layout = (RelativeLayout) inflater.inflate(R.layout.main_movie_selection_pager_item, container, false);

    View layout_movie_selection = layout.findViewById(R.id.layout_movie_selection);
    LayoutParams params = (LayoutParams) layout_movie_selection.getLayoutParams();
    params.width = content_width;

    // A lone card is centered with no margins, the first card sits left after the side margin, the
    // last sits right before it, and inner cards are centered.
    if(getCount() <= 1){
      layout.setGravity(Gravity.CENTER_HORIZONTAL);
      params.leftMargin = 0;
      params.rightMargin = 0;
    } else if(pos == 0){
      layout.setGravity(Gravity.LEFT);
      params.leftMargin = movieSelectionSideMargin;
      params.rightMargin = 0;
    } else if(pos == getCount()-1){
      layout.setGravity(Gravity.RIGHT);
      params.leftMargin = 0;
      params.rightMargin = movieSelectionSideMargin;
    } else{
      layout.setGravity(Gravity.CENTER_HORIZONTAL);
      params.leftMargin = 0;
      params.rightMargin = 0;
    }

    // Reapplied so the width and margins written into the params take effect.
    layout_movie_selection.setLayoutParams(params);

    // video image
    ImageView img_video = (ImageView) layout.findViewById(R.id.img_video);
    AndroidUniversalImageLoader.getInstance().loadImage(viewModel.getVideoImgUrl(pos), img_video);
    // The position is kept on the view for the click handler; eventListener is read at tap time,
    // so a listener set later still gets taps on existing pages.
    img_video.setTag(pos);

    img_video.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if(eventListener != null) {
          int pos = (Integer)v.getTag();
          eventListener.onSelectedPlayBtn(pos);
        }
      }
    });

    // poster image
    ImageView img_poster = (ImageView) layout.findViewById(R.id.img_poster);
    AndroidUniversalImageLoader.getInstance().loadImage(viewModel.getPosterImgUrl(pos), img_poster);
    img_poster.setTag(pos);

    img_poster.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if(eventListener != null) {
          int pos = (Integer)v.getTag();
          eventListener.onSelectedPoster(pos);
        }
      }
    });

    // text
    TextView text01 = (TextView) layout.findViewById(R.id.text01);
    text01.setText(viewModel.getText01(pos));

    TextView text02 = (TextView) layout.findViewById(R.id.text02);
    text02.setText(viewModel.getText02(pos));

    TextView open_date = (TextView) layout.findViewById(R.id.open_date);
    // Surrounding whitespace is trimmed from the open date before display.
    open_date.setText(viewModel.getOpenDate(pos).trim());

    // rating name
    TextView rating_name = (TextView) layout.findViewById(R.id.rating_name);
    rating_name.setText(viewModel.getRatingName(pos));

    // outside link
    ImageView img_outlink = (ImageView) layout.findViewById(R.id.img_outlink);
    img_outlink.setTag(pos);

    img_outlink.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if(eventListener != null) {
          int pos = (Integer)v.getTag();
          eventListener.onSelectedOutLink(pos);
        }
      }
    });

    // The page adds itself to the container, as instantiateItem must; destroyItem removes this
    // same view.
    container.addView(layout);

    return layout;
  }

  /**
   * Only stores the reference; getCount and onCreateView read it on each call, and no change
   * notification is sent here.
   */
  public void setViewModel(MovieSelectionViewModel model) {
    this.viewModel = model;
  }

  public void setOnSelectedMovieSelectionListener(OnSelectedMovieSelectionListener listener) {
    this.eventListener = listener;
  }
}
