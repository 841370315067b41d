/*
 * Wires the rewards view model to the screen. Points fill tvPoints, and a non-zero rewardsAmount
 * swaps the apply button for the rewards heading, amount and cancel icon. The buttons pass
 * endpoint URLs from the saved default data to the view model. loadPoints is called last, once
 * every observer and listener is in place.
 */
package fragments

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.siam.android.R
import app.siam.android.network.models.defaultData.DefaultData
import data.UserSession
import databinding.RewardsFragmentBinding
import network.ApiService
import repository.RewardsRepository
import viewmodel.RewardsViewModel

/**
 * The customer's reward points, which can be applied as a discount and cleared again.
 */
class RewardsFragment : BaseFragment<RewardsFragmentBinding, RewardsRepository, RewardsViewModel, ApiService>() {
    lateinit var defaultData: DefaultData

    override fun getViewModelClass() = RewardsViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardsFragmentBinding {
        val root = inflater.inflate(R.layout.rewards_fragment, container, false)
        return RewardsFragmentBinding(root, root.findViewById(R.id.tv_points), root.findViewById(R.id.btn_apply),
            root.findViewById(R.id.tv_rewards_heading), root.findViewById(R.id.tv_rewards_amount),
            root.findViewById(R.id.iv_rewards_cancel), root.findViewById(R.id.btn_home))
    }

    override fun createRepository() = RewardsRepository(remoteDataSource.buildApi(ApiService::class.java))

    fun getRewardsViewModel() = getViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a field because the rewardsAmount observer reads currency_symbol from it each
        // time it fires.
        defaultData = UserSession.getInstance().getDefaultData(requireContext())
        // !! here, and on each URL below, throws when the saved data lacks it; the apply URL is
        // read only when the button is pressed.
        val urls = defaultData.api_version_info!!

        getRewardsViewModel().points.observe(viewLifecycleOwner) {
            getBinding().tvPoints.text = getString(R.string.rewards_points, it)
        }
        getRewardsViewModel().rewardsAmount.observe(viewLifecycleOwner) { amount ->
            if (amount != "0") {
                getBinding().apply {
                    // Parsed as HTML, so markup in currency_symbol renders. Symbol "$" and amount
                    // "5" show -$5, and a null symbol prints the text null.
                    tvRewardsAmount.text = Html.fromHtml("-${defaultData.currency_symbol}$amount", Html.FROM_HTML_MODE_COMPACT)
                    tvRewardsHeading.visibility = View.VISIBLE
                    tvRewardsAmount.visibility = View.VISIBLE
                    ivRewardsCancel.visibility = View.VISIBLE
                    btnApply.visibility = View.GONE
                }
            }
        }
        getBinding().btnApply.setOnClickListener { getRewardsViewModel().applyRewards(urls.api_ams_apply_rewards!!.apiUrl) }
        getBinding().ivRewardsCancel.setOnClickListener(HomeNavClickListener(this, 1))
        getBinding().btnHome.setOnClickListener(HomeNavClickListener(this, 0))
        getRewardsViewModel().loadPoints(urls.api_ams_get_rewards!!.apiUrl)
    }

    /**
     * Brings the apply control back once the applied rewards are cleared.
     */
    fun resetRewardsView() {
        getBinding().btnApply.visibility = View.VISIBLE
    }
}
