/*
 * Shows a bottom-sheet dialog for choosing a movie to reserve. It loads an ad banner when created
 * and requests the movie chart for the current sort type when its view is built. Both requests run
 * on BackgroundWorker instances, and onComplete and onError tell their results apart by
 * transaction id. A loaded chart is kept in movieListConverter and stored on selectedMovieFilter,
 * then pushed to a child grid fragment. Typing in the search box filters that loaded chart
 * locally, with no new request. Picking a movie in the grid records its group code, notifies the
 * host activity and dismisses the dialog.
 */
package com.syderel.cgv.movieapp.reservation.newmain.movielist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieFilter;
import com.syderel.cgv.movieapp.domain.reservation.MovieFilters;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.dto.reservation.GetAdBannerDTO;
import com.syderel.cgv.movieapp.dto.reservation.GetMovieChartList;
import com.syderel.cgv.movieapp.dto.reservation.GetMovieChartListDTOConverter;
import com.syderel.cgv.movieapp.legacy.reservation.GetAdBannerBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.GetMovieChartListBackgroundWork;
import com.syderel.cgv.movieapp.reservation.movieschedule.movielist.MovieDialogEventViewFragment;
import com.syderel.cgv.movieapp.reservation.movieschedule.movielist.MovieGridFragment;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.BannerUtils;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.BottomSheetBaseDialog;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.GlobalFullScreenIndicator;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.SlideVerticallyContainerView;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import java.util.List;

public class MovieListDialog extends BottomSheetBaseDialog implements BackgroundWorker.BackgroundWorkEventListener, MovieListTypeView.OnMovieListTypeEventListener {
    public static final String TAG = MovieListDialog.class.getName();
    /**
     * Request type passed to the banner work in loadBannerUrl.
     */
    private static final String REQUEST_TYPE = "02";
    private Context mContext;
    private Activity mActivity;
    private FragmentManager mFragmentManager;
    private SlideVerticallyContainerView containerView;

    /**
     * Sort type used for the first chart request; onComplete replaces it with the sort type of
     * each loaded chart.
     */
    private MovieFilter.MovieFilterType mSortType = MovieFilter.MovieFilterType.RESERVATION;
    private MovieListTypeView mMovieListTypeView;
    /**
     * Group code read from the "GROUP_CODE" argument; it stays null when there are no arguments.
     * It is written back onto the filter after every load and every search.
     */
    private String selectedMovieGroupCd;

    /**
     * Holds one filter per type. find returns the same instance each time, so movies set on it
     * stay there for later searches.
     */
    private MovieFilters movieFilters;
    /**
     * Stays null until the first chart arrives, and searchMovieList does nothing while it is null.
     */
    private GetMovieChartListDTOConverter movieListConverter;

    private MovieDialogEventViewFragment movieFragment;
    private ImageView bannerWebView;
    /**
     * Type and link of the latest banner. The banner click listener reads them only when the
     * banner is clicked.
     */
    private String bannerType;
    private String bannerUrl;

    private TextView sortTypeText;
    private View sortTypeButton;
    private EditText searchEditText;
    private LinearLayout nonMoviewLayout;
    private TextView nonMoviewText;
    private Button closeButton;
    private Button searchButton;
    private LinearLayout resultLayout;
    private TextView resultText;

    /**
     * Shared by the grid fragment arguments, onComplete and searchMovieList. It starts as the
     * reservation filter.
     */
    private MovieFilter selectedMovieFilter;

    private MovieListDialog.MovieSelectedEventListener movieSelectedEventListener;

    private BackgroundWorker backgroundWorker;

    /**
     * Transaction ids that onComplete and onError use to tell a chart load from a banner load.
     */
    private static final int TRANSACTION_ID_LOAD_MOVIELIST  = 2000;
    private static final int LOAD_BANNER_URL = 3000;

