/*
 * Turns a received push payload into an Activity launch. start picks one intent builder by the
 * payload's page type, push type or menu id, copies a non-empty backBtn extra from the delivering
 * intent, and starts the result, printing and otherwise ignoring any launch exception. The
 * builders read the shared pushInfo field, and getEventAction also rewrites its menu id and menu
 * URL first. Menu pushes go through getMenuAction. It resolves a CGVMenu, takes the action from
 * the menu or its parent, and lets setExtraData add menu-specific extras. It then adds a generic
 * web URL for menus outside a fixed exclusion list whenever a menu URL is present.
 */
package com.syderel.cgv.movieapp.common.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.braroza.movieapp.phototicket.scene.main.PhotoTicketActivity;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.veltania.pushlib.PushInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 푸시링크 서비스
 */
public class PushLinkService implements LinkService {

    /**
     * Payload read by start and most builders; when null, start returns before logging or
     * launching.
     */
    protected PushInfo pushInfo;

    /**
     * Intent that delivered the push; only its backBtn string extra is read, in start.
     */
    private Intent mIntent;

    public PushLinkService(PushInfo pushInfo, Intent mIntenet) {
        this.pushInfo = pushInfo;
        mIntent = mIntenet;
    }

    @Override
    public void start(Context context) {

        if (pushInfo == null) {
            return;
        }

        String pushType = pushInfo.getType();
        String pageType = pushInfo.getPageType();

        CJLog.d(getClass().getSimpleName(), "pjcLog / PushLinkService / start / pushType : " + pushType);
        CJLog.d(getClass().getSimpleName(), "pjcLog / PushLinkService / start / pageType : " + pageType);

        Intent intent = null;

        // 게임용 웹페이지 세팅을 위한 로직
        if (!StringUtil.isNullOrEmpty(pageType) && "GameShow".equalsIgnoreCase(pageType)) {
            // Branch order decides the target. A GameShow page type wins over any push type, and
            // push types 1 and 2 are tested before the photo-ticket check, so a photo-ticket menu
            // id under type 1 still opens the browser.
            CJLog.d(getClass().getSimpleName(), "pjcLog / PushLinkService / start / getGameAction");

            intent = getGameAction(context);

        }
        else if (pushType.equals("1")) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / PushLinkService / start / getBrowserAction");

            // A URL without "http" makes this null, so nothing is launched.
            intent = getBrowserAction(pushInfo.getEventUrl());
        }
        else if (pushType.equals("2")) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / PushLinkService / start / getEventAction");

