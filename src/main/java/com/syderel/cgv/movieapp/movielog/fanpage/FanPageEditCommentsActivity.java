/*
 * Hosts an editor for posting a fan page comment or reply. It is configured by a
 * FanPageCommentData taken from the launching intent and shared with a FanPageViewControler, which
 * owns the views, keyboard, gallery and SNS sharing. Registering starts in requestUploadComments:
 * an attached gallery image is first uploaded through ImageFileUploader and registration resumes
 * in onFileUploadingSucccess; otherwise the edit type picks a registration method at once. Each
 * request is queued on one BackgroundWorker under a transaction id, and onComplete dispatches on
 * that id. Results return to the caller through doFinish or sendCharmEmotionPoint as an intent
 * carrying a JavaScript callback string.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.movielog.SNSMessage;
import com.syderel.cgv.movieapp.dto.movielog.ShortURL;
import com.syderel.cgv.movieapp.legacy.movielog.GetMovieGenreBackgroundWork;
import com.syderel.cgv.movieapp.legacy.movielog.GetMyCharmPointBackgroundWork;
import com.syderel.cgv.movieapp.legacy.movielog.GetShortUrlBackgroundWork;
import com.syderel.cgv.movieapp.movielog.charmpoint.GetCharmEmotionPoint;
import com.syderel.cgv.movieapp.movielog.charmpoint.GetMovieGenre;
import com.syderel.cgv.movieapp.movielog.starpoint.SNSCommentService;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

public class FanPageEditCommentsActivity extends Activity implements View.OnClickListener, FanPageViewControler.OnControlListener, BackgroundWorker.BackgroundWorkEventListener,
		ImageUploaderEventListener, DispatchBackKeyEditText.OnBackKeyListener {
	/**
	 * Transaction ids key both the queued background works and the onComplete and onError
	 * dispatch, so each must stay distinct.
	 */
	private static final int TRANSACION_ID_REG_REAL_SHOW_COMMENTS = 1000;
	private static final int TRANSACION_ID_REQUEST_CHARM_EMOTION_POINT = 2000;
	private static final int TRANSACION_ID_GET_SHORT_URL = 3000;
	private static final int TRANSACION_ID_REG_MOVIE_NEWS_COMMENTS = 4000;
	private static final int TRANSACION_ID_REG_REAL_SHOW_REPLY = 5000;
	private static final int TRANSACION_ID_REQUEST_GENRE = 6000;
    private final String TAG = getClass ().getSimpleName ();
    protected BroadcastReceiver mAppFinishReceiver = null;

	private DispatchBackKeyEditText mDispatchBackKeyEditText;

	private FanPageViewControler mFanPageViewControler;
	private FanPageCommentData mFanPageCommentData;
	private BackgroundWorker mBackgroundWorker;
	private View mParentLayout;
	private View mContentsLayout;
	private Animation mSlideDownAni;
	/**
	 * Set only from server replies in onComplete; doFinish reads it to choose between RESULT_OK
	 * and RESULT_CANCELED.
	 */
	private boolean mIsRequestSuccess = false;

	private Uri mGalleryCaptureUri;
	private ImageFileUploader mImageFileUploader;

	/**
	 * The emotion labels and genre code come from the genre reply and are held until the charm
	 * point reply arrives, when sendCharmEmotionPoint puts them into the result intent.
	 */
	private ArrayList<String> emotionItems;
	private String genreCode;

	/**
	 * True only while a gallery opened automatically from onCreate is pending; cancelling it or
	 * denying permission in that state finishes the activity instead of returning to the editor.
	 */
	private boolean mStartedCameraSelect = false;

	private TextView mRegistComments;

    /**
     * Starts true so the first onResume shows the keyboard; onPause saves the real state, so
     * coming back from the gallery or another screen restores it.
     */
    private boolean mIsShowingSoftKeyboard = true;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		// Must run before initLayout, because the view controller is built with
		// mFanPageCommentData; without the extra the field stays null.
		handleIntent(getIntent());
		initLayout();

		mBackgroundWorker = new BackgroundWorker();
		mImageFileUploader = new ImageFileUploader(this, this);

        CJLog.debug("onCreate Activity -> " + getClass ().getName ());

        // Any APP_FINISH broadcast closes this screen; the receiver is unregistered again in
        // onDestroy.
        mAppFinishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction(). equals("com.syderel.cgv.movieapp.APP_FINISH")) {
                    FanPageEditCommentsActivity.this.finish();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.syderel.cgv.movieapp.APP_FINISH");
        registerReceiver(mAppFinishReceiver, filter);

        // When the caller asked to start with the camera, the flag is cleared on the shared data
        // so it is consumed once, and mStartedCameraSelect records that a cancel should close the
        // editor.
        if (mFanPageCommentData.getWriteIsCameraClick()) {
			mFanPageCommentData.setWriteIsCameraClick(false);
			mStartedCameraSelect = true;
			mFanPageViewControler.loadGallery();
		}
	}

	public void initLayout() {
		setContentView(R.layout.fan_page_edit_comments_activity);
		// Portrait is forced only below API 26.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		mFanPageViewControler = new FanPageViewControler(this, mFanPageCommentData);
		mParentLayout = findViewById(R.id.parent_layout);
		mContentsLayout = findViewById(R.id.contents_layout);
		mRegistComments = ((TextView) findViewById(R.id.regist_comments));

		mDispatchBackKeyEditText = ((DispatchBackKeyEditText) findViewById(R.id.edit_contents));
		mDispatchBackKeyEditText.setActivity(this);

		mSlideDownAni = AnimationUtils.loadAnimation(this, R.anim.slide_down_anim);
		mSlideDownAni.setAnimationListener(mSlideDownAniListener);

		// contents_layout gets a listener with no case in onClick, so taps on the editing area are
		// consumed there and only taps on the surrounding parent_layout start the dismiss
		// animation.
		mParentLayout.setOnClickListener(this);
		mContentsLayout.setOnClickListener(this);
		mRegistComments.setOnClickListener(this);
	}

	/**
	 * When the slide-down ends, the keyboard is hidden and the whole layout is removed before the
	 * cancel popup appears, so the popup is shown with the editor already gone from view.
	 */
	Animation.AnimationListener mSlideDownAniListener = new Animation.AnimationListener() {
		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			mFanPageViewControler.hideSoftKeyboard();
			mParentLayout.setVisibility(View.GONE);
			mFanPageViewControler.showCancelPopup();
		}

		public void onAnimationRepeat(Animation animation) {
		}
	};

	@SuppressWarnings("unchecked")
	protected void handleIntent(Intent intent) {
		// The comment data is read back from the serializable extra stored under its class name.
		if (intent.hasExtra(FanPageCommentData.class.getName())) {
			mFanPageCommentData = (FanPageCommentData) intent.getSerializableExtra(FanPageCommentData.class.getName());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mIsShowingSoftKeyboard) {
            mFanPageViewControler.showSoftKeyboard();
        }
	}

    @Override
    protected void onPause() {
        super.onPause();
        mIsShowingSoftKeyboard = mFanPageViewControler.getSoftKeyboardShowing();
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Facebook SDK results go to the SNS service only when one exists; gallery results build a
		// thumbnail from the returned intent.
		if (FacebookSdk.isFacebookRequestCode(requestCode)) {
			if (mFanPageViewControler.getSNSCommentService() != null)
				mFanPageViewControler.getSNSCommentService().setActivityResult(requestCode, resultCode, intent);

		} else if (requestCode == FanPageViewControler.SELECT_GALLERY) {
			if (resultCode == Activity.RESULT_OK) {
				if (null != intent) {
					mFanPageViewControler.makeThumbnailImageFileFromGallery(intent);
					// A gallery opened automatically from onCreate left the keyboard hidden, so it
					// is shown again after a successful pick.
					if(mStartedCameraSelect)
					{
						mStartedCameraSelect = false;
                        mIsShowingSoftKeyboard = true;
						mFanPageViewControler.showSoftKeyboard();
					}
				}
			}else if(resultCode == Activity.RESULT_CANCELED && mStartedCameraSelect)
			{
				// Cancelling the automatically opened gallery ends the whole editor through
				// doFinish, which reports a cancel.
				mStartedCameraSelect = false;
                doFinish();
			}
		}
	}

	protected void onDestroy() {
		if (mFanPageViewControler.getSNSCommentService() != null) {
            mFanPageViewControler.getSNSCommentService().destroy();
		}

        // Nulling the receiver after unregistering guards against unregistering it twice.
        if (mAppFinishReceiver != null) {
            unregisterReceiver(mAppFinishReceiver);
            mAppFinishReceiver = null;
        }

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
			// The hardware back key asks for confirmation directly, while the edit text's own back
			// key goes through startFinishAnimation first.
			mFanPageViewControler.showCancelPopup();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.parent_layout:
				startFinishAnimation();
				break;
			case R.id.regist_comments:
				requestUploadComments();
				break;
		}
	}

	private void requestUploadComments() {
		// Nothing is sent while the editor is empty.
		if (!mFanPageViewControler.checkContentsEmpty()) {
			if (!StringUtil.isNullOrEmpty(mFanPageViewControler.getGalleryImageFilePath())) { // 갤러리이미지를 첨부한 경우에는 ImageFileUploader 로
																								// 갤러리 이미지를 업로드하고 신규 주소를 받아온후
																								// 등록을 한다.
				mImageFileUploader.requestFileUploadAfterCompress(mFanPageViewControler.getGalleryImageFilePath(),
						mFanPageCommentData, "");
			} else {
				// MOVIE_NEWS_REPLY and MOVIE_NEWS_REPLY_REPLY share one registration; the same
				// switch is repeated in onFileUploadingSucccess, so a new edit type must be added
				// to both.
				switch (mFanPageCommentData.getFanPageEditType()) {
					case REAL_VIEW_COMMENTS:
						regRealViewComment();
						break;
					case REAL_VIEW_COMMENTS_REPLY:
						regRealViewReplyComment();
						break;
					case MOVIE_NEWS_REPLY:
						regMovieNewsReplyComment();
						break;
					case MOVIE_NEWS_REPLY_REPLY:
						regMovieNewsReplyComment();
						break;
				}
			}
		}
	}

	/**
	 * Copies the text and egg point into the shared data before queuing, so both the SNS messages
	 * and the registration work see the current values.
	 */
	private void regRealViewComment() {
		mFanPageCommentData.setContents(mFanPageViewControler.getEditTextString());
		mFanPageCommentData.setEggPoint(mFanPageViewControler.getEggPoint());
		if (mFanPageViewControler.getSNSCommentService() != null) {
			if (mFanPageViewControler.getSNSCommentService().hasMessages(SNSCommentService.SNS.TWITTER)) {
				// Twitter needs a short link, so its work is only queued here and posted from
				// onComplete; both works are added before execute, and onComplete expects the
				// short URL result among the results for REG_REAL_SHOW_COMMENTS.
				mBackgroundWorker.addBackgroundWork(TRANSACION_ID_GET_SHORT_URL, new GetShortUrlBackgroundWork(
						UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + mFanPageCommentData.getMovieIndex()));
			}
			if (mFanPageViewControler.getSNSCommentService().hasMessages(SNSCommentService.SNS.FACEBOOK)) {
				// Facebook is sent right away with makeSNSMessage(null), without waiting for
				// registration.
				mFanPageViewControler.sendMessage(SNSCommentService.SNS.FACEBOOK, makeSNSMessage(null));
			}
		}
		mBackgroundWorker.addBackgroundWork(TRANSACION_ID_REG_REAL_SHOW_COMMENTS,
				new FanPageRegEggPointBackgroundWork(mFanPageCommentData));
		mBackgroundWorker.execute(TRANSACION_ID_REG_REAL_SHOW_COMMENTS, new BackgroundWorkEventListenerIndicatorProxy(
				this, this));
	}

	private void regRealViewReplyComment() {
		// Uses the controller's saved image path when one exists; otherwise any URL already set by
		// an image upload is kept.
		if (!StringUtil.isNullOrEmpty(mFanPageViewControler.getSavedImageFilePath())) {
			mFanPageCommentData.setSavedImageUrl(mFanPageViewControler.getSavedImageFilePath());
		}
		mFanPageCommentData.setContents(mFanPageViewControler.getEditTextString());
		mBackgroundWorker.addBackgroundWork(TRANSACION_ID_REG_REAL_SHOW_REPLY, new FanPageRealViewReplyBackgroundWork(
				mFanPageCommentData));
		mBackgroundWorker.execute(TRANSACION_ID_REG_REAL_SHOW_REPLY, new BackgroundWorkEventListenerIndicatorProxy(
				this, this));
	}

	/**
	 * Serves both news reply edit types with one background work and one transaction id;
	 * onComplete tells them apart by edit type.
	 */
	private void regMovieNewsReplyComment() {
		if (!StringUtil.isNullOrEmpty(mFanPageViewControler.getSavedImageFilePath())) {
			mFanPageCommentData.setSavedImageUrl(mFanPageViewControler.getSavedImageFilePath());
		}
		mFanPageCommentData.setContents(mFanPageViewControler.getEditTextString());
		mBackgroundWorker.addBackgroundWork(TRANSACION_ID_REG_MOVIE_NEWS_COMMENTS,
				new FanPageMovieNewsCommentBackgroundWork(mFanPageCommentData));
		mBackgroundWorker.execute(TRANSACION_ID_REG_MOVIE_NEWS_COMMENTS, new BackgroundWorkEventListenerIndicatorProxy(
				this, this));
	}

	/**
	 * Final step of the charm point chain started by requestCharmPoint. charmItems and
	 * charmChecked are parallel lists, so each label must be added beside its score, and
	 * emotionChecked pairs by index with emotionItems from the genre reply. Unlike doFinish's
	 * success path, FanPage_PostProcess is true here, and the whole comment data is sent under
	 * eggPoint.
	 */
	public void sendCharmEmotionPoint(GetCharmEmotionPoint getCharmEmotionPoint) {
		Intent intent = new Intent();
		intent.putExtra("FanPage_PostProcess", true);
		intent.putExtra("FanPage_NextCallbackFunction", mFanPageCommentData.getNextCallback());
		ArrayList<String> charmItems = new ArrayList<String>();
		ArrayList<String> charmChecked = new ArrayList<String>();
		ArrayList<String> emotionChecked = new ArrayList<String>();

		charmChecked.add(getCharmEmotionPoint.getEffect());
		charmItems.add("감독연출");
		charmChecked.add(getCharmEmotionPoint.getStory());
		charmItems.add("스토리");
		charmChecked.add(getCharmEmotionPoint.getVisual());
		charmItems.add("영상미");
		charmChecked.add(getCharmEmotionPoint.getActing());
		charmItems.add("배우연기");
		charmChecked.add(getCharmEmotionPoint.getOst());
		charmItems.add("OST");

		emotionChecked.add(getCharmEmotionPoint.getEmotion1());
		emotionChecked.add(getCharmEmotionPoint.getEmotion2());
		emotionChecked.add(getCharmEmotionPoint.getEmotion3());
		emotionChecked.add(getCharmEmotionPoint.getEmotion4());
		emotionChecked.add(getCharmEmotionPoint.getEmotion5());

		intent.putExtra("charmChecked", charmChecked);
		intent.putExtra("charmItems", charmItems);

		intent.putExtra("emtionItems", emotionItems);
		intent.putExtra("emotionChecked", emotionChecked);
		intent.putExtra("genreCode", genreCode);
		intent.putExtra("isCharmPoint", true);
		intent.putExtra("eggPoint", mFanPageCommentData);

		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Second step of the chain: keeps the five emotion labels and the genre code from the genre
	 * reply, then requests the user's charm points for the current comment index, which a
	 * successful real-view registration sets in onComplete.
	 */
	public void requestCharmEmotionPoint(GetMovieGenre getMovieGenre) {
		emotionItems = new ArrayList<String>();

		emotionItems.add(getMovieGenre.getEmotion1());
		emotionItems.add(getMovieGenre.getEmotion2());
		emotionItems.add(getMovieGenre.getEmotion3());
		emotionItems.add(getMovieGenre.getEmotion4());
		emotionItems.add(getMovieGenre.getEmotion5());
		genreCode = getMovieGenre.getGenreCode();
		mBackgroundWorker.addBackgroundWork(TRANSACION_ID_REQUEST_CHARM_EMOTION_POINT,
				new GetMyCharmPointBackgroundWork(mFanPageCommentData.getCommentIndex()));
		mBackgroundWorker.execute(TRANSACION_ID_REQUEST_CHARM_EMOTION_POINT,
				new BackgroundWorkEventListenerIndicatorProxy(this, this));

	}

	/**
	 * On success, returns RESULT_OK with FanPage_PostProcess false and the callback built in
	 * onComplete. On failure, the real-view edit types return RESULT_CANCELED with the callback
	 * replaced by javascript:fnCamBack(); other types return a bare cancel.
	 */
	public void doFinish() {
		Intent intent = new Intent();
		if (mIsRequestSuccess) {
			intent.putExtra("FanPage_PostProcess", false);
			intent.putExtra("FanPage_NextCallbackFunction", mFanPageCommentData.getNextCallback());
			setResult(RESULT_OK, intent);
		} else {
			if (mFanPageCommentData != null && mFanPageCommentData.getFanPageEditType() != null
					&& mFanPageCommentData.getFanPageEditType() == FanPageEditType.REAL_VIEW_COMMENTS
					|| mFanPageCommentData.getFanPageEditType() == FanPageEditType.REAL_VIEW_COMMENTS_REPLY) {
				mFanPageCommentData.setNextCallback("javascript:fnCamBack()");
				intent.putExtra("FanPage_NextCallbackFunction", mFanPageCommentData.getNextCallback());
				setResult(Activity.RESULT_CANCELED, intent);
			} else {
				setResult(Activity.RESULT_CANCELED);
			}
		}
		finish();
	}

	@Override
	public void requestCharmPoint() {
		// First step of the charm point chain: looks up the genre by movie index, and onComplete
		// continues the chain.
		mBackgroundWorker.addBackgroundWork(TRANSACION_ID_REQUEST_GENRE, new GetMovieGenreBackgroundWork(
				mFanPageCommentData.getMovieIndex()));
		mBackgroundWorker.execute(TRANSACION_ID_REQUEST_GENRE, new BackgroundWorkEventListenerIndicatorProxy(this, this));
	}

	@Override
	public void notAlledCameraPermission() {
		// A permission denial closes the editor only when the gallery was opened automatically;
		// otherwise the user stays in the editor.
		if(mStartedCameraSelect)
		{
			mStartedCameraSelect = false;
			doFinish();
		}
	}

	public void onPreExecute(int backgroundWorkId) {

	}

	/**
	 * Dispatches on the id passed to execute; for the genre, charm point, news and reply ids, only
	 * the first result is read.
	 */
	public void onComplete(int backgroundWorkId, List<BackgroundWorker.BackgroundWorkResult> results) {
		// On success a real-view comment stores the new egg table index as the comment index and
		// may show the charm point dialog, but it does not finish; mIsRequestSuccess lets a later
		// doFinish report success.
		if (backgroundWorkId == TRANSACION_ID_REG_REAL_SHOW_COMMENTS) {
			for (BackgroundWorker.BackgroundWorkResult item : results) {
				if (item.getBackgroundWorkId() == TRANSACION_ID_GET_SHORT_URL) {
					ShortURL shortUrl = (ShortURL) ((HttpBackgroundWorkResult) item.getResult()).getResponseDto();
					mFanPageViewControler.sendMessage(SNSCommentService.SNS.TWITTER,
							makeSNSMessage(shortUrl.getShortUrl()));
				} else if (item.getBackgroundWorkId() == TRANSACION_ID_REG_REAL_SHOW_COMMENTS) {
					FanPageRealShowResponseDTO responseDTO = (FanPageRealShowResponseDTO) ((HttpBackgroundWorkResult) item
							.getResult()).getResponseDto();
					// -1 is the fallback, so only a code that parses to 0 counts as success.
					if (CommonUtil.parseInt(responseDTO.getHomeResultCode(), -1) == 0) {
						mFanPageCommentData.setCommentIndex(responseDTO.getEggTableIndex());
						if (!StringUtil.isNullOrEmpty(responseDTO.getHomeResultMessage())) {
							mFanPageViewControler.showCharmPointDialog(responseDTO.getHomeResultMessage());
						}
						mIsRequestSuccess = true;
						if (!StringUtil.isNullOrEmpty(mFanPageCommentData.getNextCallback())) {
							// Example: callback fnDone, index 123 and contents hi give
							// javascript:fnDone("123","hi","C"), with the contents URL-encoded.
							String callback = "javascript:" + mFanPageCommentData.getNextCallback() + "(\""
									+ mFanPageCommentData.getCommentIndex() + "\",\""
									+ StringUtil.getURLEncodingString(mFanPageCommentData.getContents()) + "\""
									+ ",\"C\")";
							mFanPageCommentData.setNextCallback(callback);

							CJLog.d(getClass().getSimpleName(), "devLog / FanPageEditCommentsActivity / onComplete 01 / "
									+ callback);
						}
					} else {
						mIsRequestSuccess = false;
						if (!StringUtil.isNullOrEmpty(responseDTO.getHomeResultMessage())) {
							AlertDialogHelper.showInfo(this, responseDTO.getHomeResultMessage());
						}
					}
				}
			}
		} else if (backgroundWorkId ==  TRANSACION_ID_REQUEST_GENRE) {
			// The genre reply feeds the next request instead of ending the screen.
			GetMovieGenre  getMovieGenre = (GetMovieGenre) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
			requestCharmEmotionPoint(getMovieGenre);

		} else if (backgroundWorkId == TRANSACION_ID_REQUEST_CHARM_EMOTION_POINT) {
			GetCharmEmotionPoint getCharmEmotionPoint = (GetCharmEmotionPoint) ((HttpBackgroundWorkResult) results.get(
					0).getResult()).getResponseDto();
			sendCharmEmotionPoint(getCharmEmotionPoint);
		} else if (backgroundWorkId == TRANSACION_ID_REG_MOVIE_NEWS_COMMENTS) {
			FanPageCommentDTO responseDTO = (FanPageCommentDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
			if (CommonUtil.parseInt(responseDTO.getFanResultCode(), -1) == 0) {

				mIsRequestSuccess = true;
				if (!StringUtil.isNullOrEmpty(mFanPageCommentData.getNextCallback())) {
					// Both news edit types wrap the callback the same way; for example, fnReload
					// becomes javascript:fnReload() with no arguments, and success finishes at
					// once.
					if (mFanPageCommentData.getFanPageEditType() == FanPageEditType.MOVIE_NEWS_REPLY) {
						String callback = "javascript:" + mFanPageCommentData.getNextCallback() + "()";
						mFanPageCommentData.setNextCallback(callback);

						CJLog.d(getClass().getSimpleName(), "devLog / FanPageEditCommentsActivity / onComplete 02 / "
								+ callback);
					} else if (mFanPageCommentData.getFanPageEditType() == FanPageEditType.MOVIE_NEWS_REPLY_REPLY) {
						String callback = "javascript:" + mFanPageCommentData.getNextCallback() + "()";
						CJLog.d(getClass().getSimpleName(), "devLog / FanPageEditCommentsActivity / onComplete 03 / "
								+ callback);
						mFanPageCommentData.setNextCallback(callback);
					}
				}
				doFinish();
			} else {
				// On failure the editor stays open, with the server message shown when there is
				// one.
				mIsRequestSuccess = false;
				if (!StringUtil.isNullOrEmpty(responseDTO.getFanResultMessage())) {
					AlertDialogHelper.showInfo(this, responseDTO.getFanResultMessage());
				}
			}
		} else if (backgroundWorkId == TRANSACION_ID_REG_REAL_SHOW_REPLY) {
			FanPageRealViewReplyDTO real = (FanPageRealViewReplyDTO) ((HttpBackgroundWorkResult) results.get(0)
					.getResult()).getResponseDto();
			// A reply success keeps the returned reply index, then builds, for example,
			// javascript:fnReply("ok","7","C") from contents ok and reply index 7, with empty
			// strings standing in for missing values.
			if (CommonUtil.parseInt(real.getResultCode(), -1) == 0) {
				mIsRequestSuccess = true;
				if (!StringUtil.isNullOrEmpty(real.getReplyIdx())) {
					mFanPageCommentData.setCommentReplyIndex(real.getReplyIdx());
				}
				if (!StringUtil.isNullOrEmpty(mFanPageCommentData.getNextCallback())) {
					String callback = "javascript:" + mFanPageCommentData.getNextCallback() + "(\""
							+ StringUtil.NullOrEmptyToString(StringUtil.getURLEncodingString(mFanPageCommentData.getContents()), "") + "\",\""
							+ StringUtil.NullOrEmptyToString(mFanPageCommentData.getCommentReplyIndex(), "") + "\"" + "," + "\"C\")";
					mFanPageCommentData.setNextCallback(callback);
					CJLog.d(getClass().getSimpleName(), "devLog / FanPageEditCommentsActivity / onComplete 04 / "
							+ callback);
				}
				doFinish();
			} else {
				mIsRequestSuccess = false;
				if (!StringUtil.isNullOrEmpty(real.getResultMessage())) {
					AlertDialogHelper.showInfo(this, real.getResultMessage());
				}
			}
		}
	}

	public void onError(int backgroundWorkId, int errorCode, Exception exception) {
		// Only registration and charm point failures are reported; genre and short URL errors
		// produce no dialog.
		if (backgroundWorkId == TRANSACION_ID_REG_REAL_SHOW_COMMENTS
				|| backgroundWorkId == TRANSACION_ID_REQUEST_CHARM_EMOTION_POINT
				|| backgroundWorkId == TRANSACION_ID_REG_MOVIE_NEWS_COMMENTS
				|| backgroundWorkId == TRANSACION_ID_REG_REAL_SHOW_REPLY) {
			AlertDialogHelper.showInfo(this, exception.getMessage());
		}
	}

	/**
	 * Builds the SNS post from the shared data: the egg point as rating, the movie title, the
	 * movie detail web page for MovieIdx as link, and the comment text.
	 */
	private SNSMessage makeSNSMessage(String shortUrl) {
		SNSMessage snsMessage = new SNSMessage();
		snsMessage.setRating(mFanPageCommentData.getEggPoint());
		snsMessage.setMovieName(mFanPageCommentData.getMovieTitle());
		snsMessage.setLinkUrl(UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + mFanPageCommentData.getMovieIndex());
		snsMessage.setMessage(mFanPageCommentData.getContents());
		return snsMessage;
	}

	@Override
	public void onFileUploadingSucccess(String savedFilePath) {
		// Second half of an image-attached registration: an empty saved path is ignored; otherwise
		// the path is stored and the same edit-type switch as in requestUploadComments runs.
		if (!StringUtil.isNullOrEmpty(savedFilePath)) {
			mFanPageCommentData.setSavedImageUrl(savedFilePath);
			switch (mFanPageCommentData.getFanPageEditType()) {
				case REAL_VIEW_COMMENTS:
					regRealViewComment();
					break;
				case REAL_VIEW_COMMENTS_REPLY:
					regRealViewReplyComment();
					break;
				case MOVIE_NEWS_REPLY:
					regMovieNewsReplyComment();
					break;
				case MOVIE_NEWS_REPLY_REPLY:
					regMovieNewsReplyComment();
					break;
			}
		}
	}

	@Override
	public void onFileUploadingFail() {
		// Clears the upload URL so a later registration does not carry a previous upload's
		// address.
		mFanPageCommentData.setSavedImageUrl("");
		AlertDialogHelper.showInfo(this, getResources().getString(R.string.fan_page_file_upload_fail));
	}

	@Override
	public void doBackKeyEvent() {
		startFinishAnimation();
	}

	private void startFinishAnimation() {
		// hasStarted keeps a second tap or back press from restarting the animation and stacking
		// another cancel popup.
		if (mSlideDownAni != null && !mSlideDownAni.hasStarted()) {
			mSlideDownAni.reset();
			mParentLayout.clearAnimation();
			mParentLayout.startAnimation(mSlideDownAni);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
												int[] grantResults)
	{
		// An empty grantResults leaves everything as it is. A grant opens the gallery; a denial
		// ends an automatic gallery start and shows the rejection dialog when the check reports a
		// rejected permission.
		if (requestCode == CGVPermissionTool.REQUEST_PERMISSION_PICTURE_STORAGE_FROM_FANPAGE) {

			if (grantResults.length > 0) {

				if (CGVPermissionTool.isPermissionsGranted(grantResults)) {

					mFanPageViewControler.loadGallery();

				} else {

					notAlledCameraPermission();

					// 갤러리 권한 요청시 카메라 권한도 요청 하기 때문에 두개의 권한중 하나라도 거절 했다면 checkRejectedCameraStoragePermission 메소드로 권한 거절을 감지 한다.
					if (CGVPermissionTool.checkRejectedCameraStoragePermission(this)) {
						CGVPermissionTool.makePermissionRejectedDialog(this);
					}
				}
			}
		}
	}
}
