/*
 * The first screen HomeActivity shows. It observes the view model's defaultDataResponse through
 * DefaultDataObserver, then calls load. showDefaultData saves the default data, with the view
 * model's settings and countries, in UserSession. It then hands the bottom menu to HomeActivity,
 * whose home tab replaces this fragment.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.siam.android.R
import app.siam.android.network.models.defaultData.DefaultData
import app.siam.android.ui.activities.HomeActivity
import data.UserSession
import databinding.DefaultDataFragmentBinding
import network.ApiService
import repository.SplashRepository
import viewmodel.DefaultDataViewModel

/**
 * Shows a progress bar while the store's default data loads, then hands it to the app.
 */
class DefaultDataFragment : BaseFragment<DefaultDataFragmentBinding, SplashRepository, DefaultDataViewModel, ApiService>() {
    override fun getViewModelClass() = DefaultDataViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DefaultDataFragmentBinding {
        val root = inflater.inflate(R.layout.default_data_fragment, container, false)
        return DefaultDataFragmentBinding(root, root.findViewById(R.id.progress_bar))
    }

    override fun createRepository() = SplashRepository(remoteDataSource.buildApi(ApiService::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so no update reaches a destroyed view.
        getViewModel().defaultDataResponse.observe(viewLifecycleOwner, DefaultDataObserver(this))
        getViewModel().load()
    }

    /**
     * Saves what was loaded in the session and shows the store's bottom menu.
     */
    fun showDefaultData(data: DefaultData) {
        // Saved before showBottomMenu because the tabs it can open read default data back from
        // UserSession. The settings and countries come from the view model, not from data.
        UserSession.getInstance().apply {
            saveDefaultData(requireContext(), data)
            saveSettings(requireContext(), getViewModel().settings)
            saveCountries(requireContext(), getViewModel().countries)
        }
        (requireActivity() as HomeActivity).showBottomMenu(data.bottom_menu_items ?: arrayListOf())
    }
}
