/*
 * Binds a titled group of content items from XML, returning empty strings for missing titles.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MainUnitInnerListDTO implements Serializable {
    /**
     * Entries sit inline, directly inside this element with no wrapper list element. The field has
     * no initializer, so it stays null unless entries are read or a list is set, and getContents
     * returns it as it is.
     */
    @ElementList(inline = true, required = false, name = "IMAGE_URL")
    private List<MainUnitContentItemDTO> contents;

    @Element(name = "TITLE", required = false)
    private String title;

    @Element(name = "TITLE_SUB", required = false)
    private String titleSub;

    /**
     * Prints only the two titles, not the contents list.
     */
    @Override
    public String toString() {
        return "MainUnitBannerInfoDTO [title=" + title + ", titleSub=" + titleSub + "]";
    }

    public List<MainUnitContentItemDTO> getContents() {
        return contents;
    }

    /**
     * Null becomes "", the same as for titleSub; the contents list gets no such default.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getTitleSub() {
        return titleSub == null ? "" : titleSub;
    }

    public void setContents(List<MainUnitContentItemDTO> contents) {
        this.contents = contents;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSub(String titleSub) {
        this.titleSub = titleSub;
    }
}
