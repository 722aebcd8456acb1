/*
 * Builds a request with no parameters to the VIP zone limit path, with the response read as
 * VIPZoneLimitDTO.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.dto.reservation.VIPZoneLimitDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/reserve.asmx/VIPZoneLimit")
public class VIPZoneLimitBackgroundWork extends HttpBackgroundWork<VIPZoneLimitDTO> {

    public VIPZoneLimitBackgroundWork() {
        super(VIPZoneLimitDTO.class);
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {

        // The map is returned empty but not null. Unlike the other requests, no user id or ssn is
        // sent.
        MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();

        return params;
    }
}
