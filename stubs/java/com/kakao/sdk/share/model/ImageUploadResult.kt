// Stand-in for com.kakao.sdk.share.model.ImageUploadResult (Kakao SDK v2, not served here).
package com.kakao.sdk.share.model

data class ImageUploadResult(val url: String, val length: Long)
