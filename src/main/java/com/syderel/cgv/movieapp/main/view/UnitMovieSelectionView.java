/*
 * A ViewPager carousel of selected movies, paged by MovieSelectionPagerAdapter, which calls back
 * here when a play button, poster or outbound link is tapped. The pager and adapter are built once
 * in the constructor, and bind feeds the current MovieSelectionViewModel to the adapter. Each page
 * that becomes visible fires its ad-count URL through ADCountLogger. Each tap callback reads the
 * URL for its position from the model, sends an analytics action with the item's first text and
 * launches a video player, WebContentActivity or an external target. bind throws
 * IllegalArgumentException if setViewModel has not supplied a model.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.ADCountLogger;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.main.adapter.MovieSelectionPagerAdapter;
import com.syderel.cgv.movieapp.main.viewmodel.MovieSelectionViewModel;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import java.util.List;

public class UnitMovieSelectionView extends LinearLayout implements ViewBinder
        , MovieSelectionPagerAdapter.OnSelectedMovieSelectionListener
        , ViewPager.OnPageChangeListener
        , View.OnClickListener
        {

    private final String TAG = UnitMovieSelectionView.class.getSimpleName();
    private Context context;

    private ViewPager mPager;
    private MovieSelectionPagerAdapter mAdapter;

    private MovieSelectionViewModel viewModel;

    public UnitMovieSelectionView(Context _context) {
        this(_context, null);
    }

    public UnitMovieSelectionView(Context _context, AttributeSet attrs) {
        super(_context, attrs);
        this.context = _context;
        View.inflate(_context, R.layout.main_movie_selection_view, this);
        onInit();
    }

    private void onInit() {
        mAdapter = new MovieSelectionPagerAdapter(context);
        mAdapter.setOnSelectedMovieSelectionListener(this);

        mPager = (ViewPager) findViewById(R.id.movie_selection_viewpager);
        // Keeps two pages on each side of the current one alive, so neighbouring posters are
        // already laid out while swiping.
        mPager.setOffscreenPageLimit(2);
        
        int screen_w = context.getResources().getDisplayMetrics().widthPixels;
        int movie_selection_gap = (int)context.getResources().getDimension(R.dimen.movie_selection_gap);
        int content_w  = (int)context.getResources().getDimension(R.dimen.movie_selection_width);
        // The margin is screen width minus the content width and the gap. With a 1080 px screen,
        // 800 px content and a 40 px gap it comes to 240, and setting -240 pulls adjacent pages
        // 240 px inward so their edges show beside the current page.
        int pageMarginWidth = screen_w - content_w - movie_selection_gap ;
        mPager.setPageMargin(-pageMarginWidth);
        mPager.setOnPageChangeListener(this);
        mPager.setAdapter(mAdapter);
    }

    @Override
    public void bind(boolean isUpBinding) {
        validViewModel();
        mAdapter.setViewModel(viewModel);
        mAdapter.notifyDataSetChanged();
        // ViewPager does not report its initially shown page through onPageSelected, so the first
        // page's ad count is sent here. Every bind therefore logs position 0 whichever page is
        // showing.
        if(viewModel.size() > 0) {
            callADCntUrl(0);
        }

    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setViewModel(ViewModel _viewModel) {
        viewModel = (MovieSelectionViewModel) _viewModel;
    }

    protected void validViewModel() {
        if (viewModel == null) {
            throw new IllegalArgumentException("you must be setting MovieSelectionViewModel !!!");
        }
    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public void onSelectedPlayBtn(int pos) {
        String url = viewModel.getVideoLinkUrl(pos);
        if(url != null && url.length()>0) {
            AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main),
                    getContext().getString(R.string.ga_action_movieselection_video),
                    viewModel.getText01(pos));

            CJLog.d(TAG, "onSelectPlayBtn() url : " + url);
            String decodeUrl = StringUtil.getURLDecodingString(url);
            CJLog.d(TAG, "decodeUrl : "+ decodeUrl);


            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(decodeUrl), "video/*");

            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                CJLog.d(TAG, "no activity for video : " + decodeUrl);
            }
        }
    }

    @Override
    public void onSelectedPoster(int pos) {
        // The movie index only decides whether the tap acts; the page opened is the poster link
        // URL, not the index.
        String midx = viewModel.getMovieIdx(pos);
        if(midx != null && midx.length()>0) {
            AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main),
                    getContext().getString(R.string.ga_action_movieselection_poster),
                    viewModel.getText01(pos));
            Intent intent = new Intent(context, WebContentActivity.class);
            intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(viewModel.getPosterImgLinkUrl(pos)).build());
            context.startActivity(intent);
        }
    }

    @Override
    public void onSelectedOutLink(int pos) {
        String url = viewModel.getOutLinkUrl(pos);
        String linkType = viewModel.getOutLinkType(pos);
        if(url != null && url.length()>0) {
            AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main),
                    getContext().getString(R.string.ga_action_movieselection_clip),
                    viewModel.getText01(pos));

            if (linkType != null && linkType.equals("4")) { // "4" -> external app, "3" -> external web content, "2" -> in-app web content, otherwise -> web content

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // startActivity is called only when queryIntentActivities finds at least one
                // handler, so an unhandled external link is silently ignored. This branch uses the
                // URL undecoded, unlike the other three.
                if(context != null) {
                    List<ResolveInfo> list = context.getPackageManager().
                            queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (list != null && list.size() > 0) {
                        context.startActivity(intent);
                    }
                }
            } else if (linkType != null && linkType.equals("3")) {
                url = StringUtil.getURLDecodingString(url);
                // The decoded URL is passed both as the second and the fourth argument, with an
                // empty string between them.
                PageLaunchHelper.startExternalWebContent(context, url, "", url);
            } else if (linkType != null && linkType.equals("2")) {
                url = StringUtil.getURLDecodingString(url);
                Intent intent = new Intent(getContext(), WebContentActivity.class);
                intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(url).build());
                // The in-app branch goes through PageLaunchHelper.moveToActivity with
                // getContext(), while the poster and play handlers call startActivity on the
                // stored context.
                PageLaunchHelper.moveToActivity(getContext(), intent);
            } else {
                url = StringUtil.getURLDecodingString(url);
                CJLog.d(TAG, "onSelectedOutLink() url : " + url);
                PageLaunchHelper.startWebContent(context, url);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int pos) {
        callADCntUrl(pos);
    }

    /**
     * An empty or null ad-count URL sends nothing; otherwise the decoded URL goes to the shared
     * ADCountLogger instance.
     */
    private void callADCntUrl(int pos) {
        String url = viewModel.getAdCntUrl(pos);
        if(url != null && url.length() > 0) {
            String decodedUrl = StringUtil.getURLDecodingString(url);
            CJLog.d(TAG, "callADCntUrl() decodedUrl: " + decodedUrl);
            ADCountLogger logger = ADCountLogger.getInstance();
            logger.sendADCount(decodedUrl);
        }
    }
}
