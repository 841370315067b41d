/*
 * Drives each repository or loader against MockWebServer. answer queues a reply before the call,
 * the call runs inside runBlocking, and expect takes the request the server received and checks
 * it. Replies are served first in, first out, so every call needs its own answer queued before it,
 * in order.
 */
package app.siam.android

import app.siam.android.network.models.countries.CountryDataItem
import app.siam.android.network.models.order.GetOrderDetails
import app.siam.android.network.models.reviews.ReviewDataItem
import app.siam.android.network.models.rewards.EffectiveRewardsDiscountModel
import app.siam.android.network.models.shipping.ShippingMethodModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import network.ApiService
import network.RemoteDataSource
import okhttp3.Credentials
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import repository.*
import retrofit2.HttpException

/**
 * Each group of store calls, through the repositories and loaders, against a server on this
 * machine: what reaches it, and what comes back.
 */
class StoreApiTest {
    /**
     * Started at construction on a free local port; JUnit makes a new instance, and so a new
     * server, for each test.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * The base URL ends in a slash, so a relative path such as register becomes /register.
     */
    private val api = RemoteDataSource(server.url("/").toString()).buildApi(ApiService::class.java)

    @After
    fun stop() = server.shutdown()

    /**
     * Defaults to an empty JSON object, for calls whose answer is not checked.
     */
    private fun answer(body: String = "{}") = server.enqueue(MockResponse().setBody(body))

    /** Checks the next request: method and path, the session header, and the body as JSON. */
    private fun expect(request: String, session: String? = null, body: String? = null) {
        // takeRequest returns the requests in the order they arrived.
        val sent = server.takeRequest()
        assertEquals(request, "${sent.method} ${sent.path}")
        assertEquals("Android", sent.getHeader("X-App-Device-Type"))
        // A null session means the header must be absent.
        assertEquals(session, sent.getHeader("X-Customer-Session"))
        // Comparing parsed JSON ignores key order and spacing.
        if (body != null) assertEquals(JsonParser.parseString(body), JsonParser.parseString(sent.body.readUtf8()))
    }

