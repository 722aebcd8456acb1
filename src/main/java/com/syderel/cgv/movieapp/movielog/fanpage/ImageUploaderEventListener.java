/*
 * Callback contract for an image upload: one method receives the uploaded file's URL on success,
 * the other signals failure.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

public interface ImageUploaderEventListener {
	void onFileUploadingSucccess(String url);
	
	void onFileUploadingFail();
}
