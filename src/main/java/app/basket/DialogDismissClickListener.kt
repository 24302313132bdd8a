/*
 * Click listener that closes the host BasketDialog through closeDialog.
 */
package app.basket

import android.view.View

class DialogDismissClickListener(private val host: BasketDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        host.closeDialog()
    }
}
