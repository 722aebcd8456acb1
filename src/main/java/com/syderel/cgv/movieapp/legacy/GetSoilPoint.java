package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.DefaultSaxParser;
import com.syderel.cgv.movieapp.common.util.CommonUtil;

import org.xml.sax.SAXException;

/**
 * SAX parser for the S-Oil card's point balance.
 */
public class GetSoilPoint extends DefaultSaxParser {

	public static final String TAG_SOIL_POINT = "SOIL_POINT";

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		addTag(TAG_SOIL_POINT);
	}

	/**
	 * A missing or non-numeric balance gives 0.
	 */
	public int getAmount() {
		return CommonUtil.parseInt(getResponseData(TAG_SOIL_POINT));
	}
}
