/*
 * No-op catch handler that TryCatchNoFinallyLambda passes as its catch step.
 */
package app.base.ui

import kotlinx.coroutines.CoroutineScope

val ExceptionIgnoreLambda: suspend CoroutineScope.(Throwable) -> Unit = {}
