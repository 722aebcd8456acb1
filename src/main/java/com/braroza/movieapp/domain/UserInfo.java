package com.braroza.movieapp.domain;

import com.braroza.movieapp.util.CGVAES;
import com.braroza.movieapp.util.Decryption;

import java.io.Serializable;

/**
 * The signed-in user as CGVServiceProvider hands it out: userId and userIpin AES-encrypted, the app
 * version plain.
 */
public class UserInfo implements Serializable, Decryption {
    private String userId;
    private String userIpin;
    private String userAppVersion;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIpin() {
        return userIpin;
    }

    public void setUserIpin(String userIpin) {
        this.userIpin = userIpin;
    }

    public String getUserAppVersion() {
        return userAppVersion;
    }

    public void setUserAppVersion(String userAppVersion) {
        this.userAppVersion = userAppVersion;
    }

    @Override
    public void decrypte(CGVAES cgvAES) throws Exception {
        userId = cgvAES.decrypt(userId);
        userIpin = cgvAES.decrypt(userIpin);
    }
}
