/*
 * Requests the user's total ticket history from the ListMobileTicket_TotalV2 path, parsed into the
 * same ListMobileTicket type as the plain list request. Its body has the same six parameters, and
 * all of them are read from CommonDatas at call time.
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
 * 토탈내역 로드
 */
@HttpUrlPath(path = "/ws3/payment.asmx/ListMobileTicket_TotalV2")
public class ListMobileTicketTotalV2LoadBackgroundWork extends HttpBackgroundWork<ListMobileTicket> {

    /**
     * ListMobileTicketTotalV2LoadBackgroundWork
     */
    public ListMobileTicketTotalV2LoadBackgroundWork() {
        // Chains to the tag constructor with a null tag.
        this(null);
    }

    /**
     * ListMobileTicketTotalV2LoadBackgroundWork
     * @param tag tag
     */
    public ListMobileTicketTotalV2LoadBackgroundWork(Object tag) {
        super(ListMobileTicket.class, tag);
    }

    /**
     * 수동으로 request body 생성
     * @return request body
     */
    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> valueMap = new LinkedMultiValueMap<>();

        valueMap.add("id", CommonDatas.getInstance().getId());
        // The getUserSsnIpin value is URL-decoded before the empty-default wrapper is applied.
        valueMap.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
        // The same fixed resolution literal as the plain list request, sent without a wrapper.
        valueMap.add("resolution", "737");
        valueMap.add("SMSCustomerCode", StringUtil.NullOrEmptyToString(CommonDatas.getInstance().getSMSCustomerCode(), ""));
        valueMap.add("MemberSort", StringUtil.NullOrEmptyToString(CommonDatas.getInstance().getMemberSort(), ""));
        valueMap.add("MemberSortNM", StringUtil.NullOrEmptyToString(CommonDatas.getInstance().getMemberSortName(), ""));
        return valueMap;
    }
}
