/*
 * Hand-written ViewBinding; both list fragments build it from R.id.page_list_view and put a
 * TitleListAdapter on pageListView.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The views of page_list_fragment, the layout of the page list and the blog list.
 */
class PageListFragmentBinding(private val rootView: View, val pageListView: RecyclerView) : ViewBinding {
    override fun getRoot() = rootView
}
