/*
 * Passes a single-object response downstream unchanged only when both result and data are
 * non-null. Otherwise it emits an error naming the null part, checking result first.
 */
package com.braroza.movieapp.phototicket.restful

import android.app.Activity

import io.reactivex.Observable

class ApiObservable<U : BaseResponse<U>>(activty: Activity? = null) : BaseObservable<U, U>(activty) {

    override fun toDownStream(upstream: U): Observable<U> = if (upstream.result == null) {
        Observable.error(Throwable("response header is null"))
    } else if (upstream.data == null) {
        Observable.error(Throwable("response body is null"))
    } else {
        Observable.just(upstream)
    }
}
