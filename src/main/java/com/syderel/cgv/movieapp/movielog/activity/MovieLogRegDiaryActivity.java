package com.syderel.cgv.movieapp.movielog.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.Indicator;
import com.syderel.cgv.movieapp.movielog.data.MovieLogWatchList;
import com.syderel.cgv.movieapp.movielog.data.RegMovieDiary;
import com.syderel.cgv.movieapp.movielog.parser.MovieLogRegDiaryParser;

/**
 * Writes a diary entry for one watched movie (extra "DATA", a MovieLogWatchList). The companion is
 * entered on MovieLogRegFriendActivity; save posts RegMovieDiary and returns RESULT_OK.
 */
public class MovieLogRegDiaryActivity extends BaseActivity implements View.OnClickListener {
	protected static final int REG_FRIEND = 100;

	private String TAG = getClass().getSimpleName();

	protected Indicator indicator;
	protected TextView mTitle, mTheater, mDate, mFriend;
	protected EditText mDiaryTitle, mContent;
	protected CheckBox mDisplay;

	protected String mMovieName, mTheaterName, mViewDate, mViewTime, mRunningTime;

	private MovieLogWatchList mData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setTag(TAG);
		super.onCreate(savedInstanceState);
		indicator = new Indicator(this);
		initLayout();
		readData();
		updateUI();
	}

	protected void initLayout() {
		setContentView(R.layout.movielog_regdiary_activity);

		mTitle = (TextView) findViewById(R.id.title);
		mTheater = (TextView) findViewById(R.id.theater);
		mDate = (TextView) findViewById(R.id.date);
		mFriend = (TextView) findViewById(R.id.friend);
		mDiaryTitle = (EditText) findViewById(R.id.diary_title);
		mContent = (EditText) findViewById(R.id.content);
		mDisplay = (CheckBox) findViewById(R.id.check);

		mFriend.setOnClickListener(this);
	}

	protected void readData() {
		mData = (MovieLogWatchList) getIntent().getSerializableExtra("DATA");
		mMovieName = mData.getMoviename();
		mTheaterName = mData.getTheatername() + mData.getScreenname();
		mViewDate = mData.getViewdate();
		mViewTime = mData.getViewtime();
		mRunningTime = mData.getRunningtime();
	}

	protected void updateUI() {
		mTitle.setText(mMovieName);
		mTheater.setText(mTheaterName);
		mDate.setText(getMovieDate());
	}

	protected String getMovieDate() {
		if (StringUtil.isNullOrEmpty(mViewDate) || StringUtil.isNullOrEmpty(mViewTime))
			return "";
		return DateUtil.getDateString(mViewDate, "yyyyMMdd", "yyyy.MM.dd") + "(" + DateUtil.getDateDayKor(mViewDate) + ") "
				+ DateUtil.getDateString(mViewTime, "HHmm", "HH:mm") + " ~ " + DateUtil.getWatchingTime(mViewTime, mRunningTime);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.friend) {
			Intent intent = new Intent(this, MovieLogRegFriendActivity.class);
			intent.putExtra("MOVIENAME", mMovieName);
			intent.putExtra("THEATERNAME", mTheaterName);
			intent.putExtra("VIEWDATE", mViewDate);
			intent.putExtra("VIEWTIME", mViewTime);
			intent.putExtra("RUNNINGTIME", mRunningTime);
			intent.putExtra("FRIEND", mFriend.getText().toString());
			startActivityForResult(intent, REG_FRIEND);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REG_FRIEND && resultCode == Activity.RESULT_OK && data != null) {
			mFriend.setText(data.getStringExtra("FRIEND"));
		}
	}

	protected String getIsDisplay() {
		return mDisplay.isChecked() ? "Y" : "N";
	}

	/**
	 * Diaries written here carry no images, so all four image slots are sent empty.
	 */
	protected void saveDiary() {
		RegMovieDiary diary = new RegMovieDiary();
		diary.setMovieidx(mData.getMovieidx());
		diary.setMoviegroupcode(mData.getMoviegroupcd());
		diary.setMoviecode(mData.getMoviecd());
		diary.setTheatername(mData.getTheatername());
		diary.setScreenname(mData.getScreenname());
		diary.setViewdate(mViewDate);
		diary.setViewhm(mViewTime);
		diary.setSeatcount(mData.getSeatcount());
		diary.setMovietype(mData.getMovietype());
		diary.setReserveno(mData.getReservno());
		diary.setFriends(mFriend.getText().toString());
		diary.setTitle(mDiaryTitle.getText().toString());
		diary.setContent(mContent.getText().toString());
		diary.setIsdisplay(getIsDisplay());
		diary.setImagecount("0");
		diary.setImagetype1("");
		diary.setImagepath1("");
		diary.setImagetype2("");
		diary.setImagepath2("");
		diary.setImagetype3("");
		diary.setImagepath3("");
		diary.setImagetype4("");
		diary.setImagepath4("");

		final MovieLogRegDiaryParser parser = new MovieLogRegDiaryParser();
		parser.setData(diary);
		indicator.show();
		parser.communicate(new DefaultMapper.CommunicationCompleteListener() {
			@Override
			public void onComplete(DefaultMapper mapper, int resultCode) {
				indicator.dismiss();
				onSaveComplete(resultCode, parser.getHm_rescd(), parser.getHm_resmsg(), parser.getErrorMsg());
			}
		});
	}

	/**
	 * HM_RESULT_CD 0 means saved; any other code shows the server's message. The diary parsers read
	 * both as whole elements (their paths end without "/"), so the tags are taken off first.
	 */
	protected void onSaveComplete(int resultCode, String hmResultCode, String hmResultMessage, String errorMessage) {
		hmResultCode = StringUtil.NullOrEmptyToString(hmResultCode, "").replaceAll("<[^>]*>", "").trim();
		hmResultMessage = StringUtil.NullOrEmptyToString(hmResultMessage, "").replaceAll("<[^>]*>", "").trim();
		if (resultCode != DefaultMapper.CommunicationCompleteListener.SUCCESS) {
			AppUtil.Error(this, errorMessage, false, false);
		} else if ("0".equals(hmResultCode) || "00000".equals(hmResultCode)) {
			setResult(Activity.RESULT_OK);
			hideSoftKeyboard();
			finish();
		} else {
			AppUtil.Error(this, hmResultMessage, false, false);
		}
	}

	@Override
	public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
		switch (event) {
			case SAVE_BUTTON:
				if (mContent.getText().toString().trim().length() == 0) {
					AppUtil.Error(this, getString(R.string.movielog_diary_empty_content), false, false);
				} else {
					saveDiary();
				}
				return ActionBarEventHandler.ActionBarEvent.DONE;
			case BACK_BUTTON:
				setResult(Activity.RESULT_CANCELED);
				return event;
		}
		return event;
	}

	@Override
	protected void onDestroy() {
		if (indicator != null)
			indicator.dismiss();
		super.onDestroy();
	}
}
