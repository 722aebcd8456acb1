/*
 * Shows a weather-based movie recommendation card in one of two states, a weather panel or a
 * no-data panel, chosen from a WeatherRecommendViewModel. setViewModel or
 * updateWeatherRecommendData caches the model's notice, location and weather parts. bind then
 * reads those cached parts to load the background image, pick the panel and fill its texts, so a
 * model must be set before bind runs. A tap on either panel opens a web content page through
 * PageLaunchHelper, and a tap on the finished-loading icon goes to an OnGPSRefreshListener.
 * makeLoadingAnimation swaps the loading and finished icons.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.main.WeatherRecommendLocationInfo;
import com.syderel.cgv.movieapp.domain.main.WeatherRecommendNoticeInfo;
import com.syderel.cgv.movieapp.domain.main.WeatherRecommendWeatherInfo;
import com.syderel.cgv.movieapp.main.viewmodel.WeatherRecommendViewModel;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class UnitWeatherMovieRecommendView extends LinearLayout implements ViewBinder, View.OnClickListener {

    /**
     * ARGB colour ints used as the dim overlay on mDummyBGroundImg. The 0x4c-alpha one is more
     * opaque and is used in the no-data state; the 0x33-alpha one is used when weather data is
     * shown.
     */
    private final int Trans30Black = 0x4c000000;
    private final int Trans20Black = 0x33000000;

    private TextView mLocationName;
    private TextView mWeatherMsg;
    private TextView mNoDataNotice1;
    private TextView mNoDataNotice2;

    private ImageView mWeatherIcon;
    private ImageView mBgroundImg;

    private View mDummyBGroundImg;
    private View mWeatherView;
    private View mGpsOffView;
    private View mGpsOnView;
    private View mGPSLoading;
    private ImageView mGPSLoadingFinish;

    /**
     * Set by setViewModel or updateWeatherRecommendData. The three info fields below are pulled
     * from it at the same moment, and they are what bind actually reads.
     */
    private WeatherRecommendViewModel viewModel;
    private WeatherRecommendNoticeInfo mNoticeInfo;
    private WeatherRecommendLocationInfo mLocationInfo;
    private WeatherRecommendWeatherInfo mWeatherInfo;

    private Context mContext;

    /**
     * Inflates main_weather_recommand_view into this layout before onInit, because onInit looks up
     * child views that exist only after inflation.
     */
    public UnitWeatherMovieRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        View.inflate(context, R.layout.main_weather_recommand_view, this);
        onInit();
    }

    public UnitWeatherMovieRecommendView(Context context) {
        this(context, null);
    }

    private void onInit() {

        mWeatherView = findViewById(R.id.weather_view);

        mGpsOffView = findViewById(R.id.gps_off_layout);
        mGpsOnView = findViewById(R.id.gps_on_layout);

        mDummyBGroundImg = findViewById(R.id.dummybgroundImg);
        mLocationName = (TextView) findViewById(R.id.location_name);
        mWeatherMsg = (TextView) findViewById(R.id.weather_msg);
        mWeatherIcon = (ImageView) findViewById(R.id.weather_icon);
        mBgroundImg = (ImageView) findViewById(R.id.bgroundImg);
        mNoDataNotice1 = (TextView) findViewById(R.id.gps_off_text_view1);
        mNoDataNotice2 = (TextView) findViewById(R.id.gps_off_text_view2);

        mGPSLoading = findViewById(R.id.gps_loading);
        mGPSLoadingFinish = (ImageView) findViewById(R.id.gps_loading_finish);

        // All four views share this listener, and onClick tells them apart by view id.
        mGPSLoadingFinish.setOnClickListener(this);
        mGPSLoading.setOnClickListener(this);

        mGpsOffView.setOnClickListener(this);
        mGpsOnView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.gps_off_layout:
                goToWeatherAgreementWebLink();
                break;

            case R.id.gps_on_layout:
                goToWeatherRecommendWebLink();
                break;
            case R.id.gps_loading_finish:
                requestUnitUpdate();
                break;
        }
    }

    /**
     * Passes the current result of CommonUtil.checkGPS into the URL builder. It then opens that
     * URL in the WEB_CONTENT page, handing it over in the REQUEST_LOAD_WEB_URL extra with request
     * code 1101.
     */
    private void goToWeatherAgreementWebLink() {
        Intent intent = new Intent();
        String url = new WebContentsUrlBuilder().setWeatherRecommendAgreementLocation(CommonUtil.checkGPS(mContext)).build();
        intent.putExtra("REQUEST_LOAD_WEB_URL", url);
        PageLaunchHelper.moveToActivity(mContext, CGVPageData.CGVPage.WEB_CONTENT, intent, 1101);

    }

    /**
     * Does nothing when the weather info has no link URL. Otherwise it logs an analytics action
     * labelled with the weather name, or an empty string when that is missing, and opens the link
     * in WEB_CONTENT with request code 1102. It reads mWeatherInfo, so a view model must already
     * be set.
     */
    private void goToWeatherRecommendWebLink() {
        if(!StringUtil.isNullOrEmpty(mWeatherInfo.getLinkUrl())) {

            AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main),
                    getContext().getString(R.string.ga_action_weather_recommend),
                    StringUtil.NullOrEmptyToString(mWeatherInfo.getWeatherName(), ""));

            Intent intent = new Intent();
            String url = new WebContentsUrlBuilder(mWeatherInfo.getLinkUrl()).build();
            intent.putExtra("REQUEST_LOAD_WEB_URL", url);
            PageLaunchHelper.moveToActivity(mContext, CGVPageData.CGVPage.WEB_CONTENT, intent, 1102);

        }
    }

    /**
     * Only caches the model's parts and does not redraw, so bind must follow. A ViewModel that is
     * not a WeatherRecommendViewModel throws ClassCastException here.
     */
    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (WeatherRecommendViewModel) viewModel;

        mNoticeInfo = ((WeatherRecommendViewModel) viewModel).getWeatherRecommendNoticeInfo();
        mLocationInfo = ((WeatherRecommendViewModel) viewModel).getWeatherRecommendLocationInfo();
        mWeatherInfo = ((WeatherRecommendViewModel) viewModel).getWeatherRecommendWeatherInfo();
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void bind(boolean isViewInitialization) {
        makeWeatherMoviewView(isExistWeatherData());
    }

    /**
     * Worked cases: agree "Y", GPS "Y", empty location and a non-empty message gives true. GPS "N"
     * gives false whatever the texts are. A null or empty flag also gives false before equals is
     * reached.
     */
    private boolean isExistWeatherData() {
        // 날씨영화 추천정보는 '정보제공동의, 현위치 정보설정'이 둘 다 'Y'값을 가질 때만 노출함.
        if(!StringUtil.isNullOrEmpty(mNoticeInfo.getLocationAgreeYN()) && !StringUtil.isNullOrEmpty(mNoticeInfo.getDeviceGPSYN())) {
            if (mNoticeInfo.getLocationAgreeYN().equals("Y") && mNoticeInfo.getDeviceGPSYN().equals("Y")) {
                if (!StringUtil.isNullOrEmpty(mLocationInfo.getLocationDisplay()) || !StringUtil.isNullOrEmpty(mWeatherInfo.getWeatherMsg())) {
                    // 날씨정보가 있는 경우 (LocationDisplay, weatherMsg)
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fills the weather panel. A missing location or message is set to an empty string instead of
     * being left alone, which clears text from an earlier bind. The icon is hidden when it has no
     * URL.
     */
    private void makeWeatherDataExist() {

        mDummyBGroundImg.setBackgroundColor(Trans20Black);

        // Shows the finished icon, which is the one whose tap asks the listener for a GPS refresh.
        makeLoadingAnimation(false);

        if(!StringUtil.isNullOrEmpty(mLocationInfo.getLocationDisplay())){
            mLocationName.setText(mLocationInfo.getLocationDisplay());
        }else{
            mLocationName.setText("");
        }

        if(!StringUtil.isNullOrEmpty(mWeatherInfo.getWeatherIcon())){
            AndroidUniversalImageLoader.getInstance().loadImage(mWeatherInfo.getWeatherIcon() , mWeatherIcon);
            mWeatherIcon.setVisibility(VISIBLE);
        }else{
            mWeatherIcon.setVisibility(GONE);
        }

        if(!StringUtil.isNullOrEmpty(mWeatherInfo.getWeatherMsg())) {
            mWeatherMsg.setText(mWeatherInfo.getWeatherMsg());
        }else{
            mWeatherMsg.setText("");
        }
    }

    /**
     * Uses the heavier overlay and resets both notice lines to the fixed gps_off resource strings.
     */
    private void makeWeatherDataNo() {

        mDummyBGroundImg.setBackgroundColor(Trans30Black);

        mNoDataNotice1.setText(R.string.gps_off_desc1);
        mNoDataNotice2.setText(R.string.gps_off_desc2);
    }

    /**
     * The background loads in both states, and the enlarged image is preferred over the normal
     * one. When neither URL is set, the image already in mBgroundImg stays. After that, exactly
     * one of the two panels is made visible and filled.
     */
    private void makeWeatherMoviewView(boolean existData) {

        if(!StringUtil.isNullOrEmpty(mWeatherInfo.getBgroundImgEnlarge())) {
            AndroidUniversalImageLoader.getInstance().loadImage(mWeatherInfo.getBgroundImgEnlarge(), mBgroundImg);
        } else if(!StringUtil.isNullOrEmpty(mWeatherInfo.getBgroundImg())) {
            AndroidUniversalImageLoader.getInstance().loadImage(mWeatherInfo.getBgroundImg(), mBgroundImg);
        }

        if(existData) {
            mGpsOffView.setVisibility(GONE);
            mGpsOnView.setVisibility(VISIBLE);

            makeWeatherDataExist();
        } else{
            mGpsOffView.setVisibility(VISIBLE);
            mGpsOnView.setVisibility(GONE);

            makeWeatherDataNo();
        }
    }

    /**
     * Public so a host can show progress during a refresh. true shows the loading view and hides
     * the finished icon, and false does the reverse.
     */
    public void makeLoadingAnimation(boolean isLoading) {
        if(isLoading) {
            mGPSLoading.setVisibility(View.VISIBLE);
            mGPSLoadingFinish.setVisibility(View.GONE);
        } else {
            mGPSLoading.setVisibility(View.GONE);
            mGPSLoadingFinish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the model the same way setViewModel does, but redraws at once through bind(false).
     */
    public void updateWeatherRecommendData(ViewModel viewModel) {
        this.viewModel = (WeatherRecommendViewModel) viewModel;

        mNoticeInfo = ((WeatherRecommendViewModel) viewModel).getWeatherRecommendNoticeInfo();
        mLocationInfo = ((WeatherRecommendViewModel) viewModel).getWeatherRecommendLocationInfo();
        mWeatherInfo = ((WeatherRecommendViewModel) viewModel).getWeatherRecommendWeatherInfo();

        bind(false);
    }

    /**
     * Forces the no-data panel without touching the cached model, the background image or the
     * overlay colour.
     */
    public void makeNoDataWeatherRecommend() {
        mGpsOffView.setVisibility(VISIBLE);
        mGpsOnView.setVisibility(GONE);

        mNoDataNotice1.setText(mContext.getResources().getString(R.string.gps_off_desc1));
        mNoDataNotice2.setText(mContext.getResources().getString(R.string.gps_off_desc2));
    }


    /**
     * Optional. While it is null, a tap on the finished icon does nothing.
     */
    private OnGPSRefreshListener onGPSRefreshListener;
    public interface OnGPSRefreshListener {
        void onClickGPSRefresh();
    }
    private void requestUnitUpdate() {
        if(onGPSRefreshListener != null)
            onGPSRefreshListener.onClickGPSRefresh();
    }

    public void setOnGPSRefreshListener(OnGPSRefreshListener listener) {
        this.onGPSRefreshListener = listener;
    }

}
