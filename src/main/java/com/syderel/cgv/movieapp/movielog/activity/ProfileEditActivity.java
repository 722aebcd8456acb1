/*
 * Lets the signed-in user change their profile picture, nickname and profile-information consent,
 * then saves them to the server and finishes with a result. On start the screen fetches the
 * profile and then the consent flag, and fills in the views. The confirm button saves the consent
 * first; its completion in onComplete chooses how the profile is saved: with no image, with the
 * existing URL, or after uploading a newly cropped picture. Picked or captured pictures pass
 * through the crop screen before they are shown and marked for upload. The fields isDelete,
 * isEditProfileImage and mSelectedImagePath carry the user's image choices from the dialog and the
 * crop result through to that final save.
 */
package com.syderel.cgv.movieapp.movielog.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.braroza.android.movieapp.R;
import com.braroza.movieapp.phototicket.ui.tedpermission.PermissionListener;
import com.braroza.movieapp.phototicket.ui.tedpermission.TedPermission;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.ActionBarManager;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.MultipartFileUpload;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.Indicator;
import com.syderel.cgv.movieapp.dto.movielog.GetUserProfileInfoAgree;
import com.syderel.cgv.movieapp.legacy.movielog.GetUserProfileInfoAgreeBackgroundWork;
import com.syderel.cgv.movieapp.legacy.movielog.UpdateUserProfileInfoAgreeBackgroundWork;
import com.syderel.cgv.movieapp.movielog.data.MovieLogGetProfile;
import com.syderel.cgv.movieapp.movielog.parser.MovieLogGetProfileParser;
import com.syderel.cgv.movieapp.movielog.parser.MovieLogUpdateProfileParser;
import com.syderel.cgv.movieapp.provider.CGVFileProvider;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.List;

/**
 * Also acts as the BackgroundWorker listener, so both consent transactions report back through
 * onPreExecute, onComplete and onError.
 */
public class ProfileEditActivity extends BaseActivity implements View.OnClickListener ,BackgroundWorker.BackgroundWorkEventListener{
    private ImageView   mProfileImg;
    private MovieLogGetProfile mProfile;
    private TextView    mIdText;
    private EditText    mNickNameEdit;
    private ImageView   mNickNameCheck;
    private ActionBarManager mActionBarMgr;
    /**
     * Holds the server image URL after the profile loads, and the local file path once a cropped
     * picture exists; saveImage replaces it with the temp upload file path.
     */
    private String      mSelectedImagePath;
    private MultipartFileUpload mFileUpload;
    private Indicator mIndicator;
    private CommonDatas mCommonData;
    /**
     * Target of the camera capture and source for cropping. It is saved in the instance state
     * because the camera screen may outlive this activity.
     */
    private Uri mImageCaptureUri;
    private final String TAG = getClass().getSimpleName();
    private final int SELECT_GALLERY = 100;
    private final int SELECT_CAMERA = 200;

    private BackgroundWorker backgroundWorker;
    /**
     * Set by the dialog's delete choice and cleared by a new crop result. When set, modifyProfile
     * sends an empty image URL and stores an empty image locally.
     */
    private boolean isDelete = false;
    /**
     * Set only after a crop succeeds; tells onComplete that the picture must be uploaded instead
     * of reusing the server URL.
     */
    private boolean isEditProfileImage = false;

    // 프로필 수정시, 프로필 정보 이용 전체동의(선택) 값 변경까지 완료되었는지 체크
    private boolean mIsEditProfileFinish = false;

    /* transaction id start */
    private static final int TRANSACION_ID_GET_PROFILE_AGREE = 1000;
    /**
     * Transaction ids register the work with backgroundWorker and route the result in onComplete.
     */
    private static final int TRANSACION_ID_UPDATE_PROFILE_AGREE = 2000;

    /* transaction id end */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActionBarMgr = ActionBarManager.getInstance(getApplication());
        mActionBarMgr.changeItem(this,ActionBarEventHandler.ActionBarEvent.CHANGE_RIGHT_FIRST_ICON,View.GONE);
        mCommonData = CommonDatas.getInstance(4);

        // Must exist before getProfile runs, because a successful profile load immediately queues
        // the consent query on it.
        backgroundWorker = new BackgroundWorker();

        initLayout();

