/*
 * Shows the main screen's movie chart as a paged carousel of posters, driven by a
 * MovieChartViewModel that must be set through setViewModel before bind. The pager starts at
 * START_PAGE, and getRealMoviePos maps any pager position back to a list index. drawImageAlpha
 * shows the bottom info of the current page, hides it on both wrapped neighbours and fades out an
 * overlay. Title menu clicks change the chart type and rebind. Adapter callbacks open detail or ad
 * pages and pass reserve events to the registered listener. Wish toggles are sent as a background
 * request, and for non-members they wait until after login.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.ADCountLogger;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.main.MovieChartType;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.dto.main.UpdateWishMovieDTO;
import com.syderel.cgv.movieapp.legacy.main.UpdateWishMovieBackgroundWork;
import com.syderel.cgv.movieapp.main.activity.OnProgressListener;
import com.syderel.cgv.movieapp.main.adapter.MovieChartPagerAdapter;
import com.syderel.cgv.movieapp.main.viewmodel.MovieChartViewModel;
import com.syderel.cgv.movieapp.settings.activity.SettingLoginActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import java.util.List;

/**
 * Cell(MOVIE_CHART) of main
 *
 */
public class UnitMovieChartView extends LinearLayout implements ViewBinder, View.OnClickListener, MovieChartTitleView.OnMovieChartTitleMenuClickListener, ViewPager.OnPageChangeListener, MovieChartPagerAdapter.OnSelectedChartListener{
	
	private final String TAG = UnitMovieChartView.class.getSimpleName();
	private UnitMovieChartView unitMovieChartView;
	private Context context;
	private MovieChartViewModel viewModel;
	private CommonDatas commonDatas;
	private FrameLayout movie_chart_layout;
	private MovieChartTitleView movieChartTitleView;
	private MovieChartPagerAdapter mAdapter;
	private ViewPager mPager;
	private OnProgressListener progressListener;

	private View movie_go_first, bottom_alpha;
	private MovieChartType curMovieChart = MovieChartType.TYPE_MOVIE_CHART;
	private int titleMaxWidth;
	public static final int START_PAGE = 10000;
	/**
	 * Static, so a wish position chosen before login is still there when this view is bound again
	 * afterwards; -1 means nothing is pending.
	 */
	private static int positionForWish = -1;
	/**
	 * Set true while a wish request is in flight so further wish taps are ignored; onComplete and
	 * onError clear it.
	 */
	private boolean isClickedWish = false;
	
