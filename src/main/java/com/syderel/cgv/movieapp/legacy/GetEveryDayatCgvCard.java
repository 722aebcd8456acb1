package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.DefaultSaxParser;

import org.xml.sax.SAXException;

/**
 * SAX parser for the user's Everyday@CGV card: its index, name, type and number.
 */
public class GetEveryDayatCgvCard extends DefaultSaxParser {

	public static final String TAG_NO = "NO";
	public static final String TAG_NAME = "NAME";
	public static final String TAG_TYPE = "TYPE";
	public static final String TAG_NUMBER = "NUMBER";

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		addTag(TAG_NO);
		addTag(TAG_NAME);
		addTag(TAG_TYPE);
		addTag(TAG_NUMBER);
	}
}
