/*
 * Suspends for one second. The countdown uses it as each of its steps.
 */
package app.basket

import kotlinx.coroutines.delay

@Suppress("DuplicatedCode")
internal class DelayStepLambda : suspend () -> Unit {
    override suspend operator fun invoke() {
        delay(1000)
    }
}
