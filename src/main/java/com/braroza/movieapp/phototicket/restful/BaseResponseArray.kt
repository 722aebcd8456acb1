package com.braroza.movieapp.phototicket.restful

/**
 * Same reply shape as BaseResponse, with data as a list of the response class.
 */
open class BaseResponseArray<T> {
    var result: String? = null
    var msg: String? = null
    var data: ArrayList<T>? = null
}
