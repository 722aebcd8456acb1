/*
 * Asks the payment web service for the discount available on a card and returns the reply's SMS
 * result code, message and discount in a three-entry map under the keys code, message and
 * discount. getUrl builds the request address from the signed-in user's id and identity values
 * held in CommonDatas, plus the card number, password and customer name from the parameter map.
 * call sends that address as an XML transaction with HTTP headers enabled and reads the reply as
 * ListDiscountNHCultureCard.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.payment.dto.ListDiscountNHCultureCard;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class NHMunhwaCardBackgroundwork implements Callable<Map<String, String>> {
    /**
     * Expected keys are cardNumber, password and userName; getUrl reads them when call runs, not
     * at construction.
     */
    private Map<String, String> params;

    public NHMunhwaCardBackgroundwork(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Map<String, String> call() throws Exception {
        final HttpTransactionExecutor httpTransactionExecutor = new HttpTransactionExecutor(getUrl(), HttpTransactionRequest.ContentType.XML);
        httpTransactionExecutor.setExistHttpHeader(true);
        HttpResponseData responseData = httpTransactionExecutor.execute(ListDiscountNHCultureCard.class);

        ((ListDiscountNHCultureCard) responseData.getResponseData()).getNhCultureDisc();

        Map<String, String> rst = new HashMap<>();
        // Each value is copied straight from the parsed reply, so a null field becomes a null map
        // value, which HashMap accepts.
        rst.put("code", ((ListDiscountNHCultureCard) responseData.getResponseData()).getSmsResultCode());
        rst.put("message", ((ListDiscountNHCultureCard) responseData.getResponseData()).getSmsResultMessage());
        rst.put("discount", ((ListDiscountNHCultureCard) responseData.getResponseData()).getNhCultureDisc());

        return rst;
    }

    private String getUrl() {
        final HttpUrlBuilder.Builder builder = new HttpUrlBuilder.Builder("/ws3/payment.asmx/listDiscountNHCultureCard");
        String url = builder
                .addValue("id", CommonDatas.getInstance().getUserId())
                .addValue("ssn", CommonDatas.getInstance().getUserSsn() + ":" + CommonDatas.getInstance().getUserIpin())
                .addEncodingValue("CardNumber", params.get("cardNumber"))
                .addEncodingValue("password", params.get("password"))
                .addEncodingValue("customerName", params.get("userName"))
                .build();

        return url;
    }
}