    /**
     * Open-type codes compared by OutLink.
     */
    private static final String OUT_LINK_INTERNAL_OPEN = "0";
    private static final String OUT_LINK_EXTERNAL_OPEN = "1";
    /**
     * Call-type codes. Only the movie-info and external-movie values are checked in bannerUrlType,
     * and any other value falls through to a plain view intent.
     */
    private static final String EVENT_BANNER_CALL_EVENT_CALL        = "1";
    private static final String EVENT_BANNER_CALL_EXTERNAL_MOVIE    = "3";
    private static final String EVENT_BANNER_CALL_MOVIE_INFO        = "2";
    private static final String EVENT_BANNER_CALL_EXTERNAL_PAGE     = "4";
    private static final int MOVIE_LIST_ACTIVITY = 3333;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A dialog rebuilt from saved state is closed at once and is not restored, so no banner
        // request is made for it.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.dismiss();
            return;
        }

        hideProgressBar();

        // Uses its own worker because the shared backgroundWorker is only created later, in
        // initModel, which runs from onCreateView.
        loadBannerUrl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / MovieListDialog / onCreateView");

        View view = inflater.inflate(R.layout.dialog_movie_list, container);
        containerView = view.findViewById(R.id.scroll_dialog_container);
        // Sliding the container down, away from the top, closes the dialog through the base class.
        containerView.setOnActionSlideVerticallyContainerViewListener(new SlideVerticallyContainerView.OnActionSlideVerticallyContainerViewListener() {
            @Override
            public void onActionCompleteSlide(boolean isTop) {
                if (!isTop) {
                    MovieListDialog.super.dismissDialog();
                }
            }
        });

        LinearLayout movieGroupContainerView = view.findViewById(R.id.sliding_group);
        setViewHeight(movieGroupContainerView, h_80);

        hideProgressBar();

        // Order matters: initFragment needs selectedMovieFilter from initModel, and
        // requestServerApi needs the backgroundWorker created there.
        initModel();
        initFragment();
        initComponent(view);

        requestServerApi(mSortType);

        // Reports the screen under the reservation sort label, since the chart has not loaded yet.
        // onComplete reports it again with the label of the sort type that actually loaded.
        AnalyticsUtil.sendScreenName(getString(R.string.ga_reservation_movie_list_only) + getString(R.string.reservation_sort_movie_reservation));
        GA4Util.sendScreenName(getString(R.string.ga_reservation_movie_list_only) + getString(R.string.reservation_sort_movie_reservation));

        return view;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mContext = activity;
        // mActivity is set only when the attached context is an Activity, so it may stay null.
        if (activity instanceof Activity) {
            mActivity = (Activity) activity;
        }

        try {
            movieSelectedEventListener = (MovieListDialog.MovieSelectedEventListener)activity;
        } catch (ClassCastException e) {
            // Rethrows with a message that names the host, so a host lacking the interface fails
            // as soon as it attaches.
            throw new ClassCastException(activity.toString() + " must implement MovieSelectedEventListener");
        }
    }

    @Override
    public void onDetach() {
        // Clears the context and host references. Callbacks that run after detach see null here,
        // which is why later code checks mContext and the listener before using them.
        super.onDetach();
        mContext = null;
        mActivity = null;
        movieSelectedEventListener = null;
    }

    /**
     * Builds one filter per sort type, selects the reservation filter, reads the preselected group
     * code and creates the worker used for chart requests.
     */
    private void initModel() {
        movieFilters = new MovieFilters();
        movieFilters.add(new MovieFilter(MovieFilter.MovieFilterType.ALL));
        movieFilters.add(new MovieFilter(MovieFilter.MovieFilterType.RESERVATION));
        movieFilters.add(new MovieFilter(MovieFilter.MovieFilterType.EGG));
        movieFilters.add(new MovieFilter(MovieFilter.MovieFilterType.ART));
        movieFilters.add(new MovieFilter(MovieFilter.MovieFilterType.CGV_ONLY));

        selectedMovieFilter = movieFilters.find(MovieFilter.MovieFilterType.RESERVATION);

        if (getArguments() != null) {
            selectedMovieGroupCd = getArguments().getString("GROUP_CODE");
        }

        backgroundWorker = new BackgroundWorker();
    }

    /**
     * Looks up the views and wires the clear button, the sort button, the search box and the
     * search button. It needs the inflated root view.
     */
    private void initComponent(View parentView) {

        bannerWebView = parentView.findViewById(R.id.movielist_bannerLayout);
        sortTypeText = parentView.findViewById(R.id.movielist_sorttype_textview);

        sortTypeButton = parentView.findViewById(R.id.movie_list_sorttype_button);
        searchEditText = (EditText) parentView.findViewById(R.id.movie_list_edit_Search);
        nonMoviewLayout = (LinearLayout) parentView.findViewById(R.id.non_movie_layout);
        nonMoviewText = (TextView) parentView.findViewById(R.id.non_movie_text);
        closeButton = (Button) parentView.findViewById(R.id.movie_list_cancel_button);
        searchButton = (Button) parentView.findViewById(R.id.movie_list_search_button);
        resultLayout = (LinearLayout) parentView.findViewById(R.id.moive_list_layout_result);
        resultText = (TextView) parentView.findViewById(R.id.moive_list_text_result);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the search watcher, which resets the list and hides this
                // button again.
                searchEditText.setText("");
            }
        });

        // The sort button starts hidden. It can still toggle the type dialog if another part of
        // the code makes it visible.
        sortTypeButton.setVisibility(View.GONE);

        sortTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mMovieListTypeView is nulled by the dismiss listener set in
                // createMovieListTypeDialog. So once the chooser is closed, the next click builds
                // a new one instead of reusing it.
                if (getMovieListTypeDialog() != null && getMovieListTypeDialog().getIsShowing()) {
                    getMovieListTypeDialog().dismiss();
                } else {
                    makeMovieListTypeDialog();
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count ) {
                // 입력되는 텍스트에 변화가 있을 때
                CJLog.d(getClass().getSimpleName(), "pjcLog / MovieListDialog / initComponent / searchEditText onTextChanged / charSequence : "+s.toString());
                // Each keystroke filters the loaded chart locally through searchMovieList, with no
                // server request.
                searchMovieList(s.toString());
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("".equals(searchEditText)) {

                } else {
                    // Runs the same local filter with the box's current text.
                    searchMovieList(searchEditText.getText().toString());
                }
            }
        });
    }

    /**
     * Places a MovieGridFragment in the list container and gives it the selected filter in its
     * arguments. The fragment must exist before updateFragment is called.
     */
    private void initFragment() {
        movieFragment = new MovieGridFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MovieFilter.class.getName(), selectedMovieFilter);
        movieFragment.setArguments(bundle);
        movieFragment.setEventListener(new MovieSelectedEventListener() {
            @Override
            public void onSelectedMovie(Movie movie) {
                // Stores the chosen group code on the filter, forwards the movie to the host if
                // one is still attached, then closes the dialog.
                selectedMovieFilter.setSelectedMovieGroupCode(movie.getGroupCode());
                if (movieSelectedEventListener != null) {
                    movieSelectedEventListener.onSelectedMovie(movie);
                }

                MovieListDialog.this.dismiss();
            }
        });

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.movie_list_layout, movieFragment);
        ft.commit();
    }


    @Override
    public void onMovieListTypeEvent(Dialog dialog, MovieFilter.MovieFilterType selectedMovieSortType) {
        requestServerApi(selectedMovieSortType);

        dialog.dismiss();
    }

    /**
     * Queues one chart request for the matching filter and runs it under the movie-list
     * transaction id. ALL and any other type queue nothing, yet execute is still called.
     */
    private void requestServerApi(MovieFilter.MovieFilterType selectedMovieSortType) {
        switch (selectedMovieSortType) {
            case RESERVATION:
                backgroundWorker.addBackgroundWork(new GetMovieChartListBackgroundWork(movieFilters.find(MovieFilter.MovieFilterType.RESERVATION)));
                break;
            case EGG:
                backgroundWorker.addBackgroundWork(new GetMovieChartListBackgroundWork(movieFilters.find(MovieFilter.MovieFilterType.EGG)));
                break;
            case ART:
                backgroundWorker.addBackgroundWork(new GetMovieChartListBackgroundWork(movieFilters.find(MovieFilter.MovieFilterType.ART)));
                break;
            case CGV_ONLY:
                backgroundWorker.addBackgroundWork(new GetMovieChartListBackgroundWork(movieFilters.find(MovieFilter.MovieFilterType.CGV_ONLY)));
                break;
            default:
        }
        backgroundWorker.execute(TRANSACTION_ID_LOAD_MOVIELIST, this);
    }

    @Override
    public void onPreExecute(int transactionId) {
        // Covers the screen with the shared indicator while a request runs. Each outcome path
        // calls hideProgressBar to remove it.
        GlobalFullScreenIndicator.show(mContext);
    }

    @Override
    public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> resultList) {

        switch (transactionId) {
            case TRANSACTION_ID_LOAD_MOVIELIST:
                // Reads only the first result, which is the single chart work queued by
                // requestServerApi.
                HttpBackgroundWorkResult result = (HttpBackgroundWorkResult) resultList.get(0).getResult();
                GetMovieChartList getMovieChartList = (GetMovieChartList) result.getResponseDto();
                movieListConverter = new GetMovieChartListDTOConverter(getMovieChartList);
                if (null!= movieListConverter) {
                    // An empty chart is not shown. It opens the error dialog instead, which offers
                    // the type chooser.
                    if (!(movieListConverter.getMovies().count() == 0)) {
                        // The sort type reported by the response, not the one requested, picks the
                        // selected filter and the label.
                        switch (movieListConverter.getSortType()) {
                            case RESERVATION:
                                selectedMovieFilter = movieFilters.find(MovieFilter.MovieFilterType.RESERVATION);
                                sortTypeText.setText(R.string.reservation_sort_movie_reservation);
                                break;
                            case EGG:
                                selectedMovieFilter = movieFilters.find(MovieFilter.MovieFilterType.EGG);
                                sortTypeText.setText(R.string.reservation_sort_movie_egg);
                                break;
                            case ART:
                                selectedMovieFilter = movieFilters.find(MovieFilter.MovieFilterType.ART);
                                sortTypeText.setText(R.string.reservation_sort_movie_art);
                                break;
                            case CGV_ONLY:
                                selectedMovieFilter = movieFilters.find(MovieFilter.MovieFilterType.CGV_ONLY);
                                sortTypeText.setText(R.string.reservation_sort_movie_cgvonly);
                                break;
                            default:
                        }

                        if (null != mContext) {
                            AnalyticsUtil.sendScreenName(mContext.getString(R.string.ga_reservation_movie_list_only) + sortTypeText.getText().toString());
                            GA4Util.sendScreenName(mContext.getString(R.string.ga_reservation_movie_list_only) + sortTypeText.getText().toString());
                        }

                        // Clears any earlier query before the new chart is stored below.
                        searchEditText.setText("");

                        mSortType = movieListConverter.getSortType();
                        CJLog.d(getClass().getSimpleName(), "pjcLog / MovieListDialog / onComplete / setMovies");
                        // Gives the filter the full chart and reapplies the preselected group
                        // code, then refreshes the grid.
                        selectedMovieFilter.setMovies(movieListConverter.getMovies());
                        selectedMovieFilter.setSelectedMovieGroupCode(selectedMovieGroupCd);

                        updateFragment(R.id.movie_list_layout, selectedMovieFilter);
                        hideProgressBar();
                    } else {
                        showErrorDialog();
                        return;
                    }
                }
                break;
            case LOAD_BANNER_URL:
                // Only the first result is read, the single banner work queued by loadBannerUrl.
                HttpBackgroundWorkResult bannerResult = (HttpBackgroundWorkResult) resultList.get(0).getResult();
                GetAdBannerDTO getAdBannerDTO = (GetAdBannerDTO) bannerResult.getResponseDto();

                // A missing response or ad info returns early and leaves the banner view
                // unchanged.
                if (getAdBannerDTO != null) {
                    if (getAdBannerDTO.getAdinfoDTO() != null) {
                        String imgUrl = getAdBannerDTO.getAdinfoDTO().getImgUrl1();
                        String bgColor = getAdBannerDTO.getAdinfoDTO().getBgColor();

                        if (BuildConfig.DEBUG_MODE) {
                            CJLog.d(getClass().getSimpleName(),"pjcLog / MovieListDialog / onComplete / getAdType : " + getAdBannerDTO.getAdinfoDTO().getAdType());
                            CJLog.d(getClass().getSimpleName(),"pjcLog / MovieListDialog / onComplete / toString : " + getAdBannerDTO.getAdinfoDTO().toString());

                        }

                        bannerType = getAdBannerDTO.getAdinfoDTO().getAdType();
                        bannerUrl = getAdBannerDTO.getAdinfoDTO().getLinkUrl();
                        // bgColor must be a string that Color.parseColor accepts, such as
                        // "#RRGGBB", or it throws IllegalArgumentException.
                        bannerWebView.setBackgroundColor(Color.parseColor(bgColor));
                        AndroidUniversalImageLoader.getInstance().loadImage(imgUrl, bannerWebView);
                        // Banner clicks go through BannerUtils.moveToPage, using the type and link
                        // stored just above.
                        bannerWebView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BannerUtils.moveToPage(mContext, bannerType, bannerUrl);
                            }
                        });
                        bannerWebView.setContentDescription("영화선택 리스트의 배너");
                        hideProgressBar();

                    } else
                        return;
                } else
                    return;
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int transactionId, int errorCode, Exception e) {
        // A banner error only hides the indicator; a movie list error shows the empty-list dialog.
        if (transactionId == LOAD_BANNER_URL) {
            hideProgressBar();
            return;
        }
        showErrorDialog();
    }

    /**
     * With no activity, for example after detach, it only hides the indicator. Otherwise it shows
     * the empty-list notice, and confirming it opens the sort type chooser so another type can be
     * picked.
     */
    private void showErrorDialog() {
        Activity activity = getActivity();
        if (activity == null) {
            hideProgressBar();
            return;
        }
        AlertDialogHelper.showInfo(activity, activity.getString(R.string.reservation_movie_list_empty), new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                makeMovieListTypeDialog();
                hideProgressBar();
                dialog.dismiss();
            }
        });
    }

    /**
     * Pushes new data into the grid fragment that is already in place instead of replacing it,
     * then calls updateTopSelection.
     */
    private void updateFragment(int containerViewId, Object... updateData) {
        movieFragment.updateView(updateData);
        movieFragment.updateTopSelection();
    }

    /**
     * Builds a new chooser each time and sets the platform input-method animation on its window
     * before showing it.
     */
    private void makeMovieListTypeDialog() {
        mMovieListTypeView = createMovieListTypeDialog();

        WindowManager.LayoutParams lpAge = mMovieListTypeView.getWindow().getAttributes();
        lpAge.windowAnimations = android.R.style.Animation_InputMethod;

        mMovieListTypeView.show();
    }

    private MovieListTypeView createMovieListTypeDialog() {
        MovieListTypeView movieListTypeDialog = new MovieListTypeView(mContext, this);
        // Clears the stored chooser reference when it closes, so the sort button toggle sees that
        // no chooser is showing.
        movieListTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (MovieListDialog.this.mMovieListTypeView != null) {
                    MovieListDialog.this.mMovieListTypeView = null;
                }
            }
        });
        return movieListTypeDialog;
    }

    private void hideProgressBar() {
        GlobalFullScreenIndicator.hide();
    }

    private void loadBannerUrl() {
        BackgroundWorker backgroundWorker = new BackgroundWorker();
        // The empty second argument is passed as is to the banner work.
        GetAdBannerBackgroundWork adBannerBackgroundWork = new GetAdBannerBackgroundWork(REQUEST_TYPE, "");
        backgroundWorker.addBackgroundWork(adBannerBackgroundWork);
        backgroundWorker.execute(LOAD_BANNER_URL, this);
    }

    /**
     * Opens a banner link according to its call type. An empty link does nothing. For example, the
     * relative link "/event" with type "2" is prefixed with the default web domain, URL-decoded
     * and opened in WebContentActivity.
     */
    private void bannerUrlType(Context context, String eventCalType, String bannerUrl) {

        if (StringUtil.isNullOrEmpty(bannerUrl)) return;

        // Relative links are resolved against the default web domain
        if (!bannerUrl.startsWith("http")) {
            bannerUrl = UrlHelper.getDefaultWebDomain() + bannerUrl;
        }

        // Type "2" opens the decoded link in the app's WebContentActivity, passed under the
        // REQUEST_LOAD_WEB_URL extra.
        if (!StringUtil.isNullOrEmpty(eventCalType) && eventCalType.equals(EVENT_BANNER_CALL_MOVIE_INFO)) {
            bannerUrl = StringUtil.getURLDecodingString(bannerUrl);
            CJLog.d(getClass().getSimpleName(), "pjcLog / MovieListDialog / bannerUrlType / go - WebContentActivity");

            Intent intent = new Intent(mContext, WebContentActivity.class);
            intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(bannerUrl).build());
            PageLaunchHelper.moveToActivity(mContext, intent);

        }  else if (!StringUtil.isNullOrEmpty(eventCalType) && eventCalType.equals(EVENT_BANNER_CALL_EXTERNAL_MOVIE)) {
            // Type "3" hands the decoded link to the external web content helper.
            bannerUrl = StringUtil.getURLDecodingString(bannerUrl);
            PageLaunchHelper.startExternalWebContent(mContext, bannerUrl, "", bannerUrl);
        } else {
            // Any other type, including null, opens the link without decoding it through a system
            // view intent, and only while a context is attached.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerUrl));

            if (mContext != null)
                mContext.startActivity(intent);
        }
    }

    /**
     * Decodes the link first. Type "1" opens it with a system view intent, and "0" or any other
     * value opens it in the app's web content screen. linkOpenType must be non-null, because a
     * switch on a null String throws NullPointerException.
     */
    public void OutLink(String linkUrl, String linkOpenType) {
        String convertedLinkUrl = StringUtil.getURLDecodingString(linkUrl);
        Intent intent;

        switch(linkOpenType) {
            case MovieListDialog.OUT_LINK_EXTERNAL_OPEN:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(convertedLinkUrl));
                if(mContext != null)
                    startActivity(intent);
                break;

            case MovieListDialog.OUT_LINK_INTERNAL_OPEN:
            default:
                PageLaunchHelper.startWebContent(mContext, convertedLinkUrl);
                break;
        }
    }

    /**
     * Filters the loaded chart by the given text and updates the visible views. For example, "ab"
     * with 3 hits shows the clear button, hides the banner, shows the count "3" and hides the
     * no-result message.
     */
    private void searchMovieList(String text) {
        if (movieListConverter != null) {
            // The converter keeps the full chart, so each search starts from all loaded movies,
            // not from the previous hits.
            Movies movies = movieListConverter.getSearchMovies(text);
            CJLog.d(getClass().getSimpleName(), "pjcLog / MovieListDialog / searchMovieList / setMovies");
            selectedMovieFilter.setMovies(movies);
            selectedMovieFilter.setSelectedMovieGroupCode(selectedMovieGroupCd);
            updateFragment(R.id.movie_list_layout, selectedMovieFilter);
            updateFragment(R.id.movie_list_layout, selectedMovieFilter);
            hideProgressBar();
            if (!"".equals(text)) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.GONE);
            }

            // The banner shows and the count hides when the box is empty or nothing matched. A
            // query with hits swaps them.
            if ("".equals(text) || movies.count() <= 0) {
                bannerWebView.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
            } else {
                bannerWebView.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                resultText.setText(String.valueOf(movies.count()));
            }

            if (movies.count() > 0) {
                nonMoviewLayout.setVisibility(View.GONE);
            } else {
                // With no hits, the banner is hidden again, even if the previous step showed it,
                // and the no-result message appears in its place.
                bannerWebView.setVisibility(View.GONE);
                nonMoviewLayout.setVisibility(View.VISIBLE);

                String nonMovieTitle = "'" + text + "' 검색결과가 없습니다.";
                SpannableStringBuilder ssb = new SpannableStringBuilder(nonMovieTitle);
                // Colors the quoted query, quotes included. For the text "abc", the message starts
                // with "'abc'", and the span runs from 0 to 3 + 2 = 5.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#fb4357")), 0, text.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                nonMoviewText.setText(ssb);
            }
        }
    }

    private MovieListTypeView getMovieListTypeDialog() {
        return mMovieListTypeView;
    }

    /**
     * Implemented by the host activity, which onAttach checks, and by the grid listener in
     * initFragment, which forwards to the host.
     */
    public interface MovieSelectedEventListener {
        void onSelectedMovie(Movie movie);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        // Only stores the manager; the rest of this class reads nothing from it.
        mFragmentManager = fragmentManager;
    }
}
