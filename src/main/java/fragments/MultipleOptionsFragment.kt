/*
 * Shows the options as a multi-choice AlertDialog, starting from each item's selected flag. Each
 * tick writes straight into the caller's MultipleOptionData objects, so the flags change even if
 * the dialog closes without OK. OK hands callback only the items still selected. For chosen Red
 * and Blue, the extensions give "Red, Blue" and "Red&Blue".
 */
package fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.siam.android.network.models.checkoutFields.MultipleOptionData

/**
 * A dialog of the options, each checkable; OK hands the chosen ones back.
 */
class MultipleOptionsFragment(
    private val options: ArrayList<MultipleOptionData>,
    private val callback: (List<MultipleOptionData>) -> Unit
) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMultiChoiceItems(options.map { it.name }.toTypedArray(), options.map { it.selected }.toBooleanArray()) { _, which, isChecked ->
                options[which].selected = isChecked
            }
            .setPositiveButton(android.R.string.ok) { _, _ -> callback(options.filter { it.selected }) }
            .create()
}

/** What a multiselect field shows: the chosen names. */
fun List<MultipleOptionData>.joinedNames() = joinToString(", ") { it.name }

/** What a multiselect field reports: the chosen names joined by "&". */
fun List<MultipleOptionData>.ampersandJoinedNames() = joinToString("&") { it.name }
