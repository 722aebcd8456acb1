package com.syderel.cgv.movieapp.share.kakao

import android.app.Activity
import android.content.Context
import com.braroza.android.movieapp.BuildConfig
import com.syderel.cgv.movieapp.common.base.BaseActivity
import com.syderel.cgv.movieapp.common.util.CJLog
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity
import com.syderel.cgv.movieapp.webcontents.WebContentActivity
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.model.ImageUploadResult
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.kakao.sdk.template.model.TextTemplate
import java.io.File

/**
 * Kakao SDK를 이용해서 Share 기능을 가지고 있는 클래스
 */
class KakaoShare {
    /**
     * 카카오톡 공유하기 (버튼 없음)
     * @param context Activity context
     * @param title kakaoTalk Title
     * @param description kakaoTalk Content
     * @param shareUrl kakaoTalk Url
     */
    fun textTemplateNoBtn(context: Context, title: String, description: String, shareUrl: String) {
        // A title of only spaces passes this check and trims to empty, so the text then starts
        // with two newlines. Example: title "A" and description "B" give "A\n\nB", while an empty
        // title gives just "B".
        val kakaoTalkContent = if ("" != title) {
            title.trimIndent() + "\n\n" + description.trimIndent()
        } else {
            description.trimIndent()
        }

        // Tapping the message body opens shareUrl on both web and mobile web. The text body has no
        // image.
        val defaultText = TextTemplate(
            text = kakaoTalkContent,
            link = Link(
                webUrl = shareUrl,
                mobileWebUrl = shareUrl
            )
        )

        // An error takes priority over a result. The KakaoTalk intent is started only when there
        // is no error and the result is non-null, and if both are null nothing happens.
        ShareClient.instance.shareDefault(context, defaultText) { sharingResult: SharingResult?, throwable: Throwable? ->
            if (throwable != null) {
                // A failed share is only written to the debug log. Nothing here tells the user.
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / textTemplateNoBtn / 카카오톡 공유 실패 / throwable : $throwable")
            } else if (sharingResult != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / textTemplateNoBtn / 카카오톡 공유 성공 / sharingResult : $sharingResult")
                // The result intent opens KakaoTalk with the built template. It is started from
                // the same context that was passed to shareDefault.
                context.startActivity(sharingResult.intent)
            }
        }
    }

    fun textTemplateOneBtn(
        context: Context,
        title: String,
        description: String,
        shareUrl: String,
        kakaoBtnLeftName: String,
        kakaoBtnLeftUrl: String
    ) {
        val kakaoTalkContent = if ("" != title) {
            title.trimIndent() + "\n\n" + description.trimIndent()
        } else {
            description.trimIndent()
        }
        // The button has only execution parameters and no web URL. Both key1 and key2 carry the
        // same value with "&" in front, for Android and iOS alike. Example: "abc" becomes "&abc".
        val defaultText = TextTemplate(
            text = kakaoTalkContent,
            link = Link(
                webUrl = shareUrl,
                mobileWebUrl = shareUrl
            ),
            buttons = listOf(
                Button(
                    title = kakaoBtnLeftName, // 버튼 이름
                    link = Link(
                        androidExecutionParams = mapOf("key1" to "&$kakaoBtnLeftUrl", "key2" to "&$kakaoBtnLeftUrl"), // 버튼 url (안드로이드)
                        iosExecutionParams = mapOf("key1" to "&$kakaoBtnLeftUrl", "key2" to "&$kakaoBtnLeftUrl") // 버튼 url(ios)
                    )
                )
            )
        )

        // 카카오톡으로 공유
        ShareClient.instance.shareDefault(context, defaultText) { sharingResult: SharingResult?, throwable: Throwable? ->
            if (throwable != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / textTemplateOneBtn / 카카오톡 공유 실패 / throwable : $throwable")
            } else if (sharingResult != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / textTemplateOneBtn / 카카오톡 공유 성공 / sharingResult : $sharingResult")
                context.startActivity(sharingResult.intent)
            }
        }
    }

