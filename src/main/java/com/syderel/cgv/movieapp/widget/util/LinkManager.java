/*
 * Opens the app from a widget tap. Each method closes the app's open activities, then starts
 * IntroActivity in a new task with clear-top, passing an invokeFromWidget flag and a WidgetData
 * extra whose type selects the destination. goMovieSchedule uses type 2 with a theater code and
 * name, goEventPage type 3 with an event URL and goCommentPage type 4 with a movie index and
 * detail URL. goApp sends neither extra.
 */
package com.syderel.cgv.movieapp.widget.util;

import android.content.Context;
import android.content.Intent;

import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.intro.IntroActivity;
import com.syderel.cgv.movieapp.widget.data.WidgetData;

public class LinkManager {
    private final static String TAG = "LinkManager";
    
    /**
     * Unlike the other launchers, this one checks neither the context nor its arguments, so the
     * theater code and name are passed on as given.
     */
    public static void goMovieSchedule(Context context, String theaterCode, String theaterName)
    {
        AppUtil.closeAllActivity(context);
        
        WidgetData widgetData = new WidgetData();
        widgetData.setTheaterCode(theaterCode);
        widgetData.setTheaterName(theaterName);
        widgetData.setType(2);
        Intent mainIntent = new Intent(context, IntroActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("invokeFromWidget", true);
        mainIntent.putExtra("widgetData", widgetData);
        context.startActivity(mainIntent);
    }
    
    public static void goEventPage(Context context, String eventUrl) 
    {
        // Does nothing when the URL is null or empty or the context is null.
        if(StringUtil.isNullOrEmpty(eventUrl) ==false && context != null)
        {
            AppUtil.closeAllActivity(context);
            
            CJLog.d(TAG, "context.getPackageName()=["+context.getPackageName()+"]");
            WidgetData widgetData = new WidgetData();
            widgetData.setEventUrl(eventUrl);
            widgetData.setType(3);
            Intent mainIntent = new Intent(context, IntroActivity.class);
            // setFlags replaces any existing flags. Because the intent is new, this gives the same
            // result as the addFlags calls in the sibling methods.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.putExtra("invokeFromWidget", true);
            mainIntent.putExtra("widgetData", widgetData);
            context.startActivity(mainIntent);
        }
    }

    public static void goCommentPage(Context context, String movieIdx, String movieDetailUrl)
    {
        // Only the detail URL is checked; movieIdx may be null or empty and is still passed on.
        if(StringUtil.isNullOrEmpty(movieDetailUrl) ==false && context != null)
        {
            AppUtil.closeAllActivity(context);

            CJLog.d(TAG, "context.getPackageName()=["+context.getPackageName()+"]");
            WidgetData widgetData = new WidgetData();
            widgetData.setType(4);
            widgetData.setMovieIdx(movieIdx);
            widgetData.setMovieDetailUrl(movieDetailUrl);

            Intent mainIntent = new Intent(context, IntroActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.putExtra("invokeFromWidget", true);
            mainIntent.putExtra("widgetData", widgetData);
            context.startActivity(mainIntent);
        }
    }
    /**
     * The intent carries no invokeFromWidget or widgetData extra, so IntroActivity starts as a
     * plain launch.
     */
    public static void goApp(Context context)
    {
        if(context != null) {
            AppUtil.closeAllActivity(context);

            Intent mainIntent = new Intent(context, IntroActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mainIntent);
        }
    }
   
}
