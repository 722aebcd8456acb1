/*
 * Wraps the shared Universal Image Loader instance behind a lazily created singleton. Each load
 * method first initializes the library with its default configuration if needed. It then either
 * displays a URL into an ImageView or loads the bitmap for a listener only. loadImageToScale and
 * downloadImage route results through listeners that resize the bitmap or save it through
 * CommonUtil. The two downloadImageFile methods fetch bytes synchronously with Spring's
 * RestTemplate, resize the bitmap and write it as JPEG. They return the file path, or an empty
 * string when an Exception occurs.
 */
package com.syderel.cgv.movieapp.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class AndroidUniversalImageLoader implements CGVImageLoader {


	private static AndroidUniversalImageLoader androidUniversalImageLoader;

	/**
	 * The null check is repeated under the class lock, so a thread that waited on the lock does
	 * not create a second instance.
	 */
	public static AndroidUniversalImageLoader getInstance() {
		if (null == androidUniversalImageLoader) {
			synchronized (AndroidUniversalImageLoader.class) {
				if (null == androidUniversalImageLoader)
					androidUniversalImageLoader = new AndroidUniversalImageLoader();
			}
		}
		return androidUniversalImageLoader;
	}

	/**
	 * URL Link를 통한 이미지 로드
	 */
	public void loadImage(String url, ImageView imageView) {
		// Resource 0 is passed as the image for loading, empty URI and failure. Memory caching,
		// disk caching and view reset are all on.
		loadImage(url, imageView, 0);
	}

	public void loadImage(String url, ImageView imageView,
			int defaultImageResource) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Every entry point repeats this check, so whichever is called first initializes the
		// shared loader from the view's context.
		if (!imageLoader.isInited()) {
			imageLoader.init(getImageLoaderConfiguration(imageView.getContext()));
		}

		imageLoader.displayImage(url, imageView, getDisplayImageOptions(
				defaultImageResource, true, true, true));
	}

	public void loadImage(String url, ImageView imageView,
			int defaultImageResource, boolean cacheInMemory, boolean cacheOnDisc) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			imageLoader.init(getImageLoaderConfiguration(imageView.getContext()));
		}

		imageLoader
				.displayImage(
						url,
						imageView,
						getDisplayImageOptions(defaultImageResource,
								cacheInMemory, cacheOnDisc, true));
	}

	public void loadImage(String url, ImageView imageView,
			int defaultImageResource, boolean cacheInMemory,
			boolean cacheOnDisc, boolean resetViewBeforeLoading) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			imageLoader.init(getImageLoaderConfiguration(imageView.getContext()));
		}

		imageLoader.displayImage(url, imageView, getDisplayImageOptions(
				defaultImageResource, cacheInMemory, cacheOnDisc,
				resetViewBeforeLoading));
	}

	/**
	 * Loads without a view, so the result reaches only the listener. downloadImage uses this path.
	 */
	private void loadImage(Context context, String url,
			final ImageLoadingListener listener) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			imageLoader.init(getImageLoaderConfiguration(context));
		}

		imageLoader.loadImage(url, listener);
	}

	public void loadImage(String url, ImageView imageView,
			final ImageLoadingListener listener) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			imageLoader.init(getImageLoaderConfiguration(imageView.getContext()));
		}

		// The library's default display options are used here, not getDisplayImageOptions, so this
		// class sets no placeholder or fade-in.
		imageLoader.displayImage(url, imageView, listener);

	}

	public void loadImageToScale(String url, final ImageView imageView,
			final float resizeScale, final ImageLoadingListener listener) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			imageLoader.init(getImageLoaderConfiguration(imageView.getContext()));
		}

		// The bitmap is loaded without binding it to the view. It is set on the view by hand after
		// resizing.
		imageLoader.loadImage(url, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				if(listener == null) return;
				listener.onLoadingStarted(imageUri, view);

			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				if(listener == null) return;
				listener.onLoadingFailed(imageUri, view, failReason);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				// The target width is the loaded width times resizeScale, truncated to an int. For
				// example, 800 px at 0.5 gives 400.
				Bitmap resizedBitmap = CommonUtil.resizeBitmap(loadedImage,
						(int) (loadedImage.getWidth() * resizeScale), true);
				
				imageView.setImageBitmap(resizedBitmap);
				
				// The resized bitmap is already shown before this check, so scaling happens even
				// without a listener.
				if(listener == null) return;
				// The listener gets the original bitmap, not the resized one.
				listener.onLoadingComplete(imageUri, view, loadedImage);

			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				if(listener == null) return;
				listener.onLoadingCancelled(imageUri, view);

			}
		});
	}

	public void downloadImage(String url, final Context context) {

		downloadImage(url, context, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				// Saves into a folder named CGV, the same value as CGVImageLoader.FILEPATH, and
				// passes the image URI along.
				CommonUtil.saveImageFile(context, "CGV", imageUri, loadedImage);
			}
		});
	}

	public void downloadImage(String url, final Context context,
			final ImageLoadingListener listener) {
		// Goes through the singleton to reach the private loader that needs only a context.
		getInstance().loadImage(context, url, listener);
	}

	public String downloadImageFile(String url, Context context, String path , String name) {
		String filename = "";
		
		try {
			// The GET runs on the calling thread and blocks until the whole body is read. A new
			// RestTemplate with a byte-array converter is built on every call.
			RestTemplate restTemplate = new RestTemplate();
			restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
			byte[] result = restTemplate.getForObject(url, byte[].class);
			// If the response has no body, result.length throws a NullPointerException, and the
			// Exception handler returns an empty string.
			Bitmap bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
			
			// 스마트폰 해상도 
			DisplayMetrics metrics = context.getResources().getDisplayMetrics(); 
			
			@SuppressWarnings("deprecation")
			Bitmap resizeBitmap = CommonUtil.resizeBitmap(bitmap, metrics.heightPixels, false);
			
			// The first resize is given the screen height. If the result is narrower than the
			// screen, the original is resized again to the screen width and the height just
			// obtained. For example, a result 900 px wide on a 1080 px screen is redone at 1080 px
			// wide.
			if(resizeBitmap.getWidth() < metrics.widthPixels) {
				resizeBitmap = CommonUtil.resizeBitmap(bitmap, metrics.widthPixels, resizeBitmap.getHeight());
			}
			
			File file = new File(path);
			if(!file.exists()) {
				// If the directory still cannot be created, opening the stream throws
				// FileNotFoundException and the method returns an empty string.
				file.mkdirs();
			}
			
			// Joins the File's path with a slash, so path "a/b" and name "x.jpg" give "a/b/x.jpg".
			filename = file + "/" + name;
			file = new File(filename);
			
			OutputStream out = new FileOutputStream(file);
			// The stream is closed even if compression throws. The JPEG quality is 75 out of 100.
			try {
				resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
				
				out.flush();
			} finally {
				out.close();
			}
			bitmap.recycle();
			resizeBitmap.recycle();
			
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} catch (Throwable t) {
			// Throwables that are not Exceptions, such as an OutOfMemoryError, return whatever
			// filename holds at that moment. It is empty before the path is built and the full
			// path after.
			return filename;
		}
		
		return filename;
	}
	
	public String downloadImageFileWithPixel(String url, Context context, String path , String name, int width, int height) {
		String filename = "";
		
		try {
			RestTemplate restTemplate = new RestTemplate();
			restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
			byte[] result = restTemplate.getForObject(url, byte[].class);
			Bitmap bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
			// Unlike downloadImageFile, the size comes directly from the caller's width and
			// height, not from the screen metrics.
			Bitmap resizeBitmap = CommonUtil.resizeBitmap(bitmap, width, height);
			
			File file = new File(path);
			if(!file.exists()) {
				file.mkdirs();
			}
			
			// Built the same way as in downloadImageFile: the directory path, a slash, then the
			// name.
			filename = file + "/" + name;
			file = new File(filename);
			
			OutputStream out = new FileOutputStream(file);
			try {
				resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
				
				out.flush();
			} finally {
				out.close();
			}
			bitmap.recycle();
			resizeBitmap.recycle();
			
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} catch (Throwable t) {
			return filename;
		}
		
		return filename;
	}

	private ImageLoaderConfiguration getImageLoaderConfiguration(
			Context context) {
		return ImageLoaderConfiguration.createDefault(context);
	}

	private DisplayImageOptions getDisplayImageOptions(
			int defaultImageResource, boolean cacheInMemory,
			boolean cacheOnDisc, boolean resetViewBeforeLoading) {
		// One resource serves as the image for loading, empty URI and failure, and every displayed
		// image fades in over 500 ms.
		return new DisplayImageOptions.Builder().cacheInMemory(cacheInMemory)
				.cacheOnDisc(cacheOnDisc)
				.resetViewBeforeLoading(resetViewBeforeLoading)
				.showImageOnLoading(defaultImageResource)
				.showImageForEmptyUri(defaultImageResource)
				.showImageOnFail(defaultImageResource)
				.displayer(new FadeInBitmapDisplayer(500)).build();
	}
}
