/*
 * Sends one payment submission and returns its booking number, as a Callable so it can run off the
 * calling thread. call() creates a request for the SubmitPayment endpoint and fills it in three
 * passes: ticket parameters, parameters for the chosen payment way, then parameters for each
 * applied discount group. Each payment way and discount group is handled by a writer chosen by a
 * switch on its code. The request is posted through the ISP path or a plain post, and the response
 * is parsed into SubmitPayment. Its relay, BM and SMS results are validated, then the booking
 * number is recorded for analytics, a local push is registered, and the number is returned.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.braroza.android.movieapp.CGVApplication;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.network.NetworkResultData;
import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.legacy.SubmitPayment;
import com.syderel.cgv.movieapp.payment.dto.BCISPTransactionIDData;
import com.syderel.cgv.movieapp.payment.dto.ISPCertifactionDataBCData;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroups;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;

import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * 결제 파라미터를 구성해 결제 요청을 전송하고, 결과 검증 후 예매번호를 반환한다.
 **/

public class PostPaymentBackgroundWork implements Callable<String> {

    private Ticket ticket;
    private PaymentApplier paymentApplier;
    /**
     * Built once in the constructor from the ticket's orders and the applier. Its
     * getPaymentPrice() is the amount handed to the credit-card writer and to every
     * membership-card writer in the payment-way switch.
     */
    private PaymentCalculator paymentCalculator;
    private PaymentMethodGroups paymentMethodGroups;

    /**
     * Chooses postForISP or post in call(), and is also forwarded to the credit-card writer with
     * the two BC ISP objects.
     */
    private boolean isUsingISP;
    /**
     * sessionKey and encData stay null unless certification data was passed in. When it was, they
     * hold its values, with "" given as the fallback for null or empty ones. Only postForISP reads
     * them.
     */
    private String sessionKey;
    private String encData;

    // BC ISP 인증 데이터
    private BCISPTransactionIDData mBCISPTransactionIDData;
    private ISPCertifactionDataBCData mISPCertifactionDataBCData;

    /**
     * Non-ISP entry point: ISP is off and both certification objects are null, so sessionKey and
     * encData stay null and call() takes the plain post branch.
     */
    public PostPaymentBackgroundWork(Ticket ticket, PaymentApplier paymentApplier) {
        this(ticket, paymentApplier, false, null, null);
    }

    /**
     * ticket must be non-null, because getOrders() is called on it at once to build the
     * calculator.
     */
    public PostPaymentBackgroundWork(Ticket ticket, PaymentApplier paymentApplier, boolean isUesdISP, BCISPTransactionIDData bcispTransactionIDData, ISPCertifactionDataBCData ispCertifactionDataBCData) {
        this.ticket = ticket;
        this.paymentApplier = paymentApplier;
        this.paymentCalculator = new PaymentCalculator(ticket.getOrders(), paymentApplier);
        this.isUsingISP = isUesdISP;

        // Stored as given, possibly null, and forwarded unchanged to the credit-card writer for
        // card-type codes.
        mBCISPTransactionIDData = bcispTransactionIDData;
        mISPCertifactionDataBCData = ispCertifactionDataBCData;

        // NPE 체크 후 셋팅.
        if (mISPCertifactionDataBCData != null) {
            sessionKey = StringUtil.NullOrEmptyToString(mISPCertifactionDataBCData.getSessionKey(), "");
            encData = StringUtil.NullOrEmptyToString(mISPCertifactionDataBCData.getEncData(), "");
        }
    }

