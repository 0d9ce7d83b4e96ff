/*
 * Declares two POST calls, one fetching the Stripe publishable key and one creating an ephemeral
 * key, which is returned as an untyped JsonObject.
 */
package app.api

import com.solbevia.zenvator.api.StripeParams
import com.solbevia.zenvator.api.StripePublishableKey
import io.reactivex.Observable
import kotlinx.serialization.json.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

interface StripeAPI {
  @POST("v1/stripe/publishable_keys")
  fun getPublishableKey(): Observable<StripePublishableKey>

  @POST("v1/stripe/ephemeral_keys")
  fun createEphemeralKey(@Body params: StripeParams): Observable<JsonObject>
}
