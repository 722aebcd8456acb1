package com.syderel.cgv.movieapp.share.activity;

import com.syderel.cgv.movieapp.movielog.activity.MovieLogTwitterActivity;

/**
 * Twitter share screen of the share menus and the web bridge. It is the movie-log Twitter screen:
 * extras "url" and "type", or "DATA" (a MovieLogWishList, or a WatchMovie with "isWatchMovie").
 */
public class ShareTwitterActivity extends MovieLogTwitterActivity {
}
