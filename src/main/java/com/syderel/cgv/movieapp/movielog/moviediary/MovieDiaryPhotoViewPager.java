/*
 * Holds a ViewPager of diary photos inside a list row. An inner adapter builds one
 * MovieDiaryPhotoView per entry in the MovieDiaryPhotoViewPagerModel. setViewModel installs a
 * fresh adapter, and bind only tells that adapter its data changed, so setViewModel must run
 * before bind. A touch listener on the pager finds the enclosing ListView and toggles whether it
 * may intercept touches, so horizontal swipes page the photos while vertical drags scroll the
 * list.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class MovieDiaryPhotoViewPager extends FrameLayout implements ViewBinder {

    private MovieDiaryPhotoViewPagerModel viewModel;
    private ViewPager viewPager;

    /**
     * The fields below keep the down coordinates across events of one gesture; MOVE and UP both
     * measure from them.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener()
    {
        private float xAtDown;
        private float xAtUp;
        private float yAtDown;
        private float yAtUp;
        private float xDiff;
        private float yDiff;

        @Override
        public boolean onTouch(View view, MotionEvent p_oMotionEvent)
        {
            switch(p_oMotionEvent.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    this.xAtDown = p_oMotionEvent.getX();
                    this.yAtDown = p_oMotionEvent.getY();
                    break;

                case MotionEvent.ACTION_UP:
                    this.xAtUp = p_oMotionEvent.getX();
                    this.yAtUp = p_oMotionEvent.getY();

                    // Example: down at (100,40) and up at (180,60) gives xDiff 80 and yDiff 20, so
                    // the list may intercept again. Down at (100,40) and up at (130,200) gives
                    // xDiff 30, under 50, so it returns early and leaves the setting unchanged.
                    this.xDiff = Math.abs(this.xAtDown - this.xAtUp);
                    this.yDiff = Math.abs(this.yAtDown - this.yAtUp);

                    if (this.xDiff < 50) {
                        return false;
                    }

                    if (this.xDiff > this.yDiff)
                    {
                        getListViewParent(view).requestDisallowInterceptTouchEvent(false);
                    }
                    else
                    {
                        getListViewParent(view).requestDisallowInterceptTouchEvent(true);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // While dragging, once the X is more than 150 px from the down X, the list
                    // is kept from intercepting so the pager keeps the swipe.
                    if (Math.abs(this.xAtDown - p_oMotionEvent.getX()) > 150) {
                        getListViewParent(view).requestDisallowInterceptTouchEvent(true);
                    } else {
                        // Within 150 px of the down X, the list is allowed to intercept, so a
                        // mostly vertical drag still scrolls the list.
                        getListViewParent(view).requestDisallowInterceptTouchEvent(false);
                    }
                    break;
            }

            // Returning false lets the ViewPager still run its own touch handling on every event.
            return false;
        }

        // Walks up the parents to the nearest ListView ancestor; it returns null when there is
        // none.
        private ViewParent getListViewParent(View view) {

            ViewParent parent = view.getParent();

            while (parent != null) {
                if (ListView.class.isAssignableFrom(parent.getClass()))
                {
                    break;
                }
                else
                {
                    parent = parent.getParent();
                }
            }

            return parent;
        }
    };

    public MovieDiaryPhotoViewPager(Context context) {
        this(context, null);
    }

    public MovieDiaryPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        viewPager = new ViewPager(context);
        // A negative page margin makes neighboring pages overlap by 40 dp; at density 2 that is
        // -80 px.
        viewPager.setPageMargin(-(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        // Up to 3 pages on each side of the current one are kept alive.
        viewPager.setOffscreenPageLimit(3);

        viewPager.setOnTouchListener(mOnTouchListener);

        addView(viewPager);
    }

    @Override
    public void bind(boolean rebind) {
        // Only notifies the adapter; the adapter itself is created in setViewModel.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (MovieDiaryPhotoViewPagerModel) viewModel;
        // A new adapter per model makes the pager rebuild its pages for the new entry; the adapter
        // reads the outer viewModel field.
        viewPager.setAdapter(new MovieDiaryPhotoViewPagerAdapter());
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    private class MovieDiaryPhotoViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewModel.count();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Each page gets a new photo view that is bound right away; destroyItem removes it
            // from the pager.
            MovieDiaryPhotoView view = new MovieDiaryPhotoView(getContext());
            view.setViewModel(viewModel.get(position));
            view.bind(true);
            ((ViewPager) container).addView(view);
            return view;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the view itself, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, and restoreState ignores what it is given.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }
}
