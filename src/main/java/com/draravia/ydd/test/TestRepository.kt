/*
 * Sends login request bodies to HttpKtApi.statistic, wrapped in SafeApiCaller's safeApiCall.
 */
package com.draravia.ydd.test

import com.draravia.ydd.config.HttpKtApi

import app.json2.SafeApiCaller

import okhttp3.RequestBody

class TestRepository(
    val service: HttpKtApi
) : SafeApiCaller() {

    suspend fun login(requestBody: RequestBody) = safeApiCall {
        service.statistic(requestBody)
    }
}
