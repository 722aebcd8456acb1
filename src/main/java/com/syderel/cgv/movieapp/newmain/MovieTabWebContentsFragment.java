/*
 * Movie tab page whose default URL is the movie-tab constant passed through WebContentsUrlBuilder.
 * Its event setup step starts loading that page at once.
 */
package com.syderel.cgv.movieapp.newmain;

import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class MovieTabWebContentsFragment extends MainTabWebContentsBaseFragment {
	
	public static MovieTabWebContentsFragment newInstance() {
		return new MovieTabWebContentsFragment();
	}

	@Override
	protected void initEvent() {
		loadUrl();	
	}	
	
	@Override
	protected String getDefaultPageUrl() {
		
		WebContentsUrlBuilder mWebContentsUrlBuilder = new WebContentsUrlBuilder(NewMainConstants.MOVIE_TAB_FRAGMENT_URL);
		return mWebContentsUrlBuilder.build();
	}

}
