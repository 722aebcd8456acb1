/*
 * Simple XML mapping of a RESULT response with a required code and message plus optional yearFlag,
 * ableSeatYn, birthDay and msg elements, all kept as raw strings. These four element names are
 * camelCase, unlike the uppercase names used elsewhere. The root is strict, so any element not
 * listed here makes parsing fail.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name= "RESULT")
public class CheckAbleSeatDTO {

    @Element(name= "RESULT_CD")
    private String resultCode;

    @Element(name= "RESULT_MSG")
    private String resultMessage;

    @Element(name= "yearFlag", required= false)
    private String yearFlag;

    /**
     * Left as raw text. No Y/N-to-Boolean conversion happens here, unlike the getters in
     * CheckSnackOrderSMSResultDTO.
     */
    @Element(name= "ableSeatYn", required = false)
    private String ableSeatYn;

    @Element(name = "birthDay", required = false)
    private String birthDay;

    /**
     * Maps the lowercase msg element, which is separate from RESULT_MSG in resultMessage.
     */
    @Element(name = "msg", required = false)
    private String message;
    public String getAbleSeatYn() {
        return ableSeatYn;
    }
    public String getBirthDay() {
        return birthDay;
    }
    public String getMessage() {
        return message;
    }
    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getYearFlag() {
        return yearFlag;
    }

    public void setAbleSeatYn(String ableSeatYn) {
        this.ableSeatYn = ableSeatYn;
    }
    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setYearFlag(String yearFlag) {
        this.yearFlag = yearFlag;
    }


}
