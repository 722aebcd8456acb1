/*
 * Shows the user's movie wish list inside the movie log screen and turns taps on its rows into
 * server work, sharing or navigation. The WishList read from the fragment arguments in onCreate is
 * the shared state. It feeds the DefaultWishListViewModel bound to the list view, grows when the
 * view scrolls to its end, and shrinks when a server delete finishes. Delete and reserve taps
 * first run a background work and act only in the listener's onComplete; errors from either show
 * an alert through WishListBackgroundWorkEventListener. Share taps open a dialog of targets built
 * from the item converted to the legacy MovieLogWishList model.
 */
package com.syderel.cgv.movieapp.movielog.wishlist;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.listener.SimpleSaveImageListener;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.movielog.LegacyModelConverter;
import com.syderel.cgv.movieapp.domain.movielog.WishItem;
import com.syderel.cgv.movieapp.domain.movielog.WishList;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.legacy.phototicket.CheckAbleReserveBackgroundWork;
import com.syderel.cgv.movieapp.legacy.phototicket.WishListItemDeleteBackgroundWork;
import com.syderel.cgv.movieapp.legacy.phototicket.WishListLoadBackgroundWork;
import com.syderel.cgv.movieapp.movielog.data.MovieLogWishList;
import com.syderel.cgv.movieapp.movielog.fragment.MovieLogFragment;
import com.syderel.cgv.movieapp.movielog.view.ViewModelListView;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.syderel.cgv.movieapp.share.activity.ShareTwitterActivity;
import com.syderel.cgv.movieapp.share.dialog.ShareSNSCustomDialog;
import com.syderel.cgv.movieapp.share.dialog.dialogListener.OnShareSNSButtonClickListener;
import com.syderel.cgv.movieapp.share.dialog.item.ShareSNSCustomItem;
import com.syderel.cgv.movieapp.share.kakao.KakaoShare;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.kakao.sdk.share.ShareClient;

import java.io.File;
import java.util.List;

public class WishListFragment extends MovieLogFragment implements OnClickWishItemViewListener, ViewModelListView.OnScrollEndEventListener {
	private static final String TAG = WishListFragment.class.getSimpleName();

	/**
	 * Taken from the container in onCreateView and used by the KakaoTalk share, so that path needs
	 * the view to have been created.
	 */
	private Context context;
	/**
	 * Positions passed to the click callbacks index into this list, and the load and delete works
	 * receive it too.
	 */
	private WishList wishList;
	private WishListView wishListView;

