/*
 * Shared no-op block, passed by TryCatchLambda as its finally step.
 */
package app.base.ui

import kotlinx.coroutines.CoroutineScope

val EmptyBlockLambda: suspend CoroutineScope.() -> Unit = {}
