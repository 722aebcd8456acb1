/*
 * Login screen with two modes: member login by ID and password, and guest login by phone number,
 * birth date and a four-digit PIN, plus a logged-in view that offers logout. onCreate reads the
 * shared CommonDatas login state to choose which ViewSwitcher child to show. The mode tabs flip
 * isMemberLogin, and setLoginLayoutType rebuilds the input rows and text watchers to match.
 * doLogin validates the fields, then either runs LoginMemberBackgroundWork on a BackgroundWorker
 * or stores a comma-joined guest profile. Successful logins end in RESULT_OK and finish(); a
 * member who has not yet confirmed the privacy-policy popup first sees AgreementDialog, whose
 * close callback finishes the screen.
 */
package com.syderel.cgv.movieapp.settings.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.intro.view.AgreementDialog;
import com.syderel.cgv.movieapp.legacy.login.LoginMemberBackgroundWork;
import com.syderel.cgv.movieapp.provider.AccountResolverHelper;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import java.util.List;

/**
 * Implements AgreementDialog's click listener so that onClickClose can end the login flow once the
 * policy popup is closed.
 */
public class SettingLoginActivity extends BaseActivity implements AgreementDialog.AgreementPopupClickListener{

/**
 * Simple class name, passed to the base class before onCreate and used as the log tag.
 */
private final String TAG = this.getClass().getSimpleName();
	
	/**
	 * Shared login-state holder taken in onCreate; most branches read member or guest status from
	 * it rather than from the views.
	 */
	CommonDatas mCommonData;
	/**
	 * Public request-code values; nothing in this class reads them.
	 */
	public static final int REQ_CODE_LOGIN = 10000;				
	public static final int REQ_CODE_LOGIN_FROM_NAVI = 20000;	
	
	/**
	 * Request code for the policy-agreement page launched from onError, which passes 1000
	 * directly. onActivityResult matches it to re-check login state when that page returns.
	 */
	private final int REQ_CODE_AGREEMENT_LOGIN = 1000;
	/**
	 * Tab bar holding the member and guest buttons; it is hidden when the screen is opened from
	 * the bottom tab.
	 */
	private LinearLayout mTaplayout;
	
	/**
	 * Check-mark icons beside the four input rows; each text watcher marks its icon selected while
	 * its field is non-empty.
	 */
	private ImageView user_input_check1;
	private ImageView user_input_check2;
	private ImageView user_input_check3;
	private ImageView user_input_check4;
	
