/*
 * Runs the block at once on the calling scope, inlined into the caller.
 */
package app.base.ui

import kotlinx.coroutines.CoroutineScope

internal suspend inline fun CoroutineScope.RunBlockLambda(
    crossinline block: suspend CoroutineScope.() -> Unit
) = block()
