/*
 * Reads the posts endpoint URL from the saved default data and hands it to the view model. It then
 * attaches a TitleListAdapter and starts getData in the view's lifecycle scope. BaseFragment has
 * already built the repository on remoteDataSource by then.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.siam.android.R
import data.UserSession
import databinding.PageListFragmentBinding
import kotlinx.coroutines.launch
import network.ApiService
import repository.PostListRepository
import viewmodels.PostListViewModel

/**
 * The store's posts, paged into a list.
 */
class CustomBlogListFragment : BaseFragment<PageListFragmentBinding, PostListRepository, PostListViewModel, ApiService>() {
    lateinit var mAdapter: TitleListAdapter

    override fun getViewModelClass() = PostListViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PageListFragmentBinding {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val root = inflater.inflate(R.layout.page_list_fragment, container, false)
        return PageListFragmentBinding(root, root.findViewById(R.id.page_list_view))
    }

    override fun createRepository() = PostListRepository(remoteDataSource.buildApi(ApiService::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModel().url = UserSession.getInstance().getDefaultData(requireContext()).api_version_info!!.api_ams_get_posts!!.apiUrl
        mAdapter = TitleListAdapter()
        getBinding().pageListView.adapter = mAdapter
        // Scoped to viewLifecycleOwner, so the work is cancelled when the view is destroyed, not
        // only when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch { getData(this@CustomBlogListFragment) }
    }
}
