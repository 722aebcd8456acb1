/*
 * Fetches the user's saved credit cards from an endpoint path given to the constructor, and
 * exposes them as CreditCardData entries with a result code and message. load builds the URL with
 * request type 4, fetches the XML through DefaultMapper and fills the card list. getBody supplies
 * id and ssn as body parameters, taken from the shared CommonDatas instance rather than from the
 * mapper. isErr turns the stored code into a message for the caller.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.dto.CreditCardData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ListUserCreditCard extends DefaultMapper {
    private String TAG = "ListUserCreditCard";
    private String mBMResCd;
    /**
     * Null until load first runs, then a new list on each load.
     */
    private ArrayList<CreditCardData> favorCardList;
    private String mResCd;
    private String mResMsg;
    private String mSMSResCd;
    private String path;

    public ListUserCreditCard(String path) {
        this.path = path;
    }

    @Override
    public List<BasicNameValuePair> getBody() {
        List<BasicNameValuePair> serviceParameters = new ArrayList();

        serviceParameters.add(new BasicNameValuePair("id", CommonDatas.getInstance().getId()));
        // The stored ssn value is URL-decoded before it is sent.
        serviceParameters.add(
                new BasicNameValuePair("ssn", StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin())));
        return serviceParameters;
    }

    @Override
    public void load() throws Exception {

        UrlHelper.Builder builder = new UrlHelper.Builder();
        builder = UrlHelper.Builder.path(this.path);
        builder.type(4);

        String url = builder.build();
        this.setUrl(url);

        try {
            favorCardList = new ArrayList();
            XMLNode xml = this.getNode();
            CreditCardData cardData = new CreditCardData();

            // The code goes through StringUtil.NullOrEmptyToString with an empty default; the
            // branches below still guard against null and empty codes.
            this.setResCd(StringUtil.NullOrEmptyToString(getValue(xml, "RESULT/RESULT_CD/"), ""));

            // On exactly 00000, each ListCreditCard node gives one entry holding the company code,
            // the card name and the card number.
            if (mResCd != null && mResCd.length() > 0 && mResCd.equals("00000")) {
                List<XMLNode> cardNodes = getSubNodes(xml, "RESULT/ListCreditCard");
                for (XMLNode cardNode : cardNodes) {
                    cardData.setCardCode(this.getValue(cardNode, "CardCom/"));
                    cardData.setCardName(this.getValue(cardNode, "CardNM/"));
                    cardData.setCardDigit(this.getValue(cardNode, "CardNum/"));
                    favorCardList.add(cardData);
                    CJLog.d(TAG, "자주쓰는 카드(favorCardList) = " + cardData.getCardName());
                    // A new object is created after each add, so every list entry is a distinct
                    // object rather than one object overwritten on each pass.
                    cardData = new CreditCardData();
                }
            } else if (mResCd != null && mResCd.length() > 0 && !mResCd.equals("00000")) {
                // Any other non-empty code keeps the server's message; a null or empty code stores
                // an empty message.
                this.setResMsg(this.getValue(xml, "RESULT/RESULT_MSG/"));
            } else {
                this.setResMsg("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // No exception leaves load. The code is set to null instead, and the card list may be
            // empty or partly filled.
            this.setResCd(null);
        }
    }

    /**
     * Returns null only for exactly 00000. A null code, as after a caught failure, throws inside
     * the try, and the base class's getErrorMsg is returned instead.
     */
    public String isErr() {
        try {
            if (getResCd().equals("00000")) {
                return null;
            } else {
                return this.getResMsg();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return this.getErrorMsg();
        }
    }

    public String getBMResCd() {
        return mBMResCd;
    }

    public ArrayList<CreditCardData> getFavorCardList() {
        return favorCardList;
    }

    public String getResCd() {
        return mResCd;
    }

    public String getResMsg() {
        return mResMsg;
    }

    public String getSMSResCd() {
        return mSMSResCd;
    }

    public void setBMResCd(String strBMResCd) {
        mBMResCd = strBMResCd;
    }

    public void setResCd(String strResCd) {
        mResCd = strResCd;
    }

    public void setResMsg(String strResMsg) {
        mResMsg = strResMsg;
    }

    public void setSMSResCd(String strSMSResCd) {
        mSMSResCd = strSMSResCd;
    }
}
