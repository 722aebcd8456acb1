/*
 * Shows a full-screen advertisement when the app ends, built from an EndAdvertiseData passed in
 * the launching intent. handleIntent applies a background color and a background image, then, by
 * ad type, either a center image with a play button (type "1") or a clickable background (type
 * "3"). Both bitmaps are decoded from file paths held in CommonDatas. A tap sends analytics, opens
 * the ad link and reports the count URL. Back press and out-of-memory while decoding both finish
 * with RESULT_GOTO_MAIN.
 */
package com.syderel.cgv.movieapp.newmain;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.ADCountLogger;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.system.EndAdvertiseData;

/**
 * 종료 시점 광고 및 이벤트 화면
 */
public class EndAdvertiseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Result code that doEndCGV hands back to the launching activity.
     */
    private static final int RESULT_GOTO_MAIN = 1104;
    
    private LinearLayout mBackBtn;
    private View mAdMainBgColor;
    private ImageView mAdMainBgImage;
    private ImageView mAdMovieImage;
    private ImageView mAdMoviePlayIBtn;

    /**
     * Null when the intent has no such extra; handleIntent then leaves the layout as inflated.
     */
    private EndAdvertiseData mEndAdvertiseData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, since window features cannot be
        // requested once content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        CJLog.d(getClass().getSimpleName(), "pjcLog / EndAdvertiseActivity / onCreate");
        // Runs the hold animation for this screen and no exit animation for the screen below.
        overridePendingTransition(R.anim.hold, 0);
        setContentView(R.layout.end_advertise_activity);
        initializeLayout();
        // The layout must be inflated first, because handleIntent writes into the views found by
        // initializeLayout.
        handleIntent(getIntent());
    }
    
    private void initializeLayout() {

        mAdMainBgColor = findViewById(R.id.end_main_bg_color);
        mAdMainBgImage = (ImageView) findViewById(R.id.end_main_bg_image);
        mAdMovieImage = (ImageView) findViewById(R.id.movie_type_image);
        mAdMoviePlayIBtn = (ImageView) findViewById(R.id.movie_play_btn);

        mBackBtn = (LinearLayout) findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(this);
    }
    
    public void handleIntent(Intent intent) {
        // The extra is keyed by the class's full name, so the sender must use the same key.
        mEndAdvertiseData = (EndAdvertiseData) intent.getSerializableExtra(EndAdvertiseData.class.getName());

        if (mEndAdvertiseData != null) {

            //배경색 설정
            if (!StringUtil.isNullOrEmpty(mEndAdvertiseData.getAdBgColor())) {
                int bgColor = CommonUtil.getColorFromString(mEndAdvertiseData.getAdBgColor());
                mAdMainBgColor.setBackgroundColor(bgColor);
            }
            
            //배경 이미지
            if (!StringUtil.isNullOrEmpty(mEndAdvertiseData.getAdBgImageUrl())) {
               
                // The image URL only gates this step; the bitmap comes from a file path cached in
                // CommonDatas, so nothing shows unless that path was stored earlier.
                if (!StringUtil.isNullOrEmpty(CommonDatas.getInstance().getEndAdBgImage())) {
                    
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap = null;

                    try {
                        // Default options decode at full size; running out of memory ends the
                        // screen with RESULT_GOTO_MAIN instead of showing the ad.
                        bitmap = BitmapFactory.decodeFile(CommonDatas.getInstance().getEndAdBgImage(), options);
                        mAdMainBgImage.setImageBitmap(bitmap);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        doEndCGV();
                    }
                }
            }
            
            //광고 화면 설정
            if (!StringUtil.isNullOrEmpty(mEndAdvertiseData.getAdType())) {
                
                //타입이 '1'인 경우 중앙 이미지와 재생 버튼 표시
                if ("1".equals(mEndAdvertiseData.getAdType())) {
                    
                    //중앙 이미지
                    if (!StringUtil.isNullOrEmpty(mEndAdvertiseData.getAdImageUrl())) {

                        // The center image and play button become visible, and the button
                        // clickable, only after this bitmap decodes; otherwise both keep their
                        // state from the layout.
                        if (!StringUtil.isNullOrEmpty(CommonDatas.getInstance().getEndAdCenterImage())) {
                            
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            Bitmap bitmap = null;

                            try {
                                bitmap = BitmapFactory.decodeFile(CommonDatas.getInstance().getEndAdCenterImage(), options);
                                mAdMovieImage.setImageBitmap(bitmap);
                                mAdMovieImage.setVisibility(View.VISIBLE);
                                mAdMoviePlayIBtn.setVisibility(View.VISIBLE);
                                mAdMoviePlayIBtn.setOnClickListener(this);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                                doEndCGV();
                            }
                        }
                    }
                    
                //타입이 '3'인 경우 배경 이미지 클릭 시 링크 이동
                } else if ("3".equals(mEndAdvertiseData.getAdType())) {

                    // The background becomes clickable only for type "3"; onClick checks the type
                    // and link again before opening anything.
                    if (!StringUtil.isNullOrEmpty(mEndAdvertiseData.getAdBgImageUrl())) {
                        mAdMainBgImage.setOnClickListener(this);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppUtil.doImageViewRecycleBitmap(mAdMainBgImage);
        AppUtil.doImageViewRecycleBitmap(mAdMovieImage);
    }
        
    @Override
    public void onClick(View v) {
        int id = v.getId();

        //back 버튼
        if (id == R.id.btn_back) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / EndAdvertiseActivity / onClick / btn_back");
            finish();

        //배경 이미지
        } else if (id == R.id.end_main_bg_image) {
            // Needs type "3" and a non-empty link. Analytics gets the link as a third value, then
            // the link opens in a browser, then the count URL is reported.
            if (!StringUtil.isNullOrEmpty(mEndAdvertiseData.getAdType())) {
                if ("3".equals(mEndAdvertiseData.getAdType()) && !StringUtil.isNullOrEmpty(mEndAdvertiseData.getAdLinkUrl())) {
                    AnalyticsUtil.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_end_advertise), mEndAdvertiseData.getAdLinkUrl());
                    GA4Util.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_end_advertise), mEndAdvertiseData.getAdLinkUrl());
                    startOutLink(mEndAdvertiseData.getAdLinkUrl());
                    sendAdCountUrl(mEndAdvertiseData.getAdCntUrl());
                }
            }

        //중앙 이미지 비디오 플레이 버튼
        } else if (id == R.id.movie_play_btn) {
                
            if (!StringUtil.isNullOrEmpty(mEndAdvertiseData.getAdType())) {

                // Type "1" hands the link to PlayMovie as media instead of opening it as a page.
                if ("1".equals(mEndAdvertiseData.getAdType()) && !StringUtil.isNullOrEmpty(mEndAdvertiseData.getAdLinkUrl())) {
                    AnalyticsUtil.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_end_advertise_play), mEndAdvertiseData.getAdLinkUrl());
                    GA4Util.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_end_advertise_play), mEndAdvertiseData.getAdLinkUrl());
                    PlayMovie(mEndAdvertiseData.getAdLinkUrl());
                    sendAdCountUrl(mEndAdvertiseData.getAdCntUrl());
                }
            }
        }
        
    }
    
    @Override
    public void onBackPressed() {

        // Back press ends with RESULT_GOTO_MAIN, while the back button view only calls finish and
        // sets no result.
        doEndCGV();
    }

    /**
     * Decodes the URL first; the URI and MIME type are attached only when the type contains
     * "video", and a missing handler app is ignored.
     */
    private void PlayMovie(String streamUrl) {
        
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        String tempUrl = StringUtil.getURLDecodingString(streamUrl);
        Uri uri = Uri.parse(tempUrl);

        String mime_type = CommonUtil.getMimeType(tempUrl);
        if (mime_type.contains("video")) intent.setDataAndType(uri, mime_type);
        
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) { }
    }
    
    /**
     * Shared exit for back press and decode failures; the result is set before finish so the
     * caller receives it.
     */
    private void doEndCGV() {
        setResult(RESULT_GOTO_MAIN);
        finish();
    }
    
    private void startOutLink(String link) {
        // A link that is not a valid URL is dropped without any feedback.
        if (URLUtil.isValidUrl(link)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                //E : 디바이스에 브라우져가 없을 경우 발생하는 exception
            }
        }
    }

    private void sendAdCountUrl(String adCntUrl) {
        // Count URLs arrive encoded and are decoded before going to ADCountLogger; a null or empty
        // value skips reporting.
        if(!StringUtil.isNullOrEmpty(adCntUrl)) {
            String tempUrl = StringUtil.getURLDecodingString(adCntUrl);
            ADCountLogger.getInstance().sendADCount(tempUrl);
        }
    }
}
