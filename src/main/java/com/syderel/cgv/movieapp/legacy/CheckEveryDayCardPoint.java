/*
 * Parses an XML response with DefaultSaxParser, registering the six element names below through
 * addTag each time a document starts.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.DefaultSaxParser;

import org.xml.sax.SAXException;

public class CheckEveryDayCardPoint extends DefaultSaxParser {

	public static final String TAG_IS_PASS_CARD = "IS_PASS_CARD";
	public static final String TAG_AVL_QTY = "AVL_QTY";
	public static final String TAG_DAY_AVL_QTY = "DAY_AVL_QTY";
	public static final String TAG_DISCOUNT_AMT = "DISCOUNT_AMT";
	public static final String TAG_VARIATION_AMT = "VARIATION_AMT";
	public static final String TAG_CARD_NO = "CARD_NO";
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// Tags are added after the base startDocument has run, on every parse.
		addTag(TAG_IS_PASS_CARD);
		addTag(TAG_AVL_QTY);
		addTag(TAG_DAY_AVL_QTY);
		addTag(TAG_DISCOUNT_AMT);
		addTag(TAG_VARIATION_AMT);
		addTag(TAG_CARD_NO);
	}
}
