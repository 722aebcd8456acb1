/*
 * Fetches the poster image URL for the ticket's movie group and stores it on the ticket. The
 * request path comes from the HttpUrlPath annotation, and buildBodyParams supplies the only body
 * parameter. When the transaction completes, the poster URL from the response is written into the
 * Ticket this task was built with.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.PaymentPosterURLDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/movie.asmx/GetPosterUrl")
public class PosterImageLoadBackgroundWork extends HttpBackgroundWork<PaymentPosterURLDTO> {
    /**
     * Read for the movie group code and written with the poster URL.
     */
    private Ticket ticket;

    /**
     * 생성자
     *
     * @param ticket
     */
    public PosterImageLoadBackgroundWork(Ticket ticket) {
        super(PaymentPosterURLDTO.class, null);
        this.ticket = ticket;
    }

    @Override
    protected void onCompleteHttpTransation(HttpTransactionExecutor txExecutor, HttpResponseData<PaymentPosterURLDTO> responseData) {
        // The base handling runs first, and only then is the poster URL copied into the ticket.
        super.onCompleteHttpTransation(txExecutor, responseData);
        this.ticket.setPosterUrl(responseData.getResponseData().getPosterUrl());
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        // A null or empty group code goes through StringUtil.NullOrEmptyToString with an ""
        // default, so the parameter is still present.
        params.add("MovieGroupCd", StringUtil.NullOrEmptyToString(ticket.getMovie().getGroupCode(), ""));

        return params;
    }

}
