/*
 * Calls tryCatch with no-op catch and finally handlers, leaving only the try block and the
 * cancellation flag to the caller.
 */
package app.base.ui

import com.draravia.corelib.BaseViewModel
import kotlinx.coroutines.CoroutineScope

suspend inline fun BaseViewModel.TryCatchNoFinallyLambda(
    noinline tryBlock: suspend CoroutineScope.() -> Unit,
    handleCancellationExceptionManually: Boolean
) {
    tryCatch(
        tryBlock,
        ExceptionIgnoreLambda,
        EmptyLambda,
        handleCancellationExceptionManually)
}
