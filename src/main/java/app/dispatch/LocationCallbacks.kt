package app.dispatch

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult

/**
 * Receives events from LocationUpdates. Arguments are never null.
 */
interface LocationCallbacks {

    /** Called when [LocationAvailability] has changed. */
    fun onAvailabilityChanged(locationAvailability: LocationAvailability)

    /** Called when new locations are available. */
    fun onLocationUpdated(locationResult: LocationResult)

    /** Called when the GPS provider is turned off. */
    fun onLocationDisabled()

}
