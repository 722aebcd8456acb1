package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.DefaultSaxParser;

import org.xml.sax.SAXException;

/**
 * SAX parser for the payment submission response; BOOKING_NO holds the booking number.
 */
public class SubmitPayment extends DefaultSaxParser {

	public static final String TAG_BOOKING_NO = "BOOKING_NO";

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		addTag(TAG_BOOKING_NO);
	}
}
