/*
 * A callback interface with one method that receives a boolean success result.
 */
package com.syderel.cgv.movieapp.settings.alaram;

public interface PushAlarmRegAsyncTaskCompleteListener {
    void onRegSuccess(boolean success);
}
