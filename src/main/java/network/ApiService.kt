/*
 * Declares the store's endpoints as Retrofit suspend functions. Fragments pass this interface to
 * RemoteDataSource.buildApi and give the result to their repositories, which call these methods.
 * Each call must run in a coroutine, and Retrofit raises a failed HTTP status as an HttpException
 * instead of returning it. Calls with a model return type are decoded into it; the JsonElement
 * ones hand back the raw JSON tree for the caller to read. @JvmSuppressWildcards stops Kotlin
 * writing wildcard types such as ? extends into the signatures Retrofit reads by reflection.
 */
package network

import app.siam.android.network.models.checkoutFields.CheckoutFieldData
import app.siam.android.network.models.countries.CountryDataItem
import app.siam.android.network.models.defaultData.DefaultData
import app.siam.android.network.models.ListItem
import app.siam.android.network.models.order.GetOrderDetails
import app.siam.android.network.models.reviews.ReviewDataItem
import app.siam.android.network.models.rewards.EffectiveRewardsDiscountModel
import app.siam.android.network.models.settings.SettingsData
import app.siam.android.network.models.shipping.ShippingMethodModel
import com.google.gson.JsonElement
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The store's HTTP API. The first argument of each call is the endpoint's URL, relative to the
 * store's base URL or absolute; the headers come from the repository's buildHeaders.
 */
@JvmSuppressWildcards
interface ApiService {
    // account
    @POST
    suspend fun registerUser(@Url url: String, @HeaderMap headers: Map<String, String>, @Body userdata: HashMap<String, Any>): JsonElement

    /**
     * As with the other account POSTs, the map becomes the request body through the converter the
     * Retrofit instance was built with, so its keys are the field names sent.
     */
    @POST
    suspend fun userLogin(@Url url: String, @HeaderMap headers: Map<String, String>, @Body credentials: HashMap<String, String>): JsonElement

    @POST
    suspend fun verifyUser(@Url url: String, @HeaderMap headers: Map<String, String>, @Body params: HashMap<String, String>): JsonElement

    @GET
    suspend fun getUserAuthCookies(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @POST
    suspend fun forgotPassword(@Url url: String, @HeaderMap headers: Map<String, String>, @Body params: HashMap<String, String>): JsonElement

    @GET
    suspend fun getUserProfile(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @POST
    suspend fun editUserProfile(@Url url: String, @HeaderMap headers: Map<String, String>, @Body userdata: HashMap<String, Any>): JsonElement

    @POST
    suspend fun updateUserProfile(@Url url: String, @HeaderMap headers: Map<String, String>, @Body userdata: HashMap<String, Any>): JsonElement

    @POST
    suspend fun changePassword(@Url url: String, @HeaderMap headers: Map<String, String>, @Body params: HashMap<String, String>): JsonElement

    /**
     * The DELETE request carries no body; only the URL and headers are sent.
     */
    @DELETE
    suspend fun deleteUser(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @POST
    suspend fun updateBillingDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @Body details: HashMap<String, Any>): JsonElement

    // store set-up
    @GET
    suspend fun getAppSettings(@Url url: String, @HeaderMap headers: Map<String, String>): SettingsData

    @GET
    suspend fun getDefaultData(@Url url: String, @HeaderMap headers: Map<String, String>): DefaultData

    @GET
    suspend fun getInitData(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getAsyncDashboard(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getMenuData(@Url url: String, @HeaderMap headers: Map<String, String>, @Query("app_username") appUsername: String): JsonElement

    /**
     * Decoded as a typed list of CountryDataItem, the same type UserSession keeps under its
     * countries key.
     */
    @GET
    suspend fun getAllCountries(@Url url: String, @HeaderMap headers: Map<String, String>): ArrayList<CountryDataItem>

    @GET
    suspend fun getCustomApiData(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getCheckoutFields(@Url url: String, @HeaderMap headers: Map<String, String>): CheckoutFieldData

    // catalogue
    @GET
    suspend fun getAllCategories(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getProductDetails(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getNewProducts(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap params: HashMap<String, Any>): JsonElement

    @GET
    suspend fun getFilterList(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getProductVariations(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getRelatedProducts(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    /**
     * Here, and in the other review calls, the query or body map comes before the header map, the
     * reverse of most calls in this interface.
     */
    @GET
    suspend fun getProductReviews(@Url url: String, @QueryMap params: HashMap<String, Any>, @HeaderMap headers: Map<String, String>): ArrayList<ReviewDataItem>

    @GET
    suspend fun getRewardsAndPoints(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun fetchCustomSearchData(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap params: HashMap<String, Any>): JsonElement

    // reviews
    @GET
    suspend fun getAllReviews(@Url url: String, @QueryMap params: HashMap<String, Any>, @HeaderMap headers: Map<String, String>): ArrayList<ReviewDataItem>

    /**
     * Integer values go into the query as their decimal text.
     */
    @GET
    suspend fun getReviewRating(@Url url: String, @QueryMap ratings: HashMap<String, Int>, @HeaderMap headers: Map<String, String>): JsonElement

    @POST
    suspend fun submitReview(@Url url: String, @Body params: HashMap<String, Any>, @HeaderMap headers: Map<String, String>): JsonElement

    // content
    @GET
    suspend fun getPostDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap params: HashMap<String, Any>): JsonElement

    /**
     * Unlike its neighbours, this query map is typed Map<String, String>, so callers pass only
     * text values.
     */
    @GET
    suspend fun getPageDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap queries: Map<String, String>): JsonElement

    @GET
    suspend fun getRelatedPosts(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap params: HashMap<String, Any>): JsonElement

    @GET
    suspend fun getAllBlogCategories(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getCustomPageList(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    /**
     * Both paged list calls decode into List<ListItem>, the only type TitleListAdapter can bind,
     * since it casts each row to ListItem.
     */
    @GET
    suspend fun getPaginatedPages(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap params: HashMap<String, Any>): List<ListItem>

    @GET
    suspend fun fetchPosts(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap params: HashMap<String, Any>): List<ListItem>

    // orders and payment
    @GET
    suspend fun checkCoupon(@Url couponCode: String, @HeaderMap headers: Map<String, String>): JsonElement

    /**
     * The ShippingMethodModel is the POST body, serialized by the converter from its country,
     * state and postcode.
     */
    @POST
    suspend fun getShippingMethods(@Url url: String, @HeaderMap headers: Map<String, String>, @Body shippingMethodModel: ShippingMethodModel): JsonElement

    @GET
    suspend fun getPaymentMethods(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getOrderDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap params: HashMap<String, Any>): JsonElement

    /**
     * Overload of the GET above, chosen by Kotlin from the third argument's type: a HashMap goes
     * out as query parameters on a GET, and a GetOrderDetails goes as the body of a POST.
     */
    @POST
    suspend fun getOrderDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @Body getOrderDetails: GetOrderDetails): JsonElement

    @POST
    suspend fun createOrder(@Url url: String, @HeaderMap headers: Map<String, String>, @Body params: HashMap<String, Any>): JsonElement

    /**
     * Sends the point count as the body; the result is untyped JSON that the caller must read.
     */
    @POST
    suspend fun getEffectiveDiscount(@Url url: String, @HeaderMap headers: Map<String, String>, @Body model: EffectiveRewardsDiscountModel): JsonElement

    // my apps
    @GET("apps")
    suspend fun fetchApps(@HeaderMap headers: Map<String, String>, @QueryMap params: HashMap<String, Any>): JsonElement

    @POST("logout")
    suspend fun logout(@HeaderMap headers: Map<String, String>): JsonElement
}
