/*
 * Same flow as the blog list, but for pages. The pages endpoint URL from the saved default data
 * goes to the view model, a new TitleListAdapter goes on the RecyclerView, and getAllPages runs in
 * the view's lifecycle scope.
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
import repository.PageListRepository
import viewmodels.PageListViewModel

/**
 * The store's pages, paged into a list.
 */
class PageListFragment : BaseFragment<PageListFragmentBinding, PageListRepository, PageListViewModel, ApiService>() {
    override fun getViewModelClass() = PageListViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PageListFragmentBinding {
        val root = inflater.inflate(R.layout.page_list_fragment, container, false)
        return PageListFragmentBinding(root, root.findViewById(R.id.page_list_view))
    }

    override fun createRepository() = PageListRepository(remoteDataSource.buildApi(ApiService::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // !! throws if the saved data lacks api_version_info or api_ams_get_pages; getDefaultData
        // also throws if nothing was saved.
        getViewModel().url = UserSession.getInstance().getDefaultData(requireContext()).api_version_info!!.api_ams_get_pages!!.apiUrl
        getBinding().pageListView.adapter = TitleListAdapter()
        // Tied to the view's lifecycle, so leaving the tab cancels the load.
        viewLifecycleOwner.lifecycleScope.launch { getAllPages(this@PageListFragment) }
    }
}
