/*
 * Supplies ViewPager pages for a theater recommendation carousel, one page per
 * TheaterRecommendViewModel taken by position from the pager model given to setViewModel. The
 * constructor reads the screen width, card width and side margin once. getPageWidth uses them to
 * make each page a fraction of the screen, and onCreateView uses them to size and align the card.
 * Each page shows a poster, area, theater name and coloured badge, and a tap anywhere on it sends
 * that theater's link URL and title to the listener.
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
import com.syderel.cgv.movieapp.main.viewmodel.TheaterRecommendViewModel;
import com.syderel.cgv.movieapp.main.viewmodel.TheaterRecommendViewPagerModel;

public class TheaterRecommendPagerAdapter extends PagerAdapter {
  private LayoutInflater inflater;
  private TheaterRecommendViewPagerModel pagerViewModel;
  private int screenWidth = 0;
  private int content_width = 0;
  private int movieSelectionSideMargin = 0;

  public interface OnSelectedTheaterListener {
    void onSelectedTheater(String linkUrl, String theaterName);
  }

  private OnSelectedTheaterListener eventListener;

  public TheaterRecommendPagerAdapter(Context context) {
    inflater = LayoutInflater.from(context);
    screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    content_width = (int)context.getResources().getDimension(R.dimen.theater_recommend_width);

    movieSelectionSideMargin = (int)context.getResources().getDimension(R.dimen.movie_selection_side_margin);
  }

  @Override
  public int getCount() {
    // No pager model means zero pages, and instantiateItem then returns null.
    return pagerViewModel == null ? 0 : pagerViewModel.count();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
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
    // Pages are card plus side margin wide so more than one fits on screen; the last page also
    // keeps a trailing margin. With screen 1080, card 600 and side margin 40, inner pages are
    // 640/1080 (about 0.593) and the last is 680/1080 (about 0.630).
    if(position == getCount()-1){
      return (float)(content_width + movieSelectionSideMargin*2) / screenWidth;
    }

    return (float)(content_width + movieSelectionSideMargin) / screenWidth;
  }

  private ViewGroup onCreateView(ViewGroup container, int pos) {
    RelativeLayout layout;
    if(pos >= getCount()) {
      return null;
    }

    // Final so the click handler keeps this page's item and reports its link and title directly,
    // not a position.
    final TheaterRecommendViewModel viewModel = pagerViewModel.get(pos);

    layout = (RelativeLayout)inflater.inflate(R.layout.main_theater_recommend_list_item, container, false);
    layout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if(eventListener != null) {
          eventListener.onSelectedTheater(viewModel.getLinkUrl(), viewModel.getTheaterTitle());
        }
      }
    });

    View layout_movie_selection = layout.findViewById(R.id.layout_theater_recommend);
    LayoutParams params = (LayoutParams) layout_movie_selection.getLayoutParams();
    params.width = content_width;

    // A lone card is left-aligned after the side margin, the last of several is centered with no
    // margins, and the others are right-aligned with a left side margin.
    if(getCount() <= 1){
      layout.setGravity(Gravity.LEFT);
      params.leftMargin = movieSelectionSideMargin;
      params.rightMargin = 0;
    } else if(pos == getCount()-1){
      layout.setGravity(Gravity.CENTER_HORIZONTAL);
      params.leftMargin = 0;
      params.rightMargin = 0;
    } else {
      layout.setGravity(Gravity.RIGHT);
      params.leftMargin = movieSelectionSideMargin;
      params.rightMargin = 0;
    }

    layout_movie_selection.setLayoutParams(params);

    // poster image
    ImageView img_poster = (ImageView) layout.findViewById(R.id.img_poster);
    AndroidUniversalImageLoader.getInstance().loadImage(viewModel.getPosterUrl(), img_poster);
    img_poster.setTag(pos);

    // text
    TextView areaTitleTextView = (TextView) layout.findViewById(R.id.areaTitleTextView);
    areaTitleTextView.setText(viewModel.getAreaTitle());

    TextView theaterTitleTextView = (TextView) layout.findViewById(R.id.theaterTitleTextView);
    theaterTitleTextView.setText(viewModel.getTheaterTitle());

    TextView badgeTitleTextView = (TextView) layout.findViewById(R.id.badgeTitleTextView);
    badgeTitleTextView.setText(viewModel.getBadgeTitle());
    // The badge background is a color value taken from the view model.
    badgeTitleTextView.setBackgroundColor(viewModel.getBadgeBacgroundColor());

    // Added here as instantiateItem must; destroyItem removes this same root view, which
    // isViewFromObject matches by identity.
    container.addView(layout);

    return layout;
  }

  public void setViewModel(TheaterRecommendViewPagerModel model) {
    // Stored only; no change notification is sent.
    this.pagerViewModel = model;
  }

  public void setOnSelectedTheaterListener(OnSelectedTheaterListener listener) {
    this.eventListener = listener;
  }
}
