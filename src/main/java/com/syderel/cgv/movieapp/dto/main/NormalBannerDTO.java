package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Maps NORMAL_BANNER, like PersonalBannerDTO without the app-call fields. BANNER entries repeat inline.
 */
@Root(name = "NORMAL_BANNER", strict = false)
public class NormalBannerDTO implements Serializable {

    private static final long serialVersionUID = -6618393413402212557L;

    @Element(name = "LOAD_URL", required = false)
    private String loadUrl;

    @Element(name = "BANNER_INTERVAL", required = false)
    private String bannerInterval;

    @ElementList(inline = true, name = "BANNER", required = false)
    private List<BannerDTO> bannerList = new ArrayList<BannerDTO>();

    public String getLoadUrl() {
        return loadUrl;
    }

    public String getBannerInterval() {
        return bannerInterval;
    }

    public List<BannerDTO> getBannerList() {
        return bannerList;
    }
}
