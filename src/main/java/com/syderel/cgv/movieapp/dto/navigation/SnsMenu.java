/*
 * Maps an SNS menu element to its required MENU_NM title and the DetailContents items listed as
 * DETAIL_CONTENTS children directly below it. An absent list keeps the initial empty one, and
 * unknown tags are skipped because strict is false.
 */
package com.syderel.cgv.movieapp.dto.navigation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "SNS_NAVI_MENU", strict = false)
public class SnsMenu implements Serializable {

    @Element(name="MENU_NM")
    private String menuNm;
    @ElementList(inline = true, name = "DETAIL_CONTENTS", required = false)
    private List<DetailContents> detailContents = new ArrayList<>();


    public SnsMenu() {
    }

    public List<DetailContents> getDetailContents() {
        return detailContents;
    }

    public String getMenuNm() {
        return menuNm;
    }

    public void setDetailContents(List<DetailContents> detailContents) {
        this.detailContents = detailContents;
    }

    public void setMenuNm(String menuNm) {
        this.menuNm = menuNm;
    }
}