    /**
     * 카카오톡 공유하기 (카카오톡에 2개의 버튼 포함)
     * @param context Activity context
     * @param title kakaoTalk Title
     * @param description kakaoTalk Content
     * @param shareUrl kakaoTalk Url
     * @param kakaoBtnLeftName Button Left Name : menu
     * @param kakaoBtnLeftUrl Button Left Url
     * @param kakaoBtnRightName Button Right Name : 매장
     * @param kakaoBtnRightUrl Button Right Url
     */
    fun textTemplateTwoBtn(
        context: Context,
        title: String,
        description: String,
        shareUrl: String,
        kakaoBtnLeftName: String,
        kakaoBtnLeftUrl: String,
        kakaoBtnRightName: String,
        kakaoBtnRightUrl: String
    ) {
        val kakaoTalkContent = if ("" != title) {
            title.trimIndent() + "\n\n" + description.trimIndent()
        } else {
            description.trimIndent()
        }
        // The left button carries app execution parameters, and the right button opens
        // kakaoBtnRightUrl as a plain web link. The order in the list is the order shown in
        // KakaoTalk.
        val defaultText = TextTemplate(
            text = kakaoTalkContent, link = Link(webUrl = shareUrl, mobileWebUrl = shareUrl),
            buttons = listOf(
                // 앱 실행
                Button(
                    title = kakaoBtnLeftName, // 버튼 이름
                    link = Link(
                        androidExecutionParams = mapOf("key1" to "&$kakaoBtnLeftUrl", "key2" to "&$kakaoBtnLeftUrl"), // 버튼 url (안드로이드)
                        iosExecutionParams = mapOf("key1" to "&$kakaoBtnLeftUrl", "key2" to "&$kakaoBtnLeftUrl") // 버튼 url(ios)
                    )
                ),
                // 웹 링크 실행
                Button(
                    title = kakaoBtnRightName, // 버튼 이름
                    link = Link(
                        webUrl = kakaoBtnRightUrl, // 버튼 url (웹)
                        mobileWebUrl = kakaoBtnRightUrl // 버튼 url (모바일 웹)
                    )
                )
            )
        )

        // 카카오톡으로 공유
        ShareClient.instance.shareDefault(context, defaultText) { sharingResult: SharingResult?, throwable: Throwable? ->
            if (throwable != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / textTemplateTwoBtn / 카카오톡 공유 실패 / throwable : $throwable")
            } else if (sharingResult != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / textTemplateTwoBtn / 카카오톡 공유 성공 / sharingResult : $sharingResult")
                context.startActivity(sharingResult.intent)
            }
        }
    }

    /**
     * 카카오톡 공유하기 (카카오톡에 2개의 웹 링크 버튼 포함)
     * @param context Activity context
     * @param title kakaoTalk Title
     * @param description kakaoTalk Content
     * @param shareUrl kakaoTalk Url
     * @param kakaoBtnLeftName Button Left Name : menu
     * @param kakaoBtnLeftUrl Button Left Url
     * @param kakaoBtnRightName Button Right Name : 매장
     * @param kakaoBtnRightUrl Button Right Url
     */
    fun textTemplateWebTwoBtn(
        context: Context,
        title: String,
        description: String,
        shareUrl: String,
        kakaoBtnLeftName: String,
        kakaoBtnLeftUrl: String,
        kakaoBtnRightName: String,
        kakaoBtnRightUrl: String
    ) {
        val kakaoTalkContent = if ("" != title) {
            title.trimIndent() + "\n\n" + description.trimIndent()
        } else {
            description.trimIndent()
        }
        // Both buttons are plain web links, so neither one passes execution parameters to the app.
        val defaultText = TextTemplate(
            text = kakaoTalkContent,
            link = Link(
                webUrl = shareUrl,
                mobileWebUrl = shareUrl
            ),
            buttons = listOf(
                Button(
                    title = kakaoBtnLeftName, // 버튼 이름
                    link = Link(
                        webUrl = kakaoBtnLeftUrl, // 버튼 url (웹)
                        mobileWebUrl = kakaoBtnLeftUrl // 버튼 url (모바일 웹)
                    )
                ),
                Button(
                    title = kakaoBtnRightName, // 버튼 이름
                    link = Link(
                        webUrl = kakaoBtnRightUrl, // 버튼 url (웹)
                        mobileWebUrl = kakaoBtnRightUrl // 버튼 url (모바일 웹)
                    )
                )
            )
        )

        // 카카오톡으로 공유
        ShareClient.instance.shareDefault(context, defaultText) { sharingResult: SharingResult?, throwable: Throwable? ->
            if (throwable != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / textTemplateWebTwoBtn / 카카오톡 공유 실패 / throwable : $throwable")
            } else if (sharingResult != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / textTemplateWebTwoBtn / 카카오톡 공유 성공 / sharingResult : $sharingResult")
                context.startActivity(sharingResult.intent)
            }
        }
    }

