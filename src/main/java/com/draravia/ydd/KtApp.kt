/*
 * Starts Koin at application creation with the Android context and appModule.
 */
package com.draravia.ydd

import com.draravia.commlib.BaseApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

open class KtApp : BaseApplication() {

    override fun onCreate() {
        // The base setup runs before any Koin definition can be resolved.
        super.onCreate()

        startKoin {
            androidContext(this@KtApp)
            modules(appModule)
        }
    }
}
