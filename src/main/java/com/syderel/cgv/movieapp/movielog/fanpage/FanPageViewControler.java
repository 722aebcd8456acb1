/*
 * Binds the widgets of a comment-writing screen hosted either by an edit activity or by a modify
 * fragment, and holds the draft: the good/bad egg choice, the text, the attached picture path and
 * the SNS sharing toggles. Each constructor first looks up its views and then calls
 * setClickListener, which creates the SNS service, attaches listeners and resets the choice to
 * good. It then sets the hint, the visibility and the length limit according to whether the
 * comment is a real-view review or a reply, and finally calls setData to apply existing data. The
 * host is reached through OnControlListener for finishing, charm point requests and permission
 * results, and getControlActivity picks whichever host is set. Picture selection runs from
 * loadGallery through a permission check to a gallery pick, and makeThumbnailImageFileFromGallery
 * turns a picked-image intent into a preview. The SNS toggles delegate authorization to
 * SNSCommentService, whose callbacks set the toggle state again.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.movielog.SNSMessage;
import com.syderel.cgv.movieapp.dto.movielog.EggType;
import com.syderel.cgv.movieapp.movielog.starpoint.SNSCommentService;
import com.syderel.cgv.movieapp.movielog.starpoint.TwitterLimitedLetterAlertDialog;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class FanPageViewControler implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, SNSCommentService.OnCompletedAuthorizeSNSListener, TwitterLimitedLetterAlertDialog.OnCheckShowLimitedTextTwitterListener {

	/**
	 * Caps the number of tags getHashTag collects; its loop stops once this many have matched.
	 */
	private static final int MAX_HASH_TAG_COUNT = 100;

	/**
	 * True for a real-view comment or a real-view modify. It makes checkContentsEmpty require text
	 * alone, and it picks the message shown by showCancelPopup.
	 */
	private boolean mIsRealShowEditOrModify = false;

	/**
	 * Cleared when the charm point dialog opens and set when either button is pressed, so the
	 * dismiss listener can tell a plain dismissal from a button choice.
	 */
	private boolean mIsDialogSelected = false;
	
	private View mGoodBadSelectionLayout, mGoodLayout, mBadLayout;
	private ImageView mGoodImageView, mBadImageView;
	private TextView mGoodTextView, mBadTextView;
	private EditText mEditContents;
	
	/**
	 * Bound only by the fragment constructor, so these stay null on the activity path.
	 */
	private View mEggLayout,mSNSLayout;//fanpageModifyFragment
	private CircleImageView mProfileImageView;//fanpageModifyFragment
	private TextView mProfileName;//fanpageModifyFragment
	
	private View mPictureLayout;
	private ImageView mSelectPictureBtn;
	private ImageView mPictureView,mPictureRemoveBtn;
	private ToggleButton mFacebookBtn, mTwitterBtn;

	/**
	 * True means good; getEggPoint maps it to EggType.GOOD.point or EggType.BAD.point.
	 */
	private boolean mEggPointIsGood = true;

	/**
	 * Request code that requestGallery passes with the gallery pick intent.
	 */
	protected static final int SELECT_GALLERY = 1321;


	/**
	 * Gallery path wins over URL path in getImageFilePath. A gallery pick clears the URL path, and
	 * the remove button clears both.
	 */
	private String mSavedImageUrlFilePath, mSavedGalleryFilePath;
	/**
	 * Tags joined with ';', rebuilt from scratch on each getHashTag call.
	 */
	private String mHashTagString = "";

	private FanPageCommentData mFanPageCommentData;

	/**
	 * Exactly one of these two is set, depending on the constructor; getControlActivity tries the
	 * activity first.
	 */
	private FanPageEditCommentsActivity mFanPageEditCommentsActivity;
	private FanPageModifyFragment mFanPageModifyFragment;
	private boolean mIsFromFragment;

	/**
	 * Package-private so the permission listeners in this package can reach the host.
	 */
	OnControlListener mOnControlListener;

	private SNSCommentService snsCommentService;

	/**
	 * Limits handed to MaxPopupTextWatcher: 140 characters for real-view comments, 2000 for
	 * replies.
	 */
	protected static final int REAL_VIEW_COMMENTS_MAX_LENGTH = 140;
	protected static final int REPLY_COMMENTS_MAX_LENGTH  = 2000;



	/**
	 * Activity path: views are found directly on the activity, and the good/bad selection layout
	 * and the SNS buttons are shown or hidden one by one.
	 */
	public FanPageViewControler(FanPageEditCommentsActivity fanPageEditCommentsActivity, FanPageCommentData FanPageCommentData){
		this.mFanPageCommentData = FanPageCommentData;
		this.mIsFromFragment = false;
		mFanPageEditCommentsActivity = fanPageEditCommentsActivity;
		mOnControlListener = fanPageEditCommentsActivity;
		mGoodBadSelectionLayout = mFanPageEditCommentsActivity.findViewById(R.id.good_bad_selection_layout);
		mGoodLayout = mFanPageEditCommentsActivity.findViewById(R.id.good_layout);
		mBadLayout = mFanPageEditCommentsActivity.findViewById(R.id.bad_layout);
		mGoodImageView = (ImageView)mFanPageEditCommentsActivity.findViewById(R.id.good_image);
		mGoodTextView = (TextView)mFanPageEditCommentsActivity.findViewById(R.id.good_text);
		mBadImageView = (ImageView)mFanPageEditCommentsActivity.findViewById(R.id.bad_image);
		mBadTextView = (TextView)mFanPageEditCommentsActivity.findViewById(R.id.bad_text);

		View childView = mFanPageEditCommentsActivity.findViewById(R.id.edit_contents);
		// The cast to DispatchBackKeyEditText is made only after the instanceof check passes.
		if(childView instanceof EditText){
			mEditContents = (DispatchBackKeyEditText)childView;
		}
		
		mPictureLayout = mFanPageEditCommentsActivity.findViewById(R.id.picture_layout);
		mSelectPictureBtn = (ImageView)mFanPageEditCommentsActivity.findViewById(R.id.select_picture);
		mPictureView = (ImageView)mFanPageEditCommentsActivity.findViewById(R.id.picture_view);
		mPictureRemoveBtn = (ImageView)mFanPageEditCommentsActivity.findViewById(R.id.picture_remove);
		mFacebookBtn = (ToggleButton) mFanPageEditCommentsActivity.findViewById(R.id.facebook_btn);
		mTwitterBtn = (ToggleButton) mFanPageEditCommentsActivity.findViewById(R.id.twitter_btn);


		// Must follow the view lookups, because it attaches listeners to those views and paints
		// the egg views through makeGoodSelect.
		setClickListener();
		
		// Only REAL_VIEW_COMMENTS shows the egg choice and the SNS buttons and gets the 140 limit;
		// every other edit type hides them and gets 2000.
		if(this.mFanPageCommentData.getFanPageEditType() == FanPageEditType.REAL_VIEW_COMMENTS){
			//실관람평 edittext 변경
			mIsRealShowEditOrModify = true;
			mEditContents.setHint(getControlActivity().getString(R.string.fan_page_edit_hint));
			mGoodBadSelectionLayout.setVisibility(View.VISIBLE);
			mFacebookBtn.setVisibility(View.VISIBLE);
			mTwitterBtn.setVisibility(View.VISIBLE);

			//글자수 제한
			mEditContents.addTextChangedListener(new MaxPopupTextWatcher(getControlActivity(), mEditContents, REAL_VIEW_COMMENTS_MAX_LENGTH, getControlActivity().getString(R.string.fan_page_edit_max, Integer.toString(REAL_VIEW_COMMENTS_MAX_LENGTH))));

		}else{
			//답글 edittext 변경
			String hintText = this.mFanPageCommentData.getFanPageEditType() == FanPageEditType.REAL_VIEW_COMMENTS_REPLY ? getControlActivity().getString(R.string.fan_page_real_view_reply_hint) : getControlActivity().getString(R.string.fan_page_reply_hint);
			// REAL_VIEW_COMMENTS_REPLY gets the real-view reply hint; any other non-real-view type
			// gets the plain reply hint.
			mIsRealShowEditOrModify = false;
			mEditContents.setHint(hintText);
			mGoodBadSelectionLayout.setVisibility(View.GONE);
			mFacebookBtn.setVisibility(View.GONE);
			mTwitterBtn.setVisibility(View.GONE);

			//글자수 제한 
			mEditContents.addTextChangedListener(new MaxPopupTextWatcher(getControlActivity(), mEditContents, REPLY_COMMENTS_MAX_LENGTH, getControlActivity().getString(R.string.fan_page_edit_max, Integer.toString(REPLY_COMMENTS_MAX_LENGTH))));

		}

		//data
		setData();

	}
	/**
	 * Fragment path: the fragment's view must already exist, since every lookup goes through
	 * getView(). Here the whole egg and SNS layouts are toggled, and the profile row is filled in.
	 */
	public FanPageViewControler(FanPageModifyFragment fanPageModifyFragment, FanPageCommentData FanPageCommentData){
		this.mFanPageCommentData = FanPageCommentData;
		this.mIsFromFragment = true;
		mFanPageModifyFragment = fanPageModifyFragment;
		mOnControlListener = fanPageModifyFragment;
		mEggLayout = mFanPageModifyFragment.getView().findViewById(R.id.egg_layout);
		mSNSLayout = mFanPageModifyFragment.getView().findViewById(R.id.sns_layout);
		mGoodLayout = mFanPageModifyFragment.getView().findViewById(R.id.good_layout);
		mBadLayout = mFanPageModifyFragment.getView().findViewById(R.id.bad_layout);
		mGoodImageView = (ImageView)mFanPageModifyFragment.getView().findViewById(R.id.good_image);
		mGoodTextView = (TextView)mFanPageModifyFragment.getView().findViewById(R.id.good_text);
		mBadImageView = (ImageView)mFanPageModifyFragment.getView().findViewById(R.id.bad_image);
		mBadTextView = (TextView)mFanPageModifyFragment.getView().findViewById(R.id.bad_text);

		mEditContents = (EditText)mFanPageModifyFragment.getView().findViewById(R.id.edit_contents);
		mPictureLayout = mFanPageModifyFragment.getView().findViewById(R.id.picture_layout);
		mSelectPictureBtn = (ImageView)mFanPageModifyFragment.getView().findViewById(R.id.select_picture);
		mPictureView = (ImageView)mFanPageModifyFragment.getView().findViewById(R.id.picture_view);
		mPictureRemoveBtn = (ImageView)mFanPageModifyFragment.getView().findViewById(R.id.picture_remove);
		mFacebookBtn = (ToggleButton) mFanPageModifyFragment.getView().findViewById(R.id.facebook_btn);
		mTwitterBtn = (ToggleButton) mFanPageModifyFragment.getView().findViewById(R.id.twitter_btn);
		mProfileImageView = (CircleImageView) mFanPageModifyFragment.getView().findViewById(R.id.img_profile);
		mProfileName = (TextView) mFanPageModifyFragment.getView().findViewById(R.id.profile_name_text);

		setClickListener();
		
		// getProfileImage may rewrite the stored profile URL on its first call, so the second call
		// reads the prefixed value.
		if(!StringUtil.isNullOrEmpty(getProfileImage())) {
			AndroidUniversalImageLoader.getInstance().loadImage(getProfileImage(), mProfileImageView, R.drawable.rating_profile);
		}
		
		setProfileName();

		if(this.mFanPageCommentData.getFanPageModifyType() == FanPageModifyType.REAL_VIEW_MODIFY_COMMENTS){
			//실관람평 edittext 변경
			mIsRealShowEditOrModify = true;
			mEditContents.setHint(getControlActivity().getString(R.string.fan_page_edit_hint));
			mEggLayout.setVisibility(View.VISIBLE);
			mSNSLayout.setVisibility(View.VISIBLE);
			//글자수 제한
			mEditContents.addTextChangedListener(new MaxPopupTextWatcher(getControlActivity(), mEditContents, REAL_VIEW_COMMENTS_MAX_LENGTH, getControlActivity().getString(R.string.fan_page_edit_max, Integer.toString(REAL_VIEW_COMMENTS_MAX_LENGTH))));

		}else{
			//답글 edittext 변경
			String hintText = this.mFanPageCommentData.getFanPageModifyType() == FanPageModifyType.REAL_VIEW_MODIFY_COMMENTS_REPLY ? getControlActivity().getString(R.string.fan_page_real_view_reply_hint) : getControlActivity().getString(R.string.fan_page_reply_hint);
			mIsRealShowEditOrModify = false;
			mEditContents.setHint(hintText);
			mEggLayout.setVisibility(View.GONE);
			mSNSLayout.setVisibility(View.GONE);

			//글자수 제한 
			mEditContents.addTextChangedListener(new MaxPopupTextWatcher(getControlActivity(), mEditContents, REPLY_COMMENTS_MAX_LENGTH, getControlActivity().getString(R.string.fan_page_edit_max, Integer.toString(REPLY_COMMENTS_MAX_LENGTH))));

		}

		//data
		setData();
	}

	/**
	 * Each constructor calls this, so the egg choice always starts as good before setData runs.
	 */
	private void setClickListener(){

		snsCommentService = new SNSCommentService(getControlActivity(), this);
		mGoodLayout.setOnClickListener(this);
		mBadLayout.setOnClickListener(this);
		mSelectPictureBtn.setOnClickListener(this);
		mPictureRemoveBtn.setOnClickListener(this);
		mFacebookBtn.setOnCheckedChangeListener(this);
		mTwitterBtn.setOnCheckedChangeListener(this);

		makeGoodSelect();
	}

	//data 초기화 수정데이터
	public void setData(){
		if(mFanPageCommentData != null){
			if(!StringUtil.isNullOrEmpty(mFanPageCommentData.getContents())){
				mEditContents.setText(mFanPageCommentData.getContents());
			}
			if(!StringUtil.isNullOrEmpty(mFanPageCommentData.getEggPoint()) && EggType.BAD.point.equals(mFanPageCommentData.getEggPoint())){
				makeBadSelect();
			}
			if(!StringUtil.isNullOrEmpty(mFanPageCommentData.getModifySavedImageUrl()) && URLUtil.isValidUrl(mFanPageCommentData.getModifySavedImageUrl())){
				setSavedImageUrlPicture(mFanPageCommentData.getModifySavedImageUrl());
			}
			
		}
	}

	/**
	 * The flag and both icon and color pairs change together, so the screen always matches what
	 * getEggPoint returns.
	 */
	private void makeGoodSelect(){
		mEggPointIsGood = true;
		mGoodImageView.setImageResource(R.drawable.img_good_on);
		mGoodTextView.setTextColor(getControlActivity().getResources().getColor(R.color.solid_black));
		mBadImageView.setImageResource(R.drawable.img_bad_off);
		mBadTextView.setTextColor(getControlActivity().getResources().getColor(R.color.gray_color_9197a3));
	}

	private void makeBadSelect(){
		mEggPointIsGood = false;
		mGoodImageView.setImageResource(R.drawable.img_good_off);
		mGoodTextView.setTextColor(getControlActivity().getResources().getColor(R.color.gray_color_9197a3));
		mBadImageView.setImageResource(R.drawable.img_bad_on);
		mBadTextView.setTextColor(getControlActivity().getResources().getColor(R.color.solid_black));
	}

	/**
	 * Ignores null or empty input. It does not clear mSavedGalleryFilePath, so an earlier gallery
	 * pick would still come first in getImageFilePath.
	 */
	public void setSavedImageUrlPicture(String savedImageUrlFilePath){
		if(!StringUtil.isNullOrEmpty(savedImageUrlFilePath)){
			mSavedImageUrlFilePath = savedImageUrlFilePath;
			AndroidUniversalImageLoader.getInstance().loadImage(mSavedImageUrlFilePath, mPictureView);
			mPictureLayout.setVisibility(View.VISIBLE);
		}
	}

	public void setEditTextString(String editTextString){
		if(!StringUtil.isNullOrEmpty(editTextString)){
			mEditContents.setText(editTextString);
		}
	}

	/**
	 * Only when the member is logged in: the profile name is preferred, otherwise the user ID
	 * masked by StringUtil.getSecretId. When neither exists, the TextView is left unchanged.
	 */
	private void setProfileName() {
		CommonDatas commonDatas = CommonDatas.getInstance();
		String profileName = "";

		if(commonDatas.isMemberLogin()) {
			if(!StringUtil.isNullOrEmpty(commonDatas.getUserProfileNM())) {
				profileName = commonDatas.getUserProfileNM();
			} else if (!StringUtil.isNullOrEmpty(commonDatas.getUserId())) {
				profileName = StringUtil.getSecretId(commonDatas.getUserId());
			}
		}

		if(!StringUtil.isNullOrEmpty(profileName)) {
			mProfileName.setText(profileName);
		}
	}

	/**
	 * When the stored image value lacks the fixed host prefix, the prefix is prepended and written
	 * back to CommonDatas, so later calls skip it. For example, "/p.jpg" becomes prefix +
	 * "/p.jpg". Returns "" when nothing is stored.
	 */
	private String getProfileImage() {
		CommonDatas commonDatas = CommonDatas.getInstance();

		if(!StringUtil.isNullOrEmpty(commonDatas.getUserProfileImage())) {
			if(!commonDatas.getUserProfileImage().contains("http://img.cinema.example")) {
				String url = commonDatas.getUserProfileImage();
				commonDatas.setUserProfileImage("http://img.cinema.example"+url);
			}

			return commonDatas.getUserProfileImage();
		}

		return "";
	}

	//charmpoint
	public void showCharmPointDialog(String message){
		mIsDialogSelected = false;
		DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Must be set before dismiss(), which fires the dismiss listener; otherwise that
				// listener would also finish the host.
				mIsDialogSelected = true;
				dialog.dismiss();
				mOnControlListener.requestCharmPoint();
			}
		};

		DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				mIsDialogSelected = true;
				dialog.dismiss();
				makeFinish();
			}
		};

		DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if(!mIsDialogSelected){
					makeFinish();
				}
			}
		};


		AlertDialogHelper.showInfo(getControlActivity(), message, okListener,cancelListener,"추가선택", "취소", dismissListener);
	}

	/**
	 * An edit type finishes at once. For a modify type, empty text with no image finishes at once,
	 * otherwise a confirm dialog appears. If both types are null, nothing happens.
	 */
	protected void showCancelPopup(){

		if(mFanPageCommentData.getFanPageEditType() != null){
			//답글 팝업 없이 그냥 finish
			makeFinish();
		}else if(mFanPageCommentData.getFanPageModifyType() != null){
			//글자 입력/사진첨부/
			if(StringUtil.isNullOrEmpty(mEditContents.getText().toString()) && StringUtil.isNullOrEmpty(getImageFilePath())){
				makeFinish();
			}else{
				//팝업 보여주기
				String popupMessage = mIsRealShowEditOrModify ? getControlActivity().getString(R.string.real_view_cancel) : getControlActivity().getString(R.string.fan_page_comments_cancel);
				AlertDialogHelper.showInfo(getControlActivity(), popupMessage,
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//finish
						makeFinish();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}, getControlActivity().getString(R.string.confirm), getControlActivity().getString(R.string.button_cancel), new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						
					}
				});
			}
		}
	}

	private void makeFinish(){
		mOnControlListener.doFinish();
	}

	
	public interface OnControlListener{
		public void doFinish();
		public void requestCharmPoint();
		public void notAlledCameraPermission();
	}

	/**
	 * Removing the picture hides the preview and clears both paths, so getImageFilePath then
	 * returns null.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.good_layout:
			makeGoodSelect();
			break;
		case R.id.bad_layout:
			makeBadSelect();
			break;
		case R.id.select_picture:
			loadGallery();
			break;
		case R.id.picture_remove:
			mPictureLayout.setVisibility(View.GONE);
			mSavedImageUrlFilePath = "";
			mSavedGalleryFilePath = "";
			break;
		}

	}

	protected void loadGallery(){
		checkPicturePermission();
	}

	/**
	 * When CGVPermissionTool reports the permission missing, this returns without opening the
	 * gallery.
	 */
	private void checkPicturePermission(){
		if(!CGVPermissionTool.getCameraStoragePermissionCheckAndRequest(getControlActivity(), CGVPermissionTool.REQUEST_PERMISSION_PICTURE_STORAGE_FROM_FANPAGE)){
			return;
		}
		requestGallery();
	}

	/**
	 * On the fragment path the fragment starts the pick, so Android delivers the result to the
	 * fragment rather than to its activity.
	 */
	protected void requestGallery(){
		Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		if(mIsFromFragment){
			mFanPageModifyFragment.startActivityForResult(intent, SELECT_GALLERY);
		}else{
			getControlActivity().startActivityForResult(intent, SELECT_GALLERY);
		}
	}

	/**
	 * Resolves the picked content URI to a file path through the MediaStore DATA column. Any
	 * exception, such as a null intent or an empty cursor, is printed and leaves the picture state
	 * unchanged. The cursor is closed in finally.
	 */
	protected void makeThumbnailImageFileFromGallery(Intent intent){
		try {
			Uri uri = intent.getData();
			String[] projection = {MediaStore.Images.Media.DATA};
			Cursor cursor = getControlActivity().getContentResolver().query(uri, projection, null, null, null);
			String selectImagePath;
			try {
				cursor.moveToFirst();
				selectImagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
			} finally {
				cursor.close();
			}
			makeThumbNailImage(selectImagePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * A sample size of 4 decodes at a quarter of the width and height: a 4000x3000 photo gives
	 * 1000x750. The EXIF orientation is turned into degrees and the bitmap rotated; an IOException
	 * keeps the unrotated bitmap. The paths change only if decoding produced a bitmap.
	 */
	private void makeThumbNailImage(String selectImagePath){
		if(!StringUtil.isNullOrEmpty(selectImagePath)){
			BitmapFactory.Options option = new BitmapFactory.Options();
			option.inSampleSize = 4;
			Bitmap bitmap = BitmapFactory.decodeFile(selectImagePath, option);

			try {
				ExifInterface exif = new ExifInterface(selectImagePath);
				int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
				int exifDegree = ImageFileUploader.exifOrientationToDefrees(exifOrientation);
				bitmap = ImageFileUploader.rotate(bitmap, exifDegree);
			} catch (IOException e) {
				e.printStackTrace();
			}

			if(bitmap != null){
				mSavedImageUrlFilePath = "";
				mSavedGalleryFilePath = selectImagePath;
				mPictureView.setImageBitmap(bitmap);
				mPictureLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Empty strings count as absent. The order is gallery path, then URL path, then null.
	 */
	protected String getImageFilePath(){
		if(!StringUtil.isNullOrEmpty(mSavedGalleryFilePath)){
			return mSavedGalleryFilePath;
		}else if(!StringUtil.isNullOrEmpty(mSavedImageUrlFilePath)){
			return mSavedImageUrlFilePath;
		}
		return null;
	}

	protected String getGalleryImageFilePath(){
		if(!StringUtil.isNullOrEmpty(mSavedGalleryFilePath)){
			return mSavedGalleryFilePath;
		}
		return null;
	}

	protected String getSavedImageFilePath(){
		if(!StringUtil.isNullOrEmpty(mSavedImageUrlFilePath)){
			return mSavedImageUrlFilePath;
		}
		return null;
	}

	protected String getEditTextString(){
		return mEditContents.getText().toString();
	}

	protected String getEggPoint(){
		return mEggPointIsGood ? EggType.GOOD.point : EggType.BAD.point;
	}

	//return true ==> contents empty
	protected boolean checkContentsEmpty(){
		if(mIsRealShowEditOrModify){
			//글자수만 체크 
			if(StringUtil.isNullOrEmpty(mEditContents.getText().toString())){
				AlertDialogHelper.showInfo(getControlActivity(), getControlActivity().getString(R.string.confirm_starpoint_empty_contents_message), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				return true;
			}
		}else{
			//글자수, 사진첨부 동시 체크 답글
			if(StringUtil.isNullOrEmpty(mEditContents.getText().toString()) && StringUtil.isNullOrEmpty(mSavedImageUrlFilePath) && StringUtil.isNullOrEmpty(mSavedGalleryFilePath)){
				AlertDialogHelper.showInfo(getControlActivity(), getControlActivity().getString(R.string.confirm_starpoint_empty_contents_message), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				return true;
			}
		}

		return false;
	}

	/**
	 * Splits on single spaces and keeps tokens longer than one character that start with '#',
	 * joined by ';'. For example, "hi #a # #b" gives "#a;#b": the lone "#" is skipped.
	 */
	private void getHashTag(String editString){
		mHashTagString = "";
		if(editString.contains("#")){
			String[] contentsArray = editString.split(" ");
			int HashTagCount = 0;
			for(int index = 0 ; index < contentsArray.length && HashTagCount < MAX_HASH_TAG_COUNT; index++){
				String str = contentsArray[index];
				int length = str.length();
				if( !StringUtil.isNullOrEmpty(str) && (str.length() > 1) && str.charAt(0) == '#'){
					if(HashTagCount != 0){
						mHashTagString += ";" +str;
					}else{
						mHashTagString += str;
					}
					HashTagCount++;
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.facebook_btn:
			onCheckedFacebook(isChecked);
			break;
		case R.id.twitter_btn:
			onCheckedTwitter(isChecked);
			break;
		}   
	}

	public void setSNSCheckedButton(SNSCommentService.SNS sns, boolean isChecked){
		switch(sns){
		case FACEBOOK:
			mFacebookBtn.setChecked(isChecked);
			break;
		case TWITTER:
			mTwitterBtn.setChecked(isChecked);
			break;
		}
	}

	/**
	 * Returns null when neither host is set.
	 */
	private Activity getControlActivity(){
		if(mFanPageEditCommentsActivity != null){
			return mFanPageEditCommentsActivity;
		}else if(mFanPageModifyFragment != null){
			return mFanPageModifyFragment.getActivity();
		}
		return null;
	}

	public void onCheckedFacebook(boolean isChecked) {
		if( isChecked ){
			snsCommentService.setAuthroize(SNSCommentService.SNS.FACEBOOK, new SNSMessage());
		}else{
			snsCommentService.clearMessage(SNSCommentService.SNS.FACEBOOK);
		}
	}
	/**
	 * Unless the stored Twitter flag is set, the limited-letter dialog is shown first; checkShow
	 * saves the flag and authorizes, and cancel unchecks the toggle.
	 */
	public void onCheckedTwitter(boolean isChecked) {
		if( isChecked ){
			if( !CommonDatas.getInstance().getStarTwitter() ){
				showPopupLimitedTextTweet();
			}else{
				snsCommentService.setAuthroize(SNSCommentService.SNS.TWITTER, new SNSMessage());
			}
		}else{
			snsCommentService.clearMessage(SNSCommentService.SNS.TWITTER);
		}

	}

	/**
	 * Treats the keyboard as showing when the hidden strip below the visible frame is at least a
	 * tenth of the root view. For example, a bottom of 1920 with a visible bottom of 1200 gives
	 * 720, which is at least 192, so true.
	 */
	public boolean getSoftKeyboardShowing(){
		if( mEditContents != null ){
			View view = mEditContents.getRootView();
			Rect r = new Rect();
			view.getWindowVisibleDisplayFrame(r);
			int screenHeight = r.bottom;
			int heightDiff = view.getBottom() - screenHeight;

			if(heightDiff >= (view.getBottom() / 10)){
				return true;
			}
		}
		return false;
	}

	public void showSoftKeyboard(){
		if( mEditContents != null ){
			mEditContents.requestFocus();
			// Posting after requestFocus lets the focus change take effect before the input method
			// is asked to show.
			mEditContents.postDelayed(new Runnable() {
				@Override
				public void run() {
					InputMethodManager inputMethodManager = (InputMethodManager)  getControlActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
					inputMethodManager.showSoftInput(mEditContents, 0);
				}
			}, 100);
		}
	}

	/**
	 * Uses the focused view's window token; does nothing when there is no host or no focus.
	 */
	public void hideSoftKeyboard() {
		if( getControlActivity() != null && getControlActivity().getCurrentFocus() != null ){
			InputMethodManager inputMethodManager = (InputMethodManager)  getControlActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getControlActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onComplete(SNSCommentService.SNS sns) {
		setSNSCheckedButton(sns, true);
	}
	@Override
	public void onFail(SNSCommentService.SNS sns) {
		setSNSCheckedButton(sns, false);
	}
	@Override
	public void checkShow(boolean isChecked) {
		CommonDatas.getInstance().setStarTwitter(isChecked);
		snsCommentService.setAuthroize(SNSCommentService.SNS.TWITTER, new SNSMessage());
	}
	@Override
	public void limitedTextTwitterDialogCancel() {
		setSNSCheckedButton(SNSCommentService.SNS.TWITTER, false);
	}
	private void showPopupLimitedTextTweet() {
		TwitterLimitedLetterAlertDialog dialog = new TwitterLimitedLetterAlertDialog(getControlActivity());
		dialog.setOnCheckShowLimitedTextTwitterListener(this);
		dialog.show();
	}
	
	/**
	 * The message must be stored with setMessages before sendMessage sends it for that SNS.
	 */
	public void sendMessage(SNSCommentService.SNS sns, SNSMessage message){
		snsCommentService.setMessages(sns, message);
		snsCommentService.sendMessage(sns);
	}
	public SNSCommentService getSNSCommentService(){
		if( snsCommentService != null ){
			return snsCommentService;
		}
		return null;
	}
}
