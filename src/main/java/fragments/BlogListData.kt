/*
 * Collects the post list flow, sending every batch to BlogListCollector.
 */
package fragments

import viewmodels.PostListViewModel

suspend fun getData(fragment: CustomBlogListFragment) {
    (fragment.getViewModel() as PostListViewModel).posts.collect(BlogListCollector(fragment))
}
