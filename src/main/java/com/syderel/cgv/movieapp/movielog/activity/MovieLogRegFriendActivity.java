/*
 * Collects a friend's name for one viewing record and hands it back to the calling screen.
 * onCreate reads the movie, theater, date, time, running time and any existing friend name from
 * intent extras, then calls initLayout before updateUI, since updateUI writes into the views that
 * initLayout looks up. Save returns the typed text as the "FRIEND" extra with RESULT_OK. Back
 * returns RESULT_CANCELED, asking for confirmation first only when the field holds text. While
 * editing, the check icon's selected state follows whether the field is empty, and the delete icon
 * clears the field.
 */
package com.syderel.cgv.movieapp.movielog.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.DateUtil;

public class MovieLogRegFriendActivity extends BaseActivity {

    private String TAG = this.getClass().getSimpleName();
    private TextView mTitle, mTheater, mDate;
    private EditText mNameEdit;
    private ImageView mNameCheck, mDel;

    private String mMovieName,mTheaterName,mViewDate,mViewTime, mFriend, mRunningTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is handed to the base class before super.onCreate, so it is already set while
        // the base onCreate runs.
        super.setTag(TAG);
        super.onCreate(savedInstanceState);

        mMovieName = getIntent().getStringExtra("MOVIENAME");
        mTheaterName = getIntent().getStringExtra("THEATERNAME");
        mViewDate = getIntent().getStringExtra("VIEWDATE");
        mViewTime = getIntent().getStringExtra("VIEWTIME");
        mFriend = getIntent().getStringExtra("FRIEND");
        mRunningTime = getIntent().getStringExtra("RUNNINGTIME");

        initLayout();
        updateUI();
    }

    public void initLayout() {
        setContentView(R.layout.movielog_regfriend_activity);

        mTitle = (TextView) findViewById(R.id.title);
        mTheater = (TextView) findViewById(R.id.theater);
        mDate = (TextView) findViewById(R.id.date);
        mNameCheck = (ImageView) findViewById(R.id.namecheck);
        mDel = (ImageView) findViewById(R.id.del);

        mNameEdit = (EditText) findViewById(R.id.nameedit);
        mNameEdit.addTextChangedListener(mWatcher);

        mDel.setOnClickListener(mOnClickListener);
    }

    /**
     * Fills the header from the extras and prefills the name field with any name passed in, so an
     * existing entry can be edited.
     */
    public void updateUI() {
        mTitle.setText(mMovieName);
        mTheater.setText(mTheaterName);
        mDate.setText(getMovieDate());
        mNameEdit.setText(mFriend);
    }

    @SuppressWarnings("deprecation")
    public String getMovieDate() {
        StringBuilder date = new StringBuilder();
        date.append(DateUtil.getDateString(mViewDate, "yyyyMMdd", "yyyy.MM.dd")); // 날짜
        date.append("(" + DateUtil.getDateDayKor(mViewDate) + ")"); // 요일
        date.append(" " + DateUtil.getDateString(mViewTime, "HHmm", "HH:mm") + " ~ "); // 시작시간
        date.append(DateUtil.getWatchingTime(mViewTime, mRunningTime)); // 끝나는 시간

        return date.toString();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        hideSoftKeyboard();
    }

    private TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The icon is only updated while the field has focus, so a text change made while it
            // lacks focus leaves the icon as it was.
            if(mNameEdit.hasFocus()) {
                if (s.length() > 0) {
                    mNameCheck.setSelected(true);
                } else
                    mNameCheck.setSelected(false);
            }
        }
    };


    /**
     * Only the delete icon is registered with this listener, so the switch handles that one id.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.del:
                    mNameEdit.setText("");
                    break;
            }
        }
    };

    /**
     * A null intent means the user left without saving and gives RESULT_CANCELED; a non-null one
     * carries the name back with RESULT_OK. The keyboard is hidden before finishing.
     */
    private void finishRegFriend(Intent intent) {
        if(intent == null)
            setResult(Activity.RESULT_CANCELED);
        else
            setResult(Activity.RESULT_OK, intent);

        hideSoftKeyboard();
        finish();
    }

    /**
     * The first listener abandons the entry through finishRegFriend(null); the second does
     * nothing, which leaves the user on this screen with the text intact.
     */
    private void alertRegFriend() {
        AppUtil.Alert(this, null, getString(R.string.movielog_friend_alart_msg), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishRegFriend(null);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    @Override
    public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
        switch (event) {
            case BACK_BUTTON:
                // Confirmation is asked only when there is typed text to lose; an empty field
                // closes at once with RESULT_CANCELED.
                if(mNameEdit.getText().length() > 0){
                    alertRegFriend();
                } else {
                    finishRegFriend(null);
                }

                return ActionBarEventHandler.ActionBarEvent.DONE;

            case SAVE_BUTTON:
                Intent intent = new Intent();
                // The current text is sent as-is, so saving an empty field returns an empty string
                // with RESULT_OK.
                intent.putExtra("FRIEND",mNameEdit.getText().toString());
                finishRegFriend(intent);
                return ActionBarEventHandler.ActionBarEvent.DONE;
        }
        return event;

    }

}
