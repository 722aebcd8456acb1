/*
 * Shows the movie picker. Two list fetches fill the arthouse and normal MovieFilter entries held
 * in movieFilters. selectedMovieFilter, switched by the ALL/ART tabs and by each fetch result,
 * decides which movies and attributes the current MovieEventViewFragment displays. The action bar
 * toggles between list and grid fragments. A picked movie is handed back to the caller through
 * setResult before the activity closes. A scroll-to-top button appears after a touch and fades out
 * after a delay driven by handler.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker.BackgroundWorkEventListener;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker.BackgroundWorkResult;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.fragment.FragmentFactory;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler.ActionBarEvent;
import com.syderel.cgv.movieapp.common.navigation.ActionBarManager;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.GlobalIndicator;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttributes;
import com.syderel.cgv.movieapp.domain.reservation.MovieFilter;
import com.syderel.cgv.movieapp.domain.reservation.MovieFilter.MovieFilterType;
import com.syderel.cgv.movieapp.domain.reservation.MovieFilters;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.dto.reservation.ListAllMovieWithTypeAndPoster;
import com.syderel.cgv.movieapp.dto.reservation.ListAllMovieWithTypeAndPosterDTOConverter;
import com.syderel.cgv.movieapp.legacy.reservation.ListAllMovieWithTypeAndPosterBackgroundWork;
import com.syderel.cgv.movieapp.reservation.common.component.BannerLayout;

import java.util.List;

/**
 * 영화 선택 화면
 */