	/**
	 * Reads the launch extras and shows ViewSwitcher child 0 (logged-in view with the user ID or
	 * guest phone) or child 1 (login form). setLoginLayoutType runs only for the form, so the
	 * inputs are not set up while a login exists. The check icons are looked up after that call,
	 * but the watchers that touch them are attached only at its end, after the fields have been
	 * cleared.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.setTag(TAG);
		super.onCreate(savedInstanceState);
		this.mCommonData = CommonDatas.getInstance(4);
		setContentView(R.layout.setting_login_activity);
		
		is_tab = getIntent().getBooleanExtra("IntentLoginMember", false);
		loginForWish = getIntent().getBooleanExtra("loginForWish", false);
		
		getIntent().getIntExtra("REQUEST_CODE", 0);
		mTaplayout = (LinearLayout) findViewById(R.id.tablayout);
		if(is_tab){//하단탭로그인
			mCommonData.deleteLoginInfo();
			mTaplayout.setVisibility(View.INVISIBLE);
		}else{
			mTaplayout.setVisibility(View.VISIBLE);
		}
		if (mCommonData.isMemberLogin()) {
			ViewSwitcher viewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);
			viewSwitcher.setDisplayedChild(0);

			TextView tvLogin = (TextView) findViewById(R.id.tv_user_id);
			tvLogin.setText(this.mCommonData.getUserId());
		} else if (mCommonData.isNonMemberLogin()) {
			ViewSwitcher viewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);
			viewSwitcher.setDisplayedChild(0);

			// The guest profile is stored as "phone,birthdate,pin". For example,
			// "01012345678,900101,1234" splits into three parts and shows "01012345678" as the ID.
			// A value with no comma, or without exactly three parts, leaves the label unchanged.
			String ssn = this.mCommonData.getUserSsn();
			if (ssn != null && ssn.indexOf(",") != -1) {
				String[] str = ssn.split(",");
				if (str.length == 3) {
					TextView tvLogin = (TextView) findViewById(R.id.tv_user_id);
					tvLogin.setText(str[0]);
				}
			}
		} else {
			ViewSwitcher viewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);
			viewSwitcher.setDisplayedChild(1);

			setLoginLayoutType();
		}

		// 체크표시
		this.user_input_check1 = (ImageView) findViewById(R.id.user_input_check1);
		this.user_input_check2 = (ImageView) findViewById(R.id.user_input_check2);
		this.user_input_check3 = (ImageView) findViewById(R.id.user_input_check3);
		this.user_input_check4 = (ImageView) findViewById(R.id.user_input_check4);

		// 로그인 상태유지
		final View autoLogin = findViewById(R.id.btn_auto_login);
		// Keep-me-logged-in starts selected. doLogin reads this selected state, and toggling the
		// button also writes setAutoLogin.
		autoLogin.setSelected(true);
	}

	/**
	 * Handles the return from the policy-agreement page (request 1000). A member login either
	 * still needs the privacy popup or finishes with the stored login type; a guest login updates
	 * the label and finishes. Any other request code, or a state that is still logged out, leaves
	 * the screen open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int arg1, Intent arg2) {
		super.onActivityResult(requestCode, arg1, arg2);
		
		if (requestCode == REQ_CODE_AGREEMENT_LOGIN) {
			
			if (mCommonData.isMemberLogin()) {
				

				ViewSwitcher viewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);
				viewSwitcher.setDisplayedChild(0);

				TextView tvLogin = (TextView) findViewById(R.id.tv_user_id);
				tvLogin.setText(this.mCommonData.getUserId());
				
				// A true isShowAgreementPopup means the popup was already confirmed. False shows
				// AgreementDialog and leaves finishing to onClickClose.
				if(!isShowAgreementPopup()){
					callAgreementDialog();
					
				}else{
					
					Intent intent = new Intent();
					intent.putExtra("IntentLoginType", mCommonData.getLoginType());
					setResult(RESULT_OK, intent);
					
					finish();
				}

			} else if (mCommonData.isNonMemberLogin()) {
				ViewSwitcher viewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);
				viewSwitcher.setDisplayedChild(0);

				String ssn = this.mCommonData.getUserSsn();
				if (ssn != null && ssn.indexOf(",") != -1) {
					String[] str = ssn.split(",");
					if (str.length == 3) {
						TextView tvLogin = (TextView) findViewById(R.id.tv_user_id);
						tvLogin.setText(str[0]);
					}
				}

				Intent intent = new Intent();
				intent.putExtra("IntentLoginType", mCommonData.getLoginType());
				setResult(RESULT_OK, intent);
				finish();
			}
		} 
	}

	/**
	 * Reports the screen name to analytics on every resume, not just on creation.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.sendScreenName(getString(R.string.ga_setting_login));
	}

	/**
	 * is_tab and loginForWish come from launch extras. isMemberLogin is the selected mode; it
	 * starts as member and only the tab buttons change it.
	 */
	private boolean is_tab = false;
	private boolean loginForWish = false;
	private boolean isMemberLogin = true;

