/*
 * Tenant holds one tenant's settings: API base URL, basic-auth credentials, user agent, artist
 * image ratio, lineup sectioning and timetable stage counts. It passes itself and a Context to the
 * API client, the store and the fetch pipeline, and its prefix picks the preferences file they
 * share.
 */
package com.solbevia.zenvator.model

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import app.zenvator.work.DispatchLambda
import kotlinx.serialization.Serializable
import app.lineup.CallbackAdapter
import app.api.ApiClient
import app.store.AppStores
import app.store2.Action

/**
 * Every property has a default, so kotlinx decoding fills in absent fields; the default of 3.5
 * visible stages lies between the minimum of 2 and the maximum of 20.
 */
@Serializable
data class Tenant(
    var label: String? = "Primary",
    var name: String =  "primary",
    var prefix: String? = null,
    var baseURL: String = "https://dev-console.example",
    var basicAuthUsername: String = "demo-user",
    var basicAuthPassword: String = "BASIC_AUTH_PASSWORD",
    var userAgent: String = "EVENT-APP",
    var artistImageAspectRatio: Float = 4f / 3f,
    var lineupSectionedBy: LineupSectionedBy = LineupSectionedBy.STAGE,
    var timetableNumberOfDefaultVisibleStages: Float = 3.5f,
    var timetableNumberOfMaxVisibleStages: Float = 20f,
    var timetableNumberOfMinVisibleStages: Float = 2f,
) {
    /**
     * Each prefix gets its own preferences file, so tenants never share stored state: prefix "eu"
     * gives "eu_zenvator", and a null prefix gives "zenvator".
     */
    val preferencesName: String get() = prefix?.let { "${it}_zenvator" } ?: "zenvator"

    fun createClient(context: Context) = ApiClient(this, context)

    fun getPreferences(context: Context): SharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    /**
     * Builds the store on the same prefix-named preferences file that getPreferences opens.
     */
    fun createStore(context: Context) = AppStores(prefix, getPreferences(context))

    /**
     * With no scheduler given, the adapter's subscribe work starts on the calling thread.
     */
    fun fetch(context: Context, callback: (Action) -> Unit) {
        val adapter = CallbackAdapter(context, this)
        val lambda = DispatchLambda(this, context, callback)
        // Loads on subscription and reports the result through the callback
        Observable.create(adapter).subscribe(lambda)
    }
}