    /**
     * 카카오톡 공유하기 (버튼 없음)
     * @param context Activity context
     * @param title
     * @param posterUrl
     * @param description
     * @param shareUrl
     * @param imgWidth
     * @param imgHeight
     */
    fun feedTemplateNoBtn(
        context: Context,
        title: String,
        posterUrl: String,
        description: String,
        shareUrl: String,
        imgWidth: Int,
        imgHeight: Int
    ) {
        // The width and height are passed through unchanged with the poster URL. They describe the
        // image size to KakaoTalk and do not resize the file.
        val defaultFeed = FeedTemplate(
            content = Content(
                title = title,
                imageUrl = posterUrl,
                link = Link(
                    webUrl = shareUrl,
                    mobileWebUrl = shareUrl
                ),
                description = description,
                imageWidth = imgWidth,
                imageHeight = imgHeight
            ),
        )

        ShareClient.instance.shareDefault(context, defaultFeed) { sharingResult: SharingResult?, throwable: Throwable? ->
            if (throwable != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / feedTemplateNoBtn / 카카오톡 공유 실패 / throwable : $throwable")
            } else if (sharingResult != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / feedTemplateNoBtn / 카카오톡 공유 성공 / sharingResult : $sharingResult")
                context.startActivity(sharingResult.intent)
            }
        }
    }

    /**
     * 카카오톡 공유하기 (카카오톡에 1개의 버튼 포함)
     * @param context Activity context
     * @param title kakaoTalk Title
     * @param posterUrl kakaoTalk Image Url
     * @param description kakaoTalk Content
     * @param shareUrl kakaoTalk Url
     * @param kakaoBtnLeftName Button Left Name : menu
     * @param kakaoBtnLeftUrl Button Left Url
     * @param imgWidth 이미지 사이즈1
     * @param imgHeight 이미지 사이즈2
     */
    fun feedTemplateOneBtn(
        context: Context,
        title: String,
        posterUrl: String,
        description: String,
        shareUrl: String,
        kakaoBtnLeftName: String,
        kakaoBtnLeftUrl: String,
        imgWidth: Int,
        imgHeight: Int
    ) {
        // Same feed body as feedTemplateNoBtn, plus one button that carries only execution
        // parameters with the "&" prefix, the same way textTemplateOneBtn does.
        val defaultFeed = FeedTemplate(
            content = Content(
                title = title,
                imageUrl = posterUrl,
                link = Link(
                    webUrl = shareUrl,
                    mobileWebUrl = shareUrl
                ),
                description = description,
                imageWidth = imgWidth,
                imageHeight = imgHeight
            ),
            buttons = listOf(
                Button(
                    title = kakaoBtnLeftName, // 버튼 이름
                    link = Link(
                        androidExecutionParams = mapOf("key1" to "&$kakaoBtnLeftUrl", "key2" to "&$kakaoBtnLeftUrl"), // 버튼 url (안드로이드)
                        iosExecutionParams = mapOf("key1" to "&$kakaoBtnLeftUrl", "key2" to "&$kakaoBtnLeftUrl") // 버튼 url(ios)
                    )
                )
            )
        )

        ShareClient.instance.shareDefault(context, defaultFeed) { sharingResult: SharingResult?, throwable: Throwable? ->
            if (throwable != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / feedTemplateOneBtn / 카카오톡 공유 실패 / throwable : $throwable")
            } else if (sharingResult != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / feedTemplateOneBtn / 카카오톡 공유 성공 / sharingResult : $sharingResult")
                context.startActivity(sharingResult.intent)
            }
        }
    }

