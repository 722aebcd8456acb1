package com.syderel.cgv.movieapp.push.wrapper;

import android.app.Notification;

/**
 * Each builder picks its own style and returns a finished Notification from create().
 */
public interface CGVNotificationBuilderInterface {

    // 각각 알림빌더 클래스로 부터 리턴받음.
    public Notification create();
}
