/*
 * Builds the request that checks whether seats are allowed for a given rating code and name, with
 * the response read as CheckAbleSeatDTO. The user id, the URL-decoded ssn and the year flag come
 * from the CommonDatas singleton. Only the rating code and name come from the constructor.
 */
package com.syderel.cgv.movieapp.legacy.seatselection;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.reservation.CheckAbleSeatDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/reserve.asmx/CheckAbleSeat")
public class CheckAbleSeatBackgroundWork extends HttpBackgroundWork<CheckAbleSeatDTO> {

    private String ratingCode;
    private String ratingName;

    public CheckAbleSeatBackgroundWork(String ratingCode, String ratingName) {
        super(CheckAbleSeatDTO.class);
        this.ratingCode = ratingCode;
        this.ratingName = ratingName;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
        params.add("id", CommonDatas.getInstance().getId());
        params.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
        // The year flag is read from CommonDatas when the body is built, not when the object is
        // constructed, so it reflects the state at that moment.
        params.add("yearFlag", StringUtil.NullOrEmptyToString(CommonDatas.getInstance().getYearFlag(), ""));
        // The fields are named ratingCode and ratingName but are sent as ratingCd and ratingNM.
        params.add("ratingCd", StringUtil.NullOrEmptyToString(ratingCode, ""));
        params.add("ratingNM", StringUtil.NullOrEmptyToString(ratingName, ""));

        return params;
    }
}