public class MovieListActivity extends BaseActivity implements
		OnCloseFragmentEventListener, BackgroundWorkEventListener {
	
	private static final String TAG = MovieListActivity.class.getSimpleName();

	/** 영화 선택 화면 식별자 */
	public static final int MOVIE_LIST_ACTIVITY = 1000;
	/**
	 * Length in milliseconds of the tab indicator slide, used for both directions.
	 */
	private static final int TAB_ANIMATION_DURATION = 300;

	/** 탭 타입 정의 */
	private enum TAB_TYPE {
		ALL, ART
	}

	/** 플로팅 상태 정의 */
	public enum FLOATING_STATUS {
		STATUS_IDLE, STATUS_SHOW, STATUS_SHOWING, STATUS_HIDE, STATUS_HIDING
	}

	/**
	 * Message code posted to handler 3500 ms after a touch release to start the scroll-up button
	 * fade; scrolling removes it so a stale fade does not fire.
	 */
	private static final int MSG_BTN_ANI = 102;

	/**
	 * Fragment currently placed in movieListLayout; getFragment reassigns it each time a list or
	 * grid fragment is built, and updateFragment and the scroll-up button act on it.
	 */
	private MovieEventViewFragment movieFragment;
	private ImageButton scroll_up_btn;
	private BannerLayout bannerWebView;
	
	private TextView mBtnAll;
	private TextView mBtnArt;
	private ImageView mAnimTab;
	private AnimationSet mToLeftAnim;
	private AnimationSet mToRightAnim;
	private FLOATING_STATUS mStatus = FLOATING_STATUS.STATUS_IDLE;
	private TAB_TYPE mTabTaye = TAB_TYPE.ALL;

	private MovieFilters movieFilters;
	/**
	 * Filter whose movies are shown; switched by tab clicks, by each fetch result and by onError,
	 * and sent back to the caller with a picked movie.
	 */
	private MovieFilter selectedMovieFilter;
	private BackgroundWorker backgroundWorker;
	
	public static final int TRANSACTION_ID_LOAD_MOVIELIST = 2000;
	
	private ActionBarManager mActionBarMgr;
	/**
	 * false shows MovieListFragment, true shows MovieGridFragment; flipped by switchFragment.
	 */
	private boolean isGridMode = false;
	private AlphaAnimation mTopBtnFadeOutAnim;
	/**
	 * Scroll offset the list must reach for the scroll-up button to appear on touch release; at 0
	 * any non-negative offset passes.
	 */
	private int main_min_scroll_height = 0;
	/**
	 * true until the first (arthouse) fetch completes; decides which filter loadData requests and
	 * which filter onComplete fills.
	 */
	private boolean isFirstAccess = true;

	/**
	 * Hides the scroll-up button once its fade ends; the fade does not keep its end state, so
	 * without this the button would return to full opacity.
	 */
	Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			scroll_up_btn.setVisibility(View.INVISIBLE);
		}
	};
	/**
	 * Receives the delayed MSG_BTN_ANI posted by the touch listener in getFragment and starts the
	 * fade-out.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_BTN_ANI :
				fadeOutImage();
				break;
			}
		}
		
	};

	private void initComponent() {
		scroll_up_btn = (ImageButton) findViewById(R.id.scroll_up_btn);
		
		bannerWebView = (BannerLayout) findViewById(R.id.bannerLayout);
		bannerWebView.setCloseButtonVisibility(View.GONE);

		mAnimTab = (ImageView) findViewById(R.id.movie_list_anim_tab);
		mAnimTab.setVisibility(View.INVISIBLE);

		mBtnAll = (TextView) findViewById(R.id.tab_all);
		mBtnAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the tab that is already active does nothing. Otherwise
				// typeSwitchProcess must run first so the refresh below reads the newly selected
				// filter.
				if (mTabTaye != TAB_TYPE.ALL) {
					mTabTaye = TAB_TYPE.ALL;
					typeSwitchProcess();
					mAnimTab.startAnimation(mToLeftAnim);
					updateFragment(R.id.movieListLayout, 
							selectedMovieFilter.getMovies(), selectedMovieFilter.getMovieAttributes(), selectedMovieFilter.getSelectedMovieAttribute());
					
					loadBanner();
				}
			}
		});
		
		mBtnArt = (TextView) findViewById(R.id.tab_art);
		mBtnArt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTabTaye != TAB_TYPE.ART) {
					mTabTaye = TAB_TYPE.ART;
					typeSwitchProcess();
					mAnimTab.startAnimation(mToRightAnim);
					updateFragment(R.id.movieListLayout, 
							selectedMovieFilter.getMovies(), selectedMovieFilter.getMovieAttributes(), selectedMovieFilter.getSelectedMovieAttribute());
					
					loadBanner();
				}
			}
		});
	}

	private void initTab() {
		// Slides the indicator from 75% of its own width to the right of its position to 75% to
		// the left; for example, a 200 px indicator moves from +150 px to -150 px. This is the
		// move used by mToLeftAnim.
		TranslateAnimation animRight = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.75f,
				TranslateAnimation.RELATIVE_TO_SELF, -0.75f,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		animRight.setDuration(TAB_ANIMATION_DURATION);
		// Fill is disabled so the indicator does not stay at the end offset; it is hidden when the
		// slide ends and the target tab's own background takes over.
		animRight.setFillEnabled(false);

		mToLeftAnim = new AnimationSet(false);
		mToLeftAnim.addAnimation(animRight);
		mToLeftAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// While sliding, both tabs lose their highlight (0x00FFFFFF is fully transparent),
				// so only the moving indicator marks the selection.
				mAnimTab.setVisibility(View.VISIBLE);
				mBtnAll.setBackgroundColor(0x00FFFFFF);
				mBtnArt.setBackgroundColor(0x00FFFFFF);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mAnimTab.setVisibility(View.GONE);
				// The highlight lands on ALL once the slide finishes.
				mBtnAll.setBackgroundResource(R.drawable.tab);
			}
		});

		TranslateAnimation animLeft = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, -0.75f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.75f,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		animLeft.setDuration(TAB_ANIMATION_DURATION);
		animLeft.setFillEnabled(false);

		mToRightAnim = new AnimationSet(false);
		mToRightAnim.addAnimation(animLeft);
		mToRightAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mAnimTab.setVisibility(View.VISIBLE);
				mBtnAll.setBackgroundColor(0x00FFFFFF);
				mBtnArt.setBackgroundColor(0x00FFFFFF);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mAnimTab.setVisibility(View.GONE);
				mBtnArt.setBackgroundResource(R.drawable.tab);
			}
		});

		// Sets the starting highlight without animation to match mTabTaye.
		if (mTabTaye == TAB_TYPE.ALL) {
			mBtnAll.setBackgroundResource(R.drawable.tab);
			mBtnArt.setBackgroundColor(0x00FFFFFF);
		} else {
			mBtnAll.setBackgroundColor(0x00FFFFFF);
			mBtnArt.setBackgroundResource(R.drawable.tab);
		}
	}
	
	private void setAnimation() {
		mTopBtnFadeOutAnim = new AlphaAnimation(1, 0);
		// The fade lasts one second; animationListener hides the button at its end.
		mTopBtnFadeOutAnim.setDuration(1000);
		mTopBtnFadeOutAnim.setAnimationListener(animationListener);
	}
	
	private void fadeOutImage() {
		// Fades the button only while it is visible, so a button already hidden by scrolling is
		// not animated.
		if (scroll_up_btn.getVisibility() == View.VISIBLE) {
			scroll_up_btn.setAnimation(mTopBtnFadeOutAnim);
			scroll_up_btn.startAnimation(mTopBtnFadeOutAnim);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservation_movielist_activity);
		
		// Order matters. initModel creates the filters that getFragment reads. initFragment
		// assigns movieFragment before loadData's result can call updateFragment.
		initModel();
		initComponent();
		initFragment();
		
		loadData();
		
		scroll_up_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				movieFragment.updateTopSelection();
			}
		});
		
		// The tab animations must exist before a tab is clicked, since the click listeners start
		// them.
		setAnimation();
		initTab();
	}
	
	private void typeSwitchProcess() {
		// Maps the tab to a filter type: ALL to NORMAL, ART to MOVIE_COLLAGE.
		MovieFilterType filter = MovieFilter.MovieFilterType.NORMAL;

		switch (mTabTaye) {
		case ALL:
			filter = MovieFilter.MovieFilterType.NORMAL;
			break;
		case ART:
			filter = MovieFilter.MovieFilterType.MOVIE_COLLAGE;
			break;
		}
		
		selectedMovieFilter = movieFilters.find(filter);
		
		// Any outcome other than a found NORMAL filter, including null from find, reports the
		// arthouse screen name.
		if (selectedMovieFilter != null && selectedMovieFilter.getType().equals(MovieFilterType.NORMAL)) {
			AnalyticsUtil.sendScreenName(getString(R.string.ga_movielist));
		} else {
			AnalyticsUtil.sendScreenName(getString(R.string.ga_movie_arthouse_list));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reports the screen again on each resume, using the same rule as typeSwitchProcess.
		if (selectedMovieFilter != null && selectedMovieFilter.getType().equals(MovieFilterType.NORMAL)) {
			AnalyticsUtil.sendScreenName(getString(R.string.ga_movielist));
		} else {
			AnalyticsUtil.sendScreenName(getString(R.string.ga_movie_arthouse_list));
		}
	}
	
	private void initModel() {
		movieFilters = new MovieFilters();
		movieFilters.add(new MovieFilter(MovieFilterType.NORMAL));
		movieFilters.add(new MovieFilter(MovieFilterType.MOVIE_COLLAGE));
		
		// NORMAL is selected first, matching the ALL tab default.
		selectedMovieFilter = movieFilters.find(MovieFilterType.NORMAL);
		
		backgroundWorker = new BackgroundWorker();
		mActionBarMgr = ActionBarManager.getInstance(this.getApplication());
	}
	
	private void initFragment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// This first fragment is built from selectedMovieFilter before any data has arrived;
		// onComplete later fills it through updateFragment.
		transaction.replace(R.id.movieListLayout, getFragment());
		transaction.commit();
	}
	
	/** 처음에는 아트하우스 목록을, 그 다음에는 일반 목록을 불러온다 */
	private void loadData() {
		if (isFirstAccess) {
			backgroundWorker.addBackgroundWork(new ListAllMovieWithTypeAndPosterBackgroundWork(movieFilters.find(MovieFilterType.MOVIE_COLLAGE)));
		}
		else {
			backgroundWorker.addBackgroundWork(new ListAllMovieWithTypeAndPosterBackgroundWork(movieFilters.find(MovieFilterType.NORMAL)));
		}
		// Each call queues one work item, which is why onComplete reads only the first result;
		// results and errors come back to this activity under TRANSACTION_ID_LOAD_MOVIELIST.
		backgroundWorker.execute(TRANSACTION_ID_LOAD_MOVIELIST, this);
		
		// The banner reloads on every call, so it loads twice during the two-step fetch.
		loadBanner();
	}
	
	private void finishMovieListActivity() {
		finish();
		// No enter animation; the closing screen slides down.
		overridePendingTransition(0,	R.anim.dialog_slide_down);
	}
	
	private void loadBanner() {
		if (bannerWebView != null) {
			// Loads only when a banner URL is set; otherwise the banner keeps its current content.
			if (!StringUtil.isNullOrEmpty(CommonDatas.getInstance().getBannerMovieListURL())) {
				bannerWebView.loadUrl(CommonDatas.getInstance().getBannerMovieListURL());
			}
		}
	}
	
	@Override
	public ActionBarEvent handleEvent(ActionBarEvent event) {
		switch(event) {
		// Back returns DONE to mark the event handled; TOOGLE_SKIN and any other event are
		// returned unchanged.
		case BACK_BUTTON :
			finishMovieListActivity();
			event =  ActionBarEvent.DONE;
			break;
		case TOOGLE_SKIN :
			switchFragment();
			loadBanner();
			break;
		}	
		return event;
	}
	
	@Override
	public void onClose(Fragment f) {
	}
	
	@Override
	public void onPreExecute(int transactionId) {
		// Shown for each request and hidden in onComplete or onError; between the two requests of
		// the first load it is hidden and shown again.
		GlobalIndicator.show(this);
	}
	
	@Override
	public void onComplete(int transactionId, List<BackgroundWorkResult> results) {
		if (transactionId == TRANSACTION_ID_LOAD_MOVIELIST) {
			// Only the first result is read, matching the single work item queued by loadData.
			ListAllMovieWithTypeAndPoster listAllMovieWithType = (ListAllMovieWithTypeAndPoster)((HttpBackgroundWorkResult)results.get(0).getResult()).getResponseDto();
			
			ListAllMovieWithTypeAndPosterDTOConverter converter = new ListAllMovieWithTypeAndPosterDTOConverter(listAllMovieWithType);
			
			// First pass: the arthouse data is stored but not shown. isFirstAccess is cleared
			// before loadData so that the second call requests the NORMAL list.
			if (isFirstAccess) {
				selectedMovieFilter = movieFilters.find(MovieFilterType.MOVIE_COLLAGE);
				selectedMovieFilter.setMovies(converter.getMovies());
				selectedMovieFilter.setMovieAttributes(converter.getMovieAttributes());

				GlobalIndicator.hide();
				isFirstAccess = false;
				loadData();
			}
			else {
				// The second pass leaves NORMAL selected, matching the ALL tab, and only now
				// refreshes the fragment.
				selectedMovieFilter = movieFilters.find(MovieFilterType.NORMAL);
				selectedMovieFilter.setMovies(converter.getMovies());
				selectedMovieFilter.setMovieAttributes(converter.getMovieAttributes());

				updateFragment(R.id.movieListLayout, selectedMovieFilter.getMovies(), selectedMovieFilter.getMovieAttributes(), selectedMovieFilter.getSelectedMovieAttribute());
				
				GlobalIndicator.hide();
			}
		}
	}
	
	@Override
	public void onError(int transactionId, int backgroundWorkId, Exception e) {
		AlertDialogHelper.showInfo(this, e.getMessage());
		
		// After the first pass the normal filter is selected and cleared; before it, the filter
		// selected at the time of the error is cleared. isFirstAccess is left as
		// it is, and loadData is re-run only from onComplete, so after a failed first pass the
		// normal list is not requested.
		if (transactionId == TRANSACTION_ID_LOAD_MOVIELIST) {
			if (!isFirstAccess) {
				selectedMovieFilter = movieFilters.find(MovieFilterType.NORMAL);
			}
			selectedMovieFilter.setMovies(new Movies());
			selectedMovieFilter.setMovieAttributes(new MovieAttributes());
			selectedMovieFilter.setSelectedMovieAttribute(new MovieAttribute());
			updateFragment(R.id.movieListLayout, selectedMovieFilter.getMovies(), selectedMovieFilter.getMovieAttributes(), selectedMovieFilter.getSelectedMovieAttribute());
		}
		
		GlobalIndicator.hide();
	}
	
	private boolean validateEmptyData(MovieFilter movieFilter) {
		return !movieFilter.hasMovieAttributes() && !movieFilter.hasMovieData();
	}
	
	/**
	 * 영화 선택 이벤트 리스너
	 */
	public interface MovieSelectedEventListener {
		void onSelectedMovie(Movie selectedMovie, MovieAttribute selectedMovieAttribute);
	}
	
	private void switchFragment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		// The new icon shows the other mode: the grid icon while in list mode, the list icon while
		// in grid mode.
		if (isGridMode) {
			isGridMode = false;
			mActionBarMgr.changeItem(this, ActionBarEvent.CHANGE_RIGHT_FIRST_ICON, R.drawable.movie_selection_grid);
		}
		else  {
			isGridMode = true;
			mActionBarMgr.changeItem(this, ActionBarEvent.CHANGE_RIGHT_FIRST_ICON, R.drawable.movie_selection_list);
		}

		// A fresh fragment is built from selectedMovieFilter's current data, so switching modes
		// keeps the movies already loaded.
		transaction.replace(R.id.movieListLayout, getFragment());
		transaction.commit();
	}
	
	private MovieEventViewFragment getFragment() {
		MovieEventViewFragment f = null;
		
		if (isGridMode) {
			f = (MovieEventViewFragment)FragmentFactory.instantiate(MovieListActivity.this, MovieGridFragment.class, selectedMovieFilter.getMovies(), selectedMovieFilter.getMovieAttributes());
		} else {
			f = (MovieEventViewFragment)FragmentFactory.instantiate(MovieListActivity.this, MovieListFragment.class, selectedMovieFilter.getMovies(), selectedMovieFilter.getMovieAttributes());
		}
		
		// A picked movie, its attribute and the current filter go into the result intent, keyed by
		// their class names, with RESULT_OK; then the screen closes.
		f.setEventListener(new MovieSelectedEventListener() {
			@Override
			public void onSelectedMovie(Movie selectedMovie, MovieAttribute selectedMovieAttribute) {
				Intent intent = new Intent();
				intent.putExtra(Movie.class.getName(), selectedMovie);
				intent.putExtra(MovieAttribute.class.getName(), selectedMovieAttribute);
				intent.putExtra(MovieFilter.class.getName(), selectedMovieFilter);
				
				setResult(RESULT_OK, intent);
				finishMovieListActivity();
			}
		});
		
		f.setOnMainScrollListener(new ITopScrollListener() {
			@Override
			public void onMainScrollChanged() {
				// Scrolling cancels any pending fade and hides the button at once.
				handler.removeMessages(MSG_BTN_ANI);
				scroll_up_btn.setVisibility(View.GONE);
			}
		});
		
		f.setOnTouchListener(new ITopTouchListener() {
			
			@Override
			public void onTouchEvent(MotionEvent ev) {
				
				// On finger release at or past main_min_scroll_height, a running fade is cleared,
				// the button is shown and the fade is scheduled 3.5 s later. Removing the old
				// message first leaves a single pending fade.
				if (ev.getAction() == MotionEvent.ACTION_UP
						&& movieFragment.getScrollView().getScrollY() >= main_min_scroll_height) {
					scroll_up_btn.clearAnimation();
					scroll_up_btn.setVisibility(View.VISIBLE);
					
					handler.removeMessages(MSG_BTN_ANI);
					handler.sendEmptyMessageDelayed(MSG_BTN_ANI, 3500);	
				}
			}
		});
		
		// Set before returning, so the touch listener above and updateFragment act on this new
		// fragment.
		movieFragment = f;
		return f;
	}
	
	/**
	 * params must be movies, attributes and the selected attribute, in that order, because
	 * updateView casts them by position.
	 */
	private void updateFragment(int layoutId, Object ... params) {
		movieFragment.updateView(params);
	}

}
