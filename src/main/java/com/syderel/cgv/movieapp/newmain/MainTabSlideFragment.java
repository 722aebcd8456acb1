package com.syderel.cgv.movieapp.newmain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;

/**
 * The main screen's content: a tab strip over a pager of the six web tabs, in MainTabPageType
 * order. Each tab starts on its default page, or on the URL given with the pending tab in
 * MainSelectTabManager.
 */
public class MainTabSlideFragment extends Fragment implements MainTabWebContentsBaseFragment.MainTapSlideFragmentListener {

    public static final String TAG = "MainTabSlideFragment";

    private static final int[] TAB_TITLES = {
            R.string.main_tab_home, R.string.main_tab_event, R.string.main_tab_fast_order,
            R.string.main_tab_giftshop, R.string.main_tab_cgv, R.string.main_tab_movie
    };

    private View mRootView;
    private MainTabLayout mMainTabLayout;
    private HorizontalScrollingViewPager mMainViewPager;
    private MainTabPagerAdapter mMainTabPagerAdapter;

    public static MainTabSlideFragment newInstance() {
        return new MainTabSlideFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CJLog.d(getClass().getSimpleName(), "devLog / MainTabSlideFragment / onCreateView");
        mRootView = inflater.inflate(R.layout.main_tab_slide_fragment, container, false);
        mMainViewPager = (HorizontalScrollingViewPager) mRootView.findViewById(R.id.main_pager);
        mMainTabPagerAdapter = new MainTabPagerAdapter(getChildFragmentManager());
        mMainViewPager.setAdapter(mMainTabPagerAdapter);
        mMainTabLayout = (MainTabLayout) mRootView.findViewById(R.id.main_tab_layout);
        mMainTabLayout.setupWithViewPager(mMainViewPager);
        return mRootView;
    }

    /**
     * Null before the pager has created the selected page.
     */
    public MainTabWebContentsBaseFragment getSelectedTabFragment() {
        if (mMainViewPager == null || mMainTabPagerAdapter == null) {
            return null;
        }
        return mMainTabPagerAdapter.getCreatedFragment(mMainViewPager.getCurrentItem());
    }

    public int getSelectedTabFragmentPageNumber() {
        return mMainViewPager != null ? mMainViewPager.getCurrentItem() : -1;
    }

    /**
     * Shows the tab of the given MainTabPageType page number; other numbers are ignored. A URL
     * set with the pending tab in MainSelectTabManager is loaded in that tab.
     */
    public void setMainCurrentViewPage(int pageNumber) {
        CJLog.d(getClass().getSimpleName(), "devLog / MainTabSlideFragment / setMainCurrentViewPage : " + pageNumber);
        if (mMainViewPager == null || pageNumber < 0 || pageNumber >= TAB_TITLES.length) {
            return;
        }
        mMainViewPager.setCurrentItem(pageNumber, false);

        String tabUrl = MainSelectTabManager.getInstance().takeNextMainResumeTabPageUrl();
        if (!StringUtil.isNullOrEmpty(tabUrl)) {
            MainTabWebContentsBaseFragment fragment = mMainTabPagerAdapter.getCreatedFragment(pageNumber);
            if (fragment != null) {
                fragment.setRoadUrl(tabUrl);
                fragment.loadUrl();
            } else {
                mMainTabPagerAdapter.setStartUrl(pageNumber, tabUrl);
            }
        }
    }

    /**
     * Reloads the default page of every tab the pager has created.
     */
    public void setAllTabPageRefresh() {
        if (mMainTabPagerAdapter == null) {
            return;
        }
        for (int i = 0; i < mMainTabPagerAdapter.getCount(); i++) {
            MainTabWebContentsBaseFragment fragment = mMainTabPagerAdapter.getCreatedFragment(i);
            if (fragment != null && fragment.getCGVWebView() != null) {
                fragment.refreshUrl();
            }
        }
    }

    @Override
    public void setViewPagerScrolling(boolean isEnable) {
        if (mMainViewPager != null) {
            mMainViewPager.setScrollingEnabled(isEnable);
        }
    }

    private class MainTabPagerAdapter extends FragmentPagerAdapter {

        private final MainTabWebContentsBaseFragment[] mCreatedFragments = new MainTabWebContentsBaseFragment[TAB_TITLES.length];
        private final String[] mStartUrls = new String[TAB_TITLES.length];

        MainTabPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            switch (MainTabPageType.from(position)) {
                case EVENT_TAB_PAGE:
                    return EventTabWebContentsFragment.newInstance();
                case FAST_ORDER_TAB_PAGE:
                    return FastOrderTabWebContentsFragment.newInstance();
                case GIFTSHOP_PAGE:
                    return GiftShopTabWebContentsFragment.newInstance();
                case CGV_TAB_PAGE:
                    return CGVTabWebContentsFragment.newInstance();
                case MOVIE_TAB_PAGE:
                    return MovieTabWebContentsFragment.newInstance();
                default:
                    return HomeTabWebContentsFragment.newInstance();
            }
        }

        /**
         * Also takes the fragments the manager restored, so each tab gets its listener and start
         * page whether it is new or not.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MainTabWebContentsBaseFragment fragment = (MainTabWebContentsBaseFragment) super.instantiateItem(container, position);
            fragment.setMainTapSlideFragmentListener(MainTabSlideFragment.this);
            if (mStartUrls[position] != null) {
                fragment.setRoadUrl(mStartUrls[position]);
                mStartUrls[position] = null;
            } else if (fragment.getRoadUrl() == null) {
                fragment.setRoadUrl(fragment.getDefaultPageUrl());
            }
            mCreatedFragments[position] = fragment;
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            mCreatedFragments[position] = null;
        }

        MainTabWebContentsBaseFragment getCreatedFragment(int position) {
            return position >= 0 && position < mCreatedFragments.length ? mCreatedFragments[position] : null;
        }

        void setStartUrl(int position, String url) {
            mStartUrls[position] = url;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TAB_TITLES[position]);
        }
    }
}
