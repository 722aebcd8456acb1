/*
 * Fetches a BookNLife cash balance by posting the member's identity and the BookNLife credentials
 * to the path in the annotation. buildBodyParams supplies the form fields. On completion the
 * balance is parsed and stored in the shared BookNLifeDiscountWay, which is the task's output.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.BookNLifeDTO;
import com.syderel.cgv.movieapp.payment.model.discountway.BookNLifeDiscountWay;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/payment.asmx/GetBookNLifeCash")
public class BookNLifeBackgroundWork extends HttpBackgroundWork<BookNLifeDTO> {

	private String id;
	private String password;
	private Ticket ticket;
	private BookNLifeDiscountWay bookNLifeDiscountWay;
	
	public BookNLifeBackgroundWork(String id, String password, Ticket ticket, BookNLifeDiscountWay bookNLifeDiscountWay) {
		// Passes null as the second argument to the base constructor; the request path comes from
		// the @HttpUrlPath annotation.
		super(BookNLifeDTO.class, null);
		this.id = id;
		this.password = password;
		this.ticket = ticket;
		this.bookNLifeDiscountWay = bookNLifeDiscountWay;
	}

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        // LinkedMultiValueMap keeps insertion order, so the fields are sent in the order they are
        // added.
        MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
        
        params.add("id", CommonDatas.getInstance().getId());
        params.add("userName", CommonDatas.getInstance().getUserName());
        // The stored ssn is URL-decoded here before it is placed in the body.
        params.add("ssn", StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()));
        params.add("bookNLifeId", id);
        params.add("bookNLifePassword", password);
        
        return params;
    }

    @Override
    protected void onCompleteHttpTransation(HttpTransactionExecutor executor, HttpResponseData<BookNLifeDTO> data) {
        super.onCompleteHttpTransation(executor, data);
        
        // The balance string is parsed as an int, so a non-numeric value throws
        // NumberFormatException. For example, "15000" sets money to 15000.
        bookNLifeDiscountWay.setMoney(Integer.parseInt(data.getResponseData().getBalancePoint()));
    }

}
