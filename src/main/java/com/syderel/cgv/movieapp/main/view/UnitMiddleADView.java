/*
 * Shows a rotating banner ad from a MiddleADViewModel. bind paints the background color and image
 * for curAdPos. When a native view model holds more than one ad, a Handler message fires after
 * getInterval() milliseconds to advance to the next ad and queue the following message. stopTimer
 * and resumeTimer pause and restart this cycle through the active flag and the queued message. A
 * tap logs an analytics action, then launches an app scheme, the photo ticket launcher or a web
 * content page for the ad currently shown.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.main.MainUnitType;
import com.syderel.cgv.movieapp.main.viewmodel.MiddleADViewModel;
import com.syderel.cgv.movieapp.phototicket.PhotoTicketLauncher;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class UnitMiddleADView extends LinearLayout implements ViewBinder, View.OnClickListener {


    private final String TAG = UnitMiddleADView.class.getSimpleName();

    private Context context;
    private MiddleADViewModel viewModel;
    private View container;
    private ImageView img_ad;

    private String fragmentTag;

    /**
     * The message what code for the rotation message; startTimer and stopTimer look up and remove
     * the message by this code.
     */
    private final int TIMER = 100;

    private boolean initialized = false;

    /**
     * Not reset on bind, so rebinding shows the current ad again. The wrap in the handler and in
     * bind keeps it within 0..size-1.
     */
    private int curAdPos = 0;

    /**
     * Checked by the handler before it advances. stopTimer clears it so a message still delivered
     * does nothing, and resumeTimer sets it again.
     */
    private boolean active = true;

    public UnitMiddleADView(Context context) {
        this(context, null);
    }

    public UnitMiddleADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View.inflate(context, R.layout.main_middle_ad_view_native, this);
        onInit();
    }

    private void onInit() {
        container = findViewById(R.id.container);
        img_ad = (ImageView) findViewById(R.id.img_ad);
        img_ad.setOnClickListener(this);
    }

    @Override
    public void bind(boolean isUpBinding) {
        validViewModel();

        if(!initialized) {
            initialized = true;
        }

        if(viewModel.isNative()) {

            // Resets the position when the ad list has shrunk since the last bind; for example,
            // curAdPos 4 with 2 ads becomes 0.
            if(curAdPos >= viewModel.size())
                curAdPos = 0;
            container.setBackgroundColor(viewModel.getBgColor(curAdPos));
            AndroidUniversalImageLoader.getInstance().loadImage(viewModel.getImgUrl(curAdPos), img_ad);
        }

        // With a single ad nothing rotates, so no message is queued.
        if(viewModel.isNative() && viewModel.size() > 1) {
            startTimer();
        }
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel =  (MiddleADViewModel) viewModel;
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    protected void validViewModel() {
        if (viewModel == null)
            throw new IllegalArgumentException("you must be setting MiddleADViewModel !!!");
    }

    // 일정 간격으로 다음 광고로 전환
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            // Advances and wraps the position (with 3 ads, position 2 becomes 3 and then 0),
            // repaints, and queues the next message. The cycle continues only while each pass
            // reaches startTimer. An exception in this block is caught, and the cycle stays
            // stopped until bind or resumeTimer calls startTimer again.
            if(active) {
                try {
                    if (viewModel.isNative()) {

                        curAdPos++;

                        if (curAdPos >= viewModel.size())
                            curAdPos = 0;

                        container.setBackgroundColor(viewModel.getBgColor(curAdPos));
                        AndroidUniversalImageLoader.getInstance().loadImage(viewModel.getImgUrl(curAdPos), img_ad);
                        startTimer();
                    }
                } catch (Exception e) {

                }
            }

        }
    };

    private void startTimer() {
        // Removing any queued message first keeps at most one rotation message pending, so
        // repeated binds do not speed up the rotation.
        if(mHandler.hasMessages(TIMER)) {
            mHandler.removeMessages(TIMER);
        }
        mHandler.sendEmptyMessageDelayed(TIMER, viewModel.getInterval());
    }

    @Override
    public void onClick(View v) {

        CJLog.d(TAG, "0 scheme : " + viewModel.getScheme(curAdPos));

        // NORMAL_AD units log the normal banner action and every other unit type logs the personal
        // banner action; both are labelled with the current ad's link URL.
        if(viewModel.getUnitType() == MainUnitType.NORMAL_AD) {
            AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main)
                    , getContext().getString(R.string.ga_action_normal_banner)
                    , viewModel.getLinkUrl(curAdPos));
        } else {
            AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main)
                    , getContext().getString(R.string.ga_action_personal_banner)
                    , viewModel.getLinkUrl(curAdPos));
        }

        // Only a callAppYN of exactly "Y" (case-sensitive) opens an app scheme. A null or blank
        // scheme falls back to PhotoTicketLauncher.
        if(viewModel.getCallAppYN(curAdPos) != null && viewModel.getCallAppYN(curAdPos).equals("Y")) {
            String scheme = viewModel.getScheme(curAdPos);

            CJLog.d(TAG, "scheme : " + scheme);

            // null 또는 공백 scheme 핸들링
            if(scheme == null || scheme.trim().length() == 0) {
                PhotoTicketLauncher.execute(context);
            } else {
                // FLAG_ACTIVITY_NEW_TASK allows the start from whatever context this view holds.
                // If no app handles the scheme, the ActivityNotFoundException is only logged.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(scheme));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    CJLog.d(TAG, "no activity for scheme : " + scheme);
                }
            }
        } else if(viewModel.getLinkUrl(curAdPos) != null) {
            // Reached when callAppYN is not "Y". A null link URL means the tap does nothing beyond
            // the analytics event.
            Intent intent = new Intent(context, WebContentActivity.class);
            WebContentsUrlBuilder builder = new WebContentsUrlBuilder(viewModel.getLinkUrl(curAdPos));
            intent.putExtra("REQUEST_LOAD_WEB_URL", builder.build());
            context.startActivity(intent);
        }

    }

    /**
     * Sets active either way, but restarts rotation only when a native view model with more than
     * one ad is set.
     */
    public void resumeTimer() {
        active = true;
        if(viewModel != null && viewModel.size() > 1 && viewModel.isNative()) {
            startTimer();
        }
    }

    /**
     * Clears active and drops the queued message. A later bind still queues a message, but the
     * handler ignores it until resumeTimer sets active again.
     */
    public void stopTimer() {
        active = false;
        if(mHandler.hasMessages(TIMER)) {
            mHandler.removeMessages(TIMER);
        }
    }
}