        getProfile();
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the camera Uri so that SELECT_CAMERA in onActivityResult can still crop the
        // captured file after the activity is recreated; without it cropImage receives null and
        // does nothing.
        if(savedInstanceState.containsKey(TAG)){
            mImageCaptureUri = Uri.parse(savedInstanceState.getString(TAG));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        if(mImageCaptureUri != null){
            outState.putString(TAG, mImageCaptureUri.toString());
        }
    }

    /**
     * Loads the profile through the parser's callback. Only on success does it chain the consent
     * query, so the radio group is never filled when the profile load fails.
     */
    public void getProfile()
    {
        MovieLogGetProfileParser parser = new MovieLogGetProfileParser();
        parser.communicate((mapper, errorCode) -> {
            if(errorCode == 0)
            {
                mProfile = parser.getProfile();
                executeGetProfileAgree();
            }else{
            String errorMsg = null;
            if(!StringUtil.isNullOrEmpty(parser.getErrorMsg())){
                errorMsg = parser.getErrorMsg();
            }
            AppUtil.Error(ProfileEditActivity.this, errorMsg,false,false);
        }
        // Runs for both outcomes; after a failure mProfile is still null, so updatelayout leaves
        // the defaults from initLayout in place.
        updatelayout();
    });
    }

    /**
     * Copies the loaded profile into the views, skipping each empty field. The id is displayed
     * through StringUtil.getSecretId rather than as returned.
     */
    public void updatelayout()
    {
        if(mProfile != null)
        {
            if(!StringUtil.isNullOrEmpty(mProfile.getProfileimgurl())){
                mSelectedImagePath = mProfile.getProfileimgurl();
                AndroidUniversalImageLoader.getInstance().loadImage(mSelectedImagePath, mProfileImg, R.drawable.noimg);
            }
            if(!StringUtil.isNullOrEmpty(mProfile.getNickname()))
            {
                mNickNameEdit.setText(mProfile.getNickname());
                // Marks the nickname check as valid because a non-empty nickname was just filled
                // in, matching what mWatcher would set.
                mNickNameCheck.setSelected(true);
            }
            if(!StringUtil.isNullOrEmpty(mProfile.getId()))
                mIdText.setText(StringUtil.getSecretId(mProfile.getId()));
        }
    }

    /**
     * Must run before getProfile, since both updatelayout and the callbacks use the views looked
     * up here.
     */
    public void initLayout()
    {
        setMainView(R.layout.profile_edit_activity, false);
        mProfileImg = (ImageView)findViewById(R.id.profileimg);
        // Default picture, shown until a server image loads or after a delete.
        mProfileImg.setImageResource(R.drawable.movielog_profile);
        mIdText     = (TextView)findViewById(R.id.idtext);
        mNickNameCheck = (ImageView)findViewById(R.id.nicknamecheck);
        mNickNameEdit = (EditText)findViewById(R.id.nicknameEdit);
        mNickNameEdit.addTextChangedListener(mWatcher);
        mIndicator = new Indicator(this);

        findViewById(R.id.editclear).setOnClickListener(this);
        findViewById(R.id.editbtn).setOnClickListener(this);
        findViewById(R.id.confirmButton).setOnClickListener(this);
    }

    /**
     * Writes the current image view contents to a temp file and uploads that file, so the uploaded
     * picture is exactly what is shown.
     */
    public void saveImage()
    {
        mSelectedImagePath = CGVFileProvider.makeImageTempFileToUpload(this, mProfileImg);
        fileUpload();
    }

