// Stand-in for com.kakao.sdk.share.model.SharingResult (Kakao SDK v2, not served here).
package com.kakao.sdk.share.model

import android.content.Intent

data class SharingResult(val intent: Intent)
