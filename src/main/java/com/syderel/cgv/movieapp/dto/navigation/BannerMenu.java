/*
 * Maps a BANNER_MENU XML element to a menu title and an ordered list of banner entries, each read
 * into the nested BannerContents type. Simple XML builds the outer object and fills MENU_NM. It
 * then creates one BannerContents for each DETAIL_CONTENTS child placed directly under
 * BANNER_MENU, because the list is inline and has no wrapper element. Both levels skip unknown
 * tags because strict is false. Both are Serializable, so a parsed menu can be stored or passed
 * along as a whole.
 */
package com.syderel.cgv.movieapp.dto.navigation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "BANNER_MENU", strict = false)
public class BannerMenu implements Serializable {
    @Element(name="MENU_NM")
    private String menuNm;
    /**
     * When no DETAIL_CONTENTS children appear, the field keeps this initial empty list. Callers
     * then get an empty list rather than null, unless setDetailContents stored null.
     */
    @ElementList(inline = true, name = "DETAIL_CONTENTS", required = false)
    private List<BannerContents> detailContents = new ArrayList<>();


    @Override
    public String toString() {
        // Calls toString on the list directly, so it throws NullPointerException if
        // setDetailContents was given null. Each entry prints through BannerContents.toString.
        return "BannerMenu{" +
                "menuNm='" + menuNm + '\'' +
                ", detailContents=" + detailContents.toString() +
                '}';
    }

    public BannerMenu() {
    }

    public List<BannerContents> getDetailContents() {
        return detailContents;
    }

    public String getMenuNm() {
        return menuNm;
    }

    public void setDetailContents(List<BannerContents> detailContents) {
        this.detailContents = detailContents;
    }

    public void setMenuNm(String menuNm) {
        this.menuNm = menuNm;
    }

    /**
     * Uses the same DETAIL_CONTENTS tag as the standalone DetailContents class, but with different
     * child names. Every banner child is required except BANNER_MOVE_TYPE, so one missing tag
     * fails the whole parse.
     */
    @Root(name = "DETAIL_CONTENTS", strict = false)
    public static class BannerContents implements Serializable{

        /**
         * The order arrives as text. Compared as strings, "10" sorts before "2", so convert it to
         * a number before ordering banners.
         */
        @Element(name="BANNER_ORDER")
        private String order;
        @Element(name="BANNER_TITLE")
        private String title;
        @Element(name="BANNER_IMG_URL")
        private String imgUrl;
        @Element(name="BANNER_LINK_URL")
        private String linkUrl;
        @Element(name="BANNER_MOVE_TYPE", required = false)
        private String moveType;
        @Element(name="BANNER_OUTLINK_YN")
        private String outlinkYn;
        @Element(name="BANNER_BG_COLOR")
        private String bgColor;

        public BannerContents() {
        }

        @Override
        public String toString() {
            return "BannerContents" +
                    "order='" + order + '\'' +
                    ", title='" + title + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", linkUrl='" + linkUrl + '\'' +
                    ", moveType='" + moveType + '\'' +
                    ", outlinkYn='" + outlinkYn + '\'' +
                    ", bgColor='" + bgColor + '\'';
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getMoveType() {
            return moveType;
        }

        public String getOrder() {
            return order;
        }

        public String getOutlinkYn() {
            return outlinkYn;
        }

        public String getTitle() {
            return title;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setMoveType(String moveType) {
            this.moveType = moveType;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setOutlinkYn(String outlinkYn) {
            this.outlinkYn = outlinkYn;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
