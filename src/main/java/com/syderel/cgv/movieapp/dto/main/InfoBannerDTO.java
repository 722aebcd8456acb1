package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Maps INFO_BANNER, the notice unit. NOTIFICATION entries repeat inline.
 */
@Root(name = "INFO_BANNER", strict = false)
public class InfoBannerDTO implements Serializable {

    private static final long serialVersionUID = 1685730949211734026L;

    @Element(name = "LOAD_URL", required = false)
    private String loadUrl;

    @Element(name = "BANNER_INTERVAL", required = false)
    private String bannerInterval;

    @ElementList(inline = true, name = "NOTIFICATION", required = false)
    private List<NotificationDTO> notificationList = new ArrayList<NotificationDTO>();

    public String getLoadUrl() {
        return loadUrl;
    }

    public String getBannerInterval() {
        return bannerInterval;
    }

    public List<NotificationDTO> getNotificationList() {
        return notificationList;
    }
}
