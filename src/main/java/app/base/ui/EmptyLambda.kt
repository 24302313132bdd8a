/*
 * Shared no-op block; TryCatchNoFinallyLambda passes it as the finally step.
 */
package app.base.ui

import kotlinx.coroutines.CoroutineScope

val EmptyLambda: suspend CoroutineScope.() -> Unit = {}
