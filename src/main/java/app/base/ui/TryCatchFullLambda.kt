/*
 * Inline pass-through to BaseViewModel.tryCatch that forwards all four arguments as given. It
 * suits callers that need their own catch and finally steps and their own cancellation setting.
 */
package app.base.ui

import com.draravia.corelib.BaseViewModel
import kotlinx.coroutines.CoroutineScope

suspend inline fun BaseViewModel.TryCatchFullLambda(
    noinline tryBlock: suspend CoroutineScope.() -> Unit,
    noinline catchBlock: suspend CoroutineScope.(Throwable?) -> Unit,
    noinline finallyBlock: suspend CoroutineScope.() -> Unit,
    handleCancellationExceptionManually: Boolean
) {
    tryCatch(
        tryBlock,
        catchBlock,
        finallyBlock,
        handleCancellationExceptionManually
    )
}
