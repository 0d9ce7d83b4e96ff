package app.lineup;

import android.graphics.Bitmap;

import com.solbevia.zenvator.model.Spot;

import app.functional.Function;
import helpers.BitmapHelpers;
import helpers.MarkerSettings;
import tuples.ValuePair;

public final class SpotBitmapMapper implements Function {

    public final int type;
    public final Spot spot;

    public SpotBitmapMapper(Spot spot, int i) {
        this.type = i;
        this.spot = spot;
    }

    @Override
    public final Object apply(Object object) {
        // Type 0 turns a rendered icon bitmap into marker settings; any other type pairs the spot
        // with an already built marker.
        switch (type) {
            case 0: {
                // Builds the marker for the spot from its rendered icon
                Bitmap bitmap = (Bitmap) object;
                MarkerSettings marker = new MarkerSettings();
                marker.position = spot.location.toPosition();
                // Title and snippet both show the spot name.
                marker.snippet = marker.title = spot.name;
                marker.icon = BitmapHelpers.toIcon(bitmap);
                return marker;
            }
            default: {
                MarkerSettings marker = (MarkerSettings) object;
                return new ValuePair<>(spot, marker);
            }
        }
    }
}
