package com.braroza.movieapp.phototicket.restful

/**
 * Reply shape of the photo ticket API: {result, msg, data}. The response class itself is the type
 * of data.
 */
open class BaseResponse<T> {
    var result: String? = null
    var msg: String? = null
    var data: T? = null
}