            // Side effect: this call overwrites pushInfo's menu id and menu URL.
            intent = getEventAction(pushInfo, "PUSH");
        }
        // 포토티켓 url schema 인지 확인하는 로직
        else if (PhotoTicketActivity.isPhotoTicketPush(pushInfo.getMenuId())) {
            // Reached only for push types other than 1 and 2, e.g. type 3 with a menu id that
            // PhotoTicketActivity accepts opens the photo-ticket page instead of the menu action.
            CJLog.d(getClass().getSimpleName(), "pjcLog / PushLinkService / start / getPhotoTicketAction");

            intent = getPhotoTicketAction(context);

        }
        else if (pushType.equals("3") || pushType.equals("9")) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / PushLinkService / start / getMenuAction");

            // Types 3 and 9 share the menu path; any other type leaves intent null and nothing
            // starts.
            intent = getMenuAction();
        }

        // An empty backBtn string is treated as absent and is not forwarded.
        if (intent != null && mIntent.getStringExtra("backBtn") != null && !"".equals(mIntent.getStringExtra("backBtn"))) {
            intent.putExtra("backBtn", mIntent.getStringExtra("backBtn"));
        }

        if (intent != null) {
            try {
                // Failures such as ActivityNotFoundException when no activity matches the action
                // are printed and dropped, so start itself does not throw them.
                context.startActivity(intent);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        // These logs run whether or not a launch happened.
        CJLog.d(getClass().getSimpleName(), "pjcLog / PushLinkService / start / intent : " + (intent == null ? "null" : intent.toString()));
        CJLog.d(getClass().getSimpleName(), "pjcLog / PushLinkService / start / getExtras : " + (intent != null && intent.getExtras() != null ? intent.getExtras().toString() : "null"));
    }

    /**
     * URL을 브라우저로 여는 Intent. http URL이 아니면 null.
     */
    public Intent getBrowserAction(String url) {

        Intent intent = new Intent();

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
    public Intent getEventAction(PushInfo pushInfo, String eventType) {
        Intent intent = null;

        // The URL builder below reads the payload, so the menu id and menu URL are rewritten
        // first: menu COCL01, with the event URL as the menu URL.
        pushInfo.setMenuId("COCL01");
        pushInfo.setMenuUrl(pushInfo.getEventUrl());

        intent = new Intent();
        // The same COCL01 id is used as the intent action.
        intent.setAction("COCL01");
        String eventUrl = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB).setPushInfo(pushInfo).setUrlType(eventType).build();
        intent.putExtra("REQUEST_LOAD_WEB_URL", eventUrl);

        return intent;
    }

    /**
     * 공통 처리 부분 분리
     * @return a {@link Intent}
     */
    public Intent getMenuAction() {

        Intent intent = new Intent();

        // With no payload an empty intent with no action is returned, and start still tries to
        // launch it.
        if (pushInfo != null) {
            String menuId = pushInfo.getMenuId();
            String menuUrl = pushInfo.getMenuUrl();

            // An unknown menu id skips the action and setExtraData, but the block below can still
            // add a web URL to an intent with no action.
            CGVMenu cgvMenu = CGVMenu.find(menuId);

            if (cgvMenu != null) {

                // A submenu launches its parent's action and carries its own action name in the
                // INTENT_ACTION extra.
                if (cgvMenu.getParentMenu() != null) {
                    intent.setAction(cgvMenu.getParentMenu().getActionName());
                    intent.putExtra("INTENT_ACTION", cgvMenu.getActionName());

                } else {

                    // A top-level MOVIECHART push gives null, so start launches nothing.
                    if (cgvMenu.equals(CGVMenu.MOVIECHART)) {
                        return null;
                    }

                    intent.setAction(cgvMenu.getActionName());
                }

                intent.putExtra("IntentEventType", "PUSH");

                // 팬페이지 푸시는 URL이 없으면 처리하지 않음
                if (StringUtil.isNullOrEmpty(menuUrl) && CGVMenu.FAN_PAGE_PUSH.getActionName().equalsIgnoreCase(menuId)) {
                    return null;
                }

                // This runs before the generic URL block. For menus outside the exclusion list,
                // that block overwrites any REQUEST_LOAD_WEB_URL set here when a menu URL exists,
                // e.g. CONTENTS_EVENT ends with the payload-built event URL.
                setExtraData(intent, cgvMenu);
            }

            // 아래 메뉴들은 setExtraData에서 처리
            if (!StringUtil.isNullOrEmpty(menuUrl) &&
                !CGVMenu.FAN_PAGE_PUSH.getActionName().equalsIgnoreCase(menuId) &&
                !CGVMenu.MYCGV_COUPLING_CLUB.getActionName().equalsIgnoreCase(menuId) &&
                !CGVMenu.CONTENTS_HOTDEAL.getActionName().equalsIgnoreCase(menuId) &&
                !CGVMenu.SMART_RECEIPT.getActionName().equalsIgnoreCase(menuId) &&
                !CGVMenu.SMART_RECEIPT_DETAIL.getActionName().equalsIgnoreCase(menuId) &&
                !CGVMenu.FAST_ORDER_ORDERING.getActionName().equalsIgnoreCase(menuId)) {

                // Built from the whole payload with URL type PUSH.
                String menuName = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB)
                        .setPushInfo(pushInfo)
                        .setUrlType("PUSH").build();
                intent.putExtra("REQUEST_LOAD_WEB_URL", menuName);
            }
        }

        return intent;
    }

    /**
     * Explicit WebContentActivity intent; with no payload or an empty menu URL it still launches,
     * just without a URL extra.
     */
    public Intent getGameAction(Context context) {

        CJLog.d(getClass().getSimpleName(), "pjcLog / PushLinkService / requestMemberLogin / go - WebContentActivity");

        Intent intent = new Intent(context, WebContentActivity.class);

        if (pushInfo != null) {
            String menuUrl = pushInfo.getMenuUrl();

            if (!StringUtil.isNullOrEmpty(menuUrl)) {
                String url = new WebContentsUrlBuilder(menuUrl).build();
                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
            }
        }

        return intent;
    }

    /**
     * The photo link is derived from the menu URL by PhotoTicketActivity and appended to the
     * photo-ticket base; an empty menu URL leaves no URL extra.
     */
    private Intent getPhotoTicketAction(Context context) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / PushLinkService / getPhotoTicketAction / go - WebContentActivity");

        Intent intent = new Intent(context, WebContentActivity.class);

        if (pushInfo != null) {
            String menuUrl = pushInfo.getMenuUrl();

            if (!StringUtil.isNullOrEmpty(menuUrl)) {
                String photoLinkUrl = PhotoTicketActivity.getPhotoLinkUrl(menuUrl);
                String url = new WebContentsUrlBuilder(UrlHelper.PHOTO_TICKET_WEB + photoLinkUrl).build();
                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
            }
        }

        return intent;
    }

    /**
     * 메뉴 커스터마이징시에는 추가가 필요.
     */
    private void setExtraData(Intent intent, CGVMenu cgvMenu) {

        // Guard only; getMenuAction always passes a new intent and a resolved menu.
        if (intent == null || cgvMenu == null) {
            return;
        }

        CJLog.d(getClass().getSimpleName(), "pjcLog / PushLinkService / setExtraData / cgvMenu : " + (cgvMenu == null ? "null" : cgvMenu.toString()));

        String url = null;

        // Menus with no case here get no extras; the action set in getMenuAction alone selects the
        // screen.
        switch (cgvMenu) {
            case MOVIECHART_MOVIEDETAIL:
            case ARTHOUSE_MOVIEDETAIL:
            case BE_SCHEDULED_MOVIEDETAIL:
                // Movie detail for three menus, built from the payload's movie index.
                url = new WebContentsUrlBuilder()
                        .setMovieIndex(pushInfo.getMovieIndex())
                        .build();

                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                break;

            // Uses the payload's event URL, not its menu URL.
            case CONTENTS_EVENT:
                url = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB)
                        .setEventUrl(pushInfo.getEventUrl())
                        .setUrlType("PUSH")
                        .build();

                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                break;

            case CONTENTS_GIFTSHOP:
                // This case and the ones through CONTENTS_SPECIALTHEATER load a fixed section page
                // and ignore the payload.
                url = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_GIFTSHOP_WEB)
                        .build();

                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                break;

            case CONTENTS_SPECIALCLUB:
                url = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_SPECIAL_CLUB_WEB)
                        .build();

                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                break;

            case CONTENTS_PREVIEW_MOVIE:
                url = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_GREETING_WEB)
                        .build();

                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                break;

            case CONTENTS_ARTHOUSE:
                url = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_MOVIE_COLLAGE_WEB)
                        .build();

                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                break;

            case CONTENTS_STARPOINT:
                url = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_RATING_MOVIE_WEB)
                        .build();

                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                break;

            case CONTENTS_TRAILER:
                url = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_TRAILER_WEB)
                        .build();

                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                break;

            case CONTENTS_SALEINFO:
                url = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_INFO_DISCOUNT_WEB)
                        .build();

                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                break;

            case CONTENTS_THEATERINFO:
                url = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_CGV_THEATER_WEB)
                        .build();

                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                break;

            case CONTENTS_SPECIALTHEATER:
                url = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_CGV_SPECIAL_THEATER)
                        .build();

                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                break;

            case CONTENTS_HOTDEAL:
                // 웹연동 처리
                if (!StringUtil.isNullOrEmpty(pushInfo.getMenuUrl())) {
                    // An empty menu URL leaves the intent without a URL extra.
                    intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(pushInfo.getMenuUrl()).build());
                }
                break;

            case MYCGV_MOBILE_TICKET:
                // The whole payload travels as the pushInfo extra, which the putExtra overload
                // requires to be Parcelable or Serializable.
                intent.putExtra("pushInfo", pushInfo);
                break;

            case MYCGV_TICKETLIST_VIP:
                intent.putExtra("pushInfo", pushInfo);
                break;

            case MYCGV_COUPLING_CLUB:
                // web 연동 처리
                if (!StringUtil.isNullOrEmpty(pushInfo.getMenuUrl())) {
                    // Replaces a parent action chosen in getMenuAction with the menu's own action,
                    // but only when a menu URL exists.
                    intent.setAction(cgvMenu.getActionName());
                    intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(pushInfo.getMenuUrl()).build());
                }
                break;

            case MOVIELOG_WATCHLIST:
            case MOVIELOG_WISHLIST:
            case MOVIELOG_MOVIEDIARY:
            case MOVIELOG_PROFILE:
            case RESERV_MOVIE_SCHEDULE:
            case RESERV_THEATER_SCHEDULE:
            case RESERV_SEAT_SELECTION:
            case SETTING_LOCATION:
            case SETTING_SNS:
                // Nine menus receive the whole payload instead of a URL.
                intent.putExtra("pushInfo", pushInfo);
                break;

            case SETTING_PUSH:
                // Push settings open the marketing-notice page.
                url = new WebContentsUrlBuilder(UrlHelper.SETTING_MARKETING_NOTICE).build();
                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                break;

            case FAST_ORDER_ORDERING:
            case FAN_PAGE_PUSH:
                if (!StringUtil.isNullOrEmpty(pushInfo.getMenuUrl())) {
                    intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(pushInfo.getMenuUrl()).build());
                }
                break;

            case SMART_RECEIPT:
                try {
                    // The stored list URL is percent-decoded before use; UTF-8 support is required
                    // of every Java platform, so the catch is not expected to run.
                    intent.putExtra("REQUEST_LOAD_WEB_URL", URLDecoder.decode(UrlHelper.SMART_RECEIPT_LIST, "UTF-8"));
                }
                catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                break;

            case SMART_RECEIPT_DETAIL:
                if (!StringUtil.isNullOrEmpty(pushInfo.getMenuUrl())) {
                    try {
                        // The detail URL comes from the payload and is percent-decoded; with an
                        // empty menu URL no extra is set.
                        intent.putExtra("REQUEST_LOAD_WEB_URL", URLDecoder.decode(pushInfo.getMenuUrl(), "UTF-8"));
                    }
                    catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

}
