/*
 * A single-line notice ticker that shows one NoticeViewModel entry at a time and rotates through
 * them on a Handler timer. setViewModel binds at once, and bind shows the entry at curNoticePos
 * and starts the timer when a native model has more than one entry. Each timer message advances
 * the position, wrapping to 0, shows that entry and posts the next message after the model's
 * interval. stopTimer and resumeTimer let the owner pause and restart the loop, and a tap opens
 * the current entry's link in WebContentActivity.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.main.viewmodel.NoticeViewModel;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class UnitNoticeView extends LinearLayout implements ViewBinder, View.OnClickListener {
    private final String TAG = UnitNoticeView.class.getSimpleName();
    /**
     * This is the message code used to post, find and remove timer messages, not a delay.
     */
    private final int TIMER = 100;
    /**
     * Checked in handleMessage, so a message already being handled after stopTimer neither updates
     * the text nor schedules the next one.
     */
    private boolean active = true;

    private Context context;
    private TextView notice;

    private NoticeViewModel viewModel = null;
    private boolean initialized = false;

    /**
     * Shared by the handler, bind and onClick, so a tap opens the link of the notice currently
     * shown; it is not reset when a new model is set.
     */
    private int curNoticePos = 0;
    /**
     * A no-argument Handler is tied to the looper of the thread that creates the view, so
     * handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(active) {
                try {
                    if (viewModel.isNative()) {
                        // With three entries, showing index 2 moves to 3, which equals size and
                        // wraps back to 0.
                        curNoticePos++;
                        if(curNoticePos >= viewModel.size()) {
                            curNoticePos = 0;
                        }

                        String noticeStr = viewModel.getNoticeText(curNoticePos);
                        if(noticeStr == null) {
                            noticeStr = "";
                        }

                        notice.setText(noticeStr);
                        // Rescheduling from inside the handler keeps the rotation going until
                        // stopTimer or a failure.
                        mHandler.sendEmptyMessageDelayed(TIMER, viewModel.getInterval());
                    }
                } catch (Exception e) {

                }

            }
        }
    };

    public UnitNoticeView(Context _context) {
        this(_context, null);
    }

    public UnitNoticeView(Context _context, AttributeSet attrs) {
        super(_context, attrs);

        this.context = _context;
        View.inflate(_context, R.layout.main_notice_view_native, this);

        onInit();
    }

    private void onInit() {
        notice = (TextView) findViewById(R.id.notice_text);
        notice.setOnClickListener(this);
    }

    @Override
    public void bind(boolean isUpBinding) {
        validViewModel();

        if (!initialized) {
            initialized = true;
        }

        CJLog.d(TAG, "isNative: " + viewModel.isNative());

        if(viewModel.isNative()) {
            String noticeStr = viewModel.getNoticeText(curNoticePos);
            if(noticeStr == null) {
                noticeStr = "";
            }

            notice.setText(noticeStr);

            // A TextView with marquee ellipsizing only scrolls its text while selected.
            notice.setSelected(true);
        }

        CJLog.d(TAG, "NATIVE  size: " + viewModel.size());

        // Any pending timer message is removed before posting, so repeated binds do not run two
        // rotations at once.
        if(viewModel.isNative() && viewModel.size() > 1) {
            if(mHandler.hasMessages(TIMER)) {
                mHandler.removeMessages(TIMER);
            }
            mHandler.sendEmptyMessageDelayed(TIMER, viewModel.getInterval());
        }
    }

    @Override
    public void setViewModel(ViewModel _viewModel) {
        viewModel = (NoticeViewModel) _viewModel;
        // Binding happens immediately, so passing null here throws IllegalArgumentException.
        bind(true);
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    protected void validViewModel() {
        if (viewModel == null) {
            throw new IllegalArgumentException("you must be setting NoticeViewModel !!!");
        }
    }

    @Override
    public void onClick(View v) {
        // Only a null link is skipped; an empty link string still launches WebContentActivity.
        if(viewModel.getLinkUrl(curNoticePos) != null) {
            AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main),
                    getContext().getString(R.string.ga_action_notice),
                    viewModel.getNoticeText(curNoticePos));

            Intent intent = new Intent(context, WebContentActivity.class);
            intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(viewModel.getLinkUrl(curNoticePos)).build());
            context.startActivity(intent);
        }
    }

    public void resumeTimer() {
        // The flag is set before the null check, so a model bound later can still rotate.
        active = true;

        if(viewModel == null) {
            return;
        }

        if(viewModel.size() > 1 && viewModel.isNative()) {
            if(mHandler.hasMessages(TIMER)) {
                mHandler.removeMessages(TIMER);
            }
            mHandler.sendEmptyMessageDelayed(TIMER, viewModel.getInterval());
        }

    }

    public void stopTimer() {
        active = false;

        if(mHandler.hasMessages(TIMER)) {
            mHandler.removeMessages(TIMER);
        }
    }
}
