package com.syderel.cgv.movieapp.common.navigation.view;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

/**
 * Data for the navigation header: display name, login state, profile image and alarm count.
 */
public interface NavigationHeaderViewModel extends ViewModel {

    /**
     *
     * @return 닉네임 설정이 되어 있지 않으면, 로그인 여부에 따라 아이디, 휴대폰 번호, 비회원으로 로그인하였습니다. 를 표시한다.
     */
    public String getNickName();

    public boolean isMemberLogin();

    /**
     * 프로파일 이미지가 없을경우 빈 문자열을 전달한다.
     */
    public String getProfileImage();

    public int getAlarmCount();

}