	/**
	 * Dispatches clicks by view ID; any ID not listed is ignored.
	 */
	public void onClickButton(View v) {
		switch (v.getId()) {
		case R.id.btn_user_logout:
			// Logout asks for confirmation. Confirming clears the login info, refreshes the menu,
			// broadcasts a main-screen refresh and closes without setting a result.
			new AlertDialog.Builder(this)
					.setMessage(getString(R.string.want_logout))
					.setNegativeButton(getString(R.string.button_cancel),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
								}
							})
					.setPositiveButton(getString(R.string.confirm),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
									
									mCommonData.deleteLoginInfo(SettingLoginActivity.this);
									setLoginMenu(mCommonData.getLoginType());

									sendMainRefreshBroadCast(true, null, null,
											null);
									finish();
								}

							}).show();
			break;
		case R.id.btn_top_login_user:
			this.isMemberLogin = true;

			setLoginLayoutType();
			break;
		case R.id.btn_top_login_non_user:
			this.isMemberLogin = false;

			setLoginLayoutType();
			break;
		case R.id.btn_auto_login:
			// Keeps the button's selected state and the stored auto-login flag in step.
			v.setSelected(!v.isSelected());
			mCommonData.setAutoLogin(v.isSelected());
			break;
		case R.id.btn_user_login:
			doLogin();
			break;
		case R.id.btn_cj_one_register:
			// Opens the sign-up URL from CommonDatas as external web content and closes this
			// screen.
			PageLaunchHelper.startExternalWebContent(this,
					new WebContentsUrlBuilder(CommonDatas.getInstance().getCJOneJoinUrl()).build(),getResources().getString(R.string.title_cjone),CommonDatas.getInstance().getCJOneJoinUrl());
			finish();
			break;
		}
	}

	/**
	 * Rebuilds the form for the current isMemberLogin. Member mode shows rows 1 and 4 (ID, and a
	 * password of up to 128 characters). Guest mode shows all four rows (phone, 6-digit birth
	 * date, 4-digit PIN, PIN confirm) plus the guest terms views. The tab selection states set
	 * here are what doLogin later reads to pick the mode.
	 */
	private void setLoginLayoutType() {
		findViewById(R.id.btn_top_login_user).setSelected(
				this.isMemberLogin ? true : false);
		findViewById(R.id.btn_top_login_non_user).setSelected(
				this.isMemberLogin ? false : true);

		findViewById(R.id.row_user_input_02).setVisibility(
				this.isMemberLogin ? View.GONE : View.VISIBLE);
		findViewById(R.id.line_user_input_02).setVisibility(
				this.isMemberLogin ? View.GONE : View.VISIBLE);
		findViewById(R.id.row_user_input_03).setVisibility(
				this.isMemberLogin ? View.GONE : View.VISIBLE);
		findViewById(R.id.line_user_input_03).setVisibility(
				this.isMemberLogin ? View.GONE : View.VISIBLE);
		
		findViewById(R.id.guestTermsInformationView).setVisibility(
				this.isMemberLogin ? View.GONE : View.VISIBLE);
		findViewById(R.id.cautionGuestLoginTextView).setVisibility(
				this.isMemberLogin ? View.GONE : View.VISIBLE);
		findViewById(R.id.notedGuestTermsTextView).setVisibility(
				this.isMemberLogin ? View.GONE : View.VISIBLE);

		TextView tv_01 = (TextView) findViewById(R.id.tv_user_input_01);
		TextView tv_02 = (TextView) findViewById(R.id.tv_user_input_02);
		TextView tv_03 = (TextView) findViewById(R.id.tv_user_input_03);
		TextView tv_04 = (TextView) findViewById(R.id.tv_user_input_04);
		
		EditText edit_01 = (EditText) findViewById(R.id.edit_user_input_01);
		EditText edit_02 = (EditText) findViewById(R.id.edit_user_input_02);
		EditText edit_03 = (EditText) findViewById(R.id.edit_user_input_03);
		EditText edit_04 = (EditText) findViewById(R.id.edit_user_input_04);

		tv_01.setText(this.isMemberLogin ? "아이디 " : "휴대폰번호");
		tv_02.setText(this.isMemberLogin ? "" : "법정생년월일");
		tv_03.setText(this.isMemberLogin ? "" : "비밀번호");
		tv_04.setText(this.isMemberLogin ? "비밀번호" : "비밀번호 확인");

		// The fields are cleared while the previous mode's watchers are still attached, so each
		// watcher sees empty text and unselects its check icon.
		edit_01.setText("");
		edit_02.setText("");
		edit_03.setText("");
		edit_04.setText("");
		
		// Removing before adding keeps each watcher registered once, however often the tabs are
		// switched. Member mode re-adds only watchers 1 and 4.
		edit_01.removeTextChangedListener(mTextWatcher_01);
		edit_02.removeTextChangedListener(mTextWatcher_02);
		edit_03.removeTextChangedListener(mTextWatcher_03);
		edit_04.removeTextChangedListener(mTextWatcher_04);

		edit_01.setHint(this.isMemberLogin ? "아이디를 입력하세요" : "휴대폰번호");
		edit_02.setHint(this.isMemberLogin ? "" : "법정생년월일(6자리)");
		edit_03.setHint(this.isMemberLogin ? "" : "비밀번호(4자리)");
		edit_04.setHint(this.isMemberLogin ? "비밀번호를 입력하세요" : "비밀번호 확인(4자리)");
		
		if (this.isMemberLogin) {
			// Private IME hint asking for an English default input mode for the ID; guest mode
			// clears it.
			edit_01.setPrivateImeOptions("defaultInputmode=english;");
			edit_01.setInputType(InputType.TYPE_CLASS_TEXT);
			edit_04.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);

			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter.LengthFilter(128);
			// The 128-character limit replaces the 4-character filter that guest mode puts on this
			// field.
			edit_04.setFilters(filters);

			PasswordTransformationMethod passwdtm = new PasswordTransformationMethod();
			
			edit_04.setTransformationMethod(passwdtm);
			edit_01.addTextChangedListener(mTextWatcher_01);
			edit_04.addTextChangedListener(mTextWatcher_04);
			
			// Label weight is 0.8 in member mode versus 1.2 in guest mode. The 34 left margin is
			// in pixels, since LayoutParams margins are pixel values.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f);
			params.leftMargin = 34;
			tv_01.setLayoutParams(params);
			tv_04.setLayoutParams(params);
		} else {
			edit_01.setPrivateImeOptions("");
			edit_01.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			edit_02.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			edit_03.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			edit_04.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f);
			params.leftMargin = 34;
			tv_01.setLayoutParams(params);
			tv_02.setLayoutParams(params);
			tv_03.setLayoutParams(params);
			tv_04.setLayoutParams(params);

			edit_01.addTextChangedListener(mTextWatcher_01);
			edit_02.addTextChangedListener(mTextWatcher_02);
			edit_03.addTextChangedListener(mTextWatcher_03);
			edit_04.addTextChangedListener(mTextWatcher_04);
			
			InputFilter[] filters_03 = new InputFilter[1];
			// Both PIN fields are capped at 4 characters, matching the exact-length checks in
			// doLogin.
			filters_03[0] = new InputFilter.LengthFilter(4);
			edit_03.setFilters(filters_03);

			InputFilter[] filters_04 = new InputFilter[1];
			filters_04[0] = new InputFilter.LengthFilter(4);
			edit_04.setFilters(filters_04);
		}
		
		// Releasing Enter on the last field submits, and returning true consumes that key event.
		// setOnKeyListener replaces any earlier listener, so repeated calls do not stack.
		edit_04.setOnKeyListener(new View.OnKeyListener() {
			
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean ret = false;

				if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					doLogin();

					ret = true;
				}

				return ret;
			}
		});
	}

	/**
	 * Cached ticket and movie-log counts are reset before validation, so they are cleared even
	 * when the input is then rejected. The mode comes from the member tab's selected state rather
	 * than the isMemberLogin field; setLoginLayoutType keeps the two the same.
	 */
	private void doLogin() {

		// 회원정보 기다시 얻어오기 위해 초기화
		CommonDatas.setIsNeedReloadTicketCount(true);
		CommonDatas.setIsNeedReloadMovieLogCount(true);
		CommonDatas.resetTicketCount();
		CommonDatas.resetMovieLogCount();

		boolean isMemberLogin = findViewById(R.id.btn_top_login_user)
				.isSelected();

		if (isMemberLogin) {
			String id = getTextFromEditText(R.id.edit_user_input_01);
			String pwd = getTextFromEditText(R.id.edit_user_input_04);

			CJLog.d(TAG, "userID=[" + id + "]");

			if (StringUtil.isNullOrEmpty(id)) {
				AlertDialogHelper.showInfo(this,getString(R.string.check_login_non_id));
				return;
			} else if (StringUtil.isNullOrEmpty(pwd)) {
				AlertDialogHelper.showInfo(this,getString(R.string.check_login_non_pwd));
				return;
			}

			BackgroundWorker backgroundWorker = new BackgroundWorker();
			
			// The member password is passed as two digests: SHA-256 of the plain text, and SHA-256
			// of its MD5 string. The raw password is not handed to the work. The listener is
			// wrapped in an indicator proxy that also receives this activity.
			backgroundWorker.execute(
					new LoginMemberBackgroundWork(id, 
												  CommonUtil.getSha256Str(pwd), 
												  CommonUtil.getSha256Str(CommonUtil.getMd5Str(pwd)), 
												  findViewById(R.id.btn_auto_login).isSelected()),
						new BackgroundWorkEventListenerIndicatorProxy(new BackgroundWorker.BackgroundWorkEventListener() {

							@Override
							public void onPreExecute(int id) {
							}

							// On success a main refresh is broadcast with loginForWish, then the
							// stored state picks the result: 1 for member, 2 for guest. finish()
							// only schedules closing, so the account and preference updates below
							// still run on every completion.
							@Override
							public void onComplete(int id,
									List<BackgroundWorker.BackgroundWorkResult> result) {
								
								//결과 처리
								sendMainRefreshBroadCast(true, null, null, null, loginForWish);
								if (mCommonData.isMemberLogin()) {
									if(!isShowAgreementPopup()){
										callAgreementDialog();
									}else{
										
										Intent intent = new Intent();
										intent.putExtra("IntentLoginType", 1);
										setResult(RESULT_OK, intent);
										
										finish();
									}
								} else if (mCommonData.isNonMemberLogin()) {
									Intent intent = new Intent();
									intent.putExtra("IntentLoginType", 2);
									setResult(RESULT_OK, intent);
									finish();
								}

								// Pushes the stored ID and both password values to the account
								// content resolver and to preferences. A second preference call
								// then saves the ID with the getUserIpin value.
								AccountResolverHelper.update(
										getContentResolver(), CommonDatas.getInstance().getUserId(),
										CommonDatas.getInstance().getUserPassword(),
										CommonDatas.getInstance().getUserPassword2());

								AccountResolverHelper.updatePref(SettingLoginActivity.this,
										CommonDatas.getInstance().getUserId(),
										CommonDatas.getInstance().getUserPassword(),
										CommonDatas.getInstance().getUserPassword2());

								AccountResolverHelper.updatePref(SettingLoginActivity.this,
										CommonDatas.getInstance().getUserId(),
										CommonDatas.getInstance().getUserIpin());
								
							}

							@Override
							public void onError(int id, int addCode, Exception e) {
								// A ServerMessageException with code "0005" gets an info dialog
								// whose confirm button opens the policy web page. Any other server
								// message is shown as an error, falling back to
								// login_info_not_found when the message is null or empty. Other
								// exceptions show their own message.
								if (e instanceof ServerMessageException) {//정의된 exception이면

									if(StringUtil.isNullOrEmpty(((ServerMessageException) e).getCode()) == false && ((ServerMessageException) e).getCode().equals("0005")){//신규정책 미동의

										AppUtil.Info(SettingLoginActivity.this, 
													getString(R.string.alert_info),
													e.getMessage(), 
													new DialogInterface.OnClickListener() {
														
														@Override
														public void onClick(DialogInterface dialog, int which) {
															dialog.dismiss();
															
															//웹뷰 처리
															String userID = getTextFromEditText(R.id.edit_user_input_01);
															// The ID is AES-encrypted and then URL-encoded into
															// the query. If either step throws, the alternate
															// page path is used and userIDEnc keeps the plain
															// ID. Launching with request code 1000 routes the
															// return to onActivityResult.
															String userIDEnc = userID;
															String tmpUrl = "http://m.cinema.example/Agreement/AgreementAppExternalEnc.aspx?userId=";
															CJLog.d(TAG, "userID=[" + userID + "]");
															try {
																userIDEnc = StringUtil.getURLEncodingString(AES.encrypt(userID));
																
															} catch (Exception e) {
																tmpUrl = "http://m.cinema.example/Agreement/AgreementApp.aspx?userId=";
																e.printStackTrace();
															}
															
															CJLog.d(TAG, "userIDEnc=[" + userIDEnc + "]");
															Uri uri = Uri.parse(tmpUrl+userIDEnc);
														    CJLog.d(TAG, "uri=[" + uri.toString() + "]");

														    PageLaunchHelper.startExternalWebContent(SettingLoginActivity.this,
														    										tmpUrl+userIDEnc, 
														    										getResources().getString(R.string.title_cgv),
														    										tmpUrl, 
														    										1000);
														}
													});
									}else{

										String message = e.getMessage();
										
										if(StringUtil.isNullOrEmpty(e.getMessage())){
											
											message = getString(R.string.login_info_not_found);
										}
										
										AppUtil.Error(SettingLoginActivity.this, message, false, false);
									}
								} else {
									AppUtil.Error(SettingLoginActivity.this, e.getMessage(), false, false);
								}
								
							}
						}, this));

		} else {

			// Guest validation stops at the first failing check: phone at least 10 digits, birth
			// date exactly 6, PIN exactly 4, confirm equal to the PIN, terms agreed. For example,
			// phone "0101234567" (10 digits) passes, but birth date "9001" fails with the length
			// message. A mismatched confirmation also clears the confirm field.
			String phoneNum = getTextFromEditText(R.id.edit_user_input_01);// 비회원
																			// 로그인
			String ssn = getTextFromEditText(R.id.edit_user_input_02);
			String pwd1 = getTextFromEditText(R.id.edit_user_input_03);
			String pwd2 = getTextFromEditText(R.id.edit_user_input_04);

			// 입력값 체크
			String msg = "";
			boolean isError = false;

			if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 10) {
				msg = getString(R.string.login_input_phonenum);
				isError = true;
			} else if (TextUtils.isEmpty(ssn)) {
				msg = getString(R.string.login_input_ssn_length);
				isError = true;
			} else if (!TextUtils.isEmpty(ssn) && ssn.length() != 6) {
				msg = getString(R.string.login_input_ssn_length);
				isError = true;
			} else if (TextUtils.isEmpty(pwd1)) {
				msg = getString(R.string.login_input_pwd_length);
				isError = true;
			} else if (!TextUtils.isEmpty(pwd1) && pwd1.length() != 4) {
				msg = getString(R.string.login_input_pwd_length);
				isError = true;
			} else if (TextUtils.isEmpty(pwd2)) {
				msg = getString(R.string.login_input_pwd_length);
				isError = true;
			} else if (!pwd1.equals(pwd2)) {
				msg = getString(R.string.login_input_pwd_length);
				isError = true;

				EditText pwdEdit2 = (EditText) findViewById(R.id.edit_user_input_04);
				pwdEdit2.setText("");
			} else if (isAgreementTermsOfGuest() == false) {
				msg = getString(R.string.guest_terms_caution);
				isError = true;
			}
			
			if (isError) {
				AlertDialogHelper.showInfo(this, msg);
			} else {
				
				// Valid input shows a notice built from the phone and birth date. Confirming
				// clears any existing login and stores the guest profile; the second button only
				// dismisses.
				AlertDialogHelper.showInfo(this, 
											getString(R.string.guest_login_notice, phoneNum, ssn), 
											new DialogInterface.OnClickListener() {
												
												@Override
												public void onClick(DialogInterface dialog, int which) {
													//정상일 경우 비회원 로그인 처리
													mCommonData.deleteLoginInfo();
													loginNoMemeber(phoneNum, ssn, pwd1, findViewById(R.id.btn_auto_login).isSelected());
													
												}
											}, 
											new DialogInterface.OnClickListener() {
												
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
												}
											});
			}
			
		}

	}
	
	/**
	 * Returns the trimmed text of the field; empty text comes back unchanged as "".
	 */
	private String getTextFromEditText (int edit_id) {
		String tmpId = ((EditText)findViewById(edit_id)).getText().toString();
		if (tmpId != null && tmpId.length() > 0) {
			tmpId = tmpId.trim();
		}
		
		return tmpId;
	}

	/**
	 * True only when the agree radio button is the checked one; with nothing checked,
	 * getCheckedRadioButtonId returns -1 and this is false.
	 */
	private boolean isAgreementTermsOfGuest() {
		return R.id.agreeButton == ((RadioGroup) findViewById(R.id.selectAgreementGroup)).getCheckedRadioButtonId() ? true
				: false;
	}

	/**
	 * Back from the action bar cancels with RESULT_CANCELED; in every case the event is returned
	 * unchanged.
	 */
	@Override
	public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {

		switch (event) {

		case BACK_BUTTON:

			setResult(RESULT_CANCELED);
			finish();
			break;
		}

		return event;

	}

	/**
	 * Joins phone, birth date and PIN into the comma-separated profile that onCreate and
	 * onActivityResult split back into three parts. It stores that profile as both the agreement
	 * and the login values, broadcasts a refresh and finishes with RESULT_OK and no login-type
	 * extra.
	 */
	private void loginNoMemeber(String phoneNum, String ssn, String pwd,
			boolean auto_login) {

		String noMemberProfNum = phoneNum + "," + ssn + "," + pwd;

		commonDatas.setAgreement(noMemberProfNum);
		commonDatas.setLoginInfo("", "", noMemberProfNum,
				noMemberProfNum, "", auto_login);

		sendMainRefreshBroadCast(true, null, null, null, false);

		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 개인정보 처리방침 팝업 확인 여부
	 */
	private boolean isShowAgreementPopup(){
		
		// Parses the stored popup-check string as a boolean; true means the popup need not be
		// shown again.
		return StringUtil.getBooleanFromString(CommonDatas.getInstance().getAgreementPopupCheck());
	}
	

	/**
	 * About 개인정보 처리방침 팝업 
	 */
	public void callAgreementDialog() {

		// Registers this activity as the listener, so closing the dialog reaches onClickClose.
		AgreementDialog agreementWebViewDialog = new AgreementDialog(this);
		agreementWebViewDialog.setAgreementPopupClickListener(this);
		agreementWebViewDialog.show();
	}
	// 동의 팝업 클릭시.
	@Override
	public void onClickClose() {
		
		// Finishes with member login type 1; both callers of callAgreementDialog in this class
		// reach it after a member login.
		Intent intent = new Intent();
		intent.putExtra("IntentLoginType", 1);
		setResult(RESULT_OK, intent);
		
		finish();
	}

	// 아이디 입력시
	final TextWatcher mTextWatcher_01 = new TextWatcher() {
		// Marks icon 1 while the field has text. In guest mode, once the phone reaches 11
		// characters, focus jumps to the birth-date field; this reads the isMemberLogin field.
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			EditText edit_01 = (EditText) findViewById(R.id.edit_user_input_01);
			EditText edit_02 = (EditText) findViewById(R.id.edit_user_input_02);

			if (s.length() > 0) {
				user_input_check1.setSelected(true);
			} else {
				user_input_check1.setSelected(false);
			}

			if (!isMemberLogin) {
				if (edit_01.getText().length() >= 11) {
					edit_02.requestFocus();
				}
			}
		}
	};

	// 법정생년월일 입력시
	final TextWatcher mTextWatcher_02 = new TextWatcher() {
		// Marks icon 2, and moves focus to the PIN field once 6 birth-date digits are entered.
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			EditText edit_02 = (EditText) findViewById(R.id.edit_user_input_02);
			EditText edit_03 = (EditText) findViewById(R.id.edit_user_input_03);

			if (s.length() > 0) {
				user_input_check2.setSelected(true);
			} else {
				user_input_check2.setSelected(false);
			}

			if (edit_02.getText().length() >= 6) {
				edit_03.requestFocus();
			}
		}
	};

	// 비밀번호 입력시
	final TextWatcher mTextWatcher_03 = new TextWatcher() {
		// Marks icon 3, and moves focus to the confirm field once 4 PIN digits are entered; the
		// length filter stops input going past 4.
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			EditText edit_03 = (EditText) findViewById(R.id.edit_user_input_03);
			EditText edit_04 = (EditText) findViewById(R.id.edit_user_input_04);

			if (s.length() > 0) {
				user_input_check3.setSelected(true);
			} else {
				user_input_check3.setSelected(false);
			}

			if (edit_03.getText().length() >= 4) {
				edit_04.requestFocus();
			}
		}
	};

	// 비밀번호 확인 입력시
	final TextWatcher mTextWatcher_04 = new TextWatcher() {
		// Only toggles icon 4; this last field is submitted by Enter or the login button.
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			if (s.length() > 0) {
				user_input_check4.setSelected(true);
			} else {
				user_input_check4.setSelected(false);
			}
		}
	};

}
