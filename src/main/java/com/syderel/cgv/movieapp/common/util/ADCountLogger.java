/*
 * Sends a request to an ad-count URL on a new background thread and logs the HTTP response code,
 * so the caller returns at once. Each send gets its own thread. The only state shared across calls
 * is a static counter that numbers the log lines.
 */
package com.syderel.cgv.movieapp.common.util;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

@SuppressWarnings("ALL")
public final class ADCountLogger {

    private static final String TAG = "AdvertiseWebLogger";
    /**
     * Milliseconds; applied separately to the connect phase and to the read phase.
     */
    private static final int TIMEOUT = 2000;

    private static int logCount = 0;

    /**
     * Builds a new instance on every call; the class has no instance fields.
     */
    public static synchronized ADCountLogger getInstance() {
        return new ADCountLogger();
    }

    private ADCountLogger() {
    }

    private void sendToLogger(final String logUrl) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(logUrl);
                    int count;
                    synchronized (ADCountLogger.class) {
                        // Post-increment, so the first send is logged as the 0th and the second as
                        // the 1st.
                        count = logCount++;
                    }
                    CJLog.d(TAG, "AdvertiseWebLog Send ====> " + count + "th url=[" + logUrl + "]");
                    HttpURLConnection http;

                    if (url.getProtocol().toLowerCase().equals("https")) {
                        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                        http = conn;
                    } else {
                        http = (HttpURLConnection) url.openConnection();
                    }

                    http.setConnectTimeout(TIMEOUT);
                    http.setReadTimeout(TIMEOUT);
                    // Opening the input stream sends the request, a default GET, and closing it
                    // discards the body; a timeout or IO error here skips the response-code log.
                    http.getInputStream().close();
                    // The code read here was already received by getInputStream above.
                    CJLog.d(TAG, "AdvertiseWebLog Send ====> HTTP Response Code=[" + http.getResponseCode() + "]");

                } catch (Exception e) {
                    // Malformed URLs, timeouts and IO failures are printed only; nothing is
                    // retried.
                    e.printStackTrace();
                }
            }
        }).start();

    }

    public synchronized void sendADCount(String url) {
        sendToLogger(url);
    }
}
