package com.syderel.cgv.movieapp.dto;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * UpdateLocationAgr response. strict = false skips unknown elements; only RESULT_CD and RESULT_MSG
 * are read, and the validator checks the code.
 */
@Root(name = "RESULT", strict = false)
public class UpdateLocationAgr implements Serializable {

    private static final long serialVersionUID = 6115437350221386512L;

    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG", required = false)
    private String resultMessage;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    @Override
    public String toString() {
        return "UpdateLocationAgr{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                '}';
    }
}
