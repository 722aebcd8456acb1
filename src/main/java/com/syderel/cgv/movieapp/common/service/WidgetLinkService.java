/*
 * Turns a widget's data into an Activity launch. start branches on the numeric widget type: 3
 * opens the event page, 4 opens movie detail in WebContentActivity, and 2 opens
 * ReservationMainActivity for a given theater. Any other type launches nothing. The event path
 * also records the event tab in MainSelectTabManager for the next main-screen resume, so it
 * changes shared state besides building the intent.
 */
package com.syderel.cgv.movieapp.common.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.newmain.MainSelectTabManager;
import com.syderel.cgv.movieapp.newmain.MainTabPageType;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.syderel.cgv.movieapp.widget.data.WidgetData;

public class WidgetLinkService implements LinkService {

    /**
     * When null, start does nothing.
     */
    private WidgetData widgetData;

    public WidgetLinkService(WidgetData widgetData) {
        super();
        this.widgetData = widgetData;
    }

    @Override
    public void start(Context context) {

        if (widgetData == null) {
            return;
        }

        int widgetType = widgetData.getType();
        Intent intent = null;

        if (widgetType == 3) {
            intent = getEventAction(widgetData.getEventUrl(), "WIDGET");

        }
        else if (widgetType == 4) {
            intent = getMovieDetailAction(context, widgetData.getMovieIdx());

        }
        else if (widgetType == 2) {
            intent = getReservTheaterTimeTableAction(context, widgetData.getTheaterCode(), widgetData.getTheaterName());
        }

        if (intent != null) {
            // Unlike the push service, launch exceptions are not caught here.
            context.startActivity(intent);
        }
    }

    /**
     * URL을 브라우저로 여는 Intent. http URL이 아니면 null.
     */
    public Intent getBrowserAction(String url) {

        Intent intent = new Intent();

        // Same rule as in the push service: only strings containing "http" produce an intent.
        if (!StringUtil.isNullOrEmpty(url) && url.contains("http")) {

            Uri eventUri = Uri.parse(url);

            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(eventUri);
        }
        else {
            intent = null;
        }

        return intent;
    }

    /**
     * 이벤트 메뉴 연동
     */
    public Intent getEventAction(String eventUrl, String eventType) {
        Intent intent = null;

        intent = new Intent();
        intent.setAction("COCL01");
        // Built from the event URL alone; the caller passes WIDGET as the URL type.
        String menuUrl = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB).setEventUrl(eventUrl).setUrlType(eventType).build();
        intent.putExtra("REQUEST_LOAD_WEB_URL", menuUrl);

        // Stored in the singleton before launch, so the tab request remains even if startActivity
        // throws.
        MainSelectTabManager.getInstance().setNextMainResumeTabPageType(MainTabPageType.EVENT_TAB_PAGE);

        return intent;
    }

    /**
     * 위젯 영화상세 클릭
     */
    public Intent getMovieDetailAction(Context context, String movieIndex) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / WidgetLinkService / getPhotoTicketAction / go - WebContentActivity");

        Intent intent = new Intent(context, WebContentActivity.class);

        String url = new WebContentsUrlBuilder().setMovieIndex(movieIndex, 3).build();

        intent.putExtra("REQUEST_LOAD_WEB_URL", url);

        return intent;
    }

    /**
     * 위젯 지역예매 클릭
     */
    public Intent getReservTheaterTimeTableAction(Context context, String theaterCode, String theaterName) {

        // Only code and name are filled in; the reservation screen gets nothing else about the
        // theater.
        Theater theater = new Theater();
        theater.setCode(theaterCode);
        theater.setName(theaterName);

        Intent intent = new Intent(context, ReservationMainActivity.class);
        // Keyed by the Theater class name, so the receiver must read it with the same key.
        intent.putExtra(Theater.class.getName(), theater);
        intent.putExtra("TAB_POSITION", 1);

        return intent;
    }

}
