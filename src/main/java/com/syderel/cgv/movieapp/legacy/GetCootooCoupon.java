/*
 * A SAX handler that fills a CootooCoupon given to it from a discount response. When the document
 * starts, it registers five tag names so that the DefaultSaxParser base collects their text. When
 * the document ends, it copies the collected values into the coupon: four go through
 * CommonUtil.parseInt and the item code stays a string. The coupon is changed in place, so the
 * caller's reference sees the results.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.DefaultSaxParser;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.CootooCoupon;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GetCootooCoupon extends DefaultSaxParser {
    private CootooCoupon cootooCoupon;

    private final String TAG_DISCQTY = "DISCQTY";
    private final String TAG_DISCTOTALAMT = "DISCTOTALAMT";
    private final String TAG_DISCTOTAL = "DISCTOTAL";
    private final String TAG_DISCMONEY = "DISCMONEY";
    private final String TAG_ITEM_CD = "ITEM_CD";

    public GetCootooCoupon(CootooCoupon cootooCoupon) {
        this.cootooCoupon = cootooCoupon;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // Tags are registered after the base startDocument runs, on every parse.
        addTag(TAG_DISCQTY);
        addTag(TAG_DISCMONEY);
        addTag(TAG_DISCTOTAL);
        addTag(TAG_DISCTOTALAMT);
        addTag(TAG_ITEM_CD);
    }

    /**
     * startElement, characters and endElement only delegate to DefaultSaxParser, where text for
     * the registered tags is collected.
     */
    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        super.endElement(namespaceURI, localName, qName);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();

        // Runs after the base endDocument, so every collected value is available to
        // setCootooCouponData.
        setCootooCouponData();

    }

    public void setCootooCouponData() {
        // DISCTOTAL and DISCTOTALAMT are separate tags: DISCTOTAL becomes the applied coupon count
        // and DISCTOTALAMT the applied total amount. DISCQTY becomes the discount quantity and
        // DISCMONEY the amount.
        cootooCoupon.setDiscountQuantity(CommonUtil.parseInt(getResponseData(TAG_DISCQTY)));
        cootooCoupon.setAmount(CommonUtil.parseInt(getResponseData(TAG_DISCMONEY)));
        cootooCoupon.setAppliedCouponTotalAmount(CommonUtil.parseInt(getResponseData(TAG_DISCTOTALAMT)));
        cootooCoupon.setAppliedCouponCount(CommonUtil.parseInt(getResponseData(TAG_DISCTOTAL)));
        cootooCoupon.setItemCode(getResponseData(TAG_ITEM_CD));
    }

    public CootooCoupon getCootooCoupon() {
        return cootooCoupon;
    }

    public void setCootooCoupon(CootooCoupon cootooCoupon) {
        // Replacing the coupon changes which object the next endDocument writes into.
        this.cootooCoupon = cootooCoupon;
    }

}
