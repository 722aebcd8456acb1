package com.syderel.cgv.movieapp.webcontents;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.movieapp.phototicket.scene.main.PhotoTicketActivity;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.navigation.NavigationMenuActivity;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.reservation.seatselection.SeatSelectionActivity;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import org.json.JSONException;
import org.json.JSONObject;

public class CGVAndroidBridge implements WebBridgeInteface, BackgroundWorker.BackgroundWorkEventListener
{
    private Context context;
    private Activity activity;

    @Override
    @JavascriptInterface
    public void MphotoPayBuyCancel()
    {
	    CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MphotoPayBuyCancel");
	    
        // Without a context, no screen is opened.
        if (this.context == null)
            return;

        Intent activityIntent = new Intent(this.context, PhotoTicketActivity.class);
        // The photo ticket screen gets the user ID plus the app and device header values it needs.
        activityIntent.putExtra("UserID", CommonDatas.getInstance().getId());
        activityIntent.putExtra(Constants.HTTP_HEADER_X_CGV_APP_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_APP_TYPE_VALUE);
        activityIntent.putExtra(Constants.HTTP_HEADER_X_CGV_APP_NAME_ver, "5.0.6");
        activityIntent.putExtra(Constants.HTTP_HEADER_X_CGV_DEVICE_ID, CommonUtil.getIdentifierID());
        activityIntent.putExtra(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_VALUE);
        activityIntent.putExtra(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_VER_NAME, Build.VERSION.RELEASE);
        activityIntent.putExtra(Constants.HTTP_HEADER_X_CGV_DEVICE_NAME_NAME, Build.MODEL);

        // The result comes back to this bridge under request code 9100.
        startActivityForResult(activityIntent, 9100);
    }

