/*
 * Sends standard Facebook App Events for the steps of a purchase: viewed content, added to
 * wishlist, added to cart, initiated checkout, added payment info and purchase. Every method
 * follows one path: it optionally wraps the value in a one-property JSON object, puts content
 * type, content id and content into a Bundle, and logs it through a new AppEventsLogger for the
 * given Context. The methods keep no state and need no call order, and any exception is caught and
 * printed, so a failed send never reaches the caller.
 */
package com.syderel.cgv.movieapp.common.analytics;

import android.content.Context;
import android.os.Bundle;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookAnalyticsUtil {

    /**
     * When key is non-empty the content becomes a JSON object string, so key "movieCd" and value
     * "12345" give {"movieCd":"12345"}; when key is null or empty, value is sent unchanged.
     */
    public static void sendProductActionViewedContent(final Context context, final String contentType, final String contentId, String key, String value) {
        try {
            if(!StringUtil.isNullOrEmpty(key)) {
                JsonObject contents = new JsonObject();
                contents.addProperty(key, value);
                // Reassigning the parameter sends the JSON text, not the raw value, as the
                // content; a null value becomes JSON null, as in {"movieCd":null}.
                value = contents.toString();
            }

            // A fresh logger is made on each call, so nothing is held between events.
            AppEventsLogger logger = AppEventsLogger.newLogger(context);

            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, value);
            logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same wrapping and parameters as the viewed-content event, logged as added-to-wishlist.
     */
    public static void sendProductActionAddToWish(final Context context, final String contentType, final String contentId, String key, String value) {
        try {
            if(!StringUtil.isNullOrEmpty(key)) {
                JsonObject contents = new JsonObject();
                contents.addProperty(key, value);
                value = contents.toString();
            }

            AppEventsLogger logger = AppEventsLogger.newLogger(context);

            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, value);

            logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged as added-to-cart; content type and id are passed through unchanged, even when null.
     */
    public static void sendProductActionAddToCart(final Context context, final String contentType, final String contentId, String key, String value) {
        try {
            if(!StringUtil.isNullOrEmpty(key)) {
                JsonObject contents = new JsonObject();
                contents.addProperty(key, value);
                value = contents.toString();
            }

            AppEventsLogger logger = AppEventsLogger.newLogger(context);

            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, value);

            logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged as initiated-checkout with the same three content parameters.
     */
    public static void sendProductActionCheckOut(final Context context, final String contentType, final String contentId, String key, String value) {
        try {
            if(!StringUtil.isNullOrEmpty(key)) {
                JsonObject contents = new JsonObject();
                contents.addProperty(key, value);
                value = contents.toString();
            }

            AppEventsLogger logger = AppEventsLogger.newLogger(context);

            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, value);

            logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged as added-payment-info with the same three content parameters.
     */
    public static void sendProductActionAddPaymentInfo(final Context context, final String contentType, final String contentId, String key, String value) {
        try {
            if(!StringUtil.isNullOrEmpty(key)) {
                JsonObject contents = new JsonObject();
                contents.addProperty(key, value);
                value = contents.toString();
            }

            AppEventsLogger logger = AppEventsLogger.newLogger(context);

            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, value);
            logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the others, logs a purchase with an amount: price is parsed into a BigDecimal and
     * reported in Korean won, so "12000" is sent as 12000 KRW.
     */
    public static void sendProductActionPurchase(final Context context, final String contentType, final String contentId, String key, String value, String price) {
        try {
            if(!StringUtil.isNullOrEmpty(key)) {
                JsonObject contents = new JsonObject();
                contents.addProperty(key, value);
                value = contents.toString();
            }

            AppEventsLogger logger = AppEventsLogger.newLogger(context);

            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, value);
            // A null or non-numeric price throws here inside the try, so nothing is logged for
            // that call.
            logger.logPurchase(new BigDecimal(price), Currency.getInstance("KRW"), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
