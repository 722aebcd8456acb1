/*
 * Turns request objects into calls on the server and Instagram Retrofit services. Each server
 * method wraps the scalar fields of its request in text/plain RequestBody values and passes them
 * in the order the RestfulInterface method declares. It then subscribes on the IO scheduler,
 * delivers on the Android main thread and composes the result with ApiObservable, or with
 * ApiObservableArray for the sticker list. addPhoto also validates its request and attaches two
 * image files as multipart parts. The Instagram methods return plain Retrofit Calls, leaving
 * execution and threading to the caller.
 */
package com.braroza.movieapp.phototicket.restful

import com.braroza.movieapp.phototicket.util.CJLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call

object RestfulApi {

    fun getPhotoPlayTerms(req : RestfulRequest.GetPhotoPlayTerms) :
            Observable<RestfulResponse.GetPhotoPlayTerms> {

        // The part name comes from the interface's @Part annotation, not from this variable, so
        // only the value travels in this body.
        val mPhotoPidBody =
                RequestBody.create(MediaType.parse("text/plain"),req.mPhotoPid)

        // subscribeOn(io) keeps the network request off the main thread, and observeOn(mainThread)
        // lets subscribers update views directly.
        return ApiModule.main().getPhotoPlayTerms(mPhotoPidBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ApiObservable())
    }

    fun setPhotoPlayTerms(req : RestfulRequest.SetPhotoPlayTerms) :
            Observable<RestfulResponse.SetPhotoPlayTerms> {

        val agreeFlagBody = RequestBody.create(MediaType.parse("text/plain"),req.agreeFlag)
        val sMemberIDBody = RequestBody.create(MediaType.parse("text/plain"),req.sMemberID)
        val mPhotoPidBody = RequestBody.create(MediaType.parse("text/plain"),req.mPhotoPid)

        // Arguments are positional, so swapping two bodies here would send each value under the
        // other's part name.
        return ApiModule.main().setPhotoPlayTerms(agreeFlagBody,sMemberIDBody,mPhotoPidBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ApiObservable())
    }

    fun posterList(req : RestfulRequest.PosterList) : Observable<RestfulResponse.PosterList> {

        val movieCodeBody =
            RequestBody.create(MediaType.parse("text/plain"),req.movieCode)

        // Integers are sent as decimal text, so the request defaults post pageIdx "1" and pageSize
        // "20".
        val pageIdxBody =
            RequestBody.create(MediaType.parse("text/plain"),req.pageIdx.toString())

        val pageSizeBody =
            RequestBody.create(MediaType.parse("text/plain"),req.pageSize.toString())


        return ApiModule.main().posterList(movieCodeBody, pageIdxBody, pageSizeBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ApiObservable())
    }

    fun stickerList(req : RestfulRequest.StickerList) : Observable<RestfulResponse.StickerList> {
        // The request object is passed unchanged as the @Body, so no parts are built here.
        return ApiModule.main().stickerList(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ApiObservableArray())
    }

