package com.braroza.movieapp.phototicket.restful

import com.braroza.movieapp.phototicket.ServerInterface
import com.braroza.movieapp.phototicket.ServerNative

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit client per server. Base URLs get a trailing "/", so the Instagram paths, which have
 * no leading "/", resolve below it.
 */
object ApiModule {

    private val main: RestfulInterface by lazy { create(ServerNative.Main) }
    private val instagramApi: RestfulInterface by lazy { create(ServerNative.InstagramApi) }
    private val instagramGraph: RestfulInterface by lazy { create(ServerNative.InstagramGraph) }

    fun main(): RestfulInterface = main

    fun instagramApi(): RestfulInterface = instagramApi

    fun instagramGraph(): RestfulInterface = instagramGraph

    private fun create(server: ServerInterface): RestfulInterface = Retrofit.Builder()
            .baseUrl(if (server.url.endsWith("/")) server.url else server.url + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(RestfulInterface::class.java)
}