    /**
     * 카카오톡 공유하기 (카카오톡에 2개의 버튼 포함)
     * @param context Activity context
     * @param title kakaoTalk Title
     * @param posterUrl kakaoTalk Image Url
     * @param description kakaoTalk Content
     * @param shareUrl kakaoTalk Url
     * @param kakaoBtnLeftName Button Left Name : menu
     * @param kakaoBtnLeftUrl Button Left Url
     * @param kakaoBtnRightName Button Right Name : 매장
     * @param kakaoBtnRightUrl Button Right Url
     * @param imgWidth 이미지 사이즈1
     * @param imgHeight 이미지 사이즈2
     */
    fun feedTemplateTwoBtn(
        context: Context,
        title: String,
        posterUrl: String,
        description: String,
        shareUrl: String,
        kakaoBtnLeftName: String,
        kakaoBtnLeftUrl: String,
        kakaoBtnRightName: String,
        kakaoBtnRightUrl: String,
        imgWidth: Int,
        imgHeight: Int
    ) {
        // Every argument is logged before the template is built, including both button URLs.
        CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / feedTemplateTwoBtn / title : $title / posterUrl : $posterUrl / description : $description / shareUrl : $shareUrl / kakaoBtnLeftName : $kakaoBtnLeftName / kakaoBtnLeftUrl : $kakaoBtnLeftUrl / kakaoBtnRightName : $kakaoBtnRightName / kakaoBtnRightUrl : $kakaoBtnRightUrl / imgWidth : $imgWidth / imgHeight : $imgHeight")

        // The left button carries app execution parameters and the right button is a web link, the
        // same layout as textTemplateTwoBtn but with a poster image.
        val defaultFeed = FeedTemplate(
            content = Content(
                title = title,
                imageUrl = posterUrl,
                link = Link(
                    webUrl = shareUrl,
                    mobileWebUrl = shareUrl
                ),
                description = description,
                imageWidth = imgWidth,
                imageHeight = imgHeight
            ),
            buttons = listOf(
                // 앱 실행
                Button(
                    title = kakaoBtnLeftName, // 버튼 이름
                    link = Link(
                        androidExecutionParams = mapOf("key1" to "&$kakaoBtnLeftUrl", "key2" to "&$kakaoBtnLeftUrl"), // 버튼 url (안드로이드)
                        iosExecutionParams = mapOf("key1" to "&$kakaoBtnLeftUrl", "key2" to "&$kakaoBtnLeftUrl") // 버튼 url(ios)
                    )
                ),
                // 웹 링크 실행
                Button(
                    title = kakaoBtnRightName, // 버튼 이름
                    link = Link(
                        webUrl = kakaoBtnRightUrl, // 버튼 url (웹)
                        mobileWebUrl = kakaoBtnRightUrl // 버튼 url (모바일 웹)
                    )
                )
            )
        )

        ShareClient.instance.shareDefault(context, defaultFeed) { sharingResult: SharingResult?, throwable: Throwable? ->
            if (throwable != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / feedTemplateTwoBtn / 카카오톡 공유 실패 / throwable : $throwable")
            } else if (sharingResult != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / feedTemplateTwoBtn / 카카오톡 공유 성공 / sharingResult : $sharingResult")
                context.startActivity(sharingResult.intent)
            }
        }
    }