    fun addPhoto(req: RestfulRequest.AddPhoto) : Observable<RestfulResponse.AddPhoto> {

        // Validation runs before any file is touched. Returning Observable.error delivers the
        // failure to the subscriber's onError instead of throwing it, on the subscribing thread
        // because this Observable skips the scheduler chain.
        if (!req.validate()) {
            return Observable.error(Throwable("필수 파라미터가 누락 되었습니다."))
        }

        val saleNoBody = RequestBody.create(MediaType.parse("text/plain"),req.saleNo)

        val reserveNoBody =
            RequestBody.create(MediaType.parse("text/plain"),req.reserveNo)

        val cinemaCodeBody =
            RequestBody.create(MediaType.parse("text/plain"),req.cinemaCode)

        val screenCodeBody =
            RequestBody.create(MediaType.parse("text/plain"),req.screenCode)

        val screenDateBody =
            RequestBody.create(MediaType.parse("text/plain"),req.screenDate)

        val screenNumberBody =
            RequestBody.create(MediaType.parse("text/plain"),req.screenNumber)

        val movieCodeBody =
            RequestBody.create(MediaType.parse("text/plain"),req.movieCode)

        // frtimage holds a file path, and a missing file ends the call with an error before any
        // upload starts.
        val frontFile = File(req.frtimage)
        if(!frontFile.exists()) {
            return Observable.error(Throwable("앞면 이미지 파일이 존재하지 않습니다."))
        }
        val frontBody = RequestBody.create(MediaType.parse("image/*"), frontFile)
        val frontName = frontFile.getName()
        // Only the filename sent to the server changes: every ".photo" becomes ".jpg", so
        // "ticket.photo" is uploaded as "ticket.jpg".
        val frontFileName = frontName.replace(".photo",".jpg")
        // The form field name "frtimage" is set here because the interface declares this part
        // without a name.
        val frontPart = MultipartBody.Part.createFormData("frtimage",frontFileName,frontBody)

        // The back image gets the same existence check and renaming as the front image, under the
        // field name "bsimage".
        val backFile = File(req.bsimage)
        if(!backFile.exists()) {
            return Observable.error(Throwable("후면 이미지 파일이 존재하지 않습니다."))
        }
        val backBody = RequestBody.create(MediaType.parse("image/*"), backFile)
        val backName = backFile.getName()
        val backFileName = backName.replace(".photo",".jpg")
        val backPart = MultipartBody.Part.createFormData("bsimage",backFileName,backBody)

        if (req.saleNo != null) {
            CJLog.d(javaClass.simpleName, "devLog / RestfulApi / saleNo : " + req.saleNo)
        }

        return ApiModule.main().addPhoto(
            saleNoBody, reserveNoBody, cinemaCodeBody,
            screenCodeBody, screenDateBody, screenNumberBody,
            movieCodeBody, frontPart, backPart
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ApiObservable())
    }


    /**
     * Posts to the getReserveTickInfo endpoint through ticketingInfo, passing the bodies in that
     * method's parameter order, which differs from addPhoto's.
     */
    fun reserveTickInfo(req: RestfulRequest.ReserveTickInfo) : Observable<RestfulResponse.ReserveTickInfo> {
        val saleNoBody =
            RequestBody.create(MediaType.parse("text/plain"), req.saleNo)

        val screenCodeBody =
            RequestBody.create(MediaType.parse("text/plain"), req.screenCode)

        val screenDateBody =
            RequestBody.create(MediaType.parse("text/plain"), req.screenDate)

        val screenNumberBody =
            RequestBody.create(MediaType.parse("text/plain"), req.screenNumber)

        val cinemaCodeBody =
            RequestBody.create(MediaType.parse("text/plain"), req.cinemaCode)

        val movieCodeBody =
            RequestBody.create(MediaType.parse("text/plain"), req.movieCode)

        val mPhotoPidBody =
            RequestBody.create(MediaType.parse("text/plain"), req.mPhotoPid)


        return ApiModule.main().ticketingInfo(
            saleNoBody, screenCodeBody, screenDateBody,
            screenNumberBody, cinemaCodeBody, movieCodeBody,
            mPhotoPidBody
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ApiObservable())
    }

    fun accessTokenInstagram(clientId: String, clientSecret: String,
                             redirectUri: String, code: String) : Call<RestfulResponse.AccessTokenInstagram> {
        // grant_type is fixed to authorization_code, so code must be the authorization code
        // delivered to redirectUri.
        return ApiModule.instagramApi().accessToken(clientId,clientSecret,"authorization_code",redirectUri,code)
    }

    /**
     * The returned Call is not executed, so the caller must execute or enqueue it.
     */
    fun graphInstagram(accessToken : String) : Call<RestfulResponse.MediaGraphInstagram> {
        return ApiModule.instagramGraph().mediaGraph(accessToken)
    }
}
