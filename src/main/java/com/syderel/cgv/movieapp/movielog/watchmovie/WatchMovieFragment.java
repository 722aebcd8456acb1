/*
 * Shows the signed-in user's watched-movie list and sends each item action to another screen, a
 * background job or a share target. The WatchMovies and CountByYears models are read from the
 * fragment arguments in onCreate. onViewCreated binds the list view to a view model over
 * WatchMovies, and the fragment registers itself as the list's click and scroll-end listener. List
 * loads, paging, deletes and year-count loads run as background works that are handed these shared
 * models; after a delete the view is rebound. The star-point and diary screens report back through
 * onActivityResult, which may reload the list for the current year filter.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.braroza.android.movieapp.R;
import com.braroza.movieapp.phototicket.scene.main.PhotoTicketActivity;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.asynctask.ShowErrorMessageBackgroundWorkEventListener;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.listener.SimpleSaveImageListener;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.movielog.CountByYears;
import com.syderel.cgv.movieapp.domain.movielog.LegacyModelConverter;
import com.syderel.cgv.movieapp.domain.movielog.WatchMovie;
import com.syderel.cgv.movieapp.domain.movielog.WatchMovieCountByYears;
import com.syderel.cgv.movieapp.domain.movielog.WatchMovies;
import com.syderel.cgv.movieapp.dto.movielog.EggType;
import com.syderel.cgv.movieapp.dto.movielog.GetEggPoint;
import com.syderel.cgv.movieapp.legacy.movielog.GetMyEggPointBackgroundWork;
import com.syderel.cgv.movieapp.legacy.phototicket.WatchMovieCountLoadBackgroundWork;
import com.syderel.cgv.movieapp.legacy.phototicket.WatchMovieDeleteBackgroundWork;
import com.syderel.cgv.movieapp.legacy.phototicket.WatchMovieListLoadBackgroundWork;
import com.syderel.cgv.movieapp.movielog.MovieLogActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogDetailDiaryActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogDetailStarPointActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogGetRealWatchActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogRegDiaryActivity;
import com.syderel.cgv.movieapp.movielog.data.StarPointData;
import com.syderel.cgv.movieapp.movielog.fragment.MovieLogFragment;
import com.syderel.cgv.movieapp.movielog.starpoint.StarPointActivity;
import com.syderel.cgv.movieapp.movielog.view.ViewModelListView;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.phototicket.PhotoTicketTheaterActivity;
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

/**
 * Acts as the listener for three event sources: scroll end of the list, per-item clicks, and year
 * picks in the count dialog. Each index-based handler reads from the same watchMovies instance.
 */
public class WatchMovieFragment extends MovieLogFragment implements ViewModelListView.OnScrollEndEventListener, OnClickWatchMovieItemViewEventListener, CountByYearsDialog.OnClickCountByYearItemEventListener{

    /**
     * Implemented by the host activity to carry a one-shot flag that asks this fragment to open
     * the real-watch registration screen on its next resume.
     */
    public interface MovieLogActivityNeedOpenRegistMovieListener {
        boolean getNeedOpenRegistMovie();
        void setNeedOpenRegistMovie(boolean bNeedOpenRegistMovie);
    }

    /**
     * Every index passed to the item click handlers is used as a position in this model, so
     * indexes must match the bound list.
     */
    private WatchMovies watchMovies;
    private WatchMovieListView watchMovieListView;
    /**
     * Set only in onAttach when the host is a MovieLogActivity; otherwise it stays null, and
     * onResume checks for null before using it.
     */
    private MovieLogActivityNeedOpenRegistMovieListener mMovieLogActivityNeedOpenRegistMovieListener;

    /**
     * Request codes for startActivityForResult. REG_STARPOINT covers star-point entry and detail,
     * and REG_MOVIELOG covers diary write and read. A RESULT_OK for either code reloads the list.
     */
    private final int REG_STARPOINT = 18;
    private final int REG_MOVIELOG = 19;

