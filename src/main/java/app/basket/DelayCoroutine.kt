/*
 * Suspends the caller for one second without blocking its thread.
 */
package app.basket

import kotlinx.coroutines.delay

class DelayCoroutine() {

    suspend operator fun invoke() {
        delay(1000)
    }
}