	/**
	 * Supplied from outside through setFacebookCallbackManager; while null, the Facebook dialog is
	 * shown with no result callback registered.
	 */
	private CallbackManager facebookCallbackManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must happen before onViewCreated, which builds the view model from this list.
		wishList = getModelFromArguments(WishList.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.movielog_wishlist_fragment, container, false);
		this.context = container.getContext();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		wishListView = view.findViewById(R.id.wishlist_listview);
		// The fragment itself handles row taps and scroll-end events from the list view.
		wishListView.setOnClickWishItemViewListener(this);
		wishListView.setOnScrollEndEventListener(this);
		addBinder(wishListView, new DefaultWishListViewModel(wishList));
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The same screen name goes to both analytics helpers on every resume, not only the first.
		AnalyticsUtil.sendScreenName(getString(R.string.ga_movielog_wishlist));
		GA4Util.sendScreenName(getString(R.string.ga_movielog_wishlist));
	}

	@Override
	public void onClickDeleteWishItem(int position) {
		// The item is captured before the request starts, so the later removal targets this object
		// even if positions shift while the request runs.
		final WishItem removeWishItem = wishList.get(position);
		executeBackgroundWork(new WishListItemDeleteBackgroundWork(removeWishItem), new WishListBackgroundWorkEventListener() {
			@Override
			public void onComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResultList) {
				// The local removal happens only after the server delete succeeds; on error the
				// list is left as it was and an alert is shown instead.
				wishList.remove(removeWishItem);
				// Marks the movie log counters as stale and asks the host to reload them; the cast
				// means the host activity must be a BaseActivity.
				CommonDatas.setIsNeedReloadMovieLogCount(true);
				((BaseActivity)getActivity()).loadMovieLogCount();
				// If the delete emptied the loaded items while the server still reports more, the
				// next page is fetched so the screen doesn't stay empty.
				if(wishList.isEmpty() && wishList.isRemainLoadingItem()) {
					executeBackgroundWork(new WishListLoadBackgroundWork(wishList));
				}
				bindView(true);
				// Broadcasts that this movie is no longer wished, with isRefresh false so the
				// movie index and seq are sent.
				sendMainRefreshBroadCast(false, removeWishItem);
			}
		});
	}

	@Override
	public void onClickInfo() {
		showNoticePopup();
	}

	@Override
	public void onClickShare(int position) {
		// All share paths work on the converted legacy model rather than the WishItem.
		postSNS(LegacyModelConverter.convert(wishList.get(position)));
	}

	@Override
	public void onClickReserve(int position) {
		// The server check returns the WishItem as the first result; the reservation screen opens
		// only if the check completes without error.
		executeBackgroundWork(new CheckAbleReserveBackgroundWork(wishList.get(position)), new WishListBackgroundWorkEventListener() {
			@Override
			public void onComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResultList) {
				startReservationActivity(LegacyModelConverter.convert((WishItem)backgroundWorkResultList.get(0).getResult()));
			}
		});
	}

	@Override
	public void onClickPosterImage(int position) {
		startActivityForDetailMovieWeb(wishList.get(position).getMovieIndex());
	}

	@Override
	public void onClickMovieChart() {
		startActivityForMovieChart();
	}

	@Override
	public void onScrollEnd() {
		if(!isRunningBackgroundWork() && wishList.isRemainLoadingItem()) {
			executeBackgroundWork(new WishListLoadBackgroundWork(wishList, wishList.getLast() == null ? "0" : wishList.getLast().getSeq()));
		}
	}

	/**
	 * Builds the share dialog in a fixed order: SMS, then Instagram feed and KakaoTalk only when
	 * their packages are installed, then URL copy and a generic text share. The SMS, copy and text
	 * entries share the same detail link: MOVIE_CHART_DETAIL_WEB plus "?MovieIdx=" and the movie
	 * index.
	 */
	protected void postSNS(final MovieLogWishList data) {
		ShareSNSCustomDialog share = new ShareSNSCustomDialog(getActivity());
		share.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_sms, getString(R.string.sns_share_sms), new OnShareSNSButtonClickListener() {
			@Override
			public void onClickSns(String sns) {
				String webURL = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + data.getMovieIdx();
				Intent intent = new Intent(Intent.ACTION_SENDTO);
				// A bare smsto: URI names no recipient, so the messaging app asks for one; the
				// link goes in the sms_body extra.
				intent.setData(Uri.parse("smsto:"));
				intent.putExtra("sms_body", webURL);
				startActivity(intent);
			}
		}));
		if(AppUtil.isInstalledApp(getContext(), "com.instagram.android")) {
			share.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_instagram,
					getString(R.string.sns_share_instagram_feed), new OnShareSNSButtonClickListener() {
				@Override
				public void onClickSns(String sns) {
					// true selects the feed share rather than the story share.
					startActivityForInstagram(data, true);
				}
			}));
		}
		if(AppUtil.isInstalledApp(getContext(), "com.kakao.talk")) {
			share.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_kakaotalk, getString(R.string.sns_share_kakaotalk), new OnShareSNSButtonClickListener() {
				@Override
				public void onClickSns(String sns) {
					startKakaoEventAction(data);
				}
			}));
		}
		share.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_url_copy, getString(R.string.sns_share_url_copy), new OnShareSNSButtonClickListener() {
			@Override
			public void onClickSns(String sns) {
				String url = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + data.getMovieIdx();
				ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				// The link is copied as plain text with a fixed label, followed by a confirmation
				// toast.
				ClipData clip = ClipData.newPlainText("CGV", url);
				clipboardManager.setPrimaryClip(clip);
				Toast.makeText(getActivity(), getActivity().getString(R.string.toast_text_url_copy_complete), Toast.LENGTH_SHORT).show();
			}
		}));
		share.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_etc, getString(R.string.sns_share_etc), new OnShareSNSButtonClickListener() {
			@Override
			public void onClickSns(String sns) {
				String url = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + data.getMovieIdx();
				// A plain ACTION_SEND with text/plain lets the system offer any app that accepts
				// text.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, url);
				startActivity(sendIntent);
			}
		}));
		share.show();
	}

	/**
	 * When isRefresh is false, data must be non-null, because its movie index and seq go into the
	 * extras together with wishYn "N". When it is true, only the flag is sent.
	 */
	protected void sendMainRefreshBroadCast(boolean isRefresh, WishItem data) {
		Intent intent = new Intent("com.syderel.cgv.movieapp.UPDATE_MOVIE_LIST");
		intent.putExtra("isRefresh", isRefresh);
		if (!isRefresh) {
			String movieIndex = data.getMovieIndex();
			intent.putExtra("movieIdx", movieIndex);
			intent.putExtra("wishYn", "N");
			intent.putExtra("wishSeq", data.getSeq());
		}
		getActivity().sendBroadcast(intent);
	}

	protected void startActivityForDetailMovieWeb(String movieIdx) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / WishListFragment / startActivityForDetailMovieWeb / go - WebContentActivity");
		Intent intent = new Intent(getActivity(), WebContentActivity.class);
		WebContentsUrlBuilder urlBuilder = new WebContentsUrlBuilder();
		// The detail page URL is built only from the movie index.
		String url = urlBuilder.setMovieIndex(movieIdx).build();

		intent.putExtra("REQUEST_LOAD_WEB_URL", url);
		startActivity(intent);
	}

	/**
	 * Shares through two routes: at once if the storage permission check returns true, or from the
	 * callback after the permission request with code 7001 completes. Exceptions are only printed.
	 */
	protected void startActivityForTwitter(final MovieLogWishList data) {
		try {
			CGVPermissionTool.PermissionRequestCallback callback = new CGVPermissionTool.PermissionRequestCallback() {
				@Override
				public void onComplete() {
					runShareForTwitter(data);
				}
			};
			if(CGVPermissionTool.getStoragePermissionCheckAndRequestCallback(getActivity(), 7001, callback)) {
				runShareForTwitter(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The converted wish item is passed to the share screen under the DATA extra.
	 */
	private void runShareForTwitter(MovieLogWishList data) {
		Intent intent = new Intent(getActivity(), ShareTwitterActivity.class);
		intent.putExtra("DATA", data);
		startActivity(intent);
	}

	/**
	 * Shares a link to the movie's detail page with the poster, Korean title and content text as
	 * preview fields.
	 */
	protected void startActivityForFacebook(MovieLogWishList data) {
		String url = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + data.getMovieIdx();
		Uri contentUrl = Uri.parse(url);
		ShareLinkContent content = new ShareLinkContent.Builder()
				.setContentUrl(contentUrl)
				.setImageUrl(Uri.parse(data.getPoster()))
				.setContentTitle(data.getName_kor())
				.setContentDescription(data.getContenttext())
				.build();
		ShareDialog dialog = new ShareDialog(getActivity());
		// A result callback is registered only when a CallbackManager was supplied.
		if(facebookCallbackManager != null) {
			dialog.registerCallback(facebookCallbackManager, new FacebookCallback<Sharer.Result>() {
				@Override
				public void onSuccess(Sharer.Result result) {
				}

				@Override
				public void onCancel() {
				}

				@Override
				public void onError(FacebookException error) {
				}
			});
		}
		dialog.show(content);
	}

	protected void startKakaoEventAction(MovieLogWishList data) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / WishListFragment / startKakaoEventAction");

		String title;
		String webURL;
		String deeplinkURL;
		String thumbnailURL;
		// When KakaoTalk sharing is not available, the store page for KakaoTalk opens instead.
		if (ShareClient.getInstance().isKakaoTalkSharingAvailable(context)) {
			title = "[CGV] " + data.getName_kor();
			webURL = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + data.getMovieIdx();
			// The deep link carries a menu id, an external type and the movie index, so the app
			// can open that movie from the shared message.
			deeplinkURL = "menuId=MOCH02&external_type=KAKAO&movieIndex=" + data.getMovieIdx();
			thumbnailURL = data.getPoster();
			CJLog.d(getClass().getSimpleName(), "pjcLog / WishListFragment / startKakaoEventAction / title : " + title + " / webURL : " + webURL + " / deeplinkURL : " + deeplinkURL);
			KakaoShare kakaoShare = new KakaoShare();
			// A feed with two buttons: one opens the deep link and one opens the web link, both
			// shown with the poster as thumbnail.
			kakaoShare.feedTemplateTwoBtn(context, title, thumbnailURL, "", webURL,
					"앱으로 이동", deeplinkURL,"웹으로 이동", webURL, 400, 600);
		} else {
			AppUtil.goMarket(getContext(), "com.kakao.talk");
		}
	}

	/**
	 * Uses the same permission pattern as the Twitter share: the poster is saved at once if
	 * permission is already held, or after the request callback.
	 */
	protected void startActivityForInstagram(final MovieLogWishList data, final boolean isFeed) {
		try {
			CGVPermissionTool.PermissionRequestCallback callback = new CGVPermissionTool.PermissionRequestCallback() {
				@Override
				public void onComplete() {
					savePosterImage(data, isFeed);
				}
			};
			if(CGVPermissionTool.getStoragePermissionCheckAndRequestCallback(getActivity(), 7001, callback)) {
				savePosterImage(data, isFeed);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prefers the dedicated share poster and falls back to the regular poster when it is null or
	 * empty. The URL is decoded before being cached to a file, and the file path drives the feed
	 * or story share.
	 */
	private void savePosterImage(final MovieLogWishList data, final boolean isFeed) {
		try {
			String posterShare = data.getPosterShare();
			if(StringUtil.isNullOrEmpty(posterShare)) {
				posterShare = data.getPoster();
			}
			CommonUtil.saveImageCache(getActivity().getApplicationContext(), StringUtil.getURLDecodingString(posterShare), CommonUtil.parseInt("0"), new SimpleSaveImageListener() {
				@Override
				public void onSaveImageComplete(String imagePath) {
					if(isFeed) {
						runShareForInstagramFeed(data.getMovieIdx(), imagePath);
					} else {
						runShareForInstagram(data.getMovieIdx(), imagePath);
					}
				}

				@Override
				public void onSaveImageFailed() {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Story share: exposes the cached file through the app's FileProvider and grants read access
	 * to the Instagram package explicitly. The intent starts only if some activity resolves it, so
	 * nothing happens when no handler is installed.
	 */
	private void runShareForInstagram(String movieIdx, String imagePath) {
		String webURL = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + movieIdx;
		try {
			Context appContext = getContext();
			Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra("content_url", webURL);
			File media = new File(imagePath);
			// The authority must match the FileProvider declared by the app, or getUriForFile
			// throws, and the catch below only prints the error.
			Uri uri = FileProvider.getUriForFile(getContext(), "com.braroza.android.movieapp.CGVFileProvider", media);
			intent.setDataAndType(uri, "image/*");
			appContext.grantUriPermission("com.instagram.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
			if(appContext.getPackageManager().resolveActivity(intent, 0) != null) {
				appContext.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Feed share sends the image as EXTRA_STREAM through a system chooser rather than targeting
	 * one app.
	 */
	private void runShareForInstagramFeed(String movieIdx, String imagePath) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			File media = new File(imagePath);
			Uri uri = FileProvider.getUriForFile(getContext(), "com.braroza.android.movieapp.CGVFileProvider", media);
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(intent, "Share to"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void startActivityForMovieChart() {
		// Opens the main home tab and finishes the host activity, so back navigation doesn't
		// return to this screen.
		PageLaunchHelper.openMainToHomeTabPage(getActivity());
		getActivity().finish();
	}

	protected void startReservationActivity(MovieLogWishList data) {
		// Builds the reservation entry Movie from the wish data; the rating code is mapped through
		// MovieRating.from.
		Movie movie = new Movie();
		movie.setGroupCode(data.getMoviegroupcd());
		movie.setTitle(data.getName_kor());
		movie.setRating(MovieRating.from(data.getMovie_rating_cd()));
		movie.setCode(data.getMoviegroupcd());

		Intent intent = new Intent(getActivity(), ReservationMainActivity.class);
		intent.putExtra(Movie.class.getName(), movie);
		// CLEAR_TOP removes activities above an existing reservation screen in the task instead of
		// stacking a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Notice popup with two actions: the settings button opens the marketing notice settings page
	 * and closes the dialog, and OK only closes it.
	 */
	protected void showNoticePopup() {
		final View contentView = View.inflate(getActivity(), R.layout.wishlist_noticedialog, null);
		final Dialog dialog = new Dialog(getActivity(), R.style.CustomAlertDialog);
		dialog.setContentView(contentView);
		Button settingBtn = contentView.findViewById(R.id.sns_setting);
		settingBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CJLog.d(this.getClass().getSimpleName(), "pjcLog / WishListFragment / showNoticePopup / go - WebContentActivity");
				Intent intent = new Intent(getActivity(), WebContentActivity.class);
				WebContentsUrlBuilder tabUrlBuilder = new WebContentsUrlBuilder(UrlHelper.SETTING_MARKETING_NOTICE);
				String url = tabUrlBuilder.build();
				intent.putExtra("REQUEST_LOAD_WEB_URL", url);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		TextView okBtn = contentView.findViewById(R.id.ok);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	public void setFacebookCallbackManager(CallbackManager callbackManager){
		this.facebookCallbackManager = callbackManager;
	}

	/**
	 * Base listener for this fragment's background works. Callers override onComplete, and every
	 * error shows an alert unless it is a ServerMessageException that says not to show one.
	 */
	private class WishListBackgroundWorkEventListener implements BackgroundWorker.BackgroundWorkEventListener {
		@Override
		public void onPreExecute(int requestCode) {
		}

		@Override
		public void onComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResultList) {
		}

		@Override
		public void onError(int requestCode, int backgroundClassHashCode, Exception exception) {
			if (exception instanceof ServerMessageException) {
				if (((ServerMessageException) exception).isShowAlertMessage()) {
					showAlertInfo(exception.getMessage());
				}
			} else {
				// Any other exception shows its message, even when that message is null.
				showAlertInfo(exception.getMessage());
			}
		}
	}
}