    /**
     * Injected through setFacebookCallbackManager; startActivityForFacebook registers a share
     * callback only when this is non-null.
     */
    private CallbackManager facebookCallbackManager;

    /**
     * Captured from the container in onCreateView and used by the Kakao share check and template,
     * so it is null until the view has been created.
     */
    private Context context;
    /**
     * Per-year watch counts. They are reloaded before each year dialog opens, and the dialog's
     * selected position indexes into this model.
     */
    private CountByYears countByYears;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both models are read once here; every later handler and background work uses these same
        // instances rather than reading the arguments again.
        watchMovies = getModelFromArguments(WatchMovies.class);
        countByYears = getModelFromArguments(WatchMovieCountByYears.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes the context from the container, so a null container would throw here.
        context = container.getContext();
        return inflater.inflate(R.layout.movielog_watchmovie_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        watchMovieListView = view.findViewById(R.id.watchmovie_listview);
        // Listeners are attached before the binder is added, so item and scroll events from the
        // bound list reach this fragment.
        watchMovieListView.setOnClickWatchMovieItemViewEventListener(this);
        watchMovieListView.setOnScrollEndEventListener(this);

        // The view model wraps the same watchMovies instance that the background works receive, so
        // bindView after a change redraws from the current contents.
        addBinder(watchMovieListView, new DefaultWatchMovieListViewModel(watchMovies));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MovieLogActivity) {
            // The cast assumes MovieLogActivity implements the listener interface. Any other host
            // leaves the field null, which turns off the auto-open in onResume.
            mMovieLogActivityNeedOpenRegistMovieListener = (MovieLogActivityNeedOpenRegistMovieListener)activity;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // ga
        AnalyticsUtil.sendScreenName(getString(R.string.ga_movielog_watchmovie));
        GA4Util.sendScreenName(getString(R.string.ga_movielog_watchmovie));

        // The flag is cleared before the screen opens, so a later resume of this fragment does not
        // open the registration screen again.
        if (mMovieLogActivityNeedOpenRegistMovieListener != null && mMovieLogActivityNeedOpenRegistMovieListener.getNeedOpenRegistMovie()) {
            mMovieLogActivityNeedOpenRegistMovieListener.setNeedOpenRegistMovie(false);
            showActivityForRealWatchMovie();
        }
    }

    @Override
    public void onScrollEnd() {
        // Paging guard: while any background work is running, further scroll-end events are
        // ignored, so repeated events do not queue duplicate page loads. Nothing is loaded once
        // the model reports no remaining items.
        if (!isRunningBackgroundWork()) {
            if (watchMovies.isRemainLoadingItem()) {
                // The paging cursor is the seq of the last loaded item, or "0" for an empty list.
                // For example, if the last item has seq "1532", the next page request passes
                // "1532".
                executeBackgroundWork(new WatchMovieListLoadBackgroundWork(watchMovies
                        , watchMovies.getYearFilter()
                        , null == watchMovies.getLast() ? "0" : watchMovies.getLast().getSeq() ));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful star-point or diary screen, the whole list is reloaded for the
        // current year filter. The two-argument constructor passes no paging cursor.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REG_STARPOINT || requestCode == REG_MOVIELOG) {
                executeBackgroundWork(new WatchMovieListLoadBackgroundWork(watchMovies
                        , watchMovies.getYearFilter()));
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled star-point screen may still return its latest data under "EggData". That
            // extra drives a selective reload below.
            if (data != null) {
                if (data.getSerializableExtra("EggData") != null) {
                    StarPointData starPointData = (StarPointData) data.getSerializableExtra("EggData");

                    // 별점 변경시에만 데이터 조회후 리스트 갱신
                    for (WatchMovie item : watchMovies.getModels()) {
                        // Stops at the first item with a matching movie index. The list is
                        // reloaded only if the returned point differs from the stored one; an
                        // equal value, or no matching item, leaves the list untouched.
                        if (item.getMovieidx().equals(starPointData.getMovieIdx())) {
                            if (!item.getMyeggpoint().equals(starPointData.getMyeggpoint())) {
                                executeBackgroundWork(new WatchMovieListLoadBackgroundWork(watchMovies
                                        , watchMovies.getYearFilter()));
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClickRegistRealViewer(int index) {
        showActivityForRealWatchMovie();
    }

    @Override
    public void onClickViewMyStarPoint(int index) {
        startActivityForStartPoint();
    }

    @Override
    public void onClickYearFilter() {
        // Counts are fetched again on every filter tap, and the dialog is shown from onComplete,
        // after the count work finishes, so it always shows freshly loaded counts.
        executeBackgroundWork(new WatchMovieCountLoadBackgroundWork(countByYears), new ShowErrorMessageBackgroundWorkEventListener(this){
            @Override
            public void onComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResultList) {
                showDialogForWatchMovieCount();
            }
        });
    }

    @Override
    public void onClickDeleteWatchMovie(int index) {
        // The item is captured before the delete runs and is removed by object in the callback,
        // not by index, so a position that shifts in the meantime cannot remove the wrong row.
        final WatchMovie watchMovie = watchMovies.get(index);
        executeBackgroundWork(new WatchMovieDeleteBackgroundWork(watchMovie), new ShowErrorMessageBackgroundWorkEventListener(this) {
            @Override
            public void onComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResultList) {
                watchMovies.remove(watchMovie);
                // If the delete emptied the loaded items but more remain on the server, a fresh
                // load is started so the list does not sit empty. bindView(true) redraws right
                // away either way.
                if (watchMovies.isEmpty() && watchMovies.isRemainLoadingItem()) {
                    executeBackgroundWork(new WatchMovieListLoadBackgroundWork(watchMovies));
                }
                bindView(true);
            }
        });
    }

    /**
     * Throws UnsupportedOperationException on every call; rating taps are handled by
     * onClickStartPointRating.
     */
    @Override
    public void onClickStartPoint(int index) { throw new UnsupportedOperationException("삭제 예정");}

    @Override
    public void onClickStartPointRating(int index) {
        // NONE and NONE_RE both open the star-point entry screen, and NONE_RE opens it in edit
        // mode. Every other egg type opens the read-only detail screen instead.
        EggType eggType = EggType.getType(watchMovies.get(index).getMyeggpoint());
        if (eggType == EggType.NONE || eggType == EggType.NONE_RE) {
            startActivityForStarPoint(watchMovies.get(index), eggType == EggType.NONE_RE);
        } else {
            startActivityForDetailStarPoint(watchMovies.get(index));
        }
    }

    @Override
    public void onClickWriteMovieDiary(int index) {
        startActivityForWriteMovieDiary(watchMovies.get(index));
    }

    @Override
    public void onClickReadMovieDiary(int index) {
        startActivityForReadMovieDiary(watchMovies.get(index));
    }

    @Override
    public void onClickMovieChart() {
        startActivityMovieChartThenFinish();
    }

    @Override
    public void onClickMovie(int index) {

        // Opens the movie's detail page as web content, with the URL built from the movie index.
        String movieidx = watchMovies.get(index).getMovieidx();
        CJLog.d(getClass().getSimpleName(), "pjcLog / WatchMovieFragment / onClickMovie / go - WebContentActivity");
        Intent intent = new Intent(getActivity(), WebContentActivity.class);
        intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder().setMovieIndex(movieidx).build());
        startActivity(intent);
    }

    @Override
    public void onClickMovePhotoTicket(int index) {
        goToPhototicket(watchMovies.get(index));
    }

    @Override
    public void onClickGetPhotoTicketToTheaters(int index) {
        showDialogPhotoTicketTheater(watchMovies.get(index));
    }

    @Override
    public void onClickMovieSNSShare(int index) {
        // Out-of-range indexes are dropped before get() is called, so a stale click opens no
        // dialog.
        if (!watchMovies.isValidate(index)) {
            return;
        }
        showDialogForSNSShare(watchMovies.get(index));
    }

    @Override
    public void onSelectCountByYear(final int position) {
        // The filter is stored on the model before the load starts, so paging in onScrollEnd keeps
        // using the chosen year. For example, picking position 2 filters by countByYears.get(2)'s
        // year.
        watchMovies.setYearFilter(countByYears.get(position).getYear());
        executeBackgroundWork(new WatchMovieListLoadBackgroundWork(watchMovies
                , watchMovies.getYearFilter()));
    }

    protected void showActivityForRealWatchMovie() {
        // Clears the shared movie-log refresh flag before the registration screen opens. This runs
        // both for the explicit button and for the auto-open in onResume.
        CommonDatas.getInstance().setMovieLogRefreshFlag(false);

        Intent intent = new Intent(getActivity(), MovieLogGetRealWatchActivity.class);
        startActivity(intent);
    }

    protected void showDialogForWatchMovieCount() {
        CountByYearsDialog dialog = new CountByYearsDialog(getActivity());
        dialog.setWatchMovieCountByYears(countByYears);
        dialog.setOnClickCountYearItemEventListener(this);
        dialog.show();

        // ga
        AnalyticsUtil.sendScreenName(getString(R.string.ga_movielog_watchmovie_show_watchedmovie));
        GA4Util.sendScreenName(getString(R.string.ga_movielog_watchmovie_show_watchedmovie) );
    }

    protected void showRegStarPopup(final WatchMovie data) {
        // CGV 임직원이 아니면 CJ ONE 포인트 적립 안내 후 평점 작성으로 이동

        if (!CommonDatas.getInstance().isCgvEmployee()) {
            // In this branch the star-point screen is launched from the alert's click listener, so
            // it opens only after the alert button is pressed.
            showAlertInfo("CJ ONE 50포인트 적립대상입니다.\n지금바로 평점 작성하고 CJ  ONE 50포인트 받으세요! (단 CJ ONE회원만 적립 가능)"
                    , new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivityForStarPoint(data);
                }
            });
        } else {
            startActivityForStarPoint(data);
        }
    }

    protected void startActivityMovieChartThenFinish() {
        // Opens the home tab and then finishes the host activity, which removes the movie-log
        // screen from the back stack.
        PageLaunchHelper.openMainToHomeTabPage(getActivity());
        getActivity().finish();
    }

    protected void startActivityForStartPoint() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / WatchMovieFragment / startActivityForStartPoint / go - WebContentActivity");
        Intent intent = new Intent(getContext(), WebContentActivity.class);
        // Opens the user's star-point overview as a web page rather than a native screen.
        intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MOVIELOG_MYSTARPOINT_WEB).build());
        startActivity(intent);
    }

    protected void startActivityForStarPoint(final WatchMovie data) {
        startActivityForStarPoint(data, false);
    }

    /**
     * Both paths build a StarPointData with isReview set to "Y" and start the screen with
     * REG_STARPOINT, so a RESULT_OK from either path reloads the list.
     */
    protected void startActivityForStarPoint(final WatchMovie data, boolean bIsEditStarPoint) {

        final Intent intent = new Intent(getActivity(), StarPointActivity.class);
        final StarPointData stardata = new StarPointData();
        stardata.setMovieName(data.getMoviename());
        stardata.setMovieIdx(data.getMovieidx());
        stardata.setPosterUrl(data.getPosterurl());
        stardata.setMyeggpoint(data.getMyeggpoint());
        stardata.setIsReview("Y");

        // In edit mode the existing comment and its index are fetched first, and the screen opens
        // only once they arrive. The intent and data are final because the callback fills and
        // launches them later; on error a message is shown and nothing opens.
        if (bIsEditStarPoint) {
            // 수정 시에는 기존 코멘트를 먼저 조회해 함께 전달
            BackgroundWorker backgroundWorker = new BackgroundWorker();
            backgroundWorker.execute(new GetMyEggPointBackgroundWork(data.getMovieidx()), new ShowErrorMessageBackgroundWorkEventListener(WatchMovieFragment.this) {
                @Override
                public void onComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResultList) {

                    // Reads the first work result's response DTO as a GetEggPoint. The
                    // TAG_EDIT_STARPOINT extra is set only on this path.
                    GetEggPoint eggPoint = (GetEggPoint) ((HttpBackgroundWorkResult) backgroundWorkResultList.get(0).getResult()).getResponseDto();

                    stardata.setContents(eggPoint.getComment());
                    stardata.setCommentIdx(eggPoint.getCommentIdx());

                    intent.putExtra("DATA", stardata);
                    intent.putExtra("TAG_EDIT_STARPOINT", true);

                    startActivityForResult(intent, REG_STARPOINT);
                }
            });
        } else {
            intent.putExtra("DATA", stardata);
            startActivityForResult(intent, REG_STARPOINT);
        }
    }
    /**
     * Carries the same movie fields as the entry screen but fetches no comment. Reusing
     * REG_STARPOINT lets a RESULT_OK from the detail screen reload the list too.
     */
    protected void startActivityForDetailStarPoint(final WatchMovie data) {
        final StarPointData stardata = new StarPointData();

        // 별점 상세보기 액티비티 호출
        Intent intent = new Intent(getActivity(), MovieLogDetailStarPointActivity.class);

        stardata.setMovieName(data.getMoviename());
        stardata.setMovieIdx(data.getMovieidx());
        stardata.setPosterUrl(data.getPosterurl());
        stardata.setIsReview("Y");
        stardata.setMyeggpoint(data.getMyeggpoint());

        intent.putExtra("DATA", stardata);
        startActivityForResult(intent, REG_STARPOINT);
    }

