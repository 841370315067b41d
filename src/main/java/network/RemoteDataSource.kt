/*
 * Turns a Retrofit interface into a client on one base URL, parsing JSON bodies with Gson.
 */
package network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the store's API on its base URL, which the app reads from the store_url setting.
 */
class RemoteDataSource(private val baseUrl: String) {
    /**
     * Each call builds a new Retrofit and a new OkHttpClient.
     */
    fun <Api> buildApi(api: Class<Api>): Api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(api)
}
