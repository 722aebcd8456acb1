package com.syderel.cgv.movieapp.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.movielog.WatchMovie;
import com.syderel.cgv.movieapp.movielog.data.MovieLogWishList;

/**
 * Twitter share: builds the text from the extras and hands it to Twitter's tweet page, then
 * closes. Extras: type "t" with "url" (web bridge), or "DATA" as a WatchMovie (with
 * isWatchMovie) or a MovieLogWishList, shared as the movie name and its detail page.
 */
public class ShareTwitterActivity extends Activity {

	private static final String TWEET_URL = "https://twitter.com/intent/tweet?text=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String text;
		if ("t".equals(intent.getStringExtra("type"))) {
			text = StringUtil.NullOrEmptyToString(intent.getStringExtra("url"), "");
		} else if (intent.getBooleanExtra("isWatchMovie", false)) {
			WatchMovie data = (WatchMovie) intent.getSerializableExtra("DATA");
			text = data.getMoviename() + " " + UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + data.getMovieidx();
		} else {
			MovieLogWishList data = (MovieLogWishList) intent.getSerializableExtra("DATA");
			text = data.getName_kor() + " " + UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + data.getMovieIdx();
		}

		CJLog.d(getClass().getSimpleName(), "ShareTwitterActivity / text : " + text);
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TWEET_URL + StringUtil.getURLEncodingString(text))));
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}
}
