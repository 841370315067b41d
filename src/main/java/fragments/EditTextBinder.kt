/*
 * Puts each received string into the EditText, then passes the same string to the callback.
 */
package fragments

import android.widget.EditText

class EditTextBinder(private val editText: EditText, private val onTextChanged: (String) -> Unit) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        editText.setText(p1)
        onTextChanged(p1)
    }
}
