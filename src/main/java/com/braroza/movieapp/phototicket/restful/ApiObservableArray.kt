/*
 * Applies the same check to BaseResponseArray types. A null result fails first, then a null data,
 * and a complete response passes through unchanged.
 */
package com.braroza.movieapp.phototicket.restful

import android.app.Activity

import io.reactivex.Observable

class ApiObservableArray<U : BaseResponseArray<U>>(activty: Activity? = null) : BaseObservable<U, U>(activty) {

    override fun toDownStream(upstream: U): Observable<U> = if (upstream.result == null) {
        Observable.error(Throwable("response header is null"))
    } else if (upstream.data == null) {
        Observable.error(Throwable("response body is null"))
    } else {
        Observable.just(upstream)
    }
}
