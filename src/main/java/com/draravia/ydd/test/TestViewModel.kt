/*
 * Runs a test login: login shows loading, calls the repository on the io dispatcher and parses the
 * reply as TestBean with fetchResponse. A status of ok posts the bean to mUiState for observers,
 * and any other status is only logged.
 */
package com.draravia.ydd.test

import android.arch.lifecycle.MutableLiveData

import android.databinding.ObservableField

import com.draravia.corelib.BaseViewModel

import app.base.ui.CoroutinesDispatcherProvider
import app.json2.ResponseFetcher.fetchResponse

import android.util.Log

import kotlinx.coroutines.withContext

class TestViewModel(
    val repository: TestRepository,
    val provider: CoroutinesDispatcherProvider
) : BaseViewModel() {

    val mUiState = MutableLiveData<TestBean>()

    val userName = ObservableField("")

    val content = ObservableField("")

    /**
     * Copies content into userName, ignoring the string it is given.
     */
    val textChange: (String) -> Unit = {
        userName.set(content.get())
    }


    fun login() {
        launch {
            val map = HashMap<String, String>().apply {
                put("storeId", "")
            }
            mLoadingState.value = LoadingState(true)
            // withContext suspends until the repository call on provider.io returns.
            val response = withContext(provider.io) {
                repository.login(getRequestBody(map))
            }
            val userInfo: TestBean = fetchResponse(TestBean::class.java, response)
            mLoadingState.value = LoadingState(false)
            mToastMsg.value = "error"
            if (userInfo.status == "ok") {
                Log.v("result", "result ok= " + userInfo.msg)
                mUiState.value = userInfo
            } else {
                Log.v("result", "result fail= " + userInfo.msg)
            }
        }
    }
}
