/*
 * Shows a login form in a translucent, dimmed dialog on top of an owner activity, checks and
 * hashes the entered credentials, and runs the login in a BackgroundWorker. onCreate reads the
 * owner activity's "from" extra, wires the buttons and, when saved member credentials exist, calls
 * login() at once. login() disables the login button, shows an Indicator and hands the work to
 * LoginMemberBackgroundWork. On success it opens a legal agreement page in a browser or starts
 * WMyCGVReservInfoActivity according to the "from" value, then finishes the owner activity and the
 * dialog; on error it re-enables the button and shows an alert. The dialog needs an owner activity
 * set before it is shown, because onCreate and every close path call getOwnerActivity().
 */
package com.syderel.cgv.movieapp.widget.kit.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.Indicator;
import com.syderel.cgv.movieapp.dto.LoginMember;
import com.syderel.cgv.movieapp.legacy.login.LoginMemberBackgroundWork;
import com.syderel.cgv.movieapp.widget.kit.activity.WLoginActivity;
import com.syderel.cgv.movieapp.widget.kit.activity.WMyCGVReservInfoActivity;
import com.syderel.cgv.movieapp.widget.util.LinkManager;

import java.util.List;

public class WLoginDialog extends Dialog{

	private final String TAG = "WLoginDialog";

	/**
	 * Self-reference set in onCreate; the anonymous listeners use it to reach the owner activity,
	 * so they depend on onCreate having run.
	 */
	private WLoginDialog wLoginDialog;
    private EditText etID,etPWD;

    private Button btnCancel;
    private Button btnCancel2;
    private Button refresh;
    private Button btnMemLogin;

    private CheckBox cbAutoLogin;
    private LinearLayout main;
    private LinearLayout error;
    private LinearLayout goApp;

    private RelativeLayout titTicket;
    private RelativeLayout titSeat;

    private Indicator indicator;
    private String errorMsg;
    private Context context;
    /**
     * Holds the owner activity's intent after onCreate, and is later overwritten with the outgoing
     * intent for WMyCGVReservInfoActivity in login's completion.
     */
    Intent intent = null;
    private CommonDatas commonDatas;

    /**
     * The owner intent's "from" extra, or null when the extra is missing; only "seat" and "ticket"
     * start an activity after a successful login.
     */
    private String widget_from ="";


