/*
 * Builds Retrofit services over a fresh OkHttpClient per call, with basic HTTP logging and
 * 20-second connect, read and write timeouts. Subclasses implement handleBuilder, which runs after
 * those defaults and so can add interceptors or replace the timeouts. getService converts bodies
 * with Gson, getStringService with JsonConverterFactory.
 */
package app.json2

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class RetrofitFactory {

    companion object {
        /**
         * In seconds; applied to the connect, read and write timeouts in getClient.
         */
        const val TIME_OUT = 20
    }

    abstract fun handleBuilder(builder: OkHttpClient.Builder)

    private fun getClient(): OkHttpClient {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        builder.addInterceptor(loggingInterceptor)
            .connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        builder.let { handleBuilder(it) }
        return builder.build()
    }

    /**
     * baseUrl goes to Retrofit.Builder, which rejects a base URL that lacks a trailing slash.
     */
    fun <S> getService(serviceClass: Class<S>, baseUrl: String): S {
        val retrofit: Retrofit = Retrofit.Builder().client(getClient())
            .addConverterFactory(GsonConverterFactory.create()).baseUrl(baseUrl).build()
        return retrofit.create(serviceClass)
    }

    fun <S> getStringService(serviceClass: Class<S>, baseUrl: String): S {
        val retrofit: Retrofit = Retrofit.Builder().client(getClient())
            .addConverterFactory(JsonConverterFactory.create()).baseUrl(baseUrl).build()
        return retrofit.create(serviceClass)
    }

}
