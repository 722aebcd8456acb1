/*
 * Edits an existing fan-page comment or reply and hands the outcome back to the host activity. The
 * comment data arrives serialized in the arguments. On save, a chosen gallery image is uploaded
 * first and the edit resumes in onFileUploadingSucccess; otherwise the edit is dispatched at once
 * on the modify type. Each request builder copies the edited text into mFanPageCommentData, queues
 * a background work under a transaction id and executes it. onComplete then branches on that id,
 * sets mIsRequestSuccess and rewrites nextCallback into a "javascript:" call that doFinish returns
 * through setResult. A separate chain (requestCharmPoint, genre, then the user's charm and emotion
 * points) returns scores instead of a callback.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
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
import com.syderel.cgv.movieapp.movielog.fragment.MovieLogFragment;
import com.syderel.cgv.movieapp.movielog.starpoint.SNSCommentService;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for action bar events, view controller requests, background work results
 * and image upload results, so every flow ends in one of the callbacks below.
 */
public class FanPageModifyFragment extends MovieLogFragment implements ActionBarEventHandler.ActionBarEventToFragmentListener, FanPageViewControler.OnControlListener, BackgroundWorker.BackgroundWorkEventListener, ImageUploaderEventListener {
    private BackgroundWorker mBackgroundWorker;
    private FanPageViewControler mFanPageViewControler;
    private FanPageCommentData mFanPageCommentData;
    /**
     * Set only in the success branches of onComplete; doFinish reads it to choose between
     * RESULT_OK and RESULT_CANCELED.
     */
    private boolean mIsRequestSuccess = false;
    private ImageFileUploader mImageFileUploader;

    /**
     * Starts true so the keyboard opens on the first resume; onPause stores whether it was open so
     * later resumes restore that state.
     */
    private boolean mIsShowingSoftKeyboard = true;
    private final String TAG = getClass().getSimpleName();

    /**
     * emotionItems and genreCode are filled by requestCharmEmotionPoint from the genre response
     * and only read later by sendCharmEmotionPoint, so the genre request must finish first.
     */
    private ArrayList<String> emotionItems;
    private String genreCode;

