/*
 * Maps the RESULT response of a theater listing: a result code and message, optional raw text for
 * the favorite and regular theater lists, and two inline element lists nested under ListNotice and
 * ListSpecialTheater. Unlike the sibling DTOs, the root does not set strict = false, so under
 * Simple XML's default an unexpected element makes deserialization fail.
 * ListTheaterWithSpecialDTOConverter reads these raw values and builds domain theaters, notices
 * and special-theater groups from them.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT")
public class ListTheaterWithSpecialDTO implements Serializable {

    private static final long serialVersionUID = 3657707065611049641L;

    /**
     * RESULT_CD and RESULT_MSG keep the default required = true, so a response missing either one
     * fails to deserialize.
     */
    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

    @Element(name = "ListFavoriteTheater", required = false)
    private String listFavoriteTheater;

    /**
     * Raw newline-separated theater records; the converter splits each line on "|" or "," and
     * reads code, name, latitude, longitude, area code and area name from positions 0 to 5.
     */
    @Element(name = "ListTheater", required = false)
    private String listTheater;

    @ElementList(name = "Notice", required = false, inline = true)
    @Path("ListNotice")
    private List<NoticeDTO> noticeList = new ArrayList<>();

    /**
     * Read from RESULT/ListSpecialTheater/SpecialTheater elements; the empty initial list lets a
     * freshly built instance be iterated without a null check.
     */
    @ElementList(name = "SpecialTheater", required = false, inline = true)
    @Path("ListSpecialTheater")
    private List<ListSpecialTheaterDTO> specialTheaterList = new ArrayList<>();

    public ListTheaterWithSpecialDTO() {
        super();
    }

    public String getListFavoriteTheater() {
        return listFavoriteTheater;
    }

    public String getListTheater() {
        return listTheater;
    }

    public List<NoticeDTO> getNoticeList() {
        return noticeList;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public List<ListSpecialTheaterDTO> getSpecialTheaterList() {
        return specialTheaterList;
    }

    public void setListFavoriteTheater(String listFavoriteTheater) {
        this.listFavoriteTheater = listFavoriteTheater;
    }

    public void setListTheater(String listTheater) {
        this.listTheater = listTheater;
    }

    public void setNoticeList(List<NoticeDTO> noticeList) {
        this.noticeList = noticeList;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSpecialTheaterList(List<ListSpecialTheaterDTO> specialTheaterList) {
        this.specialTheaterList = specialTheaterList;
    }

    @Override
    public String toString() {
        return "ListTheaterWithSpecialDTO [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage + ", \n listFavoriteTheater="
                + listFavoriteTheater + ", \n listTheater=" + listTheater + ", \n noticeList=" + noticeList + ", \n SpecialTheaterList="
                + specialTheaterList + "]";
    }
}
