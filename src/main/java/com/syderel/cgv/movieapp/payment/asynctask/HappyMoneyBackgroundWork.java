/*
 * Calls the GetHappyCash payment endpoint with the logged-in user's identity, a separate account
 * id and password, and the ticket's reservation number. It maps the reply to HappyMoneyDTO. When
 * the call completes, the certified key and the parsed balance are stored in the
 * HappyMoneyDiscountWay passed to the constructor, and the caller reads the results from that
 * object.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.HappyMoneyDTO;
import com.syderel.cgv.movieapp.payment.model.discountway.HappyMoneyDiscountWay;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/payment.asmx/GetHappyCash")
public class HappyMoneyBackgroundWork extends HttpBackgroundWork<HappyMoneyDTO> {

    /**
     * This is the account id given by the caller, which is different from the logged-in user id
     * that is sent as "id" in the body.
     */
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
        // The user id, name and identity value come from the shared CommonDatas singleton; the
        // identity value is URL-decoded before it is added.
        retval.add("id", CommonDatas.getInstance().getId());
        retval.add("userName", CommonDatas.getInstance().getUserName());
        retval.add("ssn", StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()));
        // The caller's credentials go under their own keys, so they never replace the user's id.
        retval.add("happyMoneyId", id);
        retval.add("happyMoneyPassword", password);
        // Only the reservation number is read from the ticket.
        retval.add("reserveNo", ticket.getReservNo());

        return retval;
    }

    @Override
    protected void onCompleteHttpTransation(HttpTransactionExecutor executor, HttpResponseData<HappyMoneyDTO> data) {
        // The base completion handling runs before the discount way is updated.
        super.onCompleteHttpTransation(executor, data);

        // The balance is parsed before the key is set, so the key and the money are stored together.
        // Grouping commas are removed; like the GS point work, a missing or non-numeric balance falls back to 0.
        String balanceCash = data.getResponseData().getBalanceCash();
        // For example, a balance of " 12,000 " becomes "12000" before it is parsed, and a null
        // balance passes null straight to parseInt.
        int money = CommonUtil.parseInt(balanceCash == null ? null : balanceCash.replace(",", "").trim());
        happyMoneyDiscountWay.setUserKey(data.getResponseData().getCertifiedKey());
        happyMoneyDiscountWay.setMoney(money);
    }
}
