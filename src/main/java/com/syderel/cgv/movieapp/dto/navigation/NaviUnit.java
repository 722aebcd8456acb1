/*
 * Represents one block of the navigation screen. It has a required key, position and name, plus
 * seven menu slots, each filled from its matching child element when that element is present.
 * Simple XML leaves any absent menu null, so a unit may carry any mix of them, and callers must
 * test each getter before use. The menu types hold their own item lists, which makes this the link
 * between the GetNaviInfoV2 result and the individual menus.
 */
package com.syderel.cgv.movieapp.dto.navigation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "UNIT", strict = false)
public class NaviUnit implements Serializable {

    @Element(name = "UNIT_KEY")
    private String unitKey;

    /**
     * Parsed as an int. UNIT_ORDER text that is not a whole number makes the whole response fail
     * to deserialize, and a missing tag fails too because the element is required.
     */
    @Element(name = "UNIT_ORDER")
    private int unitOrder;

    @Element(name = "UNIT_NAME")
    private String unitName;

    @Element(name = "PURCHASE_MENU", required = false)
    private PurchaseMenu purchaseMenu;
    @Element(name = "AD_MENU", required = false)
    private AdMenu adMenu;
    @Element(name = "PERSONAL_MENU", required = false)
    private PersonalMenu personalMenu;
    @Element(name = "BANNER_MENU", required = false)
    private BannerMenu bannerMenu;
    @Element(name = "CATEGORY_MENU", required = false)
    private CategoryMenu categoryMenu;
    @Element(name = "PUSH_MENU", required = false)
    private PushMenu pushMenu;
    /**
     * The SNS menu is read from the SNS_MENU tag named on this field, not from the SNS_NAVI_MENU
     * root name declared on SnsMenu.
     */
    @Element(name = "SNS_MENU", required = false)
    private SnsMenu snsMenu;

    public NaviUnit() {
    }

    public AdMenu getAdMenu() {
        return adMenu;
    }

    public BannerMenu getBannerMenu() {
        return bannerMenu;
    }

    public CategoryMenu getCategoryMenu() {
        return categoryMenu;
    }

    public PersonalMenu getPersonalMenu() {
        return personalMenu;
    }

    public PurchaseMenu getPurchaseMenu() {
        return purchaseMenu;
    }

    public PushMenu getPushMenu() {
        return pushMenu;
    }

    public SnsMenu getSnsMenu() {
        return snsMenu;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getUnitOrder() {
        return unitOrder;
    }

    public void setAdMenu(AdMenu adMenu) {
        this.adMenu = adMenu;
    }

    public void setBannerMenu(BannerMenu bannerMenu) {
        this.bannerMenu = bannerMenu;
    }

    public void setCategoryMenu(CategoryMenu categoryMenu) {
        this.categoryMenu = categoryMenu;
    }

    public void setPersonalMenu(PersonalMenu personalMenu) {
        this.personalMenu = personalMenu;
    }

    public void setPurchaseMenu(PurchaseMenu purchaseMenu) {
        this.purchaseMenu = purchaseMenu;
    }

    public void setPushMenu(PushMenu pushMenu) {
        this.pushMenu = pushMenu;
    }

    public void setSnsMenu(SnsMenu snsMenu) {
        this.snsMenu = snsMenu;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUnitOrder(int unitOrder) {
        this.unitOrder = unitOrder;
    }
}
