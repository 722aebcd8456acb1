/*
 * Maps a PUSH_MENU XML element to a title, a count and a list of DetailContentsPush entries taken
 * from DETAIL_CONTENTS children directly under it. MENU_NM and CONTECT_CNT are both required. The
 * count is parsed as an int, so a missing or non-numeric value fails the parse, while an absent
 * item list leaves the initial empty list in place.
 */
package com.syderel.cgv.movieapp.dto.navigation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "PUSH_MENU", strict = false)
public class PushMenu implements Serializable {

    @Element(name="MENU_NM")
    private String menuNm;
    @Element(name="CONTECT_CNT")
    private int contectCnt;
    @ElementList(inline = true, name = "DETAIL_CONTENTS", required = false)
    private List<DetailContentsPush> detailContents = new ArrayList<>();


    public PushMenu() {
    }

    public int getContectCnt() {
        return contectCnt;
    }

    public List<DetailContentsPush> getDetailContents() {
        return detailContents;
    }

    public String getMenuNm() {
        return menuNm;
    }

    public void setContectCnt(int contectCnt) {
        this.contectCnt = contectCnt;
    }

    public void setDetailContents(List<DetailContentsPush> detailContents) {
        this.detailContents = detailContents;
    }

    public void setMenuNm(String menuNm) {
        this.menuNm = menuNm;
    }
}
