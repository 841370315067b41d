/*
 * Exposes the store's pages as a paged flow, read from page 1 upward.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import repository.PageListRepository
import repository.PaginatedPagesLambda

class PageListViewModel(private val repository: PageListRepository) : ViewModel() {
    /** The store's pages endpoint, set by the screen before it collects. */
    var url = ""

    /**
     * The factory reads url each time the Pager creates a source, so url must be set before
     * collecting; cachedIn shares the loaded pages while the view model lives.
     */
    @Suppress("UNCHECKED_CAST")
    val pages = Pager(PagingConfig(pageSize = 10)) {
        PagedSource { page -> PaginatedPagesLambda(repository, url, hashMapOf<String, Any>("page" to page))() as List<Any> }
    }.flow.cachedIn(viewModelScope)
}
