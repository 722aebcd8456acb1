package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.HappyMoneyDTO;
import com.syderel.cgv.movieapp.payment.model.discountway.HappyMoneyDiscountWay;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Posts the user's identity together with the HappyMoney id, password and reservation number to
 * GetHappyCash. The certified key and cash balance are stored in the discount way.
 */
@HttpUrlPath(path = "/ws3/payment.asmx/GetHappyCash")
public class HappyMoneyBackgroundWork extends HttpBackgroundWork<HappyMoneyDTO> {

    private String id;
    private String password;
    private Ticket ticket;
    private HappyMoneyDiscountWay happyMoneyDiscountWay;

    public HappyMoneyBackgroundWork(String id, String password, Ticket ticket, HappyMoneyDiscountWay happyMoneyDiscountWay) {
        super(HappyMoneyDTO.class, null);
        this.id = id;
        this.password = password;
        this.ticket = ticket;
        this.happyMoneyDiscountWay = happyMoneyDiscountWay;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> retval = new LinkedMultiValueMap<String, String>();
        retval.add("id", CommonDatas.getInstance().getId());
        retval.add("userName", CommonDatas.getInstance().getUserName());
        retval.add("ssn", StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()));
        retval.add("happyMoneyId", id);
        retval.add("happyMoneyPassword", password);
        // The reservation number is taken from the ticket at send time.
        retval.add("reserveNo", ticket.getReservNo());

        return retval;
    }

    @Override
    protected void onCompleteHttpTransation(HttpTransactionExecutor executor, HttpResponseData<HappyMoneyDTO> data) {
        super.onCompleteHttpTransation(executor, data);

        // The key is set before the balance is parsed. A parse failure therefore leaves the new
        // key set while the money stays unchanged.
        happyMoneyDiscountWay.setUserKey(data.getResponseData().getCertifiedKey());
        // parseInt throws on a null or non-numeric balance such as "10,000". Unlike the GS point
        // work, there is no fallback to 0.
        happyMoneyDiscountWay.setMoney(Integer.parseInt(data.getResponseData().getBalanceCash()));
    }
}
