package app.dispatch

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * Wraps the fused location provider for a fragment. It starts high-accuracy updates every
 * intervalMillis once permission is held and forwards availability changes and new results to
 * LocationCallbacks. The most recent location is kept in lastLocation. A lifecycle observer
 * removes the updates when the fragment is destroyed, so callers only need to start them.
 */
class LocationUpdates(
        private val context: Context,
        private val fragment: Fragment,
        private val callbacks: LocationCallbacks) : LocationCallback() {
    private var client = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Read when a request is built, so a change only affects later start calls.
     */
    var intervalMillis = 5000L
    var lastLocation: Location? = null

    init {
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) client.removeLocationUpdates(this@LocationUpdates)
        })
    }

    @SuppressLint("MissingPermission")
    fun startUpdates() {
        // Unlike startLocationUpdates, this never asks for permission and never checks the GPS
        // provider; without permission it does nothing.
        if (ContextCompat.checkSelfPermission(
                        context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            client.requestLocationUpdates(createLocationRequest(), this, null)
        }
    }

    override fun onLocationAvailability(availability: LocationAvailability) {
        if (availability != null)
            callbacks.onAvailabilityChanged(availability)
    }

    override fun onLocationResult(result: LocationResult) {
        if (result != null) {
            // The latest fix is cached before the callback runs, so the callback can already read
            // it.
            lastLocation = result.lastLocation
            callbacks.onLocationUpdated(result)
        }
    }

    fun createLocationRequest(): LocationRequest {
        return LocationRequest().apply {
            interval = intervalMillis
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // Before Android M, permissions are granted at install, so updates are requested directly
        // and the GPS provider is not checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permission = Manifest.permission.ACCESS_FINE_LOCATION
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // This returns without requesting updates; they start only on a later call once
                // permission is granted.
                fragment.requestPermissions(arrayOf(permission), 1)
            } else {
                val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // If GPS is off, the caller is told instead of receiving updates.
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    callbacks.onLocationDisabled()
                } else {
                    client.requestLocationUpdates(createLocationRequest(), this, null)
                }
            }
        } else {
            client.requestLocationUpdates(createLocationRequest(), this, null)
        }
    }
}
