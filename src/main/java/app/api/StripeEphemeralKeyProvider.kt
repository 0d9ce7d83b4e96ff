/*
 * Serves the Stripe SDK's ephemeral-key requests from the server, sending the SDK's API version
 * with the selected ticket's id. Success and error each go to a KeyUpdateConsumer, tagged 0 and 1,
 * and the subscription is kept in disposables.
 */
package app.api

import app.lineup.TicketSelection
import app.rx.applySchedulers
import com.solbevia.zenvator.api.StripeParams
import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.EphemeralKeyUpdateListener
import io.reactivex.disposables.CompositeDisposable

internal class StripeEphemeralKeyProvider(private val api: ApiClient, private val session: TicketSelection) : EphemeralKeyProvider {

  private val disposables = CompositeDisposable()

  override fun createEphemeralKey(apiVersion: String, keyUpdateListener: EphemeralKeyUpdateListener) {
    disposables.add(
      api.stripeApi.createEphemeralKey(StripeParams(apiVersion, session.ticketId))
        .applySchedulers()
        .subscribe(KeyUpdateConsumer(keyUpdateListener, 0), KeyUpdateConsumer(keyUpdateListener, 1))
    )
  }
}
