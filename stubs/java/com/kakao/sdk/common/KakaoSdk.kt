// Stand-in for the Kakao SDK v2 (com.kakao.sdk:v2-common), which no registry serves here.
// Only what the app calls: init with the native app key, kept for the share client.
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {
    var appKey: String? = null
        private set

    @JvmStatic
    fun init(context: Context, appKey: String) {
        this.appKey = appKey
    }
}