    /**
     * These ids serve as transaction ids and work ids. The short-URL work (3000) is queued into
     * the batch of transaction 1000, so its result is found inside that transaction's result list.
     */
    private static final int TRANSACION_ID_MODIFY_REAL_SHOW_COMMENTS = 1000;
    private static final int TRANSACION_ID_REQUEST_CHARM_EMOTION_POINT = 2000;
    private static final int TRANSACION_ID_GET_SHORT_URL = 3000;
    private static final int TRANSACION_ID_MODIFY_MOVIE_NEWS_COMMENTS = 4000;
    private static final int TRANSACION_ID_MODIFY_REAL_SHOW_REPLY = 5000;
    private static final int TRANSACION_ID_REQUEST_GENRE = 6000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments bundle with the comment data stored under the FanPageCommentData
        // class name. If the entry is absent the field is null and later calls that use it fail.
        mFanPageCommentData = (FanPageCommentData) getArguments().getSerializable(FanPageCommentData.class.getName());
        mBackgroundWorker = new BackgroundWorker();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fan_page_modify_comments_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both are built here, before onResume, which relies on the view controller already
        // existing. The controller receives this fragment as its control listener.
        mImageFileUploader = new ImageFileUploader(this.getContext(), this);
        mFanPageViewControler = new FanPageViewControler(this, mFanPageCommentData);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsShowingSoftKeyboard) {
            mFanPageViewControler.showSoftKeyboard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the keyboard state while the controller still reports it, so onResume can reopen
        // it.
        mIsShowingSoftKeyboard = mFanPageViewControler.getSoftKeyboardShowing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the SNS service only if the controller created one.
        if (mFanPageViewControler.getSNSCommentService() != null) {
            mFanPageViewControler.getSNSCommentService().destroy();
        }
    }

    @Override
    public ActionBarEventHandler.ActionBarEvent onEventToFragmentListener(ActionBarEventHandler.ActionBarEvent event) {
        // Save and back are consumed and reported as DONE. Any other event is returned unchanged
        // for the caller to handle.
        switch (event) {
            case SAVE_BUTTON:
                requestUploadComments();
                return ActionBarEventHandler.ActionBarEvent.DONE;
            case BACK_FRAGMENT:
                mFanPageViewControler.showCancelPopup();
                return ActionBarEventHandler.ActionBarEvent.DONE;
        }
        return event;
    }

    //SNS 및 갤러리 이벤트 처리
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        // Facebook login and share results go to the SNS service. A gallery pick is used only when
        // it succeeded and carries data; any other result is ignored.
        if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            if (mFanPageViewControler.getSNSCommentService() != null) {
                mFanPageViewControler.getSNSCommentService().setActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == FanPageViewControler.SELECT_GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            mFanPageViewControler.makeThumbnailImageFileFromGallery(data);
        }
    }

    private void requestUploadComments() {
        // When the controller reports empty contents, nothing is sent and this method shows
        // nothing.
        if (!mFanPageViewControler.checkContentsEmpty()) {
            // If a new image is chosen, it is uploaded first, and the edit request is sent from
            // onFileUploadingSucccess once the saved path is known.
            if (!StringUtil.isNullOrEmpty(mFanPageViewControler.getGalleryImageFilePath())) {
                mImageFileUploader.requestFileUploadAfterCompress(mFanPageViewControler.getGalleryImageFilePath(), mFanPageCommentData, "");
            } else {
                // Both movie news types use the same request. Their difference only matters in
                // onComplete, where the callback string is built.
                switch (mFanPageCommentData.getFanPageModifyType()) {
                    case REAL_VIEW_MODIFY_COMMENTS:
                        modifiyRealViewComment();
                        break;
                    case REAL_VIEW_MODIFY_COMMENTS_REPLY:
                        modifyRealViewReplyComment();
                        break;
                    case MOVIE_NEWS_MODIFY_REPLY:
                        modifyMovieNewsComment();
                        break;
                    case MOVIE_NEWS_MODIFY_REPLY_REPLY:
                        modifyMovieNewsComment();
                        break;
                }
            }
        }
    }

    //실관람평 댓글 수정 요청
    private void modifiyRealViewComment() {
        // An existing saved image path replaces the stored URL. If the path is empty, the URL
        // already in the comment data is kept.
        if (!StringUtil.isNullOrEmpty(mFanPageViewControler.getSavedImageFilePath()))
            mFanPageCommentData.setSavedImageUrl(mFanPageViewControler.getSavedImageFilePath());
        // The contents and egg point must be copied before makeSNSMessage runs, since it reads
        // them from the comment data.
        mFanPageCommentData.setContents(mFanPageViewControler.getEditTextString());
        mFanPageCommentData.setEggPoint(mFanPageViewControler.getEggPoint());
        // A tweet needs a short URL, so it is only queued as a work here and sent from onComplete.
        // The Facebook message is sent right away, before the edit request runs and whatever its
        // result.
        if (mFanPageViewControler.getSNSCommentService() != null) {
            if (mFanPageViewControler.getSNSCommentService().hasMessages(SNSCommentService.SNS.TWITTER)) {
                mBackgroundWorker.addBackgroundWork(TRANSACION_ID_GET_SHORT_URL, new GetShortUrlBackgroundWork(UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + mFanPageCommentData.getMovieIndex()));
            }
            if (mFanPageViewControler.getSNSCommentService().hasMessages(SNSCommentService.SNS.FACEBOOK)) {
                mFanPageViewControler.sendMessage(SNSCommentService.SNS.FACEBOOK, makeSNSMessage(null));
            }
        }
        // The edit work joins any queued short-URL work in transaction 1000. Results reach
        // onComplete or onError of this fragment through the proxy.
        mBackgroundWorker.addBackgroundWork(TRANSACION_ID_MODIFY_REAL_SHOW_COMMENTS, new FanPageUpdateEggPointBackgroundWork(mFanPageCommentData));
        mBackgroundWorker.execute(TRANSACION_ID_MODIFY_REAL_SHOW_COMMENTS, new BackgroundWorkEventListenerIndicatorProxy(this, getActivity()));
    }

    //실관람평 대댓글 수정 요청
    private void modifyRealViewReplyComment() {
        if (!StringUtil.isNullOrEmpty(mFanPageViewControler.getSavedImageFilePath()))
            mFanPageCommentData.setSavedImageUrl(mFanPageViewControler.getSavedImageFilePath());
        // Reply edits carry only contents and image; no egg point or SNS message is sent.
        mFanPageCommentData.setContents(mFanPageViewControler.getEditTextString());
        mBackgroundWorker.addBackgroundWork(TRANSACION_ID_MODIFY_REAL_SHOW_REPLY, new FanPageRealViewReplyBackgroundWork(mFanPageCommentData));
        mBackgroundWorker.execute(TRANSACION_ID_MODIFY_REAL_SHOW_REPLY, new BackgroundWorkEventListenerIndicatorProxy(this, getActivity()));
    }

    //무비뉴스 코맨트/대댓글 수정 요청
    private void modifyMovieNewsComment() {
        if (!StringUtil.isNullOrEmpty(mFanPageViewControler.getSavedImageFilePath()))
            mFanPageCommentData.setSavedImageUrl(mFanPageViewControler.getSavedImageFilePath());
        mFanPageCommentData.setContents(mFanPageViewControler.getEditTextString());

        mBackgroundWorker.addBackgroundWork(TRANSACION_ID_MODIFY_MOVIE_NEWS_COMMENTS, new FanPageMovieNewsCommentBackgroundWork(mFanPageCommentData));
        mBackgroundWorker.execute(TRANSACION_ID_MODIFY_MOVIE_NEWS_COMMENTS, new BackgroundWorkEventListenerIndicatorProxy(this, getActivity()));
    }

    /**
     * Ends the charm-point chain by returning the user's scores instead of a refresh callback.
     * FanPage_PostProcess is true here and false in doFinish. Nothing is returned if the fragment
     * is detached.
     */
    public void sendCharmEmotionPoint(GetCharmEmotionPoint point) {
        if (getActivity() != null) {
            mFanPageViewControler.hideSoftKeyboard();
            Intent intent = new Intent();
            intent.putExtra("FanPage_PostProcess", true);
            intent.putExtra("FanPage_NextCallbackFunction", mFanPageCommentData.getNextCallback());

            ArrayList<String> charmItems = new ArrayList<String>();
            ArrayList<String> charmChecked = new ArrayList<String>();
            ArrayList<String> emotionChecked = new ArrayList<String>();

            // charmChecked and charmItems are filled in lockstep, so index i of the values matches
            // label i. For example, index 0 pairs getEffect with 감독연출 and index 4 pairs getOst
            // with OST.
            charmChecked.add(point.getEffect());
            charmItems.add("감독연출");
            charmChecked.add(point.getStory());
            charmItems.add("스토리");
            charmChecked.add(point.getVisual());
            charmItems.add("영상미");
            charmChecked.add(point.getActing());
            charmItems.add("배우연기");
            charmChecked.add(point.getOst());
            charmItems.add("OST");

            // The five emotion values follow the order of the five emotion labels taken from the
            // genre response.
            emotionChecked.add(point.getEmotion1());
            emotionChecked.add(point.getEmotion2());
            emotionChecked.add(point.getEmotion3());
            emotionChecked.add(point.getEmotion4());
            emotionChecked.add(point.getEmotion5());

            intent.putExtra("charmChecked", charmChecked);
            intent.putExtra("charmItems", charmItems);
            intent.putExtra("emtionItems", emotionItems);
            intent.putExtra("emotionChecked", emotionChecked);
            intent.putExtra("genreCode", genreCode);
            intent.putExtra("isCharmPoint", true);

            // The extra named eggPoint holds the whole comment data object, not just the point.
            intent.putExtra("eggPoint", mFanPageCommentData);

            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Runs from onComplete after the genre response arrives. It keeps the five emotion labels and
     * the genre code for sendCharmEmotionPoint, then asks for this comment's charm and emotion
     * points by comment index.
     */
    public void requestCharmEmotionPoint(GetMovieGenre movieGenre) {
        emotionItems = new ArrayList<String>();
        emotionItems.add(movieGenre.getEmotion1());
        emotionItems.add(movieGenre.getEmotion2());
        emotionItems.add(movieGenre.getEmotion3());
        emotionItems.add(movieGenre.getEmotion4());
        emotionItems.add(movieGenre.getEmotion5());
        genreCode = movieGenre.getGenreCode();
        mBackgroundWorker.addBackgroundWork(TRANSACION_ID_REQUEST_CHARM_EMOTION_POINT, new GetMyCharmPointBackgroundWork(mFanPageCommentData.getCommentIndex()));
        mBackgroundWorker.execute(TRANSACION_ID_REQUEST_CHARM_EMOTION_POINT, new BackgroundWorkEventListenerIndicatorProxy(this, getActivity()));
    }

    @Override
    public void doFinish() {
        if (getActivity() != null) {
            mFanPageViewControler.hideSoftKeyboard();
            Intent intent = new Intent();
            // On success the callback is passed as onComplete left it: rewritten into a javascript
            // call when a callback name was given, otherwise unchanged.
            if (mIsRequestSuccess) {
                intent.putExtra("FanPage_PostProcess", false);
                intent.putExtra("FanPage_NextCallbackFunction", mFanPageCommentData.getNextCallback());
                getActivity().setResult(Activity.RESULT_OK, intent);
            } else {
                // After a failed or cancelled edit, real-view comments and replies still return a
                // callback with three empty arguments, so a callback named cb becomes
                // javascript:cb("","",""). Other types are cancelled with no data.
                if (mFanPageCommentData != null && mFanPageCommentData.getFanPageModifyType() != null &&
                        mFanPageCommentData.getFanPageModifyType() == FanPageModifyType.REAL_VIEW_MODIFY_COMMENTS
                                || mFanPageCommentData.getFanPageModifyType() == FanPageModifyType.REAL_VIEW_MODIFY_COMMENTS_REPLY) {
                    String nextCallBack = "";
                    if (mFanPageCommentData.getFanPageModifyType() == FanPageModifyType.REAL_VIEW_MODIFY_COMMENTS) {
                        nextCallBack = "javascript:" + mFanPageCommentData.getNextCallback() + "(\"\",\"\",\"\")";
                    } else if (mFanPageCommentData.getFanPageModifyType() == FanPageModifyType.REAL_VIEW_MODIFY_COMMENTS_REPLY) {
                        nextCallBack = "javascript:" + mFanPageCommentData.getNextCallback() + "(\"\",\"\",\"\")";
                    }
                    mFanPageCommentData.setNextCallback(nextCallBack);
                    CJLog.d(TAG, "pjcLog / FanPageModifyFragment / doFinish / " + nextCallBack);
                    intent.putExtra("FanPage_NextCallbackFunction", mFanPageCommentData.getNextCallback());
                    getActivity().setResult(Activity.RESULT_CANCELED, intent);
                } else {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                }
            }
            // Closes the host activity in every case once the result has been set.
            getActivity().finish();
        }
    }

    @Override
    public void onPreExecute(int i) {

    }

    @Override
    public void requestCharmPoint() {
        // Starts the charm-point chain: genre, then points, then sendCharmEmotionPoint.
        mBackgroundWorker.addBackgroundWork(TRANSACION_ID_REQUEST_GENRE, new GetMovieGenreBackgroundWork(mFanPageCommentData.getMovieIndex()));
        mBackgroundWorker.execute(TRANSACION_ID_REQUEST_GENRE, new BackgroundWorkEventListenerIndicatorProxy(this, getActivity()));
    }

    @Override
    public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> list) {
        if (transactionId == TRANSACION_ID_MODIFY_REAL_SHOW_COMMENTS) {
            // Transaction 1000 may hold two results (short URL and edit), so each result is told
            // apart by its work id.
            for (BackgroundWorker.BackgroundWorkResult backgroundWorkResult : list) {
                if (backgroundWorkResult.getBackgroundWorkId() == TRANSACION_ID_GET_SHORT_URL) {
                    ShortURL shortURLResponseDto = (ShortURL) ((HttpBackgroundWorkResult) backgroundWorkResult.getResult()).getResponseDto();
                    // The tweet goes out only once the short URL is known.
                    mFanPageViewControler.sendMessage(SNSCommentService.SNS.TWITTER, makeSNSMessage(shortURLResponseDto.getShortUrl()));
                } else if (backgroundWorkResult.getBackgroundWorkId() == TRANSACION_ID_MODIFY_REAL_SHOW_COMMENTS) {
                    FanPageRealShowResponseDTO fanPageRealShowResponseDTO = (FanPageRealShowResponseDTO) ((HttpBackgroundWorkResult) backgroundWorkResult.getResult()).getResponseDto();
                    // A missing or non-numeric code parses to -1, so only a code of exactly 0
                    // counts as success.
                    if (CommonUtil.parseInt(fanPageRealShowResponseDTO.getHomeResultCode(), -1) == 0) {
                        if (!StringUtil.isNullOrEmpty(fanPageRealShowResponseDTO.getHomeResultMessage())) {
                            mFanPageViewControler.showCharmPointDialog(fanPageRealShowResponseDTO.getHomeResultMessage());
                        }
                        mIsRequestSuccess = true;
                        if (!StringUtil.isNullOrEmpty(mFanPageCommentData.getNextCallback())) {
                            // Rewrites the callback name into a call with comment index,
                            // URL-encoded contents and "U". For example cb with index 12 becomes
                            // javascript:cb("12","<encoded contents>","U"). This branch does not
                            // call doFinish.
                            String nextCallBack = "javascript:" + mFanPageCommentData.getNextCallback() + "(\"" + mFanPageCommentData.getCommentIndex() + "\",\"" + StringUtil.getURLEncodingString(mFanPageCommentData.getContents()) + "\",\"U\")";
                            mFanPageCommentData.setNextCallback(nextCallBack);
                            CJLog.d(TAG, "pjcLog / FanPageModifyFragment / onComplete 01 / " + nextCallBack);
                        }
                    } else {
                        // On failure the screen stays open, and a message appears only if the
                        // server sent one.
                        if (!StringUtil.isNullOrEmpty(fanPageRealShowResponseDTO.getHomeResultMessage())) {
                            AlertDialogHelper.showInfo(getActivity(), fanPageRealShowResponseDTO.getHomeResultMessage());
                        }
                        mIsRequestSuccess = false;
                    }
                }
            }
        } else if (transactionId == TRANSACION_ID_REQUEST_GENRE) {
            // Only one work is queued for each of these transactions, so the first result is the
            // only one.
            requestCharmEmotionPoint((GetMovieGenre) ((HttpBackgroundWorkResult) list.get(0).getResult()).getResponseDto());
        } else if (transactionId == TRANSACION_ID_REQUEST_CHARM_EMOTION_POINT) {
            sendCharmEmotionPoint((GetCharmEmotionPoint) ((HttpBackgroundWorkResult) list.get(0).getResult()).getResponseDto());
        } else if (transactionId == TRANSACION_ID_MODIFY_MOVIE_NEWS_COMMENTS) {
            FanPageCommentDTO fanPageCommentDTO = (FanPageCommentDTO) ((HttpBackgroundWorkResult) list.get(0).getResult()).getResponseDto();
            if (CommonUtil.parseInt(fanPageCommentDTO.getFanResultCode(), -1) == 0) {
                mIsRequestSuccess = true;
                if (!StringUtil.isNullOrEmpty(mFanPageCommentData.getNextCallback())) {
                    if (mFanPageCommentData.getFanPageModifyType() == FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY) {
                        // Both movie news types call the callback with no arguments: cb becomes
                        // javascript:cb().
                        String nextCallBack = "javascript:" + mFanPageCommentData.getNextCallback() + "()";
                        mFanPageCommentData.setNextCallback(nextCallBack);
                        CJLog.d(TAG, "pjcLog / FanPageModifyFragment / onComplete 02 / " + nextCallBack);
                    } else if (mFanPageCommentData.getFanPageModifyType() == FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY_REPLY) {
                        String nextCallBack = "javascript:" + mFanPageCommentData.getNextCallback() + "()";
                        mFanPageCommentData.setNextCallback(nextCallBack);
                        CJLog.d(TAG, "pjcLog / FanPageModifyFragment / onComplete 03 / " + nextCallBack);
                    }
                }
                // The confirm button only dismisses the dialog. The dismiss listener then calls
                // doFinish, so the activity closes once the user acknowledges.
                AlertDialogHelper.showInfo(getActivity(), getString(R.string.fan_page_comment_modified), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null, getString(R.string.confirm), null, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        doFinish();
                    }
                });
            } else {
                mIsRequestSuccess = false;
                // A failure with a message keeps the screen open for another try. A failure
                // without one finishes at once, cancelled, because mIsRequestSuccess is false.
                if (!StringUtil.isNullOrEmpty(fanPageCommentDTO.getFanResultMessage())) {
                    AlertDialogHelper.showInfo(getActivity(), fanPageCommentDTO.getFanResultMessage());
                } else {
                    doFinish();
                }
            }
        } else if (transactionId == TRANSACION_ID_MODIFY_REAL_SHOW_REPLY) {
            FanPageRealViewReplyDTO fanPageDefaultResponseDTO = (FanPageRealViewReplyDTO) ((HttpBackgroundWorkResult) list.get(0).getResult()).getResponseDto();
            if (CommonUtil.parseInt(fanPageDefaultResponseDTO.getResultCode(), -1) == 0) {
                mIsRequestSuccess = true;
                if (!StringUtil.isNullOrEmpty(mFanPageCommentData.getNextCallback())) {
                    // The argument order differs from the comment branch: encoded contents first,
                    // then the reply index, then "U". Null or empty parts become "", so cb with
                    // reply index 7 gives javascript:cb("<encoded contents>","7","U").
                    String nextCallBack = "javascript:" + mFanPageCommentData.getNextCallback() + "(\"" + StringUtil.NullOrEmptyToString(StringUtil.getURLEncodingString(mFanPageCommentData.getContents()), "") + "\",\"" + StringUtil.NullOrEmptyToString(mFanPageCommentData.getCommentReplyIndex(), "") + "\",\"U\")";
                    mFanPageCommentData.setNextCallback(nextCallBack);
                    CJLog.d(TAG, "pjcLog / FanPageModifyFragment / onComplete 04 / " + nextCallBack);
                }
                AlertDialogHelper.showInfo(getActivity(), getString(R.string.fan_page_real_view_comment_modified), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null, getString(R.string.confirm), null, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        doFinish();
                    }
                });
            } else {
                // A failed reply edit never finishes by itself, even when the server sends no
                // message.
                mIsRequestSuccess = false;
                if (!StringUtil.isNullOrEmpty(fanPageDefaultResponseDTO.getResultMessage())) {
                    AlertDialogHelper.showInfo(getActivity(), (fanPageDefaultResponseDTO.getResultMessage()));
                }
            }
        }
    }

    @Override
    public void onError(int i, int i1, Exception e) {
        // Only these four transactions report errors to the user. Failures of the genre and
        // short-URL works pass silently.
        if (i == TRANSACION_ID_MODIFY_REAL_SHOW_COMMENTS ||
                i == TRANSACION_ID_REQUEST_CHARM_EMOTION_POINT ||
                i == TRANSACION_ID_MODIFY_MOVIE_NEWS_COMMENTS ||
                i == TRANSACION_ID_MODIFY_REAL_SHOW_REPLY) {
            AlertDialogHelper.showInfo(getActivity(), e.getMessage());
        }
    }

    /**
     * Builds the message from the comment data: egg point as rating, movie title, a link to the
     * movie detail page by movie index, and the contents.
     */
    private SNSMessage makeSNSMessage(String url) {
        SNSMessage snsMessage = new SNSMessage();
        snsMessage.setRating(mFanPageCommentData.getEggPoint());
        snsMessage.setMovieName(mFanPageCommentData.getMovieTitle());
        snsMessage.setLinkUrl(UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + mFanPageCommentData.getMovieIndex());
        snsMessage.setMessage(mFanPageCommentData.getContents());
        return snsMessage;
    }

    @Override
    public void onFileUploadingSucccess(String savedImagePath) {
        // An empty saved path sends no request and shows nothing. Otherwise the stored URL is set
        // and the same dispatch as requestUploadComments runs.
        if (!StringUtil.isNullOrEmpty(savedImagePath)) {
            mFanPageCommentData.setSavedImageUrl(savedImagePath);
            switch (mFanPageCommentData.getFanPageModifyType()) {
                case REAL_VIEW_MODIFY_COMMENTS:
                    modifiyRealViewComment();
                    break;
                case REAL_VIEW_MODIFY_COMMENTS_REPLY:
                    modifyRealViewReplyComment();
                    break;
                case MOVIE_NEWS_MODIFY_REPLY:
                    modifyMovieNewsComment();
                    break;
                case MOVIE_NEWS_MODIFY_REPLY_REPLY:
                    modifyMovieNewsComment();
                    break;
            }
        }
    }

    @Override
    public void onFileUploadingFail() {
        // Clears the saved URL so a retry does not reuse a stale path. No edit request is sent.
        mFanPageCommentData.setSavedImageUrl("");
        AlertDialogHelper.showInfo(getActivity(), getResources().getString(R.string.fan_page_file_upload_fail));
    }

    @Override
    public void notAlledCameraPermission() {
        // not used
    }

    public FanPageViewControler getmFanPageViewControler() {
        return mFanPageViewControler;
    }
}
