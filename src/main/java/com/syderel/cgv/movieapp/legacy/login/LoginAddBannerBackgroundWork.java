/*
 * Declares a background HTTP work for the LoginAddBanner path whose response is parsed into a
 * LoginAddBannerDTO.
 */
package com.syderel.cgv.movieapp.legacy.login;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.dto.login.LoginAddBannerDTO;

import org.springframework.util.MultiValueMap;

@HttpUrlPath(path= "/ws3/mycgv.asmx/LoginAddBanner")
public class LoginAddBannerBackgroundWork extends HttpBackgroundWork<LoginAddBannerDTO>{

	public LoginAddBannerBackgroundWork() {
		super(LoginAddBannerDTO.class, null);
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		// Supplies no body parameters, so the request carries no form fields.
		return null;
	}

}
