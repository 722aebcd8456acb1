/*
 * Shows a two-tab list of theater filters, areas and special theater types, and passes the filter
 * the user taps to the host activity. onCreate reads both filter sets from the arguments, and
 * onViewCreated wires the tabs and the list view, then loads the area list first. Each tab switch
 * builds a new TheaterFilterListViewModelImpl over the matching filter set and hands it to the
 * list view, while an indicator image slides between the two tab buttons. A row tap comes back
 * from the list view as an index, which is turned into a TheaterFilter from the tab the current
 * view model was built for.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.theaterlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.SpecialTheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;

public class TheaterFilterListFragment extends Fragment implements TheaterFilterListView.TheaterFilterListViewEventListener {

    /**
     * Length of each indicator slide, in milliseconds, as Animation.setDuration takes it.
     */
    static private final int TAB_ANIMATION_DURATION = 300;

    public interface OnClickFilterEventListener {

        void onClickFilterItem(TheaterFilter filter);
    }

    private enum TAB_TYPE {
        AREA,
        SPECIAL;
    }

    private TheaterFilters areas;
    private TheaterFilters specialTheaterTypes;
    private SpecialTheatersGroup specialTheatersGroup;
    private TheaterFilterListView filterListView;
    private OnClickFilterEventListener eventListener;
    private TheaterFilterListViewModel filterListViewModel;
    /**
     * Tab the buttons currently show as selected; it blocks re-selecting the same tab and sets the
     * resting tab backgrounds. The default AREA matches the area list that onViewCreated loads.
     */
    private TAB_TYPE mTabTaye = TAB_TYPE.AREA;

    private ImageView mAnimTab;
    private TextView mBtnArea;
    private TextView mBtnSpecial;
    private AnimationSet mToLeftAnim;
    private AnimationSet mToRightAnim;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement the listener; any other context fails here with a
            // message naming it, so the fragment is never attached without a place to send clicks.
            eventListener = (OnClickFilterEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnClickFilterEventListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both sets are read under their class names, so the caller must store them under the same
        // keys; getArguments() must not be null here.
        areas = (TheaterFilters) (getArguments().getSerializable(TheaterFilters.class.getName()));
        specialTheatersGroup = (SpecialTheatersGroup) getArguments().getSerializable(SpecialTheatersGroup.class.getName());
        // Must run after specialTheatersGroup is read, since getSpecialTypes reads it.
        specialTheaterTypes = getSpecialTypes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reservation_area_section_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tabs are set up first; the list view must be found and assigned before
        // invokeCommandChangeFilter, which calls setViewModel on it.
        initTabComponent(view);

        filterListView = (TheaterFilterListView) view.findViewById(R.id.area_listview);
        filterListView.setEventListener(this);

        invokeCommandChangeFilter(0);
    }

    @Override
    public void onClickFilterItem(int index) {
        // The tab index is the ordinal of the filter type the current view model was built with,
        // so case 0 maps to areas and case 1 to special types only when AREA and SPECIAL have
        // ordinals 0 and 1. Any other index drops the tap.
        switch (filterListViewModel.getSelectedTabIndex()) {
            case 0:
                occurEventOnClickFilterItem(areas.get(index));
                break;
            case 1:
                occurEventOnClickFilterItem(specialTheaterTypes.get(index));
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the list view's model with one over the chosen set, where 0 is areas and 1 is
     * special types. Any other index keeps the previous model and just hands it to the list view
     * again.
     */
    private void invokeCommandChangeFilter(int index) {
        switch (index) {
            case 0:
                filterListViewModel = new TheaterFilterListViewModelImpl(TheaterFilter.TheaterFilterType.AREA, areas);
                break;
            case 1:
                filterListViewModel = new TheaterFilterListViewModelImpl(TheaterFilter.TheaterFilterType.SPECIAL, specialTheaterTypes);
                break;
        }
        filterListView.setViewModel(filterListViewModel);
    }

    private void occurEventOnClickFilterItem(TheaterFilter item) {
        if (eventListener != null) {
            eventListener.onClickFilterItem(item);
        }
    }

    /**
     * Writes each special type's theater count in place, taken from the group's count at the same
     * position, so the group's type list and its counts must be in the same order.
     */
    private TheaterFilters getSpecialTypes() {
        TheaterFilters types = specialTheatersGroup.getSpecialTypes();
        for (int i = 0; i < types.count(); i++) {
            types.get(i).setTheaterCount(specialTheatersGroup.getTheatersCount(i));
        }
        return types;
    }

    private void initTabComponent(View view) {
        mAnimTab = (ImageView) view.findViewById(R.id.movie_list_anim_tab);
        // The indicator shows only while a slide runs; it starts hidden, and each animation end
        // hides it again.
        mAnimTab.setVisibility(View.INVISIBLE);

        mBtnArea = view.findViewById(R.id.tab_area);
        mBtnArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, so the slide does not
                // replay and the list is not rebuilt.
                if (mTabTaye == TAB_TYPE.AREA) {
                    return;
                }
                mTabTaye = TAB_TYPE.AREA;
                // mToLeftAnim is assigned further down in this method; clicks cannot arrive before
                // the method returns, so it is set by then.
                mAnimTab.startAnimation(mToLeftAnim);
                invokeCommandChangeFilter(0);
            }
        });

        mBtnSpecial = view.findViewById(R.id.tab_special);
        mBtnSpecial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTabTaye == TAB_TYPE.SPECIAL) {
                    return;
                }
                mTabTaye = TAB_TYPE.SPECIAL;
                // Same pattern as the area tab, sliding the other way and loading the special
                // list.
                mAnimTab.startAnimation(mToRightAnim);
                invokeCommandChangeFilter(1);
            }
        });

        /** Set anim to left */
        TranslateAnimation processRightAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.75f, Animation.RELATIVE_TO_SELF, -0.75f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        // Slides the indicator from 0.75 to -0.75 of its own width, right to left, with no
        // vertical move. Fill is off, so it does not hold the end position, and the end listener
        // hides it anyway.
        processRightAnim.setDuration(TAB_ANIMATION_DURATION);
        processRightAnim.setFillEnabled(false);

        mToLeftAnim = new AnimationSet(false);
        mToLeftAnim.addAnimation(processRightAnim);
        mToLeftAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // During the slide both tabs lose their drawable background, so only the moving
                // indicator marks the change; the end listener gives the drawable to the newly
                // selected tab.
                mAnimTab.setVisibility(View.VISIBLE);
                mBtnArea.setBackgroundColor(0xffffff);
                mBtnSpecial.setBackgroundColor(0xffffff);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the indicator leaves the area tab's drawable as the only selection mark.
                mAnimTab.setVisibility(View.GONE);
                mBtnArea.setBackgroundResource(R.drawable.tab);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        /** Set anim to right */
        TranslateAnimation processLeftAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -0.75f, Animation.RELATIVE_TO_SELF, 0.75f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        // Mirror of the left slide: from -0.75 to 0.75 of its own width, left to right.
        processLeftAnim.setDuration(TAB_ANIMATION_DURATION);
        processLeftAnim.setFillEnabled(false);

        mToRightAnim = new AnimationSet(false);
        mToRightAnim.addAnimation(processLeftAnim);
        mToRightAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mAnimTab.setVisibility(View.VISIBLE);
                mBtnArea.setBackgroundColor(0xffffff);
                mBtnSpecial.setBackgroundColor(0xffffff);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimTab.setVisibility(View.GONE);
                mBtnSpecial.setBackgroundResource(R.drawable.tab);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Sets the resting tab look to match mTabTaye without any animation; on first creation
        // that is AREA.
        if (mTabTaye == TAB_TYPE.AREA) {
            mBtnArea.setBackgroundResource(R.drawable.tab);
            mBtnSpecial.setBackgroundColor(0xffffff);
        } else {
            mBtnArea.setBackgroundColor(0xffffff);
            mBtnSpecial.setBackgroundResource(R.drawable.tab);
        }
    }
}
