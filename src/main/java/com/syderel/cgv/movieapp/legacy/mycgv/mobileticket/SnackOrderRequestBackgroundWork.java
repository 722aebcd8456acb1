/*
 * Sends a snack-order request to the endpoint named in the annotation. The HttpBackgroundWork base
 * does the transport and maps the reply onto SnackOrderRequestDTO. The constructor only stores six
 * order values. buildBodyParams combines them with the id and ssn that it reads from the
 * CommonDatas singleton when it runs, so those two come from the session as it stands at
 * body-build time, not at construction.
 */
package com.syderel.cgv.movieapp.legacy.mycgv.mobileticket;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.SnackOrderRequestDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/payment.asmx/SnackOrderRequest")
public class SnackOrderRequestBackgroundWork extends HttpBackgroundWork<SnackOrderRequestDTO>
{
    private String saleNo;
    private String regTypeCd;
    private String theaterCd;
    private String playYmd;
    private String playStartTime;
    private String bookingNo;

    // 생성자
    public SnackOrderRequestBackgroundWork(String saleNo, String regTypeCd, String theaterCd, String playYmd, String playStartTime, String bookingNo) {
        super(SnackOrderRequestDTO.class, null);

        this.saleNo = saleNo;
        this.regTypeCd = regTypeCd;
        this.theaterCd = theaterCd;
        this.playYmd = playYmd;
        this.playStartTime = playStartTime;

        this.bookingNo = bookingNo;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();

        // The id is added as returned, with no null-to-empty conversion, unlike every other field
        // in this body.
        params.add("id", CommonDatas.getInstance().getId());
        // The stored ssn value is URL-decoded first, and a null or empty result is sent as "".
        params.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
        // Each order field passes through NullOrEmptyToString, so a null constructor argument is
        // sent as an empty value rather than left out. LinkedMultiValueMap keeps the fields in
        // insertion order.
        params.add("saleNo", StringUtil.NullOrEmptyToString(saleNo, ""));
        params.add("regTypeCd", StringUtil.NullOrEmptyToString(regTypeCd, ""));
        params.add("theaterCd", StringUtil.NullOrEmptyToString(theaterCd, ""));
        params.add("playYmd", StringUtil.NullOrEmptyToString(playYmd, ""));
        // The playStartTime field is sent under the key playStartHm.
        params.add("playStartHm", StringUtil.NullOrEmptyToString(playStartTime, ""));
        params.add("bookingNo", StringUtil.NullOrEmptyToString(bookingNo, ""));

        return params;
    }
}
