/*
 * Declares the Retrofit endpoints used by RestfulApi. Paths starting with "/mphoto/app" resolve
 * from the host root of the server base URL. The Instagram paths have no leading slash, so they
 * resolve relative to their Retrofit instance's base URL. Server endpoints take each field as a
 * named multipart part, except the sticker list. Each server endpoint gets its headers from
 * ApiHeader.main() through a Kotlin default argument, evaluated again on each call unless the
 * caller passes a map.
 */
package com.braroza.movieapp.phototicket.restful

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface RestfulInterface {

    /** @Part("param") RequestBody : multi-form-data*/
    @Multipart
    @POST("/mphoto/app/getAPIServiceTerms")
    fun getPhotoPlayTerms(
            @Part("mPhotoPid") mPhotoPidBody : RequestBody,
            @HeaderMap headers: Map<String, String> = ApiHeader.main()
    ) : Observable<RestfulResponse.GetPhotoPlayTerms>

    @Multipart
    @POST("/mphoto/app/setAPIServiceTerms")
    fun setPhotoPlayTerms(
            @Part("agreeFlag") agreeFlagBody : RequestBody,
            @Part("sMemberID") sMemberIDBody : RequestBody,
            @Part("mPhotoPid") mPhotoPidBody : RequestBody,
            @HeaderMap headers: Map<String, String> = ApiHeader.main()
    ) : Observable<RestfulResponse.SetPhotoPlayTerms>

    /**
     * pageIdx and pageSize travel as text parts, so the server receives them as strings.
     */
    @Multipart
    @POST("/mphoto/app/getAPIPosterList")
    fun posterList(
        @Part("movieCode") movieCodeBody : RequestBody,
        @Part("pageIdx") pageIdxBody : RequestBody,
        @Part("pageSize") pageSize : RequestBody,
        @HeaderMap headers: Map<String, String> = ApiHeader.main()
    ) : Observable<RestfulResponse.PosterList>

    /**
     * This endpoint is not multipart: the Retrofit instance's converter turns the request object
     * into the whole body.
     */
    @POST("/mphoto/app/getAPIStickerList")
    fun stickerList(
            @Body data: RestfulRequest.StickerList,
            @HeaderMap headers: Map<String, String> = ApiHeader.main()
    ) : Observable<RestfulResponse.StickerList>

    /**
     * The two image parts carry no name here because a MultipartBody.Part already holds its field
     * name and filename, which RestfulApi.addPhoto sets.
     */
    @Multipart
    @POST("/mphoto/app/addPhoto")
    fun addPhoto(
        @Part("saleNo") saleNoBody : RequestBody,
        @Part("reserveNo") reserveNoBody : RequestBody,
        @Part("cinemaCode") cinemaCodeBody : RequestBody,
        @Part("screenCode") screenCodeBody : RequestBody,
        @Part("screenDate") screenDateBody : RequestBody,
        @Part("screenNumber") screenNumberBody : RequestBody,
        @Part("movieCode") movieCodeBody : RequestBody,
        @Part frtimage: MultipartBody.Part,
        @Part bsimage: MultipartBody.Part,
        @HeaderMap headers : Map<String, String> = ApiHeader.main()
    ) : Observable<RestfulResponse.AddPhoto>

    /**
     * Parameter order is saleNo, screenCode, screenDate, screenNumber, cinemaCode, movieCode,
     * mPhotoPid, and callers pass bodies positionally in exactly this order.
     */
    @Multipart
    @POST("/mphoto/app/getReserveTickInfo")
    fun ticketingInfo(
        @Part("saleNo") saleNo : RequestBody,
        @Part("screenCode") screenCode : RequestBody,
        @Part("screenDate") screenDate : RequestBody,
        @Part("screenNumber") screenNumber : RequestBody,
        @Part("cinemaCode") cinemaCode : RequestBody,
        @Part("movieCode") movieCode : RequestBody,
        @Part("mPhotoPid") mPhotoPid : RequestBody,
        @HeaderMap headers: Map<String, String> = ApiHeader.main()
    ) : Observable<RestfulResponse.ReserveTickInfo>

    //////////////////////////////////////////////////////////////////////////////////
    /////////                   Instagram Api
    //////////////////////////////////////////////////////////////////////////////////

    @FormUrlEncoded
    @POST("oauth/access_token")
    fun accessToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret : String,
        @Field("grant_type") grantType : String,
        @Field("redirect_uri") redirectUri : String,
        @Field("code") code : String) : Call<RestfulResponse.AccessTokenInstagram>

    /**
     * The fields query is fixed in the path, and Retrofit appends access_token as a second query
     * parameter.
     */
    @GET("me/media?fields=id,media_type,media_url")
    fun mediaGraph(@Query("access_token") accessToken: String) : Call<RestfulResponse.MediaGraphInstagram>


}
