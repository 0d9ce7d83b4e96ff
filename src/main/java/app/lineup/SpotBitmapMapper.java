/*
 * Implements the app's Function for one spot in two modes fixed by the constructor's int. Mode 0
 * turns a bitmap into MarkerOptions placed at the spot's location, with the spot's name as both
 * title and snippet. Any other mode pairs the spot with the MarkerOptions it is given.
 */
package app.lineup;

import android.graphics.Bitmap;

import com.solbevia.zenvator.model.Spot;

import app.functional.Function;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import kotlin.Pair;

public final class SpotBitmapMapper implements Function {

    public final int type;
    public final Spot spot;

    public SpotBitmapMapper(Spot spot, int i) {
        this.type = i;
        this.spot = spot;
    }

    @Override
    public final Object apply(Object object) {
        switch (type) {
            case 0: {
                // Builds the marker for the spot from its rendered icon
                Bitmap bitmap = (Bitmap) object;
                MarkerOptions marker = new MarkerOptions();
                marker.position(spot.getLocation().toLatLng());
                marker.snippet(spot.getName()).title(spot.getName());
                marker.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                return marker;
            }
            // Any type other than 0 expects a MarkerOptions, so passing a Bitmap here fails the
            // cast with ClassCastException.
            default: {
                MarkerOptions marker = (MarkerOptions) object;
                // The pair puts this mapper's spot first and the incoming marker second.
                return new Pair<>(spot, marker);
            }
        }
    }
}
