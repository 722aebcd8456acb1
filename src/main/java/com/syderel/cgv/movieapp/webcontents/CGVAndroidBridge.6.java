package com.syderel.cgv.movieapp.webcontents;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.CGVApplication;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.movielog.fanpage.FanPageCommentData;
import com.syderel.cgv.movieapp.movielog.fanpage.FanPageEditCommentsActivity;
import com.syderel.cgv.movieapp.movielog.fanpage.FanPageEditType;
import com.syderel.cgv.movieapp.movielog.fanpage.FanPageModifyType;

public class CGVAndroidBridge implements WebBridgeInteface, BackgroundWorker.BackgroundWorkEventListener
{
	// region Field...
	//==============================================================================================
	private Context		context;			// Context.
	/**
	 * May be null. The facebook branch and showAlertDialog check it first, but launching a new
	 * reply in FanPageEditContentsComment uses it directly, so it must be set before that path
	 * runs.
	 */
	private Activity	activity;
	// eof region
	//==============================================================================================

	// region Override. Methods from WebBridgeInteface...
	//==============================================================================================

	/* 팬페이지 > 실관람 감상평 수정 */
	@Override
	@JavascriptInterface
	public void FanPageRealShowModifyComment(String movieIdx, String movieName, String isView, String isShowView, String myPoint, String commentText, String commentIdx, String nextCallback, String savedImageUrl, String userCode) {
		// Real-view comment modify. Only "Y" means true for isView and isShowView. Movie name,
		// comment text and saved image URL are decoded, while indexes, point, callback and user
		// code pass through unchanged.
		CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / FanPageRealShowWriteComment / movieIdx : " + movieIdx
				+ " / movieName : " + movieName
				+ " / isView : " + isView
				+ " / isShowView : " + isShowView
				+ " / myPoint : " + myPoint
				+ " / commentText : " + commentText
				+ " / commentIdx : " + commentIdx
                + " / nextCallback : " + nextCallback
                + " / savedImageUrl : " + savedImageUrl
                + " / userCode : " + userCode);

		FanPageCommentData commentData = new FanPageCommentData();
		commentData.setMovieIndex(movieIdx);
		commentData.setMovieTitle(StringUtil.getURLDecodingString(movieName));
		// "Y".equals(...) is null-safe, so a missing flag counts as false.
		commentData.setShowView("Y".equals(isShowView));
		commentData.setRealWatch("Y".equals(isView));
		commentData.setEggPoint(myPoint);
		commentData.setContents(StringUtil.getURLDecodingString(commentText));
		commentData.setCommentIndex(commentIdx);
		commentData.setNextCallback(nextCallback);
        commentData.setModifySavedImageUrl(StringUtil.getURLDecodingString(savedImageUrl));
		commentData.setUserCode(userCode);
		commentData.setFanPageModifyType(FanPageModifyType.REAL_VIEW_MODIFY_COMMENTS);

