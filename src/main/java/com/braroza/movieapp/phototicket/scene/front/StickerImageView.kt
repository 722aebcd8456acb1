/*
 * An image sticker built on ImageFlexView. It keeps an id string, starts selected and enabled, and
 * clears the inherited rotate detector. Any click is forwarded to selectedListener with this view,
 * and the image comes from a URL through Picasso.
 */
package com.braroza.movieapp.phototicket.scene.front

import android.content.Context
import android.util.AttributeSet

import com.braroza.movieapp.phototicket.ui.flex.ImageFlexView
import com.braroza.movieapp.phototicket.util.CJLog
import com.squareup.picasso.Picasso

class StickerImageView : ImageFlexView {

    /**
     * Only the (context, idx) constructor sets this; the XML constructors leave it null.
     */
    var idx: String? = null

    var selectedListener: ((StickerImageView) -> Unit)? = null

    constructor(context: Context, idx: String?) : super(context) {
        this.idx = idx
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    private fun init(context: Context) {
        CJLog.d(
            javaClass.simpleName,
            "StickerImageView / init"
        )
        isSelected = true
        isEnabled = true
        mRotateDetector = null
        // Ignores the selected flag and always reports this view.
        clickListener = { selected: Boolean ->
            CJLog.d(
                javaClass.simpleName,
                "StickerImageView / clickListener"
            )
            selectedListener?.let { it(this) }
        }
    }

    // 스티커 크기 설정
    fun setScale(scale: Float) {
        CJLog.d(
            javaClass.simpleName,
            "StickerImageView / setScale"
        )
        setScaleFactor(scale)
    }

    // 스티커 이미지 다운로드
    fun setImageUrl(url: String) {
        CJLog.d(
            javaClass.simpleName,
            "StickerImageView / setImageUrl"
        )
        // Picasso loads asynchronously and sets the image on this view when done.
        Picasso.get().load(url).into(this)
    }

}
