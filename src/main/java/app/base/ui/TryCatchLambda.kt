/*
 * Calls tryCatch with a no-op catch and finally and the cancellation flag set to true.
 */
package app.base.ui

import com.draravia.corelib.BaseViewModel
import kotlinx.coroutines.CoroutineScope

suspend inline fun BaseViewModel.TryCatchLambda(
    noinline tryBlock: suspend CoroutineScope.() -> Unit
) {
    tryCatch(
        tryBlock,
        CatchBlockLambda,
        EmptyBlockLambda,
        true
    )
}
