package com.braroza.movieapp.domain;

/**
 * The simple-login account that AccountProvider shares with the partner apps.
 */
public class AccountInfo {
    private String userid;
    private String password;
    private String password2;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword2() {
        return password2;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }
}
