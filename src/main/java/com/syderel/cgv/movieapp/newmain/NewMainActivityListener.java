/*
 * Callbacks the main activity offers to the bridge listener. They give access to the selected
 * tab's fragment and web view, store address book ids, start location requests, and switch page
 * index and swipe refresh. They also hold the web view file chooser callback and the history
 * clearing flag.
 */
package com.syderel.cgv.movieapp.newmain;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;
import com.syderel.cgv.movieapp.webcontents.CGVWebView;

public interface NewMainActivityListener {
	
	public MainTabWebContentsBaseFragment getSelectedTabFragment();
	public CGVWebView getSelectedTabCGVWebView();
	public CGVAndroidBridge getCGVAndroidBridge();
	public void setRequestAddressBookId(String phoneNumberId, String nameId);
	public void requestCurrentLocation(NewMainCGVAndroidBridgeListener.RequestLocationType mRequestLocationType);
	public void setMainCurrentViewPage(int mainCurrentViewPage);
	public void actionSwipeRefreshOnOff(Boolean isOn);
	
	public ValueCallback<Uri[]> getFilePathCallback();
	public void setFilePathCallback(ValueCallback<Uri[]> mFilePathCallback);
	public boolean getIsClearHistory();
	public void setIsClearHistory(boolean isClearHistory);
	public void loadGallery();

}
