/*
 * Body of getShippingMethods: country, state and postcode of the address.
 */
package app.siam.android.network.models.shipping

data class ShippingMethodModel(val country: String, val state: String, val postcode: String)
