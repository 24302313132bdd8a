/*
 * A TextWatcher that passes the current text to the callback from onTextChanged on every edit,
 * while the other two callbacks do nothing.
 */
package app.binding

import android.text.Editable
import android.text.TextWatcher

class TextChangeListener(private val action: (String) -> Unit) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null CharSequence reaches the action as the string "null", because Kotlin's toString
        // on null gives that.
        action(s.toString())
    }
}
