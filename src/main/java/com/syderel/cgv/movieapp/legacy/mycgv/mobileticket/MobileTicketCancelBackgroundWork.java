package com.syderel.cgv.movieapp.legacy.mycgv.mobileticket;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MobileTicketCancelDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 *
 * 모바일 티켓 취소 구현 비동기 태스크
 */
@HttpUrlPath(path = "/ws3/payment.asmx/CancelPayment")
public class MobileTicketCancelBackgroundWork extends HttpBackgroundWork<MobileTicketCancelDTO> {

    /**
     * 예매 번호
     */
    private String bookingNo;

    /**
     * Sale 번호
     */
    private String saleNo;
    /**
     * These are sent as cancelDoc, HOT_DEAL_ST and SaleEndTime, passed through StringUtil with an
     * empty string as the second argument.
     */
    private String cancelDoc;
    private String hotDealState;
    private String hotDealSaleEndTime;

    /**
     * constructor
     * @param bookingNo 예매 번호
     * @param saleNo Sale 번호
     * @param cancelDoc cancel doc
     * @param hotDealState hot deal state
     * @param hotDealSaleEndTime hot deal sale end time
     */
    public MobileTicketCancelBackgroundWork(String bookingNo, String saleNo, String cancelDoc, String hotDealState, String hotDealSaleEndTime) {
        // Delegates with a null tag.
        this(bookingNo, saleNo, cancelDoc, hotDealState, hotDealSaleEndTime, null);
    }

    /**
     * constructor
     * @param bookingNo 예매번호
     * @param saleNo Sale 번호
     * @param cancelDoc cancel doc
     * @param hotDealState hot deal state
     * @param hotDealSaleEndTime hot deal sale end time
     * @param tag tag
     */
    public MobileTicketCancelBackgroundWork(String bookingNo, String saleNo, String cancelDoc, String hotDealState, String hotDealSaleEndTime, Object tag) {
        // Values are stored exactly as given. Nothing is checked or converted until
        // buildBodyParams runs.
        super(MobileTicketCancelDTO.class, tag);

        this.bookingNo = bookingNo;
        this.saleNo = saleNo;
        this.cancelDoc = cancelDoc;
        this.hotDealState = hotDealState;
        this.hotDealSaleEndTime = hotDealSaleEndTime;
    }

    /**
     * 수동으로 http body 생성하는 callback 메소드
     * @return http body
     */
    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        // Only id and ssn come from CommonDatas, read when the body is built; every other value is
        // a constructor argument. The booking is identified by both bookingNo and SALE_NO.
        MultiValueMap<String, String> valueMap = new LinkedMultiValueMap<>();

        valueMap.add("id", CommonDatas.getInstance().getId());
        valueMap.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
        valueMap.add("cancelDoc", StringUtil.NullOrEmptyToString(cancelDoc, ""));
        valueMap.add("bookingNo", StringUtil.NullOrEmptyToString(bookingNo, ""));
        valueMap.add("SALE_NO", StringUtil.NullOrEmptyToString(saleNo, ""));
        valueMap.add("HOT_DEAL_ST", StringUtil.NullOrEmptyToString(hotDealState, ""));
        valueMap.add("SaleEndTime", StringUtil.NullOrEmptyToString(hotDealSaleEndTime, ""));

        return valueMap;
    }
}