    @Override
    @JavascriptInterface
    public void CheckInstallApp(final String packageName)
    {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CheckInstallApp / packageName : " + packageName);
        
        // Without an activity, the call is dropped and the page gets no callback.
        if (this.activity != null)
        {

            this.activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    final String contents;
                    if (CommonUtil.getInstallCheck(context, packageName))
                        contents = "Y";
                    else
                    	contents = "N";

                    // The hosting activity must be a BaseActivity; this cast throws otherwise.
                    boolean hasWebForeground = ((BaseActivity) CGVAndroidBridge.this.activity).getHasWebForeground();
                    CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CheckInstallApp / hasWebForeground : " + hasWebForeground);
                    // When a web page is in front, the answer goes to that WebContentActivity.
                    // Otherwise it goes to the main screen's webview. If neither exists, the page
                    // never gets a callback.
                    if (hasWebForeground)
                    {
                    	WebContentActivity webViewContext = (WebContentActivity) ((BaseActivity) CGVAndroidBridge.this.activity).getContextWebContent();
                    	if (BuildConfig.DEBUG_MODE)
	                    	CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / CheckInstallApp / webViewContext : " + ((webViewContext == null) ? "null" : webViewContext.toString()));
                    	if (webViewContext != null)
                    	{
	                        // contents is only ever "Y" or "N", so quoting it inside the script
	                        // needs no escaping.
	                        webViewContext.sendJavaScript("javascript:CGVHAAppInterface.CheckInstallAppCallBack(\"" + contents + "\")");
	                        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CheckInstallApp / go - WebContentActivity / javascript:CheckInstallAppCallBack / getContents : " + contents);
                    	}
                    }
                    else
                    {
                        NewMovieMainActivity newMovieMainActivity = (NewMovieMainActivity)NewMovieMainActivity.mContextNewMovieMainActivity;
                        if (newMovieMainActivity != null)
                        {
                            WebView webviewDetail = newMovieMainActivity.getCgvWebview();
                            if(webviewDetail!=null)
                            {
                            	webviewDetail.loadUrl("javascript:CGVHAAppInterface.CheckInstallAppCallBack(\"" + contents + "\")");
                                CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CheckInstallApp / go - NewMovieMainActivity / javascript:CheckInstallAppCallBack / getContents : " + contents);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void RegisterTicketCalendar(final String startTime, final String endTime, final String bookingNo, final String movieName, final String theaterName, final String screenName)
    {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface / CGVAndroidBridge / RegisterTicketCalendar/ startTime : " + startTime + " / endTime : " + endTime + " / bookingNo : " + bookingNo + " / movieName : " + movieName + " / theaterName : " + theaterName + " / screenName : " + screenName);

        if (this.activity != null)
        {
            this.activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // Both times must be twelve digits: year, month, day, hour and minute. They
                    // are read in the device's default time zone.
                    DateFormat strFormat = new SimpleDateFormat("yyyyMMddHHmm");
                    long lContentStartTime = 0, lContentEndTime = 0;

                    try
                    {
                        lContentStartTime = strFormat.parse(startTime).getTime();
                    }
                    catch (ParseException e)
                    {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface / CGVAndroidBridge / RegisterTicketCalendar / format.parse(startTime) / getMessage : " + e.getMessage());
                    }

                    try
                    {
                        lContentEndTime = strFormat.parse(endTime).getTime();
                    }
                    catch (ParseException e)
                    {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface / CGVAndroidBridge / RegisterTicketCalendar / format.parse(endTime) / getMessage : " + e.getMessage());
                    }
                    
                    // When this returns false, nothing is added to the calendar. The page has to
                    // call again once the permission is granted.
                    if (!CGVPermissionTool.getCalendarPermissionCheckAndRequest(activity))
                    	return;
                    
                    // The event description lists the movie, booking number, theater and screen,
                    // separated by blank lines.
                    String contentsStringArg = movieName + "\n\n" + bookingNo + "\n\n" + theaterName + "\n\n" + screenName;
                    try
                    {
                        Intent searchIntent = AppUtil.addSchedule(movieName, lContentStartTime, lContentEndTime, contentsStringArg, theaterName, false);
                        searchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(searchIntent);
                    }
                    catch (android.content.ActivityNotFoundException e)
                    {
                        // With no app able to take the calendar intent, the user only sees a short
                        // toast saying no calendar app was found.
                        Toast.makeText(context, "캘린더앱을 찾을수 없습니다.", android.widget.Toast.LENGTH_SHORT).show();
                    }
                }

            });
        }
    }

    @Override
    @JavascriptInterface
    public void ShowKeyboardWebView()
    {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ShowKeyboardWebView");

        if (this.activity != null)
        {
            this.activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    WebView webViewContext = null;
                    boolean hasWebForeground = ((BaseActivity) CGVAndroidBridge.this.activity).getHasWebForeground();
                    CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ShowKeyboardWebView / hasWebForeground : " + hasWebForeground);
                    if (hasWebForeground)
                    {
                    	WebContentActivity webContentActivity = (WebContentActivity) ((BaseActivity) CGVAndroidBridge.this.activity).getContextWebContent();
                    	if (BuildConfig.DEBUG_MODE)
	                    	CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ShowKeyboardWebView / webViewContext : " + ((webContentActivity == null) ? "null" : webContentActivity.toString()));
                    	if (webContentActivity != null)
	                        webViewContext = webContentActivity.getWebView();
                    }
                    else
                    {
                        NewMovieMainActivity newMovieMainActivity = (NewMovieMainActivity) NewMovieMainActivity.mContextNewMovieMainActivity;
                        if (newMovieMainActivity != null)
                        {
                            WebView webviewDetail = newMovieMainActivity.getCgvWebview();
                            webViewContext = webviewDetail;
                        }
                    }

                    // The keyboard is requested only when a webview was found in one of the two
                    // branches above.
                    if (webViewContext != null)
                    {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(webViewContext, 0);
                    }
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void SetScreenBrightness(final String value)
    {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SetScreenBrightness / value : " + value);
        if (this.activity != null)
        {
            this.activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // A null or empty value is ignored. Only "max" and "original" are acted on,
                    // and any other value changes nothing.
                    if (value == null || value.isEmpty())
                        return;

                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    if ("max".equals(value))
                    {
                        // Saves the current window brightness before forcing full brightness so
                        // that "original" can restore it. Sending "max" twice stores 1.0f as the
                        // saved value, so a later "original" stays at full brightness.
                        float screenbright = params.screenBrightness;
                        CommonDatas.getInstance().setScreenBrightness(screenbright);
                        params.screenBrightness = 1.0f;
                        activity.getWindow().setAttributes(params);
                    }
                    else if ("original".equals(value))
                    {
                        // Restores whatever value the last "max" stored in CommonDatas. If "max"
                        // was never sent, it uses the value CommonDatas already holds.
                        params.screenBrightness = CommonDatas.getInstance().getScreenBrightness();
                        activity.getWindow().setAttributes(params);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void close()
    {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / close");
        
        // This only acts when the bridge is hosted in SeatSelectionActivity. The coupon callback
        // runs before the activity finishes.
        if (this.context instanceof SeatSelectionActivity)
        {
            SeatSelectionActivity seatSelectionActivity = (SeatSelectionActivity)context;
            seatSelectionActivity.mobileCouponCompleteCallback();
            seatSelectionActivity.finish();
        }
    }
    
    
    @Override
    @JavascriptInterface
    public void UpdateUserProfile(String jsonData)
    {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / UpdateUserProfile");

        // A null or empty payload keeps the current profile unchanged.
        if (jsonData == null || "".equals(jsonData))
        {
            return;
        }
        else
        {
            CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / UpdateUserProfile / jsonData : " + jsonData);
        }

        try
        {
            JSONObject jsonObject = new JSONObject(jsonData);
            String profileName = "";
            String profileImage = "";

            // A missing key leaves its field as an empty string, and both fields are always
            // written below. A payload with only profileName therefore also clears the stored
            // image.
            if (jsonObject.has("profileName"))
    	    {
    	    	profileName = jsonObject.getString("profileName");
    	    }
            if (jsonObject.has("profileImage"))
            {
                profileImage = jsonObject.getString("profileImage");
            }

            CommonDatas.getInstance().setUserProfileNm(profileName);
            CommonDatas.getInstance().setUserProfileImage(profileImage);

            // If the navigation menu exists, it is refreshed at once. Otherwise only a changed
            // flag is set, and nothing else in this method refreshes it.
            if ((NavigationMenuActivity) NavigationMenuActivity.mContextNavigationMenuActivity != null)
            {
                ((NavigationMenuActivity) NavigationMenuActivity.mContextNavigationMenuActivity).updateUserProfile();
            }
            else
            {
                CommonDatas.getInstance().setUserProfileChanged(true);
            }
        }
        catch (JSONException e)
        {
            throw new RuntimeException(e);
        }
    }

    
    private OnJavaScriptActionListener onJavaScriptActionListener;

    public class AddToCalendarData
    {
        protected String mMovieTitle;
        protected String mOpeningDate;
        protected String mContents;

        public AddToCalendarData(String title, String opendate, String contents)
        {
            mMovieTitle = title;
            mOpeningDate = opendate;
            mContents = contents;
        }
    }

    /**
     * The isLoading argument is stored in mShowDialog.
     */
    public class PosterDownloadData
    {
        protected String mUrl;
        protected String mShowDialog;
        protected String mType;

        public PosterDownloadData(String url, String isLoading, String type)
        {
            mUrl = url;
            mShowDialog = isLoading;
            mType = type;
        }
    }
    
    
    /**
     * Replaces any listener set before. Passing null clears it.
     */
    public void setOnJavaScriptActionListener(OnJavaScriptActionListener onJavaScriptActionListener)
    {
        this.onJavaScriptActionListener = onJavaScriptActionListener;
    }
}
