/*
 * Swallows the back key for a dialog; every other key gets default handling.
 */
package app.wallet

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * back 键监听.
 */
object BackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
