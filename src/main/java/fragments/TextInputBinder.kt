/*
 * Writes each received string into the input field, then forwards it to the callback.
 */
package fragments

import com.google.android.material.textfield.TextInputEditText

class TextInputBinder(private val input: TextInputEditText, private val onTextChanged: (String) -> Unit) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        input.setText(p1)
        onTextChanged(p1)
    }
}
