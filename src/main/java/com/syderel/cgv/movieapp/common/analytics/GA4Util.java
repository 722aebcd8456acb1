/*
 * Builds GA4 events from screen views, clicks, campaign links and the checkout flow, and logs them
 * through Firebase Analytics. initialize must run first: it stores the context, creates the shared
 * movie item bundle, reads the on/off flag and starts a background fetch of the advertising ID.
 * Each public sender fills a Bundle and passes it to sendGA4Event, which refreshes user
 * properties, adds visit parameters, drops screen_name unless the event is screen_view, and logs
 * only when mFirebaseAnalytics has been set. sendProductSelectItem fills the shared
 * ga4_movie_params that sendProductSeatDetail later copies once per seat, so the step 1 call has
 * to come before the step 2 call.
 */
package com.syderel.cgv.movieapp.common.analytics;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatKind;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GA4Util {
    /** FirebaseAnalytics.Param.SCREEN_NAME and Event.SCREEN_VIEW: the served SDK (17.4) predates these constants. */
    private static final String SCREEN_NAME = "screen_name";
    private static final String SCREEN_VIEW = "screen_view";
    private static final String TAG = "GA4";
    /**
     * Last screen passed to sendScreenName, sendScreenNameWithCampaign, or sendAction with a
     * non-empty screen; starts empty and is only read by getCurrentScreenName.
     */
    private static String currentScreenName = "";
    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Shared checkout item that sendProductSelectItem clears and refills and sendProductSeatDetail
     * copies per seat; it is null until initialize runs, so either sender called earlier fails.
     */
    private static Bundle ga4_movie_params;
    private static Context mContext;
    /**
     * One-element holder whose first element, when non-null, is sent as the up_cid user property
     * before every event.
     */
    public static String[] ga4_cid = new String[1];
    /**
     * Gate checked by sendScreenName, sendScreenNameWithCampaign, sendAction and
     * sendProductSelectItem; false until initialize or setActiveGoogleService turns it on.
     */
    private static boolean provideGoogleService;
    /**
     * Filled by the background task in initialize and read by setGA4UserInfo on each event, so
     * events logged before the fetch finishes go out without up_adid.
     */
    static final Adid adid = new Adid();
    private static Application application;

    public static void initialize(final Context context, final Application app) {
        mContext = context;
        ga4_movie_params = new Bundle();
        setActiveGoogleService(CommonDatas.getInstance().getExecuteGAService());
        application = app;

        // getAdvertisingIdInfo blocks on Google Play services and may not be called on the main
        // thread, so it runs on the AsyncTask pool and initialize returns at once.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(application);
                    // With limit-ad-tracking on, adid is marked disabled and no ID is stored,
                    // which keeps up_adid off every event.
                    adid.setEnabled(!idInfo.isLimitAdTrackingEnabled());
                    if (!idInfo.isLimitAdTrackingEnabled()) {
                        adid.setAdid(idInfo.getId());
                    }
                } catch (IOException | GooglePlayServicesNotAvailableException |
                         GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs before every logged event, so user properties are re-sent each time and pick up login
     * changes made since the last event.
     */
    private static void setGA4UserInfo() {
        if (mFirebaseAnalytics != null) {
            // 가맹점 고객키
            if (ga4_cid[0] != null)
                mFirebaseAnalytics.setUserProperty("up_cid", ga4_cid[0]);

            // Login type 1 is treated as a logged-in member here and in the ep_visit_login_status
            // value; other types send no member properties.
            if (CommonDatas.getInstance().getLoginType() == 1) {
                mFirebaseAnalytics.setUserId(CommonDatas.getInstance().getSMSCustomerCode());
                mFirebaseAnalytics.setUserProperty("up_uid", CommonDatas.getInstance().getSMSCustomerCode());         // 로그인 고객키
                mFirebaseAnalytics.setUserProperty("up_gender", CommonDatas.getInstance().getUserSex());              // 성별
                mFirebaseAnalytics.setUserProperty("up_age", CommonDatas.getInstance().getUserAge());                 // 연령대
                mFirebaseAnalytics.setUserProperty("up_customer_rating", CommonDatas.getInstance().getUserLevelNM()); // 멤버쉽
            }


            if (adid.getEnabled()) {

                mFirebaseAnalytics.setUserProperty("up_adid", adid.getAdid());
            }
        }
    }

    /**
     * Logs a screen_view event for a non-empty name; null or empty names are ignored and leave
     * currentScreenName unchanged.
     */
    public static void sendScreenName(String screen) {
        if (!provideGoogleService) return;


        if (!StringUtil.isNullOrEmpty(screen)) {
            currentScreenName = screen;

            Bundle bundle = new Bundle();
            bundle.putString(SCREEN_NAME, screen);
            sendGA4Event(SCREEN_VIEW, bundle);
        }
    }
    /**
     * Sends campaign details; content and campaign are read from the query of contentUri.
     */
    public static void sendScreenNameWithCampaign(String screen, String campaignUrl, String mSource, Uri contentUri) {
        // Logs campaign_details only when both screen and campaignUrl are non-empty; campaignUrl
        // itself is not put into the bundle, and medium is always "CGV".
        if (!provideGoogleService) return;
        if (!StringUtil.isNullOrEmpty(screen) && !StringUtil.isNullOrEmpty(campaignUrl)) {
            if (BuildConfig.DEBUG_MODE) CJLog.d(TAG, "sendScreenName = [screen=" + screen + "campaignUrl=" + campaignUrl + "]");
            currentScreenName = screen;

            Bundle bundle = new Bundle();
            bundle.putString(SCREEN_NAME, screen);
            bundle.putString(FirebaseAnalytics.Param.SOURCE, mSource);
            bundle.putString(FirebaseAnalytics.Param.MEDIUM, "CGV");

            String content = "";
            String campaign = "";
            String query = contentUri.getQuery();
            // contains is a plain substring test on the raw query, and the value is then read with
            // getQueryParameter; for "menuId=M1&ga_campaign_type=push" content becomes "M1" and
            // campaign "push".
            if (query != null && query.contains("menuId")) {
                content = contentUri.getQueryParameter("menuId");
            }

            // ga_campaign_type wins over external_type; when neither appears, campaign stays
            // empty.
            if (query != null && query.contains("ga_campaign_type")) {
                campaign = contentUri.getQueryParameter("ga_campaign_type");
            } else if(query != null && query.contains("external_type")){
                campaign = contentUri.getQueryParameter("external_type");
            }

            bundle.putString(FirebaseAnalytics.Param.CONTENT, content);
            bundle.putString(FirebaseAnalytics.Param.CAMPAIGN, campaign);
            bundle.putString(FirebaseAnalytics.Param.TERM, "");

            sendGA4Event(FirebaseAnalytics.Event.CAMPAIGN_DETAILS, bundle);
        }
    }

    /**
     * Sends with an empty label.
     */
    public static void sendAction(String category, String action) {
        sendAction(category, action, "");
    }

    /**
     * Sends with no screen, so currentScreenName is left as it was.
     */
    public static void sendAction(String category, String action, String label) {
        sendAction("", category, action, label);
    }

    /**
     * Logs a click_event with category, action and label as ep_ parameters; it needs non-empty
     * category and action, and a non-empty screen also updates currentScreenName.
     */
    public static void sendAction(String screen, String category, String action, String label){
        if (!provideGoogleService) return;
        CJLog.d(TAG, "sendAction = [ screen=" + screen + ", category=" + category + ", action=" + action + ", label=" + label + "]");
        if (!StringUtil.isNullOrEmpty(category) && !StringUtil.isNullOrEmpty(action)) {
            Bundle bundle = new Bundle();
            if (screen != null && screen.length() > 0)
            {
                bundle.putString(SCREEN_NAME, screen);
                currentScreenName = screen;
            }
            bundle.putString("ep_event_category", category);
            bundle.putString("ep_event_action", action);
            bundle.putString("ep_event_label", label);
            bundle.putString("ep_event_value", "");
            sendGA4Event("click_event", bundle);
        }
    }

    /**
     * Checkout step 1: rebuilds the shared movie item from the chosen movie, screen, showtime and
     * theater and logs begin_checkout with that single item.
     */
    public static void sendProductSelectItem(Movie movie, Screen screen, ScreenTime sTime, Theater theater) {
        CJLog.d(TAG,"pjcLog / GA4Util / sendProductSelectItem / provideGoogleService : "+provideGoogleService);
        if (!provideGoogleService) return;
        ga4_movie_params.clear();
        ga4_movie_params.putString(FirebaseAnalytics.Param.ITEM_ID, movie.getGroupCode());
        ga4_movie_params.putString(FirebaseAnalytics.Param.ITEM_NAME, movie.getTitle());
        ga4_movie_params.putString(FirebaseAnalytics.Param.ITEM_BRAND, theater.getName());
        ga4_movie_params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, movie.getAttributeName());
        ga4_movie_params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, screen.getName());
        ga4_movie_params.putString(FirebaseAnalytics.Param.CURRENCY, "KRW");
        // Price and quantity stay empty strings at this step; sendProductSeatDetail replaces them
        // with integers on each seat copy.
        ga4_movie_params.putString(FirebaseAnalytics.Param.PRICE, "");
        ga4_movie_params.putString(FirebaseAnalytics.Param.QUANTITY, "");
        ga4_movie_params.putString(FirebaseAnalytics.Param.AFFILIATION, "일반결제_예매권");
        ga4_movie_params.putString("ep_product_reservation", CommonDatas.getInstance().getReservationType());
        ga4_movie_params.putString("ep_product_attendance_rating", movie.getRatingName());
        ga4_movie_params.putString("ep_product_theater_rating", screen.getRatingName());
        ga4_movie_params.putString("ep_product_screen_date", sTime.getPlayDate());
        ga4_movie_params.putString("ep_product_screen_start_time", sTime.getPlayStartTime());
        ga4_movie_params.putString("ep_product_screen_end_time", sTime.getPlayEndTime());
        ga4_movie_params.putString("ep_product_screen_time_name", sTime.getPlayTimeName());

        Bundle bundle = new Bundle();
        bundle.putString("ep_event_category", "Ecommerce");
        bundle.putString("ep_event_action", FirebaseAnalytics.Event.BEGIN_CHECKOUT);
        bundle.putString("ep_event_label", "step1_인원선택");

        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, "");
        bundle.putString(FirebaseAnalytics.Param.VALUE, "");
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "KRW");

        bundle.putString("ep_order_discount_method", "");
        bundle.putString("ep_order_payment_method", "");
        bundle.putString("ep_order_payment_card_method", "");
        bundle.putString("ep_order_purchasecategory", "통합결제");

        ArrayList list = new ArrayList<Bundle>();
        // The shared bundle itself is added, not a copy, so a later clear by another
        // sendProductSelectItem call alters this same object.
        list.add(ga4_movie_params);
        bundle.putParcelableArrayList("items", list);
        sendGA4Event(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
    }

    /**
     * Checkout step 2: logs begin_checkout with one item per ordered seat, each starting as a copy
     * of the step 1 movie item.
     */
    public static void sendProductSeatDetail(Ticket mTicket) {
        Bundle bundle = new Bundle();
        bundle.putString("ep_event_category", "Ecommerce");
        bundle.putString("ep_event_action", FirebaseAnalytics.Event.BEGIN_CHECKOUT);
        bundle.putString("ep_event_label", "step2_좌석선택");

        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, "");
        bundle.putString(FirebaseAnalytics.Param.VALUE, "");
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "KRW");

        bundle.putString("ep_order_discount_method", "");
        bundle.putString("ep_order_payment_method", "");
        bundle.putString("ep_order_payment_card_method", "");
        bundle.putString("ep_order_purchasecategory", "통합결제");

        ArrayList list = new ArrayList<Bundle>();

        for (Order order : mTicket.getOrders().getModels()) {
            Seat seat = order.getSeat();

            // Copying keeps the shared movie item unchanged, so seat fields from one order do not
            // leak into the next.
            Bundle params = new Bundle(ga4_movie_params);

            // Row name is trimmed and joined to the seat number; row " A " with number "12" gives
            // "A-12".
            String selectSeatNumber = seat.getLocationYName().trim() + "-" + seat.getNo();
            params.putInt(FirebaseAnalytics.Param.PRICE,  order.getPrice());

            // Each order is one seat, so quantity is fixed at 1 and the price is that order's
            // price.
            params.putInt(FirebaseAnalytics.Param.QUANTITY, 1);

            params.putString("ep_product_personnel_type", order.getTicketGrade().getGradeName());
            params.putString("ep_product_seat_row", seat.getLocationYName().trim());
            params.putString("ep_product_seat_column", seat.getNo());
            params.putString("ep_product_select_seat_number", selectSeatNumber);
            params.putString("ep_product_seat_type", seat.getAttributeString(SeatKind.class.getName()));
            params.putString("ep_product_seat_property", seat.getRatingName());

            list.add(params);
        }

        bundle.putParcelableArrayList("items", list);

        sendGA4Event(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
    }

    /**
     * Turns a JSON payload into a GA4 event: ep_ keys become event parameters, up_ keys become
     * user properties, items becomes a typed item list, and any other key is copied as a string.
     */
    public static void sendGA4Ecommerce(String eventName, JSONObject sendData) {
        // optString returns an empty string when title is absent, so a screen_view without title
        // still gets an empty screen_name.
        String strTitle = sendData.optString("title");

        Bundle bundle = new Bundle();

        if (eventName.equals(SCREEN_VIEW)) {
            bundle.putString(SCREEN_NAME, strTitle);
        }
        try {
            for (Iterator<String> it = sendData.keys(); it.hasNext(); ) {
                String key = it.next();
                // The match is a substring test, not a prefix test, and a key holding both ep_ and
                // up_ is treated as ep_; values longer than 100 characters keep only the first
                // 100, for example a 150-character label.
                if (key.contains("ep_")) {
                    String eventParamValue = sendData.getString(key);
                    if (eventParamValue.length() > 100)
                        eventParamValue = eventParamValue.substring(0, 100);
                    bundle.putString(key, eventParamValue);
                } else if (key.contains("up_")) {
                    // Keys containing up_ never reach the event bundle and are dropped when no
                    // Firebase instance is set; up_uid also becomes the user ID.
                    if (mFirebaseAnalytics != null) {
                        mFirebaseAnalytics.setUserProperty(key, sendData.getString(key));
                        if (key.equals("up_uid")) {
                            mFirebaseAnalytics.setUserId(sendData.getString(key));
                        }
                    }
                } else {
                    if (key.equals("items")) {
                        ArrayList list = new ArrayList<Bundle>();
                        JSONArray items = sendData.getJSONArray("items");
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject itemObj = items.getJSONObject(i);
                            Bundle itemBundle = new Bundle();
                            for (Iterator<String> itemKey = itemObj.keys(); itemKey.hasNext(); ) {
                                String iKey = itemKey.next();
                                // index and quantity are stored as long and discount and price as
                                // double so GA4 sees numbers; a non-numeric value there throws
                                // JSONException.
                                switch (iKey) {
                                    case FirebaseAnalytics.Param.INDEX:
                                    case FirebaseAnalytics.Param.QUANTITY:
                                        itemBundle.putLong(iKey, itemObj.getLong(iKey));
                                        break;
                                    case FirebaseAnalytics.Param.DISCOUNT:
                                    case FirebaseAnalytics.Param.PRICE:
                                        itemBundle.putDouble(iKey, itemObj.getDouble(iKey));
                                        break;
                                    default:
                                        itemBundle.putString(iKey, itemObj.getString(iKey));
                                        break;
                                }
                            }
                            list.add(itemBundle);
                        }
                        bundle.putParcelableArrayList("items", list);
                    } else if (key.equals(FirebaseAnalytics.Param.TRANSACTION_ID)) {
                        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, sendData.getString(key));
                    } else if (key.equals(FirebaseAnalytics.Param.VALUE)) {
                        bundle.putString(FirebaseAnalytics.Param.VALUE, sendData.getString(key));
                    } else if (key.equals(FirebaseAnalytics.Param.CURRENCY)) {
                        bundle.putString(FirebaseAnalytics.Param.CURRENCY, sendData.getString(key));
                    } else {
                        bundle.putString(key, sendData.getString(key));
                    }
                }

            }
        } catch (JSONException e) {
            // Any JSONException is rethrown unchecked, so a malformed payload ends the call and no
            // event is logged.
            throw new RuntimeException(e);
        }


        sendGA4Event(eventName, bundle);
    }

    /**
     * Common exit for all senders; user properties are set before the event so the event carries
     * the current values.
     */
    private static void sendGA4Event(String evmtName, Bundle bundle) {
        setGA4UserInfo();

        // These visit parameters go on every event and overwrite any caller value under the same
        // keys.
        bundle.putString("ep_visit_channel_option", "APP");
        bundle.putString("ep_visit_login_status", CommonDatas.getInstance().getLoginType() == 1 ? "Member" : "NonMember");
        bundle.putString("ep_visit_device_model", Build.MODEL);

        // screen_name is kept only on screen_view; sendAction with screen "Home" logs click_event
        // without it, though currentScreenName still becomes "Home".
        if (!evmtName.equals(SCREEN_VIEW)) {
            bundle.remove(SCREEN_NAME);
        }

        // Without a Firebase instance the bundle is built and then discarded.
        if (mFirebaseAnalytics != null && evmtName != null && bundle != null) {
            mFirebaseAnalytics.logEvent(evmtName, bundle);
        }
    }

    /**
     * Returns the last screen recorded by the senders, or an empty string if none has been
     * recorded.
     */
    public static String getCurrentScreenName() {
        return currentScreenName;
    }

    /**
     * Turns the senders that check provideGoogleService on or off; sendProductSeatDetail and
     * sendGA4Ecommerce do not check it.
     */
    public static void setActiveGoogleService(boolean active) {
        provideGoogleService = active;
    }

}
