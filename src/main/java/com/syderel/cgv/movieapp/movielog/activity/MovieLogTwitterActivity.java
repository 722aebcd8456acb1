package com.syderel.cgv.movieapp.movielog.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.movielog.WatchMovie;
import com.syderel.cgv.movieapp.extsvc.sns.twitter.TwitterUtil;
import com.syderel.cgv.movieapp.movielog.data.MovieLogWishList;

/**
 * Dialog-styled screen that tweets the typed text with a movie link through TwitterUtil, the
 * Twitter counterpart of MovieLogFaceBookActivity. The link comes from the "url" extra, or from a
 * MovieLogWishList or (with "isWatchMovie") a WatchMovie under "DATA". Without a stored Twitter
 * login the login starts; the callback URL opens this screen again, which stores the token and
 * closes, and the first screen shows its form when it resumes.
 */
public class MovieLogTwitterActivity extends Activity implements TwitterUtil.OnTwitterResultListener {

	private TwitterUtil twitterUtil;
	private LinearLayout mRootLayout;
	private EditText mContent;
	private String mUrl;
	private String mMovieTitle = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.7f;
		lpWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		getWindow().setAttributes(lpWindow);

		setContentView(R.layout.movielog_facebook_activity);
		mRootLayout = (LinearLayout) findViewById(R.id.rootlayout);
		mContent = (EditText) findViewById(R.id.content);
		TextView cancel = (TextView) findViewById(R.id.cancel);
		TextView post = (TextView) findViewById(R.id.post);
		cancel.setOnClickListener(clickListener);
		post.setOnClickListener(clickListener);

		twitterUtil = new TwitterUtil(this, getString(R.string.twitter_consumer_key), getString(R.string.twitter_consumer_secret),
				getString(R.string.twitter_callback_url), this);

		if (getIntent().getData() != null) {
			// Opened by the Twitter login page's redirect: keep the token and go back to the screen
			// that started the login, which shows its form on resume.
			mRootLayout.setVisibility(View.GONE);
			twitterUtil.logincallback(getIntent(), new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
			return;
		}

		readLink(getIntent());
		showFormOrLogin();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getIntent().getData() == null && mRootLayout.getVisibility() != View.VISIBLE && isLoggedIn()) {
			mRootLayout.setVisibility(View.VISIBLE);
		}
	}

	private boolean isLoggedIn() {
		return twitterUtil.isloggedin() && CommonDatas.getInstance().isTwitterAvailable();
	}

	protected void readLink(Intent intent) {
		mUrl = intent.getStringExtra("url");
		if (intent.getStringExtra("title") != null)
			mMovieTitle = intent.getStringExtra("title") + " ";

		Object data = intent.getSerializableExtra("DATA");
		if (intent.getBooleanExtra("isWatchMovie", false) && data instanceof WatchMovie) {
			WatchMovie watchMovie = (WatchMovie) data;
			mMovieTitle = "[" + watchMovie.getMoviename() + "] ";
			mUrl = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + watchMovie.getMovieidx();
		} else if (data instanceof MovieLogWishList) {
			MovieLogWishList wish = (MovieLogWishList) data;
			mMovieTitle = "[" + wish.getName_kor() + "] ";
			mUrl = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + wish.getMovieIdx();
		} else if (intent.getBooleanExtra("isMain", false)) {
			mUrl = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + intent.getStringExtra("movieIdx");
		}
	}

	protected void showFormOrLogin() {
		if (isLoggedIn()) {
			mRootLayout.setVisibility(View.VISIBLE);
		} else {
			mRootLayout.setVisibility(View.GONE);
			twitterUtil.login();
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
			if (v.getId() == R.id.cancel) {
				finish();
			} else if (v.getId() == R.id.post) {
				String link = StringUtil.isNullOrEmpty(mUrl) ? "" : " " + mUrl;
				twitterUtil.sendTweet((mMovieTitle + mContent.getText().toString() + link).trim());
			}
		}
	};

	@Override
	protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
		super.onApplyThemeResource(theme, resid, first);
		theme.applyStyle(android.R.style.Theme_Panel, true);
	}

	@Override
	public void onSuccess() {
		Toast.makeText(getApplicationContext(), getString(R.string.movie_msg_twitter_reg_success), Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onFail() {
		Toast.makeText(this, getString(R.string.movie_msg_twitter_reg_error), Toast.LENGTH_SHORT).show();
	}
}
