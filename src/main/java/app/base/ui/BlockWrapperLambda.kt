package app.base.ui

import kotlinx.coroutines.CoroutineScope

// The returned lambda hands the block back without running it.
internal fun BlockWrapperLambda(
    block: suspend CoroutineScope.() -> Unit
): suspend CoroutineScope.() -> Any = { block }