    private final TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The check icon is selected for any non-empty nickname and cleared when the field is
            // empty; no other validation is done here.
            mNickNameCheck.setSelected(s.length()>0);
        }
    };

    public void loadGallery()
    {
        String[] permission;
        // From API 33 media-read permissions replace the storage permissions, so the requested set
        // depends on the running version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //Tiramisu version
            permission = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
            };
        } else {
            permission = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        TedPermission.with(this)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Clears any earlier camera Uri; the gallery's own Uri is taken from the
                        // result in onActivityResult.
                        mImageCaptureUri = null;
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
                        startActivityForResult(intent, SELECT_GALLERY);
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) { }
                })
                .setDeniedMessage(R.string.picture_access_permission)
                .setPermissions(permission)
                .check();
    }

    public void loadCamera()
    {
        String[] permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //Tiramisu version
            permission = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
            };
        } else {
            permission = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
        }
        TedPermission.with(this)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        mImageCaptureUri = null;
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Only a path in the cache directory is built here; the camera app writes
                        // the picture to it through EXTRA_OUTPUT.
                        File file = createImageFile();
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mImageCaptureUri = FileProvider.getUriForFile(ProfileEditActivity.this, CGVFileProvider.getAuthority(ProfileEditActivity.this), file);
                        } else {
                            mImageCaptureUri = Uri.fromFile(file);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                        startActivityForResult(intent, SELECT_CAMERA);
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) { }
                })
                .setDeniedMessage(R.string.picture_access_permission)
                .setPermissions(permission)
                .check();
    }

    /**
     * Shows the camera, gallery, delete and close options; every click dismisses the dialog.
     */
    public void showListDialog()
    {
        LayoutInflater factory = (LayoutInflater)getSystemService(this.LAYOUT_INFLATER_SERVICE);
        final View popup = factory.inflate(R.layout.profileedit_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.CustomAlertDialog);
        dialog.setContentView(popup);
        View.OnClickListener listener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                switch(v.getId())
                {
                    case R.id.camera:
                        loadCamera();
                        break;
                    case R.id.gallery:
                        loadGallery();
                        break;
                    // Delete changes only the preview and the flag. The server is updated only
                    // when the user confirms.
                    case R.id.delete:
                        isDelete = true;
                        mProfileImg.setImageResource(R.drawable.movielog_profile);
                        break;
                }
                dialog.dismiss();
            }
        };
        popup.findViewById(R.id.popupclose).setOnClickListener(listener);
        popup.findViewById(R.id.camera).setOnClickListener(listener);
        popup.findViewById(R.id.gallery).setOnClickListener(listener);
        popup.findViewById(R.id.delete).setOnClickListener(listener);

        dialog.show();

    }

    /**
     * Uploads the file at mSelectedImagePath and reports back through mHandler. Any upload still
     * running is cancelled first, so only the newest upload can call back.
     */
    public void fileUpload()
    {
        if(mIndicator != null && !mIndicator.isShowing()) mIndicator.show();

        if (mFileUpload != null) {
            if (!mFileUpload.isCancelled())
            mFileUpload.cancel(true);
            mFileUpload = null;
        }
        mFileUpload = new MultipartFileUpload(mHandler);
        // The file name is the last '/' segment of the path, for example "/a/b/c.jpg" gives
        // "c.jpg".
        mFileUpload.execute(UrlHelper.Builder.path("/ws3/mycgv.asmx/FileUpLoad").id(mCommonData.getUserId()).param("UpLoadType", "01").build(),
                mSelectedImagePath.split("/")[mSelectedImagePath.split("/").length-1], mSelectedImagePath);
    }

    private final Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            /* 파일업로드 응답*/
            switch(msg.what)
            {
                // The handler treats only what == 1 as the upload response, and only result code
                // "00000" as success. On success it deletes the temp file and saves the profile
                // with the returned URL; on failure it just hides the indicator.
                case 1: /* 파일 업로드 응답*/
                    if (!mFileUpload.isCancelled())
                        mFileUpload.cancel(true);
                    if("00000".equals(mFileUpload.getRes_cd()))
                    {
                        try {
                            File file = new File(mSelectedImagePath);
                            if(file.exists()) CJLog.d("asfda" , "delete"+file.delete());
                        } catch (Exception e) {}
                        modifyProfile(mFileUpload.getImageUrl());
                    }else{
                        mIndicator.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Saves the nickname and image URL, then on success updates the cached user data and finishes
     * the screen. A null URL becomes empty.
     */
    public void modifyProfile(String url)
    {
        if(url == null) url = "";
        // The image host prefix is removed before sending and added again when caching, so a
        // prefix plus "/p/1.jpg" is sent as "/p/1.jpg" and cached as the full URL.
        if(url.contains("http://img.cinema.example")) url = url.replace("http://img.cinema.example", "");
        final String tmpUrl = url;

        new MovieLogUpdateProfileParser(mNickNameEdit.getText().toString(), isDelete ? "" : url).communicate((mapper, errorCode) -> {

            MovieLogUpdateProfileParser parser = (MovieLogUpdateProfileParser) mapper;
            if (mIndicator != null && mIndicator.isShowing()) mIndicator.dismiss();
            // Success needs both a transport error code of 0 and a response code of "00000";
            // otherwise the server's message, if any, is shown and the screen stays open.
            if (errorCode == 0 && parser.getResCd().equals("00000")) {
                //응답처리
                mCommonData.setUserProfileNm(mNickNameEdit.getText().toString());
                mCommonData.setUserProfileImage(isDelete == true ? "" : "http://img.cinema.example" + tmpUrl);
                //정보 업데이트
                setLoginMenu(1);
                regFinish();
            } else {
                onDisplayAlert(parser.getResMsg());
            }
        });
    }


    /**
     * Empty server messages are only logged, so the user sees no alert in that case.
     */
    private void onDisplayAlert(String msg){
        if(!StringUtil.isNullOrEmpty(msg)){
            AppUtil.Error(ProfileEditActivity.this, msg,false,false);

        }else{
            CJLog.d(TAG, "Not existed msg of server");
        }
    }

    /**
     * Broadcasts the profile-changed action, then returns RESULT_OK. The "isEditProfileFinish"
     * extra is added only once the consent update has completed.
     */
    public void regFinish()
    {
        sendBroadcast(new Intent("com.syderel.cgv.movieapp.CHANGED_PROFILE"));

        CJLog.d(ProfileEditActivity.this.getClass().getSimpleName(), "devLog / ProfileEditActivity / regFinish / mIsEditProfileFinish : " + mIsEditProfileFinish);

        if(mIsEditProfileFinish) {
            Intent data = new Intent();
            data.putExtra("isEditProfileFinish", true);
            setResult(RESULT_OK, data);

        } else {
            setResult(RESULT_OK);
        }

        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any cancelled pick, capture or crop drops the pending Uri, so a later camera result
        // cannot reuse a stale one.
        if (resultCode != RESULT_OK) {
            if (mImageCaptureUri != null) mImageCaptureUri = null;
            return;
        }

        switch (requestCode) {
            case SELECT_GALLERY:
                // The gallery result carries the picked image Uri, which is then cropped.
                mImageCaptureUri = data.getData();
                cropImage(mImageCaptureUri);
                break;

            case SELECT_CAMERA:
                // The camera result has no data Uri; the picture is at the Uri set in loadCamera.
                cropImage(mImageCaptureUri);
                break;
            // The crop result becomes the new preview and upload source and overrides any earlier
            // delete choice.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);

                mImageCaptureUri = result.getUri();
                mProfileImg.setImageURI(mImageCaptureUri);
                mProfileImg.setScaleType(ImageView.ScaleType.FIT_XY);
                mSelectedImagePath = mImageCaptureUri.getPath();
                isEditProfileImage = true;
                isDelete = false;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        AnalyticsUtil.sendScreenName(getString(R.string.ga_movielog_edit_profile));
        GA4Util.sendScreenName(getString(R.string.ga_movielog_edit_profile));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden and the indicator and upload are released here so that neither
        // outlives the activity.
        hideSoftKeyboard();
        super.onDestroy();
        if (mIndicator != null && mIndicator.isShowing())
            mIndicator.dismiss();
        mIndicator = null;
        if(mFileUpload != null) {
            if(!mFileUpload.isCancelled()) mFileUpload.cancel(true);
            mFileUpload = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editclear:
                mNickNameEdit.setText("");
                break;
            case R.id.editbtn:
                showListDialog();
                break;
            case R.id.confirmButton:
                validateProfileAgree();
                break;
        }
    }

    /**
     * Returns "1" only when the agree button is checked; no selection counts as "0".
     */
    private String isProfileAgree() {
        RadioGroup isProfileAgreement = ((RadioGroup) findViewById(R.id.selectAgreementGroup));
        return isProfileAgreement.getCheckedRadioButtonId() == R.id.agreeButton ? "1" : "0";
    }

    private void setProfileAgreeButton(String agreeYn) {
        // A null consent value or any value other than "1" shows as disagree.
        if (agreeYn != null && agreeYn.equals("1")) {
            ((RadioGroup) findViewById(R.id.selectAgreementGroup)).check(R.id.agreeButton);
        } else {
            ((RadioGroup) findViewById(R.id.selectAgreementGroup)).check(R.id.disagressButton);
        }
    }

    private void executeGetProfileAgree() {
        backgroundWorker.addBackgroundWork(TRANSACION_ID_GET_PROFILE_AGREE, new GetUserProfileInfoAgreeBackgroundWork());
        backgroundWorker.execute(TRANSACION_ID_GET_PROFILE_AGREE, this);
    }

    /**
     * Declining consent asks for confirmation first, because the update path for "0" clears the
     * nickname and picture.
     */
    private void validateProfileAgree() {
        if(isProfileAgree().equals("0") ) {
            AlertDialogHelper.showInfo(this,
                    getString(R.string.profile_terms_agree_notice),
                    (dialogInterface, i) -> executeUpdateProfileAgree(),
                    (dialogInterface, i) -> dialogInterface.dismiss() );
        } else {
            executeUpdateProfileAgree();
        }
    }

    private void executeUpdateProfileAgree() {
        backgroundWorker.addBackgroundWork(TRANSACION_ID_UPDATE_PROFILE_AGREE, new UpdateUserProfileInfoAgreeBackgroundWork(isProfileAgree()));
        backgroundWorker.execute(TRANSACION_ID_UPDATE_PROFILE_AGREE, this);
    }

    @Override
    public void onPreExecute(int transactionId) {

    }

    @Override
    public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {
        // Both transactions come back here; the transaction id decides which branch handles them.
        CJLog.d(ProfileEditActivity.this.getClass().getSimpleName(), "devLog / ProfileEditActivity / onComplete / transactionId : " + transactionId + " / results : " + results.toString());
        if (transactionId == TRANSACION_ID_GET_PROFILE_AGREE) {
            CJLog.d(ProfileEditActivity.this.getClass().getSimpleName(), "devLog / ProfileEditActivity / onComplete / TRANSACION_ID_GET_PROFILE_AGREE");
            // Only the first result is read; its response DTO holds the stored consent value.
            GetUserProfileInfoAgree response = (GetUserProfileInfoAgree) ((HttpBackgroundWorkResult)results.get(0).getResult()).getResponseDto();
            setProfileAgreeButton(response.getAgreeYn());
        } else if (transactionId == TRANSACION_ID_UPDATE_PROFILE_AGREE) {
            CJLog.d(ProfileEditActivity.this.getClass().getSimpleName(), "devLog / ProfileEditActivity / onComplete / TRANSACION_ID_UPDATE_PROFILE_AGREE");

            // Set before any profile save so that regFinish reports that the consent update has
            // finished.
            mIsEditProfileFinish = true;

            // With consent, the choice is in this order: delete sends an empty URL, an unchanged
            // picture resends the loaded URL, and a cropped picture is uploaded first.
            if (isProfileAgree().equals("1")) {
                if (isDelete) {
                    modifyProfile("");
                } else if (!isEditProfileImage) {
                    modifyProfile(mProfile != null ? mProfile.getProfileimgurl() : null);
                } else {
                    saveImage();
                }
            } else {
                // Without consent, the picture and nickname are cleared and saved as empty values;
                // modifyProfile then reads the now empty nickname field.
                isDelete = true;
                mProfileImg.setImageResource(R.drawable.movielog_profile);
                mNickNameEdit.setText("");
                modifyProfile("");
            }
        }
    }

    @Override
    public void onError(int transactionId, int resultCode, Exception e) {
        // Both transactions share this handler and show the exception message.
        AlertDialogHelper.showInfo(this, e.getMessage());
    }

    private File createImageFile() {
        // The time in milliseconds makes each capture name distinct, for example
        // "tmp_1700_profile".
        String imageFileName = "tmp_" + System.currentTimeMillis() + "_profile";
        File imageFile = new File(getCacheDir(), imageFileName);

        return imageFile;
    }

    /**
     * Crops to a 1:1 square with flipping turned off. A null source is ignored, and the result
     * comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void cropImage(Uri sourceUri) {
        if(sourceUri != null) {
            CropImage.activity(sourceUri)
                    .setAspectRatio(1,1)
                    .setAllowFlipping(false)
                    .setCropMenuCropButtonTitle(getString(android.R.string.ok))
                    .start(this);
        }
    }
}
