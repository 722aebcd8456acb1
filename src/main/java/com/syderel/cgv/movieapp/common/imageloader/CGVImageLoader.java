/*
 * A minimal image-loading contract, with a shared folder name constant.
 */
package com.syderel.cgv.movieapp.common.imageloader;

import android.widget.ImageView;

public interface CGVImageLoader {

	public final String FILEPATH = "CGV";

	public void loadImage(String url, ImageView imageView);

}
