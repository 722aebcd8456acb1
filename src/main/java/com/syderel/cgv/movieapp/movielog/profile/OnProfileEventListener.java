/*
 * Implemented by the host activity; ProfileFragment calls it when background work completes.
 */
package com.syderel.cgv.movieapp.movielog.profile;

public interface OnProfileEventListener {

    void onUpdateProfile();
}
