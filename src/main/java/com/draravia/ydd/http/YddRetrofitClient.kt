/*
 * Configures the OkHttp builder that RetrofitFactory uses. It attaches a 10 MB disk cache in the
 * app cache directory, a cookie jar persisted to shared preferences, and one interceptor. Offline,
 * the interceptor forces requests to be served from the cache. Online, it adds the token header
 * instead. It then rewrites the response cache headers based on connectivity and logs the
 * response.
 */
package com.draravia.ydd.http

import app.json2.RetrofitFactory
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.draravia.commlib.BaseApplication
import com.draravia.commlib.utils.NetworkUtils
import com.draravia.ydd.utils.YddUtils
import lib.log.Logger
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.io.File

object YddRetrofitClient : RetrofitFactory() {

    /**
     * Because the property is lazy, the cookie jar is built on first use, once the application
     * context exists, and every builder passed to handleBuilder shares it.
     */
    private val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(BaseApplication.getContext()))
    }

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        val context = BaseApplication.getContext()
        //设置缓存文件
        val cacheFile = File(context.cacheDir, "responses")
        //设置缓存文件的大小10M
        val cache = Cache(cacheFile, 1024 * 1024 * 10L)
        val interceptor = Interceptor { chain ->
            var request = chain.request()
            val context = BaseApplication.getContext()
            // With FORCE_CACHE, OkHttp never goes to the network; if nothing is cached it returns
            // a 504 response instead.
            request = if (!NetworkUtils.isNetworkAvailable(context)) {
                request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()

            } else {
                request.newBuilder().header("token", YddUtils.getToken()).build()
            }

            var response = chain.proceed(request)
            // maxAge is 3600 seconds (one hour) and maxStale is 2,419,200 seconds (28 days).
            val maxAge = 60 * 60
            response = if (NetworkUtils.isNetworkAvailable(context)) {
                // 有网络时，max-stale为4周
                val maxStale = 60 * 60 * 24 * 28
                response.newBuilder().removeHeader("Pragma")
                        .addHeader("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                        .build()
            } else {
                // 无网络时，max-age为1小时
                response.newBuilder().removeHeader("Pragma")
                        .addHeader("Cache-Control", "public, max-age=$maxAge")
                        .build()
            }
            Logger.log("getData %s", response.toString())
            response
        }
        builder.cache(cache).cookieJar(cookieJar)
        builder.addInterceptor(interceptor)
    }
}
