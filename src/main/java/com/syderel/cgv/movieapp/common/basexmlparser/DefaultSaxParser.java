/*
 * A SAX handler base that flattens an XML response into a map from element local name to text.
 * Each startElement resets a buffer, characters append to it, and endElement stores the buffer
 * under the element's local name. It stores only the common result tags and tags registered with
 * addTag, so subclasses call addTag before parse. A repeated element name overwrites the earlier
 * value. The parse overloads turn a String or bytes into a stream. A failure returns false and
 * sets a fixed error message. Most getters return "" for missing keys, but getValue returns null.
 */
package com.syderel.cgv.movieapp.common.basexmlparser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class DefaultSaxParser extends DefaultHandler implements
        BaseXmlElements {
    /**
     * Maps an element's local name to the text of its last occurrence; values are never removed,
     * so one instance holds data from every parse it ran.
     */
    private HashMap<String, String> responseData;
    protected StringBuffer elementValueBuffer;
    protected String errorMsg;
    private List<String> tagList;

    public DefaultSaxParser() {
        responseData = new HashMap<String, String>();
        tagList = new ArrayList<String>();
    }

    public boolean parse(InputStream xml) {
        boolean isParsed = false;

        // A null stream returns false without setting errorMsg, so getErrorMsg may still be null.
        if (xml == null) {
            return isParsed;
        }

        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            // Namespace awareness makes the parser fill localName, which endElement uses as the
            // map key.
            parserFactory.setNamespaceAware(true);
            SAXParser parser = parserFactory.newSAXParser();

            parser.parse(xml, this);
            isParsed = true;
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = "\ub124\ud2b8\uc6cc\ud06c\u00a0\uc624\ub958\uc785\ub2c8\ub2e4.\u00a0\uc7a0\uc2dc \ud6c4\u00a0\ub2e4\uc2dc \uc2e4\ud589\ud558\uc5ec \uc8fc\uc2ed\uc2dc\uc624.";
            isParsed = false;
        }

        return isParsed;
    }

    public boolean parse(String xml) throws UnsupportedEncodingException {
        // Trimming removes whitespace before the XML declaration, which must come first; a null
        // string throws NullPointerException.
        return parse(new ByteArrayInputStream(xml.trim().getBytes("UTF-8")));
    }

    public boolean parse(byte[] xml) throws UnsupportedEncodingException {
        // Leading whitespace is skipped and the bytes are handed to the parser as they are, so the
        // parser detects the encoding itself.
        int start = 0;
        // Example: bytes "\n\t<?xml..." give start = 2, so the stream begins at '<'.
        while (start < xml.length && (xml[start] == ' ' || xml[start] == '\t'
                || xml[start] == '\r' || xml[start] == '\n')) {
            start++;
        }
        return parse(new ByteArrayInputStream(xml, start, xml.length - start));
    }

    /**
     * 외부 엔티티는 읽지 않고 빈 내용으로 대체.
     */
    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes atts) throws SAXException {
        super.startElement(namespaceURI, localName, qName, atts);
        // The buffer is replaced at every start tag, so nested text mixes. Example: for
        // <A>x<B>y</B>z</A>, B stores "y" and A stores "yz", losing "x".
        elementValueBuffer = new StringBuffer();
    }

    @Override
    public void characters(char ch[], int start, int length)
            throws SAXException {
        super.characters(ch, start, length);

        String value = new String(ch, start, length);
        // One element's text may arrive over several characters calls, so chunks are appended
        // rather than assigned.
        if (value.length() > 0) {
            elementValueBuffer.append(value);
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        super.endElement(namespaceURI, localName, qName);

        // A tag in both lists is simply stored twice with the same value.
        if (COMMON_RES_ELEMENTS.contains(localName)) {
            addResponseData(localName, elementValueBuffer.toString());
        }

        if (tagList.contains(localName)) {
            addResponseData(localName, elementValueBuffer.toString());
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    /**
     * 응답부의 결과값을 Map에 담아 놓음.
     */
    public void addResponseData(String key, String value) {
        if (responseData != null)
            responseData.put(key, value);
    }

    /**
     * data 에서 추출하고자 하는 데이터 tag 입력
     */
    protected void addTag(String tag) {
        // Registered tags apply from the next endElement on, so they must be added before parse;
        // duplicates are harmless.
        tagList.add(tag);
    }

    /**
     * 응답부 결과값 또는 변환된 응답 메시지를 Map에 가지고 있는 key값을 비교하여 처리하는 함수 .
     */
    public boolean isContainKey(String key) {
        return responseData.containsKey(key);
    }

    /**
     * 데이터 추출
     */
    public String getResponseData(String key) {
        // An empty element and a missing key both return "", so use isContainKey to tell them
        // apart.
        if (responseData != null && isContainKey(key))
            return responseData.get(key);

        return "";
    }

    /**
     * 공통 응답 결과 메세지 반환.
     */
    public String getRelayResMsg() {
        if (responseData != null && responseData.containsKey(RESULT_MSG)) {
            return responseData.get(RESULT_MSG);
        }

        return "";
    }

    /**
     * 공통 응답 결과 코드 반환.
     */
    public String getRelayResCd() {
        if (responseData != null && responseData.containsKey(RESULT_CD)) {
            return responseData.get(RESULT_CD);
        }

        return "";
    }

    /**
     * BM 공통 응답 결과 메세지 반환.
     */
    public String getBMResMsg() {
        if (responseData != null && responseData.containsKey(BM_RESULT_MSG)) {
            return responseData.get(BM_RESULT_MSG);
        }

        return "";
    }

    /**
     * BM 공통 응답 결과 코드 반환.
     */
    public String getBMResCd() {
        if (responseData != null && responseData.containsKey(BM_RESULT_CD)) {
            return responseData.get(BM_RESULT_CD);
        }

        return "";
    }

    /**
     * HM 공통 응답 결과 메세지 반환.
     */
    public String getHMResMsg() {
        if (responseData != null && responseData.containsKey(HOME_RESULT_MSG)) {
            return responseData.get(HOME_RESULT_MSG);
        }

        return "";
    }

    /**
     * HM 공통 응답 결과 코드 반환.
     */
    public String getHMResCd() {
        if (responseData != null && responseData.containsKey(HOME_RESULT_CD)) {
            return responseData.get(HOME_RESULT_CD);
        }

        return "";
    }

    /**
     * RES 공통 응답 결과 메세지 반환.
     */
    public String getSMSResMsg() {
        // Despite the method name, this reads RES_MSG, not SMS_RESULT.
        if (responseData != null && responseData.containsKey(RES_MSG)) {
            return responseData.get(RES_MSG);
        }

        return "";
    }

    /**
     * RES 공통 응답 결과 코드 반환.
     */
    public String getSMSResCd() {
        // Reads RES_CD, the code paired with RES_MSG above.
        if (responseData != null && responseData.containsKey(RES_CD)) {
            return responseData.get(RES_CD);
        }

        return "";
    }

    public String getValue(String key) {
        // Unlike getResponseData, this returns null for a missing key.
        return responseData.get(key);
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * This lets callers replace the parse error text, for example with a server message, after
     * parse returns.
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
