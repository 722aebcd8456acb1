/*
 * Requests the mobile ticket list and maps the reply to BeforeListMobileTicket. The URL is built
 * in buildUrl, not from request parameters.
 */
package com.syderel.cgv.movieapp.legacy.mycgv.mobileticket;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.BeforeListMobileTicket;

@HttpUrlPath(path = "/ws3/payment.asmx/ListMobileTicket")
public class BeforeListMobileTicketLoadBackgroundWork extends HttpBackgroundWork<BeforeListMobileTicket>
{	
	public BeforeListMobileTicketLoadBackgroundWork()
	{
		this(null);
	}
	
	public BeforeListMobileTicketLoadBackgroundWork(Object param)
	{
		super(BeforeListMobileTicket.class, param);
	}
	
	@Override
	protected String buildUrl()
	{
		// The ssn value is read from the CommonDatas singleton each time the URL is built, so it
		// reflects the user signed in at that moment.
		return new HttpUrlBuilder.Builder("/ws3/payment.asmx/ListMobileTicket")
					.addId()
					.addValue("ssn", CommonDatas.getInstance().getUserSsnIpin())
					.build();
	}
}
