/*
 * Static helpers that build an ExifInterface from an input stream and a NotificationChannel from
 * an id, a display name and an importance level; the no-argument method has an empty body and
 * returns at once.
 */
package com.syderel.cgv.movieapp.common.util;

import android.app.NotificationChannel;
import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

//D8{"synthesized":true}
public final /* synthetic */ class CommonUtil$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ ExifInterface m(InputStream inputStream) throws IOException {
        return new ExifInterface(inputStream);
    }

    public static /* synthetic */ NotificationChannel m(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static /* synthetic */ void m() {
    }
}
