/*
 * Asks the server for the payment methods available to one reservation and writes the answer into
 * a caller-supplied PaymentMethodGroups. getUrl builds a single GET-style URL from the signed-in
 * user, the selected ticket and the flags held by the CommonDatas singleton. call sends that URL
 * as an XML request with headers enabled and hands the parsed ListPaymentMethods to
 * PaymentModelConverter, which fills the groups object in place. The task returns nothing, so
 * callers read the result from the PaymentMethodGroups they passed in, and only after call has
 * finished.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.payment.ListPaymentMethods;
import com.syderel.cgv.movieapp.payment.dto.PaymentModelConverter;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroups;

import java.util.concurrent.Callable;

public class PaymentMethodGroupsLoadBackgroundWork implements Callable<Void> {

    /**
     * Supplies id and ssn, the first two URL parameters.
     */
    private UserInfo userInfo;

    /**
     * Source of the movie, screen, screen time, seats and price details sent to the server; it is
     * only read here.
     */
    private Ticket ticket;

    private PaymentMethodGroups paymentMethodGroups;

    /**
     * 생성자
     */
    public PaymentMethodGroupsLoadBackgroundWork(UserInfo userInfo, Ticket ticket, PaymentMethodGroups paymentMethodGroups) {
        // The constructor only stores the references, so later changes to the ticket or user
        // before call runs show up in the request.
        this.userInfo = userInfo;
        this.ticket = ticket;

        // Output object: call fills it and does not create a new one, so the caller keeps
        // ownership.
        this.paymentMethodGroups = paymentMethodGroups;
    }

    /**
     * Any exception from the HTTP call or the conversion leaves call early and reaches whoever
     * runs this Callable, and paymentMethodGroups then stays unconverted.
     */
    @Override
    public Void call() throws Exception {
        HttpTransactionExecutor txExecutor = new HttpTransactionExecutor(this.getUrl(), HttpTransactionRequest.ContentType.XML);
        // Sets the executor's existHttpHeader flag to true before execute, which has to happen
        // before execute runs.
        txExecutor.setExistHttpHeader(true);
        HttpResponseData<ListPaymentMethods> responseData = txExecutor.execute(ListPaymentMethods.class);
        ListPaymentMethods responseDTO = responseData.getResponseData();
        // The DTO is not kept; the converted groups are the only lasting result.
        PaymentModelConverter.convert(responseDTO, paymentMethodGroups);
        return null;
    }

    /**
     * 결제수단 목록 요청 Url
     *
     * @return
     */
    private String getUrl() {
        // The URL is built at call time, not in the constructor, so it reflects the ticket and
        // CommonDatas flags as they are when the task runs.
        StringBuilder strUrl = new StringBuilder();
        // Only id and ssn use addValue; every other parameter goes through addEncodingValue. Flags
        // use several formats: isVip is Boolean.toString, several Is* flags go through
        // StringUtil.getStringFromBoolean, IsPrimeZone is "1"/"0", and complexPayment, IsPKG,
        // Is4dxRedCard and HotDealYN are "Y"/"N". IsIMAX, Is4DX, IsGoldClass and IsPremium each
        // compare the screen rating with one ScreenRating constant, so at most one of them is
        // true. IsJoJo is true only when the play time code equals the string "01".
        strUrl.append(new HttpUrlBuilder.Builder("/ws3/payment.asmx/ListPaymentMethods")
                .addValue("id", this.userInfo.getId())
                .addValue("ssn", this.userInfo.getSsn())
                .addEncodingValue("MovieCd", this.ticket.getMovie().getCode())
                .addEncodingValue("MovieAttrCd", this.ticket.getMovie().getAttributeCode())
                .addEncodingValue("PlayYmd", this.ticket.getScreenTime().getPlayDate())
                .addEncodingValue("isVip", Boolean.toString(CommonDatas.getInstance().isVipUser()))
                .addEncodingValue("IsCgvEmployee", CommonDatas.getInstance().getIsCgvEmployee())
                .addEncodingValue("IsCjVip", CommonDatas.getInstance().getIsCJVip())
                .addEncodingValue("IsCjEnter", StringUtil.getStringFromBoolean(CommonDatas.getInstance().IsCjEnter()))
                .addEncodingValue("IsJobWorld", StringUtil.getStringFromBoolean(CommonDatas.getInstance().isJobWorld()))
                .addEncodingValue("IsFreePass", StringUtil.getStringFromBoolean(CommonDatas.getInstance().IsFreePass()))
                .addEncodingValue("IsPrestige", StringUtil.getStringFromBoolean(CommonDatas.getInstance().IsPrestige()))
                .addEncodingValue("IsEnMMasterPD", StringUtil.getStringFromBoolean(CommonDatas.getInstance().IsEnMMasterPD()))
                .addEncodingValue("cjClub", CommonDatas.getInstance().getCJClub())
                .addEncodingValue("cjClub2", CommonDatas.getInstance().getCJClub2())
                .addEncodingValue("TheaterCD", this.ticket.getTheater().getCode())
                .addEncodingValue("ScreenRatingCd", this.ticket.getScreen().getRating().code)
                .addEncodingValue("SeatRatingCd", this.ticket.getSeatRatingCd())
                .addEncodingValue("Playnum", this.ticket.getScreenTime().getTimeCode())
                .addEncodingValue("ReserveTime", this.ticket.getScreenTime().getPlayStartTime())
                .addEncodingValue("ScreenCd", this.ticket.getScreen().getCode())
                .addEncodingValue("IsPreference", this.ticket.getPrices().isPreferenceReserved())
                .addEncodingValue("IsKids", this.ticket.getPrices().isKidReserved())
                .addEncodingValue("IsPrimeZone", this.ticket.isSelectedPrimeZone() ? "1" : "0")
                .addEncodingValue("IsTeenager", this.ticket.getPrices().isTeenagerReserved())
                .addEncodingValue("IsJoJo", (this.ticket.getScreenTime().getPlayTimeCode().equals("01")))
                .addEncodingValue("IsIMAX", (this.ticket.getScreen().getRating().equals(ScreenRating.IMAX)))
                .addEncodingValue("Is4DX", (this.ticket.getScreen().getRating().equals(ScreenRating.FOUR_D_FLEX)))
                .addEncodingValue("IsGoldClass", (this.ticket.getScreen().getRating().equals(ScreenRating.GOLD)))
                .addEncodingValue("IsPremium", this.ticket.getScreen().getRating().equals(ScreenRating.PREMIUM))
                .addEncodingValue("complexPayment", this.ticket.getSeats().isUnionSeats() ? "Y" : "N")
                .addEncodingValue("IsPKG", this.ticket.getMovie().isMoviePKGYN() ? "Y" : "N")
                .addEncodingValue("PlatformCd", this.ticket.getScreenTime().getPlatformCode())
                .addEncodingValue("Is4dxRedCard", CommonDatas.getInstance().getIs4DXRedCard() ? "Y" : "N")
                .addEncodingValue("HotDealYN", (!this.ticket.isHotDealYN()) ? "N" : "Y")
                .addEncodingValue("PlayTimeCD", this.ticket.getScreenTime().getPlayTimeCode())
                .addEncodingValue("IsClubNoblesse", CommonDatas.getInstance().getNoblesseType())
                .addEncodingValue("IsAdult", this.ticket.getPrices().isAdultReserved())
                .addEncodingValue("IsSoldier", this.ticket.getPrices().isSoldierReserved()).build());
        // Copies the builder's content into a new String.
        return new String(strUrl);
    }

}