		Intent i = new Intent();
		i.putExtra(FanPageCommentData.class.getName(), commentData);
		// This request code is shared with the modify branch of FanPageEditContentsComment.
		PageLaunchHelper.moveToActivity(this.context, CGVPageData.CGVPage.FAN_PAGE_MODIFY_COMMENTS, i, 9002);
	}

	/* 팬페이지 > 글쓰기/수정(댓글, 답글) */
	@Override
	@JavascriptInterface
	public void FanPageEditContentsComment(String act, String movieName, String isView, String nextCallback, String movieIdx, String contentsIndex, String commentIdx, String commentReplyIdx, String contents, String savedImageUrl, String userType, String userCode) {
		// The act value picks the flow. A new reply (FanPageEditType actions) opens the edit
		// screen with request code 9001. A reply modify (FanPageModifyType actions) goes through
		// the modify page with 9002. Matching ignores case. An act that matches neither list
		// builds the data but launches nothing.
		CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / FanPageEditContentsComment / act : " + act
				+ " / movieName : " + movieName
		);

		FanPageCommentData commentData = new FanPageCommentData();
		commentData.setAct(act);
        commentData.setUserCode(userCode);
		commentData.setMovieTitle(StringUtil.getURLDecodingString(movieName));

		// A single isView flag sets both realWatch and showView here, whereas the modify method
		// takes them separately. Anything but "Y", including null, clears both.
		if (isView != null && isView.equals("Y")) {
			commentData.setRealWatch(true);
			commentData.setShowView(true);
		} else {
			commentData.setRealWatch(false);
			commentData.setShowView(false);
		}

		commentData.setNextCallback(nextCallback);
		commentData.setMovieIndex(movieIdx);
		commentData.setContentsIndex(contentsIndex);
		commentData.setCommentIndex(commentIdx);
		commentData.setCommentReplyIndex(commentReplyIdx);
        commentData.setUserType(userType);
        commentData.setModifySavedImageUrl(StringUtil.getURLDecodingString(savedImageUrl));

		if (FanPageEditType.REAL_VIEW_COMMENTS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())
				|| FanPageEditType.MOVIE_NEWS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())
				|| FanPageEditType.MOVIE_NEWS_REPLY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
			// A new reply always starts empty, so the contents argument is ignored on this path.
			commentData.setContents("");

			if (FanPageEditType.REAL_VIEW_COMMENTS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
				commentData.setFanPageEditType(FanPageEditType.REAL_VIEW_COMMENTS_REPLY);
			} else if (FanPageEditType.MOVIE_NEWS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
				commentData.setFanPageEditType(FanPageEditType.MOVIE_NEWS_REPLY);
			} else if (FanPageEditType.MOVIE_NEWS_REPLY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
				commentData.setFanPageEditType(FanPageEditType.MOVIE_NEWS_REPLY_REPLY);
			}
		} else if (FanPageModifyType.REAL_VIEW_MODIFY_COMMENTS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())
				|| FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())
				|| FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
			// Modifying pre-fills the editor with the decoded existing text.
			commentData.setContents(StringUtil.getURLDecodingString(contents));

			if (FanPageModifyType.REAL_VIEW_MODIFY_COMMENTS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
				commentData.setFanPageModifyType(FanPageModifyType.REAL_VIEW_MODIFY_COMMENTS_REPLY);
			} else if (FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
				commentData.setFanPageModifyType(FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY);
			} else if (FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
				commentData.setFanPageModifyType(FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY_REPLY);
			}
		}

        // This is the same act test as above, so the routing always matches the edit or modify
        // type already stored in commentData.
        if (FanPageEditType.REAL_VIEW_COMMENTS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())
                || FanPageEditType.MOVIE_NEWS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())
                || FanPageEditType.MOVIE_NEWS_REPLY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
            Intent intent = new Intent(this.context, FanPageEditCommentsActivity.class);
            intent.putExtra(FanPageCommentData.class.getName(), commentData);
            // The result returns to this activity's onActivityResult with 9001. The modify flow
            // uses 9002, so the two can be told apart.
            activity.startActivityForResult(intent, 9001);
        } else if (FanPageModifyType.REAL_VIEW_MODIFY_COMMENTS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())
                || FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())
                || FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
            Intent i = new Intent();
            i.putExtra(FanPageCommentData.class.getName(), commentData);
            PageLaunchHelper.moveToActivity(this.context, CGVPageData.CGVPage.FAN_PAGE_MODIFY_COMMENTS, i, 9002);
        }
	}

	/* 시스템 공유하기 */
	@Override
	@JavascriptInterface
	public void FanPageRequestSystemShare(String movieIdx, String movieName, String contentsUrl) {
		// Does nothing unless both movieIdx and movieName are non-empty. The shared text is the
		// decoded name followed directly by the link, with no separator.
		CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / FanPageRequestSystemShare"
			+ " / movieIdx : " + movieIdx
			+ " / movieName : " + movieName
			+ " / contentsUrl : " + contentsUrl
		);

		if (!StringUtil.isNullOrEmpty(movieIdx) && !StringUtil.isNullOrEmpty(movieName)) {
			String encodeMovieName			= StringUtil.getURLDecodingString(movieName);
			String encodeContentsUrl		= StringUtil.getURLDecodingString(contentsUrl);
			String shareContents			= "";

			// Normalised to "" so the concatenation below never inserts the word "null".
			if (StringUtil.isNullOrEmpty(encodeMovieName)) {
				encodeMovieName				= "";
			}

			if (StringUtil.isNullOrEmpty(encodeContentsUrl)) {
				encodeContentsUrl			= "";
			}

			// With no contentsUrl, movieIdx "123" yields name + MOVIE_CHART_DETAIL_WEB +
			// "?MovieIdx=123".
			shareContents					= encodeMovieName + (StringUtil.isNullOrEmpty(encodeContentsUrl) ? (UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + movieIdx) : encodeContentsUrl);

			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, shareContents);
			startActivity(sendIntent);
		}
	}

	/* 공유하기 (즉시, pageType 파라미터 포함) */
	@Override
	@JavascriptInterface
	public void SendAppDirectShareData(String shareType, String movieIdx, String title, String description, String contentsUrl, String backgroundUrl, String stickerUrl, String pageType)
	{
		// This overload passes empty template and button values, so the kakao branch falls back to
		// its default buttons.
		CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / SendAppDirectShareData / shareType : " + shareType + " / pageType : " + pageType);

		String templateType = "";
		String linkBtnLeftName = "";
		String linkBtnLeftUrl = "";
		String linkBtnRightName = "";
		String linkBtnRightUrl = "";

		sendAppDirectShare(shareType, movieIdx, title, description, contentsUrl, backgroundUrl, stickerUrl, pageType, templateType, linkBtnLeftName, linkBtnLeftUrl, linkBtnRightName, linkBtnRightUrl);
	}

	/* 공유하기 (카카오톡 커스텀 템플릿, 즉시, pageType 파라미터 포함) */
	@Override
	@JavascriptInterface
	public void SendAppDirectShareData(String shareType, String movieIdx, String title, String description, String contentsUrl, String backgroundUrl, String stickerUrl, String pageType, String templateType,
									   String linkBtnLeftName, String linkBtnLeftUrl, String linkBtnRightName, String linkBtnRightUrl)
	{
		// The decoding in this block only feeds the debug log. Empty inputs are shown as the
		// literal "null", and the raw arguments are what get forwarded below.
		if (BuildConfig.DEBUG_MODE)
		{
			String shareTypeStr = StringUtil.isNullOrEmpty(shareType) ? "null" : StringUtil.getURLDecodingString(shareType);
			String movieIdxStr = StringUtil.isNullOrEmpty(movieIdx) ? "null" : StringUtil.getURLDecodingString(movieIdx);
			String titleStr = StringUtil.isNullOrEmpty(title) ? "null" : StringUtil.getURLDecodingString(title);
			String descriptionStr = StringUtil.isNullOrEmpty(description) ? "null" : StringUtil.getURLDecodingString(description);
			String contentsUrlStr = StringUtil.isNullOrEmpty(contentsUrl) ? "null" : StringUtil.getURLDecodingString(contentsUrl);
			String backgroundUrlStr = StringUtil.isNullOrEmpty(backgroundUrl) ? "null" : StringUtil.getURLDecodingString(backgroundUrl);
			String stickerUrlStr = StringUtil.isNullOrEmpty(stickerUrl) ? "null" : StringUtil.getURLDecodingString(stickerUrl);
			String pageTypeStr = StringUtil.isNullOrEmpty(pageType) ? "null" : StringUtil.getURLDecodingString(pageType);
			String templateTypeStr = StringUtil.isNullOrEmpty(templateType) ? "null" : StringUtil.getURLDecodingString(templateType);
			String linkBtnLeftNameStr = StringUtil.isNullOrEmpty(linkBtnLeftName) ? "null" : StringUtil.getURLDecodingString(linkBtnLeftName);
			String linkBtnLeftUrlStr = StringUtil.isNullOrEmpty(linkBtnLeftUrl) ? "null" : StringUtil.getURLDecodingString(linkBtnLeftUrl);
			String linkBtnRightNameStr = StringUtil.isNullOrEmpty(linkBtnRightName) ? "null" : StringUtil.getURLDecodingString(linkBtnRightName);
			String linkBtnRightUrlStr = StringUtil.isNullOrEmpty(linkBtnRightUrl) ? "null" : StringUtil.getURLDecodingString(linkBtnRightUrl);

			CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / SendAppDirectShareData"
							+ " / shareType : " + shareTypeStr
							+ " / movieIdx : " + movieIdxStr
							+ " / title : " + titleStr
							+ " / description : " + descriptionStr
							+ " / contentsUrl : " + contentsUrlStr
							+ " / backgroundUrl : " + backgroundUrlStr
							+ " / stickerUrl : " + stickerUrlStr
							+ " / pageType : " + pageTypeStr
							+ " / templateType : " + templateTypeStr
							+ " / linkBtnLeftName : " + linkBtnLeftNameStr
							+ " / linkBtnLeftUrl : " + linkBtnLeftUrlStr
							+ " / linkBtnRightName : " + linkBtnRightNameStr
							+ " / linkBtnRightUrl : " + linkBtnRightUrlStr
			);
		}

		sendAppDirectShare(shareType, movieIdx, title, description, contentsUrl, backgroundUrl, stickerUrl, pageType, templateType, linkBtnLeftName, linkBtnLeftUrl, linkBtnRightName, linkBtnRightUrl);
	}

	/**
	 * Dispatches on an exact, case-sensitive shareType: "sms", "instagram", "instagram-stories",
	 * "facebook", "kakao" or "etc". Any other value, including null, shares nothing. Null or empty
	 * inputs become "" before use.
	 */
	private void sendAppDirectShare(String shareType, String movieIdx, String title, String description, String contentsUrl, String backgroundUrl, String stickerUrl, String pageType, String templateType,
							String linkBtnLeftName, String linkBtnLeftUrl, String linkBtnRightName, String linkBtnRightUrl)
	{
		String encodeTitle					= !StringUtil.isNullOrEmpty(title) ? StringUtil.getURLDecodingString(title) : "";
		String encodeDescription			= !StringUtil.isNullOrEmpty(description) ? StringUtil.getURLDecodingString(description) : "";
		String encodeContentsUrl			= !StringUtil.isNullOrEmpty(contentsUrl) ? StringUtil.getURLDecodingString(contentsUrl) : "";

		// The movie detail page is the fallback link only when a movieIdx is given and no content
		// URL came in. With neither, the link stays "".
		if (!StringUtil.isNullOrEmpty(movieIdx) && StringUtil.isNullOrEmpty(encodeContentsUrl))
		{
			encodeContentsUrl				= UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + movieIdx;
		}

		String sharePosterUrl				= !StringUtil.isNullOrEmpty(backgroundUrl) ? StringUtil.getURLDecodingString(backgroundUrl) : "";
		String sharePosterStickerUrl		= !StringUtil.isNullOrEmpty(stickerUrl) ? StringUtil.getURLDecodingString(stickerUrl) : "";

		CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / sendAppDirectShare"
			+ " / shareType : " + shareType
			+ " / movieIdx : " + movieIdx
			+ " / title : " + encodeTitle
			+ " / description : " + encodeDescription
			+ " / contentsUrl : " + encodeContentsUrl
			+ " / backgroundUrl : " + sharePosterUrl
			+ " / stickerUrl : " + sharePosterStickerUrl
			+ " / pageType : " + pageType
			+ " / templateType : " + templateType
			+ " / linkBtnLeftName : " + linkBtnLeftName
			+ " / linkBtnRight : " + linkBtnLeftUrl
			+ " / linkBtnRightName : " + linkBtnRightName
			+ " / linkBtnRightUrl : " + linkBtnRightUrl
		);

		if ("sms".equals(shareType))
		{
			CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / sendAppDirectShare / sms문자");

			// Android SMS API.
			String shareContents			= "";

			// On "fastorder" pages the SMS body leaves out the link and carries only title and
			// description.
			if (!"fastorder".equals(pageType))
			{
				shareContents				= setShareContents(encodeTitle, encodeDescription, encodeContentsUrl);
			}
			else
			{
				shareContents				= setShareContents(encodeTitle, encodeDescription, "");
			}

			CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / sendAppDirectShare / sms문자 / shareContents : " + shareContents);

			Intent intent					= new Intent(Intent.ACTION_SENDTO);
			// "smsto:" with no number lets the user choose the recipient in the messaging app. The
			// body travels in the "sms_body" extra.
			intent.setData(Uri.parse("smsto:"));
			intent.putExtra("sms_body", shareContents);
			startActivity(intent);
		}
		else if ("instagram".equals(shareType))
		{
			CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / sendAppDirectShare / instagram");

			// The install check uses the application context, so Instagram sharing does not depend
			// on this.activity.
			if (AppUtil.isInstalledApp(CGVApplication.getContext(), "com.instagram.android"))
			{
				String shareContents		= "";

				shareContents				= setShareContents(encodeTitle, encodeDescription, encodeContentsUrl);

				CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / sendAppDirectShare"
					+ " / shareContents : " + shareContents
					+ " / sharePosterUrl :  " + sharePosterUrl
					+ " / stickerUrl : " + stickerUrl
					+ " / pageType : " + pageType
				);

				this.startActivityForInstagram(shareType, shareContents, sharePosterUrl, sharePosterStickerUrl, true, pageType);
			}
			else
			{
				this.showAlertDialog("인스타그램");
			}
		}
		else if ("instagram-stories".equals(shareType))
		{
			CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / sendAppDirectShare / instagram-stories");

			if (AppUtil.isInstalledApp(CGVApplication.getContext(), "com.instagram.android"))
			{
				// Same inputs as the "instagram" branch except the fifth argument, which is false
				// here and true there.
				this.startActivityForInstagram(shareType, setShareContents(encodeTitle, encodeDescription, encodeContentsUrl), sharePosterUrl, sharePosterStickerUrl, false, pageType);
			}
			else
			{
				this.showAlertDialog("인스타그램");
			}
		}
		else if ("facebook".equals(shareType))
		{
			CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / sendAppDirectShare / facebook");

			// With no activity the facebook share is skipped silently, and no dialog is shown
			// either.
			if (this.activity != null)
			{
				if (AppUtil.isInstalledApp(this.activity, "com.facebook.katana"))
				{
					// The background image is preferred, then the sticker, otherwise "".
					String sharePicturesUrl = !StringUtil.isNullOrEmpty(sharePosterUrl) ? sharePosterUrl : (!StringUtil.isNullOrEmpty(sharePosterStickerUrl) ? sharePosterStickerUrl : "");

					this.startActivityForFacebook(encodeTitle, encodeDescription, encodeContentsUrl, sharePicturesUrl);
				}
				else
				{
					this.showAlertDialog("페이스북");
				}
			}
		}
		else if ("kakao".equals(shareType))
		{
			CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / sendAppDirectShare / kakao");

			String sharePicturesUrl = !StringUtil.isNullOrEmpty(sharePosterUrl) ? sharePosterUrl : (!StringUtil.isNullOrEmpty(sharePosterStickerUrl) ? sharePosterStickerUrl : "");

			// Kakao has no install check here. Left button defaults are the label "앱으로 이동" and
			// "menuId=COCL01&external_type=KAKAO&menuUrl=" followed by the content URL as it
			// stands. For example, movieIdx "123" with no contentsUrl gives
			// menuUrl=MOVIE_CHART_DETAIL_WEB?MovieIdx=123. Right button values default to "".
			this.startKakaoEventAction(movieIdx, encodeTitle, encodeDescription, encodeContentsUrl, sharePicturesUrl, sharePosterStickerUrl, pageType, templateType
					, (linkBtnLeftName != null && !"".equals(linkBtnLeftName) ? StringUtil.getURLDecodingString(linkBtnLeftName) : "앱으로 이동")
					, (linkBtnLeftUrl != null && !"".equals(linkBtnLeftUrl) ? StringUtil.getURLDecodingString(linkBtnLeftUrl) : "menuId=COCL01&external_type=KAKAO&menuUrl=" + encodeContentsUrl)
					, (linkBtnRightName != null && !"".equals(linkBtnRightName) ? StringUtil.getURLDecodingString(linkBtnRightName) : "")
					, (linkBtnRightUrl != null && !"".equals(linkBtnRightUrl) ? StringUtil.getURLDecodingString(linkBtnRightUrl) : ""));
		}
		else if ("etc".equals(shareType))
		{
			String shareContents = setShareContents(encodeTitle, encodeDescription, encodeContentsUrl);

			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, shareContents);
			startActivity(sendIntent);
		}
	}

	/* 앱 미설치 안내 (확인 시 마켓으로 이동) */
	private void showAlertDialog(String appName)
	{
		// The field is read once so the null check and the dialog use the same reference.
		Activity activity = this.activity;

		if (activity != null)
		{
			// OK opens a market page through ACTION_VIEW, while the second button only logs.
			AlertDialogHelper.showInfo(activity, appName + "이 설치되어 있지 않습니다. 설치 후 공유해주세요.", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					CJLog.d(getClass().getSimpleName(), "CGVAndroidBridge / showAlertDialog / onReceivedSslError() / ALERT_OK !!!!");

					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.facebook.katana"));
					CGVAndroidBridge.this.startActivity(intent);
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					CJLog.d(getClass().getSimpleName(), "CGVAndroidBridge / showAlertDialog / onReceivedSslError() / ALERT_CLOSE !!!!");
				}
			});
		}
	}

	/* 공유하기 */
	@Override
	@JavascriptInterface
	public void SendAppShareData(String movieIdx, String title, String description, String contentsUrl, String backgroundUrl, String stickerUrl, String pageType)
	{
		CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / SendAppShareData");

		startShareSNS(movieIdx, title, description, contentsUrl, backgroundUrl, stickerUrl, pageType);
	}
	// eof region
	//==============================================================================================

}
