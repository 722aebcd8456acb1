/*
 * Shows two tabs of theaters, a regional theater list and a special-theater type list, as two
 * fragments declared in the layout, with only the one matching viewType visible. onCreate builds
 * the TheaterListService, lets the intent switch the starting tab to SPECIAL, and on a fresh start
 * asks the service for theaters and the device location. The service reports back through this
 * activity's listener methods: each result is pushed to the matching fragment via updateView, and
 * a location result triggers refreshLocationTheaters. Fragment references are looked up in
 * onPostCreate, and the visibility and tab code depends on that lookup having run first.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.SpecialTheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.TheaterListService;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;

import java.util.Locale;

public class TheaterListActivity extends BaseActivity implements OnCloseFragmentEventListener, TheaterListService.ServiceEventListener, TheaterListFragment.OnRefreshNearTheaterEventListener {

    public static String QUALIFIED_NAME = TheaterListActivity.class.getName().toLowerCase(Locale.KOREA);
    public static String BROADCAST_TYPE = "BROADCAST_TYPE";
    public static String SETTING_FAVORITE_THEATER = "SETTING_FAVORITE_THEATER";
    public static String SELECTED_THEATER = "SELECTED_THEATER";
    public static String SELECTED_FILTER = "SELECTED_FILTER";
    public static String SELECTED_SPECIAL_FILTER = "SELECTED_SPECIAL_FILTER";
    public static String REFRESH_NEAR_THEATER = "REFRESH_NEAR_THEATER";
    /**
     * 뷰 타입(특별관 vs 지역상영관)
     */
    private TheaterType viewType;
    /**
     * Null until initFragment runs in onPostCreate.
     */
    private TheaterListFragment theaterListFragment;
    private SpecialTypeListFragment specialTheaterListFragment;
    private TextView theaterButton;
    private TextView specialTheaterButton;
    private TheaterListService service;
    private ImageView mAnimTab;
    /**
     * Milliseconds, because TranslateAnimation.setDuration takes milliseconds; used by both tab
     * slides.
     */
    private static final int TAB_ANIMATION_DURATION = 300;
    /**
     * Played when switching to the ALL tab; mToRightAnim is played when switching to SPECIAL.
     */
    private AnimationSet mToLeftAnim;
    private AnimationSet mToRightAnim;
    private TextView mBtnArea;
    private TextView mBtnSpecial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reservation_theaterlist_activity);
        // initData must run first: it creates the service that handleIntent's caller and
        // initService use, and it sets the ALL default that handleIntent may override.
        initData();
        handleIntent(getIntent());
        // Only a fresh start loads data; a restored instance is closed in onRestoreInstanceState
        // instead.
        if (savedInstanceState == null) initService();
    }

    /**
     * Loads the theater list, then starts the location lookup, whose fix arrives later in
     * onLoadMyLocation.
     */
    private void initService() {
        service.loadTheaters();
        service.loadMyLocation();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Fragment lookup, visibility and tab setup run after onCreate, so the fragments from the
        // layout can be found by id.
        initFragment();
        setFragmentVisibility();
        initTabComponent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name of whichever tab is current when the screen returns to the
        // foreground.
        AnalyticsUtil.sendScreenName(isAllTheaterTab() ? getString(R.string.ga_theaterlist) : getString(R.string.ga_specialtheatertypelist));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A recreated activity is not rebuilt, because onCreate skipped loading for it; it reports
        // RESULT_CANCELED to the caller and closes.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void initData() {
        viewType = TheaterType.ALL;
        service = new TheaterListService(this);
        service.setEventListener(this);
    }

    private void handleIntent(Intent intent) {
        // viewType keeps its ALL default unless the intent has an extra keyed by the enum's class
        // name.
        if (intent != null && intent.hasExtra(TheaterType.class.getName())) {
            viewType = (TheaterType) intent.getSerializableExtra(TheaterType.class.getName());
            // A SPECIAL start also changes the second right action bar icon.
            if (viewType == TheaterType.SPECIAL)
                changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_RIGHT_SECOND_ICON, true);
        }
    }

    private void initFragment() {
        theaterListFragment = (TheaterListFragment) getSupportFragmentManager().findFragmentById(R.id.theaterListFragment);
        specialTheaterListFragment = (SpecialTypeListFragment)getSupportFragmentManager().findFragmentById(R.id.specialTypeListFragment);
    }

    /**
     * Finds the fragment by id and forwards params unchanged only if it implements
     * OnUpdateFragmentEventListener; otherwise the data is dropped. For example,
     * onLoadTheatersGroup passes (filters, theatersGroup) in that order.
     */
    private void updateFragment(int id, Object... params) {
        Class interfaceClass = OnUpdateFragmentEventListener.class;
        Fragment fragment = getSupportFragmentManager().findFragmentById(id);
        if (interfaceClass.isAssignableFrom(fragment.getClass())) {
            OnUpdateFragmentEventListener onUpdateFragmentEventListener = (OnUpdateFragmentEventListener) fragment;
            onUpdateFragmentEventListener.updateView(params);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before base teardown so the service does not report a fix to a
        // destroyed activity.
        service.stopMyLocation();
        super.onDestroy();
    }

    /**
     * Shows one fragment and hides the other in a single transaction, so exactly one list is
     * visible for the current viewType.
     */
    private void setFragmentVisibility() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isAllTheaterTab()) {
            transaction.show(theaterListFragment);
            transaction.hide(specialTheaterListFragment);
        } else {
            transaction.show(specialTheaterListFragment);
            transaction.hide(theaterListFragment);
        }
        transaction.commit();
    }

    @Override
    public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
        // Only BACK_BUTTON is consumed: the activity closes with a slide-down exit and returns
        // DONE; any other event is returned unchanged for the caller to handle.
        switch (event) {
            case BACK_BUTTON:
                finish();
                overridePendingTransition(0, R.anim.dialog_slide_down);
                event = ActionBarEventHandler.ActionBarEvent.DONE;
                break;
        }
        return event;
    }

    @Override
    public void onClose(Fragment f) {

    }

    private boolean isAllTheaterTab() {
        // True only for ALL; both the analytics name and fragment visibility branch on it.
        return viewType.equals(TheaterType.ALL);
    }

    @Override
    public void onLoadTheatersGroup(TheaterFilters filters, TheatersGroup theatersGroup) {
        updateFragment(R.id.theaterListFragment, filters, theatersGroup);
    }

    @Override
    public void onLoadSpecialTheatersGroup(SpecialTheatersGroup specialTheatersGroup) {
        updateFragment(R.id.specialTypeListFragment, specialTheatersGroup);
    }

    @Override
    public void onLoadMyLocation(Location myLocation) {
        // Each location fix triggers a refresh of the location-based theaters.
        service.refreshLocationTheaters(myLocation);
    }

    @Override
    public void onError(String code, String message) {
        // Only the message is shown; the error code is ignored.
        AlertDialogHelper.showInfo(this, message);
    }

    @Override
    public void refreshTheater() {
        // Called through the refresh listener interface; here location is requested before
        // theaters, the reverse of initService.
        service.loadMyLocation();
        service.loadTheaters();
    }

    private void initTabComponent() {

        mAnimTab = (ImageView) findViewById(R.id.movie_list_anim_tab);
        // The sliding indicator stays hidden except while a tab animation runs; outside that, the
        // selected tab is marked by the tab drawable background.
        mAnimTab.setVisibility(View.INVISIBLE);

        mBtnArea = (TextView) findViewById(R.id.tab_all);
        mBtnArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on the already selected tab does nothing; the screen name is sent only
                // if the list fragment is currently hidden.
                if (viewType  != TheaterType.ALL) {
                    mAnimTab.startAnimation(mToLeftAnim);


                    if (theaterListFragment != null && theaterListFragment.isHidden()) {
                        AnalyticsUtil.sendScreenName(getString(R.string.ga_theaterlist));
                    }

                    viewType = TheaterType.ALL;
                    setFragmentVisibility();
                }
            }
        });

        mBtnSpecial = (TextView) findViewById(R.id.tab_special);
        mBtnSpecial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the ALL tab handler for SPECIAL, using the rightward slide.
                if (viewType  != TheaterType.SPECIAL) {
                    mAnimTab.startAnimation(mToRightAnim);

                    if (specialTheaterListFragment != null && specialTheaterListFragment.isHidden()) {
                        AnalyticsUtil.sendScreenName(getString(R.string.ga_specialtheatertypelist));
                    }

                    viewType = TheaterType.SPECIAL;
                    setFragmentVisibility();
                }
            }
        });

        // RELATIVE_TO_SELF makes the values fractions of the indicator's width: with a 200px
        // indicator it starts 150px right of its place and ends 150px left, so it moves leftward;
        // y does not change.
        TranslateAnimation animRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF
                , 0.75f, TranslateAnimation.RELATIVE_TO_SELF, -0.75f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animRight.setDuration(TAB_ANIMATION_DURATION);
        // The end position is not held; onAnimationEnd hides the indicator anyway.
        animRight.setFillEnabled(false);
        mToLeftAnim = new AnimationSet(false);
        mToLeftAnim.addAnimation(animRight);

        mToLeftAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mAnimTab.setVisibility(View.VISIBLE);

                // During the slide both tabs are transparent (alpha 0), so only the moving
                // indicator marks the selection until the end callback sets the drawable on the
                // destination tab.
                mBtnArea.setBackgroundColor(0x00FFFFFF);
                mBtnSpecial.setBackgroundColor(0x00FFFFFF);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimTab.setVisibility(View.GONE);

                mBtnArea.setBackgroundResource(R.drawable.tab);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Mirror of the leftward slide: from -0.75 to 0.75 of the indicator width, moving right
        // toward the SPECIAL tab.
        TranslateAnimation animLeft = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF
                , -0.75f, TranslateAnimation.RELATIVE_TO_SELF, 0.75f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animLeft.setDuration(TAB_ANIMATION_DURATION);
        animLeft.setFillEnabled(false);

        mToRightAnim = new AnimationSet(false);
        mToRightAnim.addAnimation(animLeft);
        mToRightAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mAnimTab.setVisibility(View.VISIBLE);

                mBtnArea.setBackgroundColor(0x00FFFFFF);
                mBtnSpecial.setBackgroundColor(0x00FFFFFF);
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

        // Sets the starting highlight without animation to match the viewType chosen from the
        // intent.
        if (viewType == TheaterType.ALL) {
            mBtnArea.setBackgroundResource(R.drawable.tab);
            mBtnSpecial.setBackgroundColor(0x00FFFFFF);
        } else {
            mBtnArea.setBackgroundColor(0x00FFFFFF);
            mBtnSpecial.setBackgroundResource(R.drawable.tab);
        }

    }

    /**
     * Passed in the intent as a Serializable extra keyed by this enum's class name.
     */
    public enum TheaterType {ALL, SPECIAL}
}
