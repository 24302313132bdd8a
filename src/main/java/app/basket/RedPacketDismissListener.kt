/*
 * Click listener that dismisses the given RedGoldUtil dialog.
 */
package app.basket

import android.view.View

class RedPacketDismissListener(private val dialog: RedGoldUtil) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
