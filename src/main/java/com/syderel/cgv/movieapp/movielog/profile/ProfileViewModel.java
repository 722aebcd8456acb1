/*
 * Read-only view data for ProfileView; DefaultProfileViewModel supplies it from a domain Profile
 * and app-wide VIP settings.
 */
package com.syderel.cgv.movieapp.movielog.profile;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface ProfileViewModel extends ViewModel {

    String getNickName();

    String getUserId();

    String getGradeText();

    int getUserGradeImageResourceId();

    String getProfileImageUrl();

    boolean isVip();

    boolean isClubMember();

    boolean hasProfileImageUrl();

    int getDefaultUserImageResourceId();

}
