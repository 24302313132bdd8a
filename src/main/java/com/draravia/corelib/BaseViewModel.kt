/*
 * Gives view models one main-thread coroutine scope, four helpers that launch on it with different
 * exception handling, two suspend helpers that run inside the caller's coroutine, and JSON
 * request-body builders. Activities observe the LiveData fields, and subclasses post to them.
 * Because onCleared cancels mainScope, a coroutine launched through these helpers afterwards is
 * cancelled before its block runs. Coroutines already running are cancelled at their next
 * suspension point.
 */
package com.draravia.corelib

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.support.annotation.IntDef
import com.google.gson.Gson
import com.draravia.commlib.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Base for view models. Every launch helper below runs on the single mainScope, and the MutableLiveData fields
 * carry page state, toasts and errors.
 */
open class BaseViewModel : ViewModel() {

    /**
     * Values 1 to 4 are the only ones the LoadingViewState annotation below accepts, and
     * LoadingViewConfig.state defaults to STATE_LOADING.
     */
    companion object {
        //正在加载数据
        const val STATE_LOADING = 1
        //加载数据完成
        const val STATE_LOADING_STOP = 2
        //加载数据失败
        const val STATE_LOADING_FAIL = 3
        //加载数据为空
        const val STATE_LOADING_EMPTY = 4
    }

    /**
     * MainScope pairs a SupervisorJob with the main dispatcher, so one failed child does not
     * cancel its siblings. Being a var, it can be replaced, and onCleared and the isActive checks
     * use whichever scope is current at that moment.
     */
    var mainScope = MainScope()
    //全局通用页面加载展示状态
    val mLoadingState = MutableLiveData<LoadingState>()
    //全局通用页面缺省布局类别状态
    val mLoadingViewState = MutableLiveData<LoadingViewConfig>()
    //全局通用toast提示
    val mToastMsg = MutableLiveData<String>()
    // 适用于api异常处理
    val mException = MutableLiveData<Throwable>()

    /**
     * 在主线程执行 异常被捕获后忽略
     */
    fun launch(tryBlock: suspend CoroutineScope.() -> Unit) {
        launchOnUI {
            // Catches every Throwable, including CancellationException, so a cancelled block ends
            // silently instead of rethrowing; nothing is logged.
            try {
                tryBlock()
            } catch (e: Throwable) {
                // 忽略异常，避免崩溃
            }
        }
    }


    /**
     * 执行在主线程
     */
    private fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        mainScope.launch { block() }
    }


    fun getRequestBody(map: Map<String, Any>): RequestBody {
        val gson = Gson()
        var data = ""
        try {
            // Gson serializes the map's values by reflection. If it throws, the stack trace is
            // printed and the body is still built from the initial value of data.
            data = gson.toJson(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Timber.i("getData %s", data)
        return data.toRequestBody("application/json;charset=utf-8".toMediaType())
    }

    /**
     * 在IO线程执行
     */
    suspend fun <T> launchOnIO(block: suspend CoroutineScope.() -> T) {
        // Suspends the caller until the block finishes on the IO pool, then resumes on the
        // caller's dispatcher; the block's result of type T is not passed back.
        withContext(Dispatchers.IO) {
            block()
        }
    }

    /**
     * 在主线程 带完整异常处理
     */
    /**
     * @param flag 执行finallyBlock之前是否检查当前作用域仍处于活动状态
     */
    fun launchOnUITryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
        finallyBlock: suspend CoroutineScope.() -> Unit,
        flag: Boolean
    ) {
        // Cancellation is passed on, not to the catch. With flag true, finallyBlock is skipped
        // once mainScope is no longer active.
        launchOnUI {
            try {
                tryBlock()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                catchBlock.invoke(this, e)
            } finally {
                if (flag) {
                    // Checks mainScope rather than this coroutine. With flag true, a normal finish
                    // or a caught error still runs finallyBlock while the view model is alive, but
                    // not after onCleared.
                    if (mainScope.isActive) {
                        finallyBlock.invoke(this)
                    }
                } else {
                    finallyBlock.invoke(this)
                }
            }
        }

    }

    /**
     * 在当前协程上下文中执行，不切换线程
     */
    suspend fun tryBlock(
        tryBlock: suspend CoroutineScope.() -> Unit
    ) {
        coroutineScope {
            tryBlock()
        }
    }

    /**
     * 在当前协程上下文中执行 带完整异常处理
     */
    suspend fun tryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
        finallyBlock: suspend CoroutineScope.() -> Unit,
        handleCancellationExceptionManually: Boolean = false
    ) {
        // coroutineScope waits for every child the blocks launch, and a failing child rethrows
        // here, so it goes through the same catch.
        coroutineScope {
            try {
                tryBlock()
            } catch (e: Throwable) {
                // Cancellation reaches the catch only when the caller handles it itself.
                if (e is CancellationException && !handleCancellationExceptionManually) throw e
                catchBlock.invoke(this, e)
            } finally {
                finallyBlock.invoke(this)
            }
        }

    }

    /**
     * @param flag 执行tryBlock之前是否检查当前作用域仍处于活动状态
     */
    fun launchOnUITryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        flag: Boolean = false
    ) {
        launchOnUI {
            try {
                // The check runs once, before tryBlock. A later cancellation surfaces as a
                // CancellationException that the catch below only prints.
                if (flag && !mainScope.isActive) {
                    Timber.e("isFinish %s", "true")
                    return@launchOnUI
                }
                tryBlock()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 在主线程中执行 不带异常处理
     */
    fun launchWithoutTryCatch(tryBlock: suspend CoroutineScope.() -> Unit) {
        launchOnUI {
            // With no handler, a thrown exception goes to the scope's uncaught-exception handling,
            // while the SupervisorJob keeps other launches running.
            tryBlock()
        }
    }


    open class LoadingViewConfig(
        var state: Int = STATE_LOADING,
        var loadingErrorMsg1: String = "加载数据失败",
        var loadingErrorMsg2: String = "",
        var loadingEmptyMsg1: String = "暂无数据",
        var loadingEmptyMsg2: String = "好像去其他星球了",
        var emptyIcon: Int = R.drawable.not_data_icon,
        var errorIcon: Int = R.drawable.not_data_icon
    )

    open class LoadingState(var loading: Boolean = true, var loadingMsg: String = "加载中")

    /** 注解监听列表布局状态  */
    @IntDef(
        STATE_LOADING, STATE_LOADING_STOP,
        STATE_LOADING_FAIL, STATE_LOADING_EMPTY
    )
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class LoadingViewState

    open fun getRequestBody(data: String): RequestBody? {
        return data.toRequestBody("application/json;charset=utf-8".toMediaType())
    }

    override fun onCleared() {
        super.onCleared()
        mainScope.cancel()
    }

}
