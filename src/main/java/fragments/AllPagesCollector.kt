/*
 * Forwards each PagingData batch from the page flow into the adapter already attached to the
 * fragment's page list view.
 */
package fragments

import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import databinding.PageListFragmentBinding
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class AllPagesCollector(private val fragment: PageListFragment) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        (fragment.getBinding() as PageListFragmentBinding).pageListView.apply {
            // A batch that arrives before an adapter is set is dropped without any log line.
            adapter?.also {
                Logger.log("Base Library", "Inside Submit list")
                @Suppress("UNCHECKED_CAST")
                (adapter as PagingDataAdapter<Any, *>).submitData(value)
            }
        }
    }

}
