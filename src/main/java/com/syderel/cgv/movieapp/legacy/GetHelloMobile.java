package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.DefaultSaxParser;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.HelloMobileCoupon;

import org.xml.sax.SAXException;

/**
 * SAX handler that fills the given HelloMobileCoupon once the whole response has been parsed.
 */
public class GetHelloMobile extends DefaultSaxParser {
    private HelloMobileCoupon helloMobileCoupon;

    private final String TAG_DISCTOTALAMT = "DISCTOTALAMT";
    private final String TAG_DISCTOTAL = "DISCTOTAL";
    private final String TAG_DISCMONEY = "DISCMONEY";
    private final String TAG_ITEM_CD = "ITEM_CD";

    public GetHelloMobile(HelloMobileCoupon helloMobileCoupon) {
        this.helloMobileCoupon = helloMobileCoupon;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        addTag(TAG_DISCMONEY);
        addTag(TAG_DISCTOTAL);
        addTag(TAG_DISCTOTALAMT);
        addTag(TAG_ITEM_CD);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        // DISCMONEY is this coupon's amount; DISCTOTALAMT and DISCTOTAL are the totals applied.
        helloMobileCoupon.setAmount(CommonUtil.parseInt(getResponseData(TAG_DISCMONEY)));
        helloMobileCoupon.setAppliedCouponTotalAmount(CommonUtil.parseInt(getResponseData(TAG_DISCTOTALAMT)));
        helloMobileCoupon.setAppliedCouponCount(CommonUtil.parseInt(getResponseData(TAG_DISCTOTAL)));
        helloMobileCoupon.setItemCode(getResponseData(TAG_ITEM_CD));
    }
}
