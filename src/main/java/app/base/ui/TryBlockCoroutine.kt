/*
 * Runs the block with this scope as its receiver; any exception goes straight to the caller.
 */
package app.base.ui

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runTryBlock(tryBlock: suspend CoroutineScope.() -> Unit) {
    this.tryBlock()
}
