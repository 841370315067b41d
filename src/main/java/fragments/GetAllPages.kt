/*
 * Suspends while collecting the page flow into AllPagesCollector.
 */
package fragments

import viewmodels.PageListViewModel

suspend fun getAllPages(fragment: PageListFragment) {
    (fragment.getViewModel() as PageListViewModel).pages.collect(AllPagesCollector(fragment))
}
