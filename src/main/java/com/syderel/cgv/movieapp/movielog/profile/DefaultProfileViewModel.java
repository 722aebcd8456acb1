/*
 * Adapts a domain Profile into the values ProfileView displays, reading most fields straight from
 * the wrapped profile. The grade badge drawable instead comes from the app-wide CommonDatas
 * singleton, whose VIP level and image-set flag choose between two drawable tables.
 */
package com.syderel.cgv.movieapp.movielog.profile;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.movielog.Profile;
import com.syderel.cgv.movieapp.domain.movielog.UserGrade;

public class DefaultProfileViewModel implements ProfileViewModel {

    /**
     * Set once by the constructor and dereferenced by every getter except
     * getUserGradeImageResourceId and getDefaultUserImageResourceId.
     */
    private Profile profile;

    public DefaultProfileViewModel(Profile profile) {
        this.profile = profile;
    }

    @Override
    public String getNickName() {
        return this.profile.getNickName();
    }

    @Override
    public String getUserId() {
        // Returns the profile id after StringUtil.getSecretId rather than the raw id.
        return StringUtil.getSecretId(this.profile.getId());
    }

    @Override
    public String getGradeText() {
        return this.profile.getUserGradeName();
    }

    @Override
    public int getUserGradeImageResourceId() {

        // Stays 0 when no case matches, for example level 6 with the old image set, since only the
        // new set has an SVIP drawable.
        int resId = 0;
        // VIP level codes: 2 = VIP, 4 = RVIP, 5 = VVIP, 6 = SVIP
        int userVIPLevel = CommonUtil.parseInt(CommonDatas.getInstance().getUserVIPLevel());
        // True selects the movielog_new_* drawables, false the older set.
        boolean isNewImage = CommonDatas.getInstance().getUserLevelImageFlag();

        if (isNewImage == false) {

            switch (userVIPLevel) {

                case 4:

                    resId = R.drawable.movielog_rvip;
                    break;

                case 2:

                    resId = R.drawable.movielog_vip;
                    break;

                case 5:

                    resId = R.drawable.movielog_vvip;
                    break;
            }

        } else {

            switch (userVIPLevel) {

                case 4:

                    resId = R.drawable.movielog_new_rvip;
                    break;

                case 2:

                    resId = R.drawable.movielog_new_vip;
                    break;

                case 5:

                    resId = R.drawable.movielog_new_vvip;
                    break;

                case 6:

                    resId = R.drawable.movielog_new_svip;
                    break;
            }
        }

        return resId;
    }

    @Override
    public String getProfileImageUrl() {
        return profile.getProfileImageUrl();
    }

    @Override
    public boolean isVip() {
        // Every grade except GENERAL counts as VIP, and that is what makes ProfileView show the
        // grade badge.
        return !UserGrade.GENERAL.equals(profile.getUserGrade());
    }

    @Override
    public boolean isClubMember() {
        return profile.isClubMember();
    }

    @Override
    public boolean hasProfileImageUrl() {
        // False for both null and empty, so ProfileView sets the default drawable without calling
        // the image loader.
        return (profile.getProfileImageUrl() != null && profile.getProfileImageUrl().length() > 0);
    }

    @Override
    public int getDefaultUserImageResourceId() {
        return R.drawable.movielog_profile;
    }
}
