package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Result of a comment like update, shaped like UpdateWishMovieDTO. RESULT_CD is required.
 */
@Root(name = "RESULT", strict = false)
public class UpdateCommentGoodDTO implements Serializable {

    private static final long serialVersionUID = -1290453380472951537L;

    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG", required = false)
    private String resultMessage;

    @Element(name = "HM_RESULT_CD", required = false)
    @Path("HOME_RESULT")
    private String homeResultCd;

    @Element(name = "HM_RESULT_MSG", required = false)
    @Path("HOME_RESULT")
    private String homeResultMessage;

    @Element(name = "TOTAL_COUNT", required = false)
    @Path("HOME_RESULT")
    private String totalCount;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getHomeResultCd() {
        return homeResultCd;
    }

    public String getHomeResultMessage() {
        return homeResultMessage;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
