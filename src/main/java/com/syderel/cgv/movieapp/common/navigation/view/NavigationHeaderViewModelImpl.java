/*
 * Supplies the navigation header's display name, login state, profile image URL and mailbox count,
 * reading each value from the CommonDatas singleton on every call. Member login, non-member login
 * and neither are checked in that order to pick the name text. The profile image getter also
 * rewrites the stored image path in CommonDatas.
 */
package com.syderel.cgv.movieapp.common.navigation.view;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;

public class NavigationHeaderViewModelImpl implements NavigationHeaderViewModel {

    @Override
    public String getNickName() {

        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationHeaderViewModelImpl / getNickName / isMemberLogin : "+ CommonDatas.getInstance().isMemberLogin());

        String nickName;

        if( CommonDatas.getInstance().isMemberLogin() ) {

            if(!StringUtil.isNullOrEmpty(CommonDatas.getInstance().getUserProfileNM())){

                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationHeaderViewModelImpl / getNickName / ProfileNM");

                nickName = CommonDatas.getInstance().getUserProfileNM();

                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationHeaderViewModelImpl / getNickName / getUserProfileNM : "+nickName);

            } else {

                String id = CommonDatas.getInstance().getId();

                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationHeaderViewModelImpl / getNickName / Id");

                // Masks from index 2. Three-character ids hide index 2, and longer ids hide
                // indexes 2 and 3, so "abcd12" becomes "ab**12". Only those positions are
                // masked, so "abab" becomes "ab**". Ids shorter than three characters are shown as is.
                nickName = StringUtil.getSecretId(id);

                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationHeaderViewModelImpl / getNickName / getId : "+nickName);
            }


        }
        else if( CommonDatas.getInstance().isNonMemberLogin() ) {
            // Only the part of the stored value before the first comma is masked, and a fixed
            // notice follows on a second line.
            nickName = StringUtil.getSecretMobile(CommonDatas.getInstance().getUserSsn().split(",")[0]) + "\n비회원으로 로그인하셨습니다.";
        }
        else {
            // With neither kind of login, a fixed prompt asking for a nickname is returned.
            nickName = "닉네임을 설정해 주세요.";
        }

        return nickName;
    }

    @Override
    public String getProfileImage() {

        String profileImage;

        if( !StringUtil.isNullOrEmpty(CommonDatas.getInstance().getUserProfileImage()) ) {

            // A value without the image host is prefixed with it and written back to CommonDatas,
            // so later calls skip this step; the contains check keeps the prefix from being added
            // twice.
            if( !CommonDatas.getInstance().getUserProfileImage().contains("http://img.cinema-app.example")) {
                profileImage = CommonDatas.getInstance().getUserProfileImage();
                CommonDatas.getInstance().setUserProfileImage("http://img.cinema-app.example" + profileImage);
            }

            profileImage = CommonDatas.getInstance().getUserProfileImage();
        } else {
            // A null or empty stored image yields an empty string, as the interface's comment
            // requires.
            profileImage = "";
        }


        return profileImage;
    }

    @Override
    public boolean isMemberLogin() {

        return CommonDatas.getInstance().isMemberLogin();
    }

    @Override
    public int getAlarmCount() {

        return CommonDatas.getMailboxCount();
    }

}
