/*
 * Shortcut that hands a block to the view model's tryBlock unchanged.
 */
package app.base.ui

import com.draravia.corelib.BaseViewModel
import kotlinx.coroutines.CoroutineScope

suspend inline fun BaseViewModel.TryBlockOnlyLambda(
    noinline block: suspend CoroutineScope.() -> Unit
) {
    tryBlock(block)
}
