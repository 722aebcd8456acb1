package com.braroza.movieapp.util;

import android.content.Context;

public class Authorization {

    private static final String packages[] = {
            "com.braroza.android.movieapp",
            "kr.co.cgv.phototicket",
            "com.lge.wman",
            "com.lge.app.cgv",
            "com.lge.app.test",
            "com.braroza.movieapp.service.example"
    };
    private Context context;

    public Authorization(Context context) {
        this.context = context;
    }


    public void auth(String key, Decryption descrptable) throws Exception {
        if(isAuthorizeApp() == false) {
            throw new Exception("Failed Authorize Data");
        }

        CGVAES cgvAES = new CGVAES(key);
        if(descrptable != null) {
            descrptable.decrypte(cgvAES);
        }
    }





    private boolean isAuthorizeApp() {
        String packageName = context.getPackageName();
        for(String name: packages) {
            if(name.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
