/*
 * Shows an auto-scrolling, horizontally paged carousel of banners inside a FrameLayout, one page
 * per BannerInfoDTO. The caller passes the list to setData, registers a click listener, then calls
 * update so the adapter rebuilds its pages; setData alone changes nothing on screen. With two or
 * more banners, the adapter reports a near-endless page count and maps each position back onto the
 * list with a modulo, so the carousel loops. Each banner click is logged to analytics before it is
 * forwarded to the listener.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.dto.reservation.BannerInfoDTO;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.AutoScrollViewPager;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterSiteHeaderCard;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.BannerAdView;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view.BannerEventView;

import java.util.List;

public class BannerViewPager extends FrameLayout {

    private AutoScrollViewPager viewPager;
    /**
     * Banner list read by the adapter on every getCount and instantiateItem call, so a new list
     * only shows after update.
     */
    private List<BannerInfoDTO> viewModel;
    /**
     * May be null. Each page checks it at click time, so a listener set after the pages exist
     * still receives later clicks.
     */
    private TheaterSiteHeaderCard.IBannerClickListener listener;

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewPager = new AutoScrollViewPager(context);
        // Advances one page every 5000 ms, wraps around through setCycle, and stops scrolling
        // while the pager is touched.
        viewPager.startAutoScroll();
        viewPager.setInterval(5000);
        viewPager.setCycle(true);
        viewPager.setStopScrollWhenTouch(true);
        viewPager.setAdapter(new BannerViewPagerAdapter());
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);
        // Side padding of 32 dp in pixels (16 * density * 2). For example, density 3 gives 96 px
        // of padding and a 24 px gap between pages. With clipping off, the neighbouring pages show
        // inside that padding.
        int pagerPadding = (int) (16 * (getResources().getDisplayMetrics().density * 2));
        viewPager.setPadding(pagerPadding, 0, pagerPadding, 0);
        viewPager.setPageMargin(pagerPadding / 4);
        addView(viewPager);
    }

    public void update() {
        // Because getItemPosition returns POSITION_NONE, this discards every live page and
        // re-creates it from the current list.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index, false);
    }

    public void setData(List<BannerInfoDTO> bannerInfos) {
        viewModel = bannerInfos;
    }

    public void setOnBannerListener(TheaterSiteHeaderCard.IBannerClickListener listener) {
        this.listener = listener;
    }

    private class BannerViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Two or more banners return Integer.MAX_VALUE so paging can go on in one direction.
            // One banner gives a single, non-looping page. A null or empty list gives no pages.
            if (viewModel != null && viewModel.size() > 1) {
                return Integer.MAX_VALUE;
            } else if (viewModel != null && viewModel.size() == 1) {
                return viewModel.size();
            }
            return 0;

        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Folds the virtual position onto the list. For example, position 7 with 3 banners
            // shows banner 1.
            position = position % viewModel.size();
            View view;
            BannerInfoDTO bannerInfo = viewModel.get(position);
            // Banners typed "AD" use BannerAdView, started with load(). Every other type uses
            // BannerEventView with update(). Clicks on event banners also send the banner title to
            // analytics.
            if (TextUtils.equals(bannerInfo.getBannerType(), "AD")) {
                BannerAdView bannerView = new BannerAdView(getContext());
                bannerView.setBannerLisntener(new TheaterSiteHeaderCard.IBannerClickListener() {
                    @Override
                    public void onBannerClick(String type, String link) {
                        AnalyticsUtil.sendAction(getResources().getString(R.string.ga_reservation_category_near_recomm_theater), getResources().getString(R.string.ga_reservation_action_theater_banner));
                        if (listener != null) {
                            listener.onBannerClick(type, link);
                        }
                    }
                });

                bannerView.setData(bannerInfo);

                bannerView.load();
                view = bannerView;
            } else {
                BannerEventView bannerView = new BannerEventView(getContext());
                bannerView.setBannerLisntener(new TheaterSiteHeaderCard.IBannerClickListener() {
                    @Override
                    public void onBannerClick(String type, String link) {
                        AnalyticsUtil.sendAction(getResources().getString(R.string.ga_reservation_category_near_recomm_theater), getResources().getString(R.string.ga_reservation_action_theater_banner), bannerInfo.getBannerTitle());
                        if (listener != null) {
                            listener.onBannerClick(type, link);
                        }

                    }
                });
                bannerView.setData(bannerInfo);

                bannerView.update();
                view = bannerView;
            }


            ((ViewPager) container).addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }


        @Override
        public int getItemPosition(@NonNull Object object) {
            // Treating every page as gone is what lets notifyDataSetChanged rebuild all pages.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
