/*
 * Callback that ProfileView fires when the user asks to edit the profile.
 */
package com.syderel.cgv.movieapp.movielog.profile;

public interface OnClickEditProfileListener {

    void onClickEditProfile();
}
