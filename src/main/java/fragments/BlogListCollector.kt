/*
 * Logs each PagingData batch under the fragment's class name, then hands it to the fragment's
 * adapter for display.
 */
package fragments

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class BlogListCollector(private val fragment: CustomBlogListFragment) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        Logger.log(
            CustomBlogListFragment::class.java.name,
            value.toString()
        )

        fragment.mAdapter.submitData(value)
    }
}