    /**
     * 카카오톡 공유하기 (카카오톡에 2개의 웹 링크 버튼 포함)
     * @param context Activity context
     * @param title kakaoTalk Title
     * @param posterUrl kakaoTalk Image Url
     * @param description kakaoTalk Content
     * @param shareUrl kakaoTalk Url
     * @param kakaoBtnLeftName Button Left Name : menu
     * @param kakaoBtnLeftUrl Button Left Url
     * @param kakaoBtnRightName Button Right Name : 매장
     * @param kakaoBtnRightUrl Button Right Url
     */
    fun feedTemplateWebTwoBtn(
        context: Context,
        title: String,
        posterUrl: String,
        description: String,
        shareUrl: String,
        kakaoBtnLeftName: String,
        kakaoBtnLeftUrl: String,
        kakaoBtnRightName: String,
        kakaoBtnRightUrl: String
    ) {
        // The image size here is fixed at 400 by 600 instead of coming from the caller, unlike the
        // other feed methods.
        val defaultFeed = FeedTemplate(
            content = Content(
                title = title,
                imageUrl = posterUrl,
                link = Link(
                    webUrl = shareUrl,
                    mobileWebUrl = shareUrl
                ),
                description = description,
                imageWidth = 400,
                imageHeight = 600
            ),
            buttons = listOf(
                Button(
                    title = kakaoBtnLeftName, // 버튼 이름
                    link = Link(
                        webUrl = kakaoBtnLeftUrl, // 버튼 url (웹)
                        mobileWebUrl = kakaoBtnLeftUrl // 버튼 url (모바일 웹)
                    )
                ),
                Button(
                    title = kakaoBtnRightName, // 버튼 이름
                    link = Link(
                        webUrl = kakaoBtnRightUrl, // 버튼 url (웹)
                        mobileWebUrl = kakaoBtnRightUrl // 버튼 url (모바일 웹)
                    )
                )
            )
        )

        ShareClient.instance.shareDefault(context, defaultFeed) { sharingResult: SharingResult?, throwable: Throwable? ->
            if (throwable != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / feedTemplateWebTwoBtn / 카카오톡 공유 실패 / throwable : $throwable")
            } else if (sharingResult != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / feedTemplateWebTwoBtn / 카카오톡 공유 성공 / sharingResult : $sharingResult")
                context.startActivity(sharingResult.intent)
            }
        }
    }

    /**
     * The image is uploaded through the Kakao share client with false as the second argument. On
     * success only the page in front is notified, and no share sheet is opened from here.
     */
    fun kakaoUploadImage(activity: Activity, file: File) {
        // [API] WEB to APP Direction
        ShareClient.instance.uploadImage(file, false) { imageUploadResult: ImageUploadResult?, throwable: Throwable? ->
            if (throwable != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / kakaoUploadImage / 카카오톡 공유 실패 / throwable : $throwable")
            } else if (imageUploadResult != null) {
                CJLog.d(javaClass.simpleName, "pjcLog / KakaoShare / kakaoUploadImage / 카카오톡 공유 성공 / sharingResult : $imageUploadResult")

                // The activity passed in must be a BaseActivity, or this cast throws inside the
                // upload callback. Only the web-foreground flag decides which page gets notified
                // below.
                val hasWebForeground: Boolean = (activity as BaseActivity).hasWebForeground
                CJLog.d(javaClass.simpleName, "pjcLog / BaseActivity / kakaoUploadImage / hasWebForeground : $hasWebForeground")

                // 이미지 업로드 성공
                if (hasWebForeground) {
                    // The nullable cast does not return null for a different class. It throws if
                    // activity is not a WebContentActivity, so this branch needs that type
                    // whenever hasWebForeground is true.
                    val webViewContext = activity as WebContentActivity?
                    if (BuildConfig.DEBUG_MODE) CJLog.d(javaClass.simpleName, "pjcLog / kakaoUploadImage / webViewContext : $webViewContext")
                    webViewContext?.run {
                        // The page in the foreground web activity is told through its
                        // imageUploadSuccess function. The upload result itself is not passed to
                        // it.
                        sendJavaScript("javascript:imageUploadSuccess()")
                        CJLog.d(this@KakaoShare.javaClass.simpleName, "pjcLog / kakaoUploadImage / imageUpload:SendAppDirectShareData_callback()")
                    }
                } else {
                    // Native
                    // The static mContextNewMovieMainActivity is null once the main screen is
                    // destroyed; then no page is told, as without a web view.
                    val cgvWebview = NewMovieMainActivity.mContextNewMovieMainActivity as? NewMovieMainActivity
                    val cgvWebview2 = cgvWebview?.getCgvWebview()
                    // Without a web view the success is only logged. No page is told the upload
                    // finished.
                    if (cgvWebview2 != null) {
                        // The native path calls SendAppDirectShareData_callback, while the
                        // web-foreground path calls imageUploadSuccess. The two pages expect
                        // different function names.
                        cgvWebview2.loadUrl("javascript:SendAppDirectShareData_callback()")   // 콜백함수 (web version)
                        CJLog.d(javaClass.simpleName, "pjcLog / kakaoUploadImage / imageUpload:SendAppDirectShareData_callback()")
                    }
                }
            }
        }
    }
}
