/*
 * Lets the user write or edit a star-point review. A good/bad choice, a text and a show-view flag
 * are gathered into the StarPoint taken from the arguments, and the hosting StarPointActivity
 * calls regStarPoint or editStarPoint to submit it. Submitting queues an optional short-URL
 * request for Twitter and the save request on one BackgroundWorker and posts to Facebook at once.
 * onComplete then handles both results by work id. After saving, a dialog offers to continue: it
 * fetches the movie genre, then the user's charm and emotion points, and opens CharmEmotionDialog.
 * Choosing cancel, or finishing that dialog, closes the fragment.
 */
package com.syderel.cgv.movieapp.movielog.starpoint;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.movielog.SNSMessage;
import com.syderel.cgv.movieapp.domain.movielog.StarPoint;
import com.syderel.cgv.movieapp.domain.movielog.StarPointNotice;
import com.syderel.cgv.movieapp.dto.movielog.EggType;
import com.syderel.cgv.movieapp.dto.movielog.RegStarPointDTO;
import com.syderel.cgv.movieapp.dto.movielog.ShortURL;
import com.syderel.cgv.movieapp.dto.movielog.UpdateStarPointDTO;
import com.syderel.cgv.movieapp.legacy.movielog.GetMovieGenreBackgroundWork;
import com.syderel.cgv.movieapp.legacy.movielog.GetMyCharmPointBackgroundWork;
import com.syderel.cgv.movieapp.legacy.movielog.GetShortUrlBackgroundWork;
import com.syderel.cgv.movieapp.legacy.movielog.RegEggPointBackgroundWork;
import com.syderel.cgv.movieapp.legacy.movielog.UpdateEggPointBackgroundWork;
import com.syderel.cgv.movieapp.movielog.charmpoint.GetCharmEmotionPoint;
import com.syderel.cgv.movieapp.movielog.charmpoint.GetMovieGenre;
import com.syderel.cgv.movieapp.movielog.fragment.MovieLogFragment;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditStarPointFragment extends MovieLogFragment implements StarPointHeaderView.OnCheckedShowViewListener
		, StarPointContentsView.WrittenStarPointListener
		, StarPointFooterView.OnCheckedSNSListener
		, SNSCommentService.OnCompletedAuthorizeSNSListener
		, OnActionStarPointListener
		, BackgroundWorker.BackgroundWorkEventListener
		, TwitterLimitedLetterAlertDialog.OnCheckShowLimitedTextTwitterListener
		, StarPointNoticeDialog.OnStarPointNoticeEventClickListener {

	/**
	 * These ids tag each job queued on backgroundWorker. onComplete switches on the batch id and
	 * then matches each result's own id, so the values must stay distinct.
	 */
	private static final int TRANSACION_ID_REG_STAR_POINT = 1000;
	private static final int TRANSACION_ID_EDIT_STAR_POINT = 2000;
	private static final int TRANSACION_ID_GET_SHORT_URL = 3000;
	private static final int TRANSACION_ID_GET_STARPOINT_POPUP = 4000;

	/**
	 * The review being written; it is read from the arguments in onCreate and changed by the view
	 * and click callbacks below.
	 */
	private StarPoint starPoint;
	private StarPointContentsView starPointContentsView;
	private StarPointFooterView starPointFooterView;
	private TextView mMemNickName;
	private TextView mTxtGood;
	private TextView mTxtBad;
	private View mBtnGood;
	private View mBtnBad;
	private ImageView mImgGood;
	private ImageView mImgBad;
	private CircleImageView mImgProfile;
	private LinearLayout mTxtArea;
	private SNSCommentService snsCommentService;
	private StarPointNotice starPointNotice;
	private BackgroundWorker backgroundWorker;
	/**
	 * The nickname and id are read from CommonDatas once, when the fragment instance is
	 * constructed, so later changes to the profile are not seen by this instance.
	 */
	private String userProfileNm = CommonDatas.getInstance().getUserProfileNM();
	private String userId = CommonDatas.getInstance().getId();

	/**
	 * Good maps to egg point "2" and bad to "1"; buttonChecked redraws the icons before the value
	 * is stored.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.layout_good_btn:
					buttonChecked("2");
					starPoint.setEggPoint("2");
					break;
				case R.id.layout_bad_btn:
					buttonChecked("1");
					starPoint.setEggPoint("1");
					break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// starPoint must be set here before onViewCreated reads its egg point. The arguments must
		// hold a StarPoint serialized under the class name.
		starPoint = (StarPoint) getArguments().getSerializable(StarPoint.class.getName());
		starPointNotice = new StarPointNotice();
		snsCommentService = new SNSCommentService(getActivity(), this);
		backgroundWorker = new BackgroundWorker();

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registering with the host lets the activity's submit action reach regStarPoint or
		// editStarPoint here; any other host gets no registration.
		if (activity instanceof StarPointActivity) {
			((StarPointActivity) activity).setOnActionStarPointListener(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.movielog_edit_starpoint_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		starPointContentsView = (StarPointContentsView) view.findViewById(R.id.movielogEditStarPointContentsView);
		starPointContentsView.setWrittenStarPointListener(EditStarPointFragment.this);

		starPointFooterView = (StarPointFooterView) view.findViewById(R.id.movielogEditStarPointFooterView);
		starPointFooterView.setOnCheckedSNSListener(EditStarPointFragment.this);

		mMemNickName = (TextView) view.findViewById(R.id.txt_mem_nick_name);
		mBtnGood = view.findViewById(R.id.layout_good_btn);
		mBtnBad = view.findViewById(R.id.layout_bad_btn);
		mImgGood = (ImageView) view.findViewById(R.id.img_good);
		mImgBad = (ImageView) view.findViewById(R.id.img_bad);
		mTxtGood = (TextView) view.findViewById(R.id.txt_good);
		mTxtBad = (TextView) view.findViewById(R.id.txt_bad);
		mTxtArea = (LinearLayout) view.findViewById(R.id.text_area);

		mBtnGood.setOnClickListener(onClickListener);
		mBtnBad.setOnClickListener(onClickListener);

		// Draws the initial good/bad state from the stored egg point. For any value that is not
		// bad, this also rewrites the egg point to good.
		buttonChecked(starPoint.getEggPoint());
		mImgProfile = (CircleImageView) view.findViewById(R.id.img_profile);
		// Binds the contents view to a model of the same StarPoint before the superclass setup
		// runs.
		addBinder(starPointContentsView, new StarPointContentsViewModelImpl(starPoint));


		super.onViewCreated(view, savedInstanceState);
		initUserProfile();
	}

	/**
	 * Only EggType.BAD selects the bad icon. Every value for which getType does not return BAD
	 * lights good and forces starPoint's egg point to GOOD, so such a value is normalized to good.
	 */
	public void buttonChecked(String _type) {
		int onColor = getResources().getColor(R.color.movie_log_text_default);
		int offColor = getResources().getColor(R.color.movie_log_text_description);

		if (EggType.getType(_type) == EggType.BAD) {
			mImgGood.setBackgroundResource(R.drawable.img_good_off);
			mTxtGood.setTextColor(offColor);
			mImgBad.setBackgroundResource(R.drawable.img_bad_on);
			mTxtBad.setTextColor(onColor);
		} else {
			mImgBad.setBackgroundResource(R.drawable.img_bad_off);
			mTxtBad.setTextColor(offColor);
			mImgGood.setBackgroundResource(R.drawable.img_good_on);
			mTxtGood.setTextColor(onColor);
			starPoint.setEggPoint(EggType.GOOD.point);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void OnChangedShowView(boolean checked) {
		starPoint.setShowView(checked);
	}

	@Override
	public void writtenContents(String text) {
		starPoint.setContents(text);
	}

	@Override
	public void onComplete(SNSCommentService.SNS sns) {
		starPointFooterView.setCheckedButton(sns, true);
	}

	@Override
	public void onFail(SNSCommentService.SNS sns) {
		starPointFooterView.setCheckedButton(sns, false);
	}

	@Override
	public void onCheckedFacebook(boolean isChecked) {
		// Checking asks for Facebook authorization with an empty message; the outcome returns
		// through onComplete(SNS) or onFail(SNS), which set the footer button. Unchecking drops
		// any stored Facebook message.
		if (isChecked) {
			snsCommentService.setAuthroize(SNSCommentService.SNS.FACEBOOK, new SNSMessage());
		} else {
			snsCommentService.clearMessage(SNSCommentService.SNS.FACEBOOK);
		}
	}

	@Override
	public void onCheckedTwitter(boolean isChecked) {
		if (isChecked) {
			// While the stored flag is false, checking Twitter shows the limited-text popup first.
			// Authorization then happens in checkShow, or the button is unchecked in
			// limitedTextTwitterDialogCancel.
			if (CommonDatas.getInstance().getStarTwitter() == false) {
				showPopupLimitedTextTweet();
			} else {
				snsCommentService.setAuthroize(SNSCommentService.SNS.TWITTER, new SNSMessage());
			}
		} else {
			snsCommentService.clearMessage(SNSCommentService.SNS.TWITTER);
		}
	}

	@Override
	public void onComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> results) {
		// Both cases loop over every result of the batch and dispatch by each result's own id. A
		// short-URL result sends the Twitter post, and the save result opens the follow-up dialog
		// with the server's message.
		switch (workId) {
			case TRANSACION_ID_REG_STAR_POINT:
				for (BackgroundWorker.BackgroundWorkResult backgroundWorkResult : results) {
					if (backgroundWorkResult.getBackgroundWorkId() == TRANSACION_ID_GET_SHORT_URL) {

						ShortURL shortURL = (ShortURL) ((HttpBackgroundWorkResult) backgroundWorkResult .getResult()).getResponseDto();
						sendMessage(SNSCommentService.SNS.TWITTER, makeSNSMessage(shortURL.getShortUrl()));
					} else if (backgroundWorkResult.getBackgroundWorkId() == TRANSACION_ID_REG_STAR_POINT) {

						RegStarPointDTO success = (RegStarPointDTO) ((HttpBackgroundWorkResult) backgroundWorkResult .getResult()).getResponseDto();

						// Stores the new comment index so that getCharmEmotionPoint can later
						// request points for this comment.
						starPoint.setCommentIndex(success.getHomeResultIdx());
						Dialog(success.getHomeResultMessage());
					}
				}
				break;
			case TRANSACION_ID_EDIT_STAR_POINT:
				for (BackgroundWorker.BackgroundWorkResult backgroundWorkResult : results) {
					if (backgroundWorkResult.getBackgroundWorkId() == TRANSACION_ID_GET_SHORT_URL) {
						ShortURL shortURL = (ShortURL) ((HttpBackgroundWorkResult) backgroundWorkResult .getResult()).getResponseDto();
						sendMessage( SNSCommentService.SNS.TWITTER, makeSNSMessage(shortURL.getShortUrl()));
					} else if (backgroundWorkResult.getBackgroundWorkId() == TRANSACION_ID_EDIT_STAR_POINT) {

						UpdateStarPointDTO success = (UpdateStarPointDTO) ((HttpBackgroundWorkResult) backgroundWorkResult .getResult()).getResponseDto();
						Dialog(success.getHomeResultMessage());
					}
				}
				break;
		}
	}

	private void initUserProfile() {
		// getProfileImage is called twice. The first call may rewrite the stored path, and the
		// second then returns the value that already has the host prefix.
		if (!StringUtil.isNullOrEmpty(getProfileImage())) {
			AndroidUniversalImageLoader.getInstance().loadImage(getProfileImage(), mImgProfile);
		}
		// When there is no profile name, the value StringUtil.getSecretId derives from the user id
		// is shown instead.
		mMemNickName.setText(StringUtil.isNullOrEmpty(userProfileNm) ? StringUtil.getSecretId(userId) : userProfileNm);

		mTxtArea.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns an empty string when no profile image is stored. Otherwise it writes the prefixed
	 * path back into CommonDatas, so the shared value changes for every later reader, and the
	 * contains check keeps it from being prefixed twice.
	 */
	public String getProfileImage() {
		String profileImage = "";
		if (!StringUtil.isNullOrEmpty(CommonDatas.getInstance().getUserProfileImage())) {

			// Prefix the image host when the stored path does not contain it yet.
			if (!CommonDatas.getInstance().getUserProfileImage().contains("http://img.cinema.example")) {
				String userProfileImgUrl = CommonDatas.getInstance().getUserProfileImage();
				CommonDatas.getInstance().setUserProfileImage("http://img.cinema.example" + userProfileImgUrl);
			}
			profileImage = CommonDatas.getInstance().getUserProfileImage();
		}
		return profileImage;
	}

	/**
	 * Shows the server message with two choices. The positive one starts the genre, charm and
	 * emotion chain; the negative one closes the fragment through occurEventClose. The dismiss
	 * listener does nothing.
	 */
	public void Dialog(String msg) {

		AppUtil.Alert(getActivity(), "알림", msg, "추가선택", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				getMovieGenre();
			}
		}, "취소", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				occurEventClose(EditStarPointFragment.this);
			}
		}, new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});
	}

	@Override
	public void onPreExecute(int id) {
	}

	@Override
	public void onError(int workId, int errorFlag, Exception e) {
		// Only server-supplied messages are shown; other exceptions produce no alert here.
		if (e instanceof ServerMessageException) {
			showAlertInfo(e.getMessage());
		}
	}


	@Override
	public void regStarPoint(StarPoint starPoint) {
		// The short-URL job is only queued here; it runs together with the save job when execute
		// is called below, and the tweet is sent from onComplete once the link arrives. Facebook,
		// by contrast, is posted right away, before the save request starts, with the poster URL
		// as its link.
		if (snsCommentService.hasMessages(SNSCommentService.SNS.TWITTER)) {
			backgroundWorker
					.addBackgroundWork( TRANSACION_ID_GET_SHORT_URL
							, new GetShortUrlBackgroundWork(UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + starPoint.getMovieIndex()));
		}

		if (snsCommentService.hasMessages(SNSCommentService.SNS.FACEBOOK)) {
			SNSMessage snsMessage = new SNSMessage();
			snsMessage.setRating(starPoint.getEggPoint());
			snsMessage.setMovieName(starPoint.getMovieTitle());
			snsMessage.setLinkUrl(starPoint.getPosterUrl());
			snsMessage.setMessage(starPoint.getContents());
			sendMessage(SNSCommentService.SNS.FACEBOOK, snsMessage);
		}

		// Queuing under the batch id and then executing that id runs the save through an indicator
		// proxy that forwards the callbacks to this fragment.
		backgroundWorker.addBackgroundWork(TRANSACION_ID_REG_STAR_POINT, new RegEggPointBackgroundWork(starPoint));
		backgroundWorker.execute(TRANSACION_ID_REG_STAR_POINT, new BackgroundWorkEventListenerIndicatorProxy(this, getActivity()));
	}

	@Override
	public void editStarPoint(StarPoint starPoint) {
		if (snsCommentService.hasMessages(SNSCommentService.SNS.TWITTER)) {
			backgroundWorker
					.addBackgroundWork(TRANSACION_ID_GET_SHORT_URL , new GetShortUrlBackgroundWork(UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + starPoint.getMovieIndex()));
		}

		if (snsCommentService.hasMessages(SNSCommentService.SNS.FACEBOOK)) {
			// The edit path builds the Facebook post with makeSNSMessage, whose link is the movie
			// detail page rather than the poster URL used by regStarPoint.
			sendMessage(SNSCommentService.SNS.FACEBOOK, makeSNSMessage(null));
		}
		backgroundWorker.addBackgroundWork(TRANSACION_ID_EDIT_STAR_POINT, new UpdateEggPointBackgroundWork(starPoint));
		backgroundWorker.execute(TRANSACION_ID_EDIT_STAR_POINT, new BackgroundWorkEventListenerIndicatorProxy(this, getActivity()));
	}

	/**
	 * Sets the message before sending, so the service has content for that network when
	 * sendMessage runs.
	 */
	public void sendMessage(SNSCommentService.SNS sns, SNSMessage snsMessage) {
		snsCommentService.setMessages(sns, snsMessage);
		snsCommentService.sendMessage(sns);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is also passed on to the SNS service.
		snsCommentService.setActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// Releases the SNS service; the null check covers a destroy that happens before onCreate
		// has set the field.
		if (snsCommentService != null)
			snsCommentService.destroy();
		super.onDestroy();
	}

	public void getMovieGenre() {
		// Uses a fresh worker, separate from backgroundWorker, so this request is not mixed with
		// the queued save jobs. Errors are ignored, which ends the chain without a message.
		new BackgroundWorker().execute(new GetMovieGenreBackgroundWork(starPoint.getMovieIndex()), new BackgroundWorker.BackgroundWorkEventListener() {

			@Override
			public void onPreExecute(int id) {
			}

			@Override
			public void onError(int workId, int errorFlag, Exception e) {
			}

			@Override
			public void onComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> results) {
				// Takes only the first result. Its five emotion values become the selectable
				// emotion items passed on to the dialog.
				GetMovieGenre success = (GetMovieGenre) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();

				ArrayList<String> selectedData = new ArrayList<>();
				selectedData.add(success.getEmotion1());
				selectedData.add(success.getEmotion2());
				selectedData.add(success.getEmotion3());
				selectedData.add(success.getEmotion4());
				selectedData.add(success.getEmotion5());
				getCharmEmotionPoint(success.getGenreCode(), selectedData);
			}
		});
	}


	public void getCharmEmotionPoint(final String genreCode, final ArrayList<String> emtionItems) {
		// Requests the user's existing charm and emotion points for starPoint's comment index,
		// then opens CharmEmotionDialog with them. Errors show their message in an info dialog.
		new BackgroundWorker().execute(new GetMyCharmPointBackgroundWork(starPoint.getCommentIndex()) , new BackgroundWorker.BackgroundWorkEventListener() {

			@Override
			public void onPreExecute(int id) {
			}

			@Override
			public void onError(int workId, int errorFlag, Exception e) {
				AlertDialogHelper.showInfo(getActivity(), e.getMessage(),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
			}

			@Override
			public void onComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> results) {
				GetCharmEmotionPoint success = (GetCharmEmotionPoint) ((HttpBackgroundWorkResult) results.get(0) .getResult()).getResponseDto();

				// charItems and charmData are parallel lists: index 0 pairs the first label with
				// getEffect, and so on through five entries. Add each label and its value
				// together.
				ArrayList<String> charItems = new ArrayList<>();
				ArrayList<String> charmData = new ArrayList<>();
				ArrayList<String> emotionData = new ArrayList<>();

				charmData.add(success.getEffect());
				charItems.add("감독연출");

				charmData.add(success.getStory());
				charItems.add("스토리");

				charmData.add(success.getVisual());
				charItems.add("영상미");

				charmData.add(success.getActing());
				charItems.add("배우연기");

				charmData.add(success.getOst());
				charItems.add("OST");

				emotionData.add(success.getEmotion1());
				emotionData.add(success.getEmotion2());
				emotionData.add(success.getEmotion3());
				emotionData.add(success.getEmotion4());
				emotionData.add(success.getEmotion5());

				// The arguments carry the five charm labels with their values, the genre's emotion
				// items with the user's five emotion values, and the genre, comment and movie
				// indexes. Finishing the dialog closes this fragment.
				CharmEmotionDialog charmEmotionDialog = new CharmEmotionDialog();
				Bundle args = new Bundle();
				args.putStringArrayList("charmItems", charItems);
				args.putStringArrayList("charmChecked", charmData);
				args.putStringArrayList("emtionItems", emtionItems);
				args.putStringArrayList("emotionChecked", emotionData);
				args.putString("genreCode", genreCode);
				args.putString("commentIndex", starPoint.getCommentIndex());
				args.putString("movieIndex", starPoint.getMovieIndex());

				charmEmotionDialog.setArguments(args);
				charmEmotionDialog.setFilterDialogListener(new CharmEmotionDialog.IFilterDialogListener() {
					@Override
					public void onCompletedDialog(String str) {
						occurEventClose(EditStarPointFragment.this);
					}
				});
				charmEmotionDialog.show(getActivity().getSupportFragmentManager(), CharmEmotionDialog.TAG);
				// Applies the slide-up animation to the host activity after the dialog is shown.
				getActivity().overridePendingTransition(R.anim.dialog_slide_up, 0);
			}
		});
	}

	/**
	 * Builds the post from starPoint's rating, title and contents, with the movie detail page as
	 * its link.
	 */
	private SNSMessage makeSNSMessage(String shotUrl) {
		SNSMessage snsMessage = new SNSMessage();
		snsMessage.setRating(starPoint.getEggPoint());
		snsMessage.setMovieName(starPoint.getMovieTitle());
		snsMessage.setLinkUrl(UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + starPoint.getMovieIndex());
		snsMessage.setMessage(starPoint.getContents());
		return snsMessage;
	}


	private void showPopupLimitedTextTweet() {
		TwitterLimitedLetterAlertDialog twitterLimitedLetterAlertDialog = new TwitterLimitedLetterAlertDialog(getActivity());
		twitterLimitedLetterAlertDialog.setOnCheckShowLimitedTextTwitterListener(this);
		twitterLimitedLetterAlertDialog.show();
	}

	@Override
	public void checkShow(boolean isChecked) {
		// Stores the popup's checkbox, so a true value skips the popup on later Twitter checks.
		// Twitter authorization then continues either way.
		CommonDatas.getInstance().setStarTwitter(isChecked);
		snsCommentService.setAuthroize(SNSCommentService.SNS.TWITTER, new SNSMessage());
	}

	@Override
	public void limitedTextTwitterDialogCancel() {
		// Cancelling the popup reverts the footer's Twitter button, so it is not left checked
		// without authorization.
		starPointFooterView.setCheckedButton(SNSCommentService.SNS.TWITTER, false);
	}

	@Override
	public void onClickNotice(DialogInterface dialog, String link) {
		CJLog.d(getClass().getSimpleName(),"pjcLog / EditStarPointFragment / onClickNotice / go - WebContentActivity");
		// Opens the notice link in WebContentActivity, with the URL built by
		// WebContentsUrlBuilder, then dismisses the notice dialog.
		Intent intent = new Intent(getActivity(), WebContentActivity.class);
		intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(link).build());
		startActivity(intent);
		dialog.dismiss();
	}
}
