/*
 * Describes one menu item that the purchase, personal, category and SNS menus share. Each of those
 * menus reads a list of these from its inline DETAIL_CONTENTS children. Every field is optional,
 * so an entry with any subset of tags still parses, and each absent value stays null. Callers
 * therefore check each getter for null. All values, including ORDER and the flag-like fields, are
 * kept as raw strings with no parsing or checking.
 */
package com.syderel.cgv.movieapp.dto.navigation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "DETAIL_CONTENTS", strict = false)
public class DetailContents  implements Serializable {

    /**
     * Tag names are matched exactly. The mixed-case names here, such as IconType and IsOutLink,
     * differ from the upper-case ORDER, TITLE and URL, and each must match the response's spelling
     * letter for letter.
     */
    @Element(name="IconType", required = false)
    private String iconType;
    @Element(name="IsOutLink", required = false)
    private String isOutLink;
    @Element(name="MenuImg", required = false)
    private String menuImg;
    @Element(name="MenuType", required = false)
    private String menuType;
    @Element(name="CheckType", required = false)
    private String checkType;
    @Element(name="ORDER", required = false)
    private String order;
    @Element(name="TITLE", required = false)
    private String title;
    @Element(name="URL", required = false)
    private String url;
    @Element(name="MoveType", required = false)
    private String moveType;

    public DetailContents() {

    }
    public String getCheckType() {
        return checkType;
    }

    public String getIconType() {
        return iconType;
    }

    public String getIsOutLink() {
        return isOutLink;
    }

    public String getMenuImg() {
        return menuImg;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getMoveType() {
        return moveType;
    }

    public String getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setIsOutLink(String isOutLink) {
        this.isOutLink = isOutLink;
    }

    public void setMenuImg(String menuImg) {
        this.menuImg = menuImg;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public void setMoveType(String moveType) {
        this.moveType = moveType;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
