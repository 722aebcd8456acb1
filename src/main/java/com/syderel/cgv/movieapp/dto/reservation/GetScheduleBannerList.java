/*
 * Deserializes a schedule banner RESULT document into a required result code and message and a
 * list of banner entries. With strict = false, other elements are ignored.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class GetScheduleBannerList implements Serializable {


    private static final long serialVersionUID = 7494066824965005276L;

    /**
     * RESULT_CD and RESULT_MSG are required, so a response missing either one fails to
     * deserialize.
     */
    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

    /**
     * With inline = true, the BANNER_INFO elements sit directly under RESULT without a wrapper.
     * The field has no initializer, so it can be null when no banner is present, and callers
     * should check for null before iterating.
     */
    @ElementList(inline = true, name = "BANNER_INFO", required = false)
    private List<BannerInfoDTO> bannerInfoDTO;


    @Override
    public String toString() {
        return "GetScheduleBannerList [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage
                + ", \n bannerInfoDTO=" + bannerInfoDTO + "]";
    }

    public List<BannerInfoDTO> getBannerInfoDTO() {
        return bannerInfoDTO;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setBannerInfoDTO(List<BannerInfoDTO> bannerInfoDTO) {
        this.bannerInfoDTO = bannerInfoDTO;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