    public WLoginDialog(Context context) {
        // The translucent no-title theme leaves the dialog window without a frame, so the owner
        // activity shows through the dimming set up in onCreate.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        // Shared singleton that supplies the saved id, password, password hashes and auto-login
        // flag used for auto-login and for reusing stored hashes.
        this.commonDatas = CommonDatas.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wLoginDialog = this;

        // A fresh LayoutParams replaces the window attributes: FLAG_DIM_BEHIND with dimAmount 0.8
        // darkens what is behind by 80%, and Gravity.TOP pins the window to the top.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        lpWindow.gravity = Gravity.TOP;

        getWindow().setAttributes(lpWindow);
        setContentView(R.layout.widget_login_dialog);

        // Throws if no owner activity was set; getStringExtra returns null when the intent carries
        // no "from".
        intent = getOwnerActivity().getIntent();
        widget_from = intent.getStringExtra("from");

        main = (LinearLayout)findViewById(R.id.main);
        error = (LinearLayout)findViewById(R.id.error);
        goApp = (LinearLayout)findViewById(R.id.goApp);
        goApp.setClickable(true);

        // Opens the app through LinkManager and then closes both this dialog and its owner
        // activity, ending the widget flow.
        goApp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LinkManager.goApp(context);
				dismiss();
				wLoginDialog.getOwnerActivity().finish();
			}
		});

        //Header 가 Ticket 인지 좌석 인지 구분하기 위해..
        titTicket = (RelativeLayout)findViewById(R.id.titTicket);
        titSeat = (RelativeLayout)findViewById(R.id.titSeat);

        // The header follows the static WLoginActivity.from, not the intent extra; for any other
        // value both headers keep their layout visibility.
        if("ticket".equals(WLoginActivity.from)){
        	titTicket.setVisibility(View.VISIBLE);
			titSeat.setVisibility(View.GONE);
		}else if("seat".equals(WLoginActivity.from)){
			titTicket.setVisibility(View.GONE);
			titSeat.setVisibility(View.VISIBLE);
		}

        indicator = new Indicator(context);

        btnCancel = (Button)findViewById(R.id.btnCancel);
        btnCancel2 = (Button)findViewById(R.id.btnCancel2);
        refresh = (Button)findViewById(R.id.refresh);
        // Retries by running the login button's click. btnMemLogin is assigned later in onCreate,
        // but a click can only arrive after onCreate returns.
        refresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnMemLogin.performClick();
            }
        });

		etID = (EditText)findViewById(R.id.etID);
        // Private IME options are read only by input methods that recognise them; the others
        // ignore the string.
        etID.setPrivateImeOptions("defaultInputmode=english;");
        etPWD = (EditText)findViewById(R.id.etPWD);
        etPWD.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacts only to the key-up of Enter, so one press logs in once rather than on
				// both down and up; returning false lets every other key reach the field.
				if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    login();
                    return true;
                } else {
                    return false;
                }
			}
		});
        btnMemLogin = (Button)findViewById(R.id.btnMemLogin);
        cbAutoLogin = (CheckBox) findViewById(R.id.cbAutoLogin);


        // Both cancel buttons finish the owner activity as well as the dialog, so no empty
        // translucent activity is left on screen.
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                wLoginDialog.getOwnerActivity().finish();

                dismiss();
            }
        });

        btnCancel2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                wLoginDialog.getOwnerActivity().finish();
            	dismiss();
            }
        });


        btnMemLogin.setClickable(true);
        btnMemLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                login();
            }
        });



        CJLog.d(TAG, "CommonDatas.getInstance().isAutoLogin() : " + commonDatas.isAutoLogin());
        // Auto-login fills the fields and logs in only for a member: a saved id and no saved ipin.
        // A saved ssn without an id counts as a non-member and is skipped, as is any other mix.
        if (commonDatas.isAutoLogin()) {

            CJLog.d(TAG, "checkLogin..... getUserId : " + commonDatas.getUserId());
            CJLog.d(TAG, "checkLogin..... getUserIpin : " + commonDatas.getUserIpin());
            CJLog.d(TAG, "checkLogin..... StringUtil.isNullOrEmpty(getUserId()) : " + StringUtil.isNullOrEmpty(commonDatas.getUserId()));
            CJLog.d(TAG, "checkLogin..... StringUtil.isNullOrEmpty(getUserIpin()) : " + StringUtil.isNullOrEmpty(commonDatas.getUserIpin()));
            if (!StringUtil.isNullOrEmpty(commonDatas.getUserId()) && StringUtil.isNullOrEmpty(commonDatas.getUserIpin())) {
                //회원...
                CJLog.d(TAG, "Member... Excute Auto Login");
                String saveid = commonDatas.getUserId();
                String savepassword = commonDatas.getUserPassword();
                etID.setText(saveid);
                // The saved password put here is the value login() later compares against, so
                // login() reuses the stored hashes instead of hashing it again.
                etPWD.setText(savepassword);
                login();

            }else if(StringUtil.isNullOrEmpty(commonDatas.getUserId()) && !StringUtil.isNullOrEmpty(commonDatas.getUserSsn())) {
                //비회원..
                CJLog.d(TAG, "Non-Member... Do Not Auto Login");
            }else{
                CJLog.d(TAG, "??? Do Not Auto Login");
            }
        }

    }

    /**
     * Clears both input fields.
     */
    private void initEditText() {

        etID.setText("");

        etPWD.setText("");
    }


    /**
     * Back closes the dialog and also finishes the owner activity, like the cancel buttons.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
        getOwnerActivity().finish();
    }


    private void login() {
        CJLog.d(TAG, "Enter login()");
        String userID = etID.getText().toString();
        // Trims both inputs, so an entry of only spaces becomes empty and fails the checks below.
        if (userID != null && userID.length() > 0) {
            userID = userID.trim();
        }

        String userPW = etPWD.getText().toString();
        if (userPW != null && userPW.length() > 0) {
            userPW = userPW.trim();
        }
        CJLog.d(TAG, "userID=[" + userID + "]");

        // 유효성 검증
        if (StringUtil.isNullOrEmpty(userID)) {
            AppUtil.Info(context, null, context.getResources().getString(R.string.check_login_id_pwd), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            return;
        }

        if (StringUtil.isNullOrEmpty(userPW)) {
            AppUtil.Info(context, null, context.getResources().getString(R.string.check_login_id_pwd), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            return;
        }

        CJLog.d(TAG, "Enter Call indicator.show();");
        indicator.show();

        String userPW2 = "";
        // If auto-login is on and the password field still holds the saved value, that value and
        // the saved second hash are sent as they are. Otherwise userPW2 = SHA-256 of the MD5 of
        // the raw password, and userPW = SHA-256 of the raw password. userPW2 must be computed
        // first, because the next line overwrites userPW with its hash.
        if (commonDatas.isAutoLogin() && userPW.equals(commonDatas.getUserPassword())) {
            userPW = commonDatas.getUserPassword();
            userPW2 = commonDatas.getUserPassword2();
        } else {
            userPW2 = CommonUtil.getSha256Str(CommonUtil.getMd5Str(userPW));
            userPW = CommonUtil.getSha256Str(userPW);
        }


        //버튼 중복 클릭 차단 조치
        btnMemLogin.setEnabled(false);

        // Sends the id, both password values and the auto-login checkbox state; the button stays
        // disabled until onError re-enables it, since completion closes the dialog.
        BackgroundWorker worker = new BackgroundWorker();
        worker.execute(new LoginMemberBackgroundWork(userID, userPW, userPW2, cbAutoLogin.isChecked()),
                new BackgroundWorker.BackgroundWorkEventListener() {
                    @Override
                    public void onComplete(int backgroundWorkId, List<BackgroundWorker.BackgroundWorkResult> resultList) {

                        // Reads only the first result of the work; the LoginMember DTO may be
                        // null, and the checks below treat null as the normal path.
                        HttpBackgroundWorkResult workResult = (HttpBackgroundWorkResult) resultList.get(0).getResult();
                        LoginMember responseDto = (LoginMember) workResult.getResponseDto();


                        // A minor-agreement flag of "N" opens the legal agreement page with the
                        // id, re-read from the field, AES-encrypted and URL-encoded; if encryption
                        // fails, an empty id is appended.
                        if (responseDto != null && responseDto.getUser() != null && responseDto.getUser().getMinorAgreeInfo() != null && responseDto.getUser().getMinorAgreeInfo().equals("N")) {

                            //미성년자 서비스 동의 페이지
                            String id = etID.getText().toString().trim();
                            String encId = "";

                            try {
                                encId = AES.encrypt(id);
                                encId = StringUtil.getURLEncodingString(encId);

                            } catch (Exception e) {
                                e.printStackTrace();
                                encId = "";
                            }

                            Uri uri = Uri.parse(UrlHelper.LEGAL_AGREEMENT_PAGE+encId);
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(i);

                        }else {

                            main.setVisibility(View.VISIBLE);
                            error.setVisibility(View.GONE);

                            if("seat".equals(widget_from)){
            					CJLog.d(TAG,"Utils / WLoginDialog / seat / go - WMyCGVReservInfoActivity");
                            	// setClass makes the intent explicit, so the action string does
                            	// not decide the target. NEW_TASK allows the start from a
                            	// non-activity context, and REORDER_TO_FRONT brings an existing
                            	// instance forward instead of creating another.
                            	intent = new Intent("com.syderel.cgv.movieapp.widget.kit.activity.WMyCGVReservInfoActivity");
                            	intent.setClass(context, WMyCGVReservInfoActivity.class);
                            	intent.putExtra("from", "seat");
                            	intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                            	context.startActivity(intent);
                            }else if ("ticket".equals(widget_from)){
            					CJLog.d(TAG,"Utils / WLoginDialog / ticket / go - WMyCGVReservInfoActivity");
                            	intent = new Intent("com.syderel.cgv.movieapp.widget.kit.activity.WMyCGVReservInfoActivity");
                            	intent.setClass(context, WMyCGVReservInfoActivity.class);
                            	intent.putExtra("from", "ticket");
                            	intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                            	context.startActivity(intent);
                            }
                        }

                        // Every completion, whichever branch ran above, dismisses the indicator
                        // and finishes both the owner activity and the dialog.
                        if (indicator != null) {
                            indicator.dismiss();
                        }

                        wLoginDialog.getOwnerActivity().finish();
                        dismiss();
                    }

                    @Override
                    public void onPreExecute(int backgroundWorkId) {

                    }

                    @Override
                    public void onError(int backgroundWorkId, int errorType, Exception ex) {
                        // Hides the indicator and re-enables the button so the user can try again
                        // after the alert.
                        indicator.dismiss();
                        btnMemLogin.setEnabled(true);
                        if (ex instanceof ServerMessageException) {
                            ServerMessageException smex = (ServerMessageException) ex;
                            // Server code "0005" shows the server message; its OK button opens the
                            // service agreement page and then closes the indicator, the owner
                            // activity and the dialog.
                            if (!StringUtil.isNullOrEmpty(smex.getCode()) && smex.getCode().equals("0005")) {

                                AppUtil.Info(getContext(), getContext().getString(R.string.alert_info), ex.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        dialog.dismiss();

                                        String id = etID.getText().toString().trim();
                                        String encId = "";
                                        String url = "";

                                        try {
                                            encId = AES.encrypt(id);
                                            encId = StringUtil.getURLEncodingString(encId);
                                            // The encrypted page is used only when encryption and
                                            // URL encoding both succeed; otherwise the catch
                                            // switches to the plain page with the raw trimmed id.
                                            url  = UrlHelper.CGV_SERVICE_AGREEMENT_ENCRYPTION_PAGE;

                                        } catch (Exception e) {
                                            e.printStackTrace();

                                            // the unencrypted agreement page takes the plain id
                                            encId = id;
                                            url  = UrlHelper.CGV_SERVICE_AGREEMENT_PAGE;
                                        }

                                        Uri uri = Uri.parse(url + encId);
                                        Intent i2 = new Intent(Intent.ACTION_VIEW, uri);
                                        context.startActivity(i2);

                                        if (indicator != null) {
                                            indicator.dismiss();
                                        }

                                        wLoginDialog.getOwnerActivity().finish();

                                        dismiss();

                                    }
                                });

                            } else {

                                // For other server errors, a null or empty message is replaced by
                                // the "login info not found" string.
                                String msg = ex.getMessage();
                                if (StringUtil.isNullOrEmpty(ex.getMessage())) {
                                    msg = getContext().getString(R.string.login_info_not_found);
                                }

                                AppUtil.Error(context, msg, false, false);
                            }
                        } else {
                            // Exceptions that are not server messages show their own message,
                            // which may be null.
                            AppUtil.Error(context, ex.getMessage(), false, false);
                        }
                    }
                });

    }


    /**
     * Shows an AlertDialog with the title and message only when they are non-empty, and an OK
     * button only when a listener is given. The message view is resized to 15dip after show(),
     * since the AlertDialog builds its content only when shown. Any exception is swallowed, so a
     * failure shows nothing.
     */
    public void Info(Context c, String title, String message, DialogInterface.OnClickListener listener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(c);

            if (!StringUtil.isNullOrEmpty(title))
                builder.setTitle(title);
            if (!StringUtil.isNullOrEmpty(message))
                builder.setMessage(message);

            if (listener != null) builder.setPositiveButton(android.R.string.ok, listener);

            Dialog dialog = builder.create();
            if (dialog != null) dialog.show();

            TextView message2 = (TextView) dialog.findViewById(android.R.id.message);
            message2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        } catch (Exception e) {
        }
    }
    public void setOnClickListener(DialogInterface.OnClickListener listener) {

    }

}
