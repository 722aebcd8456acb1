/*
 * Builds the header row shown above a theater's schedule list: a banner pager, a filter button
 * with its selected-filter label, and a time/movie sort radio group. The six-argument constructor
 * first inflates the layout through the two-argument one, then stores the state that updateScreen
 * reads: sort type, whether a theater is set, whether filters are active, the banners and the
 * filter text. setViewModel stores the model and calls bind. bind redraws the views from that
 * state and then wires filter and sort clicks to the registered ISiteHeaderTableClickListener.
 * Banner taps are handed to BannerUtils.moveToPage with the stored context.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.dto.reservation.BannerInfoDTO;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.MovieSiteCardModel;
import com.syderel.cgv.movieapp.reservation.common.constant.ReservationConst;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.BannerViewPager;

import java.util.List;

public class TheaterSiteHeaderCard extends LinearLayout implements ViewBinder {

    private Context mContext;

    private ISiteHeaderTableClickListener mListener;

    private RelativeLayout mSortLayout;

    private RadioGroup mSortGroup;

    private RadioButton mSortTime;

    private RadioButton mSortMovie;

    private LinearLayout mFilterLayout;
    private ImageView mFilterIcon;
    private TextView mFilterText;
    private BannerViewPager mBannerPager;
    private TextView mSelectedFilterText;
    private boolean mIsSetTheater;
    private ReservationConst.SORT_TYPE mSortType = null;

    private boolean mIsSetFilters;

    private List<BannerInfoDTO> bannerList;
    private String selectedFilterString;

    private MovieSiteCardModel viewModel;

    /**
     * Delegates to the inflating constructor first, so every view field is already looked up
     * before the state fields are assigned; nothing is drawn until bind runs.
     */
    public TheaterSiteHeaderCard(Context context, boolean isSetTheater, boolean isSetFilters, ReservationConst.SORT_TYPE sortType, List<BannerInfoDTO> bannerList, String selectedFilterString) {
        this(context, null);
        mContext = context;
        mSortType = sortType;
        mIsSetTheater = isSetTheater;
        mIsSetFilters = isSetFilters;
        this.bannerList = bannerList;
        this.selectedFilterString = selectedFilterString;

    }

    /**
     * Inflates the layout with this view as its parent and looks up each child once; on this path
     * mContext, the sort type and both flags keep their field defaults.
     */
    public TheaterSiteHeaderCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.reservation_theater_site_header_item, this);

        mSortLayout = (RelativeLayout) findViewById(R.id.sort_layout);

        mSortGroup = (RadioGroup) findViewById(R.id.sort_group);

        mSortTime = (RadioButton) findViewById(R.id.sort_button_time);

        mSortMovie = (RadioButton) findViewById(R.id.sort_button_movie);

        mFilterLayout = (LinearLayout) findViewById(R.id.filter_layout);
        mFilterIcon = (ImageView) findViewById(R.id.filter_icon);
        mFilterText = (TextView) findViewById(R.id.filter_text);
        mSelectedFilterText = (TextView) findViewById(R.id.select_filter_text_view);
        mBannerPager = findViewById(R.id.banner_viewpager);
    }

    @Override
    public void bind(boolean isInvalidate) {

        // updateScreen runs before the listeners below are attached, so on the first bind its
        // setChecked call does not reach mListener through the checked-change listener.
        updateScreen();

        mFilterLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFilterClick();
                }
            }
        });

        mSortGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Sort changes made before a listener is registered are dropped, not queued.
                if (mListener == null) {
                    return;
                }

                // Maps the checked button id to its sort type; any other id is ignored.
                switch (checkedId) {
                    case R.id.sort_button_time:
                        mListener.onSortItemCheckChangedClick(ReservationConst.SORT_TYPE.SORT_TYPE_TIME);

                        break;
                    case R.id.sort_button_movie:
                        mListener.onSortItemCheckChangedClick(ReservationConst.SORT_TYPE.SORT_TYPE_MOVIE);

                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Redraws the banner, the enabled state, the filter label and icon, and the sort buttons from
     * the stored fields, so it can be called again to repaint from the same state.
     */
    public void updateScreen() {

        setBanner();
        setEnable();

        // A null or empty filter string hides the label with GONE, so it takes no layout space.
        if (!TextUtils.isEmpty(selectedFilterString)) {
            mSelectedFilterText.setText(selectedFilterString);
            mSelectedFilterText.setVisibility(View.VISIBLE);
        } else {
            mSelectedFilterText.setVisibility(View.GONE);
        }

        mSortLayout.setBackgroundResource(R.color.solid_white);

        //filter icon 설정
        if(mIsSetFilters) {
            mFilterIcon.setBackgroundResource(R.drawable.icon_filter_selected);
        } else {
            mFilterIcon.setBackgroundResource(R.drawable.ic_filter);
        }
        // Only the chosen button is checked and gets the oval marker and black bold text; the
        // other gets grey text (0xff666666) and its drawable cleared, and its typeface is left as
        // it was.
        switch (mSortType) {
            case SORT_TYPE_TIME: {
                mSortTime.setChecked(true);
                mSortTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reservation_select_solid_oval, 0, 0, 0);
                mSortTime.setTextColor(Color.BLACK);
                mSortTime.setTypeface(mSortTime.getTypeface(), Typeface.BOLD);
                mSortMovie.setTextColor(0xff666666);
                mSortMovie.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            break;

            case SORT_TYPE_MOVIE: {
                mSortMovie.setChecked(true);
                mSortMovie.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reservation_select_solid_oval, 0, 0, 0);
                mSortMovie.setTextColor(Color.BLACK);
                mSortMovie.setTypeface(mSortMovie.getTypeface(), Typeface.BOLD);
                mSortTime.setTextColor(0xff666666);
                mSortTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            break;
        }
    }

    /**
     * A null or empty list hides the pager; otherwise it installs the click handler, hands over
     * the list and refreshes, and only then moves to the starting page, after the data is in
     * place.
     */
    private void setBanner() {
        if (bannerList == null || bannerList.size() == 0) {
            mBannerPager.setVisibility(GONE);
        } else {
            mBannerPager.setVisibility(VISIBLE);
            mBannerPager.setOnBannerListener(new IBannerClickListener() {
                @Override
                public void onBannerClick(String pageType, String pageValue) {
                    BannerUtils.moveToPage(mContext, pageType, pageValue);
                }
            });
            mBannerPager.setData(bannerList);
            mBannerPager.update();
            // 양방향으로 넘길 수 있도록 중간 위치에서 시작
            mBannerPager.setCurrentItem(1073741823);
        }
    }

    /**
     * Without a theater set, both sort buttons are disabled, so the sort order cannot be switched.
     */
    private void setEnable() {
        mSortTime.setEnabled(mIsSetTheater);
        mSortMovie.setEnabled(mIsSetTheater);
    }

    /**
     * 거리경 정렬 항목 표시 여부 설정
     *
     * @param siteCode 극장 코드
     * @return 표시 설저에 쓰일 리턴값
     */
    private boolean isShowDistanceItem(String siteCode) {
        // 인자가 비어 있으면 false 를 반환
        if (TextUtils.isEmpty(siteCode)) {
            return false;
        }

        // 전체 위치 사용 중인 경우에만 true
        if (LocationUtil.getInstance().isOnAllLocation(mContext)) {
            return true;
        }

        // A non-empty code while all-location is off therefore also gives false.
        return false;
    }

    @Override
    public void setViewModel(ViewModel model) {
        // The cast accepts only a MovieSiteCardModel; any other ViewModel throws
        // ClassCastException. The model is stored, but bind draws from the constructor fields, not
        // from it.
        this.viewModel = (MovieSiteCardModel) model;
        bind(true);
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Receives header actions: a tap on the filter area, and a sort change carrying the newly
     * chosen SORT_TYPE.
     */
    public interface ISiteHeaderTableClickListener {
        public void onFilterClick();

        public void onSortItemCheckChangedClick(ReservationConst.SORT_TYPE type);

    }

    /**
     * Holds a single listener; a later call replaces it, and null turns the callbacks off because
     * each click checks for null.
     */
    public void setOnISiteHeaderTableClickListener(ISiteHeaderTableClickListener mIMovieHeaderTableClickListener) {
        this.mListener = mIMovieHeaderTableClickListener;
    }


    /**
     * Callback for a banner tap, carrying the page type and value that setBanner forwards to
     * BannerUtils.moveToPage.
     */
    public interface IBannerClickListener {
        void onBannerClick(String pageType, String pageValue);

    }
}
