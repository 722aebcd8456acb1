/*
 * Fetches MyCGVMainDTO data from the MyCgvMain endpoint. With no path annotation, the whole
 * request URL, including the id and ssn builder steps, comes from buildUrl.
 */
package com.syderel.cgv.movieapp.legacy.mycgv;

import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.dto.mycgv.MyCGVMainDTO;

public class MyCGVMainLoadBackgroundWork extends HttpBackgroundWork<MyCGVMainDTO> {
    public MyCGVMainLoadBackgroundWork() {
        super(MyCGVMainDTO.class);
    }

    @Override
    protected String buildUrl() {
        return new HttpUrlBuilder
                .Builder("/ws3/mycgv.asmx/MyCgvMain")
                .addId()
                .addSsn()
                .build();
    }
}
