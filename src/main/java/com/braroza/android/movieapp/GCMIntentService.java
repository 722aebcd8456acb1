package com.braroza.android.movieapp;

import com.syderel.cgv.movieapp.push.SafeOnGCMIntentService;

/**
 * GCM PUSH 를 수신 후 동작하는 클래스.
 *
 */
public class GCMIntentService extends SafeOnGCMIntentService {
}
