/*
 * Callback pair reporting the saved image's path, or a failure without detail.
 */
package com.syderel.cgv.movieapp.common.listener;

public interface SimpleSaveImageListener {
    void onSaveImageComplete(String path);
    void onSaveImageFailed();
}
