/*
 * Plain fields with no logic; the fields screen overwrites them on each continue, so readers see
 * the last values.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The checkout as the activity's screens share it: the details the fields screen hands on.
 */
class CheckoutViewModel : ViewModel() {
    val showCreateAccount = MutableLiveData<Boolean>()
    /**
     * Keyed by the field's name, such as billing_first_name.
     */
    var billingDetails: Map<String, String?> = emptyMap()
    var shippingDetails: Map<String, String?> = emptyMap()
    var isCreateAccountChecked = false
    var isShipToDifferentAddress = false
}
