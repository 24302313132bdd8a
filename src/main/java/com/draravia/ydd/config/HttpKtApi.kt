/*
 * Declares Retrofit suspend POST endpoints whose raw response bodies come back as String, leaving
 * parsing to callers. Most take a nullable RequestBody, statistic requires a non-null one, and
 * userInfo2 sends no body.
 */
package com.draravia.ydd.config

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface HttpKtApi {

    /**
     * Sells the assessed fruit: the body carries the assessNum that assessmentSell answered.
     */
    @POST("/s/fruit/AcceptSell")
    suspend fun acceptSell(@Body info: RequestBody?): String

    @POST("/s/fruit/AssessmentSellFruit")
    suspend fun assessmentSell(@Body info: RequestBody?): String

    @POST("/s/fruit/DeleteItem")
    suspend fun deleteItem(@Body info: RequestBody?): String

    @POST("/dict/GetDict")
    suspend fun getDict(@Body info: RequestBody?): String

    @POST("/s/fruit/GetItem")
    suspend fun getItem(@Body info: RequestBody?): String

    @POST("/express/statistic")
    suspend fun statistic(@Body info: RequestBody): String

    @POST("/s/fruit/TreeRecyle")
    suspend fun treeRecycle(@Body info: RequestBody?): String

    /**
     * With no leading slash, Retrofit resolves this path relative to the base URL's path, while
     * the other endpoints resolve from the host root.
     */
    @POST("s/userinfo/UserInfo2")
    suspend fun userInfo2(): String

    @POST("/xs/fruit/LookVideoDouble")
    suspend fun videoDouble(@Body info: RequestBody?): String
}
