/*
 * Requests the user's mobile ticket list from the ListMobileTicketNew path and parses the reply
 * into ListMobileTicket. The class holds no fields of its own. buildBodyParams reads every
 * parameter from CommonDatas when it runs, so the body reflects the user data current at that
 * moment.
 */
package com.syderel.cgv.movieapp.legacy.mycgv.mobileticket;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListMobileTicket;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 *
 * Mobile Ticket 로드
 */
@HttpUrlPath(path = "/ws3/payment.asmx/ListMobileTicketNew")
public class ListMobileTicketLoadBackgroundWork extends HttpBackgroundWork<ListMobileTicket> {

    /**
     * ListMobileTicketLoadBackgroundWork
     */
    public ListMobileTicketLoadBackgroundWork() {
        // The no-argument form chains to the tag constructor with a null tag.
        this(null);
    }

    /**
     * ListMobileTicketLoadBackgroundWork
     *
     * @param tag tag
     */
    public ListMobileTicketLoadBackgroundWork(Object tag) {
        super(ListMobileTicket.class, tag);
    }

    /**
     * 수동으로 request body 생성
     *
     * @return request body
     */
    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> valueMap = new LinkedMultiValueMap<>();

        valueMap.add("id", CommonDatas.getInstance().getId());
        // The getUserSsnIpin value is URL-decoded first and then wrapped with an empty default.
        valueMap.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
        // The fixed resolution is added directly, without the empty-default wrapper the other
        // values get.
        valueMap.add("resolution", "737");
        valueMap.add("SMSCustomerCode", StringUtil.NullOrEmptyToString(CommonDatas.getInstance().getSMSCustomerCode(), ""));
        valueMap.add("MemberSort", StringUtil.NullOrEmptyToString(CommonDatas.getInstance().getMemberSort(), ""));
        valueMap.add("MemberSortNM", StringUtil.NullOrEmptyToString(CommonDatas.getInstance().getMemberSortName(), ""));
        return valueMap;
    }
}
