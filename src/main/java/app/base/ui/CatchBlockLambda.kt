/*
 * Shared no-op catch handler that ignores the thrown exception.
 */
package app.base.ui

import kotlinx.coroutines.CoroutineScope

val CatchBlockLambda: suspend CoroutineScope.(Throwable) -> Unit = {}
