/*
 * Compound layout that shows the grade badge, photo, nickname, member id and grade name, all read
 * from a ProfileViewModel when bind is called. setViewModel must come before bind, which otherwise
 * throws. Taps on the nickname, photo or settings icon go to the one OnClickEditProfileListener
 * the owner registered.
 */
package com.syderel.cgv.movieapp.movielog.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class ProfileView extends RelativeLayout implements ViewBinder, View.OnClickListener {

    private ImageView userGradeImageView;
    private ImageView settingImageView;

    private ImageView profileImageView;
    private TextView nickNameTextView;
    private TextView memberIdTextView;
    private TextView memberGradeTextView;

    private ProfileViewModel viewModel;

    private OnClickEditProfileListener onClickListener;

    public ProfileView(Context context) {
        this(context, null);
    }

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the layout into this view itself, so initWidgets can find the children with
        // findViewById right after.
        View.inflate(context, R.layout.profile_view, this);

        initWidgets();
    }

    @Override
    public void bind(boolean changed) {

        // Throws IllegalArgumentException if setViewModel has not been called yet.
        validProfileViewModel();

        // INVISIBLE rather than GONE keeps the badge's space in the layout for non-VIP users.
        this.userGradeImageView.setVisibility(viewModel.isVip() ? View.VISIBLE : View.INVISIBLE);

        if (userGradeImageView.getVisibility() == View.VISIBLE) {

            userGradeImageView.setImageResource(viewModel.getUserGradeImageResourceId());
        }

        // An empty nickname is replaced by a prompt asking the user to set one.
        String nickName = viewModel.getNickName().equals("") ? "닉네임을 설정해 주세요." : viewModel.getNickName();

        this.nickNameTextView.setText(nickName);
        this.memberIdTextView.setText(StringUtil.getSecretId(this.viewModel.getUserId()));
        // The " / " prefix is part of the displayed text, so a grade name of VIP shows as " /
        // VIP".
        this.memberGradeTextView.setText(" / " + this.viewModel.getGradeText());

        bindProfileImageView();
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        // Cast without a check, so a ViewModel that is not a ProfileViewModel throws
        // ClassCastException here.
        this.viewModel = (ProfileViewModel) viewModel;
    }

    @Override
    public void onClick(View v) {
        // All three edit targets share one path; clicks from any other view id are ignored.
        switch (v.getId()) {

            case R.id.nickname_textview:
            case R.id.profile_imageview:
            case R.id.setting_imageview:
                occurEventOnClickEditProfile();
                break;
        }
    }

    protected void initWidgets() {

        userGradeImageView = (ImageView) findViewById(R.id.usergrade_imageview);

        settingImageView = (ImageView) findViewById(R.id.setting_imageview);
        settingImageView.setOnClickListener(this);

        profileImageView = (ImageView) findViewById(R.id.profile_imageview);
        profileImageView.setOnClickListener(this);

        nickNameTextView = (TextView) findViewById(R.id.nickname_textview);
        nickNameTextView.setOnClickListener(this);
        nickNameTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the IME Done action is reported as handled; other actions return false and
                // keep their default handling.
                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    handled = true;
                }

                return handled;
            }
        });

        memberIdTextView = (TextView) findViewById(R.id.member_id_textview);
        memberGradeTextView = (TextView) findViewById(R.id.member_grade_textview);
    }

    protected void validProfileViewModel() {

        if (viewModel == null)
            throw new IllegalArgumentException("you must be setting profileViewModel!!!");
    }

    protected void bindProfileImageView() {

        // With a URL the loader fetches it, with movielog_profile as its third argument; without
        // one the default drawable is set directly.
        if (viewModel.hasProfileImageUrl())
            AndroidUniversalImageLoader.getInstance().loadImage(viewModel.getProfileImageUrl(), profileImageView, R.drawable.movielog_profile);
        else
            profileImageView.setImageResource(R.drawable.movielog_profile);
    }

    protected void occurEventOnClickEditProfile() {

        if (onClickListener != null)
            onClickListener.onClickEditProfile();
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type; it stores only the edit
     * callback and does not make the layout itself clickable.
     */
    public void setOnClickListener(OnClickEditProfileListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
