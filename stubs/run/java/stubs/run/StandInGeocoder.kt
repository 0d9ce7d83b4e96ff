/*
 * The host's geocoder (stubs/run), for the tests: a plain stand-in for the phone's geocoding service (Google Play
 * services), which this host lacks. Android's Geocoder stays the real class; only its answer to a place name
 * (getFromLocationName, which Robolectric's own ShadowGeocoder leaves to the missing service) is played here: the
 * addresses a test hands the host ([known]) whose postal code is the name asked, at most maxResults of them. A test
 * names it in its @Config(shadows = ...).
 */
package stubs.run

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

@Implements(Geocoder::class)
class StandInGeocoder {
    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
        known.filter { it.postalCode == locationName }.take(maxResults)

    companion object {
        /** The addresses this host knows. */
        @JvmStatic
        val known: MutableList<Address> = mutableListOf()

        @JvmStatic
        @Resetter
        fun reset() = known.clear()
    }
}
