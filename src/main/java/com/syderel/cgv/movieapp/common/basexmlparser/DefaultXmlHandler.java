package com.syderel.cgv.movieapp.common.basexmlparser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A SAX parser that also knows where its XML comes from: load() fetches the document from getUrl()
 * and parses it, returning the HTTP status (200 when the body was parsed).
 */
public abstract class DefaultXmlHandler extends DefaultSaxParser {

	private String url;

	public abstract int load() throws Exception;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** Text of the element being read, gathered since its start tag. */
	protected StringBuffer mStringBuffer = new StringBuffer();

	private String currentElement = "";

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		super.startElement(namespaceURI, localName, qName, atts);
		currentElement = (localName == null || localName.length() == 0) ? qName : localName;
		mStringBuffer = new StringBuffer();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		mStringBuffer.append(ch, start, length);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		super.endElement(namespaceURI, localName, qName);
		// Text between an end tag and the next start tag belongs to no element.
		currentElement = "";
	}

	/** Name of the element whose text is being read; "" between elements. */
	public String getCurrentElement() {
		return currentElement;
	}

	/**
	 * The error message when the load or parse failed or the relay result code is not "00000";
	 * null on success.
	 */
	public String isErr() {
		if (getErrorMsg() != null) {
			return getErrorMsg();
		}
		String code = getRelayResCd();
		if (code.length() > 0 && !"00000".equals(code)) {
			return getRelayResMsg();
		}
		return null;
	}
}
