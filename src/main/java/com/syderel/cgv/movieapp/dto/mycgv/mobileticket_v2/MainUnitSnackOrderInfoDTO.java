/*
 * Maps a SNACK_ORDER_INFO element, parsed by Simple XML, into the state of a snack order. It
 * covers order and sale identifiers, status and Y/N flags, a count, messages for push, location
 * and the order button, page addresses and a representative snack. Every element is optional and
 * unknown elements are ignored. Every getter returns the parsed value unchanged, so any of them
 * may be null. It does not implement Serializable.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SNACK_ORDER_INFO", strict = false)
public class MainUnitSnackOrderInfoDTO {

    @Element(name = "ORDER_CLS_CODE", required = false)
    private String orderClsCode;

    @Element(name = "SALE_NO", required = false)
    private String saleNo;

    @Element(name = "ORDER_STATUS", required = false) // N(스낵구매전)/Y(주문정상접수)/I(현장픽업)
    private String orderStatus;

    /**
     * The *_YN fields hold the element text as sent, with no "N" default applied when absent.
     */
    @Element(name = "ORDER_EXPIRATION_YN", required = false)
    private String orderExpirationYn;

    @Element(name = "ORDER_LOCATION_LIMIT", required = false)
    private String orderLocationLimit;

    @Element(name = "CDC_ORDER_YN", required = false)
    private String cdcOrderYn;

    @Element(name = "ORDER_CANCEL_POSSIBLE_YN", required = false)
    private String orderCancelPossibleYn;

    /**
     * ORDER_COUNT is kept as text; callers that need a number must parse it and handle null or
     * non-numeric values.
     */
    @Element(name = "ORDER_COUNT", required = false)
    private String orderCount;

    @Element(name = "PUSH_AGREE_YN", required = false)
    private String pushAgreeYn;

    /**
     * The push, location and button messages are display text taken verbatim from the response.
     */
    @Element(name = "PUSH_MESSAGE", required = false)
    private String pushMessage;

    @Element(name = "LOCATION_ALERT_MESSAGE", required = false)
    private String locationAlertMessage;

    @Element(name = "LOCATION_AGREE_MESSAGE", required = false)
    private String locationAgreeMessage;

    @Element(name = "ORDER_BUTTON_MESSAGE", required = false)
    private String orderButtonMessage;

    @Element(name = "ORDER_BUTTON_GUIDE", required = false)
    private String orderButtonGuide;

    /**
     * The order, confirmation and list addresses arrive as strings and are not checked as URLs.
     */
    @Element(name = "ORDER_URL", required = false)
    private String orderUrl;

    @Element(name = "ORDER_CONFIRMATION_URL", required = false)
    private String orderConfirmationUrl;

    @Element(name = "ORDER_CONFIRM_MESSAGE", required = false)
    private String orderConfirmMessage;

    @Element(name = "ORDER_LIST_URL", required = false)
    private String orderListUrl;

    /**
     * The image and name of the representative snack are both optional.
     */
    @Element(name = "REPRESENT_SNACK_IMAGE", required = false)
    private String representSnackImage;

    @Element(name = "REPRESENT_SNACK_NAME", required = false)
    private String representSnackName;

    /**
     * SHARE_ORDER_LIST is a single string element, not a mapped list.
     */
    @Element(name = "SHARE_ORDER_LIST", required = false)
    private String shareOrderList;

    public String getCdcOrderYn() {
        return cdcOrderYn;
    }

    public String getLocationAgreeMessage() {
        return locationAgreeMessage;
    }

    public String getLocationAlertMessage() {
        return locationAlertMessage;
    }

    public String getOrderButtonGuide() {
        return orderButtonGuide;
    }

    public String getOrderButtonMessage() {
        return orderButtonMessage;
    }

    public String getOrderCancelPossibleYn() {
        return orderCancelPossibleYn;
    }

    public String getOrderClsCode() {
        return orderClsCode;
    }

    public String getOrderConfirmMessage() {
        return orderConfirmMessage;
    }

    public String getOrderConfirmationUrl() {
        return orderConfirmationUrl;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getOrderExpirationYn() {
        return orderExpirationYn;
    }

    public String getOrderListUrl() {
        return orderListUrl;
    }

    public String getOrderLocationLimit() {
        return orderLocationLimit;
    }

    /**
     * Returns the raw ORDER_STATUS text. It is null when the element is missing, which matches
     * none of the documented codes.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public String getPushAgreeYn() {
        return pushAgreeYn;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public String getRepresentSnackImage() {
        return representSnackImage;
    }

    public String getRepresentSnackName() {
        return representSnackName;
    }

    public String getSaleNo() {
        return saleNo;
    }

    public String getShareOrderList() {
        return shareOrderList;
    }

}
