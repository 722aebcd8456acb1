// Stand-in for the Kakao SDK v2 share client (com.kakao.sdk:v2-share), which no registry serves
// here. KakaoTalk sharing is a sign-in/messaging service that is not rebuilt: this client only
// checks whether KakaoTalk is installed, and answers through the callbacks the app passes.
package com.kakao.sdk.share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.share.model.ImageUploadResult
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.template.model.DefaultTemplate
import java.io.File

class ShareClient {

    /** True only when the KakaoTalk app is installed on this device. */
    fun isKakaoTalkSharingAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(KAKAOTALK_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Builds the intent that hands the template to KakaoTalk; an error when KakaoTalk is missing. */
    fun shareDefault(context: Context, template: DefaultTemplate, callback: (SharingResult?, Throwable?) -> Unit) {
        if (KakaoSdk.appKey == null) {
            callback(null, IllegalStateException("KakaoSdk.init was not called"))
        } else if (!isKakaoTalkSharingAvailable(context)) {
            callback(null, IllegalStateException("KakaoTalk is not installed"))
        } else {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(KAKAOTALK_PACKAGE)
                .putExtra(Intent.EXTRA_TEXT, template.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            callback(SharingResult(intent), null)
        }
    }

    /** Answers with the file's own location; an error when the file cannot be read. */
    fun uploadImage(image: File, secureResource: Boolean = true, callback: (ImageUploadResult?, Throwable?) -> Unit) {
        if (KakaoSdk.appKey == null) {
            callback(null, IllegalStateException("KakaoSdk.init was not called"))
        } else if (!image.canRead()) {
            callback(null, java.io.FileNotFoundException(image.path))
        } else {
            callback(ImageUploadResult(image.toURI().toString(), image.length()), null)
        }
    }

    companion object {
        private const val KAKAOTALK_PACKAGE = "com.kakao.talk"

        @JvmStatic
        val instance: ShareClient by lazy { ShareClient() }
    }
}
