/*
 * Gathers stateless static helpers for the movie screens. It downloads posters through the shared
 * image loader, and one overload tries a second URL when the first fails. It shares text through a
 * send intent aimed at the default SMS app when one is set, and builds a movie detail URL. It
 * requests a shortened URL through a parser that reports to the caller's listener, and picks a
 * rating badge drawable from a grade code.
 */
package com.syderel.cgv.movieapp.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Telephony;
import android.view.View;
import android.widget.ImageView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.movielog.parser.MovieLogShortUrlParser;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class MovieUtil {

    //    이미지 다운로드
    // 이미지 주소를 통해 대체 주소가 있을경우 처리
    public static void storePoster(final Context context, final String moviePosterUrl, final ImageLoadingListener imageLoadingListener) {
        // When CommonDatas reports the network as unusable, nothing is downloaded and no listener
        // callback fires at all.
        if (CommonDatas.getInstance(0).isUseNetwork(context)) {
            AndroidUniversalImageLoader.getInstance().downloadImage(moviePosterUrl, context, imageLoadingListener);
        }
    }

    /**
     * The spare URL is tried once, through the single-URL overload, which hands the caller's
     * listener straight to the loader. The caller therefore never sees the primary failure, only
     * the outcome of the spare attempt. Start, complete and cancel events of the primary attempt
     * are forwarded unchanged.
     */
    public static void storePoster(final Context context, final String moviePosterUrl, final String moviePosterSpareUrl, final ImageLoadingListener imageLoadingListener) {
        if (CommonDatas.getInstance(0).isUseNetwork(context)) {
            AndroidUniversalImageLoader.getInstance().downloadImage(moviePosterUrl, context, new SimpleImageLoadingListener(){
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    // There is no further fallback: if the spare URL also fails, the caller's
                    // onLoadingFailed receives that failure. The network check is repeated inside
                    // this call.
                    storePoster(context, moviePosterSpareUrl, imageLoadingListener);

                }
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    imageLoadingListener.onLoadingCancelled(imageUri, view);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    imageLoadingListener.onLoadingComplete(imageUri, view, loadedImage);
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    imageLoadingListener.onLoadingStarted(imageUri, view);
                }

            });
        }
    }

    /**
     * 기본 SMS 앱이 있으면 해당 패키지를 지정하여 텍스트 전송 인텐트를 호출한다.
     *
     * @param text content.
     */
    public static void sendMessage(Context context, String text) {
        String defaultSmsPackageName = android.provider.Telephony.Sms.getDefaultSmsPackage(context);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);

        if (defaultSmsPackageName != null) {// Can be null in case that there is no default, then the user would be able to choose any app that support this intent.
            sendIntent.setPackage(defaultSmsPackageName);
        }
        context.startActivity(sendIntent);
    }

    /**
     * 영화 옵션별 상세페이지 URL
     */
    public static String getMovieDeatilURL(String movieIdx) {
        // movieIdx is appended as given, without URL encoding; for example "12345" yields
        // MOVIE_CHART_DETAIL_WEB + "?MovieIdx=12345".
        return UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + movieIdx;
    }

    /**
     * Nothing is returned here; communicate delivers the shortened URL to the listener when the
     * request finishes.
     */
    public static void getShortUrl(final String longUrl, DefaultMapper.CommunicationCompleteListener listener) {
        MovieLogShortUrlParser shortUrlParser = new MovieLogShortUrlParser();
        shortUrlParser.setLongurl(longUrl);
        shortUrlParser.communicate(listener);
    }

    // 영화 등급 이미지 붙이기
    public static void imageBindByGrade(ImageView image, String grade) {
        // Two code families map onto the same badges: 04 and 233 give type_all, 03 and 230 give
        // type_12, 02 and 231 give type_15, and 01 and 232 give type_not. Null, empty, 919 and any
        // unknown code give type_none. For example, "231" shows type_15.
        if(StringUtil.isNullOrEmpty(grade) || StringUtil.isNullOrEmpty("미정")){
            image.setImageResource(R.drawable.type_none);
        }else if(grade.equals("04")){
            image.setImageResource(R.drawable.type_all);
        }else if(grade.equals("03")){
            image.setImageResource(R.drawable.type_12);
        }else if(grade.equals("02")){
            image.setImageResource(R.drawable.type_15);
        }else if(grade.equals("01")){
            image.setImageResource(R.drawable.type_not);
        }
        else if(grade.equals("230")){
            image.setImageResource(R.drawable.type_12);
        }else if(grade.equals("231")){
            image.setImageResource(R.drawable.type_15);
        }else if(grade.equals("232")){
            image.setImageResource(R.drawable.type_not);
        }else if(grade.equals("233")){
            image.setImageResource(R.drawable.type_all);
        }else if(grade.equals("919")){
            image.setImageResource(R.drawable.type_none);
        }else if(grade.equals("01")){
            image.setImageResource(R.drawable.type_not);
        }else if(grade.equals("02")){
            image.setImageResource(R.drawable.type_15);
        }else if(grade.equals("03")){
            image.setImageResource(R.drawable.type_12);
        }else if(grade.equals("04")){
            image.setImageResource(R.drawable.type_all);
        }else{
            image.setImageResource(R.drawable.type_none);
        }
    }

}
