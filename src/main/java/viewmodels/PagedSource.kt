/*
 * Keys are page numbers starting at 1, not item offsets.
 */
package viewmodels

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Asks for page 1, 2, ... until a page comes back empty.
 */
class PagedSource(private val fetchPage: suspend (Int) -> List<Any>) : PagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = try {
        // A refresh always starts at page 1, because getRefreshKey returns null.
        val page = params.key ?: 1
        val items = fetchPage(page)
        // Page 2 with items gives the keys 1 and 3; an empty page ends appending, and page 1 has
        // no page before it.
        LoadResult.Page(items, if (page == 1) null else page - 1, if (items.isEmpty()) null else page + 1)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
