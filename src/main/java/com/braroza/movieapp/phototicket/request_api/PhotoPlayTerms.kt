/*
 * Requests the photo-play terms agreement state and submits a new agreement through RestfulApi, as
 * fire-and-forget calls that return before any response arrives. A successful get stores the
 * response data in PhotoValue.photoDataGet for other code to read, while a set only logs its
 * response. Each call wraps its subscription in a fresh CompositeDisposable registered in the
 * shared cDisposable. doFinally removes that wrapper again when the stream completes, fails or is
 * disposed, so finished calls do not pile up in the shared composite.
 */
package com.braroza.movieapp.phototicket.request_api

import com.braroza.movieapp.phototicket.PhotoValue
import com.braroza.movieapp.phototicket.restful.RestfulApi
import com.braroza.movieapp.phototicket.restful.RestfulRequest
import com.braroza.movieapp.phototicket.restful.RestfulResponse
import com.braroza.movieapp.phototicket.util.CJLog

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class PhotoPlayTerms {

    companion object {

        /**
         * Shared by every call. Each subscription is held here until it terminates; the composite
         * itself is never disposed or cleared in this class.
         */
        private val cDisposable = CompositeDisposable()

        /**
         * PhotoValue.photoDataGet changes only inside the success callback. Reading it right after
         * this returns may still see the previous value, and a failed request leaves it untouched.
         */
        fun getPhotoPlayTerms(ssnIpin: String) {
            CJLog.d(javaClass.simpleName, "PhotoPlayTerms / getPhotoPlayTerms")
            CJLog.d(javaClass.simpleName, "PhotoPlayTerms / getPhotoPlayTerms / mPhotoPid : $ssnIpin")

            val req = RestfulRequest.GetPhotoPlayTerms(ssnIpin)
            CJLog.d(javaClass.simpleName, "PhotoPlayTerms / getPhotoPlayTerms / req : $req")

            // The wrapper is registered before subscribing. delete later removes it from
            // cDisposable without disposing it.
            val call = CompositeDisposable()
            cDisposable.add(call)
            RestfulApi.getPhotoPlayTerms(req)
                    .doFinally { cDisposable.delete(call) }
                    .subscribe(
                            { it: RestfulResponse.GetPhotoPlayTerms ->
                                PhotoValue.photoDataGet = it.data
                                CJLog.d(javaClass.simpleName, "PhotoPlayTerms / getPhotoPlayTerms / RestfulApi / success / result : ${it.result}")
                                CJLog.d(javaClass.simpleName, "PhotoPlayTerms / getPhotoPlayTerms / RestfulApi / success / msg : ${it.msg}")
                                CJLog.d(javaClass.simpleName, "PhotoPlayTerms / getPhotoPlayTerms / RestfulApi / success / data : ${it.data}")

                                // agreeFlag is logged only when the stored data is non-null. A
                                // null data has still been written to photoDataGet just above.
                                PhotoValue.photoDataGet?.let { getData ->
                                    CJLog.d(javaClass.simpleName, "PhotoPlayTerms / getPhotoPlayTerms / RestfulApi / success / getData.agreeFlag : ${getData.agreeFlag}")
                                }
                            },
                            {
                                CJLog.e(javaClass.simpleName, "PhotoPlayTerms / getPhotoPlayTerms / RestfulApi / fail / message : ${it.message}")
                            }
                    ).addTo(call)
        }

        /**
         * Sends agreeFlag, sMemberID and a fixed third value, while PhotoValue.ticketData is only
         * logged and is not part of the request. The response is logged but not stored, so
         * photoDataGet is not refreshed after a set.
         */
        fun setPhotoPlayTerms(agreeFlag: String, sMemberID: String) {
            CJLog.d(javaClass.simpleName, "PhotoPlayTerms / setPhotoPlayTerms / agreeFlag : $agreeFlag")
            CJLog.d(javaClass.simpleName, "PhotoPlayTerms / setPhotoPlayTerms / sMemberID : $sMemberID")
            CJLog.d(javaClass.simpleName, "PhotoPlayTerms / setPhotoPlayTerms / mPhotoPid : ${PhotoValue.ticketData?.mPhotoPid}")

            val req = RestfulRequest.SetPhotoPlayTerms(agreeFlag, sMemberID, "W2vBFamDlNViRuxvCyOpdtI/ydavRiM33ybNftRRihuB8i2ccFNh7DgCAA5XkKjQMH+6ykaAIdL0Qx1EJsvUeA==")
            CJLog.d(javaClass.simpleName, "PhotoPlayTerms / setPhotoPlayTerms / req : $req")

            val call = CompositeDisposable()
            cDisposable.add(call)
            RestfulApi.setPhotoPlayTerms(req)
                    .doFinally { cDisposable.delete(call) }
                    .subscribe(
                            {
                                CJLog.d(javaClass.simpleName, "PhotoPlayTerms / setPhotoPlayTerms / RestfulApi / success / result : ${it.result}")
                                CJLog.d(javaClass.simpleName, "PhotoPlayTerms / setPhotoPlayTerms / RestfulApi / success / msg : ${it.msg}")
                                CJLog.d(javaClass.simpleName, "PhotoPlayTerms / setPhotoPlayTerms / RestfulApi / success / data : ${it.data}")
                            },
                            {
                                CJLog.e(javaClass.simpleName, "PhotoPlayTerms / setPhotoPlayTerms / RestfulApi / fail famous : ${it.message}")
                            }
                    ).addTo(call)
        }
    }
}
