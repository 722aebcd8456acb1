package com.syderel.cgv.movieapp.mycgv.mobileticket.utils;

/**
 * Callback invoked when an asynchronous task completes.
 */
public interface AsyncTaskCompleteListener {
    /**
     * Receives the result message and the uniqueID identifying which task finished.
     */
    void onComplete(String message, String uniqueID);
}