    @Override
    public String call() throws Exception {
        // Parameters pile up on this one request in the order the writers below run; nothing is
        // sent until post or postForISP.
        HttpNetworkRequest paymentRequest = new HttpNetworkRequest(new HttpUrlBuilder.Builder("/ws3/payment.asmx/SubmitPayment").build());
        // The three writePaymentParameter overloads are told apart by argument type: the Ticket,
        // the Paymentway with ISP data, and the collection of discount groups.
        writePaymentParameter(paymentRequest, ticket);
        // A null payment way is skipped inside the overload, so in that case only ticket and
        // discount parameters are sent.
        writePaymentParameter(paymentRequest, paymentApplier.getPaymentWay(), isUsingISP, mBCISPTransactionIDData, mISPCertifactionDataBCData);
        // The collection is iterated directly, so it must not be null; an empty one adds no
        // discount parameters.
        writePaymentParameter(paymentRequest, paymentApplier.getDiscountWays());


        // ISP 폼을 통해 데이터를 가져오는 경우와 아닌경우. 2가지 분기.
        NetworkResultData resultData;
        if (isUsingISP) {
            // Expects the five-argument constructor to have received certification data; otherwise
            // both arguments here are null.
            resultData =  paymentRequest.postForISP(sessionKey ,encData);
        } else {
            resultData = paymentRequest.post();
        }
        // 結果のパース
        SubmitPayment submitPayment = new SubmitPayment();
        // The response string is parsed once, and every result code, message and the booking
        // number below are read from this object.
        submitPayment.parse(resultData.getResponseString());

        // 結果のバリデーション
        DefaultMapperResult mapperResult = new DefaultMapperResult(submitPayment.getErrorMsg());
        // Each of the three result channels, RELAY, BM and SMS, gets its code and message from the
        // matching getters of the parsed response.
        mapperResult.setResultCode(DefaultMapperResult.Type.RELAY, submitPayment.getRelayResCd());
        mapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, submitPayment.getRelayResMsg());
        mapperResult.setResultCode(DefaultMapperResult.Type.BM, submitPayment.getBMResCd());
        mapperResult.setResultMessage(DefaultMapperResult.Type.BM, submitPayment.getBMResMsg());
        mapperResult.setResultCode(DefaultMapperResult.Type.SMS, submitPayment.getSMSResCd());
        mapperResult.setResultMessage(DefaultMapperResult.Type.SMS, submitPayment.getSMSResMsg());

        // Runs before the booking number is used, so any exception thrown here leaves call()
        // before analytics, the push and the return happen.
        mapperResult.validate();

        // BOOKING_NO is read from the response three times: here, for the push and as the return
        // value. In the push below, a start time of 14:30 is sent as 1430, and the lead time is 30
        // * 60000 = 1,800,000 milliseconds.
        AnalyticsUtil.getEcommerceInfo().setBookingNo(submitPayment.getResponseData("BOOKING_NO"));

        // The booking's local push, 30 minutes before the show; the ticket screens remove it by the
        // booking number when the booking is cancelled.
        PushWrapper.RegistrationLocalPushService(CGVApplication.getContext(), submitPayment.getResponseData("BOOKING_NO"),
                ticket.getMovie().getTitle(), ticket.getTheater().getName() + " " + ticket.getScreen().getName(),
                ticket.getScreenTime().getPlayDate(), ticket.getScreenTime().getPlayStartTime().replace(":", ""), 30 * 60000L, "30");

