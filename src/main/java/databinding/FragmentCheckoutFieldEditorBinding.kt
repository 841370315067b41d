/*
 * Typed holder for the checkout field editor's views, so code reaches them without findViewById;
 * getRoot returns the FrameLayout the fragment shows. Several parameters share a type (three
 * RelativeLayouts, three ImageViews, two LinearLayouts, two TextViews). Because of this, arguments
 * passed in the wrong order still compile, so callers must keep to this order.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.appmysite.baselibrary.button.AMSButtonView
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/**
 * The views of fragment_checkout_field_editor, as CheckoutFieldsFragment.createBinding finds them.
 */
class FragmentCheckoutFieldEditorBinding(
    private val rootView: FrameLayout,
    val amsButton: AMSButtonView,
    val amsTitleBar: AMSTitleBar,
    val clCreateAccount: RelativeLayout,
    val clShipDiffAddress: RelativeLayout,
    val clUpdateAccount: RelativeLayout,
    val ivCreateAccount: ImageView,
    val ivShipDiffAddress: ImageView,
    val ivUpdateAccount: ImageView,
    val llContainerBilling: LinearLayout,
    val llContainerShipping: LinearLayout,
    val progressBar: ProgressBar,
    val tvBillingLabel: TextView,
    val tvShippingLabel: TextView
) : ViewBinding {
    override fun getRoot() = rootView
}
