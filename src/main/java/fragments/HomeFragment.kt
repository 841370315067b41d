/*
 * The home tab is a single centred TextView built in code, with no layout file, showing the home
 * string.
 */
package fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.siam.android.R

/**
 * The home tab.
 */
class HomeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = getString(R.string.home)
            gravity = Gravity.CENTER
        }
}
