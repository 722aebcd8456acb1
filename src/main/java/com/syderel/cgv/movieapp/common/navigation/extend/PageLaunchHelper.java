/*
 * Routes navigation to other pages. It hands a page or intent to BaseActivity when the context is
 * one, and otherwise builds and starts the intent itself. startWebContent sorts a URL by its host.
 * The app's own mobile host opens the internal web-content page with a rebuilt URL after closing
 * the navigation. The ad host and the two member-club hosts open the web-navigation page with a
 * titled header, and any other host opens it untitled. The openMain methods record the tab to show
 * in the MainSelectTabManager singleton before relaunching the main activity, because the main
 * screen reads it after the launch.
 */
package com.syderel.cgv.movieapp.common.navigation.extend;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData.CGVPage;
import com.syderel.cgv.movieapp.newmain.MainSelectTabManager;
import com.syderel.cgv.movieapp.newmain.MainTabPageType;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import java.util.Locale;

public class PageLaunchHelper
{
	/**
	 * Hosts are matched by isUrlOnHost, either exactly or as a parent domain of a subdomain.
	 */
	private static final String EXTERNAL_PAGE_CHECK_STR_CGV = "m.movieapp.example";
	private static final String EXTERNAL_PAGE_CHECK_STR_CGVAD = "ad.movieapp.example";
	private static final String EXTERNAL_PAGE_CHECK_STR_CJONE_1 = "www.memberclub.example";
	private static final String EXTERNAL_PAGE_CHECK_STR_CJONE_2 = "m.memberclub.example";
	
	public static void replaceFragment(Context context, CGVPage replacePage)
	{
		// Contexts that are not a BaseActivity get no page change.
		if ( context instanceof BaseActivity )
		{
			((BaseActivity)context).replacePage(replacePage);
		}
	}

	public static void moveToActivity(Context context, CGVPage cgvPage)
	{
		moveToActivity(context, cgvPage, null, -1);
	}

	public static void moveToActivity(Context context, CGVPage cgvPage, Intent intent)
	{
		moveToActivity(context, cgvPage, intent, -1);
	}
	
	public static void moveToActivity(Context context, Intent intent)
	{
		// INTENT_CHECK tells the four-argument moveToActivity to keep the intent's own target
		// class.
		moveToActivity(context, CGVPage.INTENT_CHECK, intent);
	}

	public static void startWebContent(Context context, String targetUrl)
	{
		// When no request code is given, 3000 is used.
		startWebContent(context, targetUrl, 3000);
	}