    @Test
    fun account() = runBlocking {
        val login = LoginRepository(api)
        answer("""{"id": 7}""")
        // The register body also carries the other profile fields, blank, with register_type 0.
        assertEquals(7, (UserRegistrationLoader(login, "register", "a@b.co", "pw").load() as JsonObject)["id"].asInt)
        expect("POST /register", body = """{"email": "a@b.co", "password": "pw", "first_name": "", "last_name": "",
            "register_type": "0", "social_access_token": "", "social_id": "", "phone": ""}""")
        answer()
        ForgotPasswordRepository(api).forgotPassword("forgot", "a@b.co")
        expect("POST /forgot", body = """{"email": "a@b.co"}""")
        answer()
        // Verification sends the token under the key username.
        LoginVerifyUser(login, "verify", "tok")()
        expect("POST /verify", body = """{"username": "tok"}""")
        answer()
        UserProfileLoader(login, "profile", "42").load()
        // The third argument travels as the X-Customer-Session header.
        expect("GET /profile", session = "42")
        answer()
        ProfileChangePassword(ProfileRepository(api), "password", "tok", hashMapOf("password" to "new"))()
        expect("POST /password", session = "tok", body = """{"password": "new"}""")
        answer()
        BillingDetailsUpdater(BillingRepository(api), "billing", "9", hashMapOf("city" to "Bangkok")).load()
        expect("POST /billing", session = "9", body = """{"city": "Bangkok"}""")
        answer()
        // deleteUser authenticates with Basic credentials built from the email as the user name
        // and from the password.
        SettingsRepository(api).deleteUser("user", "pw", "a@b.co")
        assertEquals(Credentials.basic("a@b.co", "pw"), server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun storeSetUp() = runBlocking {
        val splash = SplashRepository(api)
        // The default data's api_version_info names the settings path used next, which is the
        // chain DefaultDataViewModel follows.
        answer("""{"currency_symbol": "$", "api_version_info": {"api_ams_get_app_settings": {"apiUrl": "settings"}}}""")
        val data = DefaultDataLoader(splash, "default-data").load()
        assertEquals("settings", data.api_version_info!!.api_ams_get_app_settings!!.apiUrl)
        expect("GET /default-data")
        answer("""[{"id": "woocommerce_ship_to_destination", "value": "billing"}]""")
        assertEquals("billing", splash.getAppSettings("settings").first().value)
        expect("GET /settings")
        answer("""[{"code": "TH", "name": "Thailand", "states": [{"code": "TH-10", "name": "Bangkok"}]}]""")
        assertEquals("Bangkok", (CartAllCountries(CartRepository(api), "countries")() as List<CountryDataItem>)[0].states!![0].name)
        expect("GET /countries")
        answer()
        // The last argument becomes the app_username query parameter.
        MenuData(MenuRepository(api), "menu", "shop")()
        expect("GET /menu?app_username=shop")
    }

    @Test
    fun catalogue() = runBlocking {
        val details = ProductDetailsRepository(api)
        answer("""[{"reviewer": "Ann", "status": "approved", "rating": 4.5, "date_created": "2024-03-05T10:20:30", "review": "Good"}]""")
        // Query maps become query parameters, and the review rating parses as a float.
        assertEquals(4.5f, (ProductReviewsLoader(details, "products/5/reviews", hashMapOf("page" to 2)).load() as List<ReviewDataItem>)[0].rating)
        expect("GET /products/5/reviews?page=2")
        answer("""{"id": 5}""")
        assertEquals(5, (details.getProductDetails("products/5") as JsonObject)["id"].asInt)
        expect("GET /products/5")
        answer()
        ProductNewProducts(ProductListRepository(api), "products", hashMapOf("orderby" to "date"))()
        expect("GET /products?orderby=date")
        answer()
        RewardsPointsLoader(details, "products/5/points").load()
        expect("GET /products/5/points")
    }

    @Test
    fun reviews() = runBlocking {
        val reviews = ReviewsRepository(api)
        answer("""[{"reviewer": "Ann", "status": "hold", "rating": 3, "date_created": "2024-03-05T10:20:30", "review": "Ok"}]""")
        // Review reads send their map as query parameters, while submitting a review sends the map
        // as the JSON body.
        assertEquals("Ann", (ReviewsAllLambda(reviews, "reviews", hashMapOf("product" to 5))() as List<ReviewDataItem>)[0].reviewer)
        expect("GET /reviews?product=5")
        answer()
        ReviewRatingLambda(reviews, "rating", hashMapOf("product" to 5))()
        expect("GET /rating?product=5")
        answer()
        ReviewSubmitLambda(reviews, "reviews", hashMapOf("rating" to 5))()
        expect("POST /reviews", body = """{"rating": 5}""")
    }

    @Test
    fun content() = runBlocking {
        val details = DetailsRepository(api)
        answer()
        details.getPageDetails("page", "3", "About")
        // include[] is percent-encoded in the path, and the page id appears both there and as
        // page_id.
        expect("GET /page?include%5B%5D=3&page_id=3&page_title=About")
        answer()
        details.getPageDetails("page", "3", "")
        // With a blank title, the page_title parameter is left out.
        expect("GET /page?include%5B%5D=3&page_id=3")
        answer("""[{"id": 3, "title": {"rendered": "About"}}]""")
        assertEquals(1, (PaginatedPagesLambda(PageListRepository(api), "pages", hashMapOf("page" to 1))() as List<*>).size)
        expect("GET /pages?page=1")
        answer("[]")
        // An empty JSON array gives an empty post list, which is the answer that ends
        // PagedSource's paging.
        assertEquals(0, PostListRepository(api).fetchPosts("posts", hashMapOf("page" to 2)).size)
        expect("GET /posts?page=2")
        answer()
        CustomApiDataLambda(details, "custom")()
        expect("GET /custom")
    }

    @Test
    fun ordersAndPayment() = runBlocking {
        answer("""{"valid": true}""")
        assertEquals(true, (CouponCheckLoader(ApplyCouponRepository(api), "coupons/SALE").load() as JsonObject)["valid"].asBoolean)
        expect("GET /coupons/SALE")
        answer()
        OrderDetailsLambda(MyOrdersRepository(api), "order", "77", hashMapOf("lang" to "th"))()
        // Order details send the second argument as the session header and the map as query
        // parameters.
        expect("GET /order?lang=th", session = "77")
        answer()
        PaymentsRepository(api).getOrderDetails("order", GetOrderDetails("77"))
        // The payments lookup posts the order id as order_id.
        expect("POST /order", body = """{"order_id": "77"}""")
        answer()
        CreateOrderLambda(PaymentsRepository(api), "orders", "tok", hashMapOf("total" to "10"))()
        expect("POST /orders", session = "tok", body = """{"total": "10"}""")
        answer()
        ShippingRepository(api).getShippingMethods("shipping", ShippingMethodModel("TH", "TH-10", "10100"))
        // The shipping model posts the country, the state and the postcode.
        expect("POST /shipping", body = """{"country": "TH", "state": "TH-10", "postcode": "10100"}""")
        answer("""{"discount": "5.00"}""")
        assertEquals("5.00", (RewardsRepository(api).getEffectiveDiscount("discount", EffectiveRewardsDiscountModel(50)) as JsonObject)["discount"].asString)
        expect("POST /discount", body = """{"points": 50}""")
    }

    @Test
    fun myApps() = runBlocking {
        // j_2.w is process-wide, so this value stays set for any later test in the same run.
        oj.j_2.w = "bearer-value"
        val headers = HeadersRepository(api)
        answer("[]")
        // These calls take no URL: their paths are fixed, and the Authorization header is Bearer
        // followed by j_2.w.
        MyAppsFetch(headers, hashMapOf("page" to 1))()
        server.takeRequest().let {
            assertEquals("GET /apps?page=1", "${it.method} ${it.path}")
            assertEquals("Bearer bearer-value", it.getHeader("Authorization"))
        }
        answer()
        MyAppsLogout(headers)()
        assertEquals("POST /logout", server.takeRequest().let { "${it.method} ${it.path}" })
    }

    @Test
    fun anErrorAnswerReachesTheCaller() {
        // A 500 reply makes the call throw HttpException instead of returning, which Resource.of
        // would turn into a Failure.
        server.enqueue(MockResponse().setResponseCode(500))
        val error = assertThrows(HttpException::class.java) {
            runBlocking { FieldEditorRepository(api).getCheckoutFields("checkout-fields") }
        }
        assertEquals(500, error.code())
    }
}
