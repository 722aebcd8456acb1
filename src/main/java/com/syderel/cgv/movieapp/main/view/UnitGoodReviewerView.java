/*
 * Shows one featured review card from a GoodReviewerViewModel passed in through setViewModel and
 * drawn by bind: a background image, the reviewer's avatar, name, comment, movie title, and a like
 * (sympathy) heart with its count. Tapping the card or the movie link opens a web content page.
 * Tapping the heart or the count either asks a non-member to log in, or moves mRegStatus into a
 * pending state and passes the request to the registered OnUpdateCommentListener. The heart and
 * the count stay unclickable until the owner reports the result through requestSuccess or
 * requestFail, and updateGoodCount lets the owner refresh the count text. setViewModel must run
 * before bind or any click, because every handler reads mGoodReviewerData.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.main.GoodReviewerData;
import com.syderel.cgv.movieapp.main.viewmodel.GoodReviewerViewModel;
import com.syderel.cgv.movieapp.settings.activity.SettingLoginActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

public class UnitGoodReviewerView extends LinearLayout implements ViewBinder, View.OnClickListener{

    /**
     * Passed as regDel to the listener while a like is being added, and DEL_VALUE while one is
     * being removed; see getRegDel.
     */
    private static String REG_VALUE ="REG"; //등록 호출
    private static String DEL_VALUE ="DEL"; //삭제 호출

    private Context mContext;
    private View mMainTopView;
    private View mCommentLinkView; // 영화소개 링크

    private ImageView mBgroundImg; // 배경 이미지
    private CircleImageView mReviewerIcon;

    private TextView mUserName; // 유저이름
    private TextView mCommentText; // 코멘트
    private TextView mMovieTitle; // 영화타이틀
    private TextView mSympathyText; // 공감
    private ImageView mSympathyImage;

    private View mSympathyImageCase;

    private GoodReviewerData mGoodReviewerData;

    private OnUpdateCommentListener onUpdateCommentListener;

    private GoodReviewerViewModel viewModel;

    private Animation mPumpingAni; // 등록시 나오는 펌핑 애니메이션

    /**
     * Starts as DEL (not liked). makeGoodReviewerView sets REG or DEL from the data, toggleRegDel
     * moves it to a REQUEST_ state, and requestSuccess or requestFail settles it back to REG or
     * DEL.
     */
    private GoodCommentStatusEnum mRegStatus = GoodCommentStatusEnum.DEL;

    /**
     * REG and DEL are settled states. REQUEST_REG and REQUEST_DEL mark a request that was handed
     * to the listener and has not yet come back.
     */
    public enum GoodCommentStatusEnum {
        REG, REQUEST_REG, DEL, REQUEST_DEL;
    }


    public UnitGoodReviewerView(Context context) {
        this(context, null);
    }

    public UnitGoodReviewerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflates the layout into this LinearLayout itself, so onInit can find the child views by
        // id straight after.
        View.inflate(context, R.layout.main_good_reviewer_view , this);
        onInit();
    }

    // 초기화
    private void onInit() {
        mMainTopView = findViewById(R.id.good_reviewer_top_view);
        mMainTopView.setOnClickListener(this);

        mCommentLinkView = findViewById(R.id.commentLinkView);
        mCommentLinkView.setOnClickListener(this);

        mBgroundImg = (ImageView) findViewById(R.id.bgroundImg);

        mReviewerIcon = (CircleImageView) findViewById(R.id.reviewer_icon);

        mUserName = (TextView) findViewById(R.id.user_name);
        mCommentText = (TextView) findViewById(R.id.comment_text);
        mMovieTitle = (TextView) findViewById(R.id.movie_title);
        mSympathyText = (TextView) findViewById(R.id.sympathy_text);
        mSympathyText.setOnClickListener(this);

        mSympathyImage = (ImageView) findViewById(R.id.sympathy_image);

        mSympathyImageCase = findViewById(R.id.sympathy_image_case);
        mSympathyImageCase.setOnClickListener(this);

        mPumpingAni = AnimationUtils.loadAnimation(mContext, R.anim.pumping);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.good_reviewer_top_view:
                requestUrlLinkToCommentHistory();
                break;
            case R.id.commentLinkView:
                requestUrlLinkToMovieIndex();
                break;
            // The heart area and the count text both start the same like or unlike request.
            case R.id.sympathy_image_case:
            case R.id.sympathy_text:
                requestUnitUpdate();
                break;
            default:
                break;
        }
    }

    // 코멘트 상세화면 링크
    private void requestUrlLinkToCommentHistory() {
        // Does nothing when the data has no link. Otherwise it logs the analytics event, then
        // opens the web content page with the link passed through WebContentsUrlBuilder.
        if(!StringUtil.isNullOrEmpty(mGoodReviewerData.getLink())) {
            sendGATag();
            Intent intent = new Intent();
            WebContentsUrlBuilder builder = new WebContentsUrlBuilder(mGoodReviewerData.getLink());
            intent.putExtra("REQUEST_LOAD_WEB_URL",  builder.build());
            PageLaunchHelper.moveToActivity(mContext, CGVPageData.CGVPage.WEB_CONTENT, intent);
        }
    }

    // 컨텐츠상세 링크
    private void requestUrlLinkToMovieIndex() {
        if(!StringUtil.isNullOrEmpty(mGoodReviewerData.getMovieIdx())) {
            sendGATag();
            Intent intent = new Intent();
            // Builds the page address from the movie index instead of from a stored link.
            WebContentsUrlBuilder builder = new WebContentsUrlBuilder().setMovieIndex(mGoodReviewerData.getMovieIdx());
            intent.putExtra("REQUEST_LOAD_WEB_URL",  builder.build());
            PageLaunchHelper.moveToActivity(mContext, CGVPageData.CGVPage.WEB_CONTENT, intent);
        }
    }

    private void sendGATag(){
        // The label is the movie name, then a comma and the user info if present. For example,
        // name "A" and user "b" give "A,b"; only user "b" gives ",b"; neither gives an empty
        // string.
        String sendString = "";
        if(!StringUtil.isNullOrEmpty(mGoodReviewerData.getMovieName()))
            sendString = mGoodReviewerData.getMovieName();

        if(!StringUtil.isNullOrEmpty(mGoodReviewerData.getUserInfo()))
            sendString += "," + mGoodReviewerData.getUserInfo();

        AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main)
                , getContext().getString(R.string.ga_action_good_reviewer)
                , StringUtil.NullOrEmptyToString(sendString, ""));
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (GoodReviewerViewModel) viewModel;
        // Caches the review data here. A view model of any other type throws ClassCastException.
        mGoodReviewerData = ((GoodReviewerViewModel) viewModel).getGoodReviewerData();
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void bind(boolean isUpBinding) {
        makeGoodReviewerView();
    }

    // 좋아요 등록을 위한 각종 설정을 해줌
    private void makeGoodReviewerView() {
        // 뒷배경이미지
        if(!StringUtil.isNullOrEmpty(mGoodReviewerData.getBgIMGUrl())) {
            // The image loads only for a non-empty URL; the view is not cleared when the URL is
            // empty.
            AndroidUniversalImageLoader.getInstance().loadImage(mGoodReviewerData.getBgIMGUrl(), mBgroundImg);
        }

        // 유저아이콘
        if(!StringUtil.isNullOrEmpty(mGoodReviewerData.getUserIMG())) {
            String userImgUrl;
            // user icon
            if(!mGoodReviewerData.getUserIMG().contains("http://img.moviehouse.example")) {
                userImgUrl = "http://img.moviehouse.example" + mGoodReviewerData.getUserIMG();
            }else {
                userImgUrl = mGoodReviewerData.getUserIMG();
            }

            if(URLUtil.isValidUrl(userImgUrl)) {
                AndroidUniversalImageLoader.getInstance().loadImage(userImgUrl, mReviewerIcon);
            }
        }

        // 유저이름
        if(!StringUtil.isNullOrEmpty(mGoodReviewerData.getUserInfo())) {
            // An empty user name is cleared, like the comment and title below.
            mUserName.setText(mGoodReviewerData.getUserInfo());
        }else {
            mUserName.setText("");
        }

        // 유저코멘트
        if(!StringUtil.isNullOrEmpty(mGoodReviewerData.getComment())) {
            mCommentText.setText(mGoodReviewerData.getComment());
        }else {
            mCommentText.setText("");
        }

        // 영화제목
        if(!StringUtil.isNullOrEmpty(mGoodReviewerData.getMovieName())) {
            mMovieTitle.setText(mGoodReviewerData.getMovieName());
        }else {
            mMovieTitle.setText("");
        }

        // The heart shows on only when likeYN equals "Y" (ignoring case) and a member is logged
        // in; every other case is DEL, including a logged-out user with "Y". A missing count shows
        // as "0". For example, likeYN "y", logged in, and an empty goodCnt give REG, heart_on and
        // the reg-format text with "0".
        if (!StringUtil.isNullOrEmpty(mGoodReviewerData.getLikeYN())
                && ("Y".equalsIgnoreCase(mGoodReviewerData.getLikeYN())
                && CommonDatas.getInstance().isMemberLogin())) {
            mRegStatus = GoodCommentStatusEnum.REG;
            mSympathyImage.setImageResource(R.drawable.heart_on_2x);
            if (!StringUtil.isNullOrEmpty(mGoodReviewerData.getGoodCnt())) {
                mSympathyText.setText(mContext.getResources().getString(R.string.good_reviewer_count_reg, mGoodReviewerData.getGoodCnt()));
            } else {
                mSympathyText.setText(mContext.getResources().getString(R.string.good_reviewer_count_reg, "0"));
            }

        } else {
            mRegStatus = GoodCommentStatusEnum.DEL;
            mSympathyImage.setImageResource(R.drawable.heart_off_2x);
            if (!StringUtil.isNullOrEmpty(mGoodReviewerData.getGoodCnt())) {
                mSympathyText.setText(mContext.getResources().getString(R.string.good_reviewer_count, mGoodReviewerData.getGoodCnt()));
            } else {
                mSympathyText.setText(mContext.getResources().getString(R.string.good_reviewer_count, "0"));
            }
        }
    }

    /**
     * Moves a settled state to its pending request and leaves an already pending state unchanged.
     * Both click targets are disabled so a second tap cannot send another request until
     * requestSuccess or requestFail turns them back on.
     */
    private void toggleRegDel() {
        if (mRegStatus == GoodCommentStatusEnum.DEL) {
            mRegStatus = GoodCommentStatusEnum.REQUEST_REG;
        } else if (mRegStatus == GoodCommentStatusEnum.REG) {
            mRegStatus = GoodCommentStatusEnum.REQUEST_DEL;
        }

        mSympathyImageCase.setClickable(false);
        mSympathyText.setClickable(false);
    }

    /**
     * Called by the owner when the request succeeded. It switches the heart image, plays the
     * pumping animation and settles the state. The count text is left alone here; updateGoodCount
     * changes it.
     */
    public void requestSuccess() {
        if (mRegStatus == GoodCommentStatusEnum.REQUEST_DEL) {
            mSympathyImage.setImageResource(R.drawable.heart_off_2x);
            mSympathyImage.startAnimation(mPumpingAni); // 펌핑 애니메이션 시작
            mRegStatus = GoodCommentStatusEnum.DEL;
        } else if (mRegStatus == GoodCommentStatusEnum.REQUEST_REG) {
            mSympathyImage.setImageResource(R.drawable.heart_on_2x);
            mSympathyImage.startAnimation(mPumpingAni); // 펌핑 애니메이션 시작
            mRegStatus = GoodCommentStatusEnum.REG;
        }

        mSympathyImageCase.setClickable(true);
        mSympathyText.setClickable(true);
    }

    /**
     * Reverts a pending state to the state before the tap. The heart image needs no reset because
     * toggleRegDel never changed it.
     */
    public void requestFail() {
        if (mRegStatus == GoodCommentStatusEnum.REQUEST_DEL) {
            mRegStatus = GoodCommentStatusEnum.REG;
        } else if (mRegStatus == GoodCommentStatusEnum.REQUEST_REG) {
            mRegStatus = GoodCommentStatusEnum.DEL;
        }

        mSympathyImageCase.setClickable(true);
        mSympathyText.setClickable(true);
    }

    private String getRegDel() {
        // Maps REQUEST_REG to "REG" and REQUEST_DEL to "DEL". Settled states give an empty string.
        return mRegStatus == GoodCommentStatusEnum.REQUEST_REG ? REG_VALUE :
               mRegStatus == GoodCommentStatusEnum.REQUEST_DEL ? DEL_VALUE :
                        "";
    }

    // 로그인 상태면 공감 등록/삭제 요청, 아니면 로그인 안내
    private void requestUnitUpdate() {
        // For a logged-in member, this switches to the pending state, then reports the movie
        // index, the comment index and "REG" or "DEL" to the listener.
        if (CommonDatas.getInstance().isMemberLogin()) {
            toggleRegDel();
            if (onUpdateCommentListener != null && getRegDel() != null) {
                onUpdateCommentListener.onUpdateComment(mGoodReviewerData.getMovieIdx(), mGoodReviewerData.getCommentIdx(), getRegDel());
            }
        } else {
            // Non-members get an alert instead. OK dismisses it and opens SettingLoginActivity;
            // cancel only dismisses it.
            String message = mContext.getResources().getString(R.string.moviechart_wishlist_comment);
            String ok = mContext.getResources().getString(R.string.button_ok);
            String cancel = getResources().getString(R.string.button_cancel);
            AppUtil.Alert(mContext, null, message, ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(mContext, SettingLoginActivity.class);
                    mContext.startActivity(intent);
                }
            }, cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface arg0) {
                        }
                    });
        }
    }

    // 공감 등록/삭제 요청 리스너
    public interface OnUpdateCommentListener {
        /**
         * regDel is "REG" to add a like or "DEL" to remove one.
         */
        void onUpdateComment(String movieIdx, String commentIdx, String regDel);
    }

    public void setOnUpdateCommentListener(OnUpdateCommentListener onUpdateCommentListener) {
        this.onUpdateCommentListener = onUpdateCommentListener;
    }

    /**
     * Picks the text format from the current state. Only DEL uses the plain format; REG and both
     * pending states use the reg format.
     */
    public void updateGoodCount(String totalCount) {
        if (mRegStatus == GoodCommentStatusEnum.DEL) {
            mSympathyText.setText(mContext.getResources().getString(R.string.good_reviewer_count, totalCount));
        } else {
            mSympathyText.setText(mContext.getResources().getString(R.string.good_reviewer_count_reg, totalCount));
        }
    }

}
