/*
 * Exposes the store's posts as a paged flow, read from page 1 upward.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import repository.PostListRepository
import repository.fetchPosts

class PostListViewModel(private val repository: PostListRepository) : ViewModel() {
    /** The store's posts endpoint, set by the screen before it collects. */
    var url = ""

    /**
     * url is read when the Pager creates each source, so it must be set before the first
     * collection; cachedIn shares the pages with later collectors.
     */
    val posts = Pager(PagingConfig(pageSize = 10)) {
        PagedSource { page -> repository.fetchPosts(url, hashMapOf<String, Any>("page" to page)) }
    }.flow.cachedIn(viewModelScope)
}
