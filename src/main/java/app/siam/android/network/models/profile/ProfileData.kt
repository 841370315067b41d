package app.siam.android.network.models.profile

/**
 * The customer's saved addresses, each field by its name without the billing_/shipping_ prefix.
 */
data class ProfileData(val billing: Map<String, String>?, val shipping: Map<String, String>?)
