/*
 * Binds an EditText's afterTextChanged layout attribute to a String callback through
 * TextChangeListener.
 */
package app.binding

import android.databinding.BindingAdapter
import android.widget.EditText

@BindingAdapter("afterTextChanged")
fun setAfterTextChanged(view: EditText, action: ((String) -> Unit)) {
    view.addTextChangedListener(TextChangeListener(action))
}
