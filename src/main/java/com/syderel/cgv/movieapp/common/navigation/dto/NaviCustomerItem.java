/*
 * Describes one customer-menu entry as a Serializable bean. AdapterNaviCustomer shows its title
 * and hands the whole item back to its click listener. The page type, web data, class name and
 * CGVPageData.CGVPage target are carried unchanged for whoever handles that click.
 */
package com.syderel.cgv.movieapp.common.navigation.dto;

import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;

import java.io.Serializable;

public class NaviCustomerItem implements Serializable {
    String title;
    String pageType;
    String moveWebData;
    String className;
    /**
     * Java serialization writes this field too, so serializing the item succeeds only if the
     * CGVPage value is serializable or null.
     */
    CGVPageData.CGVPage moveAppData;

    public NaviCustomerItem() {}

    /**
     * Stores all five values as given, with no checks.
     */
    public NaviCustomerItem(String title,String pageType, String moveWebData, String className, CGVPageData.CGVPage moveAppData) {
        this.title = title;
        this.pageType = pageType;
        this.moveWebData = moveWebData;
        this.className = className;
        this.moveAppData = moveAppData;
    }

    public String getClassName() {
        return className;
    }

    public CGVPageData.CGVPage getMoveAppData() {
        return moveAppData;
    }

    public String getMoveWebData() {
        return moveWebData;
    }

    public String getPageType() {
        return pageType;
    }

    public String getTitle() {
        return title;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setMoveAppData(CGVPageData.CGVPage moveAppData) {
        this.moveAppData = moveAppData;
    }

    public void setMoveWebData(String moveWebData) {
        this.moveWebData = moveWebData;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
