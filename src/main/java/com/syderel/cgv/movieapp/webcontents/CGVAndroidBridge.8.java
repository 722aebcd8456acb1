package com.syderel.cgv.movieapp.webcontents;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;

import androidx.core.content.FileProvider;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.CGVApplication;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceInfo;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.listener.SimpleSaveImageListener;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;

import java.io.File;
import java.util.List;

public class CGVAndroidBridge implements BackgroundWorker.BackgroundWorkEventListener, WebBridgeInteface {
    private Activity activity = null;

    private OnJavaScriptActionListener onJavaScriptActionListener;

    // 인스타그램 스토리 스티커 이미지 업로드 동적 로딩
    protected void startActivityForInstagram(final String instaShareType, final String contentsUrl, final String posterUrl, final String stickerUrl, final boolean isFeed, final String pageType) {
        try {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / startActivityForInstagram / contentsUrl : " + contentsUrl + " / posterUrl : " + posterUrl + " / stickerUrl : " + stickerUrl + " / pageType : " + pageType);

            // The callback runs only after a pending permission request is granted. When
            // permission is already held, the check below returns true and the save runs at once,
            // so the save happens exactly once on either path.
            CGVPermissionTool.PermissionRequestCallback callback = new CGVPermissionTool.PermissionRequestCallback() {
                @Override
                public void onComplete() {
                    saveStickerImage(instaShareType, contentsUrl, posterUrl, stickerUrl, isFeed, pageType);
                }
            };

            // 저장소 권한 요청 코드 7001
            if (CGVPermissionTool.getStoragePermissionCheckAndRequestCallback(activity, 7001, callback)) {
                saveStickerImage(instaShareType, contentsUrl, posterUrl, stickerUrl, isFeed, pageType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty sticker skips caching. For "instagram-stories" the cached local path replaces the
     * sticker URL; other share types keep the original URL.
     */
    private void saveStickerImage(final String instaShareType, final String contentsUrl, final String posterUrl, final String stickerUrl, final boolean isFeed, final String pageType) {
        try {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / contentsUrl : " + contentsUrl + " / posterUrl : " + posterUrl + " / stickerUrl : " + stickerUrl + " / pageType : " + pageType);

            if (StringUtil.isNullOrEmpty(stickerUrl)) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / go - savePosterImage");
                savePosterImage(contentsUrl, posterUrl, stickerUrl, isFeed, pageType);
            } else {
                CommonUtil.saveImageCache(CGVApplication.getContext(), StringUtil.getURLDecodingString(stickerUrl), CommonUtil.parseInt("0"), new SimpleSaveImageListener() {
                    @Override
                    public void onSaveImageComplete(String path) {
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / path : " + path);

                        if ("instagram-stories".equals(instaShareType)) {
                            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / instagram-stories 11");
                            savePosterImage(contentsUrl, posterUrl, path, isFeed, pageType);

                        } else {
                            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / instagram-stories 22");
                            savePosterImage(contentsUrl, posterUrl, stickerUrl, isFeed, pageType);
                        }
                    }

                    @Override
                    public void onSaveImageFailed() {
                        // If caching the sticker fails, it is cleared to "", so the later
                        // selection uses the poster or the default instead.
                        savePosterImage(contentsUrl, posterUrl, "", isFeed, pageType);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void savePosterImage(final String contentsUrl, final String posterUrl, final String stickerUrl, final boolean isFeed, final String pageType) {
        try {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / savePosterImage / contentsUrl : " + contentsUrl + " / posterUrl : " + posterUrl + " / stickerUrl : " + stickerUrl + " / isFeed : " + isFeed + " / pageType : " + pageType);

            // pageType must not be null. A null throws here, the catch swallows it, and nothing is
            // shared. Only imageUpload pages cache the poster first; other pages pass posterUrl on
            // unchanged.
            if (!pageType.contains("imageUpload")) {
                if (isFeed) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / go - runShareForInstagramFeed");
                    runShareForInstagramFeed(contentsUrl, posterUrl, stickerUrl, pageType);
                } else {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / go - runShareForInstagram");
                    runShareForInstagram(contentsUrl, posterUrl, stickerUrl, pageType);
                }
            } else {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / go - CommonUtil.saveImageCache : " + posterUrl);

                CommonUtil.saveImageCache(CGVApplication.getContext(), StringUtil.getURLDecodingString(posterUrl), CommonUtil.parseInt("0"), new SimpleSaveImageListener() {
                    @Override
                    public void onSaveImageComplete(String path) {

                        if (isFeed) {
                            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / onSaveImageComplete / go - runShareForInstagramFeed / path : " + path);
                            runShareForInstagramFeed(contentsUrl, path, stickerUrl, pageType);
                        } else {
                            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / onSaveImageComplete / go - runShareForInstagram / path : " + path);
                            runShareForInstagram(contentsUrl, path, stickerUrl, pageType);
                        }
                    }

                    @Override
                    public void onSaveImageFailed() {
                        if (isFeed) {
                            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / onSaveImageFailed / go - runShareForInstagramFeed");
                            // If caching the poster fails, it is passed as "", so the selection
                            // step falls back to the fixed default image.
                            runShareForInstagramFeed(contentsUrl, "", stickerUrl, pageType);
                        } else {
                            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / onSaveImageFailed / go - runShareForInstagram");
                            runShareForInstagram(contentsUrl, "", stickerUrl, pageType);
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares to an Instagram story. The image is chosen in order: sticker, then poster, then a
     * fixed default. A value that is empty or contains "default.png" is skipped. Example: sticker
     * "" and poster ".../default.png" give the fixed default.
     */
    private void runShareForInstagram(String contentsUrl, String posterUrl, String stickerUrl, String pageType) {
        String imgUrl = "";

        if (!StringUtil.isNullOrEmpty(stickerUrl) && !stickerUrl.contains("default.png")) {
            imgUrl = stickerUrl;
        } else {
            if (!StringUtil.isNullOrEmpty(posterUrl) && !posterUrl.contains("default.png")) {
                imgUrl = posterUrl;
            } else {
                imgUrl = "https://img.moviecdn.example/resource/images/common/img_insta_default.png";
            }
        }

        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / imgUrl : " + imgUrl);
        }
        try {
            Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");

            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("content_url", contentsUrl);

            File imageFile = new File(imgUrl);

            // The authority must match the FileProvider registered for the app. getUriForFile
            // throws IllegalArgumentException for a path outside its configured roots. That
            // exception lands in the catch below, which skips both the share and the imageUpload
            // callback.
            Uri uriForFile = FileProvider.getUriForFile(CGVApplication.getContext(), "com.braroza.android.movieapp.CGVFileProvider", imageFile);

            // The image URI is attached as a sticker asset only for imageUpload pages; other pages
            // send only content_url.
            if (pageType.contains("imageUpload")) {
                intent.putExtra("interactive_asset_uri", uriForFile);
            }

            // The read flag on the intent does not cover a URI passed only as an extra, so the
            // Instagram package is granted read access directly.
            activity.grantUriPermission("com.instagram.android", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Without this check, startActivity throws ActivityNotFoundException when no app
            // handles the action. The imageUpload callback below still runs even if nothing was
            // started.
            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {

                activity.startActivity(intent);
            }

            if (pageType.contains("imageUpload")) {
                // Assumes the activity is a BaseActivity. A ClassCastException ends in the catch
                // with no page callback.
                boolean hasWebForeground = ((BaseActivity) activity).getHasWebForeground();
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / hasWebForeground : " + hasWebForeground);

                // WebContents가 foreground 상태인 경우
                if (hasWebForeground == true) {
                    // The foreground web content is cast to WebContentActivity, and only that page
                    // gets imageUploadSuccess.
                    WebContentActivity webViewContext = ((WebContentActivity) (((BaseActivity) activity).getContextWebContent()));

                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / webViewContext : " + ((webViewContext != null) ? webViewContext.toString() : "null"));
                    }
                    if (webViewContext != null) {
                        webViewContext.sendJavaScript("javascript:imageUploadSuccess()");
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / imageUpload:SendAppDirectShareData_callback()");
                    }
                } else {
                    // WebContents가 background 상태인 경우, MovieMainActivity의 WebView를 관리
                    NewMovieMainActivity mainActivity = (NewMovieMainActivity) NewMovieMainActivity.mContextNewMovieMainActivity;

                    if (mainActivity != null && mainActivity.getCgvWebview() != null) {
                        mainActivity.getCgvWebview().loadUrl("javascript:SendAppDirectShareData_callback()");
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / imageUpload:imageUploadSuccess()");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This path runs only when the activity is a BaseActivity. The chosen image is always cached
     * again, even when it is already a local path, and the popup uses the cached path.
     */
    private void runShareForInstagramFeed(String contentsUrl, String posterUrl, String stickerUrl, final String pageType) {

        try {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagramFeed / contentsUrl : " + contentsUrl + " / posterUrl : " + posterUrl + " / stickerUrl : " + stickerUrl + " / pageType : " + pageType);

            Activity activity = this.activity;
            if (activity != null && activity instanceof BaseActivity) {
                String imgUrl = "";

                if (!StringUtil.isNullOrEmpty(stickerUrl) && !stickerUrl.contains("default.png")) {
                    imgUrl = stickerUrl;
                } else {
                    if (!StringUtil.isNullOrEmpty(posterUrl) && !posterUrl.contains("default.png")) {
                        imgUrl = posterUrl;
                    } else {
                        imgUrl = "https://img.moviecdn.example/resource/images/common/img_insta_default.png";
                    }
                }

                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagramFeed / imgUrl : " + imgUrl);
                }

                CommonUtil.saveImageCache(CGVApplication.getContext(), StringUtil.getURLDecodingString(imgUrl), CommonUtil.parseInt("0"), new SimpleSaveImageListener() {
                    @Override
                    public void onSaveImageComplete(String path) {
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagramFeed / path : " + path);

                        runShareInstagramPopup(path, pageType);
                    }

                    @Override
                    public void onSaveImageFailed() {
                        // A failed cache only logs; no share popup is shown and no page callback
                        // fires.
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagramFeed / onSaveImageFailed  ");
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions are logged only; the caller gets no signal that sharing failed.
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagramFeed / exception : " + e.getMessage());
        }
    }

    /**
     * path must be a local file path. It is wrapped as a file, not fetched.
     */
    private void runShareInstagramPopup(String path, String pageType) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        File media = new File(path);
        Uri uri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(activity, "com.braroza.android.movieapp.CGVFileProvider", media);
        } else {
            uri = Uri.fromFile(media);
        }

        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Restricting to the Instagram package means queryIntentActivities returns only its
        // activities. The grant loop therefore covers only the targets the chooser can offer.
        share.setPackage("com.instagram.android");

        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivity(Intent.createChooser(share, "Share to"));


        if (pageType.contains("imageUpload")) {
            boolean hasWebForeground = ((BaseActivity) activity).getHasWebForeground();
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / hasWebForeground : " + hasWebForeground);

            // WebContents가 foreground 상태인 경우
            if (hasWebForeground == true) {
                WebContentActivity webViewContext = ((WebContentActivity) (((BaseActivity) activity).getContextWebContent()));

                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / webViewContext : " + ((webViewContext != null) ? webViewContext.toString() : "null"));
                }
                if (webViewContext != null) {
                    // WebView methods must run on the thread that owns the view. This method can
                    // be reached from a cache callback or a bridge thread, so the script call is
                    // posted to the view.
                    webViewContext.getWebView().post(new Runnable() {
                        @Override
                        public void run() {
                            webViewContext.sendJavaScript("javascript:imageUploadSuccess()");
                            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / imageUpload:SendAppDirectShareData_callback()");
                        }
                    });
                }
            } else {
                // WebContents가 background 상태인 경우, MovieMainActivity의 WebView를 관리
                final NewMovieMainActivity mainActivity = (NewMovieMainActivity) NewMovieMainActivity.mContextNewMovieMainActivity;

                if (mainActivity != null && mainActivity != null && mainActivity.getCgvWebview() != null) {

                    mainActivity.getCgvWebview().post(new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.getCgvWebview().loadUrl("javascript:SendAppDirectShareData_callback()");
                            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / imageUpload:imageUploadSuccess()");
                        }
                    });
                }
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    @JavascriptInterface
    public void SetVideoAutoPlayType(final String autoPlayIndex) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / PlayMovie / autoPlayIndex : " + autoPlayIndex);

        // 설정값 저장
        CommonDatas.getInstance().setFanPageSetAutoMoviePlay(autoPlayIndex);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    @JavascriptInterface
    public void GetVideoAutoPlayType() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / GetVideoAutoPlayType");

        if (onJavaScriptActionListener != null) {
            onJavaScriptActionListener.actionSendVideoAutoPlayType();
        }
    }

    @Override
    @JavascriptInterface
    public void GetNetworkState() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / GetNetworkState");

        if (onJavaScriptActionListener != null) {
            // The same listener rule applies: with no listener the page receives no network state.
            onJavaScriptActionListener.actionSendNetworkState();
        }
    }

    @Override
    @JavascriptInterface
    public void NoblesseClubMemberCheck(String type) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / NoblesseClubMemberCheck / type : " + type);

        // 플래그값 세팅
        // Common Data 처리를 통해 값을 static으로 돌린다
        CommonDatas.getInstance().setNoblesseType(type);
        // Membership changes what the movie log shows, so its count is flagged for reload before
        // this screen closes.
        CommonDatas.setIsNeedReloadMovieLogCount(true);

        // result 처리
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    @Override
    @JavascriptInterface
    public void CouplingClubMemberCheck(String isCouplingMember) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CouplingClubMemberCheck / isCouplingMember : " + isCouplingMember);

        // 플래그값 세팅
        // Common Data 처리를 통해 값을 static으로 돌린다
        CommonDatas.getInstance().setIsCouplingMember(StringUtil.getBooleanFromString(isCouplingMember));
        // Set before finish so the reload flag is already in place when the previous screen
        // resumes.
        CommonDatas.setIsNeedReloadMovieLogCount(true);

        // result 처리
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    /**
     * WebView의 JavaScript 함수를 이용하여 예매 결제 성공 시 GA에 결제 성공 이벤트 전송
     * @param bookingNo
     * @param saleNo
     * @param discountNames
     * @param paymentTypeName
     * @param paymentCardName
     */
    @SuppressLint("JavascriptInterface")
    @Override
    @JavascriptInterface
    public void SubmitPaymentSucces(String bookingNo, String saleNo, String discountNames, String paymentTypeName, String paymentCardName) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SubmitPaymentSucces / bookingNo : " + bookingNo + " / saleNo : " + saleNo + " / discountNames : " + discountNames + " / paymentTypeName : " + paymentTypeName + " / paymentCardName : " + paymentCardName);

        // Enabled before reading the e-commerce info so the checkout event is not dropped.
        AnalyticsUtil.setActiveGoogleService(true);

        EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();

        // With no stored e-commerce info the payment event is skipped with no error.
        if (ecommerceInfo != null) {
            // Discount, payment and card names arrive URL-encoded and are decoded. Null or empty
            // values become "".
            ecommerceInfo.setDiscountPayments(StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(discountNames), ""));				// 할인티켓정보
            ecommerceInfo.setPayment(StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(paymentTypeName), ""));					// 결제수단이름
            ecommerceInfo.setCardName(StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(paymentCardName), ""));					// 결제카드이름
            // The booking number is used as sent, without URL decoding.
            ecommerceInfo.setBookingNo(StringUtil.NullOrEmptyToString(bookingNo, ""));															// 예매번호

            // 결제 단계(checkout step 3)로 전송
            AnalyticsUtil.sendProductActionCheckOut(3, ecommerceInfo.getProducts());
        }
    }
}