	public static void startWebContent(Context context, String targetUrl, int requestCode)
	{
		if ( isUrlOnHost(targetUrl, EXTERNAL_PAGE_CHECK_STR_CGV) )
		{
			// The instanceof test already fails for null, so the null check adds nothing. The
			// navigation is closed before the web page launches.
			if ( context != null && context instanceof BaseActivity )
			{
				((BaseActivity)context).onEventToActivityListener(ActionBarEventHandler.ActionBarEvent.NAVIGATION_CLOSE);
			}

			Intent intent = new Intent();
			// Only this branch passes the URL through WebContentsUrlBuilder; the other branches
			// pass it unchanged.
			intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(targetUrl).build());
			moveToActivity(context, CGVPage.WEB_CONTENT, intent, requestCode);
		}
		else if ( isUrlOnHost(targetUrl, EXTERNAL_PAGE_CHECK_STR_CGVAD) )
		{
			// The title comes from string resources, and the URL doubles as the subtitle.
			startExternalWebContent(context, targetUrl, context.getResources().getString(R.string.title_cgvad), targetUrl, requestCode);
		}
		else if ( isUrlOnHost(targetUrl, EXTERNAL_PAGE_CHECK_STR_CJONE_1) || isUrlOnHost(targetUrl, EXTERNAL_PAGE_CHECK_STR_CJONE_2) )
		{
			startExternalWebContent(context, targetUrl, context.getResources().getString(R.string.title_cjone), targetUrl, requestCode);
		}
		else
		{
			startExternalWebContent(context, targetUrl, "", targetUrl, requestCode);
		}
	}

	private static boolean isUrlOnHost(String url, String domain)
	{
		String host = Uri.parse(url).getHost();
		if ( host == null )
		{
			return false;
		}
		// Lowercasing with Locale.US makes the comparison case-insensitive and independent of the
		// device locale.
		host = host.toLowerCase(Locale.US);
		return host.equals(domain) || host.endsWith("." + domain);
	}

	public static void startExternalWebContent(Context context, String targetUrl, String title, String subTitle)
	{
		startExternalWebContent(context, targetUrl, title, subTitle, 3000);
	}

	public static void startExternalWebContent(Context context, String targetUrl, String title, String subTitle, int requestCode)
	{
		Intent intent = new Intent();
		intent.putExtra("REQUEST_LOAD_WEB_URL", targetUrl);
		intent.putExtra("REQUEST_LOAD_WEB_TITLE", title);
		intent.putExtra("REQUEST_LOAD_WEB_SUB_TITLE", subTitle);

		moveToActivity(context, CGVPage.WEB_NAVIGATION, intent, requestCode);
	}


	public static void moveToActivity(Context context, CGVPage nextPage, Intent intent, int requestCode)
	{
		// A BaseActivity does the whole launch itself, and the intent and request code pass
		// through unchanged.
		if ( context instanceof BaseActivity )
		{
			((BaseActivity)context).moveToActivity(nextPage, intent, requestCode);
		}
		else
		{
			if ( intent == null )
			{
				intent = new Intent();
			}
			// This modifies the caller's intent. The page enum name is stored under the CGVPage
			// class name so the target can identify itself. INTENT_CHECK keeps the intent's own target.
			if (nextPage != CGVPage.INTENT_CHECK) intent.setClass(context, nextPage.getPageClass());
			intent.putExtra(CGVPage.class.getName(), nextPage.name());

			// Only an Activity can return a result; by Android's rules a negative request code
			// such as -1 starts it without expecting one. Other contexts need
			// FLAG_ACTIVITY_NEW_TASK to start an activity.
			if ( context instanceof Activity )
			{
				((Activity)context).startActivityForResult(intent, requestCode);
			}
			else
			{
				context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}
	}


	public static void openMainToSelectTabPage(Context context,MainTabPageType tabPageType)
	{
		if(context != null)
		{
			try
			{
				Intent intent2 = new Intent(context, NewMovieMainActivity.class);
				// CLEAR_TOP reuses an existing main activity in the task and finishes those above
				// it. The "initialize" extra is always true here.
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent2.putExtra("initialize", true);

				// The tab is stored before the launch so the main screen can read it when it comes
				// back.
				MainSelectTabManager.getInstance().setNextMainResumeTabPageType(tabPageType);

				// This overload routes through INTENT_CHECK, so the main activity class set above
				// is kept. An ActivityNotFoundException is swallowed, and the stored tab stays
				// set.
				moveToActivity(context, intent2);
			}
			catch (ActivityNotFoundException e)
			{

			}
		}
	}

	public static void openMainToSelectTabPage(Context context,MainTabPageType tabPageType,String tabUrl)
	{
		if(context != null)
		{
			try
			{
				Intent intent2 = new Intent(context, NewMovieMainActivity.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent2.putExtra("initialize", true);
				// Same as the overload above, but the tab URL is stored together with the tab
				// type.
				MainSelectTabManager.getInstance().setNextMainResumeTabPageType(tabPageType,tabUrl);
				moveToActivity(context, intent2);
			}
			catch (ActivityNotFoundException e)
			{

			}
		}
	}

	public static void openMainToHomeTabPage(Context context)
	{
		if(context != null)
		{
			try
			{
				Intent intent2 = new Intent(context, NewMovieMainActivity.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent2.putExtra("initialize", true);
				// Always selects the home tab.
				MainSelectTabManager.getInstance().setNextMainResumeTabPageType(MainTabPageType.HOME_TAB_PAGE);
				moveToActivity(context, intent2);
			}
			catch (ActivityNotFoundException e)
			{

			}
		}
	}

}
