/*
 * Turns a received push payload into an Intent that opens the matching app screen. getMenuAction
 * matches the payload's menu id to a CGVMenu and routes through the parent menu's action when
 * there is one. It then calls setExtraData to attach a per-menu web URL or the payload itself.
 * Next it copies a back button value from the intent given at construction. For most menus it then
 * overwrites the web URL with an event-page URL built from the whole payload when a menu URL is
 * present.
 */
package com.syderel.cgv.movieapp.common.service;

import android.content.Intent;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.veltania.pushlib.PushInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Overrides only the menu routing of PushLinkService; the payload is read through the inherited
 * pushInfo field.
 */
public class NewMainPushLinkService extends PushLinkService
{
    /**
     * Incoming intent kept so getMenuAction can forward its backBtn extra; it must be non-null
     * whenever a payload is present, because it is read there without a check.
     */
    private Intent mIntent;
    public NewMainPushLinkService(PushInfo pushInfo, Intent intent)
    {
        super(pushInfo, intent);
        mIntent = intent;
    }

    /**
     * MENU 액션이벤트 설정
     *
     * @return Intent
     */
    @Override
    public Intent getMenuAction()
    {
        // Built fresh on every call; when pushInfo is null it is returned with no action and no
        // extras.
        Intent intent = new Intent();

        if(pushInfo != null){
            // Payload logging runs only in debug builds; the text is URL-decoded first so encoded
            // values are readable, and a decoding failure is only logged.
            if(BuildConfig.DEBUG_MODE){
                try {
                    if(pushInfo != null && !"".equals(pushInfo)){
                        CJLog.d(getClass().getSimpleName(),"pjcLog / NewMainPushLinkService / getMenuAction / pushInfo : " + (pushInfo == null ? "null" : URLDecoder.decode(pushInfo.toString(), "UTF-8")) );
                    }
                } catch (UnsupportedEncodingException e) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / NewMainPushLinkService / getMenuAction / getMenuAction / catch - getMessage : " + e.getMessage());
                }
            }
            String pMenuId = pushInfo.getMenuId();
            String pMenuUrl = pushInfo.getMenuUrl();
            // A null result here skips all screen routing below, though a web URL may still be
            // attached further down.
            CGVMenu cgvMenu = CGVMenu.find(pMenuId);

            if(cgvMenu != null){
                // Child menus open through their parent's screen: the parent action becomes the
                // intent action and the child's action rides along as INTENT_ACTION. Some
                // setExtraData cases later replace the action with the child's own.
                if(cgvMenu.getParentMenu() != null){
                    intent.setAction(cgvMenu.getParentMenu().getActionName());
                    intent.putExtra("INTENT_ACTION", cgvMenu.getActionName());
                }else {
                    intent.setAction(cgvMenu.getActionName());
                }
                // Marks the launch as coming from a push for the receiving screen.
                intent.putExtra("IntentEventType", "PUSH");

                //  팬페이지 푸시는 URL 이 없으면 처리하지 않음
                if(StringUtil.isNullOrEmpty(pMenuUrl)){
                    // The menu id is compared case-insensitively with the fan page action name, so
                    // ids are expected in action-name form. This is the only path that returns
                    // null, so callers must handle a missing intent.
                    if(CGVMenu.FAN_PAGE_PUSH.getActionName().equalsIgnoreCase(pMenuId)){
                        return null;
                    }
                }

                // Runs after the action is set because several cases overwrite it.
                this.setExtraData(intent, cgvMenu);
            }

            //  뒤로가기 버튼 정보 전달
            if(mIntent.getStringExtra("backBtn") != null && !"".equals(mIntent.getStringExtra("backBtn"))){
                intent.putExtra("backBtn", mIntent.getStringExtra("backBtn"));
            }

            // Any menu URL, even with no matching CGVMenu, replaces a URL chosen by setExtraData
            // with an event page built from the whole payload. For example, a CONTENTS_TRAILER
            // push that carries a menu URL ends up with the event-page URL, not the trailer page.
            // The excluded menus are those whose setExtraData case uses the menu URL directly or,
            // for SMART_RECEIPT, a fixed list page, so their URL survives.
            if(!StringUtil.isNullOrEmpty(pMenuUrl)
                && !CGVMenu.FAN_PAGE_PUSH.getActionName().equalsIgnoreCase(pMenuId)
                && !CGVMenu.MYCGV_COUPLING_CLUB.getActionName().equalsIgnoreCase(pMenuId)
                && !CGVMenu.MYCGV_TICKETLIST_VIP.getActionName().equalsIgnoreCase(pMenuId)
                    && !CGVMenu.CONTENTS_HOTDEAL.getActionName().equalsIgnoreCase(pMenuId)
                    && !CGVMenu.SMART_RECEIPT.getActionName().equalsIgnoreCase(pMenuId)
                    && !CGVMenu.SMART_RECEIPT_DETAIL.getActionName().equalsIgnoreCase(pMenuId)
                    && !CGVMenu.FAST_ORDER_ORDERING.getActionName().equalsIgnoreCase(pMenuId))
            {
                intent.putExtra("REQUEST_LOAD_WEB_URL"
                                , new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB)
                                .setPushInfo(pushInfo)
                                .setUrlType("PUSH")
                                .build()
                        );
            }
        }

        // These two logs run in every build, not only in debug mode.
        CJLog.d(getClass().getSimpleName(),"pjcLog / NewMainPushLinkService / getMenuAction / intent : " + intent.toString());
        CJLog.d(getClass().getSimpleName(),"pjcLog / NewMainPushLinkService / getMenuAction / getExtras : " + (intent.getExtras() == null ? "null" : intent.getExtras().toString()) );

        return intent;
    }

    /**
     * Adds the per-menu extras; menus without a case are left as the caller built them. Every case
     * reads the inherited pushInfo, which the caller has already checked for null.
     */
    private void setExtraData(Intent intent, CGVMenu cgvMenu){
        if(intent != null && cgvMenu != null){
            CJLog.d(getClass().getSimpleName(),"pjcLog / NewMainPushLinkService / setExtraData / cgvMenu : " + (cgvMenu == null ? "null" : cgvMenu.toString()) );
            switch (cgvMenu){
                // The three movie-detail menus share one URL keyed by the payload's movie index.
                case MOVIECHART_MOVIEDETAIL:
                case ARTHOUSE_MOVIEDETAIL:
                case BE_SCHEDULED_MOVIEDETAIL:
                    CJLog.d(getClass().getSimpleName(),"pjcLog / NewMainPushLinkService / setExtraData / BE_SCHEDULED_MOVIEDETAIL");
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder()
                                    .setMovieIndex(pushInfo.getMovieIndex())
                                    .build()
                    );
                    break;
                // Without a reservation number the intent keeps the routing set by the caller;
                // with one, the ticket screen is opened directly and gets the full payload.
                case MYCGV_MOBILE_TICKET:
                    if(!StringUtil.isNullOrEmpty(pushInfo.getReservationNo())){
                        intent.setAction(cgvMenu.getActionName());
                        intent.putExtra("pushInfo", pushInfo);
                    }
                    break;
                // The event page comes from the payload's event URL, not its menu URL.
                case CONTENTS_EVENT:
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB)
                                    .setEventUrl(pushInfo.getEventUrl())
                                    .setUrlType("PUSH")
                                    .build()
                    );
                    break;
                case CONTENTS_PREVIEW_MOVIE:
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_GREETING_WEB).build());
                    break;
                case CONTENTS_TRAILER:
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_TRAILER_WEB).build());
                    break;
                case CONTENTS_STARPOINT:
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_RATING_MOVIE_WEB).build());
                    break;
                case CONTENTS_ARTHOUSE:
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_MOVIE_COLLAGE_WEB).build());
                    break;
                case CONTENTS_SPECIALTHEATER:
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_CGV_SPECIAL_THEATER).build());
                    break;
                case CONTENTS_THEATERINFO:
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_CGV_THEATER_WEB).build());
                    break;
                // Cases that use the menu URL attach nothing when it is empty, so the target
                // screen gets no REQUEST_LOAD_WEB_URL from here.
                case CONTENTS_HOTDEAL:
                    if(!StringUtil.isNullOrEmpty(pushInfo.getMenuUrl())){
                        intent.putExtra("REQUEST_LOAD_WEB_URL"
                                , new WebContentsUrlBuilder(pushInfo.getMenuUrl()).build());
                    }
                    break;
                case CONTENTS_SPECIALCLUB:
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_SPECIAL_CLUB_WEB).build());
                    break;
                case CONTENTS_SALEINFO:
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_INFO_DISCOUNT_WEB).build());
                    break;
                // From here most MYCGV cases set the menu's own action, replacing any parent
                // action chosen by the caller; the ticket list and coupling club cases do so only
                // when a menu URL exists.
                case MYCGV_CJONEPOINT:
                    intent.setAction(cgvMenu.getActionName());
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.MYCGV_CJONEPOINT_LIST_WEB).build());
                    break;
                case MYCGV_BILLING_HISTORY:
                    CJLog.d(getClass().getSimpleName(),"pjcLog / NewMainPushLinkService / MYCGV_BILLING_HISTORY / 결제내역 화면");
                    intent.setAction(cgvMenu.getActionName());
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.MYCGV_PAYMENT_LIST_WEB).build());
                    break;
                case MYCGV_TICKETLIST_VIP:
                    if(!StringUtil.isNullOrEmpty(pushInfo.getMenuUrl())){
                        intent.setAction(cgvMenu.getActionName());
                        intent.putExtra("REQUEST_LOAD_WEB_URL"
                                , new WebContentsUrlBuilder(pushInfo.getMenuUrl()).build());
                    }
                    break;
                case MYCGV_MYCOUPON:
                    intent.setAction(cgvMenu.getActionName());
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.MYCGV_COUPONMAIN_WEB).build());
                    break;
                case MYCGV_FAV_THEATERLIST:
                    intent.setAction(cgvMenu.getActionName());
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.MYCGV_FAVORITECGV_LIST_WEB).build());
                    break;
                case MYCGV_MYCREDITCARD:
                    intent.setAction(cgvMenu.getActionName());
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.MYCGV_FAVORITECARD_TERMS_WEB).build());
                    break;
                case MYCGV_COUPLING_CLUB:
                    CJLog.d(getClass().getSimpleName(),"pjcLog / NewMainPushLinkService / MYCGV_BILLING_HISTORY / 커플멤버십 화면");
                    if(!StringUtil.isNullOrEmpty(pushInfo.getMenuUrl())){
                        intent.setAction(cgvMenu.getActionName());
                        intent.putExtra("REQUEST_LOAD_WEB_URL"
                                , new WebContentsUrlBuilder(pushInfo.getMenuUrl()).build());
                    }
                    break;
                case MYCGV_SAVE_OKCASHBAG:
                    intent.setAction(cgvMenu.getActionName());
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.MYCGV_OKCASHBAG_POINT_WEB).build());
                    break;
                case MYCGV_GIFTSHOP:
                    intent.setAction(cgvMenu.getActionName());
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.MYCGV_GIFT_LIST_WEB).build());
                    break;
                // These screens take the whole payload instead of a URL and read their own
                // parameters from it.
                case MOVIELOG_WATCHLIST:
                case MOVIELOG_WISHLIST:
                case MOVIELOG_MOVIEDIARY:
                case MOVIELOG_PROFILE:
                case RESERV_MOVIE_SCHEDULE:
                case RESERV_THEATER_SCHEDULE:
                case RESERV_SEAT_SELECTION:
                case SETTING_SNS:
                case SETTING_LOCATION:
                    intent.putExtra("pushInfo", pushInfo);
                    break;
                case SETTING_PUSH:
                    intent.putExtra("REQUEST_LOAD_WEB_URL"
                            , new WebContentsUrlBuilder(UrlHelper.SETTING_MARKETING_NOTICE).build());
                    break;
                case FAN_PAGE_PUSH:
                    if(!StringUtil.isNullOrEmpty(pushInfo.getMenuUrl())){
                        intent.putExtra("REQUEST_LOAD_WEB_URL"
                                , new WebContentsUrlBuilder(pushInfo.getMenuUrl()).build());
                    }
                    break;
                // The smart receipt URLs are URL-decoded before use instead of going through
                // WebContentsUrlBuilder; UTF-8 is always supported by Java, so the catch only
                // satisfies the checked exception.
                case SMART_RECEIPT:
                    try {
                        intent.putExtra("REQUEST_LOAD_WEB_URL", URLDecoder.decode(UrlHelper.SMART_RECEIPT_LIST, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
                // The detail page is the payload's menu URL, decoded, and is skipped when that URL
                // is empty.
                case SMART_RECEIPT_DETAIL:
                    if(!StringUtil.isNullOrEmpty(pushInfo.getMenuUrl())){
                        try {
                            intent.putExtra("REQUEST_LOAD_WEB_URL", URLDecoder.decode(pushInfo.getMenuUrl(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // The order page is built from the payload's menu URL; this menu is also in the
                // caller's exclusion list, so this URL is not overwritten afterwards.
                case FAST_ORDER_ORDERING:
                    if(!StringUtil.isNullOrEmpty(pushInfo.getMenuUrl())){
                        intent.putExtra("REQUEST_LOAD_WEB_URL"
                                , new WebContentsUrlBuilder(pushInfo.getMenuUrl()).build());
                    }
                    break;

            }
        }
    }
}
