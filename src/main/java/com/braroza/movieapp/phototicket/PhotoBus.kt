/*
 * Replaces callbacks with events: one shared Otto Bus carries the nested data classes, which
 * senders post and subscribers receive by matching parameter type.
 */
package com.braroza.movieapp.phototicket

import android.graphics.Bitmap
import android.net.Uri
import com.squareup.otto.Bus

/**
 * Callback 을 오티오 버스 이벤트로 변경하기 위한 class
 */
object PhotoBus {
    /**
     * Bus() uses the main-thread enforcer, so register, unregister and post must run on the main
     * thread.
     */
    val bus = Bus()

    class Event {
        data class Analytics(val action: String, val label: String? = null)
        data class Picture(val bitmap: Bitmap?, val type: String? = null)
        data class PictureUri(val uri: Uri, val type: String? = null,val width : Int? = null, val height : Int? = null)
        data class PictureLoading(val show: Boolean)
        data class PhotoTicketConfirm(val confirm: Boolean)
        data class AddPhotoTicket(val index: Long)
        data class PaymentPhotoTicket(val payment: Boolean)
        data class MakePhotoTicket(val add: Int)
    }
}