    protected void startActivityForWriteMovieDiary(WatchMovie data) {
        Intent intent = new Intent(getActivity(), MovieLogRegDiaryActivity.class);
        // The write screen receives a legacy model converted from the item, while the read screen
        // receives only the diary seq.
        intent.putExtra("DATA", LegacyModelConverter.convert(data));
        startActivityForResult(intent, REG_MOVIELOG);
    }

    protected void startActivityForReadMovieDiary(WatchMovie data) {
        Intent intent = new Intent(getActivity(), MovieLogDetailDiaryActivity.class);
        intent.putExtra("SEQ", data.getDiarySeq());
        startActivityForResult(intent, REG_MOVIELOG);
    }

    protected void goToPhototicket(WatchMovie data) {
        // The launch path comes from the sale number and is appended to the photo-ticket web base
        // URL. The result is opened as WEB_CONTENT with FLAG_ACTIVITY_NEW_TASK.
        String photoLaunchUrl = PhotoTicketActivity.getPhotoLaunchUrl(data.getSaleNo());

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.PHOTO_TICKET_WEB + photoLaunchUrl).build());
        PageLaunchHelper.moveToActivity(getContext(), CGVPageData.CGVPage.WEB_CONTENT, intent, -1);
    }

    protected void showDialogPhotoTicketTheater(WatchMovie data) {
        // 포토티켓 극장 화면으로 이동
        Intent intent = new Intent(getActivity(), PhotoTicketTheaterActivity.class);
        startActivity(intent);
    }

    /**
     * SMS, URL copy and the system share item are always added. Instagram and KakaoTalk items are
     * added only when those packages are installed. The items are added in the order written here.
     */
    protected void showDialogForSNSShare(final WatchMovie data) {

        final ShareSNSCustomDialog dialog = new ShareSNSCustomDialog(getActivity());

        dialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_sms, getString(R.string.sns_share_sms), new OnShareSNSButtonClickListener() {

            @Override
            public void onClickSns(String channel) {
                // The share URL is the movie-chart detail base plus "?MovieIdx=" and the index.
                // For example, index "12345" gives the base followed by "?MovieIdx=12345". The
                // same pattern is rebuilt in each share path.
                String shareUrl = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + data.getMovieidx();

                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // "smsto:" has no number, so the SMS app asks for the recipient; the URL goes in
                // the sms_body extra as prefilled text.
                intent.setData(Uri.parse("smsto:"));
                intent.putExtra("sms_body", shareUrl);
                startActivity(intent);
            }
        }));

        // com.instagram.android 설치 체크
        if (AppUtil.isInstalledApp(getContext(), "com.instagram.android")) {
            dialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_instagram, getString(R.string.sns_share_instagram_feed), new OnShareSNSButtonClickListener() {

                @Override
                public void onClickSns(String channel) {
                    startActivityForInstagram(data, true);
                }
            }));
        }

        // com.kakao.talk 설치 체크
        if (AppUtil.isInstalledApp(getContext(), "com.kakao.talk")) {
            dialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_kakaotalk, getString(R.string.sns_share_kakaotalk), new OnShareSNSButtonClickListener() {

                @Override
                public void onClickSns(String channel) {
                    startKakaoEventAction(data);
                }
            }));
        }

        dialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_url_copy, getString(R.string.sns_share_url_copy), new OnShareSNSButtonClickListener() {

            @Override
            public void onClickSns(String channel) {
                String shareUrl = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + data.getMovieidx();
                // Puts the URL on the clipboard as a plain-text clip, then confirms with a short
                // toast.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("CGV", shareUrl);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getActivity(), getActivity().getString(R.string.toast_text_url_copy_complete), Toast.LENGTH_SHORT).show();
            }
        }));

        dialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_etc, getString(R.string.sns_share_etc), new OnShareSNSButtonClickListener() {

            @Override
            public void onClickSns(String channel) {
                String shareUrl = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + data.getMovieidx();
                // Plain-text ACTION_SEND carrying the URL in EXTRA_TEXT, started directly without
                // a chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                startActivity(sendIntent);
            }
        }));

        dialog.show();
    }

    /**
     * 트위터 공유
     */
    protected void startActivityForTwitter(WatchMovie data)
    {
        // Passes the whole WatchMovie as DATA, with isWatchMovie set to true so the twitter screen
        // knows the source.
        Intent intent = new Intent(getActivity(), ShareTwitterActivity.class);
        intent.putExtra("isWatchMovie", true);
        intent.putExtra("DATA", data);
        startActivity(intent);
    }

    protected void startActivityForFacebook(WatchMovie data) {

        String shareUrl = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + data.getMovieidx();
        Uri uri = Uri.parse(shareUrl);

        // The link card uses the detail URL, the poster URL as its image, and the movie name as
        // its title.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(uri)
                .setImageUrl(Uri.parse(data.getPosterurl()))
                .setContentTitle(data.getMoviename())
                .build();

        ShareDialog shareDialog = new ShareDialog(getActivity());
        // The callback is registered only when a manager was injected; without one, the dialog
        // still shows with no result handling.
        if (facebookCallbackManager != null) {
            shareDialog.registerCallback(facebookCallbackManager, new FacebookCallback<Sharer.Result>() {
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

        shareDialog.show(content);
    }

    protected void startKakaoEventAction(WatchMovie data) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / WatchMovieFragment / startKakaoEventAction");
        // When KakaoTalk sharing is available, a two-button feed template is sent: one button uses
        // the deep-link query built from the movie index, and the other uses the web URL.
        // Otherwise the store page for KakaoTalk is opened.
        if (ShareClient.getInstance().isKakaoTalkSharingAvailable(context)) {
            String title = "[CGV] " + data.getMoviename();
            String webURL = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + data.getMovieidx();
            String deeplinkURL = "menuId=MOCH02&external_type=KAKAO&movieIndex=" + data.getMovieidx();

            CJLog.d(getClass().getSimpleName(), "pjcLog / WatchMovieFragment / startKakaoEventAction / title : " + title + " / webURL : " + webURL + " / deeplinkURL : " + deeplinkURL);

            KakaoShare kakaoshare = new KakaoShare();
            kakaoshare.feedTemplateTwoBtn(context, title, data.getPosterurl(), "", webURL, "앱으로 이동", deeplinkURL, "웹으로 이동", webURL, 400, 600);

        } else {
            AppUtil.goMarket(getContext(), "com.kakao.talk");
        }
    }

    protected void startActivityForInstagram(final WatchMovie data, final boolean isFeed) {
        try {
            // 저장소 권한이 허용되면 포스터 이미지를 저장한 뒤 공유
            CGVPermissionTool.PermissionRequestCallback permissionRequestCallback = new CGVPermissionTool.PermissionRequestCallback() {
                @Override
                public void onComplete() {
                    savePosterImage(data, isFeed);
                }
            };

            // When the check returns true, the poster is saved right away. Otherwise saving is
            // left to the callback's onComplete, and failures are only printed.
            if (CGVPermissionTool.getStoragePermissionCheckAndRequestCallback(getActivity(), 7001, permissionRequestCallback)) {
                savePosterImage(data, isFeed);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void savePosterImage(final WatchMovie data, final boolean isFeed) {
        try {
            // Prefers the share-specific poster and falls back to the regular poster URL when it
            // is null or empty. The chosen URL is URL-decoded before caching.
            String imageURL = data.getPosterShare();
            if (StringUtil.isNullOrEmpty(imageURL)) {
                imageURL = data.getPosterurl();
            }

            CommonUtil.saveImageCache(getActivity().getApplicationContext(), StringUtil.getURLDecodingString(imageURL), CommonUtil.parseInt("0"), new SimpleSaveImageListener() {
                @Override
                public void onSaveImageComplete(String path) {
                    // Once the image is cached, isFeed chooses the target: true shares through the
                    // feed chooser, false goes to the story intent. A failed save does nothing.
                    if (isFeed) {
                        runShareForInstagramFeed(data.getMovieidx(), path);
                    } else {
                        runShareForInstagram(data.getMovieidx(), path);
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

    private void runShareForInstagram(String movieIdx, String makePath) {
        String contentStr = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + movieIdx;

        try {
            Context context = getContext();

            // The story intent carries the movie URL in content_url. The image is exposed through
            // the app's FileProvider, and read access is granted to the Instagram package.
            Intent share = new Intent("com.instagram.share.ADD_TO_STORY");
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra("content_url", contentStr);

            File mediaFile = new File(makePath);
            Uri contentUri = FileProvider.getUriForFile(getContext(), "com.braroza.android.movieapp.CGVFileProvider", mediaFile);

            share.setDataAndType(contentUri, "image/*");
            context.grantUriPermission("com.instagram.android", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Starts only when some activity resolves the intent, so a device that cannot handle
            // the story action gets no launch and no exception.
            if (context.getPackageManager().resolveActivity(share, 0) != null) {
                context.startActivity(share);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void runShareForInstagramFeed(String movieIdx, String makePath) {
        try {
            // Shares the cached image file as EXTRA_STREAM through a system chooser, so the user
            // picks the receiving app.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");

            File mediaFile = new File(makePath);
            Uri contentUri = FileProvider.getUriForFile(getContext(), "com.braroza.android.movieapp.CGVFileProvider", mediaFile);

            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

            startActivity(Intent.createChooser(shareIntent, "Share to"));
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must be called before a Facebook share for that share's result callback to be registered.
     */
    public void setFacebookCallbackManager(CallbackManager facebookCallbackManager) {
        this.facebookCallbackManager = facebookCallbackManager;
    }
}
