/*
 * Shows log text kept in CommonDatas, with a checkbox that switches between the full log and the
 * transaction log. setLog is the one place that fills the text view; it runs at creation and on
 * each checkbox tap. The copy and share buttons always use the full log, whatever the checkbox
 * shows.
 */
package com.braroza.android.movieapp.developer;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;

public class LogDisplayActivity extends Activity {

    ScrollView mScrollView;
    TextView mLogTextView;
    CheckBox mLogCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_display);

        mScrollView = (ScrollView) findViewById(R.id.log_scroll_view);
        // Posted rather than called directly, so it runs after onCreate has set the text and the
        // view has been laid out, leaving the newest lines in view.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        mLogTextView = (TextView) findViewById(R.id.log_text_view);
        mLogCheckBox = (CheckBox) findViewById(R.id.log_checkbox);
        // Starts unchecked, so the first setLog shows the full log.
        mLogCheckBox.setChecked(false);
        mLogCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setLog();
            }
        });

        findViewById(R.id.log_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / LogDisplayActivity / log_copy");
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("CGV", CommonDatas.getInstance().getAllLog());
                // If no clipboard service is returned, nothing is copied and no toast appears.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(LogDisplayActivity.this, "클립보드 복사 완료", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.log_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / LogDisplayActivity / log_share");
                // A Handler made here on the main thread queues the share intent for a later pass
                // of the message loop instead of starting it inside the click.
                final Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent newIntent = new Intent(Intent.ACTION_SEND);
                        newIntent.setType("text/plain");
                        newIntent.putExtra(Intent.EXTRA_TEXT, CommonDatas.getInstance().getAllLog());
                        startActivity(newIntent);
                    }
                });
            }
        });
        setLog();
    }

    /**
     * Unchecked shows getAllLog, checked shows getTransactionLog; the log is read fresh on each
     * call, so every tap also refreshes the text.
     */
    public void setLog(){
        if (!mLogCheckBox.isChecked()) {
           String allLog = CommonDatas.getInstance().getAllLog();
           mLogTextView.setText(allLog);
        }
        else {
            String transactionLog = CommonDatas.getInstance().getTransactionLog();
            mLogTextView.setText(transactionLog);
        }
    }
}
