/*
 * Declares one start(Context) entry point and a shared intent action key.
 */
package com.syderel.cgv.movieapp.common.service;

import android.content.Context;

public interface LinkService {
    final String INTENT_ACTION = "INTENT_ACTION";
    void start(Context context);
}
