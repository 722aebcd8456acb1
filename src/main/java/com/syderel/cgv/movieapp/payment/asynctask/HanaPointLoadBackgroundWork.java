/*
 * Calls the GetHanaMoney payment endpoint and maps the reply to HanaMoneyDTO. The request body
 * holds the user's id, name and URL-decoded identity value, all read from the shared CommonDatas
 * singleton. When the call completes, the point balance and OTB number from the reply are copied
 * into the HanaMoneyPoint object given to the constructor, so the caller reads the results from
 * that shared object.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.dto.HanaMoneyDTO;
import com.syderel.cgv.movieapp.payment.model.discountway.HanaMoneyPoint;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/payment.asmx/GetHanaMoney")
public class HanaPointLoadBackgroundWork extends HttpBackgroundWork<HanaMoneyDTO> {

    private UserInfo userInfo;
    private Ticket ticket;
    private HanaMoneyPoint hanaMoneyPoint;

    public HanaPointLoadBackgroundWork(UserInfo userInfo, Ticket ticket, HanaMoneyPoint hanaMoneyPoint) {
        super(HanaMoneyDTO.class, null);
        this.userInfo = userInfo;
        this.ticket = ticket;
        this.hanaMoneyPoint = hanaMoneyPoint;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        // A LinkedMultiValueMap keeps the order in which keys are added, so the body fields stay
        // in the order written here.
        MultiValueMap<String, String> retval = new LinkedMultiValueMap<String, String>();
        retval.add("id", CommonDatas.getInstance().getId());
        retval.add("userName", CommonDatas.getInstance().getUserName());
        // The stored identity value is URL-decoded before it is sent, which suggests it is kept in
        // encoded form.
        retval.add("ssn", StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()));

        return retval;
    }

    @Override
    protected void onCompleteHttpTransation(HttpTransactionExecutor executor, HttpResponseData<HanaMoneyDTO> data) {
        // The base completion handling runs before the point fields are copied.
        super.onCompleteHttpTransation(executor, data);

        // This reads the reply body without a null check, so it depends on the response data being
        // present when this callback runs.
        hanaMoneyPoint.setOwnPoint(data.getResponseData().getPoint());
        hanaMoneyPoint.setOwnOTB(data.getResponseData().getOtbNumber());
    }
}
