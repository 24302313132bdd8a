/*
 * Runs a three-second countdown on the dialog, showing 3, 2 and 1 for one second each, then swaps
 * the counter for the top close button.
 */
package app.basket

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("DuplicatedCode")
class CountdownLambda(val it: FruitDialog) : suspend () -> Unit {
    override suspend operator fun invoke() {
        var i: Int = 0
        while (i < 3) {
            val j: Int = i
            it.viewBinding.countView.text = (3 - j).toString()
            // Only the one-second wait moves to the IO dispatcher. The text and visibility changes
            // run in the caller's context, so the caller must be on the main thread.
            withContext(Dispatchers.IO) {
                DelayStepLambda().invoke()
            }
            // For example, with i = 2 the view shows "1", waits, then hides itself, so the close
            // button appears about three seconds after the start.
            if (j >= 2) {
                it.viewBinding.countView.visibility = View.GONE
                it.viewBinding.ivTopClose.visibility = View.VISIBLE
            }
            i += 1
        }
    }
}
