package com.draravia.ydd.config

import k.Q
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every call returns the raw response body as a String; callers parse it.
 */
interface HttpKtApi {

    @POST("/s/fruit/AssessmentSellFruit")
    suspend fun assessmentSell(@Body info: Q?): String

    @POST("/s/fruit/DeleteItem")
    suspend fun deleteItem(@Body info: Q?): String

    @POST("/dict/GetDict")
    suspend fun getDict(@Body info: Q?): String

    @POST("/s/fruit/GetItem")
    suspend fun getItem(@Body info: Q?): String

    /**
     * Unlike the others, this call needs a non-null body.
     */
    @POST("/express/statistic")
    suspend fun statistic(@Body info: Q): String

    @POST("/s/fruit/TreeRecyle")
    suspend fun treeRecycle(@Body info: Q?): String

    /**
     * With no leading slash, Retrofit resolves this path relative to the base URL's path. This
     * call sends no body.
     */
    @POST("s/userinfo/UserInfo2")
    suspend fun userInfo2(): String

    @POST("/xs/fruit/LookVideoDouble")
    suspend fun videoDouble(@Body info: Q?): String
}
