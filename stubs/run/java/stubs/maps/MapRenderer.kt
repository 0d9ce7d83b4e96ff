/*
 * Stand-in for the Maps SDK's map renderer, part of the run command's host (stubs/run), for the run command and
 * the tests. The real renderer comes with Google Play services, which the host lacks, so
 * SupportMapFragment.getMapAsync never calls back. This is a plain IGoogleMapDelegate that draws nothing and
 * records what the app gives it: the markers and ground overlays on the map, the style, the camera's position after
 * each move. The SDK's own GoogleMap wraps it, and handTo gives that map to each map fragment's OnMapReadyCallback
 * (the fragment that holds the SupportMapFragment), as getMapAsync would once a map is ready. The camera-update and
 * bitmap-descriptor factories the SDK fills from Play services are filled with plain ones too: a camera update is
 * the move it names, a bitmap descriptor the bitmap or resource it was made from.
 */
package stubs.maps

import android.os.IInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi as BitmapDescriptorFactoryDelegate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.WeakHashMap

class MapRenderer {
    /** The markers on the map, as added; a removed one leaves the list. */
    val markers = mutableListOf<MarkerOptions>()
    /** The ground overlays on the map, as added; a removed one leaves the list. */
    val groundOverlays = mutableListOf<GroundOverlayOptions>()
    var style: MapStyleOptions? = null
    /** The camera's position after each move (moveCamera, animateCamera), the last one where it is. */
    val cameraMoves = mutableListOf<CameraPosition>()
    val camera: CameraPosition get() = cameraMoves.lastOrNull() ?: CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
    private var minZoom = 2f
    private var maxZoom = 21f

    val map = GoogleMap(proxy(IGoogleMapDelegate::class.java) { _, method, args ->
        when (method.name) {
            "addMarker" -> (args[0] as MarkerOptions).let { options ->
                markers += options
                element(method.returnType) { markers.remove(options) }
            }
            "addGroundOverlay" -> (args[0] as GroundOverlayOptions).let { options ->
                groundOverlays += options
                element(method.returnType) { groundOverlays.remove(options) }
            }
            "setMapStyle" -> true.also { style = args[0] as MapStyleOptions? }
            "setMinZoomPreference" -> { minZoom = args[0] as Float }
            "setMaxZoomPreference" -> { maxZoom = args[0] as Float }
            "moveCamera", "animateCamera" -> {
                @Suppress("UNCHECKED_CAST")
                val move = ObjectWrapper.unwrap<Any>(args[0] as IObjectWrapper) as (CameraPosition) -> CameraPosition
                val to = move(camera)
                cameraMoves += CameraPosition(to.target, to.zoom.coerceIn(minZoom, maxZoom), to.tilt, to.bearing)
            }
            "getCameraPosition" -> camera
            else -> nothing(method.returnType)
        }
    })

    companion object {
        private val given = WeakHashMap<SupportMapFragment, MapRenderer>()

        /**
         * Gives each shown SupportMapFragment of [activity] that has none yet a map of its own, through its holder's
         * onMapReady, and returns the renderers of the shown ones.
         */
        fun handTo(activity: FragmentActivity): List<MapRenderer> {
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { _, method, args ->
                when (method.name) {
                    "newCameraPosition" -> ObjectWrapper.wrap { _: CameraPosition -> args[0] as CameraPosition }
                    "newLatLng" -> ObjectWrapper.wrap { at: CameraPosition -> CameraPosition(args[0] as LatLng, at.zoom, at.tilt, at.bearing) }
                    else -> throw UnsupportedOperationException("CameraUpdateFactory.${method.name} in the map stand-in")
                }
            })
            BitmapDescriptorFactory.zza(proxy(BitmapDescriptorFactoryDelegate::class.java) { _, method, args -> ObjectWrapper.wrap(args.firstOrNull() ?: method.name) })
            return fragments(activity.supportFragmentManager).filterIsInstance<SupportMapFragment>().filter { it.view != null }.mapNotNull { fragment ->
                given[fragment] ?: (fragment.parentFragment as? OnMapReadyCallback)?.let { callback ->
                    MapRenderer().also {
                        given[fragment] = it
                        callback.onMapReady(it.map)
                    }
                }
            }
        }

        private fun fragments(manager: FragmentManager): List<Fragment> =
            manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

        /** A marker's or ground overlay's delegate: remove() takes it off the map; it equals only itself. */
        private fun element(type: Class<*>, remove: () -> Unit): Any? = proxy(type) { self, method, args ->
            when {
                // Marker.remove and GroundOverlay.remove call zzn (play-services-maps 18.0.2)
                method.name == "zzn" && args.isEmpty() -> { remove() }
                // equals and hashCode
                method.returnType == Boolean::class.javaPrimitiveType && args.size == 1 -> self === args[0]
                method.returnType == Int::class.javaPrimitiveType && args.isEmpty() -> System.identityHashCode(self)
                else -> nothing(method.returnType)
            }
        }

        /** What a call that the stand-in does not record answers: nothing, or a delegate that does nothing (UiSettings). */
        private fun nothing(type: Class<*>): Any? = when {
            type == Boolean::class.javaPrimitiveType -> false
            type == Int::class.javaPrimitiveType -> 0
            type == Float::class.javaPrimitiveType -> 0f
            IInterface::class.java.isAssignableFrom(type) -> proxy(type) { _, method, _ -> nothing(method.returnType) }
            else -> null
        }

        private fun <T> proxy(type: Class<T>, answer: (Any, Method, Array<Any?>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
                when (method.name) {
                    "asBinder" -> null
                    "equals" -> self === args[0]
                    "hashCode" -> System.identityHashCode(self)
                    "toString" -> "stand-in ${type.simpleName}"
                    else -> answer(self, method, args ?: emptyArray())
                }
            })
    }
}
