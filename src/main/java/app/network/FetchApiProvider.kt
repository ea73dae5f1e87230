/*
 * Builds a FetchApi with Retrofit and Gson against AppConfig.baseUrl as read at this call, so a
 * later base URL change needs a new instance.
 */
package app.network

import app.settings.AppConfig
import io.tormera.android.data.network.FetchApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object FetchApiProvider {
    fun createFetchApi(): FetchApi = Retrofit.Builder()
        .baseUrl(AppConfig.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(FetchApi::class.java)
}
