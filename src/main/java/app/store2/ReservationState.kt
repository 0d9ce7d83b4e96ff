/*
 * Mutable reservation slice holding the API client, the items grouped by category, the load status
 * and the DrareLio registration.
 */
package app.store2

import app.api.ApiClient
import app.lineup.DrareLio
import com.solbevia.zenvator.model.Reservation
import com.solbevia.zenvator.model.ReservationCategory

data class ReservationState(
    var api: ApiClient?,
    var itemsOf: HashMap<ReservationCategory, ArrayList<Reservation>>,
    var state: LoadStatus,
    var drareLio: DrareLio?
) {

    /**
     * The middleware cycles WAITING, PREPARE_TO_FETCH, FETCHING and back to WAITING.
     */
    enum class LoadStatus {
        WAITING,
        PREPARE_TO_FETCH,
        FETCHING,
        FETCHED,
    }

    companion object
}
