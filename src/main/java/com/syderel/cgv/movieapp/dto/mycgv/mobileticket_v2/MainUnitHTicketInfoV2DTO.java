/*
 * Wraps an HTICKET_INFO element as a list of detail-content blocks parsed by Simple XML. The
 * entries appear directly under the root rather than inside a wrapper element.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "HTICKET_INFO", strict = false)
public class MainUnitHTicketInfoV2DTO implements Serializable {

    @ElementList(inline = true, required = false, name = "DETAIL_CONTENTS")
    private List<MainUnitHTicketDetailContentsV2DTO> detailContentsList;

    @Override
    public String toString() {
        return "MainUnitHTicketInfoV2DTO{" +
                "detailContentsList=" + detailContentsList +
                '}';
    }

    /**
     * Null when no entries are present.
     */
    public List<MainUnitHTicketDetailContentsV2DTO> getDetailContentsList() {
        return detailContentsList;
    }

}
