/*
 * Holds the top-level result of the navigation request. Simple XML reads a RESULT root into a
 * result code, a message and the list of UNIT blocks, and turns each block into a NaviUnit that
 * carries its own menus. RESULT_CD and RESULT_MSG are required. UNIT entries are optional, sit
 * directly under RESULT, and leave the initial empty list when none appear.
 */
package com.syderel.cgv.movieapp.dto.navigation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class GetNaviInfoV2 implements Serializable {

    @Element(name="RESULT_CD")
    private String resultCode;
    @Element(name="RESULT_MSG")
    private String resultMessage;
    @ElementList(inline = true, name = "UNIT", required = false)
    private List<NaviUnit> unit = new ArrayList<>();

    @Override
    public String toString() {
        // NaviUnit does not override toString, so each unit in the list prints as its class name
        // and hash code.
        return "GetNaviInfoV2{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                ", unit=" + unit +
                '}';
    }

    public GetNaviInfoV2(){

    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public List<NaviUnit> getUnit() {
        return unit;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setUnit(List<NaviUnit> unit) {
        this.unit = unit;
    }
}
