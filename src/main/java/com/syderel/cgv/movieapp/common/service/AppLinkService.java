/*
 * Turns a WidgetData record into an intent and starts it. start picks an event, movie-detail or
 * theater-schedule intent by widget type, and starts it only when one was built. Each builder can
 * also be called on its own. The event and movie builders put a built web URL under
 * "REQUEST_LOAD_WEB_URL", while the theater builder passes a Theater object. Null widget data, or
 * any type other than 2, 3 or 4, starts nothing.
 */
package com.syderel.cgv.movieapp.common.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.reservation.theaterschedule.TheaterScheduleActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.syderel.cgv.movieapp.widget.data.WidgetData;

public class AppLinkService implements LinkService {
	private WidgetData widgetData;

	public AppLinkService(WidgetData widgetData) {
		this.widgetData = widgetData;
	}

	@Override
	public void start(Context context) {

		Intent intent = null;
		if(widgetData != null) {
			// widget types: 3 = event, 4 = movie, 2 = theater
			if(widgetData.getType() == 3) {
				intent = getEventAction(widgetData.getEventUrl(), "WIDGET");
			} else if(widgetData.getType() == 4) {
				intent = getMovieDetailAction(context, widgetData.getMovieIdx());
			} else if(widgetData.getType() == 2) {
				intent = getReservTheaterTimeTableAction(context, widgetData.getTheaterCode(), widgetData.getTheaterName());
			}

			if(intent != null) {
				context.startActivity(intent);
			}
		}
	}

	public Intent getBrowserAction(String url) {
		Intent intent = new Intent();
		// Returns null for a null or empty URL or for one without "http" anywhere in it. A bare
		// host name gives null, while any string containing "http" gives a VIEW intent for the
		// parsed URI.
		if(StringUtil.isNullOrEmpty(url) || !url.contains("http")) {
			intent = null;
		} else {
			Uri uri = Uri.parse(url);

			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(uri);
		}
		return intent;
	}

	public Intent getEventAction(String url, String targetType) {
		Intent eventAction = new Intent();
		// The intent names no component; its action "COCL01" is the action name of
		// CGVMenu.CONTENTS_EVENT, so Android resolves it to an activity whose intent filter
		// declares that action.
		eventAction.setAction("COCL01");

		// The widget's event URL and the target type (start passes "WIDGET") are added to the
		// event menu URL by the builder.
		String TargetUrl = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB)
				.setEventUrl(url)
				.setUrlType(targetType)
				.build();
		eventAction.putExtra("REQUEST_LOAD_WEB_URL", TargetUrl);

		return eventAction;
	}

	public Intent getMovieDetailAction(Context context, String movieIdx) {
		Intent movieAction = new Intent(context, WebContentActivity.class);

		String targetUrl = new WebContentsUrlBuilder()
				.setMovieIndex(movieIdx, 3)
				.build();

		movieAction.putExtra("REQUEST_LOAD_WEB_URL", targetUrl);

		return movieAction;
	}

	public Intent getReservTheaterTimeTableAction(Context context, String theaterCd, String theaterNm) {
		// Only the code and name taken from the widget are set on the Theater that the schedule
		// screen receives.
		Theater theater = new Theater();
		theater.setCode(theaterCd);
		theater.setName(theaterNm);

		Intent theaterAction = new Intent(context, TheaterScheduleActivity.class);
		theaterAction.putExtra(Theater.class.getName(), theater);

		return theaterAction;
	}
}
