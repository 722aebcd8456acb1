/*
 * Holds one advertising menu entry read by Simple XML from an AD_MENU element. Both AD_URL and
 * MENU_NM are required, so a response missing either fails to deserialize instead of leaving a
 * null field.
 */
package com.syderel.cgv.movieapp.dto.navigation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AD_MENU", strict = false)
public class AdMenu  implements Serializable {

    @Element(name="AD_URL")
    private String adUrl;
    @Element(name="MENU_NM")
    private String menuNm;

    public AdMenu() {
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getMenuNm() {
        return menuNm;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setMenuNm(String menuNm) {
        this.menuNm = menuNm;
    }
}
