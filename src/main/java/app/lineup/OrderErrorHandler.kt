package app.lineup

import android.content.Context
import app.analytics.DialogHost
import app.reservation.ReservationBatchFragment
import io.reactivex.functions.Consumer

/**
 * A batch order that the server refused or that failed to reach it: the progress dialog gives way
 * to the error's message (the server's, as the API interceptor decodes it).
 */
class OrderErrorHandler(private val fragment: ReservationBatchFragment, private val context: Context) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        DialogHost.DialogHelpers.showError(fragment, context, null, error)
    }
}
