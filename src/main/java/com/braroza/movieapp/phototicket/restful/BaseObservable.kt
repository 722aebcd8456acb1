package com.braroza.movieapp.phototicket.restful

import android.app.Activity
import android.view.View

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

import java.net.ConnectException

abstract class BaseObservable<U, D> : ObservableTransformer<U, D> {

    protected var activity: Activity? = null
    private var isVisiableCommonDialog: Boolean = true
    private var dialogClickListener: View.OnClickListener? = null

    constructor(activty: Activity? = null) : this(activty, true)

    /**
     * Keeps the common dialog visible and stores the listener. The other constructors leave the
     * listener null.
     */
    constructor(activty: Activity, errorDialogClickListener: View.OnClickListener) : this(activty, true) {
        dialogClickListener = errorDialogClickListener
    }

    constructor(activty: Activity?, isVisibleCommonDialog: Boolean) {
        activity = activty
        isVisiableCommonDialog = isVisibleCommonDialog
    }

    // Retries up to three times unless the failure is a connection error
    override fun apply(upstream: Observable<U>): ObservableSource<D> =
            upstream
                    .retry { count, error -> count < 3 && !isConnectionError(error) }
                    .flatMap { toDownStream(it) }
                    .flatMap { Observable.just(it) }
                    .doOnComplete { release() }

    /**
     * Runs after retry, so an error returned here ends the stream without any retry.
     */
    protected abstract fun toDownStream(upstream: U): Observable<D>

    /**
     * Only ConnectException counts. Any other error is retried while the count allows.
     */
    private fun isConnectionError(throwable: Throwable): Boolean {
        return throwable is ConnectException
    }

    /**
     * Called only when the stream completes. A stream ending in error keeps the activity
     * reference.
     */
    fun release() {
        activity = null
    }
}
