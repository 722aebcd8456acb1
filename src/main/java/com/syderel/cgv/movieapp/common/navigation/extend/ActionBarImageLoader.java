/*
 * Plays the toolbar's animated background from a GIF file kept in app-private storage, fetching it
 * over HTTP first when needed. The URL comes from the CommonDatas singleton, which also holds the
 * name of the last file saved. If that name matches the last path segment of the URL, the cached
 * file is played at once. Otherwise a background thread downloads the file, records its name and
 * then plays it. The two-argument variant also clears a default image view once the GIF is
 * available.
 */
package com.syderel.cgv.movieapp.common.navigation.extend;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.imageloader.gifplayer.GifImageView;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import java.io.OutputStream;

import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;

public class ActionBarImageLoader {

    /**
     * Static, so each two-argument call overwrites it; clearDefaultImage clears whichever view is
     * stored when it actually runs.
     */
    private static ImageView defaultImageView;
    /**
     * The no-argument Handler binds to the looper of the thread that first initialises this class,
     * and the download thread posts clearDefaultImage to it.
     */
    final static Handler handler = new Handler();
    final static Runnable clearDefaultImage = new Runnable() {
        @Override
        public void run() {
            if (defaultImageView != null) {
                defaultImageView.setImageResource(0);
            }
        }
    };

    public static void gifBackgroundImageLoad(final View view) {
        if (!(view instanceof GifImageView)) return;
        final GifImageView currentView = (GifImageView) view;
        final String currentUri = CommonDatas.getInstance().getToolbarAnimation();
        String toolbarAnimationFileName =  CommonDatas.getInstance().getToolbarAnimationFileName();

        // Cache hit example: a URL ending "/anim/top.gif" gives "top.gif", and if "top.gif" was
        // saved last, filesDir/top.gif plays with no network call.
        if (!StringUtil.isNullOrEmpty(toolbarAnimationFileName) && toolbarAnimationFileName.equals(StringUtils.getFilename(currentUri))) {
            currentView.play(currentView.getContext().getFilesDir() + "/" + toolbarAnimationFileName);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String savedFileName = StringUtils.getFilename(currentUri);
                    // On a failed download nothing is recorded, so the next call tries the
                    // download again.
                    if (!download(currentView.getContext(), savedFileName, currentUri)) return;
                    CommonDatas.getInstance().setToolbarAnimationFileName(savedFileName);
                    currentView.play(currentView.getContext().getFilesDir() + "/" + savedFileName);
                }
            }).start();
        }
    }

    public static void gifBackgroundImageLoad(final View view, final View defaultView) {
        if (!(view instanceof GifImageView)) return;
        if (!(defaultView instanceof ImageView)) return;
        // Kept in a static field so the posted runnable can still reach the view after this method
        // returns.
        defaultImageView = (ImageView)defaultView;
        final GifImageView currentView = (GifImageView) view;
        final String currentUri = CommonDatas.getInstance().getToolbarAnimation();
        String toolbarAnimationFileName =  CommonDatas.getInstance().getToolbarAnimationFileName();
        if (!StringUtil.isNullOrEmpty(toolbarAnimationFileName) && toolbarAnimationFileName.equals(StringUtils.getFilename(currentUri))) {
            // On a cache hit the default image is cleared right away on the calling thread.
            defaultImageView.setImageResource(0);
            currentView.play(currentView.getContext().getFilesDir() + "/" + toolbarAnimationFileName);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String savedFileName = StringUtils.getFilename(currentUri);
                    final boolean downloadResult = download(currentView.getContext(), savedFileName, currentUri);

                    if (downloadResult) {
                        // After a successful download the clear is posted to the handler rather
                        // than done on this worker thread; on failure the default image stays.
                        handler.post(clearDefaultImage);
                        CommonDatas.getInstance().setToolbarAnimationFileName(savedFileName);
                        currentView.play(currentView.getContext().getFilesDir() + "/" + savedFileName);
                    }
                }
            }).start();
        }
    }


    /**
     * Fetches the URL body as bytes and writes it to an app-private file named fileName, returning
     * true only if both steps finish.
     */
    public static boolean download(Context context, String fileName, String url) {
        boolean result = false;
        try {
            RestTemplate restTemplate = new RestTemplate();
            // Adds a converter so the response body can be read as a byte array.
            restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
            final byte[] imageArray = restTemplate.getForObject(url, byte[].class);

            // MODE_PRIVATE replaces any existing file with this name.
            OutputStream outputStream = context.openFileOutput(fileName, context.MODE_PRIVATE);
            try {
                outputStream.write(imageArray);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