	private AlphaAnimation fade_in;
    private AlphaAnimation fade_out;
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        	// Hides the overlay once the fade ends, so it does not snap back to full opacity.
        	bottom_alpha.setVisibility(View.INVISIBLE);
        }
    };
    
    /**
     * Maps a pager position to a list index around START_PAGE. For example, with 5 movies, 10002
     * gives 2; 9998 gives tmp 2 and so 3; 9995 gives tmp 0 and so 0. A count of 0 returns 0 and
     * avoids a modulo by zero.
     */
    public static int getRealMoviePos(int pos, int totalCount) {
    	int ret;
    	if(totalCount == 0) {
    		ret = 0;
    	} else {
	    	if(pos >= START_PAGE) { // 10000
	    		ret = (pos - START_PAGE) % totalCount;
	    	} else {
	    		int tmp = START_PAGE - pos;
	    		tmp = tmp % totalCount;
	    		if(tmp == 0) {
	    			ret = 0;
	    		} else {
	    			ret = totalCount - tmp;
	    		}
	    	}
    	}
		return ret;
    }
    
    public UnitMovieChartView(Context context) {
        this(context, null);
    }

    public UnitMovieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        
		titleMaxWidth = (int) context.getResources().getDimension(R.dimen.movie_title_max_width);
		commonDatas = CommonDatas.getInstance();
		// The layout must be inflated before onInit, because onInit looks up its child views by
		// id.
		inflate(context, R.layout.main_movie_chart_view, this);
        onInit();
    }
	
	private void onInit() {
		unitMovieChartView = this;
		
		movie_chart_layout = (FrameLayout)findViewById(R.id.movie_chart_layout);
		movieChartTitleView = (MovieChartTitleView) findViewById(R.id.movie_chart_title_view);
		movieChartTitleView.setOnMovieChartTitleMenuClickListener(this);

		mAdapter = new MovieChartPagerAdapter(context);
		mAdapter.setOnSelectedChartListener(this);
    	mPager = (ViewPager) findViewById(R.id.movie_chart_viewpager);
    	// Keeps two pages on each side alive, so drawImageAlpha can find the neighbouring pages by
    	// tag.
    	mPager.setOffscreenPageLimit(2);
		mAdapter.setPager(mPager);
        int screen_w = context.getResources().getDisplayMetrics().widthPixels;
        int poster_w = (int) context.getResources().getDimension(R.dimen.movie_chart_poster_width);
        int poster_gap = (int) context.getResources().getDimension(R.dimen.movie_chart_poster_gap);
        
        // The negative margin pulls neighbouring pages over the current one, leaving each page one
        // poster plus one gap wide. For example, a screen of 1080, a poster of 600 and a gap of 40
        // give a margin of -440.
        float pageMarginWidth = screen_w - poster_w - poster_gap;
        mPager.setPageMargin((int) -pageMarginWidth);
        mPager.setOnPageChangeListener(this);
		movie_go_first = findViewById(R.id.movie_go_first);
		movie_go_first.setOnClickListener(this);
		bottom_alpha = findViewById(R.id.bottom_alpha);
		
		// Creates fade_out before any drawImageAlpha call starts it.
		setAnimation();
	}
	
	/**
	 * Data Change of Cell
	 */
	public void chartDataChanged(boolean init){
		CJLog.d(TAG, "chartDataChanged()");

		// Saves the position, sets the adapter again so pages are rebuilt with new data, then
		// restores the position.
		int curPos = mPager.getCurrentItem();
		mAdapter.notifyDataSetChanged();
		mPager.setAdapter(mAdapter);
		mPager.setCurrentItem(curPos);
		
		// Needs viewModel to be set; an empty model maps to index 0.
		drawImageAlpha(getRealMoviePos(curPos, viewModel.size()));
		unitMovieChartView.invalidate();
	}

	@Override
	public void bind(boolean isUpBinding) {
		validViewModel();
		
		mAdapter.setViewModel(viewModel);
		mPager.setAdapter(mAdapter);
		// START_PAGE maps to index 0 for any list size, so binding always shows the first movie.
		mPager.setCurrentItem(START_PAGE);
		bottom_alpha.setVisibility(View.INVISIBLE);
		drawImageAlpha(0);
		movie_go_first.setVisibility(View.GONE);
		
		// Resumes a wish toggle that was put off for login. It runs once, because the pending
		// position and the model flag are both reset after the request is sent.
		if(viewModel.getUpdateWish() && positionForWish >= 0 && commonDatas.isMemberLogin()) {
			mPager.postDelayed(new Runnable() { 
		        public void run() { 
					isClickedWish = true;
			    	UpdateWish(true, positionForWish); 
					positionForWish = -1;
					viewModel.setUpdateWish(false);
				}
			}, 100);
		}
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		// The cast requires a MovieChartViewModel; the current tab's type is copied into it so a
		// newly set model follows the selected tab.
		this.viewModel = (MovieChartViewModel)viewModel;
		this.viewModel.setCurChartType(curMovieChart);
	}

	protected void validViewModel() {
		if (viewModel == null) {
			throw new IllegalArgumentException("you must be setting profileViewModel!!!");
		}
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
        	case R.id.movie_go_first:
				// Going back to START_PAGE lands on index 0 without changing the adapter.
				mPager.setCurrentItem(START_PAGE);
				drawImageAlpha(0);
        		break;
		}
	
	}

	public void setOnProgressListener(OnProgressListener progressListener) {
		this.progressListener = progressListener;
	}
    
    private OnMovieChartEventListener movieChartEventListener;
	public void setOnMovieChartEventListener(OnMovieChartEventListener eventListener) {
		this.movieChartEventListener = eventListener;
	}
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int pos) {
		CJLog.d(TAG, "onPageSelected() postion : " + pos);
		
		if(viewModel == null || viewModel.size() == 0) return;

		pos = getRealMoviePos(pos, viewModel.size());
		// draw image alpha
		drawImageAlpha(pos);
		
		// The go-first button is hidden on the first and the last movie and shown on every other
		// one.
		if(pos == 0 || pos == viewModel.size()-1 ) { 
			movie_go_first.setVisibility(View.GONE);
		} else {
			movie_go_first.setVisibility(View.VISIBLE);
		}
		
		callADCntUrl(pos);
	}

	/**
	 * Only AD entries with a non-empty count URL are logged, each time their page is selected; the
	 * URL is decoded first.
	 */
	private void callADCntUrl(int pos) {
		Movie movie = viewModel.getMovie(pos);
		if( "AD".equals(movie.getType()) ) {
			String url = movie.getAdCntUrl();
			if (url != null && url.length() > 0) {
				String decodedUrl = StringUtil.getURLDecodingString(url);
				CJLog.d(TAG, "MainUnitService() decodedUrl: " + decodedUrl);
				ADCountLogger logger = ADCountLogger.getInstance();
				logger.sendADCount(decodedUrl);
			}
		}
	}

	/**
	 * Pages are found by a tag holding their list index as a string. The neighbours wrap: with 5
	 * movies, position 0 hides 4 and 1, and position 4 hides 3 and 0. With one movie, no neighbour
	 * is hidden.
	 */
	private void drawImageAlpha(int pos) {
		CJLog.d(TAG, "drawImageAlpha() pos: " + pos);
		
		// show current page info
		View page = mPager.findViewWithTag("" + pos);
		if(page != null) {
			// Clearing the animation and making the overlay visible lets fadeOutAlphaImage pass
			// its visibility check and restart the fade from full opacity.
			bottom_alpha.clearAnimation();
			bottom_alpha.setVisibility(View.VISIBLE);
			fadeOutAlphaImage();
			View layout_bottom_info = page.findViewById(R.id.layout_bottom_info);
            layout_bottom_info.setVisibility(View.VISIBLE);
		}
		// hide previous image
		if(pos > 0) {
			page = mPager.findViewWithTag("" + (pos-1));
		} else {
			page = viewModel.size() > 1 ? mPager.findViewWithTag("" + (viewModel.size() - 1)) : null;
		}
		if(page != null) {
			View layout_bottom_info = page.findViewById(R.id.layout_bottom_info);
            layout_bottom_info.setVisibility(View.INVISIBLE);
		}
		// hide next image
		if (pos < viewModel.size() - 1) {
			page = mPager.findViewWithTag("" + (pos+1));
		} else {
			page = pos > 0 ? mPager.findViewWithTag("0") : null;
		}
		if(page != null) {
			View layout_bottom_info = page.findViewById(R.id.layout_bottom_info);
            layout_bottom_info.setVisibility(View.INVISIBLE);
		}
	}
	
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	public void onMovieChartTitleMenuClicked(final MovieChartType controlType) {
		// The type is stored on both this view and the model before the delayed bind reads it. The
		// listener is notified at once, so it runs before the rebind.
		curMovieChart = controlType;
		viewModel.setCurChartType(curMovieChart);
		
		switch (controlType) {
			case TYPE_MOVIE_CHART:
			case TYPE_MOVIE_COLLAGE:
			case TYPE_MOVIE_NEXT:
				movie_chart_layout.postDelayed(new Runnable() {
					@Override
					public void run() {
						UnitMovieChartView.this.bind(true);
					}
				}, 10);
	
				if (movieChartEventListener != null) {
					movieChartEventListener.onSelectMovieChartTab(controlType);
				}
				
				break;
	
			default:
				break;
		}
		
	}

	@Override
	public void onMovieChartShowAll() {
		// Turns the current tab into the mtype query value of the full-list web page.
		String mtype = null;
		if(curMovieChart == MovieChartType.TYPE_MOVIE_CHART) {
			mtype = "now";
		} else if(curMovieChart == MovieChartType.TYPE_MOVIE_COLLAGE) {
			mtype = "art";
		} else if(curMovieChart == MovieChartType.TYPE_MOVIE_NEXT) { // 개봉예정
			mtype = "plan";
		}
		Intent intent = new Intent(context, WebContentActivity.class);
		intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder().setDefaultUrl(UrlHelper.getDefaultWebDomain() + "/WebAPP/MovieV4/movieList.aspx?mtype=" + mtype + "&iPage=1").build());
		context.startActivity(intent);
	}

	@Override
	public void onSelectedChart(int pos) {
		CJLog.d(TAG, "onSelectedChart() pos:" + pos);

		// AD entries open their link and return early; all other entries open the movie detail
		// page.
		Movie movie = viewModel.getMovie(pos);
		if("AD".equals(movie.getType())) {
			
			if(movie.getAdLinkUrl() != null) {
				CJLog.d(TAG, "onSelectedChart() adUrl: " + movie.getAdLinkUrl());
				AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main), getContext().getString(R.string.ga_action_category_advertise, curMovieChart.name), movie.getAdLinkUrl());
            
                String loadUrl;
                // Relative ad links are prefixed with the default web domain.
                if(movie.getAdLinkUrl().startsWith("http")) {
                    loadUrl = movie.getAdLinkUrl();
                } else {
                    loadUrl = UrlHelper.getDefaultWebDomain()+movie.getAdLinkUrl();
                }

                // Type "4" opens the raw URL externally, but only if some activity can handle it.
                // Type "3" opens external web content and "2" opens the in-app web activity. Any
                // other type goes to startWebContent. Every branch except "4" decodes the URL
                // first.
                if(movie.getAdType() != null && movie.getAdType().equals("4")) { // if ad type is browser
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(loadUrl));
                    // First check whether any APPs exist for handling the URL
                    if(getContext() != null) {
                        List<ResolveInfo> list = getContext().getPackageManager()
                                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (list != null && list.size() > 0) {
                            getContext().startActivity(intent);
                        }
                    }
                } else if(movie.getAdType() != null && movie.getAdType().equals("3")) { // external web
                    String decodedUrl = StringUtil.getURLDecodingString(loadUrl);
                    PageLaunchHelper.startExternalWebContent(context, decodedUrl, "", decodedUrl);
                } else if(movie.getAdType() != null && movie.getAdType().equals("2")) { // if ad type is web
                    String decodedUrl = StringUtil.getURLDecodingString(loadUrl);
                    Intent intent = new Intent(getContext(), WebContentActivity.class);
                    intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(decodedUrl).build());
                    PageLaunchHelper.moveToActivity(getContext(), intent);
                } else {
                    String decodedUrl = StringUtil.getURLDecodingString(loadUrl);
                    CJLog.d(TAG, "decodedUrl: " + decodedUrl);
                    PageLaunchHelper.startWebContent(getContext(), decodedUrl);
                }
			}
			return;
		}
		
		// Builds the detail page URL from the movie index.
		String currentMovieIdx = movie.getMovieIdx();
		AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main), getContext().getString(R.string.ga_action_category_movieinfo, curMovieChart.name), movie.getTitle());

		Intent intent = new Intent(context, WebContentActivity.class);
		intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder().setMovieIndex(currentMovieIdx).build());
		context.startActivity(intent); 
	}
	
	@Override
	public void onSelectedWish(final int pos) {
		// For members, the new wish state is the opposite of the icon's selected state. A request
		// is sent only if the page is on screen and no request is in flight. Non-members get a
		// login prompt instead: the position is kept, and cancel clears it.
		if(commonDatas.isMemberLogin()) {
			View page = mPager.findViewWithTag("" + pos);
			if(page != null && !isClickedWish) {
				isClickedWish = true;
				ImageView movie_wish = (ImageView) page.findViewById(R.id.movie_wish);
				UpdateWish( movie_wish.isSelected() ? false : true, pos);
			}
		} else {
			positionForWish = pos;
			
			AppUtil.Alert(context, null, context.getString(R.string.moviechart_wishlist_comment), context.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					
					Intent intent = new Intent(context, SettingLoginActivity.class);
					intent.putExtra("IntentLoginMember", true);
					intent.putExtra("flag", true);
					intent.putExtra("loginForWish", true);
					context.startActivity(intent);
				}
			}, context.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					positionForWish = -1;
					dialog.dismiss();
				}
			}, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
				}
			});
		}
	}
	
	@Override
	public void onReserve(int pos) {
		CJLog.d(TAG, "onReserve() pos:" + pos);
		Movie movie = viewModel.getMovie(pos);
		AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main), getContext().getString(R.string.ga_action_category_reservation_now, curMovieChart.name), movie.getTitle());
				
		if(movieChartEventListener!=null)
			movieChartEventListener.onSelectMovieReserve(movie);
	}

	@Override
	public void onSelectedEventReserv(int position) {
		Movie movie = viewModel.getMovie(position);
		if(movieChartEventListener!=null)
			movieChartEventListener.onSelectMovieReserveDirect(movie);
	}

	/**
	 * Turning the wish on sends code "00" with an empty wish sequence. Turning it off sends "01"
	 * with the movie's stored wish sequence. The log shows the pager's current item, not pos.
	 */
	private void UpdateWish(final boolean enableWish, final int pos) {
		CJLog.d(TAG, "onUpdateWish : pos : " + mPager.getCurrentItem());
		final Movie movie = viewModel.getMovie(pos);

		BackgroundWorker backgroundWorker = new BackgroundWorker();
		backgroundWorker.execute(new UpdateWishMovieBackgroundWork(movie.getMovieIdx(), enableWish ? "00" : "01", enableWish ? "" : movie.getWishSeq(), "", ""), new BackgroundWorker.BackgroundWorkEventListener() {
			@Override
			public void onPreExecute(int transactionId) {
			}
		
			@Override
			public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {
				// Cleared first so wish taps are accepted again whatever happens next.
				isClickedWish = false;
				HttpBackgroundWorkResult<UpdateWishMovieDTO> bgWorkResult = (HttpBackgroundWorkResult<UpdateWishMovieDTO>) results.get(0).getResult();
				UpdateWishMovieDTO dto = bgWorkResult.getResponseDto();
				// Stores the returned wish sequence and Y/N flag on the movie, so the next
				// turn-off request sends that sequence. It then refreshes the icon, sets the
				// reload flag and broadcasts a count refresh.
				Movie moive = viewModel.getMovie(pos);
				moive.setWishSeq(dto.getWishSeq());
				moive.setWishYn(enableWish ? "Y" : "N");

				onUdpateWishIcon(enableWish, pos);
			
				CommonDatas.setIsNeedReloadMovieLogCount(true);
				context.sendBroadcast(new Intent("com.syderel.cgv.movieapp.TICKET_COUNT"));
				
				// After turning the wish on, the dialog's confirm button opens the movie log page,
				// and its other button reapplies the icon state.
				if(enableWish) {
					String title = context.getString(R.string.moviechart_wishlist_check);
					AlertDialogHelper.showInfo(context, title, new DialogInterface.OnClickListener() { // 확인

						@Override
						public void onClick(DialogInterface dialog, int which) {
							PageLaunchHelper.moveToActivity(context, CGVPageData.CGVPage.MOVIE_LOG);
						}
					}, new DialogInterface.OnClickListener() { // 취소

						@Override
						public void onClick(DialogInterface dialog, int which) {
							onUdpateWishIcon(enableWish, pos);
						}
					});			
				} else {
					String title = context.getString(R.string.moviechart_wishlist_non_check);
					AlertDialogHelper.showInfo(context, title, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) { // 확인
							
						}							
					});
				}
			}
		
			@Override
			public void onError(int transactionId, int backgroundWorkId, Exception e) {
				// On error the movie and icon are left unchanged; only the in-flight flag is
				// cleared and an error message is shown.
				isClickedWish = false;
				AppUtil.Info(context, "", enableWish ? context.getString(R.string.moviechart_wishlist_check_error) : context.getString(R.string.moviechart_wishlist_non_check_error), new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {						
						
					}
				});
			}
		});
	}
	
	/**
	 * The selected state set here is what onSelectedWish reads to decide the next toggle; nothing
	 * changes if the page is not attached.
	 */
	private void onUdpateWishIcon(boolean isWish, int pos) {
		View page = mPager.findViewWithTag("" + pos);
		if(page != null) {
			ImageView movie_wish = (ImageView) page.findViewById(R.id.movie_wish);
			movie_wish.setBackgroundResource(isWish ? R.drawable.main_wish_on : R.drawable.main_wish_off);
			movie_wish.setSelected(isWish);
		}
	}
    
	/**
	 * Implemented by the host to handle tab changes and the two reserve actions.
	 */
	public interface OnMovieChartEventListener{
		void onSelectMovieChartTab(MovieChartType controlType);
		void onSelectMovieReserve(Movie movie);
		void onSelectMovieReserveDirect(Movie movie);
	}

    private void setAnimation() {
        // Fades from full to zero opacity over 500 ms; the listener hides the overlay at the end.
        fade_out = new AlphaAnimation(1.0f, 0);
        fade_out.setDuration(500);
        fade_out.setAnimationListener(animationListener);
    }

    private void fadeOutAlphaImage() {
    	// Only a visible overlay is faded, so an already hidden overlay is not animated again.
    	if(bottom_alpha.getVisibility() == View.VISIBLE) {
	        bottom_alpha.setAnimation(fade_out);
	        bottom_alpha.startAnimation(fade_out);
    	}
    }
}
