/*
 * Holds checkout fields as the store sends them and turns each into a CustomField for display,
 * filling its text from the customer's saved address when the name's prefix names one.
 */
package app.siam.android.network.models.checkoutFields

import android.content.Context

data class CheckoutFieldData(
    val checkout_billing_fields: ArrayList<CustomCheckoutField>?,
    val checkout_shipping_fields: ArrayList<CustomCheckoutField>?
)

data class CustomCheckoutField(
    val name: String,
    val label: String?,
    val type: String?,
    val options: List<String>?,
    val placeholder: String?,
    val default: String?
) {
    /**
     * The field's label, its text (the saved address's value for a billing_ or shipping_ field,
     * else the store's default) and its type.
     */
    fun getCustomField(context: Context, billing: Map<String, String>? = null, shipping: Map<String, String>? = null): CustomField {
        val saved = when {
            // E.g. billing_city with billing {city=Leeds} gives Leeds; with no saved value it
            // falls back to default, then to empty text.
            name.startsWith("billing_") -> billing?.get(name.removePrefix("billing_"))
            name.startsWith("shipping_") -> shipping?.get(name.removePrefix("shipping_"))
            else -> null
        }
        return CustomField(label ?: "", saved ?: default ?: "", type ?: "")
    }
}

data class CustomField(val fieldName: String, val fieldText: String, val fieldType: String)

/**
 * selected is var because MultipleOptionsFragment flips it in place.
 */
data class MultipleOptionData(val name: String, var selected: Boolean)
