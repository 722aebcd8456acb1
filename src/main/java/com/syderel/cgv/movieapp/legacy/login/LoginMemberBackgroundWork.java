/*
 * Sends a member login request and then writes the result into the shared CommonDatas singleton.
 * Each credential comes from a constructor argument, or from CommonDatas when that argument is
 * null or empty. The same fallback is applied when the request body is built and when the response
 * is handled. After a valid response, the credentials are stored through
 * UserInfoModelConverter.convertToLoginData unless this is an auto login. The profile fields are
 * then copied with convertToCommonDatas.
 */
package com.syderel.cgv.movieapp.legacy.login;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.LoginMember;
import com.syderel.cgv.movieapp.env.Constants;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Logs a member in. On completion the response updates the shared CommonDatas login state, unless
 * the minor-consent check stops it first. A response with no member or user fails the work.
 */
@HttpUrlPath(path = "/ws3/mycgv.asmx/LoginMember")
public class LoginMemberBackgroundWork extends HttpBackgroundWork<LoginMember> {

	private String id;
	private String pw;
	private String pwLocal;
	/**
	 * Passed through to convertToLoginData as the stored auto-login preference; it does not affect
	 * the request.
	 */
	private boolean checkAutoLogin;
	/**
	 * When true, the request sends auto_login=Y and the credentials are not stored again after the
	 * response.
	 */
	private boolean isAutoLogin;

	public LoginMemberBackgroundWork() {
		this(false);
	}

	/**
	 * Leaves id, pw and pwLocal null, so every credential is read from CommonDatas.
	 */
	public LoginMemberBackgroundWork(boolean isAutoLogin) {
		super(LoginMember.class, null);
		this.isAutoLogin = isAutoLogin;
	}

	/**
	 * Explicit-credential login; isAutoLogin is always false on this path.
	 */
	public LoginMemberBackgroundWork(String id,
			String pw,
			String pwLocal,
			boolean checkAutoLogin) {
		super(LoginMember.class, null);
		this.id = id;
		this.pw = pw;
		this.pwLocal = pwLocal;
		this.checkAutoLogin = checkAutoLogin;
		this.isAutoLogin = false;
	}

	@Override
	protected void onCompleteHttpTransation(HttpTransactionExecutor httpTransactionExecutor,
			HttpResponseData<LoginMember> responseData) {
		super.onCompleteHttpTransation(httpTransactionExecutor, responseData);

		// A null response and a response without a user both end in ServerMessageException, before
		// any shared state is touched.
		LoginMember loginMember = responseData == null ? null : responseData.getResponseData();
		if (loginMember == null || loginMember.getUser() == null)
			throw new ServerMessageException("");

		// A minor-consent value of "N" returns early, so CommonDatas keeps its previous login and
		// profile values.
		if (loginMember.getUser().getMinorAgreeInfo() != null &&
				loginMember.getUser().getMinorAgreeInfo().equals("N"))
			return;

		// Repeats the buildBodyParams fallback, so the stored credentials match the ones that were
		// sent.
		if (!isAutoLogin)
			UserInfoModelConverter.convertToLoginData(
					StringUtil.isNullOrEmpty(id) ? CommonDatas.getInstance().getUserId() : id,
					StringUtil.isNullOrEmpty(pw) ? CommonDatas.getInstance().getUserPassword() : pw,
					StringUtil.isNullOrEmpty(pwLocal) ? CommonDatas.getInstance().getUserPassword2() : pwLocal,
					loginMember, checkAutoLogin);
		UserInfoModelConverter.convertToCommonDatas(loginMember);

	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {

        CJLog.d(this.getClass().getSimpleName(),
                "pjcLog / LoginMemberBackgroundWork / external_type : " + Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE);

		MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
		params.add("id", StringUtil.isNullOrEmpty(id)? CommonDatas.getInstance().getUserId() : id);
		// ssn is filled from storage only when no id was given. For example, new
		// LoginMemberBackgroundWork("abc", pw, pwLocal, false) sends an empty ssn.
		params.add("ssn", StringUtil.isNullOrEmpty(id)? CommonDatas.getInstance().getUserSsnIpin() : "");
		params.add("password", StringUtil.isNullOrEmpty(pw)? CommonDatas.getInstance().getUserPassword() : pw);
		params.add("password2", StringUtil.isNullOrEmpty(pwLocal) ? CommonDatas.getInstance().getUserPassword2() : pwLocal);
		// Device identifier and advertising ID let the server tie the login to this device.
		params.add("deviceID", CommonUtil.getIdentifierID());
		params.add("AD_ID", Constants.GAID);
		params.add("auto_login", isAutoLogin ? "Y" : "N");
		params.add("external_type",  Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE);

		return params;
	}
}