        // Uses the same key as the two reads above, so the caller gets the number that analytics
        // and the push were given.
        return submitPayment.getResponseData("BOOKING_NO");
    }

    /**
     * The ticket reaches the writer through its constructor, and writeParameter is given null for
     * its payment-way argument.
     */
    private void writePaymentParameter(HttpNetworkRequest paymentRequest, Ticket ticket) throws IOException {
        new TicketParameterWriter(paymentRequest, ticket).writeParameter(null);
    }

    // 결제수단 별 파라미터 writer.
    private void writePaymentParameter(HttpNetworkRequest paymentRequest, Paymentway paymentWay, boolean isUsedISP, BCISPTransactionIDData bcispTransactionIDData, ISPCertifactionDataBCData ispCertifactionDataBCData) throws IOException {
        // Exactly one writer runs for a non-null payment way. Card-type codes get the payment
        // price and ISP data, membership codes get the payment price, and the rest get only the
        // request.
        if (paymentWay == null) { return; }

        // getCode() must not return null, since a switch on a null enum throws
        // NullPointerException.
        switch (paymentWay.getCode()) {
        case CREDIT_CARD:
            createCreditCardPaymentWayParameterWriter(paymentRequest, paymentWay, isUsedISP, bcispTransactionIDData, ispCertifactionDataBCData);
            break;
        case CJONE_CREDIT_CARD:
            createCJOneCreditCardPaymentWayParameterWriter(paymentRequest, paymentWay);
            break;
        case DISCOUNT_CJ_ONE_SAMSUNG:
        case DISCOUNT_CJ_ONE_SINHAN:
            new CJOneDiscountCardParameterWriter(paymentRequest).writeParameter(paymentWay);
            break;
        // These two discount-card codes take the same path as CREDIT_CARD, including the
        // calculated price and the ISP inputs.
        case DISCOUNT_BC_CARD:
        case DISCOUNT_KEB_CARD:
            createCreditCardPaymentWayParameterWriter(paymentRequest, paymentWay, isUsedISP, bcispTransactionIDData, ispCertifactionDataBCData);
            break;
        // The writers in the cases from here through PAYCO are built with the request only, so
        // they receive no payment price or ISP data.
        case DISCOUNT_NH_MUNHWA:
            new NHMunhwaCardParameterWriter(paymentRequest).writeParameter(paymentWay);
            break;
        case DISCOUNT_KB_CARD:
            new KBDiscountCreditCardParameterWriter(paymentRequest).writeParameter(paymentWay);
            break;
        case DISCOUNT_NH_CARD:
            new NHDiscountCreditCardParameterWriter(paymentRequest).writeParameter(paymentWay);
            break;
        case DISCOUNT_KAKAO_BANK:
    		new KakaobankDiscountCreditCardParameterWriter(paymentRequest).writeParameter(paymentWay);
            break;
        case MOBILE:
            new MobileParameterWriter(paymentRequest).writeParameter(paymentWay);
            break;
        case KAKAOPAY:
            new KakaoPayParameterWriter(paymentRequest).writeParameter(paymentWay);
            break;
        case PAYCO:
            new PaycoParameterWriter(paymentRequest).writeParameter(paymentWay);
            break;
        case CGVIAN:
            // Each membership-card writer gets paymentCalculator.getPaymentPrice(), computed from
            // the ticket's orders and the applier at construction.
            new CGVianMembershipCardParameterWriter(paymentRequest, paymentCalculator.getPaymentPrice()).writeParameter(paymentWay);
            break;
        case CJ_ENM:
            new CJENMMembershipCardParameterWriter(paymentRequest, paymentCalculator.getPaymentPrice()).writeParameter(paymentWay);
            break;
        case JOB_WORLD:
            new JobWorldMembershipCardParameterWriter(paymentRequest, paymentCalculator.getPaymentPrice()).writeParameter(paymentWay);
            break;
        case FREE_PASS:
            new FreePassMembershipCardParameterWriter(paymentRequest, paymentCalculator.getPaymentPrice()).writeParameter(paymentWay);
            break;
        case PRESTIGE:
            new PrestigeMembershipCardParameterWriter(paymentRequest, paymentCalculator.getPaymentPrice()).writeParameter(paymentWay);
            break;
        case CJCLUB:
        case CJCLUB2:
            // Both club codes share one writer, which is handed the actual code so it can tell
            // them apart.
            new CJClubParameterWriter(paymentRequest, paymentWay.getCode()).writeParameter(paymentWay);
            break;
        case CJ_ENM_MASTER_PD:
            new CJENMPDMasterParameterWriter(paymentRequest, paymentCalculator.getPaymentPrice()).writeParameter(paymentWay);
            break;
        default:
            // Any code without its own case ends here; this writer is built without the request.
            new DefaultPaymentParameterWriter().writeParameter(paymentWay);
            break;
        }
    }

    /**
     * Shared by CREDIT_CARD and the two discount-card codes, so all three build the writer from
     * the same price and ISP inputs.
     */
    private void createCreditCardPaymentWayParameterWriter(HttpNetworkRequest paymentRequest, Paymentway paymentWay, boolean isUsedISP, BCISPTransactionIDData bcispTransactionIDData, ISPCertifactionDataBCData ispCertifactionDataBCData) throws IOException {
        CreditCardParameterWriter paymentWriter = new CreditCardParameterWriter(paymentRequest, paymentCalculator.getPaymentPrice(), isUsedISP, bcispTransactionIDData, ispCertifactionDataBCData);
        paymentWriter.writeParameter(paymentWay);
    }

    /**
     * Card variant that is given the calculated price but none of the ISP data.
     */
    private void createCJOneCreditCardPaymentWayParameterWriter(HttpNetworkRequest paymentRequest, Paymentway paymentWay) throws IOException {
        CJoneCreditCardParameterWriter paymentWriter = new CJoneCreditCardParameterWriter(paymentRequest, paymentCalculator.getPaymentPrice());
        paymentWriter.writeParameter(paymentWay);
    }

    /**
     * Runs one writer per discount group, in the collection's iteration order, and each writer
     * adds its parameters to the shared request.
     */
    private void writePaymentParameter(HttpNetworkRequest paymentRequest, Collection<DiscountWays<DiscountWay>> discountWays) throws IOException {
        DiscountWayParameterWriter paymentParameterWriter;
        // Each element is a whole group of discount items that share one code, and its writer
        // handles the group at once, for example a list of coupons.
        for (DiscountWays<DiscountWay> discountWay : discountWays) {
            paymentParameterWriter = createPaymentParameterWriter(paymentRequest, discountWay.getCode());
            paymentParameterWriter.writeParameter(discountWay);
        }
    }

    // 할인수단의 코드별 파라미터 writer
    private DiscountWayParameterWriter createPaymentParameterWriter(HttpNetworkRequest paymentRequest, PaymentMethodCode code) {
        // Maps a discount code to a new writer bound to this request; only the default writer is
        // built without it. A null code throws NullPointerException at the switch.
        DiscountWayParameterWriter parameterWriter;
        switch (code) {
        case CJ_STAFF:
            parameterWriter = new BoradMemberParameterWriter(paymentRequest);
            break;
        case EVERYDAYATCGV:
            parameterWriter = new EverydayCardParameterWriter(paymentRequest);
            break;
        case EVERYDAYCGV_SEASON_TWO:
            parameterWriter = new EverydayCardSeasonTwoParameterWriter(paymentRequest);
            break;
        case VIP_COUPON:
            parameterWriter = new VIPCouponParameterWriter(paymentRequest);
            break;
        case VIP_HALF_SALE:
            parameterWriter = new VIPHalfParameterWriter(paymentRequest);
            break;
        case CGV_MOVIE_MONEY:
            parameterWriter = new CGVMovieMoneyParameterWriter(paymentRequest);
            break;
        case CGV_DISCOUNT_COUPON:
            parameterWriter = new CGVDiscountCouponParmameterWriter(paymentRequest);
            break;
        case CJ_ONE_POINT:
            parameterWriter = new CJOneParameterWriter(paymentRequest);
            break;
        case CGV_GIFTCON:
            parameterWriter = new CGVGiftconParameterWriter(paymentRequest);
            break;
        case SK_GIFTCON:
            parameterWriter = new SKGiftconParameterWriter(paymentRequest);
            break;
        case KT_GIFTSHOW:
            parameterWriter = new KTGiftShowParameterWriter(paymentRequest);
            break;
        case YES_COUPON:
            parameterWriter = new YesCouponParameterWriter(paymentRequest);
            break;
        case CULTURE_MOBILE:
            parameterWriter = new CultureMobileParameterWriter(paymentRequest);
            break;
        case COOTOO_COUPON:
            parameterWriter = new CootooCouponParameterWriter(paymentRequest);
            break;
        case OLLE_INTERNET_COUPON:
            parameterWriter = new OllehInternetCouponParameterWriter(paymentRequest);
            break;
        case HYUNDAI_M_POINT:
            parameterWriter = new MPointParameterWriter(paymentRequest);
            break;
        case OK_CASHBAG:
            parameterWriter = new OKCashbagParameterWriter(paymentRequest);
            break;
        case GS_POINT:
            parameterWriter = new GSPointParameterWriter(paymentRequest);
            break;
        case CULTURE_CASH:
            parameterWriter = new CultureCashParameterWriter(paymentRequest);
            break;
        case ONLINE_DISCOUNT:
            parameterWriter = new DiscountedOnlineTicketParameterWriter(paymentRequest);
            break;
        case HELLO_MOBILE_CGV:
            parameterWriter = new HelloMobileParameterWriter(paymentRequest);
            break;
        case S_OIL:
            parameterWriter = new SOilParameterWriter(paymentRequest);
            break;
        case CGV_MOVIEPASS_CARD:
            parameterWriter = new CGVMoviePassCardParameterWriter(paymentRequest);
            break;
        case HYUNDAIOIL_POINT:
            parameterWriter = new HyundaiOilPointParameterWriter(paymentRequest);
            break;
        case SAMSUNG_U_POINT:
            parameterWriter = new SamsungUPointParameterWriter(paymentRequest);
            break;
        case KIA_RED_MEMBERSHIP:
            parameterWriter = new KiaRedPointParameterWriter(paymentRequest);
            break;
        case E1_ORANGE_POINT:
            parameterWriter = new E1OrangePointParameterWriter(paymentRequest);
            break;
        case BC_CARD_PROMOTION:
            parameterWriter = new BCCardSalePointParameterWriter(paymentRequest);
            break;
        case BOOK_CULTURE_TICKET:
            parameterWriter = new BookCultureParameterWriter(paymentRequest);
            break;
        case CJONE_DISCOUNT_COUPON:
            parameterWriter = new CJONEDiscountCouponParmameterWriter(paymentRequest);
            break;
        case CREDIT_CARD_DISCOUNT:
            parameterWriter = new CreditCardDiscountParameterWriter(paymentRequest);
            break;
        case AUCTION_COUPON:
            parameterWriter = new AuctionDiscountCouponParameterWriter(paymentRequest);
            break;
        case SMARTCON:
            parameterWriter = new SmartConParameterWriter(paymentRequest);
            break;
        case CREDIT_ONE_AND_ONE:
            parameterWriter = new CreditOneAndOneParameterWriter(paymentRequest);
            break;
        case CGV_PRE_PAY_CARD:
            parameterWriter = new CGVPrePayCardParameterWriter(paymentRequest);
            break;
        case CJ_PRE_PAY_CARD:
            parameterWriter = new CJPrePayCardParameterWriter(paymentRequest);
            break;
        case HANAMONEY_POINT:
            parameterWriter = new HanaMoneyParameterWriter(paymentRequest);
            break;
        case CGV_4DX_RED_CARD:
            parameterWriter = new CGV4DXRedCardParameterWriter(paymentRequest);
            break;
        case CGV_NOBLESS_BLACK_CARD:
            parameterWriter = new NoblesseCardParameterWriter(paymentRequest);
            break;
        case WEEBEE_POINT:
        	parameterWriter = new WeeBeeParameterWriter(paymentRequest);
        	break;
        case HYUNDAI_BLUEMEMBER_POINT:
        	parameterWriter = new BlueMembersParameterWriter(paymentRequest);
        	break;
        case HAPPY_CASH_POINT:
                parameterWriter = new HappyMoneyParameterWriter(paymentRequest);
                break;
        case BOOKNLIFE_POINT:
            parameterWriter = new BookNLifeParameterWriter(paymentRequest);
            break;
        default:
            // Codes with no case, including any constant of PaymentMethodCode not listed above,
            // get this writer, which is built without the request.
            parameterWriter = new DefaultParameterWriter();
            break;
        }

        return parameterWriter;
    }
}
