/*
 * Runs a suspending block in this scope. Any failure is stored in the view model's mException
 * before catchBlock runs, and finallyBlock runs on every way out.
 */
package app.base.ui

import com.draravia.corelib.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.tryCatchFinally(
    viewModel: BaseViewModel,
    tryBlock: suspend CoroutineScope.() -> Unit,
    finallyBlock: suspend CoroutineScope.() -> Unit,
    catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
) {
    try {
        this.tryBlock()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        viewModel.mException.value = e
        catchBlock(e)
    } finally {
        finallyBlock()
    }
}
