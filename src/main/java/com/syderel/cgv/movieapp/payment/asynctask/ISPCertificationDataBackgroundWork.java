/*
 * Fetches ISP certification data for one transaction through the HttpBackgroundWork base, which
 * takes the endpoint from the @HttpUrlPath annotation and parses the reply into
 * ISPCertifactionDataBCDTO.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.dto.payment.ISPCertifactionDataBCDTO;

@HttpUrlPath(path="/ws3/payment.asmx/ISPGetCertifactionData_BC")
public class ISPCertificationDataBackgroundWork extends HttpBackgroundWork<ISPCertifactionDataBCDTO> {
	private String tId;

	public ISPCertificationDataBackgroundWork(String tId) {
		super(ISPCertifactionDataBCDTO.class);
		this.tId = tId;
	}

	@Override
	protected void preHttpTransaction() {
		// The base setup runs first; then the user id from CommonDatas and the TID are appended as
		// encoded parameters.
		super.preHttpTransaction();
		addEncodingParam("id", CommonDatas.getInstance().getId());
		addEncodingParam("TID", tId);
	}
}
