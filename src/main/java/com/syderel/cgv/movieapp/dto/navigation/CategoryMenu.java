/*
 * Maps a CATEGORY_MENU XML element to its required MENU_NM title and zero or more DETAIL_CONTENTS
 * items placed directly under it. When no items appear, the list stays the empty one created with
 * the object, and unknown child tags are ignored.
 */
package com.syderel.cgv.movieapp.dto.navigation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "CATEGORY_MENU", strict = false)
public class CategoryMenu implements Serializable {

    @Element(name="MENU_NM")
    private String menuNm;
    @ElementList(inline = true, name = "DETAIL_CONTENTS", required = false)
    private List<DetailContents> detailContents = new ArrayList<>();

    public CategoryMenu() {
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
