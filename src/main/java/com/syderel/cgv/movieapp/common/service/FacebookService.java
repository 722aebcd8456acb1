/*
 * Wraps Facebook login, logout and wall posting, and forwards every outcome to one optional
 * listener. The constructor registers this object with the login manager through its own callback
 * manager. Login results therefore arrive only after the hosting activity passes its activity
 * results to setResult. A cancelled or failed login also logs the user out. A completed feed post
 * reports its Graph response through the same onSuccess used for login.
 */
package com.syderel.cgv.movieapp.common.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class FacebookService implements FacebookCallback<LoginResult>, GraphRequest.Callback {

    /**
     * Only the email read permission is requested at login.
     */
    private final String[] PERMISSION = new String[]{"email"};
    private FacebookCallbackListener listener;
    private CallbackManager callbackManager = CallbackManager.Factory.create();

    public FacebookService() {
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    public boolean isAccessFacebook() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    public void disconnectFacebook() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Facebook Login requests initiated with this method
     */
    public void requestLogin(Activity activity) {
        // Does nothing while a current access token exists, so a user who is already logged in
        // sees no login screen.
        if (!isAccessFacebook()) LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(PERMISSION));
    }

    /**
     * for post feeding to facebook wall
     */
    public void requestFeedingToFacebook(Bundle params) {
        // Posts params to the current user's feed with the current token; the result comes back
        // asynchronously on onCompleted.
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "me/feed",
                params,
                HttpMethod.POST,
                this)
                .executeAsync();
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        if (listener != null) listener.onSuccess(loginResult);
    }

    @Override
    public void onCancel() {
        if (listener != null) listener.onCancel();
        disconnectFacebook();
    }

    @Override
    public void onError(FacebookException exception) {
        if (listener != null) listener.onError(exception);
        disconnectFacebook();
    }

    public void setResult(int requestCode, int resultCode, Intent intent) {
        callbackManager.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCompleted(GraphResponse response) {
        // Graph responses and login results share onSuccess, so the listener has to tell them
        // apart by their runtime type.
        if (listener != null) listener.onSuccess(response);
    }

    public void setCallbackListener(FacebookCallbackListener listener) {
        this.listener = listener;
    }

    public interface FacebookCallbackListener {
        <T> void onSuccess(T response);

        void onCancel();

        void onError(Exception e);
    }
}
