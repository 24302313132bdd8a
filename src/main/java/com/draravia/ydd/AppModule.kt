/*
 * Declares the Koin bindings. Each view model gets its two constructor arguments by type from the
 * singletons in repositoryModule.
 */
package com.draravia.ydd

import com.draravia.fruit.viewmodel.MineViewModel
import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpKtApi
import com.draravia.ydd.http.YddRetrofitClient
import com.draravia.ydd.test.TestRepository
import com.draravia.ydd.test.TestViewModel
import app.base.ui.CoroutinesDispatcherProvider
import app.jsbridge.ServiceRepository
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {

    viewModel<TestViewModel>() { TestViewModel(get(), get()) }

    // The two get() calls resolve ServiceRepository and CoroutinesDispatcherProvider from the
    // single definitions below.
    viewModel<MineViewModel>() { MineViewModel(get(), get()) }
}

val repositoryModule = module {
   // One HttpKtApi instance, built once for AppConfig.URL, is shared by everything that asks for
   // it.
   single<HttpKtApi>() { YddRetrofitClient.getStringService(HttpKtApi::class.java, AppConfig.URL) }

    single { CoroutinesDispatcherProvider() }

    single { TestRepository(get()) }

    single { ServiceRepository(get()) }

}

/**
 * Passed to startKoin in KtApp.
 */
val appModule = listOf(viewModelModule, repositoryModule)
