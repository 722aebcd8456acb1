/*
 * Background HTTP work that asks for the special-theater play schedule of one theater, screen
 * rating and play date, typed as SpecialListPlayScheduleDTO. It overrides buildUrl to form the
 * request from the three constructor values plus the user's id and ssn read from CommonDatas. It
 * overrides onInitHttpTransaction to set a schedule-specific empty-data result code on the
 * executor.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.ResultCodes;
import com.syderel.cgv.movieapp.dto.reservation.SpecialListPlayScheduleDTO;

public class SpecialTheaterScheduleLoadBackgroundWork extends HttpBackgroundWork<SpecialListPlayScheduleDTO> {

    private String theaterCode;
    private String screenRatingCode;
    private String playDate;

    public SpecialTheaterScheduleLoadBackgroundWork(String theaterCode, String screenRatingCode, String playDate) {
        // The three-argument form passes null as the attached object.
        this(theaterCode, screenRatingCode, playDate, null);
    }

    public SpecialTheaterScheduleLoadBackgroundWork(String theaterCode, String screenRatingCode, String playDate, Object attachObj) {
        // The DTO class and attachObj go to the superclass unchanged; only the three query values
        // are kept here.
        super(SpecialListPlayScheduleDTO.class, attachObj);
        this.theaterCode = theaterCode;
        this.screenRatingCode = screenRatingCode;
        this.playDate = playDate;
    }

    @Override
    protected String buildUrl() {
        // The id and ssn are read from CommonDatas each time the URL is built, not at
        // construction. Only the caller-supplied schedule values go through addEncodingValue.
        String url = new HttpUrlBuilder.Builder("/ws3/reserve.asmx/ListPlayScheduleWithSpecial")
                .addValue("id", CommonDatas.getInstance().getUserId())
                .addValue("ssn", CommonDatas.getInstance().getUserSsnIpin())
                .addEncodingValue("TheaterCd", this.theaterCode)
                .addEncodingValue("screenRatingCd", this.screenRatingCode)
                .addEncodingValue("playYMD", this.playDate)
                .build();
        return url;
    }

    @Override
    protected void onInitHttpTransaction(HttpTransactionExecutor httpTransactionExecutor) {
        super.onInitHttpTransaction(httpTransactionExecutor);
        // Coming after the super call, this replaces any result code the base setup may have set.
        httpTransactionExecutor.setResultCode(ResultCodes.EMPTY_DATA_RESERVATION_SCHEDULE);
    }
}
