package com.syderel.cgv.movieapp.newmain;

/**
 * Holds the tab (and optionally the page URL) that the main screen opens on its next resume. Callers
 * set it before starting NewMovieMainActivity; the main screen clears it with CLEAR_TAB_PAGE.
 */
public class MainSelectTabManager {

	private static MainSelectTabManager instance;

	private MainTabPageType nextMainResumeTabPageType = MainTabPageType.CLEAR_TAB_PAGE;
	private String nextMainResumeTabPageUrl;

	private MainSelectTabManager() {
	}

	public static synchronized MainSelectTabManager getInstance() {
		if (instance == null) {
			instance = new MainSelectTabManager();
		}
		return instance;
	}

	public MainTabPageType getNextMainResumeTabPageType() {
		return nextMainResumeTabPageType;
	}

	public void setNextMainResumeTabPageType(MainTabPageType tabPageType) {
		setNextMainResumeTabPageType(tabPageType, null);
	}

	/**
	 * A null type counts as CLEAR_TAB_PAGE.
	 */
	public void setNextMainResumeTabPageType(MainTabPageType tabPageType, String tabUrl) {
		nextMainResumeTabPageType = tabPageType != null ? tabPageType : MainTabPageType.CLEAR_TAB_PAGE;
		nextMainResumeTabPageUrl = tabUrl;
	}

	/**
	 * Returns the URL set with the pending tab, once; later calls return null.
	 */
	public String takeNextMainResumeTabPageUrl() {
		String url = nextMainResumeTabPageUrl;
		nextMainResumeTabPageUrl = null;
		return url;
	}
}
