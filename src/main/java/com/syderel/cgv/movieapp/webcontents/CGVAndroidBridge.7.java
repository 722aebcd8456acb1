package com.syderel.cgv.movieapp.webcontents;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.CGVApplication;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.share.activity.ShareTwitterActivity;
import com.syderel.cgv.movieapp.share.dialog.ShareSNSCustomDialog;
import com.syderel.cgv.movieapp.share.dialog.dialogListener.OnShareSNSButtonClickListener;
import com.syderel.cgv.movieapp.share.dialog.item.ShareSNSCustomItem;
import com.syderel.cgv.movieapp.share.kakao.KakaoShare;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.kakao.sdk.share.ShareClient;

/**
 * Handles share requests from web content. It builds the share dialog and sends the content to
 * SMS, Instagram, KakaoTalk, the clipboard, generic text share, Twitter and Facebook.
 */
public class CGVAndroidBridge implements WebBridgeInteface, BackgroundWorker.BackgroundWorkEventListener {

	/**
	 * Used for string resources, dialogs, the clipboard, and the KakaoTalk availability check.
	 */
	private Context context;
	/**
	 * Used for the Facebook share dialog and for the BaseActivity image upload call.
	 */
	private Activity activity;

	/**
	 * SNS 공유 하기
	 */
	protected void startShareSNS(final String movieIdx, final String snsTitle, final String snsDesc, final String snsUrl, final String snsImg, final String snsIcon, final String pageType) {
		if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startShareSNS / movieIdx : " + (StringUtil.isNullOrEmpty(movieIdx) ? "null" : StringUtil.getURLDecodingString(movieIdx)) + " / title : " + (StringUtil.isNullOrEmpty(snsTitle) ? "null" : StringUtil.getURLDecodingString(snsTitle)) + " / description : " + (StringUtil.isNullOrEmpty(snsDesc) ? "null" : StringUtil.getURLDecodingString(snsDesc)) + " / contentsUrl : " + (StringUtil.isNullOrEmpty(snsUrl) ? "null" : StringUtil.getURLDecodingString(snsUrl)) + " / backgroundUrl : " + (StringUtil.isNullOrEmpty(snsImg) ? "null" : StringUtil.getURLDecodingString(snsImg)) + " / stickerUrl : " + (StringUtil.isNullOrEmpty(snsIcon) ? "null" : StringUtil.getURLDecodingString(snsIcon)) + " / pageType : " + (StringUtil.isNullOrEmpty(pageType) ? "null" : StringUtil.getURLDecodingString(pageType)));
		// Each input is URL-decoded once and null or empty becomes "". This way the listeners
		// below never see null, and setShareContents can join the parts safely.
		String _title = "";
		if (!StringUtil.isNullOrEmpty(snsTitle)) {
			_title = StringUtil.getURLDecodingString(snsTitle);
		}
		// Final copies are needed because the anonymous listeners capture these values.
		final String shareTitle = _title;
		String _desctiption = "";
		if (!StringUtil.isNullOrEmpty(snsDesc)) {
			_desctiption = StringUtil.getURLDecodingString(snsDesc);
		}
		final String shareDescription = _desctiption;
		String _contentsUrl = "";
		if (!StringUtil.isNullOrEmpty(snsUrl)) {
			_contentsUrl = StringUtil.getURLDecodingString(snsUrl);
		}
		// The movie detail page is used only when no contents url was given and a movieIdx exists.
		// movieIdx is appended as received, without decoding.
		if (!StringUtil.isNullOrEmpty(movieIdx) && StringUtil.isNullOrEmpty(_contentsUrl)) {
			_contentsUrl = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + movieIdx;
		}
		final String shareContentsUrl = _contentsUrl;
		String _posterUrl = "";
		if (!StringUtil.isNullOrEmpty(snsImg)) {
			_posterUrl = StringUtil.getURLDecodingString(snsImg);
		}
		final String sharePosterUrl = _posterUrl;
		String _stickerUrl = "";
		if (!StringUtil.isNullOrEmpty(snsIcon)) {
			_stickerUrl = StringUtil.getURLDecodingString(snsIcon);
		}
		final String shareStickerUrl = _stickerUrl;

		final ShareSNSCustomDialog dialog = new ShareSNSCustomDialog(context);

		// 1. SMS 공유 하기
		String sendSmsString = context.getString(R.string.sns_share_sms);
		OnShareSNSButtonClickListener onShareSmsBtnClickListener = new OnShareSNSButtonClickListener() {

			@Override
			public void onClickSns(String category) {
				String shareContents = setShareContents(shareTitle, shareDescription, shareContentsUrl);
				Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
				// ACTION_SENDTO with an "smsto:" URI limits the target to messaging apps. The text
				// goes in the "sms_body" extra.
				sendIntent.setData(Uri.parse("smsto:"));
				sendIntent.putExtra("sms_body", shareContents);
				startActivity(sendIntent);
			}
		};

		dialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_sms, sendSmsString, onShareSmsBtnClickListener));

		// 2. Instagram 공유 하기
		if (AppUtil.isInstalledApp(CGVApplication.getContext(), "com.instagram.android")) {	// 인스타그램이 설치되어 있는 경우
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendAppShareData / 인스타그램 피드");
			String instagramFeedString = context.getString(R.string.sns_share_instagram_feed);
			OnShareSNSButtonClickListener onShareInstagramFeedBtnClickListener = new OnShareSNSButtonClickListener() {

				@Override
				public void onClickSns(String category) {
					String shareContents = setShareContents(shareTitle, shareDescription, shareContentsUrl);
					startActivityForInstagram("", shareContents, sharePosterUrl, shareStickerUrl, true, pageType);
				}
			};

			dialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_instagram, instagramFeedString, onShareInstagramFeedBtnClickListener));
		}

		// 3. KakaoTalk 공유 하기
		String kakakotalkString = context.getString(R.string.sns_share_kakaotalk);
		OnShareSNSButtonClickListener onShareKakaotalkBtnClickListener = new OnShareSNSButtonClickListener() {

			@Override
			public void onClickSns(String category) {
				String _imgUrl = "";
				// The poster is preferred and the sticker is the fallback. The empty string is
				// passed when neither exists.
				if (!StringUtil.isNullOrEmpty(sharePosterUrl)) {
					_imgUrl = sharePosterUrl;
				} else if (!StringUtil.isNullOrEmpty(shareStickerUrl)) {
					_imgUrl = shareStickerUrl;
				}

				// "imageShare" keeps isTemplate false, so KakaoTalk always gets a feed template.
				// An empty right button name makes the left label fall back to the default text
				// unless pageType forces app/web buttons.
				String scheme = "menuId=COCL01&external_type=KAKAO&menuUrl=" + shareContentsUrl;
				startKakaoEventAction(movieIdx, shareTitle, shareDescription, shareContentsUrl, _imgUrl, shareStickerUrl, pageType,
						"imageShare",
						"자세히 보기",
						scheme,
						"",
						"");
			}
		};

		dialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_kakaotalk, kakakotalkString, onShareKakaotalkBtnClickListener));

		// 4. URL 복사 하기
		String copyUrlString = context.getString(R.string.sns_share_url_copy);
		OnShareSNSButtonClickListener onShareUrlCopyBtnClickListener = new OnShareSNSButtonClickListener() {

			@Override
			public void onClickSns(String category) {
				// Only the contents url is copied, without title or description.
				ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clipData = ClipData.newPlainText("CGV", shareContentsUrl);
				clipboardManager.setPrimaryClip(clipData);

				Toast toast = Toast.makeText(context, context.getString(R.string.toast_text_url_copy_complete), Toast.LENGTH_SHORT);
				toast.show();
			}
		};

		dialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_url_copy, copyUrlString, onShareUrlCopyBtnClickListener));

		// 5. 기타 공유 하기
		String etcString = context.getString(R.string.sns_share_etc);
		OnShareSNSButtonClickListener onShareEtcBtnClickListener = new OnShareSNSButtonClickListener() {
			@Override
			public void onClickSns(String category) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendAppShareData / 기타");
				String shareContents = setShareContents(shareTitle, shareDescription, shareContentsUrl);
				// Sends the joined text to any app that accepts text/plain.
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, shareContents);

				startActivity(share);
			}
		};

		dialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_etc, etcString, onShareEtcBtnClickListener));

		dialog.show();
	}

	
	/**
	 * Joins the non-empty parts with single newlines and adds no leading or trailing separator.
	 * Example: title "A", description "" and url "u" give "A\nu". Callers here pass "" rather than
	 * null for missing parts.
	 */
	private String setShareContents(String title, String description, String url) {
		String shareContents = title;
		if (!StringUtil.isNullOrEmpty(description)) {
			if (!StringUtil.isNullOrEmpty(shareContents)) {
				shareContents += "\n";
			}

			shareContents += description;
		}

		if (!StringUtil.isNullOrEmpty(url)) {
			if (!StringUtil.isNullOrEmpty(shareContents)) {
				shareContents += "\n";
			}

			shareContents += url;
		}

		CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / setShareContents / shareContents : " + shareContents);

		return shareContents;
	}
	/**
	 * 트위터 공유하기 팝업
	 */
	protected void startActivityForTwitter(String url) {
		Intent intent = new Intent(context, ShareTwitterActivity.class);
		intent.putExtra("type", "t");
		intent.putExtra("url", url);
		this.startActivity(intent);
	}

	/**
	 * 페이스북 공유하기
	 */
	protected void startActivityForFacebook(String title, String description, String contentsUrl, String imageUrl) {
		ShareLinkContent content = new ShareLinkContent.Builder()
				.setContentUrl(Uri.parse(contentsUrl))
				.setImageUrl(Uri.parse(imageUrl))
				.setContentTitle(title)
				.setContentDescription(description)
				.build();

		ShareDialog dialog = new ShareDialog(activity);
		// All three callbacks are empty, so success, cancel and error are treated the same.
		CallbackManager callbackManager = CallbackManager.Factory.create();

		if (callbackManager != null) {
			dialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
				@Override
				public void onSuccess(Sharer.Result result) {
				}

				@Override
				public void onCancel() {
				}

				@Override
				public void onError(FacebookException exception) {
				}
			});
		}

		dialog.show(content);
	}

	/**
	 * 카카오톡 공유하기
	 */
	protected void startKakaoEventAction(String movieIdx, String shareTitle, String shareDescription, String url, String imageUrl, String word_art, String pageType,
										 String checkAction, String buttonTextLeft, String buttonUrlLeft, String buttonTextRight, String buttonUrlRight) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction");

		if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / movieIdx : " + (StringUtil.isNullOrEmpty(movieIdx) ? "null" : StringUtil.getURLDecodingString(movieIdx)) + " / title : " + (StringUtil.isNullOrEmpty(shareTitle) ? "null" : StringUtil.getURLDecodingString(shareTitle)) + " / description : " + (StringUtil.isNullOrEmpty(shareDescription) ? "null" : StringUtil.getURLDecodingString(shareDescription)) + " / contentsUrl : " + (StringUtil.isNullOrEmpty(url) ? "null" : StringUtil.getURLDecodingString(url)) + " / posterUrl : " + (StringUtil.isNullOrEmpty(imageUrl) ? "null" : StringUtil.getURLDecodingString(imageUrl)) + " / shareStickerUrl : " + (StringUtil.isNullOrEmpty(word_art) ? "null" : StringUtil.getURLDecodingString(word_art)) + " / pageType : " + (StringUtil.isNullOrEmpty(pageType) ? "null" : StringUtil.getURLDecodingString(pageType)));

		String btnDefault = "자세히 보기";
		String btnWeb = "웹으로 이동";
		String btnApp = "앱으로 이동";
		boolean isTemplate = false;
		String _kakaoImgUrl = "";
		String kakaoBtnLeftName = "";
		String kakaoBtnLeftUrl = "";
		String kakaoBtnRightName = "";
		String kakaoBtnRightUrl = "";
		// This is the share link only when url is empty. Java concatenation turns a null movieIdx
		// into the text "null".
		String kakaoShareUrl = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + movieIdx;
		// 앱으로 이동 버튼의 기본 링크
		String kakaoAppUrl = "menuId=MOCH02&external_type=KAKAO&movieIndex=" + movieIdx;

		// These 400x600 defaults are sent to the feed template when there is no image or the
		// bitmap cannot be read.
		int widthImgUrl = 400;
		int heightImgUrl = 600;

		// A non-empty url always replaces the movie-detail share link. The app button switches to
		// the COCL01 menu only when there is also no movieIdx, so a movie id keeps the app button
		// on the movie screen.
		if (!StringUtil.isNullOrEmpty(url)) {
			if (StringUtil.isNullOrEmpty(movieIdx)) {
				kakaoAppUrl = "menuId=COCL01&external_type=KAKAO&menuUrl=" + url;
			}
			kakaoShareUrl = url;
		}

		// Picks the image used only for measuring. The decoded poster is preferred over the
		// decoded sticker.
		if (imageUrl != null && !("").equals(imageUrl) && imageUrl.length() > 0) {
			_kakaoImgUrl = StringUtil.getURLDecodingString(imageUrl);
		} else if (word_art != null && !("").equals(word_art) && word_art.length() > 0) {
			_kakaoImgUrl = StringUtil.getURLDecodingString(word_art);
		}

		// 이미지 크기 확인
		if (_kakaoImgUrl != null && !("").equals(_kakaoImgUrl) && _kakaoImgUrl.length() > 0) {
			// Any failure while loading or measuring the bitmap is logged and swallowed, so the
			// share still goes out with the default size.
			try {
				Bitmap bitmap = CommonUtil.getBitmap(_kakaoImgUrl);
				CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / getWidth : " + bitmap.getWidth() + " / getHeight : " + bitmap.getHeight());

				widthImgUrl = bitmap.getWidth();
				heightImgUrl = bitmap.getHeight();
			} catch (Exception e) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / getBitmap catch getMessage : " + e.getMessage());
			}
		}

		// 앱/웹 이동 버튼을 쓰지 않는 경우 textShare 요청만 텍스트로 공유
		isTemplate = "textShare".equals(checkAction);
		kakaoBtnLeftName = buttonTextLeft;
		kakaoBtnLeftUrl = buttonUrlLeft;
		kakaoBtnRightName = buttonTextRight;
		kakaoBtnRightUrl = buttonUrlRight;
		// pageType must be non-null here, because contains is called on it directly. The first
		// match wins. A type containing "fastorder" keeps the caller's buttons and template choice
		// even if it also contains "movielog", "detail" or "myreview".
		if (pageType.contains("fastorder")) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / pageType - fastorder");
		} else if (pageType.contains("movielog")) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / pageType - movielog");
			isTemplate = false;
			kakaoBtnLeftName = btnApp;
			kakaoBtnLeftUrl = kakaoAppUrl;
			kakaoBtnRightName = btnWeb;
			kakaoBtnRightUrl = kakaoShareUrl;
		} else if (pageType.contains("detail")) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / pageType - eventDetail");
			isTemplate = false;
			kakaoBtnLeftName = btnApp;
			kakaoBtnLeftUrl = kakaoAppUrl;
			kakaoBtnRightName = btnWeb;
			kakaoBtnRightUrl = kakaoShareUrl;
		} else if (pageType.contains("myreview")) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / pageType - myreview");
			isTemplate = false;
			kakaoBtnLeftName = btnApp;
			kakaoBtnLeftUrl = kakaoAppUrl;
			kakaoBtnRightName = btnWeb;
			kakaoBtnRightUrl = kakaoShareUrl;
		}

		// Only an empty string counts as "no right button" here, not null. When it matches, the
		// left label is replaced by the default "자세히 보기" whatever the caller passed.
		if (("").equals(kakaoBtnRightName)) {
			kakaoBtnLeftName = btnDefault;
		}

		// This check is separate from the chain above, so an imageUpload page also shares
		// normally. The sticker value is handed over undecoded, and only when the activity is a
		// BaseActivity.
		if (pageType.contains("imageUpload")) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / pageType - imageUpload");
			if (activity != null && (activity instanceof BaseActivity)) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / go - setKakaoImageUpload");
				((BaseActivity) activity).setKakaoImageUpload(word_art);
			}
		}

		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / kakaoBtnLeftName : " + kakaoBtnLeftName);
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / kakaoBtnLeftUrl : " + StringUtil.getURLDecodingString(kakaoBtnLeftUrl));
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / kakaoBtnRightName : " + kakaoBtnRightName);
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / kakaoBtnRightUrl : " + kakaoBtnRightUrl);
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / isTextTemplate : " + isTemplate);

		// When KakaoTalk sharing is unavailable, nothing is shared and the store page for the
		// KakaoTalk package is opened instead.
		if (ShareClient.getInstance().isKakaoTalkSharingAvailable(context)) {
			KakaoShare kakao = new KakaoShare();
			if (isTemplate) {
				//text 공유
				if (!StringUtil.isNullOrEmpty(kakaoBtnLeftName) && StringUtil.isNullOrEmpty(kakaoBtnRightName)) {
					CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / go - textTemplateOneBtn");
					kakao.textTemplateOneBtn(context, shareTitle, shareDescription, kakaoShareUrl, kakaoBtnLeftName, kakaoBtnLeftUrl);
				} else if (!StringUtil.isNullOrEmpty(kakaoBtnLeftName) && !StringUtil.isNullOrEmpty(kakaoBtnRightName)) {
					CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / go - textTemplateTwoBtn");
					// Two-button text shares from fastorder pages use the web variant of the
					// template. Every other page uses the regular one.
					if (pageType.contains("fastorder")) {
						kakao.textTemplateWebTwoBtn(context, shareTitle, shareDescription, kakaoShareUrl, kakaoBtnLeftName, kakaoBtnLeftUrl, kakaoBtnRightName, kakaoBtnRightUrl);
					} else {
						kakao.textTemplateTwoBtn(context, shareTitle, shareDescription, kakaoShareUrl, kakaoBtnLeftName, kakaoBtnLeftUrl, kakaoBtnRightName, kakaoBtnRightUrl);
					}
				} else {
					CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / go - textTemplateNoBtn");
					kakao.textTemplateNoBtn(context, shareTitle, shareDescription, kakaoShareUrl);
				}
			} else {
				// The feed image is chosen again from the raw, undecoded inputs. Order is poster,
				// then sticker, then the contents link itself, and each must contain "http". The
				// decoded value picked above was used only to measure width and height.
				if (imageUrl != null && imageUrl.contains("http") && !imageUrl.equals("")) {
					_kakaoImgUrl = imageUrl;
				} else if (word_art != null && word_art.contains("http") && !word_art.equals("")) {
					_kakaoImgUrl = word_art;
				} else if (url != null && url.contains("http") && !url.equals("")) {
					_kakaoImgUrl = url;
				} else {
					_kakaoImgUrl = "";
				}
				CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / 이미지로 카카오톡 공유 / imgUrl : " + _kakaoImgUrl);

				if (!StringUtil.isNullOrEmpty(kakaoBtnLeftName) && StringUtil.isNullOrEmpty(kakaoBtnRightName)) {
					kakao.feedTemplateOneBtn(context, shareTitle, _kakaoImgUrl, shareDescription, kakaoShareUrl, kakaoBtnLeftName, kakaoBtnLeftUrl, widthImgUrl, heightImgUrl);
				} else if (!StringUtil.isNullOrEmpty(kakaoBtnLeftName) && !StringUtil.isNullOrEmpty(kakaoBtnRightName)) {
					kakao.feedTemplateTwoBtn(context, shareTitle, _kakaoImgUrl, shareDescription, kakaoShareUrl, kakaoBtnLeftName, kakaoBtnLeftUrl, kakaoBtnRightName, kakaoBtnRightUrl, widthImgUrl, heightImgUrl);
				} else {
					kakao.feedTemplateNoBtn(context, shareTitle, _kakaoImgUrl, shareDescription, kakaoShareUrl, widthImgUrl, heightImgUrl);
				}
			}
		} else {
			AppUtil.goMarket(CGVApplication.getContext(), "com.kakao.talk");
		}
	}

}
