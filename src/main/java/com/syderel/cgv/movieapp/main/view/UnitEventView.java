/*
 * Shows a horizontal pager of event banners plus a "show all" button. The pager is laid out so
 * that neighbouring banners show at the sides. bind passes the EventViewModel to the pager
 * adapter. The adapter calls back onSelectedEvent with a position, which sends analytics and opens
 * that event's link in WebContentActivity. The show-all button opens a fixed event page in the
 * same activity.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.main.activity.OnProgressListener;
import com.syderel.cgv.movieapp.main.adapter.EventPagerAdapter;
import com.syderel.cgv.movieapp.main.viewmodel.EventViewModel;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class UnitEventView extends LinearLayout implements ViewBinder, ViewPager.OnPageChangeListener, EventPagerAdapter.OnSelectedEventListener, View.OnClickListener {

    private final String TAG = UnitEventView.class.getSimpleName();

    public static int pageMargin = 0;

    private EventViewModel viewModel;
    private EventPagerAdapter mAdapter;
    private OnProgressListener progressListener;
    private View btnShowAll;

    private ViewPager mPager;
    private Context context;

    public UnitEventView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        inflate(context, R.layout.main_event_view, this);
        onInit();
    }


    public UnitEventView(Context context) {
        this(context, null);
    }

    private void onInit() {
        // The adapter reports banner taps back to this view through onSelectedEvent.
        mAdapter = new EventPagerAdapter(context);
        mAdapter.setOnSelectedEventListener(this);

        mPager = (ViewPager) findViewById(R.id.event_viewpager);
        // Keeping two pages on each side alive means the banners peeking in at the edges are
        // already drawn.
        mPager.setOffscreenPageLimit(2);

        int screen_w = context.getResources().getDisplayMetrics().widthPixels;
        int event_gap = (int) context.getResources().getDimension(R.dimen.evnet_gap);
        int event_w = (int) context.getResources().getDimension(R.dimen.event_img_width);

        // Negative margin lets the neighbouring pages peek in beside the current one
        int pageMarginWidth = screen_w - event_w - event_gap;
        // For example, a 1080 px screen, a 900 px image and a 40 px gap give a margin width of
        // 140, so each page is laid out 140 px closer to its neighbour.
        mPager.setPageMargin(-pageMarginWidth);

        mPager.setOnPageChangeListener(this);
        mPager.setAdapter(mAdapter);

        btnShowAll = findViewById(R.id.btn_show_all);
        btnShowAll.setOnClickListener(this);
    }

    @Override
    public void bind(boolean isUpBinding) {
        // Throws IllegalArgumentException if bind is called before setViewModel.
        validViewModel();

        mAdapter.setViewModel(viewModel);
        // The pager only re-reads its page count and content after this notification.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (EventViewModel) viewModel;
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    protected void validViewModel() {
        if (viewModel == null) {
            throw new IllegalArgumentException("you must be setting EventViewModel !!!");
        }
    }

    public void setOnProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Only logs; selecting a page triggers no other action.
     */
    @Override
    public void onPageSelected(int pos) {
        CJLog.d(TAG, "Event postion : " + pos);
    }

    @Override
    public void onSelectedEvent(int pos) {
        // The size check skips positions past the end of the model.
        if (viewModel != null && viewModel.size() > pos) {

            String linkUrl = viewModel.getLinkUrl(pos);
            CJLog.d(TAG, "linkUrl: " + linkUrl);
            // The analytics action is sent even when the event has no link.
            AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main),
                    getContext().getString(R.string.ga_action_event_banner),
                    viewModel.getText02(pos));

            // A null or empty link leaves the user on the current screen; otherwise the URL is
            // built and passed under the REQUEST_LOAD_WEB_URL extra.
            if (linkUrl != null && linkUrl.length() > 0) {
                Intent intent = new Intent(context, WebContentActivity.class);
                intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(linkUrl).build());
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Unlike a banner tap, this always opens the fixed event menu URL, with no dependence
            // on the model.
            case R.id.btn_show_all:
                CJLog.d(TAG, "btn_show_all");
                AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main),
                        getContext().getString(R.string.ga_action_event_banner_allview));
                Intent intent = new Intent(context, WebContentActivity.class);
                intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB).build());
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

}
